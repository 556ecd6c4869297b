/*
 * Checks a certificate held in the config by recovering it through modular exponentiation with the
 * configured modulus and exponent, then testing the recovered fields. The recovered certificate is
 * built once, lazily, and every check reads that cached value. The checks cover size, the
 * configured validator, PAN match, expiry and the algorithm byte. isRecovered feeds the
 * certificate fields, trailer, suffix and caller data through two methods resolved at runtime, and
 * compares the output with the certificate's hashResult. The companion's decode produces the class
 * and method names for those calls, and trimPadding strips trailing F digits from a PAN.
 */
package com.sdk.oda

import android.graphics.Color
import android.media.AudioTrack
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.s.buffer.ByteArrayBuilder
import com.s.ck.OdaKeyRetrievalConfig
import com.sdk.certificate.RecoveredCertificate
import com.sdk.decoding.DecodeCursor
import com.sdk.layout.CertificateLayout
import com.sdk.reflection.MethodCache
import com.sdk.util.ByteUtils
import com.sdk.util.DateUtils
import com.sdk.util.HexUtils
import com.sdk.util.LazyUtils
import com.sdk.validation.CertificateValidator
import java.lang.reflect.Method
import java.math.BigInteger
import java.nio.charset.Charset
import java.util.Calendar

class OdaKeyRetrieval(config: OdaKeyRetrievalConfig) {

	/**
	 * A null certificate content becomes an empty array, so hasProperSize then returns false.
	 */
	@JvmField
	val base: ByteArray = config.certificate.content ?: byteArrayOf()
	private val exponent: ByteArray = config.exponent.content ?: byteArrayOf()
	@JvmField
	val suffix: ByteArray = config.suffix.content ?: byteArrayOf()
	@JvmField
	val trailer: ByteArray = config.trailer.content ?: byteArrayOf()
	@JvmField
	val panBytes: ByteArray = config.panData
	@JvmField
	val modulus: ByteArray = config.modulus
	/**
	 * The value read from config.panLength is handed to RecoveredCertificate as its third
	 * argument.
	 */
	private val hashAlgorithm: Int = config.panLength
	private val validator: CertificateValidator = config.validator

	/**
	 * Written only by checkPan, as a side effect; it is 0 before the first call.
	 */
	private var panDigitCount = 0

	/**
	 * Computed on the first certificate() call; later calls reuse the same RecoveredCertificate.
	 */
	private val recoveredBlock = LazyUtils.create { recoverCertificate() }

	private val concatenated = LazyUtils.create { concatenateTrailer() }

	/**
	 * Stays null until isRecovered runs, and is then set whether or not the comparison matches.
	 */
	@JvmField
	var recoveredData: ByteArray? = null

	fun resultData() = recoveredData

	/**
	 * Verifies certificate
	 * 1. certificate is not empty and has the proper size
	 */
	fun hasProperSize(): Boolean = base.isNotEmpty() && base.size == modulus.size

	/**
	 * Performs RSA-decoding, with `modulus` and `exponent`
	 * of raw byte representation. A leading zero byte is dropped;
	 * on a number format error the recovered data is empty
	 */
	fun recoverCertificate(): RecoveredCertificate {
		val recoveredData = try {
			// The signum 1 constructor reads each array as an unsigned big-endian magnitude.
			val modulusNum = BigInteger(1, modulus)
			val exponentNum = BigInteger(1, exponent)
			val certNumber = BigInteger(1, base)
			val resultData = certNumber.modPow(exponentNum, modulusNum).toByteArray()
			// BigInteger.toByteArray prepends a 0x00 sign byte when the top bit is set, so 80 01
			// comes back as 00 80 01 and is trimmed back to 80 01.
			if (resultData[0].toInt() == 0) resultData.copyOfRange(1, resultData.size) else resultData
		} catch (e: NumberFormatException) {
			byteArrayOf()
		}
		return RecoveredCertificate(recoveredData, CertificateLayout(), hashAlgorithm)
	}

	/**
	 * Validates the recovered certificate with the configured validator
	 */
	val isValid: Boolean get() = validator.validate(certificate())

	/**
	 * Concatenates the certificate payload with the trailer
	 */
	fun concatenateTrailer(): ByteArray = certificate().payload + trailer

	/**
	 * Runs the certificate fields, the trailer, the suffix and `data` through a
	 * reflectively resolved method and compares the result with the value
	 * stored in the certificate
	 */
	fun isRecovered(data: ByteArray): Boolean {
		// The first call resolves a class and a static method taking a String by their decoded
		// names. Its return value becomes the receiver for the second call.
		val target = try {
			val args = arrayOf<Any?>("")
			val classIndex = TextUtils.lastIndexOf("", '0', 0) + 128
			val className = arrayOfNulls<Any>(1)
			decode(null, "", classIndex, null, className)
			val type = Class.forName(className[0] as String)
			val methodIndex = 127 - TextUtils.getCapsMode("", 0, 0)
			val methodName = arrayOfNulls<Any>(1)
			decode(null, "", methodIndex, null, methodName)
			type.getMethod(methodName[0] as String, String::class.java).invoke(null, *args)
		} catch (e: Throwable) {
			// Unwraps the InvocationTargetException so the caller sees the underlying exception.
			throw e.cause ?: e
		}
		// The fields are appended in certificate order, followed by trailer, suffix and then data.
		// The result is compared byte for byte with hashResult.
		val input = ByteArrayBuilder().append(certificate().format).append(certificate().pan)
			.append(certificate().expirationDate).append(certificate().serialNumber)
			.append(certificate().hashAlgorithmIndicator).append(certificate().publicKeyAlgorithm)
			.append(certificate().publicKeyLength).append(certificate().exponentLength)
			.append(certificate().publicKey).append(trailer).append(suffix)
			.build() + data
		// The second call invokes a method on target that takes and returns a ByteArray.
		val result = try {
			val args = arrayOf<Any?>(input)
			val classIndex = TextUtils.indexOf("", "") + 127
			val className = arrayOfNulls<Any>(1)
			decode(null, "", classIndex, null, className)
			val type = Class.forName(className[0] as String)
			val methodIndex = 127 - Color.argb(0, 0, 0, 0)
			val methodName = arrayOfNulls<Any>(1)
			decode(null, "", methodIndex, null, methodName)
			type.getMethod(methodName[0] as String, ByteArray::class.java).invoke(target, *args) as ByteArray
		} catch (e: Throwable) {
			throw e.cause ?: e
		}
		recoveredData = result
		return certificate().hashResult.contentEquals(recoveredData)
	}


	/**
	 * This method determines if the PAN located in the certificate
	 * matches the configured PAN bytes
	 */
	fun checkPan(): Boolean {
		// The PAN is turned into hex text, so each nibble becomes one character and F nibbles can
		// be counted.
		val panFromCard = ByteUtils.toHexString(certificate().pan)
		val panFromCertificate = HexUtils.toBytes(panFromCard)
		val numberOfF = panFromCard.count { it.equals('F', true) }
		val panLength = panFromCard.length

		// Padded PANs are accepted only as 20 hex digits with 1 to 20 F digits, or 8 hex digits
		// with 1 to 5.
		return if ((numberOfF in 1..20 && panLength == 20) || (numberOfF in 1..5 && panLength == 8)) {
			val panBytes = panFromCard.replace(
				oldValue = "",
				newValue = "",
				ignoreCase = true
			).also { panDigitCount = it.length }
			// The padded digits lose their trailing F digits before being compared with the first
			// panDigitCount positions of panBytes.
			comparePartialPan(
				trimPadding(HexUtils.toBytes(if (panDigitCount % 2 != 0) panBytes + "" else panBytes)),
				panDigitCount
			)
		} else if (numberOfF == 0) {
			panDigitCount = panFromCard.length
			val panFromDcert = this.panBytes.copyOfRange(0, minOf(panDigitCount, this.panBytes.size))
			val packedPan = ByteUtils.pack(panFromCertificate)
			val isEqual =
				panDigitCount <= this.panBytes.size && packedPan.contentEquals(panFromDcert)
			isEqual
		} else {
			// Any other mix of F digits is rejected; for example, 16 hex digits containing one F
			// give false.
			false
		}
	}

	/**
	 * Creates partial PAN and compares it to digits taken from certificate.
	 */
	private fun comparePartialPan(panFromCertificate: ByteArray, cardPanLength: Int): Boolean {
		// copyOfRange throws if the requested length exceeds panBytes, and the catch below then
		// makes the result false.
		try {
			val panToCompare = if (cardPanLength % 2 != 0) {
				val substring = if (cardPanLength == 19) {
					// for length 19 exactly that many bytes are taken
					ByteUtils.toHexString(panBytes.copyOfRange(0, cardPanLength)) + ""
				} else {
					// for other odd lengths one more byte is taken and its
					// two hex digits are dropped again
					ByteUtils.toHexString(panBytes.copyOfRange(0, cardPanLength + 1)).dropLast(2) + ""
				}
				HexUtils.toBytes(substring)
			} else {
				panBytes.copyOfRange(0, cardPanLength)
			}

			val isEqual =
				cardPanLength <= panBytes.size && panFromCertificate.contentEquals(panToCompare)
			return isEqual
		} catch (e: Exception) {
		}
		return false
	}

	/**
	 * Check if certificate is not expired
	 */
	val isNotExpired: Boolean
		get() {
			// [month(2 numbers), year(2 numbers)]
			val certificateExpirationDate = certificate().expirationDate
			// Each byte's hex text is read as a decimal number, so byte 0x12 gives 12. A nibble
			// above 9 makes toInt throw.
			val certMonth = HexUtils.toHex(certificateExpirationDate[0]).toInt()
			val certYear = HexUtils.toHex(certificateExpirationDate[1]).toInt()

			val currentDate = DateUtils.expiryDate(Calendar.getInstance(), certMonth, certYear)
			// True while the calendar built from the certificate's month and year lies after the
			// current time.
			val isExpired = currentDate.after(Calendar.getInstance())
			return isExpired
		}

	/**
	 * Check if the first byte of the certificate's algorithm field is 1
	 */
	val isSupported: Boolean get() = 1 == certificate().publicKeyAlgorithm.first().toInt()

	/**
	 * List of all byte arrays from recovered certificate
	 */
	val toByteArrays: Array<out ByteArray>
		get() = certificate().run {
			// These are the same nine fields, in the same order, that start the input built in
			// isRecovered.
			arrayOf(
				format, pan, expirationDate, serialNumber, hashAlgorithmIndicator, publicKeyAlgorithm,
				publicKeyLength, exponentLength, publicKey
			)
		}

	/**
	 * The payload plus trailer is built once, on first access.
	 */
	fun concatenatedData(): ByteArray = concatenated.value

	fun certificate(): RecoveredCertificate = recoveredBlock.value

	/**
	 * Static functions for the class
	 */
	companion object {

		/**
		 * The character table that decode reads. Each call maps every entry through a resolved
		 * method into a local copy and leaves this field unchanged.
		 */
		private var byteArray: CharArray? = charArrayOf()
		/**
		 * Passed through a resolved method; decode subtracts the resulting int from every table
		 * character it looks up.
		 */
		private var globalKey = 1485327763
		/**
		 * Together with byteValue this selects the input that decode reads. With both true, the
		 * bytes argument is used.
		 */
		private var charValue = true
		private var byteValue = true

		/**
		 * Decodes an obfuscated string and stores it in out[0]
		 */
		private fun decode(chars: String?, bytes: String?, offset: Int, ints: IntArray?, out: Array<Any?>) {
			// The bytes branch uses this array and dereferences it with !!, so it must not be null
			// when byteValue is true.
			val bs = bytes?.toByteArray(Charset.forName(""))
			val cs = chars?.toCharArray()
			val cursor = DecodeCursor()
			var table = byteArray
			if (table != null) {
				val length = table.size
				val decoded = CharArray(length)
				for (i in 0 until length) {
					val c = table[i]
					val charValue = try {
						val args = arrayOf<Any?>(c.code)
						// Methods are looked up in MethodCache by id and resolved only on a miss.
						var method = MethodCache.get(-578057580)
						if (method == null) {
							val id = 708 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
							val minVolume = AudioTrack.getMinVolume()
							method = MethodCache.resolve(
								id,
								(if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 21,
								(44608 - TextUtils.indexOf("", "", 0, 0)).toChar(), 847364915, false, "",
								arrayOf<Class<*>>(Int::class.java)
							)
						}
						(method as Method).invoke(null, *args) as Char
					} catch (e: Throwable) {
						throw e.cause ?: e
					}
					decoded[i] = charValue
				}
				table = decoded
			}
			val key = globalKey
			val intValue = try {
				val args = arrayOf<Any?>(key)
				val method = MethodCache.get(619185043) ?: MethodCache.resolve(
					6949 - KeyEvent.getModifierMetaStateMask().toByte(),
					(ViewConfiguration.getScrollBarSize() shr 8) + 48,
					(ViewConfiguration.getJumpTapTimeout() shr 16).toChar(), -874362316, false, "",
					arrayOf<Class<*>>(Int::class.java)
				)
				(method as Method).invoke(null, *args) as Int
			} catch (e: Throwable) {
				throw e.cause ?: e
			}
			// The output is filled in reverse: position i reads input element length-1-i, shifted
			// by offset, as an index into the table.
			if (byteValue) {
				cursor.length = bs!!.size
				val decoded = CharArray(cursor.length)
				cursor.index = 0
				while (cursor.index < cursor.length) {
					decoded[cursor.index] =
						(table!![bs[cursor.length - 1 - cursor.index] + offset].code - intValue).toChar()
					// This loop has no explicit increment; the invoked method, which receives the
					// cursor as both arguments, must advance cursor.index or the loop never ends.
					try {
						val args = arrayOfNulls<Any>(2)
						args[1] = cursor
						args[0] = cursor
						var method = MethodCache.get(815701853)
						if (method == null) {
							val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
							method = MethodCache.resolve(
								(if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 69438,
								KeyEvent.getModifierMetaStateMask().toByte() + 30,
								(ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(), -543893766,
								false, "", arrayOf<Class<*>>(Any::class.java, Any::class.java)
							)
						}
						(method as Method).invoke(null, *args)
					} catch (e: Throwable) {
						throw e.cause ?: e
					}
				}
				// The result goes into out[0] because decode returns Unit.
				out[0] = String(decoded)
				return
			}
			// Same reversed walk over the chars argument, except that offset is subtracted from
			// each char code.
			if (charValue) {
				cursor.length = cs!!.size
				val decoded = CharArray(cursor.length)
				cursor.index = 0
				while (cursor.index < cursor.length) {
					decoded[cursor.index] =
						(table!![cs[cursor.length - 1 - cursor.index].code - offset].code - intValue).toChar()
					try {
						val args = arrayOfNulls<Any>(2)
						args[1] = cursor
						args[0] = cursor
						var method = MethodCache.get(815701853)
						if (method == null) {
							val id = 69438 - View.resolveSize(0, 0)
							val size = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 29
							val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
							method = MethodCache.resolve(
								id, size,
								((if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 1).toChar(),
								-543893766, false, "", arrayOf<Class<*>>(Any::class.java, Any::class.java)
							)
						}
						(method as Method).invoke(null, *args)
					} catch (e: Throwable) {
						throw e.cause ?: e
					}
				}
				out[0] = String(decoded)
				return
			}
			// The int branch advances the cursor itself rather than through a resolved method.
			cursor.length = ints!!.size
			val decoded = CharArray(cursor.length)
			cursor.index = 0
			while (cursor.index < cursor.length) {
				decoded[cursor.index] =
					(table!![ints[cursor.length - 1 - cursor.index] - offset].code - intValue).toChar()
				cursor.index++
			}
			out[0] = String(decoded)
		}

		/**
		 * Strips trailing F or f hex digits, so 1234FF becomes 1234; an all-F input becomes empty
		 * before packing.
		 */
		private fun trimPadding(bs: ByteArray): ByteArray {
			var sb: CharSequence = ByteUtils.toHexString(bs)
			run loop@{
				var i = sb.length
				while (--i >= 0) {
					val b = sb[i]
					if (b != 'F' && b != 'f') {
						// The end index i + 1 keeps the last non-F digit.
						sb = sb.subSequence(startIndex = 0, endIndex = i + 1)
						return@loop
					}
				}
				sb = ""
			}
			return ByteUtils.pack(HexUtils.toBytes(sb.toString()))
		}

	}
}
