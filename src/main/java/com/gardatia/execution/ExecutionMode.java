package com.gardatia.execution;

/** Whether the kernel's work runs on the caller's thread (SYNC) or on the worker pool (ASYNC). */
public enum ExecutionMode {
    SYNC,
    ASYNC
}
