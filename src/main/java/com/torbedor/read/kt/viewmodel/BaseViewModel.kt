/*
 * Holds one repository plus list and single-item LiveData that subclasses fill and return.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.BaseRepository

abstract class BaseViewModel<T, R : BaseRepository> constructor() : ViewModel() {

    lateinit var repository: R

    var listLiveData: MutableLiveData<List<T>> = MutableLiveData()
    var itemLiveData: MutableLiveData<T> = MutableLiveData()

    init {
        // Runs during base construction, before subclass properties are initialized, so
        // createRepository() overrides must not rely on them.
        initRepository()
    }

    private fun initRepository() {
        repository = createRepository()
    }

    abstract fun createRepository(): R
}
