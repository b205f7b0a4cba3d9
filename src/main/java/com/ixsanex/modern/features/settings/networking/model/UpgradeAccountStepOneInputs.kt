/*
 * Carries the inputs for the first account-upgrade step as one serializable value, with every
 * field a String except the integer role.
 */
package com.ixsanex.modern.features.settings.networking.model

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization still encodes private constructor properties, so every field reaches the
 * serialized form even though none has a public getter.
 */
@Serializable
data class UpgradeAccountStepOneInputs(
    private val fname : String,
    private val lname : String,
    private val gender : String,
    private val melli: String,
    private val address : String,
    private val phone : String,
    private val postal : String,
    private val role : Int,
    private val birth : String
)
