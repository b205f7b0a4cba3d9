/*
 * Shows a product's details tab: it requests the product's author details, then vendor stats for
 * that author, and renders them above the product info, similar products and an HTML description.
 * Both requests go through the component's remoteProductViewModel, whose flows are collected as
 * state so that a Success result replaces the shown value. The vendor call takes its id from the
 * author result, so it follows the author call. The description WebView reports its loading state,
 * which toggles a progress indicator.
 */
package com.ixsanex.modern.features.product.tabs.details.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.extentions.toHtmlData
import com.ixsanex.modern.features.home.networking.model.ProductModel
import com.ixsanex.modern.features.product.networking.model.ProductAuthorModel
import com.ixsanex.modern.features.product.tabs.comments.ui.CircularProgress
import com.ixsanex.modern.features.product.tabs.details.DetailsComponent
import com.ixsanex.modern.features.profile.networking.model.StatsModel
import com.ixsanex.modern.resources.IxsaNexWebView
import com.ixsanex.modern.resources.openUrlInBrowser

@Composable
fun DetailsScreen(
    component: DetailsComponent,
    productItem: ProductModel,
    onAddToShoppingCardClicked: (ProductModel) -> Unit,
    onProductClicked: (ProductModel) -> Unit,
) {
    // Held as state so that assigning it recomposes the screen and restarts the vendor effect
    // keyed on its value.
    var authorDetails = remember { mutableStateOf(ProductAuthorModel()) }
    // A plain remembered value, not state: each composition reassigns it below when the latest
    // vendor response is a Success, and otherwise it keeps the default StatsModel.
    var vendorDetails = remember { StatsModel() }
    val isLoadingDescription = remember { mutableStateOf(false) }
    // Keyed on the product, so the author request runs again when another product is shown. It
    // throws if productItem.id is null.
    LaunchedEffect(productItem.id) {
        component.remoteProductViewModel.productAuthorDetails(productItem.id!!)
    }
    val authorDetailsResponse =
        component.remoteProductViewModel.productAuthorDetails.collectAsState().value
    // Loading and failure responses leave the last shown author in place.
    if (authorDetailsResponse is Loadable.Success) {
        authorDetails.value = authorDetailsResponse.data
    }

    // Vendor stats are requested again whenever the author details change
    LaunchedEffect(authorDetails.value) {
        component.remoteProductViewModel.productVendorDetails(authorDetails.value.data.authorId)
    }
    val vendorDetailsResponse =
        component.remoteProductViewModel.productVendorDetails.collectAsState().value
    if (vendorDetailsResponse is Loadable.Success) {
        vendorDetails = vendorDetailsResponse.data
    }

    Column(
        modifier = Modifier.padding(bottom = 60.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AuthorDetails(authorDetails.value, vendorDetails)

        ProductInfo(productItem)

        // With null or empty categories the safe calls yield null, and toString then passes the
        // text "null".
        SimilarProducts(
            productItem.categories?.firstOrNull()?.id.toString(),
            component.homeTabsViewModel,
            onAddToShoppingCardClicked,
            onProductClicked
        )

        // Set by the WebView's onLoading callback below.
        if (isLoadingDescription.value) {
            CircularProgress()
        }
        // Links tapped in the description open in the external browser, not inside this view.
        IxsaNexWebView(
            modifier = Modifier
                .height(2800.dp),
            content = productItem.description.toHtmlData(),
            onLoading = {
                isLoadingDescription.value = it
            },
            onUrlClicked = {
                openUrlInBrowser(it)
            })
    }
}
