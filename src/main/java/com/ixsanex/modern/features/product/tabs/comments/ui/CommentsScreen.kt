/*
 * Shows the comments for one product or post and lets the user post a new comment or a reply. On
 * entry it asks the component's remote product view model for the comments, and each non-empty
 * text placed in submitComment starts a submission carrying the user's first name, email and the
 * current reply parent id. Both view model flows are read back as Loadable states on every
 * composition. A loading comments state shows only the spinner, a successful submission triggers a
 * refetch and a snackbar, and an unauthorized fetch error switches to the empty view.
 */
package com.ixsanex.modern.features.product.tabs.comments.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.common.component.MlmSnackbar
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.product.networking.model.CommentsModel
import com.ixsanex.modern.features.product.networking.model.SendCommentInputs
import com.ixsanex.modern.features.product.tabs.comments.CommentsComponent
import dev.icerock.moko.resources.compose.stringResource
import io.ktor.client.plugins.ClientRequestException
import io.ktor.http.HttpStatusCode

@Composable
fun CommentScreen(component: CommentsComponent, productOrPostId: Int) {
    val commentsModel = CommentsModel()
    val isLoading = remember { mutableStateOf(true) }
    val isCommenting = remember { mutableStateOf(false) }
    val emptyComment = remember { mutableStateOf(false) }
    val submitComment = remember { mutableStateOf("") }
    val replyCommentId = remember { mutableStateOf("") }
    val isUserLogged = component.profileViewModel.isUserLoggedIn()
    val userData = component.profileViewModel.getUserData()
    // Keyed on a constant, so the fetch runs once when the screen enters composition and not again
    // on recomposition.
    LaunchedEffect(true) {
        component.remoteProductViewModel.productComments(productOrPostId)
    }
    // Keyed on the text itself, so the effect restarts only when the text changes; an empty value,
    // as at start, sends nothing.
    LaunchedEffect(submitComment.value) {
        if (submitComment.value.isNotEmpty()) {
            component.remoteProductViewModel.submitComment(
                SendCommentInputs(
                    postId = productOrPostId,
                    name = userData.fName,
                    email = userData.email,
                    comment = submitComment.value,
                    parentId = replyCommentId.value
                )
            )
        }
    }
    val commentSubmitState =
        component.remoteProductViewModel.stateSubmitComment.collectAsState().value
    // Recomputed on every composition from the submit state, so it is true only while a submission
    // is in flight.
    isCommenting.value = commentSubmitState == Loadable.Loading
    // A Success refetches the comments once and is cleared at once, so the success snackbar is
    // kept up by its own flag until it dismisses itself.
    val commentSubmitted = remember { mutableStateOf(false) }
    if (commentSubmitState is Loadable.Success<*>) {
        commentSubmitted.value = true
        component.remoteProductViewModel.productComments(productOrPostId)
        component.remoteProductViewModel.clearStates()
    }
    if (commentSubmitted.value) {
        MlmSnackbar(stringResource(SharedRes.strings.your_comment_has_successfully_submitted), false) {
            commentSubmitted.value = false
        }
    }
    val state = component.remoteProductViewModel.productComments.collectAsState().value
    isLoading.value = state == Loadable.Loading
    // Loading, Error and any other non-Success state fall back to a freshly built CommentsModel.
    val data = (state as? Loadable.Success)?.data ?: commentsModel
    if (state is Loadable.Error) {
        val error = state.throwable
        // An unauthorized response shows the empty comments view
        if (error is ClientRequestException) {
            // Compares numeric status codes, so only a 401 sets the flag; other errors leave it as
            // it was.
            if (error.response.status.value == HttpStatusCode.Unauthorized.value) {
                emptyComment.value = true
            }
        }
    }
    Column(
        modifier = Modifier.padding(top = 34.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        when {
            (isLoading.value) -> {
                CircularProgress()
            }

            else -> {
                // A null item list also counts as empty, which covers a successful response
                // without items.
                if (emptyComment.value || data.data.items == null) {
                    EmptyComments()
                } else {
                    CommentsElement(isUserLogged, data, isCommenting.value) { comment, parentId ->
                        submitComment.value = comment
                        // Both states change in the same event, so the effect reads this parent
                        // id. It starts empty, and NewComment empties it again for a top-level comment.
                        replyCommentId.value = parentId
                    }
                }
                // Shown below the list or the empty view whenever loading is over. The parent id
                // is cleared before the text is set, so the submission that the text change starts
                // goes out as a top-level comment.
                NewComment(isCommenting.value, isUserLogged) { comment ->
                    replyCommentId.value = ""
                    submitComment.value = comment
                }
            }
        }
    }
}

/**
 * Centers a small accent-colored indicator across the full width; it takes the place of the list
 * while comments load.
 */
@Composable
fun CircularProgress() {
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(
            modifier = Modifier
                .size(20.dp)
                .padding(top = 80.dp),
            color = AppInfoManager.accentColor
        )
    }
}
