/*
 * Adapts a plain Kotlin function to OnRefreshListener by forwarding each onRefresh call's view and
 * header flag to it.
 */
package com.hikvision.hikconnect.library.view.pulltorefresh

import android.view.View
import unnamed.OnRefreshListener

internal class FunctionRefreshListener<T : View>(private val function: (PullToRefreshBase<T>, Boolean) -> Unit) :
    OnRefreshListener<T> {
    override fun onRefresh(refreshView: PullToRefreshBase<T>, isHeader: Boolean) {
        function.invoke(refreshView, isHeader)
    }
}
