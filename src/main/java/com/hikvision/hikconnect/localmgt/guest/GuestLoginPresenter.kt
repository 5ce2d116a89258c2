/*
 * Runs a guest login. It shows a waiting dialog, sends a GuestLoginRequest on the presenter's
 * executor, and handles the asynchronous reply. Both callbacks close the waiting dialog first. On
 * success it goes to the main screen through an ARouter service; error 89978 opens a
 * user-transferring dialog, and any other error shows a toast. The view is cast to BaseFragment
 * and LocalMgtFragment, so anything other than a LocalMgtFragment fails with a ClassCastException.
 */
package com.hikvision.hikconnect.localmgt.guest

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.localmgt.main.LocalMgtFragment
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.app.BaseFragment
import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3
import com.hikvision.hikconnect.sdk.widget.UserTransferringDialog
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

import unnamed.GuestLogin
import unnamed.GuestLoginRequest
import unnamed.GuestLoginView
import unnamed.StringIds
import unnamed.TransferCallBack

open class GuestLoginPresenter(val mView: GuestLoginView, mContext: Context) : BasePresenter(mView), GuestLogin {

    override fun login() {
        (mView as BaseFragment).showWaitingDialog()
        GuestLoginRequest().apply {
            val listener = object : AsyncListener<LoginRespV3, YSNetSDKException>() {
                override fun onError(error: YSNetSDKException) {
                    (mView as BaseFragment).dismissWaitingDialog()
                    // This code skips the toast and instead opens UserTransferringDialog, with a
                    // TransferCallBack bound to the fragment.
                    if (error.errorCode == 89978) {
                        val fragment = mView as LocalMgtFragment
                        // When the fragment is detached, nothing is shown at all for this error.
                        if (fragment.activity != null) {
                            val activity: FragmentActivity? = fragment.activity
                            val callBack = TransferCallBack(fragment)
                            val dialog = UserTransferringDialog()
                            dialog.callBack = callBack
                            dialog.show(activity!!.supportFragmentManager, "show user transferring")
                        }
                    } else {
                        val errorCode = error.errorCode
                        val fragment = mView as LocalMgtFragment
                        when (errorCode) {
                            YSNetSDKException.NETWORK_ERROR -> fragment.showToast(StringIds.login_fail_network_exception)
                            YSNetSDKException.SERVER_ERROR -> fragment.showToast(StringIds.server_exception)
                            else -> fragment.showToast(fragment.getString(StringIds.login_fail) + errorCode)
                        }
                    }
                }

                override fun onResult(result: LoginRespV3?, from: From) {
                    (mView as BaseFragment).dismissWaitingDialog()
                    val fragment: Fragment = mView as LocalMgtFragment
                    // The result is not checked: navigation happens for any result, including
                    // null.
                    ARouter.getInstance().navigation(ActivityUtilsService::class.java)
                        .goToMain(fragment.activity, true)
                }
            }
            // Inside apply, this is the new request, so the task receives the request together
            // with the listener whose callbacks handle its outcome.
            mExecutor.execute(GuestLoginRequest.ExecuteTask(this, listener))
        }
    }
}
