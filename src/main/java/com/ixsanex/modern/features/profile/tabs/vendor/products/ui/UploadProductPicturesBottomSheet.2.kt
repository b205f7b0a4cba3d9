package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap

// Small read and write helpers for the Compose state holders used by the bottom sheet.

private fun readBooleanState1(state: MutableState<Boolean>): Boolean = state.value

/**
 * Writing value invalidates every composable that read this state, so those scopes recompose on
 * the next frame.
 */
internal fun writeBooleanState2(state: MutableState<Boolean>, value: Boolean) { state.value = value }

/**
 * Reading value inside a composable subscribes that scope to later writes. Reading outside
 * composition only returns the current value.
 */
internal fun readIntState4(state: MutableState<Int>): Int = state.value

internal fun writeIntState5(state: MutableState<Int>, value: Int) { state.value = value }

/**
 * Null means no bytes are held. The stored array is returned as is, so the caller shares it with
 * the state.
 */
internal fun readByteArrayState7(state: MutableState<ByteArray?>): ByteArray? = state.value

/**
 * Whether a write counts as a change depends on the state's mutation policy. Under the default
 * structural policy arrays compare by reference, so a new array with equal bytes still triggers
 * recomposition, while changing the stored array in place does not.
 */
internal fun writeByteArrayState8(state: MutableState<ByteArray?>, value: ByteArray?) { state.value = value }

internal fun readByteArrayState10(state: MutableState<ByteArray?>): ByteArray? = state.value

internal fun writeByteArrayState11(state: MutableState<ByteArray?>, value: ByteArray?) { state.value = value }

internal fun readByteArrayState13(state: MutableState<ByteArray?>): ByteArray? = state.value

internal fun writeByteArrayState14(state: MutableState<ByteArray?>, value: ByteArray?) { state.value = value }

internal fun readByteArrayState16(state: MutableState<ByteArray?>): ByteArray? = state.value

internal fun writeByteArrayState17(state: MutableState<ByteArray?>, value: ByteArray?) { state.value = value }

private fun readImageBitmapState19(state: MutableState<ImageBitmap?>): ImageBitmap? = state.value

/**
 * Passing null clears the held bitmap; readers see that on their next recomposition.
 */
internal fun writeImageBitmapState20(state: MutableState<ImageBitmap?>, value: ImageBitmap?) { state.value = value }

private fun readImageBitmapState22(state: MutableState<ImageBitmap?>): ImageBitmap? = state.value

internal fun writeImageBitmapState23(state: MutableState<ImageBitmap?>, value: ImageBitmap?) { state.value = value }

private fun readImageBitmapState25(state: MutableState<ImageBitmap?>): ImageBitmap? = state.value

internal fun writeImageBitmapState26(state: MutableState<ImageBitmap?>, value: ImageBitmap?) { state.value = value }

private fun readImageBitmapState28(state: MutableState<ImageBitmap?>): ImageBitmap? = state.value

internal fun writeImageBitmapState29(state: MutableState<ImageBitmap?>, value: ImageBitmap?) { state.value = value }

internal fun readStringState31(state: MutableState<String?>): String? = state.value

internal fun writeStringState32(state: MutableState<String?>, value: String?) { state.value = value }

internal fun readStringState34(state: MutableState<String?>): String? = state.value

internal fun writeStringState35(state: MutableState<String?>, value: String?) { state.value = value }

internal fun readStringState37(state: MutableState<String?>): String? = state.value

internal fun writeStringState38(state: MutableState<String?>, value: String?) { state.value = value }

internal fun readStringState40(state: MutableState<String?>): String? = state.value

internal fun writeStringState41(state: MutableState<String?>, value: String?) { state.value = value }

internal fun readStringState43(state: MutableState<String?>): String? = state.value

internal fun writeStringState44(state: MutableState<String?>, value: String?) { state.value = value }

private fun readBooleanState46(state: MutableState<Boolean>): Boolean = state.value

private fun writeBooleanState47(state: MutableState<Boolean>, value: Boolean) { state.value = value }

private fun readBooleanState49(state: MutableState<Boolean>): Boolean = state.value

internal fun writeBooleanState50(state: MutableState<Boolean>, value: Boolean) { state.value = value }

private fun readBooleanState52(state: MutableState<Boolean>): Boolean = state.value

internal fun writeBooleanState53(state: MutableState<Boolean>, value: Boolean) { state.value = value }

private fun readBooleanState55(state: MutableState<Boolean>): Boolean = state.value

private fun writeBooleanState56(state: MutableState<Boolean>, value: Boolean) { state.value = value }
