/*
 * Lets the user pick how the router reaches the internet, shown inside RouterNetConfigActivity's
 * fl_router_net_config container. Each option swaps that container to another fragment, starts
 * RouterWifiSetActivity, or closes the host activity, so every path leaves this page. Nothing here
 * talks to the router itself.
 */
package com.hikvision.hikconnect.hikrouter.page.netconfig

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseFragment
import unnamed.R

class RouterNetConfigChooseFragment : BaseFragment() {

    companion object {
        const val requestCode: Int = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_router_net_config_choose, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TitleBar>(R.id.title_bar).run {
            // The title bar's left button closes the whole host activity, not just this fragment.
            addButton(leftLayout, 0, {
                requireActivity().finish()
            })
        }
        requireView().findViewById<LinearLayout>(R.id.ll_net_choose_dial).run {
            setOnClickListener {
                val intent = Intent(requireContext(), RouterWifiSetActivity::class.java)
                // Started from the host activity with request code 1, so any result is delivered
                // to RouterNetConfigActivity rather than to this fragment.
                requireActivity().startActivityForResult(intent, 1)
            }
        }
        requireView().findViewById<LinearLayout>(R.id.ll_net_choose_dhcp).run {
            setOnClickListener {
                // Choosing DHCP sends no setting to the router; it only closes the host activity.
                requireActivity().finish()
            }
        }
        requireView().findViewById<LinearLayout>(R.id.ll_net_choose_staticIP).run {
            setOnClickListener {
                // A new fragment instance replaces this one, not the host's lazily created one.
                requireActivity().supportFragmentManager.beginTransaction().replace(R.id.fl_router_net_config, RouterNetConfigStaticIpFragment()).commit()
            }
        }

        requireView().findViewById<TextView>(R.id.bt_router_net_choose_next).run {
            setOnClickListener {
                requireActivity().supportFragmentManager.beginTransaction().replace(R.id.fl_router_net_config, RouterNetConfigDialFragment()).commit()
            }
        }

    }
}
