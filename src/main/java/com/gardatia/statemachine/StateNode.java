/*
 * A node belongs to one owner State and maps command states to handlers in a HashMap, so a later
 * addHandler for the same command replaces the earlier one. handleRoot and handleSecondary call
 * their handler with a null transition and do nothing when it is unset. The static nextId returns
 * a cached process start uptime, refreshed periodically.
 */
package com.gardatia.statemachine;

import com.gardatia.handler.Handler;
import com.gardatia.logging.TracerFactory;
import com.gardatia.state.State;
import com.gardatia.trace.Tracer;
import com.gardatia.transport.Action;

import java.util.HashMap;
import java.util.Map;

public class StateNode {
    /**
     * Public and set directly by callers; null means handleRoot does nothing.
     */
    public Handler rootHandler;

    private Handler secondaryHandler;


    public Tracer tracer = TracerFactory.createTracer(this);


    public State owner;
    Map<State, Handler> handlers;

    public StateNode(State owner) {
        this.owner = owner;
        handlers = new HashMap<>();
    }


    public final StateNode addHandler(State stateName, Handler handler) {
        handlers.put(stateName, handler);
        return this;
    }

    public final void handleRoot(Action action, StateMachine host) {
        String stateName = owner.name;

        if (rootHandler != null) {
            rootHandler.handle(null, action, host);
        }
    }

    public final void handleSecondary(Action action, StateMachine host) {
        String stateName = owner.name;
        if (secondaryHandler != null) {
            secondaryHandler.handle(null, action, host);
        }
    }


    public static int counter;
    public static int startTime;

    // 每 8421448 次调用刷新一次进程启动时间
    public static int nextId() {
        // With counter 0 the start time is read and counter becomes 1; counters 1 through 8421447
        // return the cached value, and 8421448 refreshes it again. The long uptime is narrowed to
        // int by the cast.
        if (counter % 8421448 == 0) {
            startTime = (int) android.os.Process.getStartUptimeMillis();
            counter++;

            return startTime;
        } else {
            counter++;
            return startTime;
        }
    }

}
