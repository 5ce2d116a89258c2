package com.hikvision.hikconnect.convergence.arouter

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.routertemp.api.model.saas.BindInstallerPageInfo
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.ConvergencePageService
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.AttendanceEmployeeAuthResp
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.SaasOperationResp
import io.reactivex.disposables.Disposable

/**
 * The installer-service (convergence) pages and state. The signed-in account has no site until
 * the service gives one, so the site name stays null and the listeners wait.
 */
@Route(path = "/convergence/service")
class ConvergenceServiceImpl : ConvergencePageService {

    private var siteName: String? = null
    private var token = ""
    private val listeners = ArrayList<ConvergencePageService.ConvergenceListener>()

    override fun init(context: Context?) {}

    override fun resetConvergence() {
        siteName = null
        token = ""
    }

    override fun closeConvergence() = resetConvergence()

    override fun logoutConvergence() = resetConvergence()

    override fun stopConvergence() {}

    override fun startConvergenceSync() = TODO("the installer service comes with the convergence pages")

    override fun openConvergenceWeb(context: Context, url: String, title: String) = TODO("the convergence pages")

    override fun openConvergenceDetail(context: Context, id: String, siteName: String) = TODO("the convergence pages")

    override fun openConvergenceUri(context: Context, data: Uri) = TODO("the convergence pages")

    override fun openConvergenceLink(context: Context, data: Uri) = TODO("the convergence pages")

    override fun openConvergenceSite(activity: Activity, id: String) = TODO("the convergence pages")

    override fun subscribeConvergenceState(data: (Boolean) -> Unit) = data(siteName != null)

    override fun clearConvergenceCache() = resetConvergence()

    override fun openConvergenceSettings(context: Context) = TODO("the convergence pages")

    override fun openConvergenceHome(context: Context) = TODO("the convergence pages")

    override fun createConvergenceFragment(): Fragment = TODO("the convergence pages")

    override fun refreshConvergence() = TODO("the installer service comes with the convergence pages")

    override fun openBindInstallerPage(context: Context, data: BindInstallerPageInfo) = TODO("the convergence pages")

    override fun getBindInstallerPageInfo(i: Int): BindInstallerPageInfo = TODO("the convergence pages")

    override fun requestConvergenceAuth(token: String, data: (Boolean) -> Unit): Disposable =
        TODO("the installer service comes with the convergence pages")

    override fun requestConvergenceSync(data: () -> Unit): Disposable =
        TODO("the installer service comes with the convergence pages")

    override fun showConvergenceOperation(activity: BaseActivity, info: SaasOperationResp.Data) = TODO("the convergence pages")

    override fun openConvergenceMessage(context: Context, message: SaasMessageInfo) = TODO("the convergence pages")

    override fun openConvergenceMessageDetail(context: Context, message: SaasMessageInfo) = TODO("the convergence pages")

    override fun getConvergenceToken(): String = token

    override fun getConvergenceSiteName(): String? = siteName

    override fun getAttendanceEmployee(): AttendanceEmployeeAuthResp.AttendanceEmployee = TODO("the attendance pages")

    override fun loadAttendanceEmployee(data: (AttendanceEmployeeAuthResp.AttendanceEmployee) -> Unit) = TODO("the attendance pages")

    override fun registerConvergenceListener(listener: ConvergencePageService.ConvergenceListener) {
        listeners.add(listener)
    }
}
