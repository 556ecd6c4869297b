package com.lorlatec.session;

/** The steps a session step runs, added one after another. */
public final class StepSequence extends com.payment.chain.Chain<Object> {
}
