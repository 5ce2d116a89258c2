package com.hikvision.hikconnect.sdk.arouter.reactnative

import com.alibaba.android.arouter.facade.template.IProvider

/** The door guard (React Native) pages' side of the face capture screens. */
interface DoorGuardReactService : IProvider {
    /** A face capture ended: 0 uploaded, 1 the upload failed, 2 nothing was picked. */
    fun captureComplete(code: Int)
}
