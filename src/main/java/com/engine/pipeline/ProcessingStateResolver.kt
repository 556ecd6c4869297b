package com.engine.pipeline

/** The pre-processing data of the transaction: its combinations for the transaction type. */
typealias ProcessingStateResolver = com.s.combination.CombinationResolver
