/*
 * Wires the e-mail notification screen. The radio group and the view pager keep each other in step
 * through the activity's selectedIndex. The load subscriber stores each reply type on the
 * presenter as it arrives and shows the mailbox list once the mailing reply comes. The save
 * subscriber writes the saved mailbox back into the loaded list before telling the view.
 */
package unnamed

import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.MailingBean
import com.hikvision.hikconnect.axiom2.http.bean.MailingCapabilitiesResp
import com.hikvision.hikconnect.axiom2.http.bean.MailingResp
import com.hikvision.hikconnect.axiom2.http.bean.NetworkCapResp
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailPushActivity
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailPushContract
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailPushPresenter

/** The e-mail screen's mailbox buttons: (this, 1) shows the page of the checked mailbox. */
class RadioGroupCheckedListener(private val owner: EmailPushActivity, private val id: Int) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Only the second button maps to page 1. Any other checked id, including -1 when the group
        // is cleared, falls back to DEFAULT_INDEX.
        val index = if (checkedId == AxiomViewIds.rb_email2) 1 else EmailPushActivity.DEFAULT_INDEX
        owner.selectedIndex = index
        owner.findViewById<ViewPager>(AxiomViewIds.view_pager).currentItem = index
    }
}

/** The e-mail screen's pages: a page swiped to checks its mailbox button. */
class EmailPageChangeListener(private val owner: EmailPushActivity) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        owner.selectedIndex = position
        // Checking the button also triggers the radio group's listener, which sets the pager to
        // the page it already shows.
        owner.findViewById<RadioButton>(if (position == 1) AxiomViewIds.rb_email2 else AxiomViewIds.rb_email1).isChecked = true
    }
}

/** The mailboxes and the capabilities asked with them, in the order they come. */
class MailingLoadObserver(private val presenter: EmailPushPresenter, private val view: EmailPushContract.View2) :
    Axiom2Subscriber<Any>(view) {
    override fun onNext(t: Any) {
        when (t) {
            is MailingCapabilitiesResp -> presenter.mailingCapabilities = t
            is NetworkCapResp -> presenter.networkCap = t
            is MailingResp -> {
                presenter.mailingResp = t
                // A null mailbox list is shown as empty.
                view.showMailingList(t.mailingDTOList.orEmpty())
            }
        }
    }

    override fun onComplete() {
        view.dismissWaitingDialog()
    }
}

/** A stored mailbox: it replaces the loaded one, and the other pages' backup switches follow. */
class EmailSaveObserver(private val presenter: EmailPushPresenter, private val req: MailingBean, private val view: EmailPushContract.View2) :
    Axiom2Subscriber<Any>(view) {
    override fun onNext(t: Any) {
        presenter.mailingResp?.mailingDTOList?.let { list ->
            val index = list.indexOfFirst { it.id == req.id }
            // The saved mailbox replaces the entry with the same id in place; if no entry matches,
            // the loaded list stays unchanged.
            if (index >= 0) list[index] = req
        }
        view.dismissWaitingDialog()
        (view as? EmailPushActivity)?.let { Toast.makeText(it, AxiomStrings.ax2_save_success, Toast.LENGTH_SHORT).show() }
        // The backup switches are refreshed after the list is updated, so they reflect the saved
        // mailbox.
        view.refreshBackupStates()
    }
}
