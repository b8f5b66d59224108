/*
 * Fetches one page of categories for a type through the repository API on the view model's
 * coroutine scope. It publishes the list, or null when the result is not ok or anything throws,
 * into the inherited list LiveData. Callers get that LiveData back at once and see the value
 * later.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.CategoryRepository
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.CategoryItemBean
import kotlinx.coroutines.launch

class AllCategoryViewModel : BaseViewModel<CategoryItemBean, CategoryRepository>() {

    var category: String? = ""

    override fun createRepository() = CategoryRepository()

    /**
     * Defaults are evaluated per call, so setting category first changes the type requested when
     * no argument is given.
     */
    fun loadData(type: String? = category, page: Int = 0): MutableLiveData<List<CategoryItemBean>> {
        viewModelScope.launch {
            try {
                val result = repository.getApi().getAllCategories(type, page)
                listLiveData.postValue(
                    if (result?.isOk() == true)
                        result.body as List<CategoryItemBean>
                    else
                        null
                )
            } catch (e: Throwable) {
                // Any failure clears the list for observers
                listLiveData.postValue(null)
            }
        }
        return listLiveData
    }
}
