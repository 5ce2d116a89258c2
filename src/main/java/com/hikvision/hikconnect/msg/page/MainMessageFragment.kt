/*
 * Fills the layout's event container with one of two child fragments, chosen on each resume from
 * ApplicationService.launchCount: a new EventMessageListFragment when the count is nonzero, or
 * IMsgTempApi's messageFragment when it is zero. onViewCreated must run before onResume so that
 * container is set. If container is null, container?.childCount == 0 is false and nothing is
 * placed. loaded records that the first choice was made for the current view and is cleared with
 * that view. showingEventList remembers which fragment was committed, so later resumes swap only
 * when the count's zero-or-not state no longer matches it.
 */
package com.hikvision.hikconnect.msg.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.sdk.app.BaseFragment
import com.hikvision.hikconnect.msg.api.IMsgTempApi
import com.hikvision.hikconnect.msg.page.event.EventMessageListFragment
import com.hikvision.hikconnect.routertemp.api.arouter.ApplicationService
import unnamed.LayoutResIds
import unnamed.MsgIds

class MainMessageFragment : BaseFragment() {
    /**
     * Found in onViewCreated. It is cleared with removeAllViews before every replace, so the
     * childCount check that follows passes whenever it is non-null.
     */
    var container: ViewGroup? = null
    /**
     * False until the first resume after a view is created; onDestroyView resets it, so a
     * recreated view chooses its fragment again.
     */
    var loaded = false
    /**
     * True exactly when the last committed child is EventMessageListFragment, false when it is the
     * messageFragment from IMsgTempApi.
     */
    var showingEventList = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(LayoutResIds.main_msg_layout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loaded = false
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            val app = ARouter.getInstance().navigation(
                ApplicationService::class.java
            )
            // First resume for this view: always commits one of the two fragments, nonzero count
            // giving the event list.
            if (app.launchCount != 0) {
                container?.removeAllViews()
                if (container?.childCount == 0) {
                    val eventFragment: Fragment = EventMessageListFragment()
                    val fragmentTransaction = childFragmentManager.beginTransaction()
                    fragmentTransaction.replace(MsgIds.event_container_layout, eventFragment)
                    fragmentTransaction.commit()
                    showingEventList = true
                }
            } else {
                container?.removeAllViews()
                if (container?.childCount == 0) {
                    val msgTempApi = ARouter.getInstance().navigation(
                        IMsgTempApi::class.java
                    )
                    val eventFragment: Fragment = msgTempApi.messageFragment
                    val fragmentTransaction = childFragmentManager.beginTransaction()
                    fragmentTransaction.replace(MsgIds.event_container_layout, eventFragment)
                    fragmentTransaction.commit()
                    showingEventList = false
                }
            }
            loaded = true
        } else {
            val managerApi = ARouter.getInstance().navigation(ApplicationService::class.java)
            // Later resumes leave the current child alone unless the count now disagrees with it;
            // here it fell to zero while the event list is shown.
            if (managerApi.launchCount == 0 && showingEventList) {
                container?.removeAllViews()
                if (container?.childCount == 0) {
                    val msgTempApi = ARouter.getInstance().navigation(
                        IMsgTempApi::class.java
                    )
                    val eventFragment: Fragment = msgTempApi.messageFragment
                    val fragmentTransaction = childFragmentManager.beginTransaction()
                    fragmentTransaction.replace(MsgIds.event_container_layout, eventFragment)
                    fragmentTransaction.commit()
                    showingEventList = false
                }
            } else {
                val application = ARouter.getInstance().navigation(
                    ApplicationService::class.java
                )
                // Opposite case: the count became nonzero while the messageFragment is shown, so
                // the event list replaces it.
                if (application.launchCount != 0 && !showingEventList) {
                    container?.removeAllViews()
                    if (container?.childCount == 0) {
                        val eventFragment: Fragment = EventMessageListFragment()
                        val fragmentTransaction = childFragmentManager.beginTransaction()
                        fragmentTransaction.replace(MsgIds.event_container_layout, eventFragment)
                        fragmentTransaction.commit()
                        showingEventList = true
                    }
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Must happen before onResume reads container; it is the same view used as the replace
        // target.
        container = view.findViewById(MsgIds.event_container_layout)
    }
}
