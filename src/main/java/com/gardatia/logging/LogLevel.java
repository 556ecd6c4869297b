package com.gardatia.logging;

/** How much the kernel logs. */
public enum LogLevel {
    NONE,
    ERROR,
    INFO,
    DEBUG
}
