package com.stripe.hardware.emv

/** Reads which of a reader's AIDs are domestic debit. Nothing in the SDK asks it yet. */
class DomesticDebitAidsParser
