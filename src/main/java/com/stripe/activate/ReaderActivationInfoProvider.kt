package com.stripe.activate

/**
 * What is known of a reader's activation, as ResourceRepositoryModule hands it to the online
 * repository. Nothing in the SDK reads from it yet.
 */
class ReaderActivationInfoProvider
