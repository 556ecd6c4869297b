package com.stripe.core.hardware.updates

/** Told of a reader's software updates. The Tap to Pay reader is updated with the app, so nothing tells it yet. */
interface ReaderUpdateListener

/** Installs a reader's configuration updates. The Tap to Pay reader takes none, so nothing calls on it. */
interface ReaderConfigurationUpdateController
