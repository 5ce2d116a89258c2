package com.hikvision.hikconnect.axiom2.widget.pulltorefresh

import android.content.Context
import android.util.AttributeSet

/** The panel screens' pull-to-refresh list: the app's pull-to-refresh RecyclerView. */
class PullToRefreshRecyclerView(context: Context, attrs: AttributeSet) :
    com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshRecyclerView(context, attrs)
