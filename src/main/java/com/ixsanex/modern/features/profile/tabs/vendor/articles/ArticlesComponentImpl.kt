/*
 * Implements the articles tab contract with Decompose: the component delegates ComponentContext to
 * the context it is given and serves each view model from that context's instance keeper, so the
 * instances outlive configuration changes.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.articles

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixsanex.modern.features.categorize.groups.viewmodel.CategorizeViewModel
import com.ixsanex.modern.features.profile.tabs.vendor.articles.viewmodel.ArticlesViewModel
import com.ixsanex.modern.features.profile.tabs.vendor.products.viewmodel.ProductsViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileRemoteViewModel

class ArticlesComponentImpl(componentContext: ComponentContext) : ComponentContext by componentContext,
    ArticlesComponent {

    /**
     * The getter runs on every read, but getOrCreate keys by the view model class, so only the
     * first read builds an ArticlesViewModel and later reads return that kept instance.
     */
    override val articlesViewModel: ArticlesViewModel
        get() = instanceKeeper.getOrCreate { ArticlesViewModel() }
    override val categorizeViewModel: CategorizeViewModel
        get() = instanceKeeper.getOrCreate { CategorizeViewModel() }
    override val profileRemoteViewModel: ProfileRemoteViewModel
        get() = instanceKeeper.getOrCreate { ProfileRemoteViewModel() }
    override val productsViewModel: ProductsViewModel
        get() = instanceKeeper.getOrCreate { ProductsViewModel() }
}
