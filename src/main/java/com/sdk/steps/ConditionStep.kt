package com.sdk.steps

import com.lorlatec.flow.ConditionalStep

/** A step that goes on when toCheck holds (after okNested), and ends the chain otherwise (after errorNested). */
class ConditionStep<K>(toCheck: (K) -> Boolean, okNested: (K) -> Unit, errorNested: (K) -> Unit) :
    ConditionalStep<K>(toCheck, okNested, errorNested)
