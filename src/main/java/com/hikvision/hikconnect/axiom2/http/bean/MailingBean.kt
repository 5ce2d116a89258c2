package com.hikvision.hikconnect.axiom2.http.bean

import java.io.Serializable

/** One mailbox the panel sends its alarm e-mails from: sender, SMTP server, receivers. */
class MailingBean : Serializable {
    var id: Int? = null
    var sendName: String? = null
    var sendEmailAddress: String? = null
    var hostName: String? = null
    var portNo: Int? = null
    var accountName: String? = null
    var password: String? = null
    var enableSSL: Boolean? = null
    var receiverList: ReceiverList? = null

    class ReceiverList : Serializable {
        var receiverList: List<Receiver>? = null
    }

    /** A receiver; backupEnabled: this mailbox stands in when the first one fails. */
    class Receiver : Serializable {
        var id: Int? = null
        var emailAddress: String? = null
        var backupEnabled: Boolean? = null
    }
}
