/*
 * Gives the SDK's ObjectDescriber the engine's name ObjectPrinter; both names denote one type.
 */
package com.engine.util

typealias ObjectPrinter = com.sdk.util.ObjectDescriber
