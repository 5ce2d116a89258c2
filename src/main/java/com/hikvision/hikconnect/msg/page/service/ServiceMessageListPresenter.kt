package com.hikvision.hikconnect.msg.page.service

import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.msg.base.BaseMessageListPresenter
import unnamed.CallingListView

/**
 * Adds nothing to the base class. The constructor is protected and passes its view to the base
 * presenter.
 */
class ServiceMessageListPresenter protected constructor(view: CallingListView<SaasMessageInfo>) :
	BaseMessageListPresenter<SaasMessageInfo>(view) {
}
