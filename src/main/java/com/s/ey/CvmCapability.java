/*
 * Five cardholder verification capabilities, from online PIN and signature down to none.
 */
package com.s.ey;

public enum CvmCapability {
    ONLINE_PIN,
    SIGNATURE,
    ONLINE_PIN_AND_SIGNATURE,
    CDCVM_ONLY,
    NO_CVM;
}
