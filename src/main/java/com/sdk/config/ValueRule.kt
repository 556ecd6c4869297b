/*
 * Pairs a named tag with an allowed integer range and an extra predicate; isValid accepts a value
 * only when both agree.
 */
package com.sdk.config

import com.sdk.util.Describer

class ValueRule(
        val name: String,
        val range: IntRange,
        val tag: String,
        private val validator: (Int) -> Boolean
) {
        /**
         * Without a validator, the range alone decides.
         */
        constructor(name: String, range: IntRange, tag: String) : this(name, range, tag, { true })

        fun isValid(value: Int) = range.contains(value) && validator(value)

        override fun toString() = Describer.describe(this)
}
