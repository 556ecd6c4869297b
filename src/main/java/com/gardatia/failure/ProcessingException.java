package com.gardatia.failure;

import com.s.go.ProcessException;

/** ProcessException under the name the reader session declares. */
public class ProcessingException extends ProcessException {
    public ProcessingException(String message) {
        super(message);
    }
}
