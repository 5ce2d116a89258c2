package com.hikvision.hikconnect.library.view.pulltorefresh

import unnamed.LoadingLayout

/**
 * The loading layouts that createLoadingLayoutProxy selected, in the order added; null (a side
 * with no layout) is skipped.
 */
class LoadingLayoutProxy {

    private val layouts: MutableList<LoadingLayout> = ArrayList()

    fun addLayout(layout: LoadingLayout?) {
        if (layout != null && layout !in layouts) {
            layouts.add(layout)
        }
    }
}
