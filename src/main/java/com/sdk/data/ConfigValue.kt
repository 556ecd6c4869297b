package com.sdk.data

/** An amount of the terminal's configuration (a limit). */
typealias ConfigValue = com.s.money.Amount
