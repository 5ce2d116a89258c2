package com.hikvision.hikconnect.pyronix.arouter

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.pyronix.bean.PyronixInfo
import org.json.JSONException

/**
 * PyronixReactService
 */
interface PyronixReactService : IProvider {

    /**
     * 跳转到pyronix设置界面
     * @param context 上下文
     * @param uuid  pyronixInfo的UUID
     */
    fun gotoPyronixSettingPage(context: Context?, uuid: String)

    /**
     * 跳转到pyronix校验界面
     * @param context 上下文
     * @param uuid  pyronixInfo的UUID
     * @param username  当前用户的用户名
     */
    fun gotoVerifyUserPage(context: Context?, uuid: String,username:String)

    /**
     * 发送断链通知
     * @param id  当前操作的 UUID
     */
    fun sendDisconnectedNotification(id: String)

    /**
     * 发送故障通知
     * @param id  当前操作的 UUID
     */
    fun sendFaultedNotification(id: String)

    /**
     * 发送更新通知
     * @param id  当前操作的 UUID
     */
    @Throws(JSONException::class)
    fun sendUpdateNotification(id: String,info: PyronixInfo)
}
