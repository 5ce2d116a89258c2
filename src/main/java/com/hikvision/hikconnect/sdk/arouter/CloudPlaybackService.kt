package com.hikvision.hikconnect.sdk.arouter

import com.alibaba.android.arouter.facade.template.IProvider

/** The cloud-storage playback service (/playback/cloud/service); no page calls a member of it yet. */
interface CloudPlaybackService : IProvider
