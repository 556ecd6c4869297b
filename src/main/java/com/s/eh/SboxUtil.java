package com.s.eh;

/**
 * Helpers for the sbox based round function.
 */
public class SboxUtil {

    public int first;
    public int second;
    public int third;

    /**
     * Reverses an array.
     */
    public static void reverseArray(int[] arr) {
        for (int i = 0; i < arr.length / 2; i++) {
            int temp = arr[i];
            arr[i] = arr[arr.length - i - 1];
            arr[arr.length - i - 1] = temp;
        }
    }

    /**
     * @param n - The integer to substitute
     * @return - The substitution resulting integer
     */
    public static int substitute(int n) {
        CipherKey dash = CipherKey.instance;
        int f = ((dash.sboxes[0][((n >>> 24) & 0xFF)] + (dash.sboxes[1][((n >>> 16) & 0xFF)])) ^ (dash.sboxes[2][((n >>> 8) & 0xFF)]));
        f = f + dash.sboxes[3][(n & 0xFF)];
        return f;
    }
}
