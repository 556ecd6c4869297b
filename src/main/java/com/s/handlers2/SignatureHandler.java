/*
 * Hands the kernel's outcome parameters to the listener. The card entry under 0xDF8129 is wrapped
 * with this handler in a SignatureHandler$3 and passed to onOutcome.
 */
package com.s.handlers2;

import com.gardatia.contact.ReaderContext;
import com.s.engine.Engine;
import com.s.kernel.KernelResult;
import com.s.listeners.TransactionListener;
import com.s.messages.Message;
import com.s.monitoring.Monitor;
import com.s.tags.OutcomeParameters;

public final class SignatureHandler extends BaseHandler {
  public SignatureHandler(Engine terminal) {
    super(terminal);
  }

  @Override
  protected final void handle(Message message, ReaderContext context) {
    Monitor traceStart = monitor;
    TransactionListener listener = context.listener;
    // An absent entry reaches SignatureHandler$3 as null, and an entry of another type throws
    // ClassCastException.
    OutcomeParameters outcomeParameters = (OutcomeParameters) ((KernelResult) message.getPayload()).card.find(0xDF8129);
    listener.onOutcome(new SignatureHandler$3(this, outcomeParameters));
    Monitor traceEnd = monitor;
  }
}
