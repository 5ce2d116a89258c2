package com.hikvision.hikconnect.sdk.arouter

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Opens the app's shared pages from any module.
 */
interface ActivityUtilsService : IProvider {
    /**
     * Opens the main page. With clearTop the pages stacked above an open main page are closed.
     * A null context starts it as a new task.
     */
    fun goToMain(context: Context?, clearTop: Boolean)

    /** Opens the common web page at url, titled by titleRes. */
    fun openWebPage(context: Context, url: String, canGoBack: Boolean, titleRes: Int)
}
