/*
 * Stores directed edges as a map from each source State to a list of targets and answers whether a
 * pair was added. Lookups rely on State's equals and hashCode as HashMap keys.
 */
package com.gardatia.statemachine;

import com.gardatia.logging.TracerFactory;
import com.gardatia.state.State;
import com.gardatia.trace.Tracer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StateGraph {
    private Tracer sdkInfo = TracerFactory.createTracer(this);
    private Map<State, List<State>> edges;

    public StateGraph() {


        edges = new HashMap<>();
    }

    public final void addEdge(State n1, State n2) {
        // Reading name on both states means a null state throws NullPointerException before
        // anything is stored.
        String fromName = n1.name;
        String toName = n2.name;

        // Appends without a duplicate check, so adding the same pair twice stores the target
        // twice; hasEdge still reports true.
        if (edges.containsKey(n1)) {
            edges.get(n1).add(n2);
        } else {
            List<State> x = new ArrayList<>();
            x.add(n2);
            edges.put(n1, x);
        }
    }

    public final boolean hasEdge(State n1, State n2) {
        // A source with no recorded edges reports false.
        if (!edges.containsKey(n1)) {
            String name = n1.name;
            return false;
        }
        return edges.get(n1).contains(n2);
    }
}
