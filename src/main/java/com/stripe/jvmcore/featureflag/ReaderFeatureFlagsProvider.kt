package com.stripe.jvmcore.featureflag

import com.stripe.proto.model.config.ReaderFeatureFlags
import kotlin.reflect.KProperty

/**
 * Reads the current reader features wherever a property delegates to it.
 */
class ReaderFeatureFlagsProvider(private val repository: FeatureFlagsRepository) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): ReaderFeatureFlags = repository.readerFeatureFlags
}
