/*
 * Base for home-page fragments: holds a MainView, a refresh flag that starts true, and a refresh
 * hook that subclasses can override.
 */
package com.hikvision.hikconnect.axiom2.main

import com.hikvision.hikconnect.axiom2.base.BaseFragment

open class BaseMainFragment : BaseFragment() {
    var mainView: Axiom2MainContract.MainView? = null

    var needRefresh = true

    open fun onPageRefresh() {}

}
