/*
 * Makes com.lorlatec.format.ControlFlags usable under the same name in com.sdk.format.
 */
package com.sdk.format

typealias ControlFlags = com.lorlatec.format.ControlFlags
