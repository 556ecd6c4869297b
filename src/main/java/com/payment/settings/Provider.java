/*
 * Holds one shared, publicly assignable Settings, which falls back to Settings.DEFAULT on the
 * first read that finds it null.
 */
package com.payment.settings;

public abstract class Provider {
    public static Settings instance;

    public static Settings getInstance() {
        if (instance == null) {
            instance = Settings.DEFAULT;
        }
        return instance;
    }
}
