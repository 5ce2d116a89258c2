/*
 * ARouter provider contract for the SaaS convergence module. It starts, syncs, refreshes, resets,
 * stops, closes and logs out the convergence session, opens its pages from a Context, Activity or
 * Uri, and hands out its fragment. Results come back through Kotlin callbacks, and
 * requestConvergenceAuth and requestConvergenceSync also return an RxJava Disposable that the
 * caller can dispose. The token, site name and attendance employee can be read directly, while
 * subscribeConvergenceState and registerConvergenceListener deliver updates to the caller.
 */
package com.hikvision.hikconnect.sdk.arouter

import android.app.Activity
import android.content.Context
import android.net.Uri

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.routertemp.api.model.saas.BindInstallerPageInfo
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.AttendanceEmployeeAuthResp
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.DeviceSiteInfo
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.SaasOperationResp

import io.reactivex.disposables.Disposable

interface ConvergencePageService : IProvider {
    fun resetConvergence()

    fun closeConvergence()

    fun logoutConvergence()

    fun stopConvergence()

    fun startConvergenceSync()

    fun openConvergenceWeb(context: Context, url: String, title: String)

    fun openConvergenceDetail(context: Context, id: String, siteName: String)

    fun openConvergenceUri(context: Context, data: Uri)

    fun openConvergenceLink(context: Context, data: Uri)

    fun openConvergenceSite(activity: Activity, id: String)

    /**
     * data receives a Boolean state value from the module.
     */
    fun subscribeConvergenceState(data: (Boolean) -> Unit)

    fun clearConvergenceCache()

    fun openConvergenceSettings(context: Context)

    fun openConvergenceHome(context: Context)

    fun createConvergenceFragment(): Fragment

    fun refreshConvergence()

    fun openBindInstallerPage(context: Context, data: BindInstallerPageInfo)

    /**
     * mode picks which BindInstallerPageInfo is built. The result is the type that
     * openBindInstallerPage accepts.
     */
    fun getBindInstallerPageInfo(mode: Int): BindInstallerPageInfo

    /**
     * The auth outcome arrives as a Boolean in data. Keep the returned Disposable to cancel the
     * request.
     */
    fun requestConvergenceAuth(
        token: String,
        data: (Boolean) -> Unit
    ): Disposable

    fun requestConvergenceSync(data: () -> Unit): Disposable

    fun showConvergenceOperation(activity: BaseActivity, info: SaasOperationResp.Data)

    fun openConvergenceMessage(context: Context, message: SaasMessageInfo)

    fun openConvergenceMessageDetail(context: Context, message: SaasMessageInfo)

    fun getConvergenceToken(): String

    /**
     * Unlike getConvergenceToken, this may return null.
     */
    fun getConvergenceSiteName():String?

    fun getAttendanceEmployee():AttendanceEmployeeAuthResp.AttendanceEmployee

    /**
     * Callback form of getAttendanceEmployee: the employee is passed to data instead of being
     * returned.
     */
    fun loadAttendanceEmployee(data: (AttendanceEmployeeAuthResp.AttendanceEmployee) -> Unit)

    /**
     * Both callbacks accept a null list, so implementations must handle that case.
     */
    interface ConvergenceListener {
        fun onDevicesLoaded(devices: List<DeviceInfoEx>?)

        fun onSitesLoaded(sites: List<DeviceSiteInfo>?)

    }

    fun registerConvergenceListener(listener: ConvergenceListener)

}
