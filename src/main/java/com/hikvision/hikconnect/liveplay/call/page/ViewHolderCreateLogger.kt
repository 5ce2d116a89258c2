/*
 * Builds, when invoked, a log line naming the view of a created view holder item.
 */
package com.hikvision.hikconnect.liveplay.call.page

import unnamed.LivePlayAdapterModel

class ViewHolderCreateLogger(
    val item: LivePlayAdapterModel.Item
) : () -> String {
    override fun invoke(): String {
        return "onCreateViewHolder view:${item.view}"
    }
}
