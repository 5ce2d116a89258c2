package com.hikvision.hikconnect.axiom2.base

/**
 * The base of the alarm panel's dialogs: the app's dialog base.
 */
open class BaseDialog : com.hikvision.hikconnect.sdk.app.BaseDialog()
