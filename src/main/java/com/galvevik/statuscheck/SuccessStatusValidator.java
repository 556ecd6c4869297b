/*
 * Accepts a raw command response only when StatusWord.SUCCESS matches it, so any other status
 * bytes fail.
 */
package com.galvevik.statuscheck;

import com.galvevik.apdu.StatusWord;
import com.s.dq.Validator;

public final class SuccessStatusValidator implements Validator<byte[]> {
    @Override
    public final boolean validate(byte[] response) {
        return StatusWord.SUCCESS.matches(response);
    }
}
