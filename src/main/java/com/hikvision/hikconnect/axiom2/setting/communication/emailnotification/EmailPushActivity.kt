/*
 * Email push settings screen: onCreate fetches the device's mailing configuration, plus
 * capabilities not already cached, and the result comes back through showMailingList. That builds
 * a ViewPager with one EmailPushFragment per mailing; each fragment reads its data back through
 * getMailingBean by position, and saveEmail sends one mailing to the device. fragmentArray is
 * created by the adapter, so refreshBackupStates needs showMailingList to have run first.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.emailnotification

import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.MailingBean
import com.hikvision.hikconnect.axiom2.widget.TitleBar

import io.reactivex.Observable

import unnamed.AxiomLayouts
import unnamed.AxiomStrings
import unnamed.AxiomViewIds
import unnamed.BasePagerAdapter
import unnamed.ClickHandler
import unnamed.EmailPageChangeListener
import unnamed.EmailSaveObserver
import unnamed.MailingLoadObserver
import unnamed.RadioGroupCheckedListener

class EmailPushActivity : BaseActivity(), EmailPushContract.View2, EmailPushFragment.MailingProvider {



    /**
     * Builds a new adapter on every call; with a single mailing there is nothing to switch
     * between, so the radio group is hidden, and the save button appears only once data has
     * arrived.
     */
    override fun showMailingList(mailingList: List<MailingBean>) {
        val supportFragmentManager = supportFragmentManager
        pagerAdapter = FragmentAdapter(supportFragmentManager, mailingList.size)
        findViewById<ViewPager>(AxiomViewIds.view_pager).adapter = pagerAdapter
        if (mailingList.size == 1) {
            findViewById<RadioGroup>(AxiomViewIds.rg_email).visibility = View.GONE
        } else {
            findViewById<RadioGroup>(AxiomViewIds.rg_email).visibility = View.VISIBLE
        }
        findViewById<Button>(AxiomViewIds.btn_save).visibility = View.VISIBLE
    }

    /**
     * Gives null while no mailing response or list is loaded; a position outside the list still
     * throws.
     */
    override fun getMailingBean(position: Int): MailingBean? {
        return presenter.mailingResp?.mailingDTOList?.get(position)
    }

    /**
     * EmailSaveObserver gets the presenter, the sent mailing and the view to handle the reply.
     */
    override fun saveEmail(req: MailingBean) {
        presenter.view.showWaitingDialog()
      val saveRequest =  Axiom2HttpUtil.setNotificationByEmail(presenter.deviceId, req)
        val view = presenter.view
        presenter.subscribe(saveRequest, EmailSaveObserver(presenter,req,view))
    }

    companion object {

        /**
         * 默认显示的页面索引
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * fragment缓存
     */
    lateinit var fragmentArray: SparseArray<EmailPushFragment>

    /**
     * 当前选择的fragment索引
     */
    var selectedIndex: Int = 0

    /**
     * Assigned in showMailingList; reading it earlier throws.
     */
    lateinit var pagerAdapter: FragmentAdapter

    /**
     * Each new adapter replaces fragmentArray with an empty cache, so fragments cached by an
     * earlier adapter drop out of refreshBackupStates.
     */
    inner class FragmentAdapter(fm: FragmentManager, private val count: Int) : BasePagerAdapter(fm) {
        init {
            fragmentArray = SparseArray(count)
        }

        /**
         * One fragment per position, created on first request and cached; "position_key" carries
         * the position so the fragment can call getMailingBean.
         */
        override fun getItem(position: Int): Fragment {
            var emailPushFragment = fragmentArray.get(position)
            if (emailPushFragment == null) {
                emailPushFragment = EmailPushFragment()
                val bundle = Bundle()
                bundle.putInt("position_key", position)
                emailPushFragment.arguments = bundle
                fragmentArray.put(position, emailPushFragment)
            }
            return emailPushFragment
        }

        override fun getCount(): Int {
            return count
        }
    }

    val presenter by lazy {
        EmailPushPresenter(this)
    }

    /**
     * Skips page DEFAULT_INDEX; every other cached page gets backupEnabled of its mailing's first
     * receiver, or null when any link is missing, e.g. an empty receiver list.
     */
    override fun refreshBackupStates() {
        for (i in 0 until fragmentArray.size()) {
            val pos = fragmentArray.keyAt(i)
            val fragment = fragmentArray.valueAt(i)
            if(pos!=DEFAULT_INDEX){
                val mailing = (fragment.mailingProvider)?.getMailingBean(fragment.position)
                val receiverList = mailing?.receiverList
                val recvList = receiverList?.receiverList
                val first = recvList?.firstOrNull()
                val backupEnabled = first?.backupEnabled
                fragment.updateBackupEnabled(backupEnabled)
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AxiomLayouts.activity_email_push_axiom2_component)
        findViewById<TitleBar>(AxiomViewIds.title_bar).setTitle(AxiomStrings.ax2_event_email_push)
        findViewById<TitleBar>(AxiomViewIds.title_bar).addBackButton()

        findViewById<RadioGroup>(AxiomViewIds.rg_email).setOnCheckedChangeListener(RadioGroupCheckedListener(this, 1))

        findViewById<RadioButton>(AxiomViewIds.rb_email1).text = getString(AxiomStrings.ax2_email, "1")
        findViewById<RadioButton>(AxiomViewIds.rb_email2).text = getString(AxiomStrings.ax2_email, "2")


        findViewById<ViewPager>(AxiomViewIds.view_pager).addOnPageChangeListener(EmailPageChangeListener(this))

        findViewById<Button>(AxiomViewIds.btn_save).setOnClickListener(ClickHandler(this, 15))

        // Touching presenter here creates it if needed, which also reads any cached capabilities.
        presenter.view.showWaitingDialog()
        val apiArray1 = ArrayList<Observable<*>>()
        // Only uncached capabilities are requested, but the mailing is always fetched; with both
        // cached the merge holds just getMailing.
        if (presenter.mailingCapabilities == null){
            apiArray1.add(Axiom2HttpUtil.getMailingCapabilities(presenter.deviceId))
        }

        if (presenter.networkCap == null){
            apiArray1.add(Axiom2HttpUtil.getNetworkCap(presenter.deviceId))
        }

        apiArray1.add(Axiom2HttpUtil.getMailing(presenter.deviceId))
        // merge runs all requests at once and feeds one MailingLoadObserver in completion order,
        // not list order.
        val request = Observable.merge(apiArray1)
        presenter.subscribe(request, MailingLoadObserver(presenter, presenter.view))
    }


}
