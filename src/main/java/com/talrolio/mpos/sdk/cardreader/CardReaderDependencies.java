/*
 * Supplies a card reader with what it depends on: kernel setups, card connectors, reader
 * configuration, a reader session and an event store.
 */
package com.talrolio.mpos.sdk.cardreader;

import com.talrolio.mpos.sdk.card.connectors.CardConnector;
import com.talrolio.mpos.sdk.card.connectors.CardConnectorRegistry;
import com.talrolio.mpos.sdk.card.connectors.ConnectorType;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.KernelType;

import java.util.Map;

/**
 * Kernel setups are looked up by their kernel (KernelType) and connectors by ConnectorType.
 */
public interface CardReaderDependencies {

    Map<KernelType, com.s.at.KernelSetup> kernelSetups();

    CardConnectorRegistry connectorRegistry();

    /**
     * Connectors are reachable both through the registry and as this plain map, and nothing here
     * requires the two to hold the same entries.
     */
    Map<ConnectorType, CardConnector> connectors();

    com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration readerConfig();

    com.gardatia.reader.ReaderSession readerSession();

    com.payment.events.EventStore eventBus();
}
