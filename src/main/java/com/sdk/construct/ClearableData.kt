/*
 * Makes com.s.dq.ClearableByteConvertible usable as ClearableData in com.sdk.construct.
 */
package com.sdk.construct

typealias ClearableData = com.s.dq.ClearableByteConvertible
