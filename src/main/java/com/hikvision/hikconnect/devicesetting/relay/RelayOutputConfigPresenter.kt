/*
 * Runs a relay output configuration change for one device away from the calling thread and reports
 * the outcome to the view. configRelayOutput shows a waiting dialog, writes the id into the
 * request and hands a RelayOutputConfigRequest runnable to that request's own executor. The
 * listener closes the dialog on either outcome and shows a failure or success toast.
 */
package com.hikvision.hikconnect.devicesetting.relay

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.ConfigOutputInfo
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null

import unnamed.RelayOutputConfigPresenterContract
import unnamed.RelayOutputConfigRequest
import unnamed.RelayOutputConfigViewContract
import unnamed.StringRes

class RelayOutputConfigPresenter(val view: RelayOutputConfigViewContract) :
    BasePresenter(view), RelayOutputConfigPresenterContract {

    override fun configRelayOutput(
        deviceSN: String,
        id: Int,
        req: ConfigOutputInfo,
        onNext: () -> Unit
    ) {
        view.showWaitingDialog()
        // Changes the caller's ConfigOutputInfo in place, so the body that is sent carries the
        // same id that was used to build the request.
        req.Output.id = id
        val configRequest = RelayOutputConfigRequest(deviceSN, id, req)
        configRequest.mExecutor.execute(RelayOutputConfigRequest.ConfigRequestRunnable(configRequest, object :
            AsyncListener<Null, YSNetSDKException>() {
            override fun onError(e: YSNetSDKException) {
                super.onError(e)
                view.dismissWaitingDialog()
                view.showToast(StringRes.hc_public_operational_fail)
            }

            override fun onResult(result: Null?, from: From) {
                view.dismissWaitingDialog()
                view.showToast(StringRes.kModifySucc)
                // The callback runs only after success; on error the caller learns nothing beyond
                // the toast.
                onNext()
            }
        }))
    }

}
