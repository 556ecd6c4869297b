package com.gardatia.logging;

/** The kernel's log level, one for the process. */
public final class LogConfig {
    private static volatile LogLevel level = LogLevel.ERROR;

    private LogConfig() {
    }

    public static void setLevel(LogLevel newLevel) {
        level = newLevel;
    }
}
