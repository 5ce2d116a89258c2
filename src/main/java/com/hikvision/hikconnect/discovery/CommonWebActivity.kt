/*
 * Hosts a full-screen WebView set up from intent extras. The title comes from forceTitleRes first,
 * then from title. Zoom and caching are chosen by flags. The page loads by POST when postData is
 * given and by GET otherwise. Back steps through the page history only when cangoBack is set.
 */
package com.hikvision.hikconnect.discovery

import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.sdk.app.BaseActivity

/**
 * The common web page: shows "url" (posting "postData" when given) under its "title", with the
 * options of its route.
 */
@Route(path = "/main/common/web")
class CommonWebActivity : BaseActivity() {

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        setContentView(webView)
        // 0 means no resource was given, so the string extra is used instead.
        val forceTitleRes = intent.getIntExtra("forceTitleRes", 0)
        if (forceTitleRes != 0) {
            title = getString(forceTitleRes)
        } else {
            intent.getStringExtra("title")?.let { title = it }
        }
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        webView.settings.setSupportZoom(intent.getBooleanExtra("supportZoom", false))
        webView.settings.builtInZoomControls = intent.getBooleanExtra("supportZoom", false)
        // Caching stays off unless the uesCache extra is true.
        webView.settings.cacheMode =
            if (intent.getBooleanExtra("uesCache", false)) WebSettings.LOAD_DEFAULT else WebSettings.LOAD_NO_CACHE
        val url = intent.getStringExtra("url") ?: ""
        val postData = intent.getStringExtra("postData")
        if (postData != null) {
            // Kotlin's toByteArray encodes postData as UTF-8.
            webView.postUrl(url, postData.toByteArray())
        } else {
            webView.loadUrl(url)
        }
    }

    override fun onBackPressed() {
        // Without cangoBack, back closes the screen even when the page has history.
        if (intent.getBooleanExtra("cangoBack", false) && webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
