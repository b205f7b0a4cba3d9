/*
 * Runs a vendor's product work for a UI: listing their products, discount codes, saving physical,
 * file and course products, course chapters and lessons, product details and tags. Each action
 * launches a coroutine that calls one repository method and writes the outcome into its own
 * private MutableStateFlow, which the UI reads through a read-only StateFlow view. Most actions
 * first set Loading, then Success with the returned value or Error with the failure. The reset
 * methods put chosen flows back to NotLoading so an old outcome is not acted on again. Discount
 * code calls go to orderRepo and all other calls go to productRepo.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.viewmodel

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.profile.di.DiProfile
import com.ixsanex.modern.features.profile.networking.model.AddNewChapterInputs
import com.ixsanex.modern.features.profile.networking.model.AddNewLessonInputs
import com.ixsanex.modern.features.profile.networking.model.AddNewProductInputs
import com.ixsanex.modern.features.profile.networking.model.ChaptersModel
import com.ixsanex.modern.features.profile.networking.model.DiscountCodeModelItem
import com.ixsanex.modern.features.profile.networking.model.MyProductsModel
import com.ixsanex.modern.features.profile.networking.model.RegisterProductModel
import com.ixsanex.modern.features.profile.networking.model.TagsModelItem
import com.ixsanex.modern.features.profile.networking.model.UserProductDetailsModel
import com.ixsanex.modern.features.profile.networking.repo.ProductsRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Kept as an Essenty InstanceKeeper instance, so the same object and the values held in its flows
 * live on across configuration changes until the keeper destroys it.
 */
class ProductsViewModel : InstanceKeeper.Instance {
    /**
     * With Dispatchers.Unconfined, each launched block runs on the caller's thread up to its first
     * suspension and then resumes on whichever thread the repository resumes it on, so flow writes
     * may happen off the calling thread.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Unconfined)

    /**
     * Both repositories are fetched from DiProfile once, when this instance is created.
     */
    private val productRepo: ProductsRepo = DiProfile.productRepo()
    private val orderRepo = DiProfile.orderRepo()

    /**
     * Unlike the other flows, this one starts as Loading, so a collector shows a loading state
     * before allUserProducts has even been called.
     */
    private val _userProducts = MutableStateFlow<Loadable<MyProductsModel>>(Loadable.Loading)
    val userProducts = _userProducts.asStateFlow()

    private val _createDiscountCode = MutableStateFlow<Loadable<Unit>>(Loadable.NotLoading)
    val createDiscountCode = _createDiscountCode.asStateFlow()

    private val _deleteDiscountCode = MutableStateFlow<Loadable<Unit>>(Loadable.NotLoading)
    val deleteDiscountCode = _deleteDiscountCode.asStateFlow()

    private val _allDiscountCode =
        MutableStateFlow<Loadable<List<DiscountCodeModelItem>>>(Loadable.NotLoading)
    val allDiscountCode = _allDiscountCode.asStateFlow()

    private val _addNewOrUpdateProduct =
        MutableStateFlow<Loadable<RegisterProductModel>>(Loadable.NotLoading)
    val addNewOrUpdateProduct = _addNewOrUpdateProduct.asStateFlow()

    private val _addNewOrUpdateFile =
        MutableStateFlow<Loadable<RegisterProductModel>>(Loadable.NotLoading)
    val addNewOrUpdateFile = _addNewOrUpdateFile.asStateFlow()

    private val _addNewOrUpdateCourse =
        MutableStateFlow<Loadable<RegisterProductModel>>(Loadable.NotLoading)
    val addNewOrUpdateCourse = _addNewOrUpdateCourse.asStateFlow()

    private val _courseChapterAndLessons =
        MutableStateFlow<Loadable<ChaptersModel>>(Loadable.NotLoading)
    val courseChapterAndLessons = _courseChapterAndLessons.asStateFlow()

    private val _addNewChapter = MutableStateFlow<Loadable<Unit>>(Loadable.NotLoading)
    val addNewChapter = _addNewChapter.asStateFlow()

    private val _addNewLesson = MutableStateFlow<Loadable<Unit>>(Loadable.NotLoading)
    val addNewLesson = _addNewLesson.asStateFlow()

    private val _deleteLesson = MutableStateFlow<Loadable<Unit>>(Loadable.NotLoading)
    val deleteLesson = _deleteLesson.asStateFlow()

    private val _deleteChapter = MutableStateFlow<Loadable<Unit>>(Loadable.NotLoading)
    val deleteChapter = _deleteChapter.asStateFlow()

    private val _productDetails =
        MutableStateFlow<Loadable<UserProductDetailsModel>>(Loadable.NotLoading)
    val productDetails = _productDetails.asStateFlow()

    private val _productTags =
        MutableStateFlow<Loadable<List<TagsModelItem>>>(Loadable.NotLoading)
    val productTags = _productTags.asStateFlow()

    /**
     * Only the default behaviour runs here; each action returns its Job, and a caller that needs
     * to stop a request can cancel that Job.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * With no arguments, the call asks the repository for page 1 with 20 items.
     */
    fun allUserProducts(
        paged: Int = 1,
        count: Int = 20,
    ): kotlinx.coroutines.Job {
        // Loading is never set here, so a repeated fetch keeps the previous Success or Error
        // visible until the new result replaces it, and after resetUserProductsState the flow
        // stays NotLoading until the fetch ends.
        return viewModelScope.launch {
            productRepo.userProducts(
                paged,
                count,
            ).onSuccess {
                _userProducts.value = Loadable.Success(it)
            }.onFailure {
                // Error carries the failure so the UI can read the cause.
                _userProducts.value = Loadable.Error(it)
            }

        }
    }

    /**
     * The code, amount and expire date are passed on as the strings given, with no parsing or
     * checks here.
     */
    fun createDiscountCode(
        code: String,
        amount: String,
        isPrivate: Boolean,
        productIds: List<Int>,
        expireDate: String,
    ): kotlinx.coroutines.Job = viewModelScope.launch {
        _createDiscountCode.value = Loadable.Loading

        // The repository takes productIds before isPrivate, which is a different order from this
        // method's parameters.
        orderRepo.createDiscountCode(
            code,
            amount,
            productIds,
            isPrivate,
            expireDate,
        ).onSuccess {
            _createDiscountCode.value = Loadable.Success(it)
        }.onFailure {
            _createDiscountCode.value = Loadable.Error(it)
        }
    }

    /**
     * Success here holds no data, so the UI learns only that deletion finished and has to refetch
     * the list to see it.
     */
    fun deleteDiscountCode(
        id: Int,
    ): kotlinx.coroutines.Job = viewModelScope.launch {
        _deleteDiscountCode.value = Loadable.Loading

        orderRepo.deleteDiscountCode(
            id,
        ).onSuccess {
            _deleteDiscountCode.value = Loadable.Success(it)
        }.onFailure {
            _deleteDiscountCode.value = Loadable.Error(it)
        }
    }

    /**
     * Fetches every discount code in one call, with no paging arguments.
     */
    fun allDiscountCode(

    ): kotlinx.coroutines.Job = viewModelScope.launch {
        _allDiscountCode.value = Loadable.Loading

        orderRepo.allDiscountCode(
        ).onSuccess {
            _allDiscountCode.value = Loadable.Success(it)
        }.onFailure {
            _allDiscountCode.value = Loadable.Error(it)
        }
    }

    /**
     * The physical, file and course saves each take AddNewProductInputs but write to their own
     * flow, so a screen can watch only the kind of product it edits.
     */
    fun addNewOrUpdateProduct(
        addNewProductInputs: AddNewProductInputs,
    ): kotlinx.coroutines.Job {
        return viewModelScope.launch {
            _addNewOrUpdateProduct.value = Loadable.Loading
            productRepo.addOrUpdatePhysicalProduct(addNewProductInputs).onSuccess {
                _addNewOrUpdateProduct.value = Loadable.Success(it)
            }.onFailure {
                _addNewOrUpdateProduct.value = Loadable.Error(it)
            }
        }
    }

    /**
     * Same flow of steps as addNewOrUpdateProduct, but it goes through the file-product repository
     * call and writes to its own flow.
     */
    fun addNewOrUpdateFile(
        addNewProductInputs: AddNewProductInputs,
    ): kotlinx.coroutines.Job {
        return viewModelScope.launch {
            _addNewOrUpdateFile.value = Loadable.Loading
            productRepo.addOrUpdateFileProduct(addNewProductInputs).onSuccess {
                _addNewOrUpdateFile.value = Loadable.Success(it)
            }.onFailure {
                _addNewOrUpdateFile.value = Loadable.Error(it)
            }
        }
    }

    /**
     * Same flow of steps as addNewOrUpdateProduct, but it goes through the course-product
     * repository call and writes to its own flow.
     */
    fun addNewOrUpdateCourse(
        addNewProductInputs: AddNewProductInputs,
    ): kotlinx.coroutines.Job {
        return viewModelScope.launch {
            _addNewOrUpdateCourse.value = Loadable.Loading
            productRepo.addOrUpdateCourseProduct(addNewProductInputs).onSuccess {
                _addNewOrUpdateCourse.value = Loadable.Success(it)
            }.onFailure {
                _addNewOrUpdateCourse.value = Loadable.Error(it)
            }
        }
    }

    /**
     * The course id is passed as a String, and the result holds the course's chapters and lessons
     * together.
     */
    fun courseChapterAndLessons(
        courseId: String,
    ): kotlinx.coroutines.Job {
        return viewModelScope.launch {
            _courseChapterAndLessons.value = Loadable.Loading
            productRepo.courseChapterAndLessons(courseId).onSuccess {
                _courseChapterAndLessons.value = Loadable.Success(it)
            }.onFailure {
                _courseChapterAndLessons.value = Loadable.Error(it)
            }
        }
    }

    /**
     * The repository call both adds and updates chapters, so one flow reports either outcome.
     */
    fun addNewChapter(
        addNewChapterInputs: AddNewChapterInputs,
    ): kotlinx.coroutines.Job {
        return viewModelScope.launch {
            _addNewChapter.value = Loadable.Loading
            productRepo.addOrUpdateCourseChapter(addNewChapterInputs).onSuccess {
                _addNewChapter.value = Loadable.Success(it)
            }.onFailure {
                _addNewChapter.value = Loadable.Error(it)
            }
        }
    }

    /**
     * The repository call both adds and updates lessons, so one flow reports either outcome.
     */
    fun addNewLesson(
        addNewLessonInputs: AddNewLessonInputs,
    ): kotlinx.coroutines.Job {
        return viewModelScope.launch {
            _addNewLesson.value = Loadable.Loading
            productRepo.addOrUpdateChapterLesson(addNewLessonInputs).onSuccess {
                _addNewLesson.value = Loadable.Success(it)
            }.onFailure {
                _addNewLesson.value = Loadable.Error(it)
            }
        }
    }

    /**
     * The lesson is removed by its String id, and Success holds no data, so the chapter list has
     * to be fetched again to show the change.
     */
    fun deleteLesson(
        lessonId: String,
    ): kotlinx.coroutines.Job {
        return viewModelScope.launch {
            _deleteLesson.value = Loadable.Loading
            productRepo.deleteLesson(
                lessonId,
            ).onSuccess { _deleteLesson.value = Loadable.Success(it) }
                .onFailure { _deleteLesson.value = Loadable.Error(it) }
        }
    }

    /**
     * The chapter is removed by its String id, and Success holds no data, so the chapter list has
     * to be fetched again to show the change.
     */
    fun deleteChapter(
        chapterId: String,
    ): kotlinx.coroutines.Job {
        return viewModelScope.launch {
            _deleteChapter.value = Loadable.Loading
            productRepo.deleteChapter(
                chapterId,
            ).onSuccess { _deleteChapter.value = Loadable.Success(it) }
                .onFailure { _deleteChapter.value = Loadable.Error(it) }
        }
    }

    /**
     * Loading is set first, so a screen opened for a second product does not briefly show the
     * first product's details while the new request runs.
     */
    fun productDetails(productId: String): kotlinx.coroutines.Job {
        return viewModelScope.launch {
            _productDetails.value = Loadable.Loading
            productRepo.productDetails(productId).onSuccess {
                _productDetails.value = Loadable.Success(it)
            }.onFailure {
                _productDetails.value = Loadable.Error(it)
            }
        }
    }

    /**
     * Takes no arguments, and the result is the full tag list.
     */
    fun productTags(): kotlinx.coroutines.Job {
        return viewModelScope.launch {
            _productTags.value = Loadable.Loading
            productRepo.productTags().onSuccess {
                _productTags.value = Loadable.Success(it)
            }.onFailure {
                _productTags.value = Loadable.Error(it)
            }
        }
    }

    /**
     * Kept apart from resetProductDetailsState, so tags that were already loaded can stay while
     * the product result flows are cleared.
     */
    fun resetProductTagsState() {
        _productTags.value = Loadable.NotLoading
    }

    /**
     * Clears the outcomes of all three save actions together with the loaded details, so an editor
     * opened next starts with no stale save result or product data.
     */
    fun resetProductDetailsState() {
        _addNewOrUpdateProduct.value = Loadable.NotLoading
        _addNewOrUpdateFile.value = Loadable.NotLoading
        _addNewOrUpdateCourse.value = Loadable.NotLoading
        _productDetails.value = Loadable.NotLoading
    }

    /**
     * After this call the list flow reads NotLoading instead of its initial Loading.
     */
    fun resetUserProductsState() {
        _userProducts.value = Loadable.NotLoading
    }

    /**
     * Despite its general name, this clears only the discount-code delete result; lesson and
     * chapter deletes are cleared by resetCourseChapterStates.
     */
    fun resetDeleteState() {
        _deleteDiscountCode.value = Loadable.NotLoading
    }

    /**
     * Clearing this lets the next create attempt be told apart from one that already finished.
     */
    fun resetCreateDiscountCodeState() {
        _createDiscountCode.value = Loadable.NotLoading
    }

    /**
     * Clears the chapter and lesson add and delete results, so a course screen reacts to each of
     * them once and a chapter or lesson sheet opened later does not see an old Success.
     */
    fun resetCourseChapterStates() {
        _addNewChapter.value = Loadable.NotLoading
        _addNewLesson.value = Loadable.NotLoading
        _deleteChapter.value = Loadable.NotLoading
        _deleteLesson.value = Loadable.NotLoading
    }

}
