package com.s.t;

/** A built chain: handle runs it on the input from its first handler. */
public interface Chain {
    void handle(Object input);
}
