/*
 * Enumerates four kinds of grouping: categories and tags, each for posts and for products.
 */
package com.ixsanex.modern.features.categorize.groups.networking.models

enum class CategoriesType{
    PostCategories,
    ProductCategories,
    PostTags,
    ProductTags
}
