/*
 * Sets the shared expanded flag to true, so calling it again keeps the menu open.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.articles.ui

import androidx.compose.runtime.MutableState

internal class ExpandDropdownLambda(
  private val expanded: MutableState<Boolean>,
) : () -> Unit {

  override fun invoke() {
    expanded.value = true
  }
}
