/*
 * Builds an asynchronous test-email request from a MailingTestReq. convertFromMailingTestReq
 * creates a Sender with a nested SMTP node and fills a Receiver list from the source. It copies
 * only the source fields that are not null, so missing values stay null in the output, and it
 * returns the same instance. The nested classes follow the request's sender, SMTP and receiver
 * node layout.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.hikvision.hikconnect.axiom2.setting.model.AddressingFormatTypeEnum

/**
 * 异步测试邮件请求
 */
class TestEmailAsyncReq {

    /**
     * 发件人
     */
    var sender: Sender? = null

    /**
     * 收件人
     */
    var receiverList: MutableList<Receiver>? = null

    /**
     * sender SMTP节点
     */
    class SMTP {
        var authorizationEnabled: Boolean? = null
        var addressingFormatType: String? = null
        var hostname: String? = null
        var ipV4Address: String? = null
        var ipV6Address: String? = null
        var portNo: Int? = null
        var accountName: String? = null
        var password: String? = null
        var SSLEnabled: Boolean? = null
        var TLSEnabled: Boolean? = null
    }

    /**
     * 发件人节点
     */
    class Sender {
        var name: String? = null
        var emailAddress: String? = null
        var SMTP: SMTP? = null
    }

    /**
     * 收件人列表项
     */
    class Receiver {
        var name: String? = null
        var emailAddress: String? = null
        var receiverID: String? = null
    }

    /**
     * 适配alert邮箱配置数据结构
     */
    fun convertFromMailingTestReq(req: MailingTestReq): TestEmailAsyncReq {
        // Each call replaces the sender with a fresh one holding an empty SMTP node. This lets the
        // safe calls below always reach it, and no sender values carry over from an earlier call.
        sender = Sender().also { sender ->
            sender.SMTP = SMTP()
        }
        req.sendName?.let {
            sender?.name = it
        }
        req.sendEmailAddress?.let {
            sender?.emailAddress = it
        }
        req.enableAuthorization?.let {
            sender?.SMTP?.authorizationEnabled = it
        }

        // Any key other than HOSTNAME becomes "ipv4Address", unknown keys included, and ipAddress
        // below is always written into ipV4Address.
        req.addressingFormatType?.let {
            if (it == AddressingFormatTypeEnum.HOSTNAME.key) {
                sender?.SMTP?.addressingFormatType = "hostname"
            } else {
                sender?.SMTP?.addressingFormatType = "ipv4Address"
            }
        }

        req.enableSSL?.let {
            sender?.SMTP?.SSLEnabled = it
        }

        req.hostName?.let {
            sender?.SMTP?.hostname = it
        }
        req.ipAddress?.let {
            sender?.SMTP?.ipV4Address = it
        }
        req.portNo?.let {
            // Port text that is not a valid integer, such as "25a", yields null, so the port is
            // cleared rather than left unchanged.
            sender?.SMTP?.portNo = it.toIntOrNull()
        }
        req.accountName?.let {
            sender?.SMTP?.accountName = it
        }
        req.password?.let {
            sender?.SMTP?.password = it
        }
        req.enableTLS?.let {
            sender?.SMTP?.TLSEnabled = it
        }
        // A new list is built only when the source has a receiver list; otherwise any earlier
        // receiverList is kept. Each source id becomes receiverID.
        req.receiverList?.receiverList?.let {
            receiverList = mutableListOf()
            it.forEach { receive ->
                val newReceiver = Receiver()
                receive.emailAddress?.let { addr ->
                    newReceiver.emailAddress = addr
                }
                receive.name?.let { name ->
                    newReceiver.name = name
                }
                receive.id?.let { id ->
                    newReceiver.receiverID = id
                }
                receiverList?.add(newReceiver)
            }
        }

        // Returns this instance so that the call can be chained.
        return this
    }
}
