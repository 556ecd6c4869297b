/*
 * Checks that a function added to a StepChain with then runs on the input given to start, and that
 * the chain then goes on to the step added after it with the same input.
 */
package com.gardatia.chain;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import org.junit.Test;

public class StepChainTest {

    @Test
    public void aFunctionAddedWithThenHandsTheInputOnToTheStepsAfterIt() {
        List<String> seen = new ArrayList<>();
        StepChain<String> chain = new StepChain<>();
        chain.then(input -> {
            seen.add("then " + input);
            // then takes a function returning Unit, which a Java lambda must return explicitly.
            return Unit.INSTANCE;
        }).add((runner, input) -> seen.add("step " + input));
        chain.start("x");
        assertEquals(List.of("then x", "step x"), seen);
    }
}
