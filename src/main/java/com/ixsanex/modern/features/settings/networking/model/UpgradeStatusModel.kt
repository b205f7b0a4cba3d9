/*
 * Serializable response model: an Int status plus a nested Data record, with defaults on every
 * property, so absent keys decode as empty strings or zero.
 */
package com.ixsanex.modern.features.settings.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpgradeStatusModel(
	val data: Data = Data(),
	val status: Int? = 0,
) {
	/**
	 * Data's status is a String, separate from the outer nullable Int status.
	 */
	@Serializable
	data class Data(
		val address: String = "",
		val birth: String = "",
		val fname: String = "",
		val gender: String = "",
		val lname: String = "",
		val melli: String = "",
		@SerialName("melli_file")
		val melliFile: String = "",
		val phone: String = "",
		val postal: String = "",
		val reject: String = "",
		@SerialName("shena_file")
		val shenaFile: String = "",
		val status: String = ""
	)
}
