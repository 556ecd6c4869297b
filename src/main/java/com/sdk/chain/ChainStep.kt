package com.sdk.chain

/** A step of a chain run directly on its data. */
fun interface ChainStep<K> : com.lorlatec.pipeline.Step<K>
