package com.stripe.offlinemode.helpers

/**
 * Offline mode's configuration, as ResourceRepositoryModule hands it to the online repository.
 * Nothing in the SDK reads from it yet.
 */
class OfflineConfigHelper
