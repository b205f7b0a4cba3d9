/*
 * Declares one operation for sharing a URL under a title, implemented by AndroidShareService.
 */
package com.ixsanex.modern.resources

interface ShareService {
    fun share(title: String, url: String)
}
