package com.stripe.offlinemode.cipher

import javax.crypto.Cipher

/** The cipher of offline mode's stored data: AES in GCM mode. */
class OfflineCipherProvider {
    fun get(): Cipher = Cipher.getInstance("AES/GCM/NoPadding")
}
