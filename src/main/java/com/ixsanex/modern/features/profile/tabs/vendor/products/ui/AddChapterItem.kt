/*
 * Renders a lazy-list item: a full-width Box that centers a green button. Tapping the button sets
 * the shared showAddNewChapterBottomSheet flag to true, and any composable reading that state
 * reacts to the change.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.themes.AppColors

@Composable
fun LazyItemScope.AddChapterItem(showAddNewChapterBottomSheet: MutableState<Boolean>) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // This button only ever sets the flag to true and never clears it. With zero content
        // padding, any inner spacing must come from addNewChapterLabel.
        Button(
            onClick = { showAddNewChapterBottomSheet.value = true },
            modifier = Modifier.padding(top = 16.dp),
            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = AppColors().green1C9445
            ),
            contentPadding = PaddingValues(0.dp),
            content = addNewChapterLabel
        )
    }
}
