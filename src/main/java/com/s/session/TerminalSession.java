/*
 * Holds a terminal's session state on top of BaseTerminal, which receives the Connection. It keeps
 * the Endpoints and SessionSettings passed in. The remaining public fields are set by callers, and
 * values starts as an empty array.
 */
package com.s.session;

import com.s.net.Connection;
import com.gardatia.tags.PurchaseCache;
import com.s.participant.BaseTerminal;

public final class TerminalSession extends BaseTerminal {
    public boolean enabled;
    public PurchaseCache token;
    public SessionSettings connectSetting;
    public int[] values = new int[0];
    public Endpoints billingSetting;

    public TerminalSession(Connection connection, Endpoints billing, SessionSettings connect) {
        super(connection);
        this.billingSetting = billing;
        this.connectSetting = connect;
    }
}
