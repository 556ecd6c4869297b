package com.s.money

import java.math.BigDecimal

/** An amount of money in major units (12.34), compared by value. */
data class Amount(val value: BigDecimal) {
    constructor(value: String) : this(BigDecimal(value))

    fun isEqualTo(other: Double): Boolean = value.compareTo(BigDecimal.valueOf(other)) == 0

    override fun equals(other: Any?): Boolean = other is Amount && value.compareTo(other.value) == 0

    override fun hashCode(): Int = if (value.signum() == 0) 0 else value.stripTrailingZeros().hashCode()
}
