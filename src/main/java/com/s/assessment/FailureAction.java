package com.s.assessment;

/** com.s.gi.Task under the name the kernel conditions run on failure. */
public interface FailureAction extends com.s.gi.Task {
}
