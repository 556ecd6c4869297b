package com.s.diagnostics

/**
 * Holder of the diagnostics companion that ByteArrays reads when a copy fails.
 */
class Diagnostics {
    companion object
}
