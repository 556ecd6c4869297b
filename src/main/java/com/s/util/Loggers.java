package com.s.util;

/** The SdkLogger of an object, named after its class. */
public final class Loggers {
    private Loggers() {
    }

    public static com.s.logging.SdkLogger forInstance(Object owner) {
        return com.s.logging.SdkLogger.create("ContactlessReaderSdk::core", owner.getClass().getSimpleName(), "3.0.6");
    }
}
