package com.stripe.hardware.donations

/**
 * The donation choices shown on the reader.
 */
class DonationCollectionModel
