package com.gardatia.sequencedata;

/** What the terminal sequence's handlers run on (com.s.settings.HandlingSettings). */
public interface SequenceData {
}
