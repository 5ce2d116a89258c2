package com.hikvision.hikconnect.liveplay.base.component.record.page

/** The older pages' name of the record page. */
typealias RecordFragment = com.hikvision.hikconnect.playui.base.component.record.page.RecordFragment
