package com.hikvision.hikconnect.sdk.util

import com.hikvision.hikconnect.sdk.widget.WebViewEx

/** A web view loaded ahead of the page that shows it. */
class WebViewPreLoadHelper private constructor() {
    var webView: WebViewEx? = null
        set(value) {
            field = value
            isLoaded = false
        }

    /** The web view's page has finished loading. */
    var isLoaded = false

    companion object {
        private val instance = WebViewPreLoadHelper()

        @JvmStatic
        fun getInstance(): WebViewPreLoadHelper? = instance
    }
}
