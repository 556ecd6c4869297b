/*
 * Turns a kernel error indication into one listener callback. The handler takes the error
 * indication from the card data and builds a tag lookup over card and terminal data. It then picks
 * an ErrorType from the first status that is not OK, checking communication, then processing, then
 * reader status. A reader STOP yields onStopped instead of onError.
 */
package com.s.handlers2;

import com.gardatia.contact.ReaderContext;
import com.s.emv.CommunicationStatus;
import com.s.emv.ProcessingStatus;
import com.s.emv.ReaderStatus;
import com.s.engine.Engine;
import com.s.errors.ErrorType;
import com.s.kernel.KernelResult;
import com.s.listeners.TagLookup;
import com.s.listeners.TransactionListener;
import com.s.messages.Message;
import com.s.monitoring.Monitor;
import com.s.session.Session;
import com.s.session.TerminalTags;
import com.gardatia.tags.DiscretionaryData;
import com.s.tags.ErrorIndication;
import com.gardatia.tags.PurchaseCache;

public final class ErrorIndicationHandler extends BaseHandler {
  /**
   * Refreshed from the session's terminal config on every handle call; the lookup lambda reads
   * this field when it is invoked, not when it is built.
   */
  private TerminalTags terminalTags;

  public ErrorIndicationHandler(Engine terminal) {
    super(terminal);
  }

  @Override  // com.s.handlers2.BaseHandler
  protected final void handle(Message message, ReaderContext context) {
    Monitor traceStart = monitor;
    TransactionListener listener = context.listener;
    terminalTags = ((Session) terminal.getSession()).getTerminalConfig().getTags();
    PurchaseCache card = ((KernelResult) message.getPayload()).card;
    // The entry under 0xFF8106 must be present and be DiscretionaryData. A missing entry gives
    // NullPointerException, and another type gives ClassCastException.
    ErrorIndication errorIndication = ((DiscretionaryData) card.find(0xFF8106)).getErrorIndication();
    Monitor traceAfterLookup = monitor;
    // Looks a tag up in the card data first, then in the terminal's tags
    TagLookup lookup = tag -> {
      // Card values win over terminal values for the same tag, and a found tag is searched in the
      // card twice.
      if (card.find(tag) != null) {
        Monitor traceFound = monitor;
        return card.find(tag);
      }
      Monitor traceFallback = monitor;
      return terminalTags.get(tag);
    };
    Monitor traceBeforeValue = monitor;
    String.valueOf(lookup);
    Monitor traceAfterValue = monitor;
    // Communication errors take priority; processing and reader status are looked at only when
    // this is OK.
    if (errorIndication.getCommunicationStatus() != CommunicationStatus.OK) {
      Monitor traceBranch = monitor;
      errorIndication.getCommunicationStatus().getLabel();
      Monitor traceLabel = monitor;
      ErrorType errorType;
      // Transmission and timeout errors both map to CARD_COMMUNICATION_ERROR. Protocol errors and
      // any other communication status map to PROCESSING_ERROR.
      if (errorIndication.getCommunicationStatus() == CommunicationStatus.TRANSMISSION_ERROR) {
        errorType = ErrorType.CARD_COMMUNICATION_ERROR;
      } else if (errorIndication.getCommunicationStatus() == CommunicationStatus.PROTOCOL_ERROR) {
        errorType = ErrorType.PROCESSING_ERROR;
      } else if (errorIndication.getCommunicationStatus() == CommunicationStatus.TIMEOUT_ERROR) {
        errorType = ErrorType.CARD_COMMUNICATION_ERROR;
      } else {
        Monitor traceDefault = monitor;
        errorType = ErrorType.PROCESSING_ERROR;
      }
      listener.onError(errorType, lookup);
    } else if (errorIndication.getProcessingStatus() != ProcessingStatus.OK) {
      Monitor traceBranch = monitor;
      errorIndication.getProcessingStatus().getLabel();
      Monitor traceLabel = monitor;
      ErrorType errorType;
      // For example, communication OK with processing CAM_FAILED gives
      // CARD_AUTHENTICATION_FAILURE. An unlisted processing status falls back to PROCESSING_ERROR.
      if (errorIndication.getProcessingStatus() == ProcessingStatus.STATUS_BYTES) {
        errorType = ErrorType.FAILED_STATUS_WORD;
      } else if (errorIndication.getProcessingStatus() == ProcessingStatus.PARSING_ERROR) {
        errorType = ErrorType.DATA_PARSING_ERROR;
      } else if (errorIndication.getProcessingStatus() == ProcessingStatus.EMPTY_CANDIDATE_LIST) {
        errorType = ErrorType.EMPTY_CANDIDATE_LIST;
      } else if (errorIndication.getProcessingStatus() == ProcessingStatus.CAM_FAILED) {
        errorType = ErrorType.CARD_AUTHENTICATION_FAILURE;
      } else if (errorIndication.getProcessingStatus() == ProcessingStatus.CARD_DATA_MISSING) {
        errorType = ErrorType.CARD_DATA_MISSING;
      } else if (errorIndication.getProcessingStatus() == ProcessingStatus.CARD_DATA_ERROR) {
        errorType = ErrorType.CARD_DATA_FORMAT_ERROR;
      } else if (errorIndication.getProcessingStatus() == ProcessingStatus.MAX_LIMIT_EXCEEDED) {
        errorType = ErrorType.MAX_LIMIT_EXCEEDED;
      } else if (errorIndication.getProcessingStatus() == ProcessingStatus.TERMINAL_DATA_ERROR) {
        errorType = ErrorType.TERMINAL_DATA_FORMAT_ERROR;
      } else {
        Monitor traceDefault = monitor;
        errorType = ErrorType.PROCESSING_ERROR;
      }
      listener.onError(errorType, lookup);
    } else {
      Monitor traceBranch = monitor;
      errorIndication.getReaderStatus().getLabel();
      Monitor traceLabel = monitor;
      // Reached only when both other statuses are OK. Reader statuses other than these three
      // produce no callback at all.
      if (errorIndication.getReaderStatus() == ReaderStatus.TIME_OUT) {
        listener.onError(ErrorType.CARD_COMMUNICATION_ERROR, lookup);
      } else if (errorIndication.getReaderStatus() == ReaderStatus.AMOUNT_NOT_PRESENT) {
        listener.onError(ErrorType.TRANSACTION_DATA_MISSING, lookup);
      } else if (errorIndication.getReaderStatus() == ReaderStatus.STOP) {
        // A stop is reported through onStopped, with no error type and no lookup.
        listener.onStopped();
      }
      Monitor traceDefault = monitor;
    }
    Monitor traceEnd = monitor;
  }
}
