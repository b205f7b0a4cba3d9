/*
 * Maps a categories response to its first four id-name pairs, in their original order.
 */
package com.ixsanex.modern.features.home.networking.mapper

import com.ixsanex.modern.features.categorize.groups.networking.models.CategoriesModel

fun CategoriesModel.get4CategorizeIdAndName(): List<CategorizeIdAndName> = this.data.run {
    // Caps the end index so subList stays in range: 7 items give 4, 2 give 2.
    val to = if (this.size <= 4) this.size else 4
    this.subList(0, to).map {
        CategorizeIdAndName(it.id, it.name)
    }
}
