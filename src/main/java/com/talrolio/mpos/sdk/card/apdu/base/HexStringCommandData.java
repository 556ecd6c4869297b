/*
 * Request data given as a hex string, which HexUtils converts to bytes.
 */
package com.talrolio.mpos.sdk.card.apdu.base;

public class HexStringCommandData extends RequestData<String> {

    public HexStringCommandData(String data) {
        super(data);
    }

    @Override
    public byte[] toByteArray() {
        return com.sdk.util.HexUtils.hexToBytes(getData());
    }
}
