/*
 * Runs the added steps in order on one input, serving as both builder and runner. start creates a
 * fresh iterator and dispatches to the first step. Each step moves the run on by calling dispatch
 * itself, so a step that never dispatches pauses the chain there. Once the iterator is exhausted,
 * cancel clears the step list, so a finished chain is empty until steps are added again.
 */
package com.gardatia.chain;

import java.util.Iterator;
import java.util.LinkedList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class StepChain<K> implements Runner<K>, Chain<K> {

    private LinkedList<Step<K>> steps = new LinkedList();
    private Iterator<? extends Step<K>> iterator;
    private Step<K> current;

    @Override
    public final Chain<K> then(Function1<? super K, Unit> function) {
        return Chain.DefaultImpls.then(this, function);
    }

    @Override
    public final void start(K key) {
        this.iterator = this.steps.iterator();
        StepChain.this.dispatch(key);
    }

    @Override
    public Chain<K> add(Step<K> step) {
        this.steps.add(step);
        return this;
    }

    @Override
    public Runner<K> toRunner() {
        return this;
    }

    // Hands the input to the next step, or resets the chain once every step has run.
    @Override
    public final void dispatch(K key) {
        if (!this.hasNext()) {
            StepChain.this.cancel();
        } else {
            Iterator<? extends Step<K>> it = this.iterator;
            current = it != null ? (Step) it.next() : null;

            if (current != null) {
                current.handle(this, key);
            }
        }
    }

    @Override
    public final void cancel() {
        // The null check makes cancel a no-op before start or after an earlier cancel, so steps
        // added before a run stay in place.
        if (this.iterator != null) {
            this.iterator = null;
            this.steps.clear();
        }
    }

    @Override
    public final boolean isDone() {
        return !this.hasNext();
    }

    private final boolean hasNext() {
        Iterator<? extends Step<K>> it = this.iterator;
        return it != null && it.hasNext();
    }
}
