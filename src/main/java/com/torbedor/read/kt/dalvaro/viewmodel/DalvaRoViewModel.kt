/*
 * Loads a DalvaRoBody from DalvaRoRepository inside viewModelScope and publishes it through
 * unlockBody, which callers observe.
 */
package com.torbedor.read.kt.dalvaro.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.dalvaro.bean.DalvaRoBody
import kotlinx.coroutines.launch
import dalvaro.DalvaRoRepository

class DalvaRoViewModel : ViewModel() {

    val unlockBody = MutableLiveData<DalvaRoBody>()

    val reader: DalvaRoRepository = DalvaRoRepository()

    /**
     * Each call starts a new load but returns the same unlockBody, so observers get every later
     * result; the coroutine is cancelled when the ViewModel is cleared.
     */
    fun read(): LiveData<DalvaRoBody> {
        viewModelScope.launch {
            try {
                val result: Result<DalvaRoBody> = reader.getDalvaRo()
                // A result that is not ok posts nothing, so observers keep their previous value.
                if (result.isOk()) {
                    unlockBody.postValue(result.body)
                }
            } catch (t: Exception) {
                // any failure is reported to observers as a null body
                unlockBody.postValue(null)
            }
        }
        return unlockBody
    }
}
