/*
 * Starts an ACTION_VIEW intent for a URL from AppContext, hence the NEW_TASK flag, and exposes the
 * language that getAppLang() reports.
 */
package com.ixsanex.modern.resources

import android.content.Intent
import android.net.Uri

/** Opens [url] in the device's browser (or the app that handles it). */
fun openUrlInBrowser(url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    AppContext.get().startActivity(intent)
}

/** The app's language code ("fa", "en", ...), from the device locale. */
val appLang: String
    get() = getAppLang()
