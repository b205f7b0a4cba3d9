/*
 * Statekeeper key for the product tab stack, unique per child stack.
 */
package com.ixsanex.modern.features.product

const val PAGE_KEY_PRODUCT_TABS = "productTabsPageKey"
