package com.sdk.select

/** The answer to SELECT PPSE. */
typealias SelectResponse = com.galvevik.select.SelectResponse
