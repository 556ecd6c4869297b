/*
 * Holds the PPSE request command State, given a fresh id per instance.
 */
package com.gardatia.ppse;

public final class PpseCommands {
    final com.gardatia.state.State ppseId = new com.gardatia.state.State(com.gardatia.state.StateIdGenerator.next(), "PPSE_REQUEST_MESSAGE_ID");
}
