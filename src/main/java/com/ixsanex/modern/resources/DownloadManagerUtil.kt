/*
 * Queues a file download with DownloadManager, which shows a notification while it runs and after
 * it completes, and saves the file into the public Downloads folder.
 */
package com.ixsanex.modern.resources

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment

/** Downloads through Android's DownloadManager into the public Downloads folder. */
object DownloadManagerUtil {
    /** Queues the download of [url] under [title]; returns the DownloadManager's id. */
    fun download(url: String, title: String): Long {
        val uri = Uri.parse(url)
        // The file is named after the URL's last path segment, so a URL ending in
        // /files/report.pdf saves report.pdf; the title is used when the URL has no path.
        val request = DownloadManager.Request(uri)
            .setTitle(title)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                uri.lastPathSegment ?: title
            )
        val manager = AppContext.get().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        return manager.enqueue(request)
    }
}
