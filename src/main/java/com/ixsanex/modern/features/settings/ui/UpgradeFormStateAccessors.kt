/*
 * Reads and writes the upgrade form's state holders through one named function per field, so a
 * callback can update or read a field with a plain call.
 */
package com.ixsanex.modern.features.settings.ui

import androidx.compose.runtime.MutableState

/**
 * Get/set accessors of the upgrade form's states, used by the setter, lambda and click leftovers.
 */
internal fun setFname(state: MutableState<String>, value: String) { state.value = value }
/**
 * Every setter is a single assignment with no trimming, format check or length limit, so whatever
 * the field passes is stored unchanged.
 */
internal fun setLastName(state: MutableState<String>, value: String) { state.value = value }
internal fun setDateOfBirth(state: MutableState<String>, value: String) { state.value = value }
internal fun setIdCode(state: MutableState<String>, value: String) { state.value = value }
internal fun setPhoneNumber(state: MutableState<String>, value: String) { state.value = value }
internal fun setPostalCode(state: MutableState<String>, value: String) { state.value = value }
internal fun setAddress(state: MutableState<String>, value: String) { state.value = value }
/**
 * Gender is held as an Int, and nothing here limits its range.
 */
internal fun setSelectedGender(state: MutableState<Int>, value: Int) { state.value = value }
/**
 * Only callers decide when this flag becomes true or false.
 */
internal fun setIsAttachedFile(state: MutableState<Boolean>, value: Boolean) { state.value = value }

/**
 * Getters return the value at call time. A read during composition makes the reader recompose when
 * that value changes.
 */
internal fun getFname(state: MutableState<String>): String = state.value
/**
 * getLname is the reading side of setLastName; both only touch the holder they are given.
 */
internal fun getLname(state: MutableState<String>): String = state.value
internal fun getDateOfBirth(state: MutableState<String>): String = state.value
internal fun getIdCode(state: MutableState<String>): String = state.value
internal fun getPhoneNumber(state: MutableState<String>): String = state.value
internal fun getPostalCode(state: MutableState<String>): String = state.value
internal fun getAddress(state: MutableState<String>): String = state.value
internal fun getSelectedGender(state: MutableState<Int>): Int = state.value
/**
 * The two file URL holders are only read in these accessors; no setter for them is defined here.
 */
internal fun getUrlOfIdCardFile(state: MutableState<String>): String = state.value
internal fun getUrlOfShenFile(state: MutableState<String>): String = state.value
