/*
 * Holds which of the login or register pages is showing, starting on login, and publishes changes
 * made through switchPage to observers of pageState.
 */
package com.allelio.gosport.ui.login_register.viewmodel.Login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * 登录/注册页面ViewModel
 */
class LoginRegisterViewModel : ViewModel() {

    companion object {
        const val PAGE_LOGIN = 0
        const val PAGE_REGISTER = 1
    }

    // 当前显示的页面：0=登录，1=注册，默认显示登录页
    private val _pageState = MutableLiveData(PAGE_LOGIN)
    val pageState: LiveData<Int> = _pageState

    /**
     * 切换到指定页面
     */
    fun switchPage(page: Int) {
        // Any Int is stored as given; this method does not check it against the two constants.
        _pageState.value = page
    }

}
