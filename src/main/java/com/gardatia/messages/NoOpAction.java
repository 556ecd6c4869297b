package com.gardatia.messages;

/**
 * A dummy action. No operation is performed.
 */
public class NoOpAction implements Action {

    /**
     * Does nothing.
     */
    @Override
    public void run() {
        //Do nothing
    }
}
