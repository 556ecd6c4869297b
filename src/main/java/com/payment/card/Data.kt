package com.payment.card

import com.gardatia.tlv.TlvList

/** What the card answered to a command, as data objects. */
class Data(@JvmField val response: TlvList)
