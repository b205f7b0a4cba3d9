/*
 * Provides plain functions that read and write the product forms' state holders, so callback
 * objects can reach a holder through an ordinary call. It also provides a Composer extension that
 * runs a composable lambda from code that only has a Composer.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

// State accessors shared by the product, file and course forms of this folder; the action classes call them. Each is
// a plain read or write of the state's value.
internal fun getExpanded(expanded: MutableState<Boolean>): Boolean = expanded.value
/**
 * Writing the holder makes everything that read it recompose.
 */
internal fun setExpanded(expanded: MutableState<Boolean>, value: Boolean) { expanded.value = value }
internal fun setShowMessageFillAllTheFields(showMessage: MutableState<Boolean>, value: Boolean) { showMessage.value = value }
/**
 * Returns the live list, not a copy, so adding to or removing from the result changes the shown
 * chips at once.
 */
internal fun getSelectedCategorize(selectedCategorize: MutableState<SnapshotStateList<SelectedCategorize>>): SnapshotStateList<SelectedCategorize> =
    selectedCategorize.value
/**
 * Also returns the live list that the label chips read.
 */
internal fun getListOfProductLabels(listOfProductLabels: MutableState<SnapshotStateList<String>>): SnapshotStateList<String> =
    listOfProductLabels.value

/**
 * Emits [content] into [this] composer. The leftover compiler-output classes of this folder receive their composer as a
 * parameter; a composable lambda compiles to the same (Composer, Int) -> Unit shape, so it is run with that composer.
 */
@Suppress("UNCHECKED_CAST")
internal fun Composer.runComposable(content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(this, 0)
