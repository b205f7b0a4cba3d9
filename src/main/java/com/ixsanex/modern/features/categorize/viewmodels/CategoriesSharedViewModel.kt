/*
 * Holds category selection state shared between screens: the chosen CategoriesModel.Data, an Int
 * selection type that starts at 0, and a previous category. Each value sits in a MutableStateFlow
 * behind a property that reads or replaces it. Only the selected category is also exposed as a
 * read-only StateFlow for collectors.
 */
package com.ixsanex.modern.features.categorize.viewmodels

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.ixsanex.modern.features.categorize.groups.networking.models.CategoriesModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class CategoriesSharedViewModel : InstanceKeeper.Instance {

    private val _stateOfSelectedCategories = MutableStateFlow(CategoriesModel.Data())
    val stateOfSelectedCategories: StateFlow<CategoriesModel.Data> = _stateOfSelectedCategories.asStateFlow()
    /**
     * Assigning a value not equal to the current one is delivered to collectors of
     * stateOfSelectedCategories.
     */
    var selectedCategories: CategoriesModel.Data
        get() = _stateOfSelectedCategories.value
        set(categoriesModel) {
            _stateOfSelectedCategories.value = categoriesModel
        }

    private val _stateOfSelectedCategoriesType = MutableStateFlow(0)
    var selectedCategoriesType: Int
        get() = _stateOfSelectedCategoriesType.value
        set(category) {
            _stateOfSelectedCategoriesType.value = category
        }

    /**
     * Puts the type back to its starting value of 0.
     */
    fun resetSelectedCategoriesType() {
        _stateOfSelectedCategoriesType.value = 0
    }

    private val _stateOfPreviousSelectedCategory = MutableStateFlow(CategoriesModel.Data())
    var previousSelectedCategory: CategoriesModel.Data
        get() = _stateOfPreviousSelectedCategory.value
        set(category) {
            _stateOfPreviousSelectedCategory.value = category
        }

    override fun onDestroy() {
        super.onDestroy()
    }
}
