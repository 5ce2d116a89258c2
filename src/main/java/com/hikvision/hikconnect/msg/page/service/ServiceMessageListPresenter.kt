package com.hikvision.hikconnect.msg.page.service

import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.msg.base.BaseMessageListPresenter

/**
 * Adds nothing to the base class. The constructor is protected and passes null to the base
 * presenter.
 */
class ServiceMessageListPresenter protected constructor() :
	BaseMessageListPresenter<SaasMessageInfo>(null) {
}
