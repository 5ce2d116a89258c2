package com.hikvision.hikconnect.share

import android.os.Bundle
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.R

/**
 * The list of device shares received.
 */
class ShareReceiveListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.share_receive_list_activity)
    }
}
