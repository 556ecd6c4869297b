package com.s.eh;

public class FeistelCipher {

    /*
     * Runs a block through the Feistel rounds.
     *
     * @param n0 left half of the block
     * @param n1 right half of the block
     * @param done false to run the rounds with the subkeys in reversed order
     * @param nrounds number of rounds
     * @param key the subkeys
     * @param sboxes the four sboxes used by the round function
     * @param encrypted receives the two output halves
     */
    public static void process(int n0, int n1, boolean done, int nrounds, int[] key, int[][] sboxes, int[] encrypted) {
        int v0 = n0;
        int v1 = n1;
        int[] k = key;
        //For encryption use direct key order
        //For decryption use reversed key order
		if (done == false){
			reverseArray(k);
		}
        for (int i = 0; i < nrounds; i++) {
            int t = v0 ^ k[i];
            v0 = v1 ^ function(t, sboxes);
            v1 = t;
        }
		int out1 = v0 ^ k[k.length - 2];
		int out0 = v1 ^ k[k.length - 1];
		if (done == false){
			reverseArray(k);
		}
		encrypted[0] = out0;
		encrypted[1] = out1;
    }
    
    private static void reverseArray(int [] arr){
		for (int i = 0; i<arr.length/2; i++){
			int temp = arr[i];
			arr[i] = arr[arr.length-i-1];
			arr[arr.length-i-1] = temp;
		}
	}    

	private static int function(int n, int[][] sboxes){

		int a = (int) ((n >>> 24) & 0xff); 
		int b = (int) ((n >>> 16) & 0xff); 
		int c = (int) ((n >>> 8) & 0xff); 
		int d = (int) (n & 0xff);
		
	    int f = ((sboxes[0][a] + (sboxes[1][b]) )) ^ (sboxes[2][c]);
	    f = f + sboxes[3][d];
	    
		return f;
		
	}
    
}
