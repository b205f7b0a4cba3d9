package com.ixsanex.modern.resources

actual class ShareServiceProvider{
    /**
     * Each read builds a new AndroidShareService; no instance is kept.
     */
    actual val shareService: ShareService
        get() = AndroidShareService()
}
