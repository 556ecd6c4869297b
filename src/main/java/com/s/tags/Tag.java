package com.s.tags;

import com.s.data.TagValue;

/**
 * A data object: its tag id, its description, its value and the template that encloses it (null
 * when there is none).
 */
public class Tag {
    private final int id;
    private final String description;
    private final TagValue value;
    private final Tag parent;

    public Tag(final int id, final String description, final TagValue value, final Tag parent) {
        this.id = id;
        this.description = description;
        this.value = value;
        this.parent = parent;
    }

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public TagValue getValue() {
        return value;
    }

    public Tag getParent() {
        return parent;
    }
}
