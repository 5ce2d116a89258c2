package com.hikvision.hikconnect.arouter

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The app's push: started once the user is signed in.
 */
interface HcPushBizService : IProvider {

    /** Starts the push channels the phone supports and reports their tokens to the cloud. */
    fun startPush()
}
