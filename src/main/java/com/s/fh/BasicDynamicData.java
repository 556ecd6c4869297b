package com.s.fh;

public class BasicDynamicData implements DynamicData {

    protected com.s.logging.Telemetry tracker = com.s.logging.Telemetry.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

    private final int preambleLength = 1;
    private final int headerLength = 1;
    private final int dataLength = 8;
    private final int tagLength = 20;
    private int extendedLength = 14;

    protected int offset;
    /**
     * 1 + 1 + 8 + 20 = 30, before the header value is added.
     */
    protected int minimumLength = preambleLength + headerLength + dataLength + tagLength;

    private byte[] dataBytes;
    private byte tagFirstByte;
    private byte[] tagBytes;
    private byte[] valueBytes;

    public BasicDynamicData(byte[] field57) {
        try {
            offset = 1;

            int headerValue = field57[offset-1];

            // The first byte gives how many data bytes follow it. For example, a header of 8 makes
            // the minimum 38 bytes.
            this.minimumLength = this.minimumLength + headerValue;

            if (field57.length < this.minimumLength) {
                throw new com.s.exception.DataException("ICC Dynamic Data is having less then minimum length");
            }

            com.s.util.HexBytes reader = com.s.util.HexBytes.wrap(field57);

            dataBytes = reader.slice(offset, offset + headerValue).toBytes();
            offset = offset + headerValue;

            tagFirstByte = reader.byteAt(offset);
            offset = offset + 1;

            // tagBytes takes dataLength (8) bytes and valueBytes takes tagLength (20) bytes.
            tagBytes = reader.slice(offset, offset + dataLength).toBytes();
            offset = offset + dataLength;

            valueBytes = reader.slice(offset, offset + tagLength).toBytes();
            // offset now equals minimumLength (30 plus the header value), which is where a
            // subclass resumes reading.
            offset = offset + tagLength;

            reader.clear();

        } catch (Exception e) {
            // Every failure is rethrown as DataException, including null, an empty array and the
            // short-length check above.
            throw new com.s.exception.DataException(e);
        }
    }

    @Override
    public final byte[] getDataBytes() {
        return dataBytes;
    }

    @Override
    public final byte getTagClass() {
        // Keeps only the top two bits of the first tag byte. For example, 0x9F gives 0x80.
        return (byte) (tagFirstByte & 0xC0);
    }

    @Override
    public final byte[] getTagBytes() {
        return tagBytes;
    }

    @Override
    public final byte[] getValueBytes() {
        return valueBytes;
    }

}
