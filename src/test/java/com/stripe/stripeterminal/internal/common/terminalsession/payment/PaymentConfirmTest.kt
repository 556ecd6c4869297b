/*
 * Builds the online direct resource repository from ResourceRepositoryModule on an ApiClient that
 * talks to servers.api, with connection tokens created by that same server. The first test
 * activates a reader and stores the returned session token in the SessionTokenRepository that the
 * ApiClient reads. It then runs confirm: create an intent for an amount, retrieve it by client
 * secret, attach a card present payment method, and confirm with an empty EMV blob while
 * collecting every auth response passed back. The second test serves one fixed reply from a local
 * JDK HTTP server. It checks that a null latest_charge gives an intent without EMV auth data.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.payment

import com.stripe.jvmcore.restclient.AuthenticatedRestClient
import com.stripe.jvmcore.restclient.RestClient
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.models.EmvBlob
import com.stripe.stripeterminal.external.models.PaymentIntentStatus
import com.stripe.stripeterminal.external.models.PaymentMethodType
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.api.ApiClient
import com.stripe.activate.ReaderActivationInfoProvider
import com.stripe.jvmcore.logging.HealthLoggerBuilder
import com.stripe.logwriter.PlatformLogWriter
import com.stripe.offlinemode.helpers.OfflineConfigHelper
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.DiscreteScope
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.OfflineDomain
import com.stripe.stripeterminal.dagger.ResourceRepositoryModule
import com.stripe.stripeterminal.external.callable.TerminalListener
import com.stripe.stripeterminal.external.models.DeviceType
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.internal.common.ActiveConnectionTypeProvider
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.api.ApiRequestFactory
import com.stripe.transaction.ChargeAttemptManager
import com.stripe.transaction.DefaultTransactionRepository
import com.stripe.stripeterminal.internal.common.tokenrepositories.ConnectionTokenRepository
import com.stripe.stripeterminal.internal.models.PaymentMethodData
import com.stripe.terminal.tokenrepositories.SessionTokenRepository
import com.stripe.transaction.payment.TtpPayment
import com.tellalor.mhspro.Servers
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The confirm that follows a card read, against the payments API stand-in: an approval and a
 * decline, each handing the issuer's answer back to the reader.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentConfirmTest {
    /**
     * Closed after each test by stop(). Its api URL, connection tokens and locationId feed the
     * client, the token repository and the activation.
     */
    private val servers = Servers(0, 0)
    private val sessions = SessionTokenRepository()
    /**
     * The session repository is shared with this ApiClient, so setting sessionToken later changes
     * what every following request sends.
     */
    private val api = ApiClient(AuthenticatedRestClient({ RestClient(servers.api.url()) }, { RestClient("") }) { emptyMap() }, sessions)
    private val repository = ResourceRepositoryModule.provideOnlineDirectResourceRepository(
        api, ChargeAttemptManager(), TerminalStatusManager(object : TerminalListener {}), DefaultTransactionRepository(LoggerFactory().create(PaymentConfirmTest::class)),
        ConnectionTokenRepository(
            object : ConnectionTokenProvider {
                override fun fetchConnectionToken(callback: ConnectionTokenCallback) = callback.onSuccess(servers.api.createConnectionToken())
            },
            Executors.newSingleThreadExecutor(), 5_000, System::currentTimeMillis, LoggerFactory().create(PaymentConfirmTest::class),
        ),
        ApiRequestFactory(), OfflineConfigHelper(),
        HealthLoggerBuilder({ _, _ -> }).DomainedBuilder(OfflineDomain::class.java, OfflineDomain.Builder::class.java) { offline = it }
            .ScopedBuilder(DiscreteScope::class.java, DiscreteScope.Builder::class.java) { discrete = it }.build(),
        PlatformLogWriter, Dispatchers.IO, ReaderActivationInfoProvider(), ActiveConnectionTypeProvider(), LoggerFactory(),
    )
    /**
     * Every auth response handed back to the reader lands here in order, across both confirms of
     * the first test.
     */
    private val authResponses = mutableListOf<String>()

    @After
    fun stop() = servers.close()

    /**
     * Each call creates a new intent on the server, and the amount selects the outcome: 4200 is
     * expected to be approved and 1055 declined.
     */
    private fun confirm(amount: Long) = repository.confirmPaymentIntent(
        repository.retrievePaymentIntent(servers.api.createPaymentIntent(amount, "usd").getString("client_secret"))
            .copy(paymentMethodData = PaymentMethodData(PaymentMethodType.CARD_PRESENT)),
        { TtpPayment(emvData = EmvBlob().blob) },
        { authResponses += it },
        { error("no strong customer authentication here") },
        false,
        TestAdapter(),
        null, null, null,
    )

    @Test
    fun anApprovedCardSucceedsAndADeclinedOneFailsBothTellingTheReader() {
        // Activation comes first so the session token is set before any confirm.
        sessions.sessionToken = repository.activateReader(Reader("reader-1", DeviceType.TAP_TO_PAY_DEVICE, false), servers.locationId).stripeSessionToken

        val approved = confirm(4200)
        assertEquals(PaymentIntentStatus.SUCCEEDED, approved.status)
        assertEquals(PaymentMethodType.CARD_PRESENT, approved.paymentMethodData?.paymentMethodType)

        // The decline still hands back its auth response before throwing, which is why
        // authResponses holds two values after one success and one failure.
        val declined = assertThrows(TerminalException::class.java) { confirm(1055) }
        assertEquals(TerminalErrorCode.DECLINED_BY_STRIPE_API, declined.errorCode)
        assertEquals("Your card was declined.", declined.errorMessage)
        assertEquals(listOf("8A023030", "8A023035"), authResponses)

        // an activation for an unknown location is refused
        val refused = assertThrows(TerminalException::class.java) { repository.activateReader(Reader("reader-2", DeviceType.TAP_TO_PAY_DEVICE, false), "tml_none") }
        // The server's message comes through unchanged as the exception's errorMessage.
        assertEquals("No such location: tml_none", refused.errorMessage)
    }

    @Test
    fun aConfirmAnsweredWithANullLatestChargeGivesTheIntentWithoutAuthData() {
        // Port 0 lets the system pick a free port, read back through http.address.port. A backlog
        // of 0 takes the system default.
        val http = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0)
        // Every path gets the same reply, so the test does not depend on the URL the client builds
        // for the confirm.
        http.createContext("/") { exchange ->
            val body = """{"id":"pi_1","status":"requires_action","latest_charge":null}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        http.start()
        try {
            // No activation happens against this server, so the session token is set directly.
            sessions.sessionToken = "sess_1"
            val client = ApiClient(AuthenticatedRestClient({ RestClient("http://127.0.0.1:${http.address.port}") }, { RestClient("") }) { emptyMap() }, sessions)
            val result = client.confirmPaymentIntent(
                com.stripe.stripeterminal.external.models.PaymentIntent("pi_1", PaymentIntentStatus.REQUIRES_PAYMENT_METHOD),
                com.stripe.proto.api.rest.RequestedPaymentMethod(type = "card_present"), null, null,
            )
            assertEquals(PaymentIntentStatus.REQUIRES_ACTION, result.intent.status)
            // With latest_charge null there is no charge to read auth data from, so emvAuthData is
            // null while the intent still decodes.
            assertEquals(null, result.emvAuthData)
        } finally {
            // Stopping in finally frees the port even when an assertion fails. The 0 is the delay
            // in seconds before the server stops.
            http.stop(0)
        }
    }
}
