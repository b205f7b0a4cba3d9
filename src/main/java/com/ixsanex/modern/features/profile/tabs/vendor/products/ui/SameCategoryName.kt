/*
 * Provides a predicate that tests a selected category's name against a fixed name.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

/**
 * The name is fixed when the predicate is built, so ("Art", 3) and ("Art", 9) both match "Art".
 */
@Suppress("FunctionName", "NAME_SHADOWING")
internal class SameCategoryName(
  private val productName: String,
) : Function1<SelectedCategorize, Boolean> {
  /**
   * Matches on name only and ignores the id.
   */
  @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
  override operator fun invoke(it: SelectedCategorize): Boolean = it.categoryName == productName
}
