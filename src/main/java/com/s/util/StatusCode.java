/*
 * Wraps a one-byte status value; values above 127 become negative, so WARNING holds -128 and ALERT
 * holds -112.
 */
package com.s.util;

public final class StatusCode {
	
    public static final StatusCode NONE = new StatusCode(0x00);
    
	public static final StatusCode WARNING = new StatusCode(0x80);
	
    public static final StatusCode ALERT = new StatusCode(0x90);
    
    public final byte value;

    static {
        new StatusCode(0x40);
        new StatusCode(0x50);
        new StatusCode(0x10);
    }
    
    public StatusCode(int value) {
    	this.value = (byte) value;
    }
    
}
