/*
 * Shows one product's detail page and loads the product first when a pending ID is set. The page
 * has a spinner or the content, plus snackbars and bottom sheets. The product view model holds the
 * selected product and the pending ID. homeViewModel.getProduct fills stateGetProduct, and on
 * Success the screen stores the product and resets the ID, which swaps the spinner for the
 * content. remoteProductViewModel's access state sets userHasAccess and isLoading each
 * composition, and these decide the cart button's action and whether the action row shows.
 * Remembered local flags, set by the callbacks and cleared on dismiss, open and close the
 * snackbars and sheets.
 */
package com.ixsanex.modern.features.product.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.common.component.MlmSnackbar
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.extentions.get
import com.ixsanex.modern.features.home.networking.model.ProductModel
import com.ixsanex.modern.features.product.ProductComponent
import com.ixsanex.modern.features.product.networking.model.CheckUserAccessModel
import com.ixsanex.modern.resources.ShareServiceProvider
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.stringResource

/**
 * Every value shown comes from the component's view models; the only local state is remembered
 * flags, and the access and loading flags among them are recomputed on each composition.
 */
@Composable
fun ProductScreen(component: ProductComponent) {
    val product = component.productViewModel.stateOfSelectedProduct.collectAsState()
    // the selected product ID; -1 when no product has to be fetched
    val productId = component.productViewModel.stateOfSelectedProductId.collectAsState()
    // The count reads 0 until the cart count flow first emits.
    val shoppingCardCount = component.shoppingCardViewModel.shoppingCardCount().collectAsState(0L)

    // Both flags are set by the add callbacks below and cleared only when their snackbar is
    // dismissed.
    var addedToBookmarks by remember { mutableStateOf(false) }
    var addedToShoppingCard by remember { mutableStateOf(false) }

    // Both values are overwritten on every composition from stateCheckUserAccess, so nothing else
    // should write them.
    var isLoading by remember { mutableStateOf(false) }
    var userHasAccess by remember { mutableStateOf(false) }

    // Read once per composition rather than collected, and used by the cart button's click handler
    // to choose between adding and showing the login error.
    val userLoggedIn = component.profileViewModel.isUserLoggedIn()

    // fetch the product for the pending ID
    LaunchedEffect(productId.value) {
        // Nothing is fetched while the ID is -1, so reopening the page with an already selected
        // product makes no request.
        if (productId.value != -1)
            component.homeViewModel.getProduct(productId.value)
    }

    // The access check runs for the pending ID, or the selected product's ID when it came from a
    // list, and again whenever another product is selected on this page. Guests skip it, which
    // leaves userHasAccess false.
    val accessProductId = productId.value.takeIf { it != -1 } ?: product.value.id ?: 0
    // Keyed on the derived ID, so the effect is cancelled and relaunched whenever that ID changes.
    LaunchedEffect(accessProductId) {
        // check whether the user has access to this product
        if (component.profileViewModel.isUserLoggedIn())
            component.remoteProductViewModel.checkUserAccess(accessProductId)
    }

    val stateCheckUserAccess = component.remoteProductViewModel.stateCheckUserAccess.collectAsState()
    // Only the Loading state counts; any failure state leaves isLoading false and userHasAccess
    // false.
    isLoading = stateCheckUserAccess.value == Loadable.Loading
    if (stateCheckUserAccess.value is Loadable.Success) {
        val model = (stateCheckUserAccess.value as Loadable.Success).data as CheckUserAccessModel
        // A null data block or a null access field both count as no access.
        userHasAccess = model.data?.access ?: false
    } else {
        userHasAccess = false
    }

    // Only Success with a pending ID does anything; Loading and failure states keep the spinner
    // below on screen while the ID stays pending.
    when (val state = component.homeViewModel.stateGetProduct.collectAsState().value) {
        is Loadable.Success -> if (productId.value != -1) {
            // This runs during composition, on every recomposition while the state is Success and an
            // ID is pending. The product is stored before the pending ID is reset, so content shown after the reset
            // reads the fetched product.
            component.productViewModel.setSelectedProduct(state.data as ProductModel)
            // Setting the ID back to -1 makes the check above false on the next composition, so
            // the product is stored once, and the spinner branch gives way to the content.
            component.productViewModel.resetProductId()
        }

        else -> Unit
    }

    // Raised by the cart button when a user with access taps a course or downloadable product that
    // has no downloads.
    var showGoToHeadlinesMessage by remember { mutableStateOf(false) }
    if (showGoToHeadlinesMessage) {
        val messageInSnackbar = stringResource(SharedRes.strings.downloads_available_in_headlines_section)
        MlmSnackbar(
            messageInSnackbar,
            isError = false,
            onDismiss = { showGoToHeadlinesMessage = false }
        )
    }

    // Raised when a guest taps the cart button on a product they have no access to.
    var showLoginErrorMessage by remember { mutableStateOf(false) }
    if (showLoginErrorMessage) {
        val messageInSnackbar = stringResource(SharedRes.strings.you_did_not_login_yet)
        MlmSnackbar(
            messageInSnackbar,
            isError = true,
            onDismiss = { showLoginErrorMessage = false }
        )
    }

    // The sheet reads from productViewModel; its dismiss lambda only clears this flag.
    var showBottomSheetDownloads by remember { mutableStateOf(false) }
    if (showBottomSheetDownloads)
        ProductDownloadsBottomSheet(component.productViewModel) {
            showBottomSheetDownloads = false
        }

    var showBottomSheetMarketing by remember { mutableStateOf(false) }
    if (showBottomSheetMarketing) {
        ProductMarketingBottomSheet(component.productViewModel) {
            showBottomSheetMarketing = false
        }
    }

    // While an ID is pending, only the spinner shows; the content appears once the Success branch
    // above resets the ID.
    if (productId.value != -1) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(
                modifier = Modifier.size(40.dp), color = AppInfoManager.accentColor
            )
        }
    } else {
        Box(modifier = Modifier.fillMaxSize()) {
            // Two items: the product's basic details with its action callbacks, then the tabs.
            LazyColumn(modifier = Modifier.fillMaxSize().background(AppColors().whiteF6FEFF)) {
                item {
                    ProductBasicDetails(
                        product.value,
                        shoppingCardCount.value,
                        component.profileViewModel,
                        component.productViewModel,
                        component.remoteProductViewModel,
                        {
                            // The product view model's states are cleared before going back.
                            component.productViewModel.clearStates()
                            component.onBackPressed()
                        },
                        { component.onNavigateToShoppingCard() },
                        { productModel ->
                            shareContent(
                                ShareServiceProvider(),
                                productModel.name.orEmpty(),
                                productModel.externalUrl.orEmpty()
                            )
                        },
                        { productId ->
                            component.remoteProductViewModel.addToBookmarks(productId)
                            // The snackbar flag is set as soon as the request is issued, whatever
                            // its outcome.
                            addedToBookmarks = true
                        },
                        { product ->
                            component.shoppingCardViewModel.addToShoppingCard(product)
                            // Unlike the bottom cart button, this path does not check login first.
                            addedToShoppingCard = true
                        },
                        { userRateValue ->
                            component.remoteProductViewModel.rateProduct(product.value.id ?: 0, userRateValue)
                        },
                        { demoUrl ->
                            component.playerViewModel.demoUrl = demoUrl
                            // The player title comes from the product shown now; a null name gives
                            // an empty title.
                            component.playerViewModel.demoTitle = product.value.name.orEmpty()
                            // Navigation happens after both player fields are set, so the player
                            // screen reads this demo.
                            component.onNavigateToPlayerScreen()
                        }
                    )
                }

                item {
                    ProductTabsElement(
                        component,
                        product.value,
                        { product ->
                            component.shoppingCardViewModel.addToShoppingCard(product)
                            addedToShoppingCard = true
                        },
                        { product ->
                            component.productViewModel.setSelectedProduct(product)
                            // Picking a related product replaces the selected product before
                            // navigating, so the next details page shows that product.
                            component.onNavigateToProductDetails()
                        }
                    )
                }
            }

            // The action row stays hidden while the access check is Loading, so the button never
            // offers an action based on an unfinished check.
            if (!isLoading) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(12.dp).align(Alignment.BottomCenter),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // Without access the button tries to add the product to the cart; with access
                    // it opens downloads or shows the headlines message.
                    AddToCartButton(
                        product.value,
                        userHasAccess,
                        { product ->
                            if (userLoggedIn) {
                                component.shoppingCardViewModel.addToShoppingCard(product)
                                addedToShoppingCard = true
                            } else
                                showLoginErrorMessage = true
                        },
                        { showBottomSheetDownloads = true },
                        {
                            // Only sets the flag; the snackbar is drawn near the top of this
                            // function.
                            showGoToHeadlinesMessage = true
                        }
                    )

                    ProductMarketingButton { showBottomSheetMarketing = true }
                }
            }
        }
    }

    // These snackbars are composed after the page content.
    if (addedToBookmarks) {
        val messageInSnackbar = stringResource(SharedRes.strings.added_to_bookmarks)
        MlmSnackbar(
            messageInSnackbar,
            isError = false,
            onDismiss = { addedToBookmarks = false }
        )
    }

    if (addedToShoppingCard) {
        val messageInSnackbar = stringResource(SharedRes.strings.added_to_shopping_card_successfully)
        MlmSnackbar(
            messageInSnackbar,
            isError = false,
            onDismiss = { addedToShoppingCard = false }
        )
    }
}

/**
 * The product name and external URL reach here as empty strings when they are null.
 */
fun shareContent(serviceProvider: ShareServiceProvider, title: String, url: String) {
    serviceProvider.shareService.share(title, url)
}

@Composable
fun ProductMarketingButton(
    onProductMarketingClicked: () -> Unit
) {
    // Only opens the marketing bottom sheet through the given callback.
    Button(
        onClick = { onProductMarketingClicked.invoke() },
        modifier = Modifier.padding(start = 8.dp),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(containerColor = AppColors().blue005EEB),
        contentPadding = PaddingValues(2.dp),
        content = {
            Text(
                stringResource(SharedRes.strings.marketing),
                color = AppColors().white,
                style = AppTypography().body14
            )
        }
    )
}

/**
 * The label comes from addToCartActualText with the same product and access flag, so it should
 * match the branch the click takes.
 */
@Composable
fun AddToCartButton(
    product: ProductModel,
    userHasAccessToThisProduct: Boolean,
    onAddToShoppingCardClicked: (product: ProductModel) -> Unit,
    showBottomSheetDownloads: () -> Unit,
    showGoToHeadlinesMessage: () -> Unit
) {

    val addToCartText =
        addToCartActualText(product, userHasAccessToThisProduct)

    Button(
        onClick = {
            if (userHasAccessToThisProduct) {
                // With access, a product that is neither a course nor downloadable (downloadable
                // false or null) does nothing on click.
                if (product.isProductACourse() || product.downloadable == true) {
                    // A null downloads list is treated as empty and leads to the headlines
                    // message.
                    if (product.downloads?.isNotEmpty() == true) {
                        showBottomSheetDownloads.invoke()
                    } else {
                        showGoToHeadlinesMessage.invoke()
                    }
                }
            } else {
                // The caller decides what adding means; ProductScreen adds only for logged-in
                // users and otherwise shows the login error.
                onAddToShoppingCardClicked(product)
            }
        },
        modifier = Modifier.padding(start = 8.dp),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(containerColor = AppInfoManager.accentColor),
        contentPadding = PaddingValues(2.dp)
    ) {
        Row(
            modifier = Modifier.padding(start = 6.dp, end = 6.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = addToCartText,
                color = AppColors().white,
                style = AppTypography().body14
            )

            // The empty content description gives the cart icon no spoken label.
            Image(
                SharedRes.images.ic_shopping_cart.get(),
                contentDescription = "",
                modifier = Modifier.padding(start = 5.dp)
            )
        }
    }
}
