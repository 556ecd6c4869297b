package com.s.assessment;

/** com.s.gi.Condition under the name the kernel conditions take it by. */
public interface Condition extends com.s.gi.Condition {
}
