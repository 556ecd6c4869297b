/*
 * Decrypts a stream of 8-byte blocks with add, shift and xor rounds whose four keys come from a
 * 64-bit seed built from two key words. Reading works as in BlockDecryptInputStream. fillBuffer
 * keeps a one-byte lookahead, reads whole blocks, decrypts them, and trims padding using the last
 * byte of the final block. setKeys fixes sum, keyA, keyC and keyD once in the constructor, and
 * every block then uses them. Mode 3 chains blocks to the previous ciphertext, and the cycle
 * settings can pass some blocks through undecrypted.
 */
package com.s.eh;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * This filter reads the underlying input stream and decrypts it with the
 * specified block cipher.
 */
public class SeededDecryptInputStream extends FilterInputStream {

    /**
     * Computed as (sqrt(5) - 1) * 2^15 and cast to short. In the round arithmetic it widens back
     * to int.
     */
    private static final short delta = (short) ((Math.sqrt(5)-1)*Math.pow(2, 15));
 
    /**
     * sum and keyA feed the v0 update, and keyC and keyD feed the v1 update.
     */
    private int sum;
    private int keyA;
    private int keyD;
    private int keyC;
    private byte[] block;
    private int bufPos;
    private int bufLen;
    private int nextByte = Integer.MAX_VALUE;
    private int mode;
    private byte[] iv;
    private byte[] savedIv;
    private int counter = 1;
    private int rounds;
    private final int cycle;
    private final int maxCycle;
    
    /**
     * Create a SeededDecryptInputStream
     * @param in the InputStream to be read.
     */
    public SeededDecryptInputStream(InputStream in, 
            int[] key, int tea2, byte[] iv, int rounds, int mode) 
            throws IOException {
        this(in, key, tea2, iv, rounds, mode, 100, 100);
    }
    
    /**
     * Create a SeededDecryptInputStream that decrypts only the first
     * {@code cycle} blocks of every {@code maxCycle} blocks
     * @param in the InputStream to be read.
     * @param key the two key words the round keys are derived from
     */
    public SeededDecryptInputStream(InputStream in, 
            int[] key, int tea2, byte[] iv, int rounds, int mode, 
            int cycle,int maxCycle) 
            throws IOException {
        super(new BufferedInputStream(in, 4096));
        block = new byte[8];
        this.iv = new byte[8];
        savedIv = new byte[8];
        bufPos = 8;
        bufLen = 8;
        // Clamps rounds into 5..16: 2 becomes 5, and 30 becomes 16.
        this.rounds = Math.min(Math.max(rounds, 5), 16);
        this.mode = mode;
        // iv is read only in mode 3 and must then hold at least eight bytes.
        if (mode == 3) {
           System.arraycopy(iv, 0, this.iv, 0, 8);
        } 
        // key[0] becomes the high word and key[1] the low word of the seed. The 0xFFFFFFFFL masks
        // stop a negative key[1] from filling the high word with sign bits.
        setKeys((((long)key[0]) & 0XFFFFFFFFL)<<32 | (((long)key[1]) & 0XFFFFFFFFL), tea2);
        this.cycle = cycle;
        this.maxCycle = maxCycle;
    }
    
    @Override
    public int read() throws IOException {
        fillBuffer();
        if (bufPos >= bufLen) {
            return -1;
        }
        return block[bufPos++] & 0xFF;
    }

    @Override
    public int read(byte[] buffer, int off, int len) throws IOException {
        for (int i = off, to = off + len; i < to; i++) {
            fillBuffer();
            if (bufPos >= bufLen) {
                // Returns i - off bytes at the end of data, or -1 if none were copied.
                return i == off ? -1 : len - (to - i);
            }
            buffer[i] = block[bufPos++];
        }
        return len;
    }

    @Override
    public long skip(long n) throws IOException {
        long i = 0;
        while (i < n) {
            if (read() == -1) {
                break;
            }
            i++;
        }
        return i;
    }

    @Override
    public int available() throws IOException {
        fillBuffer();
        return bufLen - bufPos;
    }

    @Override
    public boolean markSupported() {
        return false;
    }
    
    /**
     * A tea2 of 0 derives the keys from the seed alone. For example, key {1, 2} gives seed
     * 0x100000002, and with tea2 3 that gives sum 2, keyA 6, keyC 1 and keyD 1.
     */
    private void setKeys(long seed, int tea2) {
    	if (tea2 == 0){
    		setKeys(seed);
    	}else {
    		int low = (int)(seed&0XFFFFFFFFL);
    		this.sum = low;
    		this.keyA = low*tea2;
    		this.keyC = tea2^low;
    		this.keyD = (int)(seed>>32);
    	}
    }
    
    /**
     * sum is the low word and keyC the high word. keyA is the high 32 bits of delta times d, and
     * keyD the low 32 bits of d plus delta. The >> shift is arithmetic, so a seed with its top bit
     * set gives a negative d. With seed 0x100000002, d is 0x20000000.
     */
    private void setKeys(long seed) {
    	this.sum = (int)(seed&0XFFFFFFFFL);
    	long d = (seed>>3);
    	this.keyA = (int) (((delta*d)) >> 32);
    	this.keyC = (int) (seed >> 32);
    	this.keyD = (int) (d + delta);
    }
    
    private void decryptBlock(){
        // mode 3 chains each block with the previous ciphertext block
        if(mode == 3) {
            System.arraycopy(block, 0, this.savedIv, 0, this.block.length);
        }
        // Packs bytes big-endian. The masks drop the sign extension that byte-to-long conversion
        // adds.
        long a = block[0];
        a = a << 24 & 0xFF000000;
        long b = block[1];
        b = b << 16 & 0x00FF0000;
        long c = block[2];
        c = c << 8 & 0x0000FF00;
        long d = block[3] & 0x000000FF;
        int v0 = (int) (a | b | c | d);
        a = block[4];
        a = a << 24 & 0xFF000000;
        b = block[5];
        b = b << 16 & 0x00FF0000;
        c = block[6];
        c = c << 8 & 0x0000FF00;
        d = block[7] & 0x000000FF;
        int v1 = (int) (a | b | c | d);
        
		// Each round undoes v1 from the current v0, then v0 from the new v1, so the two lines
		// can't swap. The multiplier counts down: with 5 rounds it is 5, 4, 3, 2, then 1 times
		// delta. The >>> shift keeps sign bits out, and int overflow wraps.
		for (int i = 0; i < rounds; i++) {
	            v1 -= (v0+(rounds-i)*delta)^((v0<<4)+keyC)^((v0>>>5)+keyD);
        	    v0 -= (v1+(rounds-i)*delta)^((v1<<4)+sum)^((v1>>>5)+keyA);
	    }

        block[0] = (byte) (v0 >> 24);        
        block[1] = (byte) (v0 >> 16);
        block[2] = (byte) (v0 >> 8);
        block[3] = (byte) v0;
        block[4] = (byte) (v1 >> 24);        
        block[5] = (byte) (v1 >> 16);
        block[6] = (byte) (v1 >> 8);
        block[7] = (byte) v1;
        if(mode == 3) {
            xorBlockWithIv();
            // Skipped blocks never reach here, so they leave iv unchanged.
            System.arraycopy(this.savedIv, 0, this.iv, 0, this.savedIv.length);
        }
    }
    
    private void xorBlockWithIv(){
        for(int i = 0; i < 8;i++)
            block[i] = (byte)(block[i] ^ iv[i]);
    }
    
    private int fillBuffer() throws IOException {
        int c;
        int n;
        if (nextByte == Integer.MAX_VALUE) {
            nextByte = in.read();
        }
        // Refills only when all 8 bytes are served. Empty input or a length that isn't a multiple
        // of 8 ends in IllegalStateException.
        if (bufPos == 8) {
            block[0] = (byte) nextByte;
            if (nextByte < 0) {
                throw new IllegalStateException("unexpected block size");
            }
            n = 1;
            do {
                c = in.read(block, n, 8 - n);
                if (c <= 0) {
                    break;
                }
                n += c;
            } while (n < 8);
            if (n < 8) {
                throw new IllegalStateException("unexpected block size");
            }
            if (this.cycle == this.maxCycle){
                decryptBlock();
            } else {
                if (this.counter <= this.cycle)
                    decryptBlock();
                advanceCycle();
            }
            nextByte = in.read();
            bufPos = 0;
            // The final block's last byte gives how many bytes to drop: 2 leaves 6.
            bufLen = nextByte < 0 ? 8 - (block[7] & 0xFF) : 8;
        }
        return bufLen;
    }
    
    /**
     * Makes the decrypt pattern repeat every maxCycle blocks.
     */
    private void advanceCycle(){
        if(this.counter < this.maxCycle){
            this.counter+=1;
        }else{
            this.counter = 1;
        }
    }
}
