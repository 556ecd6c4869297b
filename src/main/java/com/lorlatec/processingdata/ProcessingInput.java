package com.lorlatec.processingdata;

/** The data a processing flow branches on: value. */
public class ProcessingInput {
    public final Object value;

    public ProcessingInput(Object value) {
        this.value = value;
    }
}
