/*
 * Supplies the content lambda for a lazy list, emitting one ProductArticleContent per lesson of
 * the given group and passing each the download callback.
 */
package com.ixsanex.modern.features.product.tabs.headlines.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.ixsanex.modern.features.product.networking.model.ProductArticlesModel

internal class ProductArticleLessonsList(
  private val groupItem: ProductArticlesModel.Data.Item,
  private val onDownloadLessonClicked: (url: String, fileName: String) -> Unit
) : (LazyListScope) -> Unit {

  override fun invoke(content: LazyListScope) {
    // A null lessons list gives zero items rather than failing.
    val lessons = groupItem.lessons.orEmpty()
    content.items(lessons.size) { index ->
      ProductArticleContent(
        item = lessons[index],
        onDownloadLessonClicked = onDownloadLessonClicked
      )
    }
  }
}
