package com.payment.timing;

/** Time elapsed on something, in milliseconds. */
public interface Clock {
    long getElapsed();
}
