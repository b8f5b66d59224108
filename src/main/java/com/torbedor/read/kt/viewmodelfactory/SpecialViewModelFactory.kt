/*
 * Provides the special-recommendation view model to a ViewModelProvider, giving each instance its
 * own new SpecialItemsRepository, and rejects any other requested class with
 * IllegalArgumentException.
 */
package com.torbedor.read.kt.viewmodelfactory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.torbedor.read.kt.repository.SpecialItemsRepository
import com.torbedor.read.kt.viewmodel.SpecialRecommandViewModel

class SpecialViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SpecialRecommandViewModel::class.java)) {
            val specialItemsRepository = SpecialItemsRepository()
            // The unchecked cast holds because the check above passed.
            @Suppress("UNCHECKED_CAST") return SpecialRecommandViewModel(specialItemsRepository) as T
        }
        throw IllegalArgumentException("error")
    }
}
