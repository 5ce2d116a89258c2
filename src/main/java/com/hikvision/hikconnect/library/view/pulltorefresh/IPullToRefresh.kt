package com.hikvision.hikconnect.library.view.pulltorefresh

/**
 * The modes and states of a pull-to-refresh view (see PullToRefreshBase).
 */
interface IPullToRefresh {

    /**
     * Which edges may be pulled. intValue is what onSaveInstanceState stores.
     */
    enum class Mode(val intValue: Int) {
        DISABLED(0x0),
        PULL_FROM_START(0x1),
        PULL_FROM_END(0x2),
        BOTH(0x3),
        /** No pulling; setRefreshing alone refreshes, through the footer. */
        MANUAL_REFRESH_ONLY(0x4);

        fun showHeaderLoadingLayout(): Boolean = this == PULL_FROM_START || this == BOTH

        fun showFooterLoadingLayout(): Boolean = this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY

        fun permitsPullToRefresh(): Boolean = this != DISABLED && this != MANUAL_REFRESH_ONLY

        companion object {
            /** An unknown value gives DISABLED, the view's default mode. */
            @JvmStatic
            fun fromIntValue(value: Int): Mode = values().firstOrNull { it.intValue == value } ?: DISABLED
        }
    }

    enum class State(val intValue: Int) {
        RESET(0x0),
        PULL_TO_REFRESH(0x1),
        RELEASE_TO_REFRESH(0x2),
        REFRESHING(0x8),
        MANUAL_REFRESHING(0x9),
        /** Double pull: the first header stays shown after a release past half of it. */
        SHOW_HEADER(0x10)
    }
}
