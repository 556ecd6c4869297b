/*
 * Outcome statuses with byte codes; TRY_AGAIN jumps to 0x70 after 0x30.
 */
package com.s.ey;

public enum OutcomeStatus {
    APPROVED(0x10),
    DECLINED(0x20),
    ONLINE_REQUEST(0x30),
    TRY_AGAIN(0x70);


    private final int value;

    OutcomeStatus(int value) {

        this.value = value;
    }
}
