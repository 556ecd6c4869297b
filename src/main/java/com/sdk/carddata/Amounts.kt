package com.sdk.carddata

/** The amount as the application gave it and as the kernel sends it (9F02), both in packed decimal. */
class Amounts(@JvmField val appAmount: ByteArray, @JvmField val emvAmount: ByteArray) : com.gardatia.terminal.TerminalConfig
