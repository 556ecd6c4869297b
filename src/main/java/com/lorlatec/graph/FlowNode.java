package com.lorlatec.graph;

/** A step of a graph Flow: the D-PAS kernel's flow steps are these. */
public interface FlowNode extends com.s.t.Handler {
}
