/*
 * Lists the card schemes as four constants, ending with a CUSTOM entry.
 */
package com.s.ey;

public enum CardScheme {
    MASTERCARD,
    MAESTRO,
    US_MAESTRO,
    CUSTOM
}
