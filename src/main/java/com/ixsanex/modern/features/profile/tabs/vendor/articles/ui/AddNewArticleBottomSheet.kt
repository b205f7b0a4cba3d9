/*
 * Runs the create/edit article sheet as one composable. It keeps all form state in remembered
 * MutableStates, which the handlers and the accessors at the end of the file read and write. Blog
 * categories are requested once on entry; when editing, the article detail and the tag list are
 * requested as well. The form is filled from these once, after all of them have settled. A poster
 * upload is followed by comparing the live upload state with the one captured when the poster was
 * picked. A successful save closes the sheet through the same dismiss path that resets the view
 * models.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.articles.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.common.component.MlmSnackbar
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.extentions.get
import com.ixsanex.modern.features.categorize.groups.viewmodel.CategorizeViewModel
import com.ixsanex.modern.features.profile.networking.model.TagsModelItem
import com.ixsanex.modern.features.profile.networking.model.UploadModel
import com.ixsanex.modern.features.profile.tabs.vendor.articles.viewmodel.ArticlesViewModel
import com.ixsanex.modern.features.profile.tabs.vendor.products.ui.DialogAddNewProductRolls
import com.ixsanex.modern.features.profile.tabs.vendor.products.ui.ProductDropdownField
import com.ixsanex.modern.features.profile.tabs.vendor.products.ui.ProductFieldLabel
import com.ixsanex.modern.features.profile.tabs.vendor.products.ui.ProductFormColumn
import com.ixsanex.modern.features.profile.tabs.vendor.products.ui.ProductSubmitButton
import com.ixsanex.modern.features.profile.tabs.vendor.products.ui.ProductTextField
import com.ixsanex.modern.features.profile.tabs.vendor.products.ui.SelectedCategorize
import com.ixsanex.modern.features.profile.tabs.vendor.products.ui.categorizeOf
import com.ixsanex.modern.features.profile.tabs.vendor.products.ui.productFieldColors
import com.ixsanex.modern.features.profile.tabs.vendor.products.ui.rememberGalleryLauncher
import com.ixsanex.modern.features.profile.tabs.vendor.products.viewmodel.ProductsViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileRemoteViewModel
import com.ixsanex.modern.resources.DateTime
import com.ixsanex.modern.themes.AppColors
import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource
import dev.icerock.moko.resources.compose.stringResource
import kotlinx.coroutines.launch

/**
 * Form for a new article, or for editing the article [articleId]: its poster (picked from the gallery and uploaded
 * at once, uploadArticlePoster), title, text, blog categories and labels. Submitting validates and posts it
 * (SubmitArticleAction); the sheet closes when the server has saved it. An edited article's label ids are named from
 * the store's tag list, which [productsViewModel] loads.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddNewArticleBottomSheet(
    articleId: String?,
    productsViewModel: ProductsViewModel,
    profileRemoteViewModel: ProfileRemoteViewModel,
    categorizeViewModel: CategorizeViewModel,
    articlesViewModel: ArticlesViewModel,
    onHideBottomSheet: () -> Unit,
) {
    val sheetState = rememberModalBottomSheetState()
    // Scope tied to the composition; an upload launched from it is cancelled if the sheet leaves
    // the composition.
    val scope = rememberCoroutineScope()
    val articleTitle = remember { mutableStateOf("") }
    val articleDescription = remember { mutableStateOf("") }
    val articleLabel = remember { mutableStateOf("") }
    // The inner SnapshotStateList is changed in place, so adding or removing a label recomposes
    // without replacing the outer state's value.
    val listOfBlogLabels = remember { mutableStateOf(mutableStateListOf<String>()) }
    // Chosen categories, also changed in place through selectedCategorizeList.
    val selectedCategorize = remember { mutableStateOf(mutableStateListOf<SelectedCategorize>()) }
    val expanded = remember { mutableStateOf(false) }
    // Local preview of the picked poster; when set, it takes priority over the uploaded URL in the
    // poster box.
    val articlePosterBitmap = remember { mutableStateOf<ImageBitmap?>(null) }
    val articlePosterByteArray = remember { mutableStateOf(byteArrayOf()) }
    // The file id sent on submit, taken from the upload result or, when editing, from the
    // article's existing imageId.
    val articleUploadedViewId = remember { mutableStateOf("") }
    // Read with orEmpty, so null and empty both mean there is no uploaded poster to show.
    val articleUploadImageUrl = remember { mutableStateOf<String?>("") }
    // The upload state seen when the poster was picked; null when no poster upload is awaited.
    val posterUpload = remember { mutableStateOf<Loadable<UploadModel>?>(null) }
    val showMessageFillAllTheFields = remember { mutableStateOf(false) }
    val showProductRegisterRollsDialog = remember { mutableStateOf(false) }
    // Guards the one-time prefill, so later recompositions neither overwrite the user's edits nor
    // add the categories and labels again.
    val isArticleLoaded = remember { mutableStateOf(false) }
    // Results of an earlier sheet are cleared on the way out, so the next one starts from NotLoading.
    val onSheetDismiss = {
        articlesViewModel.resetArticleDetail()
        productsViewModel.resetProductTagsState()
        onHideBottomSheet()
    }

    // Runs once per sheet: categories always load, and the article detail and store tags load only
    // when an articleId is given.
    LaunchedEffect(Unit) {
        categorizeViewModel.getBlogCategorize()
        articleId?.let {
            articlesViewModel.articleDetail(it)
            productsViewModel.productTags()
        }
    }
    val blogCategorize = categorizeViewModel.blogCategorizeState.collectAsState().value
    // The category list stays empty until its request succeeds, so a pending or failed request
    // leaves the dropdown with nothing to pick.
    val listOfCategorize = (blogCategorize as? Loadable.Success)?.data?.data.orEmpty()
    val articleDetail = articlesViewModel.articleDetail.collectAsState().value
    val tags = productsViewModel.productTags.collectAsState().value
    // The prefill waits for three things: the detail has succeeded, categories are no longer
    // loading, and tags have either succeeded or failed. If tags fail, the article still loads,
    // with no labels, because listOfTags falls back to empty.
    if (!isArticleLoaded.value && articleDetail is Loadable.Success && blogCategorize != Loadable.Loading &&
        (tags is Loadable.Success || tags is Loadable.Error)
    ) {
        val details = articleDetail.data.data
        val listOfTags = (tags as? Loadable.Success<List<TagsModelItem>>)?.data.orEmpty()
        articleTitle.value = details.title
        articleDescription.value = details.content
        articleUploadedViewId.value = details.imageId
        articleUploadImageUrl.value = details.imageUrl
        selectedCategorizeList(selectedCategorize).addAll(categorizeOf(details.cats, listOfCategorize))
        // Tag ids that are not in the store's list are dropped. Example: an article with tags 3
        // and 7, against a list holding only 3, gets one label.
        listOfBlogLabels.value.addAll(details.tags.mapNotNull { id -> listOfTags.find { it.id == id }?.name })
        isArticleLoaded.value = true
    }
    if (articleDetail is Loadable.Error) MlmSnackbar(isError = true)

    val registerArticles = articlesViewModel.registerArticles.collectAsState().value
    // A successful save closes the sheet through the same path as a user dismissal, which also
    // resets the detail and tag states.
    if (registerArticles is Loadable.Success) onSheetDismiss()

    // The poster upload's result is taken only when it differs from the state seen when the poster was picked.
    val uploadFile = profileRemoteViewModel.uploadFile.collectAsState().value
    // Example: the flow holds Success(A) when a poster is picked, so Success(A) is stored. Nothing
    // is taken until the flow shows Success(B) or an Error, so the old result is never used for
    // the new poster.
    val awaitedUpload = posterUpload.value
    if (awaitedUpload != null && uploadFile != awaitedUpload) {
        if (uploadFile is Loadable.Success) {
            articleUploadedViewId.value = uploadFile.data.data.fileId.toString()
            articleUploadImageUrl.value = uploadFile.data.data.fileUrl
            // Clearing the awaited state ends the wait and removes the spinner over the poster.
            posterUpload.value = null
        } else if (uploadFile is Loadable.Error) {
            MlmSnackbar(isError = true)
        }
    }
    // The awaited state is captured before the upload starts, so the comparison above can tell the
    // new result from whatever the flow held before.
    val launchGallery = rememberGalleryLauncher { image ->
        posterUpload.value = profileRemoteViewModel.uploadFile.value
        scope.launch {
            // The current time in milliseconds in the file name gives each pick its own name.
            uploadArticlePoster(
                profileRemoteViewModel, "article_poster_${DateTime.getCurrentTimeInMilliSeconds()}.jpg", image,
                articlePosterBitmap, articlePosterByteArray, articleUploadedViewId, articleUploadImageUrl,
            )
        }
    }
    // The rules dialog sits outside the sheet and closes itself through its dismiss callback.
    if (showProductRegisterRollsDialog.value) {
        DialogAddNewProductRolls(stringResource(SharedRes.strings.register_articles_roll)) {
            showProductRegisterRollsDialog.value = false
        }
    }

    // Swiping the sheet away or tapping outside it runs onSheetDismiss, which resets the
    // view-model states before hiding.
    ModalBottomSheet(
        onDismissRequest = onSheetDismiss,
        modifier = Modifier.fillMaxHeight(),
        sheetState = sheetState,
        containerColor = AppColors().white,
        dragHandle = `ComposableSingletons$AddNewArticlesBottomSheetKt`.dragHandle,
    ) {
        ProductFormColumn(
            title = stringResource(SharedRes.strings.add_new_articles),
            rolls = stringResource(SharedRes.strings.rolls_for_registering_a_article),
            onRollsClicked = ShowProductRegisterRollsDialogAction(showProductRegisterRollsDialog),
        ) {
            ProductFieldLabel(stringResource(SharedRes.strings.select_article_picture))
            // Tapping the poster area opens the gallery, which starts a new upload.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(125.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(AppColors().grayF0F0F0)
                    .clickable(onClick = LaunchGalleryAction(launchGallery)),
                contentAlignment = Alignment.Center,
            ) {
                val posterBitmap = articlePosterBitmap.value
                val posterUrl = articleUploadImageUrl.value.orEmpty()
                // Order of preference: the freshly picked bitmap, then an uploaded or existing
                // URL, then the upload placeholder.
                when {
                    posterBitmap != null -> Image(bitmap = posterBitmap, contentDescription = null, contentScale = ContentScale.Inside)
                    posterUrl.isNotEmpty() -> KamelImage(
                        resource = asyncPainterResource(data = posterUrl),
                        contentDescription = "",
                        onLoading = `ComposableSingletons$AddNewArticlesBottomSheetKt`.posterLoadingProgress,
                        onFailure = `ComposableSingletons$AddNewArticlesBottomSheetKt`.posterFailurePlaceholder,
                    )
                    else -> Image(painter = SharedRes.images.ic_upload_picture_poster.get(), contentDescription = null)
                }
                // The spinner covers the poster for as long as an upload is awaited.
                if (posterUpload.value != null) {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp), color = AppInfoManager.accentColor)
                }
            }
            ProductTextField(stringResource(SharedRes.strings.article_title), articleTitle.value, ArticleTitleChangeHandler(articleTitle))
            ProductTextField(stringResource(SharedRes.strings.text), articleDescription.value, ArticleDescriptionChangeLambda(articleDescription), singleLine = false)
            ProductDropdownField(
                label = stringResource(SharedRes.strings.select_categories),
                selected = stringResource(SharedRes.strings.select_category),
                expanded = expanded,
            ) {
                // Picks from the loaded categories into selectedCategorize and closes the menu
                // through expanded.
                CategoryDropdownContent(listOfCategorize, selectedCategorize, expanded)
            }
            Row(modifier = Modifier.horizontalScroll(rememberScrollState())) {
                // One chip row is built and invoked for each chosen category, and each row also
                // receives the whole selection list.
                selectedCategorizeList(selectedCategorize).forEach { SelectedProductRow(it, selectedCategorize)() }
            }
            ProductFieldLabel(stringResource(SharedRes.strings.product_labels))
            OutlinedTextField(
                value = articleLabel.value,
                onValueChange = ArticleLabelChangeHandler(articleLabel),
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = AddBlogLabelOnDone(listOfBlogLabels, articleLabel)),
                colors = productFieldColors(),
            )
            Row(modifier = Modifier.horizontalScroll(rememberScrollState())) {
                // Label chips are built the same way as the category chips, each with the whole
                // label list.
                listOfBlogLabels.value.forEach { SelectedBlogLabelRow(it, listOfBlogLabels)() }
            }
            // SubmitArticleAction receives the states themselves rather than their values, so it
            // reads the form at click time. A null articleId is passed as an empty string.
            ProductSubmitButton(
                showMessageFillAllTheFields = showMessageFillAllTheFields,
                state = registerArticles,
                label = `ComposableSingletons$AddNewArticlesBottomSheetKt`.registerArticleButtonLabel,
                onClick = SubmitArticleAction(
                    articlesViewModel, articleId ?: "", articleTitle, listOfBlogLabels, selectedCategorize,
                    showMessageFillAllTheFields, articleDescription, articleUploadedViewId,
                ),
            )
        }
    }
}

// State accessors of the article form that its action classes call; each is a plain read or write of the value.
fun articleTitle(state: MutableState<String>): String = state.value
fun setArticleTitle(state: MutableState<String>, value: String) { state.value = value }
fun articleDescription(state: MutableState<String>): String = state.value
fun articleLabel(state: MutableState<String>): String = state.value
fun setArticleLabel(state: MutableState<String>, value: String) { state.value = value }
/**
 * Returns the live list, so a caller's additions and removals change the form's labels directly.
 */
fun listOfBlogLabels(state: MutableState<SnapshotStateList<String>>): SnapshotStateList<String> = state.value
/**
 * Returns the live selection list, changed in place by the prefill and the category chips.
 */
fun selectedCategorizeList(state: MutableState<SnapshotStateList<SelectedCategorize>>): SnapshotStateList<SelectedCategorize> = state.value
fun setShowMessageFillAllTheFields(state: MutableState<Boolean>, value: Boolean) { state.value = value }
fun setLaunchGallery(state: MutableState<Boolean>, value: Boolean) { state.value = value }
fun setShowProductRegisterRollsDialog(state: MutableState<Boolean>, value: Boolean) { state.value = value }
