/*
 * Renders the articles tab for a product: it checks login status, asks the remote view model to
 * fetch articles once, and shows the collected state as a login message, a spinner or an article
 * list. Fetching and display are separate, since the effect only starts the request and the UI
 * reacts to the view model's state flow.
 */
package com.ixsanex.modern.features.product.tabs.headlines.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.home.networking.model.ProductModel
import com.ixsanex.modern.features.product.networking.model.ProductArticlesModel
import com.ixsanex.modern.features.product.tabs.comments.ui.CircularProgress
import com.ixsanex.modern.features.product.tabs.headlines.HeadlinesComponent
import com.ixsanex.modern.resources.DownloadManagerUtil
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.stringResource

@Composable
fun HeadlinesScreen(
    component: HeadlinesComponent,
    productItem: ProductModel,
) {
    val showLoading = remember { mutableStateOf(true) }
    // Rebuilt empty on each recomposition and replaced only when the state is Success, so any
    // other non-loading state shows an empty list.
    var productArticlesModel = ProductArticlesModel()

    val isLoggedIn = component.profileViewModel.isUserLoggedIn()

    // Keyed on a constant, this runs once when the screen enters composition, using the login
    // status read at that moment.
    LaunchedEffect(true) {
        if (isLoggedIn) {
            // Throws if the product has no id while the user is logged in.
            component.remoteProductViewModel.productArticles(productItem.id!!)
        }
    }

    component.remoteProductViewModel.productArticles.collectAsState().value.let { state ->
        showLoading.value = state is Loadable.Loading

        if (state is Loadable.Success<*>)
            // Throws if a Success carries data of another type.
            productArticlesModel = state.data as ProductArticlesModel
    }

    Box(
        modifier = Modifier.padding(start = 12.dp, end = 12.dp, top = 44.dp)
            .height(600.dp),
        contentAlignment = Alignment.TopStart
    ) {
        if (!isLoggedIn) {
            // Show You Did't Login Yet
            Text(
                text = stringResource(SharedRes.strings.you_did_not_login_yet),
                style = AppTypography().title16,
                color = AppColors().redDE284E,
            )
        } else if (showLoading.value) {
            CircularProgress()
        } else {
            ProductArticlesAdapter(
                dataList = productArticlesModel,
                onDownloadLessonClicked = { link, title ->
                    DownloadManagerUtil.download(link, title)
                },
            )
        }
    }
}
