/*
 * Lists file types as full-width menu entries. Choosing one writes its text into the product type,
 * records its position as the selected index and closes the file-type menu through the shared
 * flag.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal class FileTypeDropdownContent(
    private val listOfFileTypes: List<String>,
    private val productType: MutableState<String>,
    private val selectedFileTypeIndex: MutableState<Int>,
    private val expandedFileType: MutableState<Boolean>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // The click lambda is remembered per text and index, so it is rebuilt only when an entry's
        // text or position changes. The stored index is zero-based: in a list of three types,
        // choosing the second sets it to 1.
        listOfFileTypes.forEachIndexed { fileTypeIndex, fileTypeString ->

            val onClick = remember(fileTypeString, fileTypeIndex) {
                {
                    productType.value = fileTypeString
                    selectedFileTypeIndex.value = fileTypeIndex
                    expandedFileType.value = false
                }
            }

            DropdownMenuItem(
                text = {
                    Text(fileTypeString)
                },
                onClick = onClick,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
