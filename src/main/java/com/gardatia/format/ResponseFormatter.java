package com.gardatia.format;

import com.sdk.util.ObjectDescriber;

/** ObjectDescriber under the name the response wrappers call it by. */
public final class ResponseFormatter {
    private ResponseFormatter() {
    }

    public static String describe(Object response) {
        return ObjectDescriber.describe(response);
    }
}
