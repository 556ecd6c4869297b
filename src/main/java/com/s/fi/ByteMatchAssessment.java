package com.s.fi;

import com.gardatia.tags.CryptogramRequest;

public final class ByteMatchAssessment implements com.s.gi.Assessment {

    private com.s.logging.Telemetry tracker = com.s.logging.Telemetry.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

    private CryptogramRequest processor;
    private com.s.fh.DynamicData dynamicData;

    public ByteMatchAssessment(CryptogramRequest processor, com.s.fh.DynamicData dynamicData) {
        this.processor = processor;
        this.dynamicData = dynamicData;
    }

    /**
     * With BasicDynamicData the current byte is masked with 0xC0, so only an expected value whose
     * low six bits are clear can match.
     */
    @Override
    public final Object performAssessment() {
        byte expectedByte = processor.getExpectedClass();

        byte currentByte = dynamicData.getTagClass();

        return expectedByte == currentByte;
    }
}
