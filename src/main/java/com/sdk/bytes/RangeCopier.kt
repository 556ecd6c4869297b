/*
 * Makes com.lorlatec.model.ByteSlicer usable as RangeCopier in com.sdk.bytes.
 */
package com.sdk.bytes

typealias RangeCopier = com.lorlatec.model.ByteSlicer
