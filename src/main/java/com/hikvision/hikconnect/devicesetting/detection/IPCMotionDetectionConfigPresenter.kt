/*
 * Loads a channel's motion-detection area and hands it to the view as a grid of cell values with
 * its row and column counts. With isISAPI it uses MotionAreaRequest.rxGet, which yields an
 * optional result with the grid already unpacked. Otherwise it uses
 * deviceBiz.queryMotionDetectArea, whose area is Base64 text that may need unpacking from bit
 * masks. Both paths show the waiting dialog first and dismiss it on onNext or onError.
 */
package com.hikvision.hikconnect.devicesetting.detection

import android.util.Base64
import com.alibaba.android.arouter.launcher.ARouter
import com.google.common.base.Optional
import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.sdk.pre.biz.device.IDeviceBiz
import com.hikvision.hikconnect.sdk.pre.http.bean.device.QueryMotionDetectAreaResp
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.MotionAreaResult
import io.reactivex.observers.DefaultObserver
import unnamed.IPCMotionDetectionConfigView
import unnamed.IPCMotionDetectionPresenter
import unnamed.MotionAreaRequest

class IPCMotionDetectionConfigPresenter(val view: IPCMotionDetectionConfigView) :
    BasePresenter(view), IPCMotionDetectionPresenter {

    /**
     * Resolved through ARouter on first access, so only the non-ISAPI path ever triggers the
     * lookup.
     */
    private val deviceBiz: IDeviceBiz by lazy { ARouter.getInstance().navigation(IDeviceBiz::class.java) }
    /**
     * Starts at 1 and is overwritten only when an ISAPI result is present; the other path never
     * changes it.
     */
    var sensitivityLevel = 1

    override fun loadMotionDetection(
        isCodeStream: Boolean,
        isISAPI: Boolean,
        deviceId: String,
        channelNo: Int
    ) {
        view.showWaitingDialog()
        if (isISAPI) {
            val rxGet = MotionAreaRequest(deviceId, channelNo).rxGet()
            subscribe(
                rxGet,
                object : DefaultObserver<Optional<MotionAreaResult>>() {
                    // Errors only close the dialog; the view gets no area and no message.
                    override fun onError(e: Throwable) {
                        view.dismissWaitingDialog()
                    }

                    override fun onNext(optional: Optional<MotionAreaResult>) {
                        view.dismissWaitingDialog()
                        // An absent result also only closes the dialog, leaving the view
                        // unchanged.
                        if (optional.isPresent) {
                            sensitivityLevel = optional.get().sensitivityLevel
                            view.showMotionArea(
                                optional.get().mapArray,
                                optional.get().rowNum,
                                optional.get().columnNum
                            )
                        }
                    }

                    override fun onComplete() {
                    }
                })
        } else {
            val observable = deviceBiz.queryMotionDetectArea(deviceId, channelNo)
            subscribe(
                observable,
                object : DefaultObserver<QueryMotionDetectAreaResp>() {
                    override fun onError(throwable: Throwable) {
                        view.dismissWaitingDialog()
                    }

                    override fun onNext(resp: QueryMotionDetectAreaResp) {
                        view.dismissWaitingDialog()
                        val model = resp.data
                        // When isCodeStream is true, these decoded bytes go to the view unchanged.
                        var muck = Base64.decode(model.area, Base64.DEFAULT)
                        if (!isCodeStream) {
                            // The output holds one byte per cell, laid out row by row, so cell
                            // (row b, column c) sits at index b * width + c.
                            val muckLength = model.width * model.height
                            val data = ByteArray(muckLength)
                            val array = IntArray(model.height)
                            // A 72-byte area holds one big-endian 32-bit mask per row; unpack it to one byte per cell
                            if (muck.size == 72) {
                                for (i in 0 until model.height) {
                                    // Each row is read from 4 bytes, so 72 bytes cover 18 rows.
                                    // The lower three bytes are masked to drop sign extension. For
                                    // example, bytes 00 00 01 05 give 0x105.
                                    array[i] = (muck[i * 4].toInt() shl 24) or
                                            (muck[i * 4 + 1].toInt() shl 16 and 0xff0000) or
                                            (muck[i * 4 + 2].toInt() shl 8 and 0xff00) or
                                            (muck[i * 4 + 3].toInt() and 0xff)
                                }

                                for (b in 0 until model.height) {
                                    for (c in 0 until model.width) {
                                        // Bit c of the row mask, counted from the least
                                        // significant bit, becomes column c. A mask of 0x5 with
                                        // width 3 gives cells 1, 0, 1.
                                        data[b * model.width + c] =
                                            (array[b] shr c and 1).toByte()
                                    }
                                }
                            }
                            // When the area is not 72 bytes, data is still all zeros and replaces
                            // the decoded bytes, so the view gets an empty grid.
                            muck = data
                        }
                        // Height goes first as the row count and width second as the column count,
                        // matching the rowNum and columnNum order of the ISAPI path.
                        view.showMotionArea(muck, model.height, model.width)
                    }

                    override fun onComplete() {
                    }
                })
        }
    }
}
