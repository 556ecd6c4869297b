package com.gardatia.usage;

/** The data a usage check runs on (com.s.cr.UsageData). */
public interface UsageData {
}
