package com.hikvision.hikconnect.axiom2.base

/**
 * The base of the alarm panel's fragments: the app's fragment base (toasts, waiting dialog).
 */
open class BaseFragment : com.hikvision.hikconnect.sdk.app.BaseFragment()
