/*
 * Gathers two inputs from processing data: the bytes of the read records, and the interchange
 * profile value, which is kept only under one condition. The secondary constructor takes records,
 * the tag list and the profile TLV content from ProcessingData. Both results are built once, on
 * first access, and cached.
 */
package com.sdk.oda

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import com.s.buffer.ByteArrayBuilder
import com.sdk.records.SfiRecords
import com.sdk.util.HexUtils
import com.sdk.util.LazyUtils

/**
 * Collects the record data and the interchange profile from processing data
 */
class AuthenticationData private constructor(
		internal val records: List<SfiRecords>,
		internal val tlv: Tlv?,
		internal val interchangeProfile: ByteArray?
) {

	/**
	 * Records whose sfi falls in 1..10 add their TLV bytes unchanged.
	 */
	internal val tagRange: IntRange = 1..10
	/**
	 * Records whose sfi falls in 11..30 are wrapped; any sfi outside both ranges adds nothing.
	 */
	internal val secondaryRange: IntRange = 11..30

	/**
	 * If the profile tag is not found, findTlv yields null and interchangeProfile stays null.
	 */
	constructor(data: ProcessingData): this(
			records = data.readRecords,
			tlv = data.tagList,
			interchangeProfile = data.findTlv(EmvTag.APPLICATION_INTERCHANGE_PROFILE.tag())?.content
	)

	private val dataBlock = LazyUtils.create {
		val result = ByteArrayBuilder()
		records.filter { it.location.recordCount > 0 }.forEach { record ->
			val recordCount = record.location.recordCount
			// Requires entries to hold at least recordCount items, otherwise indexing throws. For
			// example, sfi 2 with 3 records appends three raw TLVs.
			for (rec in 0 until recordCount) {
				val tagId = record.location.sfi
				val field = record.entries[rec].tlv().toByteArray()

				result.append(
						// records of the secondary range are wrapped in a record template, others are dropped
						when (tagId) {
							in tagRange -> field
							in secondaryRange -> Tlv(
									EmvTag.READ_RECORD_RESPONSE_MESSAGE_TEMPLATE.tag(),
									field).toByteArray()
							else -> byteArrayOf()
						}
				)
			}
		}

		result.build()
	}

	fun recordData(): ByteArray = dataBlock.value

	private val profileData = LazyUtils.create {
		// Yields the profile only when the tag list's content equals the bytes of the profile tag
		// itself; a null tlv or any other content gives null.
		val content = tlv?.content
		if (content != null &&
				content.contentEquals(HexUtils.toBytes(EmvTag.APPLICATION_INTERCHANGE_PROFILE.tag()))) {
			interchangeProfile
		} else {
			null
		}
	}

	fun interchangeProfileData(): ByteArray? = profileData.value
}
