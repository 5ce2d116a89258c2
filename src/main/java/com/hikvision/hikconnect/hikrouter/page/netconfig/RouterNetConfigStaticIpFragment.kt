/*
 * Collects a static WAN address, mask, gateway and DNS servers and hands them to
 * RouterNetConfigActivity.setWan as a STATIC WanCfgBean. It lives in the host's
 * fl_router_net_config container. The switch button goes back to the choice page, while the
 * title-bar back button or a successful save finishes the host activity.
 */
package com.hikvision.hikconnect.hikrouter.page.netconfig

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.hikvision.hikconnect.hikrouter.entity.WanCfgBean
import com.hikvision.hikconnect.hikrouter.filter.IPFormatFilter
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseFragment
import unnamed.R

class RouterNetConfigStaticIpFragment : BaseFragment() {

    companion object {
        const val requestCode: Int = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_router_net_config_static_ip, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TitleBar>(R.id.title_bar).run {
            addButton(leftLayout, 0, {
                requireActivity().finish()
            })
        }

        requireView().findViewById<TextView>(R.id.bt_router_static_choose).run {
            setOnClickListener {
                requireActivity().supportFragmentManager.beginTransaction().replace(R.id.fl_router_net_config, RouterNetConfigChooseFragment()).commit()
            }
        }
        // Builds the label as the secondary-DNS string followed by the optional string in
        // parentheses.
        requireView().findViewById<TextView>(R.id.tv_router_second_dns).text = "${getString(R.string.hik_router_secondaryDns)}(${getString(R.string.hik_router_optional)})"

        // One IPFormatFilter instance is shared by all five address fields.
        val filters = arrayOf(IPFormatFilter())
        requireView().findViewById<EditText>(R.id.et_router_static_ip).run {
            setFilters(filters)
        }
        requireView().findViewById<EditText>(R.id.et_router_static_netMask).run {
            setFilters(filters)
        }
        requireView().findViewById<EditText>(R.id.et_router_static_gateway).run {
            setFilters(filters)
        }
        requireView().findViewById<EditText>(R.id.et_router_static_primary_dns).run {
            setFilters(filters)
        }
        requireView().findViewById<EditText>(R.id.et_router_static_second_dns).run {
            setFilters(filters)
        }
        requireView().findViewById<TextView>(R.id.bt_router_static_next).run {
            setOnClickListener {
                fun typed(id: Int) = requireView().findViewById<EditText>(id).text.toString().trim()
                (requireActivity() as RouterNetConfigActivity).setWan(WanCfgBean().apply {
                    // Every field is sent as typed apart from trimming, including an empty
                    // secondary DNS; setWan shows a waiting dialog and toasts the router's failure
                    // reason on a non-zero code.
                    connectType = "STATIC"
                    ipAddr = typed(R.id.et_router_static_ip)
                    netMask = typed(R.id.et_router_static_netMask)
                    gateway = typed(R.id.et_router_static_gateway)
                    primaryDns = typed(R.id.et_router_static_primary_dns)
                    secondaryDns = typed(R.id.et_router_static_second_dns)
                }) {
                    // Reached only when the router answers with code 0.
                    requireActivity().finish()
                }
            }
        }
    }
}
