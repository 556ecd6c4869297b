/*
 * Creates the two event ids the display idle node listens for, once per instance, each from
 * IdGenerator.next() with a readable label.
 */
package com.s.display;

import androidx.annotation.NonNull;

public final class DisplayEventIds {
    @NonNull
    final com.s.state.StateId messageId;

    @NonNull
    final com.s.state.StateId outcomeId;

    public DisplayEventIds() {
        messageId = new com.s.state.StateId(com.s.state.IdGenerator.next(), "DISPLAY_MESSAGE_ID");
        outcomeId = new com.s.state.StateId(com.s.state.IdGenerator.next(), "DISPLAY_OUTCOME_ID");
    }
}
