/*
 * Base for pipeline steps: the final three-argument handle narrows the context to ReaderContext,
 * runs the subclass's two-argument handle, then completes the context's tracker and clears the
 * session's transaction data and state.
 */
package com.s.handlers2;

import com.gardatia.contact.ReaderContext;
import com.s.diagnostics.Monitors;
import com.s.engine.BaseContext;
import com.s.engine.Engine;
import com.s.flow.FlowControl;
import com.s.messages.Message;
import com.s.monitoring.Monitor;
import com.s.pipeline.StepHandler;
import com.s.session.Session;

public abstract class BaseHandler implements StepHandler {
  protected Monitor monitor;
  protected Engine terminal;

  public BaseHandler(Engine terminal) {
    this.monitor = Monitors.create(this);
    this.terminal = terminal;
  }

  protected abstract void handle(Message message, ReaderContext context);

  @Override  // com.s.pipeline.StepHandler
  public final void handle(Message message, BaseContext input, FlowControl flowControl) {
    ReaderContext context = (ReaderContext) input;
    this.handle(message, context);
    // This runs only after the subclass returns normally. An exception from the subclass skips
    // completion and the session reset.
    context.tracker.complete();
    ((Session) this.terminal.getSession()).clearTransactionData();
    ((Session) this.terminal.getSession()).resetState();
  }
}
