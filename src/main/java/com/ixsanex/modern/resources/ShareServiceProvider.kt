/*
 * Supplies a ShareService, creating a new AndroidShareService on each read.
 */
package com.ixsanex.modern.resources

class ShareServiceProvider{
    val shareService: ShareService
        get() = AndroidShareService()
}
