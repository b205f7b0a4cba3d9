/*
 * Renders the upper part of a product screen: a header with back and cart buttons, a two-image
 * slideshow, medal badges, view count and rating, name and prices, an optional sale countdown, and
 * a row of share, bookmark, demo and cart actions. ProductBasicDetails keeps its local UI state in
 * remembered values, such as the countdown strings, the image index and the snackbar and
 * bottom-sheet flags. The purchase-access result comes from RemoteProductViewModel's
 * stateCheckUserAccess, which is requested once per product id when the user is logged in. That
 * result sets the cart button label through addToCartActualText and decides what a cart click
 * does: buy, open the downloads sheet or show a message. Taps are passed to the caller's
 * callbacks, and only the rating, bookmark and cart taps are gated on login.
 */
package com.ixsanex.modern.features.product.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource
import kotlinx.coroutines.delay
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.common.component.MlmSnackbar
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.extentions.checkUrlIsFile
import com.ixsanex.modern.extentions.convertEnglishDigitToFarsi
import com.ixsanex.modern.extentions.get
import com.ixsanex.modern.extentions.getDifferenceBetweenTimeInMillis
import com.ixsanex.modern.features.home.networking.model.ProductModel
import com.ixsanex.modern.features.home.networking.model.hasADemoLink
import com.ixsanex.modern.features.home.networking.model.hasADemoToPlay
import com.ixsanex.modern.features.home.networking.model.productHasDiscount
import com.ixsanex.modern.features.home.networking.model.productPrice
import com.ixsanex.modern.features.product.networking.model.CheckUserAccessModel
import com.ixsanex.modern.features.product.viewmodel.ProductViewModel
import com.ixsanex.modern.features.product.viewmodel.RemoteProductViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileViewModel
import com.ixsanex.modern.resources.CountDownTimer
import com.ixsanex.modern.resources.GoBackToPortraitMode
import com.ixsanex.modern.resources.formatNumber
import com.ixsanex.modern.resources.openUrlInBrowser
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

/**
 * Stateless toward the caller apart from the callbacks. Every navigation, sharing, bookmarking,
 * rating, playback and cart action is passed out, and the only work started here is the access
 * check and the countdown timer. shoppingCardProductCount drives both the header icon tint and the
 * badge.
 */
@Composable
fun ProductBasicDetails(
    product: ProductModel,
    shoppingCardProductCount: Long,
    profileViewModel: ProfileViewModel,
    productViewModel: ProductViewModel,
    remoteProductViewModel: RemoteProductViewModel,
    onBackPressed: () -> Unit,
    onShoppingCartClicked: () -> Unit,
    onShareClicked: (product: ProductModel) -> Unit,
    onAddToBookmarkClicked: (productId: Int) -> Unit,
    onAddToShoppingCardClicked: (productModel: ProductModel) -> Unit,
    onProductRated: (rate: Float) -> Unit,
    onPlayDemoClicked: (productVideoUrl: String) -> Unit,
) {
    GoBackToPortraitMode(true)

    // The four countdown parts start as empty strings, so the countdown row shows blank values
    // until the timer's tick callback first writes them. They are State objects read through
    // .value rather than delegated, because the timer lambda writes to them directly.
    var dayRemaining = remember { mutableStateOf("") }
    var hourRemaining = remember { mutableStateOf("") }
    var minuteRemaining = remember { mutableStateOf("") }
    var secondRemaining = remember { mutableStateOf("") }

    // A null or empty dateOnSaleTo skips the timer entirely. The countdown row further down uses
    // the same test, so the row appears exactly when a timer is running.
    if (product.dateOnSaleTo.isNullOrEmpty().not()) {
        // Recomputed on every recomposition, including those caused by ticks. Only the value
        // captured in the composition that started the DisposableEffect becomes the timer length,
        // because later values are ignored until dateOnSaleTo changes.
        val getMillisecondsDifference =
            getDifferenceBetweenTimeInMillis(dateBefore = product.dateOnSaleTo!!)

        // The millisecond difference derived from dateOnSaleTo is the countdown length, ticking
        // every 1000 ms. Each tick writes the four remaining parts as plain strings for the row
        // below. Started once per sale date, not on each recomposition that a tick causes, and
        // stopped when the screen leaves.
        DisposableEffect(product.dateOnSaleTo) {
        val timer = CountDownTimer(getMillisecondsDifference, 1000,
            {days,hours,minutes,seconds->
                // on Tick
                dayRemaining.value = days.toString()
                hourRemaining.value = hours.toString()
                minuteRemaining.value = minutes.toString()
                secondRemaining.value = seconds.toString()
            },
            {
                // on Finished
            })
        timer.start()
        // onDispose also runs before the effect restarts for a new dateOnSaleTo, so the old timer
        // is cancelled and two timers never write the same four strings.
        onDispose { timer.cancel() } }
    }

    // Set to true only from the cart button, when the user has access and the product has a
    // non-empty downloads list. The sheet's dismiss lambda clears it, which removes the sheet from
    // composition.
    var showBottomSheetDownloads by remember { mutableStateOf(false) }
    if (showBottomSheetDownloads) { // The bottom sheet
        ProductDownloadsBottomSheet(
            productViewModel = productViewModel,
        ) {
            showBottomSheetDownloads = false
        }
    }

    // Always two entries, so imageIndex only ever takes the values 0 and 1.
    val productImages = listOf(product.baseImage, product.imageTwo)

    var imageIndex by remember { mutableStateOf(0) }
    // Drives both the image shown below and the key of the rotation effect.
    val currentImage = productImages[imageIndex]

    // Because the effect is keyed by currentImage, each index change recomposes, produces a new
    // key and restarts the effect, cancelling the running loop. The net result is one swap roughly
    // every 3000 ms: 0, then 1 after 3 s, then 0 after 6 s. If both images are equal, the key does
    // not change and the while loop keeps ticking on its own at the same rate.
    LaunchedEffect(currentImage) {
        delay(3000)
        while (true) {
            // Change the image index after each delay
            imageIndex = (imageIndex + 1) % productImages.size
            delay(3000)
        }
    }

    // Both flags are remembered, but they are overwritten on every composition from
    // checkUserAccessState below. In practice they mirror the view model's state and do not keep
    // their own history.
    var userHasAccess by remember { mutableStateOf(false) }
    var isCheckingAccess by remember { mutableStateOf(false) }
    // Read on every composition. The rating, bookmark and cart click lambdas capture the value
    // from the latest composition, so they follow the current login state even though the access
    // check does not.
    val isUserLoggedIn = profileViewModel.isUserLoggedIn()

    // Runs for each product this screen shows. isUserLoggedIn is read at that moment, so logging in
    // later does not start a check from here. A missing product id is sent as 0.
    LaunchedEffect(product.id) {
        if (isUserLoggedIn) {
            // Check user access
            remoteProductViewModel.checkUserAccess(
                productId = product.id ?: 0
            )
        }
    }

    // collectAsState makes this composable recompose whenever stateCheckUserAccess emits a new
    // value. Each emission recalculates the two flags below.
    val checkUserAccessState = remoteProductViewModel.stateCheckUserAccess.collectAsState().value
    // True only while the state equals Loading. During that time the cart button is replaced by a
    // spinner.
    isCheckingAccess = checkUserAccessState == Loadable.Loading

    when (checkUserAccessState) {
        is Loadable.Success -> {
            // The payload is cast to CheckUserAccessModel. A Success whose data or access field is
            // null is treated as no access.
            val accessModel = checkUserAccessState.data as CheckUserAccessModel
            // Only a Success gives access. Loading, error or idle states give false, so a user
            // who is not logged in keeps the buy behaviour.
            userHasAccess = accessModel.data?.access ?: false
        }
        else -> userHasAccess = false
    }

    // The rating states
    var showRatingSuccessMessage by remember { mutableStateOf(false) }
    var showLoginErrorMessage by remember { mutableStateOf(false) }

    // Each snackbar is composed while its flag is true. The trailing lambda passed to MlmSnackbar
    // clears the flag, so the same message can be shown again by setting the flag once more.
    if (showRatingSuccessMessage) {
        MlmSnackbar(
            message = stringResource(SharedRes.strings.your_rate_successfully_submitted),
            isError = false
        ) {
            showRatingSuccessMessage = false
        }
    }

    // Set by the rating, bookmark and cart handlers whenever they run while the user is not logged
    // in.
    if (showLoginErrorMessage) {
        MlmSnackbar(
            isError = true,
            message = stringResource(SharedRes.strings.you_did_not_login_yet)
        ) {
            showLoginErrorMessage = false
        }
    }

    // message pointing to the headlines section for downloads
    var showGoToHeadlinesMessage by remember { mutableStateOf(false) }
    // Set when an owner of a course or downloadable product taps the cart button but the product's
    // downloads list is null or empty.
    if (showGoToHeadlinesMessage) {
        MlmSnackbar (
            message = stringResource(SharedRes.strings.downloads_available_in_headlines_section),
            isError = false
        ) {
            showGoToHeadlinesMessage = false
        }
    }

    // the tint color of the shopping card icon in the header
    val shoppingCardTintColor =
        if (shoppingCardProductCount == 0L) AppColors().title6E6E6E else AppInfoManager.accentColor

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween pushes the back button to the start edge and the cart group to the end edge
        // of the 16 dp padded row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // back to previous screen
            IconButton(
                onClick = onBackPressed,
                modifier =
                Modifier
                    .size(40.dp)
                    .background(Color.White, CircleShape)
                    .clip(CircleShape)
                    .graphicsLayer(rtlMirrorLayerBlock),
                content = backButtonIconBody
            )

            // The badge is drawn in the same centered Box as the cart button. Its start and bottom
            // padding shift the 14 dp circle off-centre so it sits over a corner of the icon.
            Box(contentAlignment = Alignment.Center) {
                // The shopping card icon
                IconButton(
                    onClick = onShoppingCartClicked,
                    modifier =
                    Modifier
                        .size(40.dp)
                        .background(Color.White, CircleShape)
                        .clip(CircleShape)
                ) {
                    // The Modulate blend multiplies the icon's own colours by the tint, so the
                    // icon's shape and alpha are kept while the tint selected above is applied.
                    Image(
                        painter = SharedRes.images.ic_shopping_cart.get(),
                        "",
                        colorFilter = ColorFilter.tint(shoppingCardTintColor, BlendMode.Modulate)
                    )
                }

                // Shown only for counts above zero, so zero and negative counts hide the badge.
                // The count is printed as is, with no cap, so a large number must fit the 14 dp
                // circle.
                if (shoppingCardProductCount > 0) {
                    Box(modifier = Modifier
                        .padding(
                            start = 12.dp,
                            bottom = 16.dp
                        )
                        .size(14.dp)
                        .clip(CircleShape)
                        .background(AppInfoManager.accentColor),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = shoppingCardProductCount.toString(),
                            color = AppColors().white,
                            style = AppTypography().body12,
                        )
                    }
                }

            } // the end of the Shopping Card Icon with the product count
        }

        // The product image on top of the screen
        Box(
            modifier = Modifier
                .padding(
                    start = 8.dp,
                    top = 12.dp,
                    end = 8.dp
                )
                .size(215.dp)
                .clip(RoundedCornerShape(8.dp))
                .align(
                    Alignment.CenterHorizontally
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // A spinner in the accent colour shows while the image loads. A failed load shows the
            // avatar placeholder.
            KamelImage(
                resource = asyncPainterResource(data = currentImage),
                contentDescription = "",
                onLoading = {
                    CircularProgressIndicator(color = AppInfoManager.accentColor)
                },
                onFailure = imageFailureAvatarBody
            )
        }

        // Each medal is shown only when its field is exactly the string "1". Any other value,
        // including null, hides that medal, and any combination of the three can appear.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Medal Featured
            if (product.medalFeatured == "1") {
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(AppInfoManager.accentColor),
                    contentAlignment = Alignment.Center) {
                    Image(painter = painterResource(SharedRes.images.ic_diamond),
                        contentDescription = "")
                }
            }

            // Medal Iran
            if (product.medalIran == "1") {
                // The Iran and Original medals carry a 6 dp start padding even when an earlier
                // medal is hidden, so a lone second or third medal is shifted slightly off centre.
                Box(
                    modifier = Modifier
                        .padding(start = 6.dp)
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(AppColors().yellowFCBA03),
                    contentAlignment = Alignment.Center) {
                    Image(painter = painterResource(SharedRes.images.ic_iran),
                        contentDescription = "",
                        modifier = Modifier.size(30.dp)
                    )
                }
            }

            // Medal Original
            if (product.medalOriginal == "1") {
                Box(
                    modifier = Modifier
                        .padding(start = 6.dp)
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(AppColors().blue005EEB),
                    contentAlignment = Alignment.Center) {
                    Image(painter = painterResource(SharedRes.images.ic_check_mark),
                        contentDescription = "",
                        modifier = Modifier.size(30.dp),
                        colorFilter = ColorFilter.tint(Color.White)
                    )
                }
            }
        }

        // The visit count and rating of the product
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 18.dp,
                    top = 12.dp,
                    end = 18.dp
                )
                .clip(RoundedCornerShape(8.dp))
                .background(AppColors().white),
            contentAlignment = Alignment.TopStart
        ) {
            // SpaceBetween spreads the three groups to the start, middle and end of the card: view
            // count, rating bar with rating count, and average rating.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The product visit count
                Row(horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically) {
                    Image(painter = painterResource(SharedRes.images.ic_eye),
                        contentDescription = "")
                    // The view count is shown as the model's value followed by a space and the
                    // localized "visit" label.
                    Text(text = product.viewCount + " " + stringResource(SharedRes.strings.visit),
                        modifier = Modifier.padding(start = 3.dp),
                        style = AppTypography().body12.copy(color = AppColors().title6E6E6E)
                    )
                }

                // The rating bar and the product rating count
                Row(horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically) {
                    // RatingBar keeps its own star state, so a logged-out tap still fills the
                    // stars locally but only shows the login error. A logged-in tap shows the
                    // success snackbar and passes the Int rating to onProductRated as a Float, for
                    // example 4 becomes 4.0f.
                    RatingBar(
                        onRatingChanged = { rating ->
                            if (!isUserLoggedIn) {
                                showLoginErrorMessage = true
                            } else {
                                showRatingSuccessMessage = true
                                onProductRated(rating.toFloat())
                            }
                        }
                    )
                    Text(text = product.ratingCount_,
                        modifier = Modifier.padding(start = 4.dp,
                            end = 4.dp),
                        style = AppTypography().body12.copy(color = AppColors().title6E6E6E)
                    )
                }

                // The product rating
                Row(horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically) {
                    // The average rating text is shown exactly as the model provides it, next to a
                    // filled star.
                    Text(text = product.rating,
                        modifier = Modifier.padding(end = 3.dp),
                        style = AppTypography().body12.copy(color = AppColors().title6E6E6E)
                    )

                    Image(painter = painterResource(SharedRes.images.ic_star_fill),
                        contentDescription = "")
                }
            }
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 12.dp,
                    top = 12.dp,
                    end = 12.dp
                )
                .background(AppColors().white),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .padding(
                        start = 8.dp,
                        top = 12.dp,
                        end = 8.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The product name
                Row(horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top) {
                    // weight(1f) gives the name all width left over after the price column, so
                    // long names wrap while the price stays at the row's end.
                    Text(
                        text = product.name.toString(),
                        modifier = Modifier
                            .padding(end = 6.dp)
                            .weight(1f),
                        style = AppTypography().title16.copy(
                            color = AppColors().title6E6E6E,
                            fontWeight = FontWeight.Bold)
                    )

                    // The product price and off price
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Row(
                            modifier = Modifier
                                .padding(
                                    start = 10.dp,
                                    end = 10.dp
                                ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The price from productPrice() is converted to Long before
                            // formatting, so any fractional part is dropped. It is then formatted
                            // and passed through convertEnglishDigitToFarsi, because formatNumber
                            // takes a number and the conversion works on its text.
                            Text(
                                text = convertEnglishDigitToFarsi(formatNumber(product.productPrice().toLong())),
                                style = AppTypography().headline20.copy(
                                    color = AppInfoManager.accentColor,
                                    fontWeight = FontWeight.Bold
                                )
                            )

                            Text(
                                text = stringResource(SharedRes.strings.toman),
                                style = AppTypography().body12.copy(color = AppInfoManager.accentColor)
                            )
                        }

                        // show Regular price if has off
                        if (product.productHasDiscount()) {
                            // The regular price is shown only when productHasDiscount() is true,
                            // and it relies on regularPrice being non-null in that case. The
                            // Divider is centered over the text in the same Box to strike it
                            // through, but its width is fixed at 50 dp whatever the price's
                            // length.
                            Box(modifier = Modifier
                                .padding(
                                    start = 10.dp,
                                    end = 10.dp
                                ),
                                contentAlignment = Alignment.Center) {

                                Text(
                                    text = convertEnglishDigitToFarsi(formatNumber(product.regularPrice!!.toLong())),
                                    color = AppColors().title6E6E6E,
                                    style = AppTypography().body14
                                )

                                Divider(
                                    modifier = Modifier.width(50.dp),
                                    thickness = 1.dp,
                                    color = AppColors().offColor,
                                )
                            }
                        }

                    }
                }

                // Reads the four state strings written by the timer, so each tick recomposes only
                // the parts that read them.
                if (product.dateOnSaleTo.isNullOrEmpty().not()) {
                    // Day - Hour - Minute - Second
                    Row(modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top) {

                        Column(
                            modifier = Modifier.padding(end = 10.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = stringResource(SharedRes.strings.day),
                                color = AppColors().moreButtonsD3D3D3,
                                style = AppTypography().body14
                            )
                            Text(
                                text = dayRemaining.value,
                                modifier = Modifier.padding(top = 6.dp),
                                color = AppColors().redF02D56,
                                style = AppTypography().body14
                            )
                        }

                        Column(
                            modifier = Modifier.padding(end = 10.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = stringResource(SharedRes.strings.hour),
                                color = AppColors().moreButtonsD3D3D3,
                                style = AppTypography().body14
                            )
                            Text(
                                text = hourRemaining.value,
                                modifier = Modifier.padding(top = 6.dp),
                                color = AppColors().redF02D56,
                                style = AppTypography().body14
                            )
                        }

                        Column(
                            modifier = Modifier.padding(end = 10.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = stringResource(SharedRes.strings.minute),
                                color = AppColors().moreButtonsD3D3D3,
                                style = AppTypography().body14
                            )
                            Text(
                                text = minuteRemaining.value,
                                modifier = Modifier.padding(top = 6.dp),
                                color = AppColors().redF02D56,
                                style = AppTypography().body14
                            )
                        }

                        Column(
                            modifier = Modifier.padding(end = 10.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = stringResource(SharedRes.strings.seconds),
                                color = AppColors().moreButtonsD3D3D3,
                                style = AppTypography().body14
                            )
                            Text(
                                text = secondRemaining.value,
                                modifier = Modifier.padding(top = 6.dp),
                                color = AppColors().redF02D56,
                                style = AppTypography().body14
                            )
                        }

                    } // the end of the Row Day
                }


                // Share - Add to bookmarks - Demo - Add to cart
                Row(modifier = Modifier.padding(top = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top) {

                    // Sharing needs no login, and the whole product model is passed to the
                    // callback.
                    IconButton(
                        onClick = { onShareClicked(product) },
                        modifier =
                        Modifier
                            .size(40.dp)
                            .padding(
                                start = 10.dp,
                                end = 10.dp
                            )
                            .background(Color.White, CircleShape)
                            .clip(CircleShape),
                        content = shareButtonIconBody
                    )

                    // A missing product id is sent as 0, matching the fallback used for the access
                    // check.
                    IconButton(
                        onClick = {
                            if (!isUserLoggedIn) {
                                showLoginErrorMessage = true
                            } else {
                                onAddToBookmarkClicked(product.id ?: 0)
                            }
                        },
                        modifier =
                        Modifier
                            .size(40.dp)
                            .background(Color.White, CircleShape)
                            .clip(CircleShape),
                        content = bookmarkButtonIconBody
                    )

                    // The button appears when hasADemoToPlay() is true, but a click does nothing
                    // unless hasADemoLink() is also true. checkUrlIsFile then chooses between
                    // in-app playback through onPlayDemoClicked and opening the same buttonLink in
                    // the browser.
                    if (product.hasADemoToPlay()) {
                        Button(
                            onClick = {
                                if (product.hasADemoLink()) {
                                    if (checkUrlIsFile(product.buttonLink)) {
                                        // play the demo video
                                        onPlayDemoClicked(product.buttonLink)
                                    } else {
                                        // open the browser with the given URL
                                        openUrlInBrowser(product.buttonLink)
                                    }
                                }
                            },
                            modifier = Modifier
                                .width(113.dp)
                                .weight(1f)
                                .padding(start = 8.dp),
                            enabled = true,
                            shape = RoundedCornerShape(8.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = AppColors().title6E6E6E),
                            contentPadding = PaddingValues(2.dp)
                        ) {
                            Row(horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically) {
                                Text(text = product.buttonText_,
                                    color = AppColors().white,
                                    style = AppTypography().body14)
                                Image(painter = SharedRes.images.ic_play.get(),
                                    "",
                                    modifier =
                                    Modifier.padding(start = 5.dp)
                                )
                            }
                        }
                    } // Demo button if this product has a demo video template

                    // Add to Shopping Cart
                    val addToShoppingCardText = addToCartActualText(product, hasUserBought = userHasAccess)

                    // While access is loading, a spinner takes the button's place with the same
                    // width, weight and start padding, so the demo button and the rest of the row
                    // keep their layout.
                    if (isCheckingAccess) {
                        Box(
                            modifier = Modifier
                                .width(93.dp)
                                .weight(1f)
                                .padding(start = 8.dp),
                            contentAlignment = Alignment.Center) {

                            CircularProgressIndicator(
                                modifier =
                                Modifier.size(30.dp),
                                color = AppInfoManager.accentColor,
                            )
                        }
                    } else {
                        // Click outcomes: not logged in shows the login error. Logged in with
                        // access, on a course or downloadable product, opens the downloads sheet
                        // when downloads is non-empty and otherwise shows the headlines message.
                        // Logged in with access on any other product does nothing. Logged in
                        // without access calls onAddToShoppingCardClicked.
                        Button(
                            onClick = {
                                if (!isUserLoggedIn) {
                                    showLoginErrorMessage = true
                                } else {
                                    if (userHasAccess) {
                                        // Download the product if it's a course or downloadable
                                        if (product.isProductACourse()
                                            || product.downloadable == true) {
                                            if (!product.downloads.isNullOrEmpty()) {
                                                // open bottom sheet
                                                showBottomSheetDownloads = true
                                            } else {
                                                showGoToHeadlinesMessage = true
                                            }
                                        }
                                    } else {
                                        // Buy product
                                        onAddToShoppingCardClicked(product)
                                    }
                                }
                            },
                            modifier = Modifier
                                .width(93.dp)
                                .weight(1f)
                                .padding(start = 8.dp),
                            enabled = true,
                            shape = RoundedCornerShape(8.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = AppInfoManager.accentColor),
                            contentPadding = PaddingValues(2.dp)
                        ) {
                            Row(horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically) {
                                // The label comes from addToCartActualText, using the same
                                // userHasAccess that decides the click outcome, so text and
                                // behaviour follow the same access state.
                                Text(text = addToShoppingCardText,
                                    color = AppColors().white,
                                    style = AppTypography().body14)
                                Image(painter = SharedRes.images.ic_shopping_cart.get(),
                                    "",
                                    modifier =
                                    Modifier.padding(start = 5.dp)
                                )
                            }
                        }
                    }

                }
            }

        }

    }
}

/**
 * Star selection kept in local state. Because remember has no key, initialRating is read only on
 * first composition, and later changes to it are ignored.
 */
@Composable
fun RatingBar(
    maxStars: Int = 5,
    initialRating: Int = 0,
    onRatingChanged: (Int) -> Unit,
) {
    var rating by remember { mutableStateOf(initialRating) }

    Row {
        // Icon i fills when i is below the current rating. Tapping icon i sets the rating to i + 1
        // and reports it. For example, tapping the third icon (i = 2) gives rating 3, which tints
        // icons 0, 1 and 2 in the accent colour and leaves 3 and 4 grey.
        for (i in 0 until maxStars) {
            Icon(
                modifier = Modifier.padding(2.dp).clickable {
                    rating = i + 1
                    // The callback fires on every tap, including a repeat tap on the already
                    // selected star, and always receives a value from 1 to maxStars.
                    onRatingChanged(rating)
                },
                painter = painterResource(SharedRes.images.ic_star_unfilled),
                contentDescription = null,
                tint = if (i < rating) AppInfoManager.accentColor else Color.Gray,
            )
        }
    }
}

/**
 * A substring test on stockStatus, so any status containing "outofstock" counts, and the test is
 * case-sensitive. stockStatus must be non-null, because !! throws otherwise.
 */
fun ProductModel.isProductOutOfStuck(): Boolean {
    return this.stockStatus!!.contains("outofstock")
}

/**
 * Chooses the cart button label in priority order. Out of stock wins even for a user who has
 * bought the product, then ownership, then the buy labels. Each branch then splits on
 * isProductACourse. For example, an in-stock course the user owns gives download_with_direct_link,
 * and an out-of-stock plain product gives out_of_stuck whatever hasUserBought is.
 */
@Composable
fun addToCartActualText(product: ProductModel, hasUserBought: Boolean): String {
    return if (product.isProductOutOfStuck()) {
        if (product.isProductACourse()) {
            stringResource(
                SharedRes.strings.course_has_ended
            )
        } else {
            stringResource(
                SharedRes.strings.out_of_stuck
            )
        }
    } else if (hasUserBought) {
        if (product.isProductACourse()) {
            stringResource(
                SharedRes.strings.download_with_direct_link
            )
        } else {
            stringResource(
                SharedRes.strings.you_own_this_product
            )
        }
    } else {
        if (product.isProductACourse()) {
            stringResource(
                SharedRes.strings.buy_the_course
            )
        } else {
            stringResource(
                SharedRes.strings.add_to_cart
            )
        }
    }
}

/**
 * A case-sensitive substring test on isCourse, so "yes" matches but "Yes" does not. The result
 * also decides, together with downloadable, whether a cart tap by an owner leads to downloads.
 */
fun ProductModel.isProductACourse(): Boolean {
    return this.isCourse.contains("yes")
}
