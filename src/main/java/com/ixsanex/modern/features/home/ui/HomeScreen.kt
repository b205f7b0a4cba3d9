/*
 * Builds the scrollable home page from the HomeComponent's view models and hands every navigation
 * decision back to the caller through the callback parameters. It asks the home view model to load
 * its lists once, then reads each state flow and turns a Loadable into plain data, falling back to
 * an empty list or a default post while a request has not succeeded. The page shows a toolbar with
 * the cart count, a search box, up to three slides from AppInfoManager, product showcases,
 * category tabs driven by the component's Decompose stack, and a weblog post. Before navigating,
 * each click first stores its selection in a shared view model so the next screen can read it.
 */
package com.ixsanex.modern.features.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.arkivanov.decompose.extensions.compose.stack.Children
import com.arkivanov.decompose.extensions.compose.stack.animation.fade
import com.arkivanov.decompose.extensions.compose.stack.animation.plus
import com.arkivanov.decompose.extensions.compose.stack.animation.scale
import com.arkivanov.decompose.extensions.compose.stack.animation.stackAnimation
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.common.component.MainPagesToolbar
import com.ixsanex.modern.common.component.MainSearchBox
import com.ixsanex.modern.core.base.BasicInfoReader
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.home.HomeComponent
import com.ixsanex.modern.features.home.networking.model.PostModel
import com.ixsanex.modern.features.home.tabs.ui.HomeTabScreen
import com.ixsanex.modern.resources.openUrlInBrowser
import com.ixsanex.modern.themes.AppColors

//HomeScreen functional component ui is here
@Composable
fun HomeScreen(
    component: HomeComponent,
    onNavigateToProductDetails: () -> Unit,
    onNavigateToPostDetails: () -> Unit,
    onNavigateToSearchScreen: () -> Unit,
    onNavigateToShoppingCard: () -> Unit,
    onNavigateToSeeAllProducts: () -> Unit,
    onNavigateToSetting: () -> Unit
) {
    //shopping card product count
    val shoppingCardCount =
        component.shoppingCardViewModel.shoppingCardCount().collectAsState(initial = 0L).value
    //Get app info
    val appInfoData = AppInfoManager.appInfo

    //load Data for have data in my state and UI have available data
    LaunchedEffect(key1 = true) {
        // LaunchedEffect keyed on the constant true runs its block once, when HomeScreen enters
        // composition, and never again on recomposition, so these five requests are not repeated
        // each time a flow emits; they run again only if the screen leaves composition and comes
        // back.
        component.homeViewModel.get10ProductWithLimitedTimeSale()
        component.homeViewModel.get10NewestProduct()
        component.homeViewModel.get10HotProduct()
        component.homeViewModel.getProductCategorize()
        component.homeViewModel.get10WebLogPost()
    }

    //Get state flow products and destruction loadable state
    val productsWithLimitedTimeSaleState =
        component.homeViewModel.productsWithLimitedTimeSale.collectAsState().value
    // Only a Success state gives data; any other state gives an empty list, which makes the
    // isNotEmpty check further down hide the whole amazing offer element until the items arrive.
    val amazingOfferProducts = if (
        productsWithLimitedTimeSaleState is Loadable.Success
    ) {
        // The items sit two levels down, inside the data of the response that the Success state
        // wraps, unlike the other lists below, which the state holds directly.
        productsWithLimitedTimeSaleState.data.data.items
    } else {
        listOf()
    }

    val newestProductState = component.homeViewModel.newestProduct.collectAsState().value
    val newestProduct = if (
        newestProductState is Loadable.Success
    ) {
        // Any state other than Success gives an empty list, but the newest products showcase is
        // still drawn with it, because no emptiness check guards that element.
        newestProductState.data
    } else {
        listOf()
    }

    val hotProductState = component.homeViewModel.hotProduct.collectAsState().value
    val hotProduct = if (
        hotProductState is Loadable.Success
    ) {
        hotProductState.data
    } else {
        listOf()
    }

    // The categories feed HomeTabsElement further down; until the request succeeds the element
    // gets an empty list.
    val categories = component.homeViewModel.productCategorizeState.collectAsState().value
    val productCategories = if (
        categories is Loadable.Success
    ) {
        categories.data
    } else {
        listOf()
    }

    val weblogPostData = component.homeViewModel.weblogPost.collectAsState().value
    // The explicit PostModel type makes both branches give one post object, never null.
    val weblogPost: PostModel = if (
        weblogPostData is Loadable.Success
    ) {
        weblogPostData.data
    } else {
        // A default PostModel stands in while the post is loading or has failed, so
        // WebLogPostShowCase is always drawn and shows the default values until the request
        // succeeds.
        PostModel()
    }

    // The same selected category id is passed to whichever of the four HomeTabScreen branches is
    // active, so all tabs read one shared selection.
    val selectedCategoryId = component.homeViewModel.selectedCategoryTab.collectAsState().value

    //UI ELEMENTS IS HERE
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()).background(AppColors().whiteF6FEFF)
    ) {
        //Basic shopping card info as a Header
        MainPagesToolbar(
            title = BasicInfoReader.readConfigFile().appName,
            shoppingCardProductCount = shoppingCardCount,
            onSettingClicked = onNavigateToSetting,
            onShoppingCartClicked = onNavigateToShoppingCard
        )

        //Search Box element
        MainSearchBox(
            onSearchClicked = { onNavigateToSearchScreen() }
        )

        //UI element of Main Banner
        if (checkForSiteBannersCount(appInfoData.data.slides.size, FIRST_BANNER)) {
            // The size check must pass before slides is indexed; without it a site with no slides
            // would throw IndexOutOfBoundsException here.
            MainBannerElement(
                mainBanner = appInfoData.data.slides[FIRST_BANNER].img,
                onBannerClicked = {
                    openUrlInBrowser(appInfoData.data.slides[FIRST_BANNER].url)
                }
            )
        }

        //UI element of App Info
        AppInoElement(
            usersCnt = appInfoData.data.stats.usersCnt.toString(),
            productsCnt = appInfoData.data.stats.productsCnt,
            salesCnt = appInfoData.data.stats.salesCnt
        )

        //UI element of Amazing offer Products
        if (amazingOfferProducts.isNotEmpty()) {
            // The product is stored in productViewModel before the navigation callback runs, so
            // the details screen finds it already set; reversing the two calls could open the
            // details screen before the product is chosen.
            AmazingOfferElement(
                amazingOfferProducts = amazingOfferProducts,
                onProductClicked = {
                    component.productViewModel.setSelectedProduct(it)
                    onNavigateToProductDetails()
                }
            )
        }

        //UI element of Main Banner
        if (checkForSiteBannersCount(appInfoData.data.slides.size, SECOND_BANNER)) {
            // The second slide needs at least two slides: with one slide, 1 > 1 is false and this
            // banner is skipped.
            MainBannerElement(
                mainBanner = appInfoData.data.slides[SECOND_BANNER].img,
                onBannerClicked = {
                    openUrlInBrowser(appInfoData.data.slides[SECOND_BANNER].url)
                }
            )
        }

        //UI element of Newest Products
        ProductsShowcaseElement(
            newestProducts = newestProduct,
            onProductClicked = {
                component.productViewModel.setSelectedProduct(it)
                onNavigateToProductDetails()
            },
            onAddToShoppingCardClicked = {
                component.shoppingCardViewModel.addToShoppingCard(it)
            },
            onSeeAllProductsClicked = {
                //1 selects the newest products list
                component.categoriesSharedViewModel.selectedCategoriesType = 1
                onNavigateToSeeAllProducts()
            }
        )

        //UI element of Main Banner
        if (checkForSiteBannersCount(appInfoData.data.slides.size, THIRD_BANNER)) {
            // The third slide needs at least three: with two slides, 2 > 2 is false, so the first
            // two banners show and this one is skipped.
            MainBannerElement(
                mainBanner = appInfoData.data.slides[THIRD_BANNER].img,
                onBannerClicked = {
                    openUrlInBrowser(appInfoData.data.slides[THIRD_BANNER].url)
                }
            )
        }

        //UI element of Most Visited Products
        ProductsShowcaseElement(
            newestProducts = hotProduct,
            onProductClicked = {
                component.productViewModel.setSelectedProduct(it)
                onNavigateToProductDetails()
            },
            onAddToShoppingCardClicked = {
                component.shoppingCardViewModel.addToShoppingCard(it)
            },
            onSeeAllProductsClicked = {
                //2 selects the hot products list
                component.categoriesSharedViewModel.selectedCategoriesType = 2
                onNavigateToSeeAllProducts()
            },
            isNewestElement = false
        )

        //UI element of Main Categories
        HomeTabsElement(
            categorize = productCategories,
            homeComponent = component
        )

        //Main Categories Tabs Holder
        Column(
            modifier = Modifier.padding(top = 8.dp).border(2.dp, (AppInfoManager.accentColor))
                .padding(top = 8.dp)
        ) {
            // Children draws only the active child of component.tabs, and when the active tab
            // changes the old and new children fade and scale together, because the plus operator
            // joins the two animations.
            Children(
                component.tabs,
                animation = stackAnimation(fade() + scale())
            ) { child ->
                when (val instance = child.instance) {
                    is HomeComponent.HomeTabs.CategoryOne -> {
                        // All four branches pass the same callbacks; they differ only in which
                        // child's categorizeTabsComponent they hand over, so a change to one
                        // branch has to be made in all four.
                        HomeTabScreen(
                            component = instance.categorizeTabsComponent,
                            selectedCategorize = selectedCategoryId,
                            onProductClicked = {
                                component.productViewModel.setSelectedProduct(it)
                                onNavigateToProductDetails()
                            },
                            onAddToShoppingCard = {
                                component.shoppingCardViewModel.addToShoppingCard(it)
                            }
                        )
                    }

                    is HomeComponent.HomeTabs.CategoryTwo -> {
                        // Second tab child, with the same product and cart callbacks as the first.
                        HomeTabScreen(
                            component = instance.categorizeTabsComponent,
                            selectedCategorize = selectedCategoryId,
                            onProductClicked = {
                                component.productViewModel.setSelectedProduct(it)
                                onNavigateToProductDetails()
                            },
                            onAddToShoppingCard = {
                                component.shoppingCardViewModel.addToShoppingCard(it)
                            }
                        )
                    }

                    is HomeComponent.HomeTabs.CategoryThree -> {
                        // Third tab child, with the same callbacks again.
                        HomeTabScreen(
                            component = instance.categorizeTabsComponent,
                            selectedCategorize = selectedCategoryId,
                            onProductClicked = {
                                component.productViewModel.setSelectedProduct(it)
                                onNavigateToProductDetails()
                            },
                            onAddToShoppingCard = {
                                component.shoppingCardViewModel.addToShoppingCard(it)
                            }
                        )
                    }

                    is HomeComponent.HomeTabs.CategoryFour -> {
                        // Fourth tab child; the when has no else branch, so it covers only these
                        // four HomeTabs cases.
                        HomeTabScreen(
                            component = instance.categorizeTabsComponent,
                            selectedCategorize = selectedCategoryId,
                            onProductClicked = {
                                component.productViewModel.setSelectedProduct(it)
                                onNavigateToProductDetails()
                            },
                            onAddToShoppingCard = {
                                component.shoppingCardViewModel.addToShoppingCard(it)
                            }
                        )
                    }
                }
            }
        }

        //UI element of weblog Post
        WebLogPostShowCase(
            postModel = weblogPost,
            onPostClicked = {
                component.postSharedViewModel.setSelectedPost(it.id)
                onNavigateToPostDetails()
            }
        )
    }
}
//Check whether the site has a banner at the given index
private fun checkForSiteBannersCount(bannerSiteSize: Int, selectBannerIndex: Int): Boolean {
    // The comparison is strict because slide indexes start at zero: size 3 with index 2 gives
    // true, while size 2 with index 2 gives false, so a true result always means the index is in
    // range.
    return bannerSiteSize > selectBannerIndex
}
//Banner index selected for fill the banner inside the home page
const val FIRST_BANNER = 0
/**
 * Each banner constant is a zero-based index into appInfoData.data.slides and is checked against
 * the slide count before it is used.
 */
const val SECOND_BANNER = 1
/**
 * The third banner appears only when there are at least three slides.
 */
const val THIRD_BANNER = 2
//Category tabs index for show the selected category products
const val FIRST_TAB = 0
/**
 * The tab positions also count from zero, like the banner indexes above.
 */
const val SECOND_TAB = 1
const val THIRD_TAB = 2
/**
 * The fourth tab has index 3.
 */
const val FOURTH_TAB = 3
