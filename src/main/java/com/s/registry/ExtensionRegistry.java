/*
 * Keeps an insertion-ordered set of extensions and finds one by predicate, and holds a shared
 * default ExtensionConfig reachable statically or through Companion.
 */
package com.s.registry;

import com.s.constants.ExtensionConfig;
import com.s.extension.Extension;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ExtensionRegistry {
    private final Set<Extension> registered;
    private static final ExtensionConfig DEFAULT = new ExtensionConfig(null, null, 3, null);
    public static final Companion Companion = new Companion((byte) 0);

    public ExtensionRegistry() {
        this.registered = new LinkedHashSet<>();
    }

    /**
     * All extensions are added before any init runs; one already in the set is not stored twice,
     * yet its init is still called again.
     */
    public final void register(Extension... extensions) {
        CollectionsKt.addAll(this.registered, extensions);
        for (Extension extension : extensions) {
            extension.init();
        }
    }

    public final void clear() {
        this.registered.clear();
    }

    /**
     * Returns the first match in registration order, or null when nothing matches or the set is
     * empty.
     */
    public final Extension find(Function1<? super Extension, Boolean> predicate) {
        for (Extension extension : this.registered) {
            if (predicate.invoke(extension)) {
                return extension;
            }
        }
        return null;
    }

    public static final ExtensionConfig getDEFAULT() {
        return DEFAULT;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }

        public final ExtensionConfig getDefault() {
            return ExtensionRegistry.getDEFAULT();
        }
    }
}
