/*
 * Takes a (ByteArray?) -> Unit callback, the same shape IdCardSelectedLambda expects, and starts
 * an upload through the view model.
 */
package com.ixsanex.modern.features.settings.ui

import com.ixsanex.modern.features.settings.viewmodel.SettingRemoteViewModel

private class IdCardUploadLambda(
    private val `$settingRemoteViewModel`: SettingRemoteViewModel
) : Function1<ByteArray?, Unit> {
    override operator fun invoke(bytes: ByteArray?) {
        // Null bytes are dropped, so no upload is sent.
        if (bytes != null) {
            `$settingRemoteViewModel`.uploadIdCardFile(bytes, "IdCard.jpg")
        }
    }
}
