package com.gardatia.action;

/** The random number request's data: its length in bytes. */
public final class RandomNumberAction extends com.s.payload.SingleValueAction {
    public RandomNumberAction(int length) {
        super(length);
    }
}
