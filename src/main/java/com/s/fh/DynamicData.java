package com.s.fh;

/**
 * Read-only view of parsed ICC dynamic data. Each getter returns one parsed field.
 */
public interface DynamicData {

    byte getTagClass();

    byte[] getTagBytes();

    byte[] getValueBytes();

    byte[] getDataBytes();

}
