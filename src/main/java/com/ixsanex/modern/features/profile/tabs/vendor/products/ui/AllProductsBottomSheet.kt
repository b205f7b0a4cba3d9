/*
 * Presents a full-height modal bottom sheet that pages through the user's products from
 * ProductsViewModel, lets the user narrow the list to all items, files or courses, and opens an
 * edit sheet for a chosen item. Each page is requested by a LaunchedEffect keyed on the page
 * number, and the result arrives through the view model's userProducts state, which is read on
 * every recomposition. A Success result is appended to a local list, and the view model state is
 * reset straight away so that one response is added only once. The filter tab and the three
 * edit-sheet flags are plain remembered state: the edit sheet is picked from the item's file and
 * course flags, and closing it clears only its own flag.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.categorize.groups.viewmodel.CategorizeViewModel
import com.ixsanex.modern.features.profile.networking.model.MyProductsModel
import com.ixsanex.modern.features.profile.tabs.vendor.products.viewmodel.ProductsViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileRemoteViewModel
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource

/**
 * Tab codes held in selectedProductType; each one chooses which filter builds the visible list
 * from the loaded products.
 */
const val TYPE_PRODUCT = 0
const val TYPE_FILE = 1
const val TYPE_COURSE = 2
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AllProductsBottomSheet(
    productsViewModel: ProductsViewModel,
    categorizeViewModel: CategorizeViewModel,
    profileRemoteViewModel: ProfileRemoteViewModel,
    onProductClicked: (Int) -> Unit,
    onDialogDismiss: () -> Unit
) {
    val modalBottomSheetState = rememberModalBottomSheetState()
    var showAddNewProductBottomSheet by remember { mutableStateOf(false) }
    var showAddNewProductFileBottomSheet by remember { mutableStateOf(false) }
    var showAddNewCourseBottomSheet by remember { mutableStateOf(false) }
    // Starts on TYPE_PRODUCT, which shows every loaded item unfiltered.
    var selectedProductType by remember { mutableStateOf(TYPE_PRODUCT) }
    // Id of the item being edited; it is turned into a string and passed as the first argument of
    // whichever add sheet is shown.
    var selectedProductId by remember { mutableStateOf(0) }
    // Every item loaded so far across all pages, in arrival order; this code only appends to it.
    val allProducts = remember { mutableStateListOf<MyProductsModel.Data.Item>() }
    var filteredUserProducts by remember { mutableStateOf(listOf<MyProductsModel.Data.Item>()) }
    var isRefreshing by remember { mutableStateOf(false) }
    // Page number to request, starting at 1; raising it restarts the LaunchedEffect below, which
    // is how the next page is fetched.
    var dataPage by remember { mutableStateOf(1) }
    // Set once a page comes back empty; after that, raising the page no longer triggers a request.
    var isDataRichesEnd by remember { mutableStateOf(false) }

    // Keyed on a constant and dataPage, so it runs on first composition with page 1 and again
    // after each page increase. Example: pages 1 and 2 return 10 items each and page 3 returns
    // none; allProducts then holds 20 items, isDataRichesEnd becomes true, and moving to page 4
    // sends nothing.
    LaunchedEffect(true, dataPage) {
        if (!isDataRichesEnd) {
            productsViewModel.allUserProducts(dataPage)
            // Shows the spinner at once; on the next recomposition this value is replaced by the
            // one derived from the view model state below.
            isRefreshing = true
        }
    }

    val allUSerProds = productsViewModel.userProducts.collectAsState().value
    // Recomputed on each recomposition, so the spinner is shown exactly while the state is
    // Loading.
    isRefreshing = allUSerProds == Loadable.Loading
    if (allUSerProds is Loadable.Success) {
        // Append the loaded page to the products received so far
        val index = allProducts.size
        allProducts.addAll(index, allUSerProds.data.data.items)
        // The filter is rebuilt here so it covers the newly added page in the same pass.
        when (selectedProductType) {
            TYPE_PRODUCT -> {
                filteredUserProducts = allProducts
            }

            TYPE_FILE -> {
                filteredUserProducts = allProducts.filter {
                    it.isFile
                }
            }

            TYPE_COURSE -> {
                filteredUserProducts = allProducts.filter {
                    it.isCourse
                }
            }
        }
        // Resetting the state keeps the next recomposition from seeing this Success again and
        // appending the same items a second time.
        productsViewModel.resetUserProductsState()
        // An empty page means there is nothing more to load
        isDataRichesEnd = allUSerProds.data.data.items.isEmpty()
    }
    // Runs on every recomposition, so tapping a tab, which only changes selectedProductType,
    // recomputes the list from all loaded items without a new request. For TYPE_PRODUCT the state
    // points at allProducts itself rather than at a filtered list.
    when (selectedProductType) {
        TYPE_PRODUCT -> {
            filteredUserProducts = allProducts
        }

        TYPE_FILE -> {
            filteredUserProducts = allProducts.filter {
                it.isFile
            }
        }

        TYPE_COURSE -> {
            filteredUserProducts = allProducts.filter {
                it.isCourse
            }
        }
    }

    // Each add sheet is composed only while its flag is true; its dismiss callback resets that
    // flag, which removes the sheet again.
    if (showAddNewProductBottomSheet) {
        val productType = selectedProductId.toString()
        AddNewProductBottomSheet(
            productType,
            categorizeViewModel,
            profileRemoteViewModel,
            productsViewModel
        ) {
            showAddNewProductBottomSheet = false
        }
    }
    if (showAddNewProductFileBottomSheet) {
        val productType = selectedProductId.toString()
        AddNewFileBottomSheet(
            productType,
            categorizeViewModel,
            productsViewModel,
            profileRemoteViewModel
        ) {
            showAddNewProductFileBottomSheet = false
        }
    }
    if (showAddNewCourseBottomSheet) {
        val productType = selectedProductId.toString()
        AddNewCourseBottomSheet(
            productType,
            categorizeViewModel,
            productsViewModel,
            profileRemoteViewModel
        ) {
            showAddNewCourseBottomSheet = false
        }
    }
    // Dismissal is handed to the caller through onDialogDismiss; this composable keeps no flag for
    // its own visibility.
    ModalBottomSheet(
        onDismissRequest = { onDialogDismiss() },
        modifier = Modifier.fillMaxHeight(),
        sheetState = modalBottomSheetState,
        containerColor = AppColors().white,
        dragHandle = {
            Box(
                modifier = Modifier
                    .size(60.dp)
                    .background(
                        color = AppInfoManager.accentColor
                            .copy(alpha = .3f),
                        shape = CircleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(SharedRes.images.ic_files),
                    contentDescription = null,
                    modifier = Modifier
                        .size(30.dp),
                    colorFilter = ColorFilter.tint(AppInfoManager.accentColor)
                )
            }
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 18.dp, end = 18.dp, bottom = 18.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(SharedRes.strings.my_products),
                modifier = Modifier.fillMaxWidth(),
                color = AppInfoManager.accentColor,
                textAlign = TextAlign.Center,
                style = AppTypography().title18.copy(fontWeight = FontWeight.Bold)
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each tab only sets selectedProductType; the green highlight comes from comparing
                // that value with the tab's own code.
                Button(
                    onClick = {
                        selectedProductType = TYPE_PRODUCT
                    },
                    modifier = Modifier
                        .padding(start = 15.dp, end = 15.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = if (selectedProductType == TYPE_PRODUCT) AppColors().green1C9445 else AppColors().black
                    ),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    Text(
                        text = stringResource(SharedRes.strings.Products),
                        modifier = Modifier.padding(end = 10.dp, start = 10.dp, top = 5.dp, bottom = 5.dp),
                        style = AppTypography().desc14
                    )
                }

                // Its colour check compares with the literal 1, which is the value of TYPE_FILE.
                Button(
                    onClick = {
                        selectedProductType = TYPE_FILE
                    },
                    modifier = Modifier
                        .padding(start = 15.dp, end = 15.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = if (selectedProductType == 1) AppColors().green1C9445 else AppColors().black
                    ),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    Text(
                        text = stringResource(SharedRes.strings.files),
                        modifier = Modifier.padding(end = 10.dp, start = 10.dp, top = 5.dp, bottom = 5.dp),
                        style = AppTypography().desc14
                    )
                }
                Button(
                    onClick = {
                        selectedProductType = TYPE_COURSE
                    },
                    modifier = Modifier
                        .padding(start = 15.dp, end = 15.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = if (selectedProductType == TYPE_COURSE) AppColors().green1C9445 else AppColors().black
                    ),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    Text(
                        text = stringResource(SharedRes.strings.courses),
                        modifier = Modifier.padding(end = 10.dp, start = 10.dp, top = 5.dp, bottom = 5.dp),
                        style = AppTypography().desc14
                    )
                }
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                contentAlignment = Alignment.Center
            ) {
                // The spinner slot keeps its place above the list even when empty, and shows the
                // indicator only while a page is loading.
                if (isRefreshing) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = AppInfoManager.accentColor
                    )
                }
            }
            // Receives the filtered list; the edit callback supplies the item id plus the item's
            // course and file flags.
            UserProductsElement(
                userProducts = filteredUserProducts,
                onEditProductClicked = { selectedProduct, isCourse, isFile ->
                    selectedProductId = selectedProduct
                    if (isFile) {
                        showAddNewProductFileBottomSheet = true
                    } else if (isCourse) {
                        showAddNewCourseBottomSheet = true
                    } else {
                        showAddNewProductBottomSheet = true
                    }
                },
                onProductClicked
            ) {
                // Trailing callback given to UserProductsElement; raising the page restarts the
                // LaunchedEffect above, which asks for the next page unless the end was already
                // reached.
                dataPage += 1
            }
        }
    }
}
