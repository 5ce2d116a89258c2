package com.hikvision.hikconnect.axiom2.base

/**
 * The base of the alarm panel's screens: the app's screen base (waiting dialog, toasts,
 * subscriptions that end with the screen).
 */
open class BaseActivity : com.hikvision.hikconnect.sdk.app.BaseActivity()
