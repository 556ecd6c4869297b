package com.stripe.statemachine

/**
 * A state machine over the states [S], holding data [D]. Each state has one registered [StateHandler]:
 * it is told when its state is entered and left, and of each data update while its state is current.
 */
abstract class StateMachine<S : Enum<S>, D : Any> {
  private val handlers = mutableMapOf<S, StateHandler<S, D>>()

  var state: S? = null
    private set

  var data: D? = null
    private set

  internal fun register(handler: StateHandler<S, D>) {
    handlers[handler.state] = handler
  }

  /** Called before each transition. */
  protected open fun onStateChanging(to: S, from: S?, data: D?, reason: String?) {}

  fun transitionTo(to: S, reason: String? = null) {
    val from = state
    onStateChanging(to, from, data, reason)
    from?.let { handlers[it]?.onExit(to) }
    state = to
    handlers[to]?.onEnter(data, from)
  }

  /** Sets the data and tells the current state's handler. */
  fun updateData(newData: D) {
    val old = data
    data = newData
    state?.let { handlers[it]?.onDataUpdate(newData, old) }
  }

  /** Sets the data without telling any handler. */
  fun updateDataWithoutCallback(newData: D) {
    data = newData
  }
}

/**
 * The behaviour of one [state] of a [StateMachine].
 */
abstract class StateHandler<S : Enum<S>, D : Any>(val state: S) {
  private lateinit var machine: StateMachine<S, D>

  val data: D? get() = machine.data

  protected val stateMachine: StateMachine<S, D> get() = machine

  fun register(machine: StateMachine<S, D>) {
    this.machine = machine
    machine.register(this)
  }

  open fun onEnter(current: D?, from: S?) {}

  open fun onExit(to: S) {}

  open fun onDataUpdate(newData: D, old: D?) {}

  protected fun transitionTo(to: S, reason: String? = null) = machine.transitionTo(to, reason)

  protected fun updateData(newData: D) = machine.updateData(newData)

  protected fun updateDataWithoutCallback(newData: D) = machine.updateDataWithoutCallback(newData)
}
