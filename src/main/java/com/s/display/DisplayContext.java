/*
 * Extends the base terminal built from the config with the display's idle state ids, its event ids
 * and the callback for user interface requests; DisplayComponent and DisplayMessageHandler read
 * these package-private fields.
 */
package com.s.display;

import androidx.annotation.NonNull;
import com.s.participant.BaseTerminal;

public final class DisplayContext extends BaseTerminal {
    @NonNull
    final ReaderStates stateIds;

    @NonNull
    final DisplayEventIds displays;

    @NonNull
    final com.s.callback.RequestCallback handler;

    public DisplayContext(
            @NonNull final com.s.config.SdkConfig config,
            @NonNull final DisplayEventIds displays,
            @NonNull final ReaderStates stateIds,
            @NonNull final com.s.callback.RequestCallback handler) {
        super(config);
        this.stateIds = stateIds;
        this.displays = displays;
        this.handler = handler;
    }
}
