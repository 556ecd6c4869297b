package com.stripe.stripeterminal.external.models

/**
 * What a refund is for; kept by the session as the last successful refund.
 */
class ProcessRefundParameters
