package com.gardatia.messages;

/**
 * Simple call-back interface for running an action.
 */
public interface Action {

    /**
     * Performs the action.
     */
    void run();
}
