/*
 * Gives ClearableByteConvertible, which Tlv implements, a name in this package.
 */
package com.support.data

typealias ClearableData = com.s.dq.ClearableByteConvertible
