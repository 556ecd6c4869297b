package com.s.messaging;

/** The kernel as the checks see it: the running transaction's context and its tag stores. */
public interface Terminal {
    Object getContext();

    Object getTagRepository();
}
