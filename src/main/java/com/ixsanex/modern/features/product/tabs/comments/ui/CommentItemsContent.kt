/*
 * Renders one row of a lazy comment list by index. A comment whose parent is the string "0" is
 * drawn as a top-level item and any other as a reply; both get the login flag, sending state and
 * send callback.
 */
package com.ixsanex.modern.features.product.tabs.comments.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ixsanex.modern.features.product.networking.model.CommentsModel

/**
 * Implements a composable (LazyItemScope, Int) function, so an instance can be passed directly as
 * indexed item content.
 */
internal class CommentItemsContent(private val sortedComments: ArrayList<CommentsModel.Data.Item>, private val isUserLoggedIn: Boolean, private val isSendingComment: Boolean, private val onSend: (String, String) -> Unit): @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(items: LazyItemScope, i: Int) {
        // i must lie within sortedComments or the lookup throws. The parent is compared as text,
        // so a parent of "12" picks the reply layout.
        if (sortedComments[i].parent == "0") {
            OriginalCommentItem(isUserLoggedIn, sortedComments[i], isSendingComment, onSend)
        } else {
            ReplayCommentItem(isUserLoggedIn, sortedComments[i], isSendingComment, onSend)
        }
    }
}
