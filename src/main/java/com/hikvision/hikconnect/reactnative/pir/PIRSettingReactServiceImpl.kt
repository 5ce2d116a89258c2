/*
 * Opens the PIR setting page as a PreloadHCReactActivity. Its extras carry the bundle's biz and
 * entry, the current language tag, and the channel's serial, number, name and PIR type.
 */
package com.hikvision.hikconnect.reactnative.pir

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.reactnative.ReactNativeConst
import com.hikvision.hikconnect.reactnative.activity.PreloadHCReactActivity
import com.hikvision.hikconnect.reactnative.language.rnLanguageTag
import com.hikvision.hikconnect.sdk.arouter.reactnative.PIRSettingReactService
import java.util.Locale

/** The PIR setting page of the React Native bundle (biz "pir", entry "PIRSetting"). */
@Route(path = "/reactnative/pir/service")
class PIRSettingReactServiceImpl : PIRSettingReactService {

    override fun init(context: Context?) {}

    override fun startRnModulePIRSetting(context: Context, deviceSerial: String, channelNo: Int, channelName: String, pirType: Int) {
        // The language tag comes from the default locale at the moment of the call, so an already
        // opened page keeps the tag it was started with.
        val intent = Intent(context, PreloadHCReactActivity::class.java)
            .putExtra(ReactNativeConst.BIZ, "pir")
            .putExtra(ReactNativeConst.ENTRY, "PIRSetting")
            .putExtra(ReactNativeConst.LOCAL_LANGUAGE, Locale.getDefault().rnLanguageTag())
            .putExtra(ReactNativeConst.SUBSERIAL, deviceSerial)
            .putExtra(ReactNativeConst.CHANNELNO, channelNo)
            .putExtra("channelName", channelName)
            .putExtra("pirType", pirType)
        // A non-Activity caller, such as an application context, needs the new-task flag to start
        // an activity.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
