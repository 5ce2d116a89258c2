package com.hikvision.hikconnect.update.api.arouter.api

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider
import io.reactivex.disposables.Disposable

/**
 * The app-update module's service: the state of an update in progress, and a check for a newer
 * version.
 */
interface IAppUpdateCommonApi : IProvider {
    fun isDownloading(): Boolean

    fun isWaiting(): Boolean

    /** Checks for a newer version; callback hears whether one was found. */
    fun checkUpdate(activity: Activity, silent: Boolean, channel: String?, callback: Callback): Disposable?

    interface Callback {
        fun onChecked(hasNewVersion: Boolean)
    }
}
