package com.s.constants;

import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Settings an extension registry starts from: a name and options, both unset by default.
 */
public final class ExtensionConfig {
    private final String name;
    private final Map<String, String> options;

    /**
     * Default-argument bridge: mask bit 1 leaves name unset and bit 2 leaves options unset.
     */
    public ExtensionConfig(final String name, final Map<String, String> options, final int mask, final DefaultConstructorMarker marker) {
        this.name = (mask & 1) != 0 ? null : name;
        this.options = (mask & 2) != 0 ? null : options;
    }
}
