/*
 * Puts plain text on the system clipboard through AppContext's clipboard service, using the text
 * itself as the clip's label.
 */
package com.ixsanex.modern.resources

import android.content.ClipData
import android.content.Context

/** The system clipboard. */
object ClipboardManager {
    fun copyToClipboard(text: String) {
        val clipboard = AppContext.get().getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
    }
}
