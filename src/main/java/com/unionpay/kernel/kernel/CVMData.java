package com.unionpay.kernel.kernel;

/**
 * The cardholder verification the transaction needs.
 */
public enum CVMData {
    NO_CVM,
    ONLINE_PIN,
    SIGNATURE,
    /** The cardholder was verified on the consumer's device. */
    CDCVM
}
