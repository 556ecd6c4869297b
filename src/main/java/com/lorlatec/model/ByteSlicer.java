package com.lorlatec.model;

/** Copies a range of bytes out of an array: the copier of com.s.ds.ByteArrays. RangeCopier is the same class under another name. */
public class ByteSlicer extends com.s.ds.ByteArrays {
}
