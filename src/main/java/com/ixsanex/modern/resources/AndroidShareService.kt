/*
 * Shares a title and link through the system chooser, with title and URL on two lines of the text
 * extra; NEW_TASK is set because the chooser is started from AppContext rather than from an
 * activity.
 */
package com.ixsanex.modern.resources

import android.content.Intent

/** Shares a link through Android's share sheet. */
class AndroidShareService : ShareService {
    override fun share(title: String, url: String) {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, "$title\n$url")
        val chooser = Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContext.get().startActivity(chooser)
    }
}
