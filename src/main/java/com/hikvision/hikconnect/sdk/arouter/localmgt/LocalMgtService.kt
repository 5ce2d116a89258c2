/*
 * Opens local management from an Activity, either plainly or for a result with a request code, and
 * handles a SaaS operation entry using the data of its response.
 */
package com.hikvision.hikconnect.sdk.arouter.localmgt

import android.app.Activity

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.SaasOperationResp

interface LocalMgtService : IProvider {
    fun gotoLocalMgt(context: Activity)
    fun gotoLocalMgtForResult(context: AppCompatActivity, requestCode: Int)
    /**
     * 处理saas运营入口
     */
    fun handleSaasOperation(context: Activity, data: SaasOperationResp.Data)
}
