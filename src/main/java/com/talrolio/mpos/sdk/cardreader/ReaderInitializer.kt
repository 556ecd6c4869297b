package com.talrolio.mpos.sdk.cardreader

import com.shared.card.Card
import com.shared.entrypoint.EntryPoint
import com.shared.generator.UnpredictableNumberGenerator
import com.talrolio.mpos.sdk.card.connectors.CardConnector
import com.talrolio.mpos.sdk.card.connectors.ConnectorHub
import com.talrolio.mpos.sdk.card.connectors.ConnectorType
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.KernelType

/** What a card reader is set up with: its entry point, card, kernels and connectors. */
interface ReaderInitializer {
    val entryPoint: EntryPoint
    val card: Card
    val kernels: Map<KernelType, com.s.at.KernelSetup>
    val connectorHub: ConnectorHub
    val connectors: Map<ConnectorType, CardConnector>
    val unpredictableNumberGenerator: UnpredictableNumberGenerator
}
