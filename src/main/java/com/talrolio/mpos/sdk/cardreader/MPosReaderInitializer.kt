/*
 * Builds the reader's components and wires them together at construction. Supplied kernel setups
 * are registered with the entry point, and supplied card connectors go into the connector hub's
 * registry. The primary constructor is private, so callers use the secondary one, which creates a
 * new flow controller, card and hub for each instance.
 */
package com.talrolio.mpos.sdk.cardreader

import com.talrolio.mpos.sdk.card.connectors.CardConnector
import com.talrolio.mpos.sdk.card.connectors.ConnectorType
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.KernelType
import com.shared.card.Card
import com.galvevik.flow.TransactionFlowController

data class MPosReaderInitializer private constructor(
    override val entryPoint: com.shared.entrypoint.EntryPoint,
    override val card: Card,
    override val kernels: Map<KernelType, com.s.at.KernelSetup>,
    override val connectorHub: com.talrolio.mpos.sdk.card.connectors.ConnectorHub,
    override val connectors: Map<ConnectorType, CardConnector>,
    override val unpredictableNumberGenerator: com.shared.generator.UnpredictableNumberGenerator
) : ReaderInitializer {

    constructor(
        handlers: Map<KernelType, com.s.at.KernelSetup>,
        connectors: Map<ConnectorType, CardConnector>,
        generator: com.shared.generator.UnpredictableNumberGenerator
    ) : this(
        entryPoint = TransactionFlowController(),
        card = com.shared.card.DefaultCard(),
        kernels = handlers,
        connectors = connectors,
        connectorHub = com.talrolio.mpos.sdk.card.connectors.ConnectorHub(),
        unpredictableNumberGenerator = generator
    )

    init {
        // Runs after every property is assigned, so entryPoint and connectorHub already exist when
        // registration starts.
        kernels.forEach { (type, setup) -> entryPoint.register(type, setup) }
        // putAll keeps any entries already in the registry and overwrites those with the same
        // ConnectorType.
        connectorHub.registry.connectors.putAll(connectors)
    }
}
