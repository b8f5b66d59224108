/*
 * Fetches a book's detail on the view model's coroutine scope and publishes it through the
 * inherited item LiveData.
 */
package com.torbedor.read.kt.read.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead
import com.torbedor.read.kt.viewmodel.BaseViewModel
import app.bookdetail2.BookDetailRepository
import kotlinx.coroutines.launch

class BookDetailVM : BaseViewModel<BookDetailBodyInRead, BookDetailRepository>() {
    override fun createRepository(): BookDetailRepository {
        return BookDetailRepository()
    }

    /**
     * Returns the LiveData before the coroutine posts to it; a non-ok result, a null result (the
     * !! throws) or any exception each post null, so observers must handle null.
     */
    fun loadBookDetail(bookId: String): MutableLiveData<BookDetailBodyInRead> {
        viewModelScope.launch {
            try {
                val result = repository.getBookDetail(bookId)!!
                if (result.isOk) {
                    itemLiveData.postValue(result.body)
                } else {
                    itemLiveData.postValue(null)
                }
            } catch (e: Exception) {
                itemLiveData.postValue(null)
            }
        }
        return itemLiveData
    }
}
