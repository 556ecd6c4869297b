/*
 * Tracks the connection status, the connected reader and its Tap to Pay listener, and tells the
 * app's TerminalListener each time the status actually changes. Callers move it through
 * discovering, connecting, connected and reconnecting, and one of the three report methods returns
 * it to NOT_CONNECTED and clears the reader and listener. The two report methods for a disconnect
 * and for a failed reconnect also call the reader listener, after the TerminalListener has already
 * heard NOT_CONNECTED. The fields are volatile so that a status set on one thread is seen by
 * readers on another.
 */
package com.stripe.stripeterminal.internal.common;

import com.stripe.stripeterminal.external.callable.TapToPayReaderListener;
import com.stripe.stripeterminal.external.callable.TerminalListener;
import com.stripe.stripeterminal.external.models.ConnectionStatus;
import com.stripe.stripeterminal.external.models.DisconnectReason;
import com.stripe.stripeterminal.external.models.Reader;

/**
 * The SDK's connection to a reader; changes reach the app's listeners.
 */
public class TerminalStatusManager {
    private final TerminalListener terminalListener;
    /**
     * Starts at NOT_CONNECTED, so the TerminalListener hears nothing until the first real change.
     */
    private volatile ConnectionStatus connectionStatus = ConnectionStatus.NOT_CONNECTED;
    private volatile Reader activeReader;
    /**
     * Set only by connected and cleared by each report method, so a reader listener only hears
     * about the connection it was registered with.
     */
    private volatile TapToPayReaderListener readerListener;

    public TerminalStatusManager(TerminalListener terminalListener) {
        this.terminalListener = terminalListener;
    }

    public ConnectionStatus getConnectionStatus() {
        return connectionStatus;
    }

    public Reader getActiveReader() {
        return activeReader;
    }

    private void setConnectionStatus(ConnectionStatus status) {
        // Only a real change reaches the listener: calling connecting() twice in a row notifies it
        // once.
        if (connectionStatus != status) {
            connectionStatus = status;
            terminalListener.onConnectionStatusChange(status);
        }
    }

    public void discovering() {
        setConnectionStatus(ConnectionStatus.DISCOVERING);
    }

    public void discoveryEnded() {
        // Falls back to NOT_CONNECTED only while still discovering; if connecting() has already
        // run, the status stays CONNECTING.
        if (connectionStatus == ConnectionStatus.DISCOVERING) setConnectionStatus(ConnectionStatus.NOT_CONNECTED);
    }

    public void connecting() {
        setConnectionStatus(ConnectionStatus.CONNECTING);
    }

    public void connected(Reader reader, TapToPayReaderListener listener) {
        // Reader and listener are stored before the status changes, so a TerminalListener that
        // reads getActiveReader() inside its callback already sees the new reader.
        activeReader = reader;
        readerListener = listener;
        setConnectionStatus(ConnectionStatus.CONNECTED);
    }

    public void reconnecting() {
        setConnectionStatus(ConnectionStatus.RECONNECTING);
    }

    /** A payment starts processing; no listener of the app follows the payment's own status. */
    public void processing() {
    }

    /** The payment flow is over, whatever its result. */
    public void endPaymentFlow() {
    }

    /**
     * Unlike the other two report methods this one calls no reader listener, and the reason is not
     * passed on.
     */
    public void reportReaderConnectFailed(DisconnectReason reason) {
        activeReader = null;
        readerListener = null;
        setConnectionStatus(ConnectionStatus.NOT_CONNECTED);
    }

    public void reportReaderDisconnected(DisconnectReason reason) {
        // The listener is copied first because the field is cleared before the callback;
        // onDisconnect runs after the TerminalListener has heard NOT_CONNECTED.
        TapToPayReaderListener listener = readerListener;
        activeReader = null;
        readerListener = null;
        setConnectionStatus(ConnectionStatus.NOT_CONNECTED);
        if (listener != null) listener.onDisconnect(reason);
    }

    public void reportReaderReconnectFailed(DisconnectReason reason) {
        TapToPayReaderListener listener = readerListener;
        // onReaderReconnectFailed fires only when both the reader and the listener were still set,
        // so a second call finds both null and notifies nobody.
        Reader reader = activeReader;
        activeReader = null;
        readerListener = null;
        setConnectionStatus(ConnectionStatus.NOT_CONNECTED);
        if (listener != null && reader != null) listener.onReaderReconnectFailed(reader);
    }
}
