package com.gardatia.transport;

/** The context a state's handlers act in: the stage's data (a BaseTerminal). */
public interface Action {
}
