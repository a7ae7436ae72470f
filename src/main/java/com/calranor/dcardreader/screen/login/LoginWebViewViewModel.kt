package com.calranor.dcardreader.screen.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import device.DeviceIdProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.properties.Delegates

class LoginWebViewViewModel(
    private val deviceIdProvider: DeviceIdProvider,
) : ViewModel() {

    fun onSocialOperationSuccess() {
        viewModelScope.launch {
            val deviceId = withContext(Dispatchers.IO) {
                deviceIdProvider.getDeviceId()
            }
        }
    }

    /**
     * Pushes to the LiveData only when the state really changes, and equal External URLs do not
     * re-emit. The LiveData has no value until the first change away from Empty.
     */
    private var _pageState: PageState by Delegates.observable(
        initialValue = PageState.Empty,
        onChange = { _, oldValue, newValue ->
            if (oldValue != newValue) {
                _pageStateLiveData.value = newValue
            }
        }
    )
    private val _pageStateLiveData = MutableLiveData<PageState>()
    val pageStateLiveData: LiveData<PageState>
        get() = _pageStateLiveData

    sealed interface PageState {

        data object Empty : PageState

        data object Loading : PageState

        data class External(
            val url: String,
        ) : PageState

        data class Error(
            val throwable: Throwable,
        ) : PageState

    }

}
