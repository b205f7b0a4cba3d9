package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap

// File-level helpers that read and write the Compose state values the upload bottom sheet
// keeps for its pictures, texts and flags.
private fun MutableState<Boolean>.readFirstFlag(): Boolean = value
/**
 * Infix lets callers write `flag writeFirstFlag true`. Each write replaces the state value, so
 * composables that read that state are recomposed.
 */
internal infix fun MutableState<Boolean>.writeFirstFlag(value: Boolean) { this.value = value }
internal fun MutableState<Int>.readIndex(): Int = value
internal infix fun MutableState<Int>.writeIndex(value: Int) { this.value = value }
/**
 * The ordinal in each name is not checked, so any MutableState<ByteArray?> is accepted and callers
 * must pair the right state with the right helper. Writing null clears the picture.
 */
internal fun MutableState<ByteArray?>.readFirstPictureBytes(): ByteArray? = value
/**
 * ByteArray equality is by reference. Under the default structural policy a new array always
 * counts as a change, while refilling the same array in place does not.
 */
internal infix fun MutableState<ByteArray?>.writeFirstPictureBytes(value: ByteArray?) { this.value = value }
internal fun MutableState<ByteArray?>.readSecondPictureBytes(): ByteArray? = value
internal infix fun MutableState<ByteArray?>.writeSecondPictureBytes(value: ByteArray?) { this.value = value }
internal fun MutableState<ByteArray?>.readThirdPictureBytes(): ByteArray? = value
internal infix fun MutableState<ByteArray?>.writeThirdPictureBytes(value: ByteArray?) { this.value = value }
internal fun MutableState<ByteArray?>.readFourthPictureBytes(): ByteArray? = value
internal infix fun MutableState<ByteArray?>.writeFourthPictureBytes(value: ByteArray?) { this.value = value }
/**
 * The bitmap readers are private, so code outside this file can only set bitmaps through these
 * helpers, not read them.
 */
private fun MutableState<ImageBitmap?>.readFirstPictureBitmap(): ImageBitmap? = value
internal infix fun MutableState<ImageBitmap?>.writeFirstPictureBitmap(value: ImageBitmap?) { this.value = value }
private fun MutableState<ImageBitmap?>.readSecondPictureBitmap(): ImageBitmap? = value
internal infix fun MutableState<ImageBitmap?>.writeSecondPictureBitmap(value: ImageBitmap?) { this.value = value }
private fun MutableState<ImageBitmap?>.readThirdPictureBitmap(): ImageBitmap? = value
internal infix fun MutableState<ImageBitmap?>.writeThirdPictureBitmap(value: ImageBitmap?) { this.value = value }
private fun MutableState<ImageBitmap?>.readFourthPictureBitmap(): ImageBitmap? = value
internal infix fun MutableState<ImageBitmap?>.writeFourthPictureBitmap(value: ImageBitmap?) { this.value = value }
internal fun MutableState<String>.readFirstText(): String = value
private infix fun MutableState<String>.writeFirstText(value: String) { this.value = value }
internal fun MutableState<String>.readSecondText(): String = value
private infix fun MutableState<String>.writeSecondText(value: String) { this.value = value }
internal fun MutableState<String>.readThirdText(): String = value
private infix fun MutableState<String>.writeThirdText(value: String) { this.value = value }
internal fun MutableState<String>.readFourthText(): String = value
private infix fun MutableState<String>.writeFourthText(value: String) { this.value = value }
internal fun MutableState<String>.readFifthText(): String = value
private infix fun MutableState<String>.writeFifthText(value: String) { this.value = value }
private fun MutableState<Boolean>.readSecondFlag(): Boolean = value
private infix fun MutableState<Boolean>.writeSecondFlag(value: Boolean) { this.value = value }
private fun MutableState<Boolean>.readThirdFlag(): Boolean = value
internal infix fun MutableState<Boolean>.writeThirdFlag(value: Boolean) { this.value = value }
private fun MutableState<Boolean>.readFourthFlag(): Boolean = value
internal infix fun MutableState<Boolean>.writeFourthFlag(value: Boolean) { this.value = value }
private fun MutableState<Boolean>.readFifthFlag(): Boolean = value
private infix fun MutableState<Boolean>.writeFifthFlag(value: Boolean) { this.value = value }
