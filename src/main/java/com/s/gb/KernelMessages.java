/*
 * Contract for building the primary and secondary billing messages from a source identifier.
 */
package com.s.gb;

import com.s.id.Identifier;
import com.s.message.Message;

public interface KernelMessages {
    Message connectPrimary(Identifier source);

    Message connectSecondary(Identifier source);
}
