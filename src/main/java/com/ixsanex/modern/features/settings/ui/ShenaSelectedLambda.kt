/*
 * Suspending handler that reads the held SharedImage into bytes, passes them to the callback, and
 * only then sets the attached flag through setIsAttachedFile.
 */
package com.ixsanex.modern.features.settings.ui

import androidx.compose.runtime.MutableState
import com.ixsanex.modern.resources.permission.SharedImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class ShenaSelectedLambda(
    private val `$onShenaSelected`: (ByteArray?) -> Unit,
    private val `$file`: SharedImage?,
    private val `$isAttachedFile$delegate`: MutableState<Boolean>
)  : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The read runs on Dispatchers.Default; when the file is null, toByteArray is never called
        // and null goes to the callback.
        val bytes = withContext(Dispatchers.Default) { `$file`?.toByteArray() }
        `$onShenaSelected`(bytes)
        setIsAttachedFile(`$isAttachedFile$delegate`, true)
    }
}
