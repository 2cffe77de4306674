/*
 * Drives SMS login. sendVerifyCode requests a code and reports either that it was sent or an
 * error. verifyCode exchanges the phone and code for an access token while a loading indicator is
 * shown. The attached view may serve as both PhoneContactView and StateCallback, and attachView
 * fills the two references independently. initialize and detachView clear both references, after
 * which responses are silently ignored.
 */
package com.elsazo.omp.modules.account.login.contact.phone

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.elsazo.log.LogFacade
import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.omp.R
import com.elsazo.omp.base.utils.ResourceUtils
import com.elsazo.omp.modules.account.UserSession
import com.elsazo.omp.modules.common.widget.StateCallback
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver

class PhoneLoginPresenter : PhoneContactPresenter {

    private var view: PhoneContactView? = null
    private var loadingDialog: StateCallback? = null

    override fun initialize() {
        view = null
        loadingDialog = null
    }

    override fun detachView() {
        view = null
        loadingDialog = null
        MvpHelper.detachView(this)
    }

    override fun attachView(baseView: MvpView) {
        // A view of neither type leaves any earlier references untouched.
        if (baseView is PhoneContactView) {
            view = baseView
        }
        if (baseView is StateCallback) {
            loadingDialog = baseView
        }
    }

    /**
     * No loading indicator is shown for this request, so only the view's sent or error callbacks
     * mark its end.
     */
    override fun sendVerifyCode(phone: String?) {
        LoaderCache.getInstance().userLoader.sendSmsCode(phone).subscribe(object : BaseNetObserver(){
            override fun showError(code: Int, msg: String?) {
                view?.showSmsError(code, msg)
            }

            override fun onObjectData(obj: JSONObject) {
                view?.onSmsCodeSent()
            }
        })
    }

    override fun verifyCode(phone: String?, code: String?) {
        loadingDialog?.showLoading("登录中...")
        // Both showError and onObjectData end by calling loadingDialog.hideLoading.
        LoaderCache.getInstance().userLoader.smsLogin(phone, code).subscribe(object : BaseNetObserver(){
            override fun showError(code: Int, msg: String?) {
                view?.showLoginError(code, msg)
                loadingDialog?.hideLoading()
            }

            override fun onObjectData(dataJson: JSONObject) {
                // An empty or missing token is treated as a login failure even though the request
                // itself succeeded.
                val accessToken = dataJson.getString("accessToken")
                if (!TextUtils.isEmpty(accessToken)) {
                    // The token is stored before onLoginVerified, so the view already sees a
                    // logged-in session when it is notified.
                    UserSession.saveToken(accessToken)
                    // getIntValue yields 0 when isNewReg is absent, so only an explicit 1 marks a
                    // new user.
                    UserSession.setNewUser(dataJson.getIntValue("isNewReg")== 1)
                    view?.onLoginVerified()
                } else {
                    // This reuses the error path, which already hides loading, so hideLoading runs
                    // twice when the token is empty.
                    showError(-1, ResourceUtils.getString(R.string.login_failed))
                    LogFacade.error("login", "response accessToken is null")
                }

                loadingDialog?.hideLoading()
            }
        })
    }
}
