package com.lorlatec.tags;

/** A data object the card must give (tagId), named, and valid only for its expected header code (length). */
public final class TagRule {
    public final String tagId;
    public final String name;
    private final int code;

    public TagRule(String tagId, String name, int code) {
        this.tagId = tagId;
        this.name = name;
        this.code = code;
    }

    public boolean isValid(int code) {
        return this.code == code;
    }
}
