package com.stripe.core.hardware.reactive.updates

import kotlinx.coroutines.CoroutineScope

/** Follows a reader's software updates on [coroutineScope]. The Tap to Pay reader is updated with the app, so nothing follows one yet. */
@Suppress("UNUSED_PARAMETER")
class ReactiveReaderUpdateListener(coroutineScope: CoroutineScope)
