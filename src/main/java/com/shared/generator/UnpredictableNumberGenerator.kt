package com.shared.generator

/** The source of unpredictable numbers a reader is given. */
interface UnpredictableNumberGenerator
