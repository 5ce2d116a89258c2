/*
 * Converts camera rows reported by the database listener into CameraInfoEx objects and sends them
 * to the player event callback as one batch of inserts or updates. Deletions are received but not
 * passed on.
 */
package com.hikvision.hikconnect.hcplayer.arouter.impl

import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.ysplayer.api.arouter.api.IPlayerEventCallback
import com.ys.devicemgr.model.camera.CameraInfo
import com.ys.ezdatasource.db.DbListener

/**
 * 通道数据变更监听
 * @see IPlayerEventCallback
 */
class CameraChangeListener(private val callback: IPlayerEventCallback?) : DbListener {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(list: List<*>) {
        val changes = ArrayList<CameraInfoEx>()
        (list as List<CameraInfo>).forEach {
            changes.add(CameraInfoExt(it).cameraInfoEx)
        }
        callback?.onCameraInsertOrUpdate(changes)
    }

    override fun onDeleted(list: List<*>) {
        // Camera deletions are not forwarded to the player
    }
}
