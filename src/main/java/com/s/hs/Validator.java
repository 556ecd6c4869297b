package com.s.hs;

import com.s.tags.Tag;

/**
 * Implementations report failure only by throwing; returning normally means the tag passed.
 */
public interface Validator {

    /**
     * 进行校验，如果不满足条件则直接抛出异常
     * @param tag 待校验的标签
     */
    void validate(Tag tag);
}
