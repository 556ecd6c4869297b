/*
 * Caches ConfigEntry objects by value name and creates each one on its first request under a
 * class-wide lock. Loading the class also loads WorkerHolder, which builds its PlaybackWorker.
 */
package com.s.ht;

import java.util.HashMap;
import java.util.Map;

public class ConfigEntry {

    private static int[] values;
    private static int flowCounter = 1;
    private static Map<String, ConfigEntry> cache;
    private static int flowState;

    static {
        initValues();
        WorkerHolder.current();
        cache = new HashMap<>();
        int next = flowCounter + 57;
        flowState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    public static synchronized ConfigEntry getOrCreate(String name, String valueName, String configKey) {
        int next = flowState + 95;
        flowCounter = next % 128;

        // Lookup uses valueName only, so a later call with the same valueName returns the first
        // entry even if name or configKey differ.
        ConfigEntry entry = cache.get(valueName);
        if (entry == null) {
            entry = new ConfigEntry(name, valueName, configKey);
            cache.put(valueName, entry);
        }
        // Starting from 58, flowCounter becomes (58+95)%128=25 and check becomes 25+33=58, so
        // flowState is left where class loading set it.
        int check = flowCounter + 33;
        flowState = check % 128;
        if (check % 2 != 0) {
            throw null;
        }
        return entry;
    }

    static void initValues() {
        values = new int[]{182852645, -1043963177, -429318402, -1247681431, -1009914375, -1295974597, 720212401,
                -398939799, 1878811919, -1615859648, -1030742425, -2135956865, 1409782018, -1844776363, 490761584,
                1575256362, -305534809, -209996734};
    }

    private final String name;
    private final String label;
    private final String key;

    /**
     * Arguments arrive as (name, valueName, configKey), so key holds the value name and label
     * holds the config key.
     */
    private ConfigEntry(String name, String key, String label) {
        this.name = name;
        this.label = label;
        this.key = key;
    }
}
