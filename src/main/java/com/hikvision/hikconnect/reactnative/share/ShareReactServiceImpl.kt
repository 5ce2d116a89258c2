/*
 * Every share route builds one intent through open(), which sets biz "share", the entry name and
 * the current language tag. It then runs an optional block that adds that entry's own extras and
 * starts PreloadHCReactActivity. The gotoShareDevice overloads all open the "shareDevice" entry
 * and differ only in whether a channel list goes along.
 */
package com.hikvision.hikconnect.reactnative.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.reactnative.ReactNativeConst
import com.hikvision.hikconnect.reactnative.activity.PreloadHCReactActivity
import com.hikvision.hikconnect.reactnative.language.rnLanguageTag
import com.hikvision.hikconnect.sdk.arouter.reactnative.ShareReactService
import unnamed.CameraItem
import unnamed.DeviceBasicInfo
import java.util.Locale

/** The sharing pages of the React Native bundle (biz "share"). */
@Route(path = "/reactnative/share/service")
class ShareReactServiceImpl : ShareReactService {

    override fun init(context: Context?) {}

    /**
     * This is true for any PreloadHCReactActivity, not only a sharing page, because the pages
     * opened here all use that activity class.
     */
    override fun isReactActivity(activity: Activity): Boolean = activity is PreloadHCReactActivity

    /**
     * The caller names the entry, so any page of the share biz can be opened this way without
     * extras.
     */
    override fun gotoMyShare(context: Context, entry: String) = open(context, entry)

    override fun gotoShareCameraList(context: Context, deviceSerial: String, accountString: String, channelNo: Int, enumIndex: Int) =
        open(context, "shareCameraList") {
            putExtra(ReactNativeConst.SUBSERIAL, deviceSerial)
            putExtra(ACCOUNT, accountString)
            putExtra(ReactNativeConst.CHANNELNO, channelNo)
            putExtra(MODEL, enumIndex)
        }

    override fun gotoShareDevice(context: Context, deviceSerial: String) =
        open(context, "shareDevice") { putExtra(ReactNativeConst.SUBSERIAL, deviceSerial) }

    /**
     * Only the serial is passed on, so this opens the same page as the serial overload and sends
     * no channel list.
     */
    override fun gotoShareDevice(context: Context, deviceInfo: DeviceBasicInfo) = gotoShareDevice(context, deviceInfo.deviceSerial)

    override fun gotoShareDevice(context: Context, deviceInfo: DeviceBasicInfo, channelList: List<CameraItem>) =
        open(context, "shareDevice") {
            putExtra(ReactNativeConst.SUBSERIAL, deviceInfo.deviceSerial)
            // Channel numbers go as an int array in list order. An empty list still sends an empty
            // array, while the overloads without channels send no such key.
            putExtra(CHANNELS, channelList.map { it.channelNo }.toIntArray())
        }

    override fun deviceShareByQrCode(context: Context, accountString: String) =
        open(context, "shareByQrCode") { putExtra(ACCOUNT, accountString) }

    private fun open(context: Context, entry: String, extras: Intent.() -> Unit = {}) {
        val intent = Intent(context, PreloadHCReactActivity::class.java)
            .putExtra(ReactNativeConst.BIZ, BIZ)
            .putExtra(ReactNativeConst.ENTRY, entry)
            .putExtra(ReactNativeConst.LOCAL_LANGUAGE, Locale.getDefault().rnLanguageTag())
        // The block runs after the common extras, so a block that puts BIZ, ENTRY or the language
        // key replaces them.
        intent.extras()
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    private companion object {
        /**
         * Together with the entry name, this biz selects the page in the bundle, and the other
         * keys become that page's launch parameters.
         */
        const val BIZ = "share"
        const val ACCOUNT = "account"
        const val CHANNELS = "channelNos"
        const val MODEL = "deviceModel"
    }
}
