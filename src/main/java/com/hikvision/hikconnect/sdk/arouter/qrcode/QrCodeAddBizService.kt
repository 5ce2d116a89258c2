/*
 * Declares the contract for adding devices from QR codes. It checks scanned content, handles
 * either a parsed QrCodeResult or raw content inside a BaseActivity, and starts a device add by
 * sub-serial. The getters take no arguments, so an implementation must keep the parsed values,
 * such as serial, name, type, model and verify code, as its own state.
 */
package com.hikvision.hikconnect.sdk.arouter.qrcode

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.app.BaseActivity

interface QrCodeAddBizService : IProvider {
    /**
     * 判断二维码是否为预设的二维码
     */
    fun isValidQrCode(content: String): Boolean

    /**
     * 处理二维码
     */
    fun handleQrCodeResult(activity: BaseActivity, result: QrCodeResult)

    /**
     * 获取二维码的跳转
     */
    fun getQrCodeUrl(): String

    /**
     * 获取序列号
     */
    fun getSerialNumber(): String

    /**
     * 获取标题
     */
    fun getDeviceName(): String

    /**
     * 获取类型
     */
    fun getDeviceType(): String

    /**
     * 获取扫描结果title
     */
    fun getScanTitle(): String

    /**
     * Takes the raw scanned string, unlike handleQrCodeResult, which takes an already parsed
     * result.
     */
    fun startQrCodeAdd(activity: BaseActivity, content: String)

    /**
     * The only nullable getter here, so callers must handle a missing id.
     */
    fun getDeviceId(): String?

    /**
     * 通过二维码扫描添加设备
     */
    fun startDeviceAddByQrCode(
        context: Context,
        subSerial: String,
        readyToJump: Boolean,
        startedByScan: Boolean,
        verifyCode: String?
    )

    fun getDeviceModel(): String

    /**
     * Returns a non-null String, while startDeviceAddByQrCode accepts a nullable verify code.
     */
    fun getVerifyCode(): String
}
