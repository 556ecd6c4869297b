/*
 * Sends raw command bytes to a card reader, reads responses, disconnects and logs.
 */
package com.payment.reader;

public interface CardReader {
    void sendCommand(byte[] command);
    byte[] readResponse();
    void disconnect();
    void log(String tag, String data);
}
