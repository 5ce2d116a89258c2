package com.hikvision.hikconnect.axiom2.base

import android.net.Uri
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import pub.devrel.easypermissions.EasyPermissions
import unnamed.PermissionRequestCallback

/**
 * The base of the alarm panel's screens: the app's screen base (waiting dialog, toasts,
 * subscriptions that end with the screen), a theme of the screen's choice and permission requests
 * answered through a callback.
 */
open class BaseActivity : com.hikvision.hikconnect.sdk.app.BaseActivity(), EasyPermissions.PermissionCallbacks {

    private var permissionCallback: PermissionRequestCallback? = null

    /** The screen's theme; 0 keeps the manifest's. */
    open fun getThemeStyle(): Int = 0

    /** Whether the screen asks for its permissions by itself. */
    open fun isNeedRequestPermission(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        getThemeStyle().takeIf { it != 0 }?.let { setTheme(it) }
        super.onCreate(savedInstanceState)
    }

    /** Asks for perms (those not held yet); callback hears the answer. */
    fun requestPermissionsWithCallback(callback: PermissionRequestCallback, vararg perms: String) {
        if (EasyPermissions.hasPermissions(this, *perms)) {
            callback.onGranted(perms.toList())
            return
        }
        permissionCallback = callback
        EasyPermissions.requestPermissions(this, "", PERMISSION_REQUEST, *perms)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == PERMISSION_REQUEST) {
            permissionCallback?.onGranted(perms)
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        val callback = permissionCallback ?: return
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            callback.onRefused()
        } else {
            callback.onDenied(perms)
        }
    }

    /**
     * Opens the app's audio file picker; it answers requestCode with file_id, file_path,
     * file_display_name (or file_delete). uri is the file picked before, if any.
     */
    fun startFilePickerActivity(uri: Uri?, requestCode: Int) {
        ARouter.getInstance().build("/audio/process/CommonVoiceSelectActivity")
            .withString("file_path", uri?.path)
            .navigation(this, requestCode)
    }

    companion object {
        private const val PERMISSION_REQUEST = 0x4b1
    }
}
