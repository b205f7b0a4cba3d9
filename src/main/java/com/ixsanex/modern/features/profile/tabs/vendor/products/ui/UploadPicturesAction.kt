/*
 * Confirm action for the picture dialog. When the poster, thumbnail and primary picture URLs are
 * all non-empty, it passes five values to onPicturesUploaded and then calls onDialogDismiss.
 * Otherwise it writes true to the upload-all-pictures message state.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

private class UploadPicturesAction(
    private val onPicturesUploaded: (String, String, String, String, String) -> Unit,
    private val onDialogDismiss: () -> Unit,
    private val productPosterUrlState: MutableState<String>,
    private val productThumbnailUrlState: MutableState<String>,
    private val primaryPictureUrlState: MutableState<String>,
    private val productPosterIdState: MutableState<String>,
    private val secondaryPictureUrlState: MutableState<String>,
    private val showMessageUploadAllPicturesState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The secondary picture is optional; the other three are required.
        if (
            readProductPosterUrl(productPosterUrlState).isNotEmpty() &&
            readProductThumbnailUrl(productThumbnailUrlState).isNotEmpty() &&
            readPrimaryPictureUrl(primaryPictureUrlState).isNotEmpty()
        ) {
            // The argument order is poster id, poster URL, thumbnail URL, primary URL and
            // secondary URL, and the secondary URL may be empty.
            onPicturesUploaded.invoke(
                readProductPosterId(productPosterIdState),
                readProductPosterUrl(productPosterUrlState),
                readProductThumbnailUrl(productThumbnailUrlState),
                readPrimaryPictureUrl(primaryPictureUrlState),
                readSecondaryPictureUrl(secondaryPictureUrlState)
            )
            // This runs only after onPicturesUploaded returns, so if that callback throws,
            // onDialogDismiss is never called.
            onDialogDismiss.invoke()
        } else {
            writeShowMessageUploadAllPictures(showMessageUploadAllPicturesState, true)
        }
    }
}
