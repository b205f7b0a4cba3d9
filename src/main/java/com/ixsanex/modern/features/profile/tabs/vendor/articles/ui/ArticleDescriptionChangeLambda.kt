/*
 * Writes each text a field reports into the shared description state, replacing the previous
 * value.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.articles.ui

import androidx.compose.runtime.MutableState

internal class ArticleDescriptionChangeLambda(
  private val articleDescription: MutableState<String>,
) : (String) -> Unit {

  override fun invoke(it: String) {
    articleDescription.value = it
  }
}
