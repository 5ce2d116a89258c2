/*
 * Declares no members of its own; it binds the event-message push view to BasePresenter and
 * IEventMessagePushPresenter.
 */
package com.hikvision.hikconnect.devicesetting.eventpush

import com.hikvision.hikconnect.sdk.app.BasePresenter
import unnamed.IEventMessagePushPresenter
import unnamed.IEventMessagePushView

class EventMessagePushPresenter(val view: IEventMessagePushView) : BasePresenter(view), IEventMessagePushPresenter
