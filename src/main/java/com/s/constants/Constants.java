/*
 * Exposes DEFAULT, the single Instance built once in a static initializer.
 */
package com.s.constants;

public interface Constants
{
    public static final Instance DEFAULT = Instance.INSTANCE;

    static final class Instance
    {
        static final Instance INSTANCE;

        static {
            INSTANCE = new Instance();
        }

        /**
         * The private constructor keeps INSTANCE the only Instance.
         */
        private Instance() {
        }
    }
}
