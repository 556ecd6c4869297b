package com.stripe.stripeterminal.external.callable

/**
 * The app's listener for offline payments, handed to Terminal.init; the app may pass none.
 */
interface OfflineListener
