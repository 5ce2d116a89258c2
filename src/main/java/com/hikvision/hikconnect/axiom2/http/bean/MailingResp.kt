/*
 * Gson reads the MailingList array into a mutable list of mailboxes.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/** The panel's mailboxes. */
class MailingResp : BaseResponseStatusResp() {
    @SerializedName("MailingList")
    var mailingDTOList: MutableList<MailingBean>? = null
}
