package com.talrolio.mpos.sdk.cardreader;

import com.talrolio.mpos.sdk.card.connectors.CardConnector;
import com.talrolio.mpos.sdk.card.connectors.CardConnectorRegistry;
import com.talrolio.mpos.sdk.card.connectors.ConnectorType;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.KernelKey;

import java.util.Map;

/**
 * Kernel setups are looked up by KernelKey and connectors by ConnectorType.
 */
public interface CardReaderDependencies {

    Map<KernelKey, com.s.at.KernelSetup> kernelSetups();

    CardConnectorRegistry connectorRegistry();

    Map<ConnectorType, CardConnector> connectors();

    com.shared.config.ReaderConfig readerConfig();

    com.shared.session.ReaderSession readerSession();

    com.shared.events.ReaderEventBus eventBus();
}
