/*
 * Asks the TtpClient to update the reader and returns its AIDL update response.
 */
package com.stripe.stripeterminal.internal.common.adapter

import com.stripe.cots.aidlservice.TtpUpdateReaderResponse
import com.stripe.cots.common.TtpClient

private suspend fun TtpClient.updateReaderResponse(): TtpUpdateReaderResponse = updateReader()
