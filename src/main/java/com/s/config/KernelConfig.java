package com.s.config;

/** The configuration a kernel participant (BaseTerminal) is built on. */
public interface KernelConfig {
}
