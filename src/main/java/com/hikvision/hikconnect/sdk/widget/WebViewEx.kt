package com.hikvision.hikconnect.sdk.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The app's web view, made in code or declared in XML.
 */
class WebViewEx @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs)
