/*
 * Provides a predicate that tests a label string against a fixed label.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

/**
 * For label "Sale", "Sale" matches, while "sale" and "Sale " do not, because neither case nor
 * spaces are ignored.
 */
@Suppress("FunctionName", "NAME_SHADOWING")
internal class SameLabel(
  private val label: String,
) : Function1<String, Boolean> {
  /**
   * Exact, case-sensitive equality with the label.
   */
  @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
  override operator fun invoke(it: String): Boolean = it == label
}
