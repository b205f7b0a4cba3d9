/*
 * Shows the products of the plan chosen in the shared view model as a paged list, under a header
 * with the plan name and a back button. A page number held in Compose state keys a LaunchedEffect
 * that asks the plans view model for that page. Each Success result is appended to a local list,
 * and an empty page marks the end of the data. The state is then reset. Tapping a product stores
 * its id before navigating to details, and the list's load-more callback advances the page.
 */
package com.ixsanex.modern.features.plans.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.plans.PlansProductsComponent
import com.ixsanex.modern.features.plans.networking.models.PlansProductModel
import com.ixsanex.modern.resources.appLang
import com.ixsanex.modern.themes.AppTypography

import ixsanex.shared.generated.resources.Res
import ixsanex.shared.generated.resources.ic_arrow_back
import org.jetbrains.compose.resources.painterResource

@Composable
fun PlansProductScreen(component: PlansProductsComponent) {

    // The selected plan supplies both the id sent with every page request and the title text.
    val selectedPlan = component.premiumPlansSharedViewModel.selectedPlan

    // Kept with remember so items collected from earlier pages survive recomposition; pages are
    // only ever appended, so list order follows page order.
    val mPlansProductsList = remember {
        mutableStateListOf<PlansProductModel.Item>()
    }

    var isLoading by remember {
        mutableStateOf(false)
    }

    // Paging starts at 1, and each increment restarts the LaunchedEffect keyed on this value.
    var dataPage by remember {
        mutableStateOf(1)
    }

    var isDataRichesEnd by remember {
        mutableStateOf(false)
    }

    // Once an empty page has been seen, later increments request nothing. For example, if page 3
    // returns no items, bumping to page 4 sends no call.
    LaunchedEffect(dataPage) {
        if (!isDataRichesEnd)
            component.premiumPlansViewModel.getPlansProduct(
                dataPage,
                plansId = selectedPlan.id
            )
    }

    val productsState by component.premiumPlansViewModel.premiumPlanProducts.collectAsState()

    // Recomputed on every recomposition, so the flag simply mirrors the current state.
    isLoading = productsState is Loadable.Loading

    if (productsState is Loadable.Success<*>) {

        val mItemList = ((productsState as Loadable.Success<*>).data as PlansProductModel).data.items
        // Appends at the end of the list without checking for items already present.
        mPlansProductsList.addAll(mPlansProductsList.size, mItemList)
        isDataRichesEnd = ((productsState as Loadable.Success<*>).data as PlansProductModel).data.items.isEmpty()
        // Consumed results are reset here. If the state stayed Success, every recomposition would
        // append the same page again.
        component.premiumPlansViewModel.resetState()

    }

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
            verticalAlignment = Alignment.Top) {

            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 12.dp),
                text = selectedPlan.name,
                style = AppTypography().title16.copy(
                    fontWeight = FontWeight.Bold
                ),
                color = AppInfoManager.accentColor
            )

            IconButton(onClick = { component.onBackPressed() },
                modifier = Modifier
                    .size(40.dp)
                    .background(Color.White, shape = CircleShape)
                    .clip(CircleShape)
                    .graphicsLayer { if (appLang == "en") scaleX = -1f }) {
                Icon(
                    modifier = Modifier
                        .size(20.dp),
                    painter = painterResource(Res.drawable.ic_arrow_back),
                    contentDescription = "Back", tint = Color.Black
                )
            }
        }

        PlansProductElement(
            isLoading = isLoading,
            productList = mPlansProductsList,
            onProductClick = {
                component.productViewModel.setSelectedProductId(it.id)
                component.onNavigateToProductDetails()
            },
            loadMoreItems = {
                dataPage++
            }
        )

    }

}
