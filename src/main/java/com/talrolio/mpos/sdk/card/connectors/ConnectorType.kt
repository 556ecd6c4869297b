package com.talrolio.mpos.sdk.card.connectors

/** The interface a card is reached through. */
enum class ConnectorType {
    CONTACTLESS
}
