package com.hikvision.hikconnect.flow.control.api.arouter.api

import com.alibaba.android.arouter.facade.template.IProvider

/** The passenger flow module's common service (its route table names it; nothing calls a member). */
interface IFlowCommonApi : IProvider
