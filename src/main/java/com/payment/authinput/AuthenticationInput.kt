package com.payment.authinput

import com.s.ck.OdaDataResolver
import com.s.ck.OfflineDataAuthenticationData
import com.s.ed.Execution
import com.s.ed.Resolver
import com.sdk.logic.TransactionLogic

/** Resolves what the card's data authentication flow runs on, from the card's ODA data (OdaDataResolver). */
class AuthenticationInput : Resolver<TransactionLogic> {
    @Suppress("UNCHECKED_CAST")
    override fun resolve(execution: Execution<TransactionLogic>): TransactionLogic =
        TransactionLogic(OdaDataResolver().resolve(execution as Execution<OfflineDataAuthenticationData>))
}
