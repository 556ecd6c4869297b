/*
 * Describes any object as text by handing it to ObjectDescriber.
 */
package com.payment.util

fun formatObject(any: Any): String = com.sdk.util.ObjectDescriber.describe(any)
