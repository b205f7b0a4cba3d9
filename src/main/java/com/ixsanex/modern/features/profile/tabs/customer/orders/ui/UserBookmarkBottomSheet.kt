/*
 * Shows a full-height modal bottom sheet listing the user's bookmarks, driven by
 * ProfileTabViewModel. On first composition it asks the view model to load bookmarks. On each
 * recomposition it reads the view model's userBookmarks state: Loading shows a spinner, and
 * Success replaces the local list. Tapping an item forwards its id to the caller. Removing an item
 * calls the view model and filters the local list at once.
 */
package com.ixsanex.modern.features.profile.tabs.customer.orders.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.profile.networking.model.BookmarksListModel
import com.ixsanex.modern.features.profile.tabs.customer.profile.viewmodel.ProfileTabViewModel
import com.ixsanex.modern.themes.AppColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UserBookmarkBottomSheet(profileTabViewModel: ProfileTabViewModel, onDialogDismiss: () -> Unit, onBookmarkClicked: (id: Int) -> Unit) {
    // Until the first Success arrives, the list is empty.
    var userBookmarks by remember { mutableStateOf(mutableListOf<BookmarksListModel.Product>()) }
    // skipPartiallyExpanded makes the sheet open straight to its expanded state, which matches the
    // fillMaxHeight modifier below.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    var isLoading by remember { mutableStateOf(false) }
    // The key is constant, so the load request runs once each time this composable enters
    // composition, not on every recomposition.
    LaunchedEffect(true) {
        profileTabViewModel.userBookmarks()
    }
    val bookmarks = profileTabViewModel.userBookmarks.collectAsState().value
    // Only Loading shows the spinner. Any other non-Success state falls through to the list, which
    // keeps its previous contents.
    isLoading = bookmarks == Loadable.Loading
    if (bookmarks is Loadable.Success) {
        // This runs during every recomposition while the state is Success, reassigning the list
        // from the loaded data. The cast throws if Success carries anything other than a
        // BookmarksListModel.
        userBookmarks = (bookmarks.data as BookmarksListModel).data.products.toMutableList()
    }
    ModalBottomSheet(
        onDismissRequest = { onDialogDismiss() },
        modifier = Modifier.fillMaxHeight(),
        sheetState = sheetState,
        containerColor = AppColors().white,
        dragHandle = { BottomSheetDefaults.DragHandle() }
    ) {
        if (isLoading)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = AppInfoManager.accentColor
                )
            }
        else
            UserBookmarkElement(userBookmarks, onBookmarkClicked = {
                onBookmarkClicked(it)
            }) {
                // The removed item is matched by postId, the same value the element passes as it.
                profileTabViewModel.removeBookmark(it)
                // Drops the item from the shown list as soon as removal is requested, without
                // waiting for a refetch; a filtered copy replaces the list, the loaded data stays.
                userBookmarks = userBookmarks.filter { bookmark -> bookmark.postId != it }.toMutableList()
            }
    }
}
