/*
 * A plain holder that the e-mail screen fills. Unlike MailingBean, it keeps the port and receiver
 * ids as strings, gives each receiver a name, and adds authorisation, TLS, addressing-format and
 * IP fields.
 */
package com.hikvision.hikconnect.axiom2.http.bean

/**
 * The e-mail settings the e-mail screen edits, converted to the panel's request by
 * TestEmailAsyncReq.convertFromMailingTestReq.
 */
class MailingTestReq {
    var sendName: String? = null
    var sendEmailAddress: String? = null
    var enableAuthorization: Boolean? = null
    var addressingFormatType: Int? = null
    var enableSSL: Boolean? = null
    var enableTLS: Boolean? = null
    var hostName: String? = null
    var ipAddress: String? = null
    /**
     * This is a string, while MailingBean keeps the port as an Int.
     */
    var portNo: String? = null
    var accountName: String? = null
    var password: String? = null
    var receiverList: ReceiverList? = null

    class ReceiverList {
        var receiverList: List<Receiver>? = null
    }

    class Receiver {
        /**
         * The id is text here, while MailingBean.Receiver keeps it as an Int.
         */
        var id: String? = null
        var name: String? = null
        var emailAddress: String? = null
    }
}
