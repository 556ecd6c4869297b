package com.s.payload;

/** One number for a crypto command, such as the length of a random number. */
public class SingleValueAction extends com.gardatia.messages.NoOpAction {
    public final int value;

    public SingleValueAction(int value) {
        this.value = value;
    }
}
