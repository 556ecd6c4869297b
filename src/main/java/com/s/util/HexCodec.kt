package com.s.util

/** Hex text to bytes and back. */
typealias HexDecoder = com.sdk.util.HexUtils

typealias HexEncoder = com.sdk.util.HexUtils
