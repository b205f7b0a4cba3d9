/*
 * Renders a vendor's products tab: profile statistics collected from the shared profile view model
 * feed a finance card, an info block and a bar chart in one scrolling column. Six remembered
 * boolean flags control the bottom sheets. Each FinanceElement callback sets one flag to true,
 * which composes the matching sheet, and that sheet's dismiss callback sets the flag back to
 * false, which removes the sheet. The chart turns each statistics entry into an x-axis label plus
 * one income bar and one withdrawal bar.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.aay.compose.barChart.model.BarParameters
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.features.profile.networking.model.StatsModel
import com.ixsanex.modern.features.profile.tabs.vendor.products.ProductComponent
import com.ixsanex.modern.resources.DateTime
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.stringResource

/**
 * Pattern for the chart's x-axis labels: two-digit year, month and day joined by hyphens.
 */
const val YY_MM_DD_OUTPUT_DATE_FORMAT = "yy-MM-dd"

@Composable
fun ProductScreen(
    component: ProductComponent,
    onNavigateToProductDetails: () -> Unit
) {
    // Each flag survives recomposition through remember and is independent of the others; opening
    // one sheet does not clear any other flag.
    val showAddNewDiscountCodeBottomSheet = remember { mutableStateOf(false) }
    val showAllDiscountCodeBottomSheet = remember { mutableStateOf(false) }
    val showAddNewProductBottomSheet = remember { mutableStateOf(false) }
    val showAddNewProductFileBottomSheet = remember { mutableStateOf(false) }
    val showAddNewCourseBottomSheet = remember { mutableStateOf(false) }
    val showAllUserProductsBottomSheet = remember { mutableStateOf(false) }
    // collectAsState subscribes to the stats flow, so each new emission recomposes the screen with
    // fresh numbers.
    val profileStats = component.profileSharedViewModel.getProfileStats().collectAsState().value

    // Each sheet is composed only while its flag is true. Resetting the flag in the dismiss
    // callback is what takes the sheet off the screen.
    if (showAddNewDiscountCodeBottomSheet.value) {
        AddNewDiscountCodeBottomSheet(
            productsViewModel = component.productsViewModel,
            onDialogDismiss = { showAddNewDiscountCodeBottomSheet.value = false }
        )
    }
    if (showAllDiscountCodeBottomSheet.value) {
        AllDiscountCodeBottomSheet(
            productsViewModel = component.productsViewModel,
            onDialogDismiss = { showAllDiscountCodeBottomSheet.value = false }
        )
    }
    if (showAddNewProductBottomSheet.value) {
        AddNewProductBottomSheet(
            categorizeViewModel = component.categorizeViewModel,
            profileRemoteViewModel = component.profileRemoteViewModel,
            productsViewModel = component.productsViewModel,
            onDismiss = { showAddNewProductBottomSheet.value = false }
        )
    }
    if (showAddNewProductFileBottomSheet.value) {
        // The trailing lambda is this sheet's dismiss callback.
        AddNewFileBottomSheet(
            categorizeViewModel = component.categorizeViewModel,
            productsViewModel = component.productsViewModel,
            profileRemoteViewModel = component.profileRemoteViewModel
        ) { showAddNewProductFileBottomSheet.value = false }
    }
    if (showAddNewCourseBottomSheet.value) {
        AddNewCourseBottomSheet(
            categorizeViewModel = component.categorizeViewModel,
            productsViewModel = component.productsViewModel,
            profileRemoteViewModel = component.profileRemoteViewModel
        ) { showAddNewCourseBottomSheet.value = false }
    }
    if (showAllUserProductsBottomSheet.value) {
        // Arguments are passed by position: three view models, then the product-click handler,
        // then the dismiss lambda.
        AllProductsBottomSheet(
            component.productsViewModel,
            component.categorizeViewModel,
            component.profileRemoteViewModel,
            {
                // The product id is stored before navigation is triggered, so it is already set
                // when the details screen is reached.
                component.productViewModel.setSelectedProductId(it)
                onNavigateToProductDetails()
            },
        ) { showAllUserProductsBottomSheet.value = false }
    }

    // The whole column scrolls as one unit, so the finance card, info block and chart move
    // together.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors().grayFBFBFB)
            .verticalScroll(rememberScrollState())
    ) {
        // Balance and total income come straight from the collected stats; every click callback
        // only raises one sheet flag.
        FinanceElement(
            walletHoldingAmount = profileStats.data.balance,
            totalIncome = profileStats.data.totalIncome,
            onShowAllProductClicked = { showAllUserProductsBottomSheet.value = true },
            onShowAllDiscountClicked = { showAllDiscountCodeBottomSheet.value = true },
            onAddNewDiscountClicked = { showAddNewDiscountCodeBottomSheet.value = true },
            onAddNewFileClicked = { showAddNewProductFileBottomSheet.value = true },
            onAddNewProductClicked = { showAddNewProductBottomSheet.value = true },
            onAddNewCourseClicked = { showAddNewCourseBottomSheet.value = true })
        InfoElement(profileStats)
        BarChart(profileStats.data.chartData)
    }
}

/**
 * Builds the chart's x-axis labels and its two data series from the same list, in the same order,
 * so label i lines up with bar i in each series.
 */
@Composable
fun BarChart(
    chartData: List<StatsModel.ChartData>
) {
    // The result is converted to a mutable list so its last label can be replaced below.
    val xAxisData = chartData.map {
        DateTime.formatTimeStamp(
            it.time, YY_MM_DD_OUTPUT_DATE_FORMAT
        )
    }.toMutableList()
    // The most recent entry is labelled "today" instead of its date
    if (xAxisData.isNotEmpty()) {
        // Dropping the last label and adding at the new size appends the replacement. For example,
        // three dates become the first two dates plus the localized "today". The isNotEmpty guard
        // keeps removeAt from receiving index -1 on empty data.
        xAxisData.removeAt(xAxisData.lastIndex)
        xAxisData.add(xAxisData.size, stringResource(SharedRes.strings.today))
    }
    val incomes = BarParameters(
        dataName = stringResource(SharedRes.strings.income),
        data = chartData.map {
            // Income bars use inX, widened to Double as BarParameters expects.
            it.inX.toDouble()
        },
        barColor = AppColors().blue005EEB,
    )
    val withdrawals = BarParameters(
        dataName = stringResource(SharedRes.strings.withdrawal),
        data = chartData.map {
            // Withdrawal bars use out, converted the same way so both series share one numeric
            // scale.
            it.out.toDouble()
        },
        barColor = AppColors().redDE284E,
    )
    val barChartData = listOf(incomes, withdrawals)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(400.dp)
            .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 12.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The fully qualified name is required here: an unqualified BarChart call would resolve to
        // this file's own composable and call itself recursively.
        com.aay.compose.barChart.BarChart(
            chartParameters = barChartData,
            barWidth = 12.dp,
            gridColor = AppColors().moreButtonsD3D3D3,
            xAxisData = xAxisData,
            isShowGrid = true,
            animateChart = true,
            showGridWithSpacer = true,
            yAxisStyle = AppTypography().body12.copy(
                color = Color.DarkGray,
                fontWeight = FontWeight.Bold
            ),
            xAxisStyle = AppTypography().body12.copy(
                color = Color.DarkGray,
                fontWeight = FontWeight.Bold,
                fontSize = 10.sp
            ),
            yAxisRange = 15,
            spaceBetweenBars = 8.dp
        )
    }
}
