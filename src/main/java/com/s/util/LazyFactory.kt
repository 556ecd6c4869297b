/*
 * Makes com.sdk.util.LazyFactory usable as LazyFactory in com.s.util.
 */
package com.s.util

typealias LazyFactory = com.sdk.util.LazyFactory
