package com.sdk.parser

/** The parser a lazy response reads its card answer with. */
typealias ResponseContentParser = com.s.parser.ResponseParser
