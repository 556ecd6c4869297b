/*
 * Holds card connectors keyed by connector type, in insertion order.
 */
package com.talrolio.mpos.sdk.card.connectors;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CardConnectorRegistry {

    public final Map<ConnectorType, CardConnector> connectors = new LinkedHashMap<>();
}
