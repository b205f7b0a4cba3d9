/*
 * Composable slot that draws the given product's title as a single Text wherever a @Composable ()
 * -> Unit is expected.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.ixsanex.modern.features.profile.networking.model.MyProductsModel

internal class ProductTitleText(private val item: MyProductsModel.Data.Item) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(item.title)
    }

}
