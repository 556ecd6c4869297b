package com.stripe.jvmcore.forms.transform

/** Turns collect-inputs forms into the reader's models. Forms are not collected in this app, so nothing calls it yet. */
class CollectInputsKmpModelTransformer

/** Turns the app's collect-inputs parameters into the SDK's. Forms are not collected in this app, so nothing calls it yet. */
class CollectInputsParametersTransformer
