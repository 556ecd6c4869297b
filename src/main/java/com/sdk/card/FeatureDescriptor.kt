package com.sdk.card

import com.sdk.construct.ByteConstruct

/** The card feature descriptor a card gives, as bytes. */
class FeatureDescriptor(data: ByteArray?) : ByteConstruct(data)
