/*
 * Converts a picked gallery image to bytes on the Default dispatcher. It then stores them in the
 * shared reference and marks a file as attached.
 */
package com.ixsanex.modern.features.profile.tabs.customer.tickets.ui

import androidx.compose.runtime.MutableState

import com.ixsanex.modern.resources.permission.SharedImage

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun handleGalleryPick(
    selectedAttachmentByteArray: Ref.ObjectRef<ByteArray>,
    image: SharedImage?,
    isAttachedFile: MutableState<Boolean>
) {
    val byteArray = withContext(Dispatchers.Default) {
        image?.toByteArray()
    }
    withContext(Dispatchers.Default) {
        image?.toImageBitmap()
    }
    // A null image or a null conversion result throws here, so the attached flag is left
    // unchanged.
    selectedAttachmentByteArray.element = byteArray!!
    isAttachedFile.value = true
}
