/*
 * Outcome CVM codes, each paired with a byte value stepping by 0x10.
 */
package com.s.ey;

public enum OutcomeCvm {
    NO_CVM(0x00),
    OBTAIN_SIGNATURE(0x10),
    ONLINE_PIN(0x20),
    CONFIRMATION_CODE_VERIFIED(0x30);


    private int value;

    OutcomeCvm(int value) {

        this.value = value;
    }
}
