package com.s.fh;

/**
 * Dynamic data that also exposes five extra byte fields, A through E.
 */
public interface IccData extends DynamicData {

    byte[] getTagA();

    byte[] getTagB();

    byte[] getTagC();

    byte[] getTagD();

    byte[] getTagE();

}
