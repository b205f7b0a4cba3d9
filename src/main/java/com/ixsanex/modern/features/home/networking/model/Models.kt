/*
 * Derives pricing and demo availability from a product model, treating an empty sale price as no
 * discount.
 */
package com.ixsanex.modern.features.home.networking.model

//region ProductModel
fun ProductModel.productPrice(): String = if (productHasDiscount()) salePrice!! else price!!

fun ProductModel.productHasDiscount(): Boolean = salePrice != ""

fun ProductModel.discountPrice(): String = if (productHasDiscount()) regularPrice ?: "" else ""

fun ProductModel.hasADemoToPlay(): Boolean = buttonText_.isNotEmpty()

/**
 * A link of "#" counts as no link, just like an empty one.
 */
fun ProductModel.hasADemoLink(): Boolean = buttonLink != "" && buttonLink != "#"

fun ProductModel.isProductFree(): Boolean = salePrice == "" && (price == "0" || price == "")
//endregion
