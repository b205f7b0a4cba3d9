/*
 * Draws one article group in a lazy list: a header whose clicks flip a remembered expanded flag,
 * and, while expanded, a 250 dp nested list of the group's lessons that passes on the download
 * callback.
 */
package com.ixsanex.modern.features.product.tabs.headlines.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.features.product.networking.model.ProductArticlesModel

internal class ProductArticleEntry(
  private val items: List<ProductArticlesModel.Data.Item>,
  private val onDownloadLessonClicked: (url: String, fileName: String) -> Unit
) {

  @Composable
  operator fun invoke(content: LazyItemScope, index: Int) {
    // An index outside items throws.
    val item = items[index]
    val expanded = remember { mutableStateOf(false) }
    // Toggles the lessons list below the header
    val onHeaderClicked: () -> Unit = remember { { expanded.value = !expanded.value } }
    ProductArticleHeader(item, onHeaderClicked)
    // A null lessons list shows nothing even when expanded; the fixed height keeps the nested
    // LazyColumn from getting unbounded height.
    if (item.lessons != null && expanded.value) {
      LazyColumn(
        modifier = Modifier.height(250.dp),
        content = ProductArticleLessonsList(
          groupItem = item,
          onDownloadLessonClicked = onDownloadLessonClicked
        )
      )
    }
  }
}
