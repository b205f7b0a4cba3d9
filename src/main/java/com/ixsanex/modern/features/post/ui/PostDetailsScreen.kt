/*
 * Shows the details of the post selected in a shared view model. On first composition it asks the
 * post view model to load details, using the selected value's string form as the id. It then maps
 * the collected Loadable state to a loading flag and a PostDetailsModel. While loading, only a
 * progress indicator is drawn in a scrollable column; otherwise BasicDetails and PostTabElement
 * render the data.
 */
package com.ixsanex.modern.features.post.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.post.PostComponent
import com.ixsanex.modern.features.post.networking.model.PostDetailsModel
import com.ixsanex.modern.features.product.tabs.comments.ui.CircularProgress
import com.ixsanex.modern.themes.AppColors

@Composable
fun PostDetailsScreen(component: PostComponent) {

    val state = component.postSharedViewModel.stateOfSelectedPost.collectAsState()
    val defaultState = PostDetailsModel()
    val postDetailsState = component.postViewModel.postDetails.collectAsState()
    val isLoading = remember { mutableStateOf(false) }

    // Keyed on the constant true, so it runs once per entry into composition; recompositions and
    // later changes to the selected post do not fetch again.
    LaunchedEffect(true) {
        component.postViewModel.getPostDetails(state.value.toString())
    }

    // Rebuilt on every recomposition, and only a Success state replaces it, so any other state
    // shows an empty PostDetailsModel.
    var postDetailsData = defaultState
    when (val updated = postDetailsState.value) {
        is Loadable.Loading -> {
            isLoading.value = true
        }

        is Loadable.Success -> {
            isLoading.value = false
            postDetailsData = updated.data
        }

        else -> {
            isLoading.value = false
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(AppColors().whiteF6FEFF),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (isLoading.value)
            CircularProgress()
        else {

            // isRefreshing is false here, since this branch runs only when isLoading is false.
            BasicDetails(
                postDetailsModel = postDetailsData,
                isRefreshing = isLoading.value,
                onBackPressed = {
                    component.onBackPressed()
                },
                onShoppingCartClicked = {

                })
            // Receives the raw shared-state value, while the fetch above used its toString() form.
            PostTabElement(
                component = component,
                postDetailsModel = postDetailsData,
                selectedPostId = state.value
            )
        }


    }
}
