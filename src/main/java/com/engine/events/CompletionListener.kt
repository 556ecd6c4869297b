package com.engine.events

/** Told when the card is in the field. */
typealias CompletionListener = com.payment.events.StoreListener
