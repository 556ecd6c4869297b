/*
 * Serializes any object to a JSON string with the shared Gson instance.
 */
package com.s.dz;

import com.payment.json.GsonProvider;

public final class JsonUtils {
    public static final String toJson(Object obj) {
        return GsonProvider.Companion.getGson().toJson(obj);
    }
}
