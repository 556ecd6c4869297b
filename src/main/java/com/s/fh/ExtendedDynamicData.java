package com.s.fh;

/**
 * Adds five trailing fields of 4, 4, 2, 2 and 2 bytes, returned by getTagA to getTagE.
 */
public final class ExtendedDynamicData extends BasicDynamicData implements IccData {

    private final int fieldOneLength = 4;
    private final int headerLengthExt = 4;
    private final int fieldThreeLength = 2;
    private final int shortCount = 2;
    private final int shortCountTwo = 2;

    private byte[] fieldOne;
    private byte[] fieldTwo;
    private byte[] fieldThree;
    private byte[] fieldFour;
    private byte[] fieldFive;

    public ExtendedDynamicData(byte[] field57) {
        super(field57);
        // Adds 14 to the base minimum. For example, a header of 8 needs 38 + 14 = 52 bytes.
        minimumLength = minimumLength + fieldOneLength + headerLengthExt + fieldThreeLength + shortCount + shortCountTwo;

        // This check sits outside the base class's try, so its DataException is thrown unwrapped.
        if (field57.length < minimumLength) {
            throw new com.s.exception.DataException("ICC Dynamic Data is having less then minimum length");
        }

        com.s.util.HexBytes reader = com.s.util.HexBytes.wrap(field57);

        // Reading resumes at the offset where the base class stopped.
        fieldOne = reader.slice(offset, offset + fieldOneLength).toBytes();
        offset = offset + fieldOneLength;

        fieldTwo = reader.slice(offset, offset + headerLengthExt).toBytes();
        offset = offset + headerLengthExt;

        fieldThree = reader.slice(offset, offset + fieldThreeLength).toBytes();
        offset = offset + fieldThreeLength;

        fieldFour = reader.slice(offset, offset + shortCount).toBytes();
        offset = offset + shortCount;

        fieldFive = reader.slice(offset, offset + shortCountTwo).toBytes();

        reader.clear();
    }

    @Override
    public final byte[] getTagA() {
        return fieldOne;
    }

    @Override
    public final byte[] getTagB() {
        return fieldTwo;
    }

    @Override
    public final byte[] getTagC() {
        return fieldThree;
    }

    @Override
    public final byte[] getTagD() {
        return fieldFour;
    }

    @Override
    public final byte[] getTagE() {
        return fieldFive;
    }
}
