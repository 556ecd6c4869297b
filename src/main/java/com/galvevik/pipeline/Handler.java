package com.galvevik.pipeline;

/** A handler a galvevik StepChain runs. */
public interface Handler extends com.s.t.Handler {
}
