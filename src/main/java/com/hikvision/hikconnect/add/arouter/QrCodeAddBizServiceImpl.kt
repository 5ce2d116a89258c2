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
import com.ys.devicemgr.data.datasource.DeviceRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.AddDeviceDataInstance
import unnamed.AddDeviceNavigator
import unnamed.ErrorCodeParser
import unnamed.R

/**
 * Adding a device by its QR code: the code's fields are kept (the getters give the last code's),
 * the device is bound to the account through the cloud (a W2S after its cable is connected), and
 * then the add flow goes on by the device's kind: a kind with sub-types opens their choice; an
 * unknown one the main page.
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
                RetrofitFactory.createV3().create(DeviceOperateApi::class.java)
                    .addDevice(subSerial, verifyCode)!!.execute()
                DeviceRepository.getDeviceInfo().remote()
                200
            } catch (e: YSNetSDKException) {
                e.errorCode
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ code ->
                activity.dismissWaitingDialog()
                if (code != 200) {
                    Toast.makeText(activity, ErrorCodeParser.parse(code), Toast.LENGTH_LONG).show()
                    return@subscribe
                }
                Toast.makeText(activity, R.string.add_device_added, Toast.LENGTH_SHORT).show()
                if (!readyToJump) return@subscribe
                val type = AddDeviceDataInstance.getInstance().addDeviceType
                val group = type?.let { AddDeviceType.getDeviceTypeById(it.group) }
                if (group == null || !AddDeviceNavigator.navigate(group, activity, null)) {
                    ARouter.getInstance().navigation(ActivityUtilsService::class.java)?.goToMain(activity, true)
                }
                if (startedByScan) activity.finish()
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
