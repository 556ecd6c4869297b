package com.lorlatec.format

/** toString of an object from its fields. */
typealias DataFormatter = com.support.util.ObjectFormatter
