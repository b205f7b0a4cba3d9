/*
 * Flips the shared expanded flag, so one handler both opens and closes the dropdown.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.articles.ui

import androidx.compose.runtime.MutableState

internal class ToggleDropdownLambda(
  private val expanded: MutableState<Boolean>,
) : () -> Unit {

  override fun invoke() {
    expanded.value = !expanded.value
  }
}
