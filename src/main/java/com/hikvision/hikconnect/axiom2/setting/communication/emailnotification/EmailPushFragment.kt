/*
 * Shows one mailbox's settings in a form and reads them back into a MailingBean for the host to
 * store. onAttach takes the host Context as the MailingProvider, onViewCreated fills the fields
 * from getMailingBean(position), and buildMailing later reads the typed values while reusing the
 * loaded bean's id and SSL flag. The backup switch is hidden for the mailbox at
 * EmailPushActivity.DEFAULT_INDEX, and that mailbox keeps its loaded backup flag. buildMailing
 * returns null until the view exists.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.emailnotification

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import com.hikvision.hikconnect.axiom2.base.BaseFragment
import com.hikvision.hikconnect.axiom2.http.bean.MailingBean
import unnamed.AxiomLayouts
import unnamed.AxiomViewIds

/**
 * One mailbox's form (page position_key of the e-mail screen): sender, SMTP server, account,
 * receiver; a mailbox other than the first can be the backup of the first.
 */
class EmailPushFragment : BaseFragment() {

    /** The screen that holds the mailboxes and stores them. */
    interface MailingProvider {
        fun getMailingBean(position: Int): MailingBean?
        fun saveEmail(req: MailingBean)
    }

    /**
     * Stays null when the host does not implement MailingProvider; the form then starts empty and
     * buildMailing falls back to position + 1 as the id.
     */
    var mailingProvider: MailingProvider? = null

    /**
     * Falls back to 0 when the fragment has no arguments or no such key.
     */
    val position: Int
        get() = arguments?.getInt("position_key") ?: 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast leaves the provider null instead of throwing when the host is not a
        // MailingProvider.
        mailingProvider = context as? MailingProvider
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(AxiomLayouts.fragment_email_push_axiom2_component, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val mailing = mailingProvider?.getMailingBean(position)
        text(AxiomViewIds.et_sender_name, mailing?.sendName)
        text(AxiomViewIds.et_sender_address, mailing?.sendEmailAddress)
        text(AxiomViewIds.et_smtp_server, mailing?.hostName)
        text(AxiomViewIds.et_smtp_port, mailing?.portNo?.toString())
        text(AxiomViewIds.et_account, mailing?.accountName)
        text(AxiomViewIds.et_password, mailing?.password)
        // Only the first receiver is shown and edited.
        val receiver = mailing?.receiverList?.receiverList?.firstOrNull()
        text(AxiomViewIds.et_receiver, receiver?.emailAddress)
        view.findViewById<View>(AxiomViewIds.sw_backup).visibility = if (position == EmailPushActivity.DEFAULT_INDEX) View.GONE else View.VISIBLE
        updateBackupEnabled(receiver?.backupEnabled)
    }

    fun updateBackupEnabled(backupEnabled: Boolean?) {
        // A null or false flag both leave the switch off; view?. makes this a no-op while no view
        // exists.
        view?.findViewById<CompoundButton>(AxiomViewIds.sw_backup)?.isChecked = backupEnabled == true
    }

    /** The mailbox as typed in, to be stored under the loaded mailbox's id. */
    fun buildMailing(): MailingBean? {
        val root = view ?: return null
        val loaded = mailingProvider?.getMailingBean(position)
        fun read(id: Int) = root.findViewById<EditText>(id).text.toString().trim()
        return MailingBean().also {
            // Example: position 2 with no loaded mailbox gets id 3.
            it.id = loaded?.id ?: (position + 1)
            it.sendName = read(AxiomViewIds.et_sender_name)
            it.sendEmailAddress = read(AxiomViewIds.et_sender_address)
            it.hostName = read(AxiomViewIds.et_smtp_server)
            // An empty or non-numeric port becomes null.
            it.portNo = read(AxiomViewIds.et_smtp_port).toIntOrNull()
            it.accountName = read(AxiomViewIds.et_account)
            it.password = read(AxiomViewIds.et_password)
            it.enableSSL = loaded?.enableSSL
            it.receiverList = MailingBean.ReceiverList().also { list ->
                list.receiverList = listOf(MailingBean.Receiver().also { r ->
                    r.id = 1
                    r.emailAddress = read(AxiomViewIds.et_receiver)
                    // The default mailbox's switch is hidden, so its flag is copied from the
                    // loaded receiver instead of being read from the switch.
                    r.backupEnabled = if (position == EmailPushActivity.DEFAULT_INDEX) loaded?.receiverList?.receiverList?.firstOrNull()?.backupEnabled
                    else root.findViewById<CompoundButton>(AxiomViewIds.sw_backup).isChecked
                })
            }
        }
    }

    private fun text(id: Int, value: String?) {
        // A null value clears the field.
        view?.findViewById<EditText>(id)?.setText(value.orEmpty())
    }
}
