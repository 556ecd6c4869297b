package com.gardatia.catalog;

/** The kernel configuration under the name the stages take it by. */
public interface StateCatalog extends com.s.config.KernelConfig {
}
