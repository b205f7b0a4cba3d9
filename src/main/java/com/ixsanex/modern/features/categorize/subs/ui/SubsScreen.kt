/*
 * Draws one subcategory page for the category currently selected in the shared view model. It
 * collects the cart count and that category as Compose state, then shows a toolbar, the
 * description, an optional "see products" button and a two-column grid of child categories.
 * Tapping a child records the current category as previous and makes the child the selection. It
 * then asks the component to open either the item list or another subcategory page. The navigation
 * configs carry no category, so these writes must happen before the navigate call.
 */
package com.ixsanex.modern.features.categorize.subs.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.common.component.SubPagesToolbar
import com.ixsanex.modern.features.categorize.groups.networking.models.CategoriesModel
import com.ixsanex.modern.features.categorize.groups.ui.CategorizeItem
import com.ixsanex.modern.features.categorize.subs.SubsComponent
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.stringResource

// Label content of the "see products" button
val seeProductsButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(SharedRes.strings.see_products), style = AppTypography().headline20,
        color = AppColors().white
    )
}

@Composable
fun SubsScreen(component: SubsComponent) {


    // This starts at 0, so the toolbar receives 0 until the cart view model's flow first emits.
    val shoppingCardCount: Long by component.shoppingCardViewModel.shoppingCardCount()
        .collectAsState(initial = 0L)

    // No initial value is given, so this reads the StateFlow's current value at once, and the
    // screen recomposes whenever that value changes.
    val categories by component.categoriesSharedViewModel.stateOfSelectedCategories.collectAsState()


    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = AppColors().whiteF6FEFF)
    ) {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = AppColors().whiteF6FEFF)
        ) {


            //Header
            SubPagesToolbar(
                title = categories.name,
                shoppingCardProductCount = shoppingCardCount,
                onBackPressed = { component.onBackPressed() },
                onShoppingCartClicked = {}
            )


            // The description is capped at three lines, so a long one is cut off rather than
            // pushing the button and grid further down.
            Text(
                text = categories.description,
                modifier = Modifier.padding(start = 16.dp, top = 11.dp, end = 16.dp, bottom = 11.dp),
                color = AppInfoManager.accentColor,
                maxLines = 3,
                style = AppTypography().body14
            )


            // The shortcut button appears only when the category has children. It opens the item
            // list directly instead of making the user drill further down.
            if (categories.child.isNotEmpty()) {

                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    Button(
                        onClick = {
                            component.onNavigateToCategoriesItem()
                        },
                        modifier = Modifier
                            .width(180.dp)
                            .padding(bottom = 12.dp),
                        shape = RoundedCornerShape(32.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = AppInfoManager.accentColor
                        ),
                        content = seeProductsButtonLabel
                    )
                }
            }


            // Two fixed columns fill row by row, so with five children, say, the grid has three
            // rows and the last row holds one cell.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.padding(
                    top = 20.dp, end = 16.dp, bottom = 20.dp
                )
            ) {
                val list: List<CategoriesModel.Data> = categories.child
                // items(count) builds each cell by its index, so list[i] pairs cell i with child
                // i, and the same index is passed on to CategorizeItem.
                items(list.size) { i ->
                    CategorizeItem(
                        index = i,
                        true,
                        categorizeModel = list[i]
                    ) { selectedCategorize ->
                        component.categoriesSharedViewModel.previousSelectedCategory = categories
                        component.categoriesSharedViewModel.selectedCategories = selectedCategorize
                        // A child with an empty child list is treated as a leaf and goes straight
                        // to the item list. Any other child opens a further subcategory page for
                        // the selection just stored.
                        if (selectedCategorize.child.isEmpty()) {
                            component.onNavigateToCategoriesItem()
                        } else {
                            component.onNavigateToCategoriesChild()
                        }
                    }
                }
            }

        }


    }

}
