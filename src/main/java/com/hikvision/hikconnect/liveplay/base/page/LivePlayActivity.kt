package com.hikvision.hikconnect.liveplay.base.page

import android.graphics.Color
import com.hikvision.hikconnect.sdk.app.BaseActivity

/**
 * Base of the live pages' activities: a black navigation bar unless a page says otherwise.
 */
open class LivePlayActivity : BaseActivity() {
    override fun getNavBarColor(): Int = Color.BLACK
}
