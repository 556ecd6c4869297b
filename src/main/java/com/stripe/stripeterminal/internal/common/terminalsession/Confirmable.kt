package com.stripe.stripeterminal.internal.common.terminalsession

import kotlin.reflect.KProperty

/**
 * A value that one operation collects and a later one confirms, such as a PaymentIntent that gets
 * its payment method: the confirming operation reads the latest value through delegation.
 */
internal class Confirmable<T>(
    val uniqueId: String,
    initial: T,
) {
    @Volatile
    var value: T = initial

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = value
}
