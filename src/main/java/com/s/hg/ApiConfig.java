/*
 * Holds the scoped identifier naming the GetDolData event type, shared by state machine and event
 * factory.
 */
package com.s.hg;

public final class ApiConfig {

    com.s.ids.Identifier getDolDataId;
    private final String label = "GetDolData";

    public ApiConfig() {
        this.getDolDataId = new com.s.ids.Identifier(com.s.ids.IdentifierScope.current(), "GetDolData");
    }

}
