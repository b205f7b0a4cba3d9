/*
 * Creates one ProductViewModel that every caller of this object shares.
 */
package com.ixsanex.modern.features.product.viewmodel

object SharedViewModelsManager {
    val productViewModel = ProductViewModel()
}
