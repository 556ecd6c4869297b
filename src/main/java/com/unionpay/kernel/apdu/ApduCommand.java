/*
 * Builds the byte array of a command APDU. The layout depends on dataLength: zero gives only the
 * header, up to 255 gives a one-byte length, and up to 65535 gives a three-byte length starting
 * with 0. The array is written once in the constructor, and getData returns a copy of it.
 */
package com.unionpay.kernel.apdu;

/**
 * APDU求情指令数据结构
 * 1.固定4个字节的头部
 * 2.可变长度的命令数据段,必须以0x00作为结尾
 *
 */
public class ApduCommand {
    /**
     * APDU 命令数据组成
     * 4字节，CLA INS P1 P2
     * +
     * 可变长度数据，必须以0x00结尾
     */
    public final byte[] data;
    /**
     * 命令数据段在数组中的起始偏移
     */
    public transient int dataOffset;

    /**
     * 重写了toString()
     */
    @Override
    public String toString() {

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("APDUCommand: ");
        byte[] data = this.data;

        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            // Writes each byte as two uppercase hex digits, so the byte -1 prints as FF.
            sb.append(String.format("%02X", b));
        }
        stringBuilder.append(sb.toString());

        stringBuilder.append(" [dataOffset: ")
                .append(this.dataOffset)
                .append("]");

        return stringBuilder.toString();
    }

    /**
     * 构造一条APDU命令数据
     *
     * @param cla
     * @param ins
     * @param p1
     * @param p2
     * @param data
     * @param dataLength
     */
    public ApduCommand(int cla, int ins, int p1, int p2, byte[] data,
                       int dataLength) {
        if (dataLength > 0xFFFF) {
            throw new IllegalArgumentException("dataLength is too large");
        } else if (dataLength == 0) {
            // With no data, the array holds only the header, dataOffset stays 0 and the data
            // argument is never read.
            this.data = new byte[4];
            writeHeader(cla, ins, p1, p2);
        } else if (dataLength <= 0xFF) {
            // For dataLength 3 the array has 9 bytes: 4 header bytes, 1 length byte at index 4,
            // data at indexes 5 to 7 and a zero at index 8.
            this.data = new byte[dataLength + 6];
            writeHeader(cla, ins, p1, p2);
            this.data[4] = (byte) dataLength;
            this.dataOffset = 5;
            // Only the first dataLength bytes of the argument are copied, so it must hold at least
            // that many.
            System.arraycopy(data, 0, this.data, 0x05, dataLength);
            this.data[this.dataOffset + dataLength] = 0;
        } else {
            // For dataLength 300 (0x012C) the array has 308 bytes: bytes 4 to 6 are 00 01 2C, data
            // fills indexes 7 to 306 and index 307 is zero.
            this.data = new byte[dataLength + 8];
            writeHeader(cla, ins, p1, p2);
            this.data[4] = 0;
            this.data[5] = (byte) (dataLength >> 8);
            this.data[6] = (byte) dataLength;
            this.dataOffset = 7;
            System.arraycopy(data, 0, this.data, 7, dataLength);
            this.data[this.dataOffset + dataLength] = 0;
        }
    }

    public byte[] getData() {
        // Returns a copy, so changes by the caller do not reach the stored command.
        return this.data.clone();
    }

    /**
     * 整理协议头部
     *
     * @param cla
     * @param ins
     * @param p1
     * @param p2
     */
    public final void writeHeader(int cla, int ins, int p1, int p2) {
        // Each cast keeps only the low 8 bits, so 0x1A4 is stored as 0xA4.
        this.data[0] = (byte) cla;
        this.data[1] = (byte) ins;
        this.data[2] = (byte) p1;
        this.data[3] = (byte) p2;

    }

}
