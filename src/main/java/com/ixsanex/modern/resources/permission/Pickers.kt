/*
 * Wraps the system image and document pickers. Each remember function registers an activity-result
 * launcher and returns a small manager whose launch() opens the picker. The picked content URI
 * comes back wrapped in SharedImage or SharedDocument, which read bytes, a bitmap or a name
 * through the ContentResolver only when asked; a cancelled pick gives null.
 */
package com.ixsanex.modern.resources.permission

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext

/** An image the user picked from the gallery. */
class SharedImage(private val context: Context, private val uri: Uri) {
    /**
     * Reads the whole stream into memory and closes it; the result is null when the resolver gives
     * no stream.
     */
    fun toByteArray(): ByteArray? = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }

    /**
     * Null when the bytes cannot be read or do not decode as an image.
     */
    fun toImageBitmap(): ImageBitmap? =
        toByteArray()?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }?.asImageBitmap()
}

/** A document the user picked. */
class SharedDocument(private val context: Context, private val uri: Uri) {
    fun toByteArray(): ByteArray? = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }

    /**
     * Uses the provider's DISPLAY_NAME from the first row, and falls back to the URI's last path
     * segment when there is no cursor, no row or a null name.
     */
    fun fileName(): String? =
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment
}

class GalleryManager(private val onLaunch: () -> Unit) {
    fun launch() = onLaunch()
}

class DocumentManager(private val onLaunch: () -> Unit) {
    fun launch() = onLaunch()
}

/** Opens the system image picker; the result (null when cancelled) goes to [onResult]. */
@Composable
fun rememberGalleryManager(onResult: (SharedImage?) -> Unit): GalleryManager {
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        onResult(uri?.let { SharedImage(context, it) })
    }
    // Keyed on the launcher, so the manager is rebuilt only when the launcher instance changes.
    return remember(launcher) { GalleryManager { launcher.launch("image/*") } }
}

/** Opens the system document picker; the result (null when cancelled) goes to [onResult]. */
@Composable
fun rememberDocumentManager(onResult: (SharedDocument?) -> Unit): DocumentManager {
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        onResult(uri?.let { SharedDocument(context, it) })
    }
    return remember(launcher) { DocumentManager { launcher.launch(arrayOf("*/*")) } }
}
