/*
 * Holds one IDLE_STATE State with a fresh id per instance; PpseStage uses it as the owner of its
 * only node.
 */
package com.gardatia.ppse;

/**
 * 空闲状态数据类，持有 IDLE_STATE 状态
 */
public final class IdleStateHolder {
    private final String name = "IDLE_STATE";

    com.gardatia.state.State state;

    public IdleStateHolder() {
        state = new com.gardatia.state.State(com.gardatia.state.StateIdGenerator.next(), this.name);
    }
}
