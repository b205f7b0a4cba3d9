/*
 * A no-argument click callback that reads five shared Compose string states and either forwards
 * them to the upload callback or asks for the missing-pictures message. Only the poster, thumbnail
 * and primary picture URLs are checked before forwarding.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

internal class UploadPicturesClickHandler(
    private val onPicturesUploaded: (String, String, String, String, String) -> Unit,
    private val onDialogDismiss: () -> Unit,
    private val productPosterUrl: MutableState<String>,
    private val productThumbnailUrl: MutableState<String>,
    private val primaryPictureUrl: MutableState<String>,
    private val productPosterId: MutableState<String>,
    private val secondaryPictureUrl: MutableState<String>,
    private val showMessageUploadAllPictures: MutableState<Boolean>
) :
    Function0<Unit> {
    override fun invoke() {
        // The secondary picture URL and poster id are not checked here, so either may still be
        // empty when forwarded.
        if (getProductPosterUrl(productPosterUrl).length > 0 &&
            getProductThumbnailUrl(productThumbnailUrl).length > 0 &&
            getPrimaryPictureUrl(primaryPictureUrl).length > 0) {
            // Order is id, poster, thumbnail, primary, secondary; all are Strings, so a swapped
            // argument would not be caught by the compiler.
            onPicturesUploaded(
                getProductPosterId(productPosterId),
                getProductPosterUrl(productPosterUrl),
                getProductThumbnailUrl(productThumbnailUrl),
                getPrimaryPictureUrl(primaryPictureUrl),
                getSecondaryPictureUrl(secondaryPictureUrl)
            )
            // Runs only after onPicturesUploaded returns, and only on this success path.
            onDialogDismiss()
        } else {
            // If any required URL is empty, onPicturesUploaded and onDialogDismiss are both
            // skipped.
            setShowMessageUploadAllPictures(showMessageUploadAllPictures, true)
        }
    }
}
