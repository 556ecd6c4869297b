package com.stripe.forms.validation

/** Checks a collect-inputs form's parameters. Forms are not collected in this app, so nothing asks it yet. */
interface CollectInputsSdkParametersValidator

class DefaultCollectInputsSdkParametersValidator : CollectInputsSdkParametersValidator
