package com.stripe.jvmcore.featureflag

import com.stripe.proto.model.config.ReaderFeatureFlags

/**
 * The reader features that the last activation enabled.
 */
class FeatureFlagsRepository {
    @Volatile
    var readerFeatureFlags: ReaderFeatureFlags = ReaderFeatureFlags()
}
