package com.hikvision.hikconnect.add.arouter

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.add.w2s.W2sLinePrepareActivity
import com.hikvision.hikconnect.scancode.parse.templates.TemplateExt
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.arouter.qrcode.QrCodeAddBizService
import com.hikvision.hikconnect.sdk.arouter.qrcode.QrCodeResult
import com.hikvision.hikconnect.sdk.devicemgt.add.AddDeviceType
import com.hikvision.hikconnect.sdk.pre.http.api.DeviceOperateApi
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.data.datasource.DeviceRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.AddDeviceDataInstance
import unnamed.AddDeviceNavigator
import unnamed.ErrorCodeParser
import unnamed.R

/**
 * Adding a device by its QR code: the code's fields are kept (the getters give the last code's);
 * a device the cloud sees online is bound to the account through the cloud, then the main page
 * opens; one not online yet goes through the set-up of its kind (a kind with sub-types opens their
 * choice; a W2S its cable preparation), whose end binds it.
 */
@Route(path = "/add/qrcode")
class QrCodeAddBizServiceImpl : QrCodeAddBizService {

    private var result = QrCodeResult()
    private var qrCodeUrl = ""

    override fun init(context: Context?) {
    }

    override fun isValidQrCode(content: String): Boolean = parse(content) != null

    override fun handleQrCodeResult(activity: BaseActivity, result: QrCodeResult) {
        this.result = result
        val data = AddDeviceDataInstance.getInstance()
        data.deviceId = result.deviceSerial
        data.veriCode = result.verifyCode
        data.deviceModel = result.mode
        data.addDeviceType = AddDeviceType.getDeviceTypeByModel(result.mode)
        // A W2S (its code keeps the last field) is connected by cable first; its add follows.
        if (result.extParam != null) {
            activity.startActivity(Intent(activity, W2sLinePrepareActivity::class.java))
            activity.finish()
            return
        }
        startDeviceAddByQrCode(activity, result.deviceSerial, true, true, result.verifyCode)
    }

    override fun getQrCodeUrl(): String = qrCodeUrl

    override fun getSerialNumber(): String = result.deviceSerial

    override fun getDeviceName(): String = result.mode

    override fun getDeviceType(): String = AddDeviceType.getDeviceTypeByModel(result.mode)?.name ?: ""

    override fun getScanTitle(): String = result.deviceSerial

    override fun startQrCodeAdd(activity: BaseActivity, content: String) {
        val parsed = parse(content) ?: return
        qrCodeUrl = content.split('\r', '\n').first { it.isNotEmpty() }
        handleQrCodeResult(activity, parsed)
    }

    override fun getDeviceId(): String? = result.deviceSerial.takeIf { it.isNotEmpty() }

    override fun startDeviceAddByQrCode(
        context: Context,
        subSerial: String,
        readyToJump: Boolean,
        startedByScan: Boolean,
        verifyCode: String?
    ) {
        val activity = context as BaseActivity
        ErrorCodeParser.initActivity(activity)
        activity.showWaitingDialog()
        activity.addDisposable(Observable.fromCallable {
            try {
                val api = RetrofitFactory.createV3().create(DeviceOperateApi::class.java)
                // From the scan, a device the cloud does not see online (404) is not bound here.
                if (startedByScan) api.searchDeviceInfo(subSerial, null, null)!!.execute()
                api.addDevice(subSerial, verifyCode)!!.execute()
                DeviceRepository.getDeviceInfo().remote()
                // The home page's lists show what the loader loads.
                DeviceManager.getListLoader<DeviceInfoExt, CameraInfoExt>().restart()
                200
            } catch (e: YSNetSDKException) {
                e.errorCode
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ code ->
                activity.dismissWaitingDialog()
                val type = AddDeviceDataInstance.getInstance().addDeviceType
                val group = type?.let { AddDeviceType.getDeviceTypeById(it.group) }
                // Not online yet: the set-up of its kind brings it on the network, and the set-up's end binds it.
                if (code == 404 && startedByScan && group != null && AddDeviceNavigator.navigate(group, activity, null)) {
                    activity.finish()
                    return@subscribe
                }
                if (code != 200) {
                    Toast.makeText(activity, ErrorCodeParser.parse(code), Toast.LENGTH_LONG).show()
                    return@subscribe
                }
                Toast.makeText(activity, R.string.add_device_added, Toast.LENGTH_SHORT).show()
                if (!readyToJump) return@subscribe
                ARouter.getInstance().navigation(ActivityUtilsService::class.java)?.goToMain(activity, true)
                activity.finish()
            }, {
                activity.dismissWaitingDialog()
                Toast.makeText(activity, ErrorCodeParser.parse(-1), Toast.LENGTH_LONG).show()
            }))
    }

    override fun getDeviceModel(): String = result.mode

    override fun getVerifyCode(): String = result.verifyCode

    private fun parse(content: String): QrCodeResult? =
        TemplateExt().parse(content.split('\r', '\n').filter { it.isNotEmpty() })
}
