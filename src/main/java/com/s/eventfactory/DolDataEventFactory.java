package com.s.eventfactory;

/** The DOL data component's event: DOL data to encrypt, answered with the encrypted data. */
public interface DolDataEventFactory {
    com.s.event.Event createDolDataEvent(com.s.ids.Identifier sender, com.s.buffer.SecureBuffer data);
}
