/*
 * Rejects a tag whose parent's id is outside a fixed list; a tag with no parent always passes.
 */
package com.s.hs;

import com.s.tags.Tag;

import java.util.List;

/**
 * 只允许父模板为给定 Id 的模板通过，没有父模板时不做限制
 */
public class AllowedIdsValidator implements Validator {

    private final List<Integer> allowedIds;

    public AllowedIdsValidator(List<Integer> allowedIds) {
        this.allowedIds = allowedIds;
    }

    @Override
    public void validate(Tag tag) {
        // An empty list rejects every tag that has a parent.
        if (tag.getParent() != null &&
                !allowedIds.contains(tag.getParent().getId())) {
            throw new IllegalArgumentException("Incorrect Enclosing Parent Template");
        }
    }
}
