package com.engine.selection

/** A directory entry matched against a combination, under the name the engine matchers use. */
typealias SelectionCandidate = com.sdk.candidate.ApplicationCandidate
