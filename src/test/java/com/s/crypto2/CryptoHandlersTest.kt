/*
 * Calls each crypto event handler directly with one request event and reads the one event it sends
 * back to the calling state. A 1024-bit RSA key pair gives the CA public key that the terminal
 * info returns for one RID with index F1, and one serial under it counts as revoked. The tests
 * cover digests, RSA recovery, CA key presence and retrieval, revocation, and random-number
 * length.
 */
package com.s.crypto2

import com.gardatia.api.TerminalInfo
import com.gardatia.config.Limits
import com.gardatia.messages.Action
import com.gardatia.tags.Purchase
import com.s.context.CryptoContext
import com.s.engine.EventDispatcher
import com.s.event.Event
import com.s.event.EventBuilder
import com.s.gk.BlockTripleAction
import com.s.gk.ByteDataAction
import com.s.gk.BytePairAction
import com.s.handler.EventHandler
import com.s.keys.CaPublicKey
import com.s.machine.BasicStateMachine
import com.s.payload.DecodedPayload
import com.s.payload.KeyPayload
import com.s.payload.SingleValueAction
import com.s.payload.TagPayload
import com.s.payload.TripleValueAction
import com.s.state.IdGenerator
import com.s.state.StateId
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.interfaces.RSAPrivateKey
import java.security.interfaces.RSAPublicKey

class CryptoHandlersTest {
    /**
     * JUnit builds a new instance per test, so the key differs each time and no expected value
     * depends on its bits.
     */
    private val rsa = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
    private val publicKey = rsa.public as RSAPublicKey
    /**
     * Modulus and exponent as unsigned big-endian bytes, without BigInteger's sign byte.
     */
    private val caKey = CaPublicKey(unsigned(publicKey.modulus), unsigned(publicKey.publicExponent))
    private val rid = byteArrayOf(0xA0.toByte(), 0, 0, 0, 0x04)
    private val revokedSerial = byteArrayOf(0x12, 0x34, 0x56)
    private val terminal = object : TerminalInfo {
        // Only this RID with index F1 has a key; any other pair gives null.
        override fun find(rid: ByteArray, index: ByteArray) =
            if (rid.contentEquals(this@CryptoHandlersTest.rid) && index.contentEquals(byteArrayOf(0xF1.toByte()))) caKey else null

        // A serial is revoked only under a known key and only when it equals revokedSerial.
        override fun isRevoked(rid: ByteArray, index: ByteArray, serialNumber: ByteArray) =
            find(rid, index) != null && serialNumber.contentEquals(revokedSerial)
    }
    private val context = CryptoContext(Limits(terminal))
    private val caller = StateId(IdGenerator.next(), "CALLER")

    /**
     * The request's next and return states are caller, and the handler's dispatcher collects what
     * it sends. single() fails on no answer or several, and the eventId check requires the answer
     * to be addressed to caller.
     */
    private fun answer(handler: (EventDispatcher) -> EventHandler, payload: Action): Action {
        val answers = mutableListOf<Event>()
        val request = EventBuilder().apply {
            eventId = StateId(IdGenerator.next())
            connectState = StateId(IdGenerator.next())
            nextState = caller
            returnState = caller
            this.payload = payload
        }.build()
        handler { answers += it }.handle(request, context, BasicStateMachine(context, StateId(IdGenerator.next())))
        assertEquals(caller, answers.single().eventId)
        return answers.single().payload
    }

    private fun hex(payload: Action) = (payload as DecodedPayload).data.toHexString().lowercase()

    private fun tag(payload: Action): Purchase = (payload as TagPayload).tag

    @Test
    fun digestsOfKnownDataAndRsaRecovery() {
        // Offset 1 and length 3 select abc inside xabcx.
        val data = ByteDataAction("xabcx".toByteArray(), 1, 3)
        // The expected values are 20-, 32- and 16-byte digests of those three bytes alone.
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", hex(answer(::SignHandler, data)))
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", hex(answer(::EncryptHandler, data)))
        assertEquals("900150983cd24fb0d6963f7d28e17f72", hex(answer(::ResponseHandler, data)))

        // A 128-byte block with header 6A and trailer BC around BB filler.
        val recovered = ByteArray(128) { 0xBB.toByte() }.also { it[0] = 0x6A; it[127] = 0xBC.toByte() }
        // Signed with the private exponent, so BlockHandler applying the public exponent must give
        // the block back.
        val signed = BigInteger(1, recovered).modPow((rsa.private as RSAPrivateKey).privateExponent, publicKey.modulus)
        val block = BlockTripleAction(unsigned(signed, 128), caKey.modulus, caKey.exponent)
        // toString(16) loses no leading zero because the block starts with 6A.
        assertEquals(BigInteger(1, recovered).toString(16), hex(answer(::BlockHandler, block)))
    }

    @Test
    fun caKeyPresenceRevocationAndRandomNumber() {
        val present = tag(answer(::ProcessingHandler, BytePairAction(rid, byteArrayOf(0xF1.toByte()))))
        // Presence comes back under tag FF00001D, as 1 for index F1 and 0 for unknown index 01.
        assertEquals(0xFF00001D.toInt(), present.tag)
        assertArrayEquals(byteArrayOf(1), present.value.toBytes())
        assertArrayEquals(byteArrayOf(0), tag(answer(::ProcessingHandler, BytePairAction(rid, byteArrayOf(0x01)))).value.toBytes())
        // DeriveHandler returns the very CaPublicKey object that find gives.
        assertSame(caKey, (answer(::DeriveHandler, BytePairAction(rid, byteArrayOf(0xF1.toByte()))) as KeyPayload).key)

        val revoked = TripleValueAction(rid, byteArrayOf(0xF1.toByte()), revokedSerial)
        assertArrayEquals(byteArrayOf(1), tag(answer(::CoreSdkHandler, revoked)).value.toBytes())
        assertArrayEquals(byteArrayOf(0), tag(answer(::CoreSdkHandler, TripleValueAction(rid, byteArrayOf(0xF1.toByte()), byteArrayOf(1, 2, 3)))).value.toBytes())

        assertEquals(8, tag(answer(::GenerateHandler, SingleValueAction(8))).value.length())
    }

    /**
     * takeLast drops BigInteger's extra sign byte and zeros pad a shorter value in front. By
     * default the length is the bytes needed for the bit length, so a 1024-bit modulus gives 128.
     */
    private fun unsigned(value: BigInteger, length: Int = (value.bitLength() + 7) / 8): ByteArray =
        value.toByteArray().takeLast(length).toByteArray().let { ByteArray(length - it.size) + it }
}
