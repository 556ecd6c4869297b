package com.stripe.forms.logger

/** The health metrics of collect-inputs forms. Forms are not collected in this app, so nothing logs to it yet. */
interface FormsIntegrationLogger
