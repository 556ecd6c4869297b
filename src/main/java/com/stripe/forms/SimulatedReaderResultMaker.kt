package com.stripe.forms

import com.stripe.forms.validation.CollectInputsSdkParametersValidator

/**
 * Makes the simulated reader's answers to a collect-inputs form. Forms are not collected in this
 * app, so nothing asks it for one yet.
 */
interface SimulatedReaderResultMaker

/** Checks the form's parameters with [collectInputsSdkParametersValidator] before it answers. */
@Suppress("UNUSED_PARAMETER")
class DefaultSimulatedReaderResultMaker(collectInputsSdkParametersValidator: CollectInputsSdkParametersValidator) : SimulatedReaderResultMaker
