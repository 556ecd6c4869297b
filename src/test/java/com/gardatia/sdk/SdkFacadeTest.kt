package com.gardatia.sdk

import com.gardatia.api.AccessoriesConfig
import com.gardatia.api.Callback
import com.gardatia.api.ReaderConfig
import com.gardatia.api.TerminalInfo
import com.gardatia.config.CardType
import com.gardatia.tags.PurchaseCache
import com.s.ey.CardScheme
import com.s.ey.TransactionType
import com.s.keys.CaPublicKey
import com.sdk.util.HexUtils.hexToBytes
import com.sdk.util.HexUtils.toHexString
import com.stubs.card.CardStandIn
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.interfaces.RSAPrivateCrtKey
import java.security.spec.RSAKeyGenParameterSpec
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class SdkFacadeTest {
    private val aid = "A0000000041010"
    private val key = "000102030405060708090A0B0C0D0E0F"

    @Test
    fun transactionRunsFromPpseToAnApprovedOutcomeWithSdaPassed() {
        val (result, card) = run("000000004200")

        fun value(tag: Int) = hex(result, tag).let(::hexToBytes)
        assertEquals("10", toHexString(value(0xDF8129)).substring(0, 2)) // approved
        assertEquals("0000000000", toHexString(value(0x95))) // SDA performed and passed, service allowed
        assertEquals("DAC1", toHexString(value(0x9F45)))
        val cdolData = value(0x9F02) + value(0x9F37) + value(0x95) + value(0x9A) + value(0x9C)
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(hexToBytes(key), "HmacSHA256")) }
        assertArrayEquals(mac.doFinal(byteArrayOf(0x40) + cdolData + byteArrayOf(0, 1)).copyOf(8), value(0x9F26))
        assertEquals(listOf("00A40400", "00A40400", "80A80000", "00B2010C", "00B2020C", "80AE4000"), card.received.map { it.take(8) })
    }

    @Test
    fun sdaFailsWithoutTheCaKeyAndTheCardDeclinesAndAnAmountOverTheLimitSelectsNext() {
        val (declined, card) = run("000000004200", caIndex = "06")
        assertEquals(listOf("20", "4000000000"), listOf(hex(declined, 0xDF8129).take(2), hex(declined, 0x95))) // declined, SDA failed
        assertEquals("80AE0000", card.received.last().take(8))
        val (overLimit, untouched) = run("000000060000")
        assertEquals(listOf("5020", "000500"), listOf(hex(overLimit, 0xDF8129).take(4), hex(overLimit, 0xDF8115).take(6))) // select next, start C, max limit
        assertEquals(emptyList<String>(), untouched.received)
    }

    private fun hex(outcome: PurchaseCache, tag: Int) = outcome.get(tag).value.toHexString()

    /** A transaction of this amount on a card whose SDA data chains to a CA key the terminal holds under caIndex. */
    private fun run(amount: String, caIndex: String = "05"): Pair<PurchaseCache, CardStandIn> {
        val ca = rsaKey()
        val issuer = rsaKey()
        val aip = "4000"
        val record1 = tlv("70", tlv("5A", "5413330089010434") + tlv("5F24", "301231") + tlv("5F28", "0840") +
            tlv("9F07", "FF00") + tlv("8C", "9F02069F370495059A039C01") + tlv("9F4A", "82"))
        val issuerModulus = modulus(issuer)
        val certificate = sign(ca, "6A02" + "54133300" + "1230" + "000001" + "0101" + "8003" + issuerModulus.substring(0, 184),
            issuerModulus.substring(184) + "010001")
        val signedData = sign(issuer, "6A0301" + "DAC1" + "BB".repeat(102), record1.substring(4) + aip)
        val record2 = tlv("70", tlv("8F", "05") + tlv("90", certificate) + tlv("92", issuerModulus.substring(184)) +
            tlv("9F32", "010001") + tlv("93", signedData))
        val card = CardStandIn(mapOf(
            "325041592E5359532E4444463031" to tlv("6F", tlv("84", "325041592E5359532E4444463031") +
                tlv("A5", tlv("BF0C", tlv("61", tlv("4F", aid) + tlv("87", "01"))))),
            aid to tlv("6F", tlv("84", aid) + tlv("A5", tlv("50", "4D415354455243415244") + tlv("9F38", "9F02069F3704"))),
        )).withEmvApplication(aip, false, key, "0110A00000").withRecord(1, 1, record1, true).withRecord(1, 2, record2, false)
        val caKeys = object : TerminalInfo {
            override fun find(rid: ByteArray, index: ByteArray) =
                if (toHexString(rid) == "A000000004" && toHexString(index) == caIndex) CaPublicKey(hexToBytes(modulus(ca)), hexToBytes("010001")) else null
            override fun isRevoked(rid: ByteArray, index: ByteArray, serialNumber: ByteArray) = false
        }
        val config = KernelParameters().apply { put(0x9F1A, hexToBytes("0840")); put(0x5F2A, hexToBytes("0840")); put(0x9F35, hexToBytes("22")) }
        val profile = TransactionBuilder().setCardScheme(CardScheme.MASTERCARD).setTransactionType(TransactionType.PURCHASE)
            .setCardType(CardType.CREDIT).setPinData(hexToBytes("000000050000")).setTag(0xDF8123, hexToBytes("000000010000")).build()
        val outcome = CompletableFuture<PurchaseCache>()

        SdkFacade.builder().setKernelConfig(config).setReader(object : ReaderConfig {}).setAccessories(object : AccessoriesConfig {})
            .setCardSource(card).setRecords(listOf(profile)).setTerminalInfo(caKeys).setCallback(Callback { outcome.complete(it) })
            .build().openSession()
            .connect(TransactionRequestBuilder(config).setTransactionType(TransactionType.PURCHASE).setAmountAuthorised(hexToBytes(amount)).build())
        return outcome.get(10, TimeUnit.SECONDS) to card
    }

    private fun rsaKey() = KeyPairGenerator.getInstance("RSA").apply { initialize(RSAKeyGenParameterSpec(1024, RSAKeyGenParameterSpec.F4)) }
        .generateKeyPair().private as RSAPrivateCrtKey

    private fun modulus(key: RSAPrivateCrtKey) = toHexString(key.modulus.toByteArray().takeLast(128).toByteArray())

    /** Header and data with their SHA-1 hash over (header less its first byte + extra) and BC, signed with the key. */
    private fun sign(key: RSAPrivateCrtKey, header: String, extra: String): String {
        val hash = MessageDigest.getInstance("SHA-1").digest(hexToBytes(header.substring(2) + extra))
        val message = BigInteger(1, hexToBytes(header) + hash + hexToBytes("BC"))
        return toHexString(message.modPow(key.privateExponent, key.modulus).toByteArray().let { ByteArray(128 - it.size.coerceAtMost(128)) + it.takeLast(128) })
    }

    private fun tlv(tag: String, value: String) = Tlv(tag, hexToBytes(value)).toHexString()
}
