@file:JvmName("Durations")

package com.s.hu

import kotlin.time.Duration

/**
 * [Duration.inWholeMilliseconds] for Java callers, which hold a Duration as its underlying long.
 */
@JvmName("inWholeMilliseconds")
fun inWholeMilliseconds(duration: Duration): Long = duration.inWholeMilliseconds
