package com.hikvision.hikconnect.convergence.arouter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.convergence.operation.ui.SaasOperationBtnPictureDialog
import com.hikvision.hikconnect.convergence.operation.ui.SaasOperationCreditSystemDialog
import com.hikvision.hikconnect.convergence.operation.ui.SaasOperationNoPictureDialog
import com.hikvision.hikconnect.convergence.operation.ui.SaasOperationSinglePictureDialog
import com.hikvision.hikconnect.convergence.page.ConvergenceFragment
import com.hikvision.hikconnect.convergence.page.thirdpartauth.AuthLoginActivity
import com.hikvision.hikconnect.convergence.page.thirdpartbind.BindAccountActivity
import com.hikvision.hikconnect.discovery.CommonWebActivity
import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.others.CameraListUtils
import com.hikvision.hikconnect.routertemp.api.model.saas.BindInstallerPageInfo
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.arouter.ConvergencePageService
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.AttendanceEmployeeAuthResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.ConvergenceEntranceRequest
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaaSAccountInfoRequest
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.DeviceSiteInfo
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.SaasOperationResp
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import unnamed.BindAccountCache
import unnamed.SchedulerProvider

/**
 * The installer-service (convergence) pages and state. The signed-in account has no site until
 * the service gives one, so the site name stays null and the listeners wait.
 */
@Route(path = "/convergence/service")
class ConvergenceServiceImpl : ConvergencePageService {

    private var siteName: String? = null
    private var token = ""
    private var employee: AttendanceEmployeeAuthResp.AttendanceEmployee? = null
    private var sync: Disposable? = null
    private var employeeLoad: Disposable? = null
    private val listeners = ArrayList<ConvergencePageService.ConvergenceListener>()

    private val api: HikConvergenceApi by lazy { RetrofitFactory.getSaasRetrofit().create(HikConvergenceApi::class.java) }

    override fun init(context: Context?) {}

    override fun resetConvergence() {
        sync?.dispose()
        siteName = null
        token = ""
        employee = null
    }

    override fun closeConvergence() = resetConvergence()

    override fun logoutConvergence() = resetConvergence()

    override fun stopConvergence() {
        sync?.dispose()
    }

    /** Loads the sites of the account's devices again; the listeners hear the outcome. */
    override fun startConvergenceSync() {
        sync?.dispose()
        sync = requestConvergenceSync {}
    }

    override fun openConvergenceWeb(context: Context, url: String, title: String) {
        start(context, Intent(context, CommonWebActivity::class.java).putExtra("url", url).putExtra("title", title))
    }

    /** A site's page: the installer service's web page of the site. */
    override fun openConvergenceDetail(context: Context, id: String, siteName: String) =
        openConvergenceWeb(context, sitePage(id), siteName)

    /** A third-party app asks (deep link or scanned code) to authorise this account. */
    override fun openConvergenceUri(context: Context, data: Uri) {
        start(context, Intent(context, AuthLoginActivity::class.java).setData(data))
    }

    /** A third-party app asks (deep link or scanned code) to bind this account to an installer. */
    override fun openConvergenceLink(context: Context, data: Uri) {
        start(context, Intent(context, BindAccountActivity::class.java).setData(data))
    }

    /** Outside an activity the page starts a task of its own. */
    private fun start(context: Context, intent: Intent) {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun openConvergenceSite(activity: Activity, id: String) =
        openConvergenceWeb(activity, sitePage(id), siteName.orEmpty())

    override fun subscribeConvergenceState(data: (Boolean) -> Unit) = data(siteName != null)

    override fun clearConvergenceCache() = resetConvergence()

    /** The installer service's settings: the bound installer's page. */
    override fun openConvergenceSettings(context: Context) = openBindInstallerPage(context, getBindInstallerPageInfo(0))

    /** The installer edition's home after sign-in: the main page, with the sites loaded anew. */
    override fun openConvergenceHome(context: Context) {
        ARouter.getInstance().navigation(ActivityUtilsService::class.java).goToMain(context, true)
        startConvergenceSync()
    }

    override fun createConvergenceFragment(): Fragment = ConvergenceFragment()

    override fun refreshConvergence() = startConvergenceSync()

    override fun openBindInstallerPage(context: Context, data: BindInstallerPageInfo) {
        ARouter.getInstance().build("/convergence/installer")
            .withParcelable("com.hikvision.hikconnect.BIND_INSTALLER_INFO", data)
            .navigation(context)
    }

    /** The installer this account was bound to, for the installer page in the given mode. */
    override fun getBindInstallerPageInfo(mode: Int): BindInstallerPageInfo = BindInstallerPageInfo().apply {
        pageMode = mode
        BindAccountCache.current?.let {
            logo = it.logo
            companyName = it.companyName
            desc = it.desc
            email = it.email
            phone = it.phone
            address = it.address
            webAddress = it.webAddress
            installerEmail = it.installerEmail
        }
    }

    /** Asks the installer service whether it serves this account; the token is kept when it does. */
    override fun requestConvergenceAuth(token: String, data: (Boolean) -> Unit): Disposable =
        api.requestConvergenceEntranceVisible(ConvergenceEntranceRequest()).toObservable()
            .subscribeOn(SchedulerProvider.io)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe({
                val served = it.data == true
                if (served) this.token = token
                data(served)
            }, { data(false) })

    /**
     * Loads the sites that the account's devices belong to; the listeners get the sites and the
     * devices on them, and the first site's name is kept. data runs when it ends either way.
     */
    override fun requestConvergenceSync(data: () -> Unit): Disposable =
        Observable.fromCallable { loadSites() }
            .subscribeOn(SchedulerProvider.io)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe({ (sites, devices) ->
                siteName = sites.firstOrNull()?.siteName
                listeners.forEach {
                    it.onSitesLoaded(sites)
                    it.onDevicesLoaded(devices)
                }
                data()
            }, { data() })

    private fun loadSites(): Pair<List<DeviceSiteInfo>, List<DeviceInfoEx>> {
        val devices = CameraListUtils.getDeviceList()
        if (devices.isEmpty()) {
            return Pair(emptyList(), emptyList())
        }
        val sites = api.getDeviceSiteInfo(devices.joinToString(",") { it.deviceSerial }).execute().data.orEmpty()
        return Pair(sites, devices.filter { d -> sites.any { it.deviceSerial == d.deviceSerial } })
    }

    /** The installer service's web page of a site, on the server of the account's area. */
    private fun sitePage(id: String) = ServerAddressManager.getBaseUrl().trimEnd('/') + "/customer/site/" + Uri.encode(id)

    /** Shows an installer-service notice in the dialog of its style. */
    override fun showConvergenceOperation(activity: BaseActivity, info: SaasOperationResp.Data) {
        val dialog = when (info.extra.popupStyle) {
            1 -> SaasOperationBtnPictureDialog()
            2 -> SaasOperationSinglePictureDialog()
            3 -> SaasOperationCreditSystemDialog()
            else -> SaasOperationNoPictureDialog()
        }
        dialog.arguments = Bundle().apply { putSerializable("KEY_OPERATION", info) }
        dialog.show(activity.supportFragmentManager, "SaasOperation")
    }

    override fun openConvergenceMessage(context: Context, message: SaasMessageInfo) = openMessage(context, message, true)

    override fun openConvergenceMessageDetail(context: Context, message: SaasMessageInfo) = openMessage(context, message, false)

    private fun openMessage(context: Context, message: SaasMessageInfo, fromList: Boolean) {
        ARouter.getInstance().build("/main/msg/saas")
            .withBoolean("com.hikvision.hikconnectEXTRA_FROM_MAIN_TAB_PAGE", fromList)
            .withSerializable("com.hikvision.hikconnectEXTRA_MESSAGE_INFO", message)
            .navigation(context)
    }

    override fun getConvergenceToken(): String = token

    override fun getConvergenceSiteName(): String? = siteName

    /** The employee record loaded last (loadAttendanceEmployee); an empty one before. */
    override fun getAttendanceEmployee(): AttendanceEmployeeAuthResp.AttendanceEmployee =
        employee ?: AttendanceEmployeeAuthResp.AttendanceEmployee()

    /** Loads the account's attendance employee record from the installer service and keeps it. */
    override fun loadAttendanceEmployee(data: (AttendanceEmployeeAuthResp.AttendanceEmployee) -> Unit) {
        employeeLoad?.dispose()
        employeeLoad = api.getAttendanceEmployeeAuth(SaaSAccountInfoRequest()).toObservable()
            .subscribeOn(SchedulerProvider.io)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe({ resp ->
                resp.data.firstOrNull()?.let {
                    employee = it
                    data(it)
                }
            }, {})
    }

    override fun registerConvergenceListener(listener: ConvergencePageService.ConvergenceListener) {
        listeners.add(listener)
    }
}
