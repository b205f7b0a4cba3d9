package com.ixsanex.modern.features.product.tabs.comments.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.ixsanex.modern.features.product.networking.model.CommentsModel
import kotlin.jvm.functions.Function4

internal class CommentItemsContent(private val sortedComments: ArrayList<CommentsModel.Data.Item>, private val isUserLoggedIn: Boolean, private val isSendingComment: Boolean, private val onSend: (String, String) -> Unit): Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(items: LazyItemScope, i: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // Bits 112 hold the change state of i. When the caller left them at 0, the composer is
        // asked: 32 means changed and 16 means the same.
        if ((changed and 112) == 0) {
            dirty = dirty or when {
                composer.changed(i) -> 32
                else -> 16
            }
        }
        // A skip happens only when the masked flags equal 144, which includes 16 (index
        // unchanged), and the composer permits skipping.
        if ((dirty and 721) == 144) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        if (isTraceInProgress()) {
            traceEventStart(-1253634490, dirty, -1, "com.ixsanex.modern.features.product.tabs.comments.ui.CommentsElement.<anonymous>.<anonymous> (CommentsElement.kt:278)")
        }
        // A parent of "0" marks a top-level comment, and any other value renders as a reply.
        if (sortedComments[i].parent == "0") {
            // Each branch uses its own group key, so when a row switches kind its slots are
            // replaced rather than reused.
            composer.startReplaceableGroup(-873915731)
            OriginalCommentItem(isUserLoggedIn, sortedComments[i], isSendingComment, onSend, composer, 64)
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(-873915457)
            ReplayCommentItem(isUserLoggedIn, sortedComments[i], isSendingComment, onSend, composer, 64)
            composer.endReplaceableGroup()
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
