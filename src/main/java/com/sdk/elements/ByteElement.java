package com.sdk.elements;

/** A field of bytes read bit by bit (a ByteConstruct); ByteInfoQualifiers is the same. */
public abstract class ByteElement extends com.sdk.construct.ByteConstruct {
    protected ByteElement(byte[] data, int size) {
        super(data, size);
    }
}
