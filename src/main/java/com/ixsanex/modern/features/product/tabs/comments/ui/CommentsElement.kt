/*
 * Renders a product's comment thread as a fixed-height scrolling list, with a reply box that can
 * be opened under each comment. CommentsElement flattens the item list with sortComments so that
 * every comment comes right before its replies. It then draws each entry with OriginalCommentItem
 * or ReplayCommentItem. Each item keeps its own showReplay flag, and tapping the reply label
 * reveals a ReplayElement. That element holds the draft text and calls the shared onSend callback
 * with the text and that comment's id. isSendingComment is passed down unchanged to every open
 * reply box, so while a send is running each open box shows progress in place of its button.
 */
package com.ixsanex.modern.features.product.tabs.comments.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.features.product.networking.model.CommentsModel
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource

import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource

/**
 * Draws a top-level comment as avatar, name, text and a reply label, with the reply box below once
 * requested. showReplay lives in this item's composition only: nothing here sets it back to false,
 * but the value is lost if the lazy list disposes the item.
 */
@Composable
fun OriginalCommentItem(
    isUserLoggedIn: Boolean,
    commentsModel: CommentsModel.Data.Item,
    isSendingComment: Boolean,
    onSend: (String, String) -> Unit
) {
    var showReplay by remember {
        mutableStateOf(false)
    }

    Column(
        modifier = Modifier.padding(start= 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Box (
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
            ) {
                // The global icon is drawn both while the avatar URL loads and if loading fails,
                // so the 24dp circle shows an image in either case.
                KamelImage(
                    resource = asyncPainterResource(data = commentsModel.avatar.toString()),
                    contentDescription = "",
                    onLoading = {
                        Image(
                            painter = painterResource(SharedRes.images.global_icon),
                            contentDescription = "",
                        )
                    },
                    onFailure = {
                        Image(
                            painter = painterResource(SharedRes.images.global_icon),
                            contentDescription = "",
                        )
                    }
                )
            }

            // toString() is applied to the field, so a null name would appear as the literal text
            // "null"; the same holds for the comment text below.
            Text(
                text = commentsModel.name.toString(),
                modifier = Modifier.padding(start = 6.dp),
                color = AppColors().title6E6E6E,
                style = AppTypography().body12
            )
        }

        Text(
            text = commentsModel.comment.toString(),
            modifier = Modifier.padding(top = 8.dp, start = 6.dp),
            color = AppColors().black201F20,
            style = AppTypography().body12
        )

        // The clickable area spans the full row width, so a tap anywhere along it opens the reply
        // box; it only ever sets the flag to true.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, end = 8.dp)
                .align(Alignment.End)
                .clickable {
                    showReplay = true
                }
        ) {
            Text(
                text = stringResource(SharedRes.strings.replay),
                modifier = Modifier.padding(start = 6.dp),
                color = AppColors().title6E6E6E,
                style = AppTypography().body12
            )
        }

        // This comment's own id is passed as parentId, so a reply sent from here is attached under
        // this comment.
        if (showReplay) {
            ReplayElement(
                isUserLoggedIn = isUserLoggedIn,
                parentName = commentsModel.name.toString(),
                parentId = commentsModel.id.toString(),
                isSendingComment = isSendingComment,
                onSend = onSend
            )
        }
    }
}

/**
 * Draws a reply with the same parts and reply flow as OriginalCommentItem, but on a gray rounded
 * background and without the top gap above the comment text.
 */
@Composable
fun ReplayCommentItem(
    isUserLoggedIn: Boolean,
    commentsModel: CommentsModel.Data.Item,
    isSendingComment: Boolean,
    onSend: (String, String) -> Unit
) {
    var showReplay by remember {
        mutableStateOf(false)
    }

    // Modifier order matters here: the background is applied after the padding, so the 16dp start
    // and bottom padding stay outside the gray area. The clip comes first and rounds the whole
    // padded box.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(6.dp))
            .padding(start= 16.dp, bottom = 16.dp)
            .background(AppColors().grayF0F0F0),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Box (
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
            ) {
                KamelImage(
                    resource = asyncPainterResource(data = commentsModel.avatar.toString()),
                    contentDescription = "",
                    onLoading = {
                        Image(
                            painter = painterResource(SharedRes.images.global_icon),
                            contentDescription = "",
                        )
                    },
                    onFailure = {
                        Image(
                            painter = painterResource(SharedRes.images.global_icon),
                            contentDescription = "",
                        )
                    }
                )
            }

            Text(
                text = commentsModel.name.toString(),
                modifier = Modifier.padding(start = 6.dp),
                color = AppColors().title6E6E6E,
                style = AppTypography().body12
            )
        }

        Text(
            text = commentsModel.comment.toString(),
            modifier = Modifier.padding(start = 6.dp),
            color = AppColors().black201F20,
            style = AppTypography().body12
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, end = 8.dp)
                .align(Alignment.End)
                .clickable {
                    showReplay = true
                }
        ) {
            Text(
                text = stringResource(SharedRes.strings.replay),
                modifier = Modifier.padding(start = 6.dp),
                color = AppColors().title6E6E6E,
                style = AppTypography().body12
            )
        }

        if (showReplay) {
            ReplayElement(
                isUserLoggedIn = isUserLoggedIn,
                parentName = commentsModel.name.toString(),
                parentId = commentsModel.id.toString(),
                isSendingComment = isSendingComment,
                onSend = onSend
            )
        }
    }
}

/**
 * Shows the reply input for one comment, or only a red not-logged-in message when isUserLoggedIn
 * is false. The draft text is local state, and both send paths clear it right after calling
 * onSend(text, parentId).
 */
@Composable
fun ReplayElement(
    isUserLoggedIn: Boolean,
    parentName: String,
    parentId: String,
    isSendingComment: Boolean,
    onSend: (String, String) -> Unit
) {
    // The draft is remembered per ReplayElement, so each open reply box keeps its own text.
    var comment by remember {
        mutableStateOf("")
    }

    if (isUserLoggedIn.not()) {
        Text(
            text = stringResource(SharedRes.strings.you_did_not_login_yet),
            color = AppColors().redDE284E,
            style = AppTypography().body14
        )
    } else {
        // The padding is applied before the clip and border, so the 1dp accent border and rounded
        // corners sit inside the 18dp outer margin. The minimum height keeps the box at least 48dp
        // tall even when empty.
        Box(
            modifier = Modifier
                .defaultMinSize(minHeight = 48.dp)
                .padding(start = 18.dp, top = 18.dp, end = 18.dp)
                .clip(RoundedCornerShape(8.dp))
                .border(BorderStroke(1.dp, AppInfoManager.accentColor))
                .background(AppColors().white)
        ) {
            // The keyboard Send action passes the text to onSend and clears the field, as the
            // button below does, unless a send is already running.
            BasicTextField(
                value = comment,
                onValueChange = {
                    comment = it
                },
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppColors().white)
                    .align(Alignment.CenterStart)
                    .padding(start = 12.dp, end = 12.dp),
                keyboardOptions = KeyboardOptions.Default.copy(
                    imeAction = ImeAction.Send
                ),
                keyboardActions = KeyboardActions(
                    onSend = {
                        if (!isSendingComment) {
                            // onSend takes the draft text first and the parent id second.
                            onSend(comment, parentId)
                            // Clearing right after the callback also brings the placeholder back,
                            // since it shows whenever the draft is empty.
                            comment = ""
                        }
                    }
                )
            )

            // The placeholder shows only while the draft is empty. It joins the replay_to string
            // and the parent name with one space, giving for example "<replay_to text> Alice".
            if (comment.length == 0) {
                Text(
                    text = stringResource(SharedRes.strings.replay_to)+" "+parentName,
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .align(Alignment.CenterStart),
                    color = AppColors().moreButtonsD3D3D3,
                    style = AppTypography().body13
                )
            }

            // While a send is running, the progress indicator takes the button's place, so the
            // button cannot be tapped again. The keyboard path above checks the same flag.
            if (isSendingComment) {
                CircularProgress()
            } else {
                // Unlike the keyboard action, the click handler has no isSendingComment check of
                // its own. It relies on the button being hidden while a send runs.
                Button(
                    modifier = Modifier
                        .size(45.dp, 32.dp)
                        .align(Alignment.CenterEnd),
                    onClick = {
                        onSend(comment, parentId)
                        comment = ""
                    },
                    contentPadding = PaddingValues(2.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppInfoManager.accentColor
                    ),
                ) {
                    Image(
                        painter = painterResource(SharedRes.images.right_arrow_white),
                        contentDescription = "",
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
        }
    }
}

/**
 * Shows all comments in a 400dp-high lazy list, ordered by sortComments. The sorting runs again on
 * every recomposition, because its result is not remembered.
 */
@Composable
fun CommentsElement(
    isUserLoggedIn: Boolean,
    commentsModel: CommentsModel,
    isSendingComment: Boolean,
    onSend: (String, String) -> Unit
) {
    // data.items must be non-null; the !! throws a NullPointerException otherwise. An empty list
    // is fine and yields an empty column.
    val items = commentsModel.data.items!!
    // Only comments whose parent chain leads back to "0" come out of the sort. For example, an
    // item with parent "9" when no comment has id "9" is not drawn.
    val sortedComments = sortComments(commentsList = items)

    LazyColumn(
        modifier = Modifier
            .padding(top = 24.dp)
            .height(400.dp)
    ) {
        // A parent of "0" marks a top-level comment, drawn with the original-comment layout; any
        // other entry is drawn as a reply.
        items(sortedComments.size) { index ->
            if (sortedComments[index].parent == "0") {
                // The whole comment object for this row is passed on, and its id later becomes the
                // parentId of any reply.
                OriginalCommentItem(
                    isUserLoggedIn = isUserLoggedIn,
                    commentsModel = sortedComments[index],
                    isSendingComment = isSendingComment,
                    onSend = onSend
                )
            } else {
                // Replies at every depth use this one layout, so a reply to a reply looks the same
                // as a direct reply.
                ReplayCommentItem(
                    isUserLoggedIn = isUserLoggedIn,
                    commentsModel = sortedComments[index],
                    isSendingComment = isSendingComment,
                    onSend = onSend
                )
            }
        }
    }
}

// Flattens the comment tree: each comment is followed by its replies.
fun sortComments(
    parentId: String = "0",
    commentsList: List<CommentsModel.Data.Item>
): ArrayList<CommentsModel.Data.Item> {
    // Each call builds its own list: the children of parentId, each followed by all of its
    // descendants.
    val list = ArrayList<CommentsModel.Data.Item>()
    // The full input is scanned at every level, so for n comments the work grows roughly with n
    // times the number of collected comments.
    for (item in commentsList) {
        // The loop stops once this call's list holds as many entries as the input. Only the
        // top-level call can normally reach that count, once every comment is placed. For example,
        // with three comments all placed after the second loop pass, the third pass ends here.
        if (commentsList.size == list.size) {
            break
        }

        // The ordering is depth-first. Given A(id 1, parent 0), B(id 2, parent 0) and C(id 3,
        // parent 1), the result is [A, C, B], because A's subtree is finished before B is looked
        // at.
        if (item.parent == parentId) {
            list.add(item)
            // The id of a matched item must be non-null, or the !! throws. Its children are found
            // by the same parent comparison, one level down.
            list.addAll(sortComments(parentId = item.id!!, commentsList = commentsList))
        }
    }

    // Siblings keep their order from the input list, because each level adds matches in scan
    // order.
    return list
}
