package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.ixsanex.modern.features.categorize.groups.networking.models.CategoriesModel
import com.ixsanex.modern.features.profile.networking.model.TagsModelItem
import com.ixsanex.modern.features.profile.networking.model.UserProductDetailsModel
import kotlin.Unit
import kotlin.jvm.functions.Function2

// Small accessors that read and write the bottom sheet's remembered state holders
// (flags, text, lists and selected models).
private fun readComposables1(mutable: MutableState<List<@Composable () -> Unit>>): List<@Composable () -> Unit> =
    mutable.value

/**
 * The held List is read-only, so changing the set of composables means building a new list and
 * assigning it here. That assignment is what notifies readers.
 */
private fun writeComposables2(mutable: MutableState<List<@Composable () -> Unit>>, value: List<@Composable () -> Unit>) {
    mutable.value = value
}

private fun readComposables4(localMutable: MutableState<List<Function2<Composer, Int, Unit>>>): List<Function2<Composer, Int, Unit>> =
    localMutable.value

private fun writeComposables5(localMutable: MutableState<List<Function2<Composer, Int, Unit>>>, value: List<Function2<Composer, Int, Unit>>) {
    localMutable.value = value
}

/**
 * Reading .value during composition subscribes the calling scope, so it recomposes when this flag
 * changes. Reads from click handlers or effects register no such dependency.
 */
private fun readFlag7(booleanMutable: MutableState<Boolean>): Boolean = booleanMutable.value

/**
 * Internal so other files in the module can toggle this flag. Its reader stays private to this
 * file.
 */
internal fun writeFlag8(booleanMutable: MutableState<Boolean>, value: Boolean) {
    booleanMutable.value = value
}

private fun readFlag10(booleanMutable: MutableState<Boolean>): Boolean = booleanMutable.value

internal fun writeFlag11(booleanMutable: MutableState<Boolean>, value: Boolean) {
    booleanMutable.value = value
}

private fun readFlag13(booleanMutable: MutableState<Boolean>): Boolean = booleanMutable.value

internal fun writeFlag14(booleanMutable: MutableState<Boolean>, value: Boolean) {
    booleanMutable.value = value
}

private fun readFlag16(booleanMutable: MutableState<Boolean>): Boolean = booleanMutable.value

private fun writeFlag17(booleanMutable: MutableState<Boolean>, value: Boolean) {
    booleanMutable.value = value
}

private fun readFlag19(booleanMutable: MutableState<Boolean>): Boolean = booleanMutable.value

private fun writeFlag20(booleanMutable: MutableState<Boolean>, value: Boolean) {
    booleanMutable.value = value
}

private fun readFlag22(booleanMutable: MutableState<Boolean>): Boolean = booleanMutable.value

internal fun writeFlag23(booleanMutable: MutableState<Boolean>, value: Boolean) {
    booleanMutable.value = value
}

private fun readProduct25(productDetailsModelMutable: MutableState<UserProductDetailsModel>): UserProductDetailsModel =
    productDetailsModelMutable.value

/**
 * Only this assignment notifies readers. Changing fields inside the held model without reassigning
 * it is not seen by the state holder.
 */
private fun writeProduct26(productDetailsModelMutable: MutableState<UserProductDetailsModel>, value: UserProductDetailsModel) {
    productDetailsModelMutable.value = value
}

internal fun readText28(text: MutableState<String>): String = text.value

internal fun writeText29(text: MutableState<String>, value: String) {
    text.value = value
}

internal fun readText31(text: MutableState<String>): String = text.value

internal fun writeText32(text: MutableState<String>, value: String) {
    text.value = value
}

internal fun readText34(text: MutableState<String>): String = text.value

internal fun writeText35(text: MutableState<String>, value: String) {
    text.value = value
}

internal fun readText37(text: MutableState<String>): String = text.value

internal fun writeText38(text: MutableState<String>, value: String) {
    text.value = value
}

internal fun readText40(text: MutableState<String>): String = text.value

internal fun writeText41(text: MutableState<String>, value: String) {
    text.value = value
}

internal fun readText43(text: MutableState<String>): String = text.value

internal fun writeText44(text: MutableState<String>, value: String) {
    text.value = value
}

internal fun readText46(text: MutableState<String>): String = text.value

internal fun writeText47(text: MutableState<String>, value: String) {
    text.value = value
}

internal fun readText49(text: MutableState<String>): String = text.value

internal fun writeText50(text: MutableState<String>, value: String) {
    text.value = value
}

internal fun readText52(text: MutableState<String>): String = text.value

internal fun writeText53(text: MutableState<String>, value: String) {
    text.value = value
}

internal fun readText55(text: MutableState<String>): String = text.value

internal fun writeText56(text: MutableState<String>, value: String) {
    text.value = value
}

internal fun readText58(text: MutableState<String>): String = text.value

internal fun writeText59(text: MutableState<String>, value: String) {
    text.value = value
}

internal fun readText61(text: MutableState<String>): String = text.value

internal fun writeText62(text: MutableState<String>, value: String) {
    text.value = value
}

/**
 * This reader is private while writeText65 is internal, so other files can set this text but
 * cannot read it back through these accessors.
 */
private fun readText64(text: MutableState<String>): String = text.value

internal fun writeText65(text: MutableState<String>, value: String) {
    text.value = value
}

internal fun readText67(text: MutableState<String>): String = text.value

internal fun writeText68(text: MutableState<String>, value: String) {
    text.value = value
}

internal fun readText70(text: MutableState<String>): String = text.value

internal fun writeText71(text: MutableState<String>, value: String) {
    text.value = value
}

internal fun readText73(text: MutableState<String>): String = text.value

internal fun writeText74(text: MutableState<String>, value: String) {
    text.value = value
}

internal fun readText76(text: MutableState<String>): String = text.value

internal fun writeText77(text: MutableState<String>, value: String) {
    text.value = value
}

internal fun readText79(text: MutableState<String>): String = text.value

internal fun writeText80(text: MutableState<String>, value: String) {
    text.value = value
}

internal fun readText82(text: MutableState<String>): String = text.value

internal fun writeText83(text: MutableState<String>, value: String) {
    text.value = value
}

/**
 * Returns the live list held by the state, not a copy. No writer exists here for this holder or
 * the two below. Callers therefore change the contents in place, and readers observe those edits
 * through the list itself rather than through the holder.
 */
internal fun readStrings85(mutableList: MutableState<SnapshotStateList<String>>): SnapshotStateList<String> =
    mutableList.value

internal fun readEditedFiles87(editedProductFilesMutable: MutableState<SnapshotStateList<EditedFiles>>): SnapshotStateList<EditedFiles> =
    editedProductFilesMutable.value

internal fun readCategorized89(categorizedUriMutable: MutableState<SnapshotStateList<SelectedCategorize>>): SnapshotStateList<SelectedCategorize> =
    categorizedUriMutable.value

private fun readText91(curseBoxValueMutable: MutableState<String>): String = curseBoxValueMutable.value

private fun writeText92(curseBoxValueMutable: MutableState<String>, value: String) {
    curseBoxValueMutable.value = value
}

internal fun readText94(storeItemNameMutable: MutableState<String>): String = storeItemNameMutable.value

private fun writeText95(storeItemNameMutable: MutableState<String>, value: String) {
    storeItemNameMutable.value = value
}

internal fun readText97(itemNameMutable: MutableState<String>): String = itemNameMutable.value

private fun writeText98(itemNameMutable: MutableState<String>, value: String) {
    itemNameMutable.value = value
}

internal fun readText100(storeItemDetailMutable: MutableState<String>): String = storeItemDetailMutable.value

private fun writeText101(storeItemDetailMutable: MutableState<String>, value: String) {
    storeItemDetailMutable.value = value
}

internal fun readText103(priceMutable: MutableState<String>): String = priceMutable.value

private fun writeText104(priceMutable: MutableState<String>, value: String) {
    priceMutable.value = value
}

internal fun readText106(tagsMutable: MutableState<String>): String = tagsMutable.value

private fun writeText107(tagsMutable: MutableState<String>, value: String) {
    tagsMutable.value = value
}

private fun readCategory109(mutableState: MutableState<CategoriesModel>): CategoriesModel =
    mutableState.value

private fun writeCategory110(mutableState: MutableState<CategoriesModel>, value: CategoriesModel) {
    mutableState.value = value
}

private fun readTags112(mutable: MutableState<SnapshotStateList<TagsModelItem>>): SnapshotStateList<TagsModelItem> =
    mutable.value

/**
 * Replacing the list notifies readers of the holder. Anyone still holding the previous list from
 * readTags112 keeps editing that old instance, and those changes no longer reach this holder.
 */
private fun writeTags113(mutable: MutableState<SnapshotStateList<TagsModelItem>>, value: SnapshotStateList<TagsModelItem>) {
    mutable.value = value
}
