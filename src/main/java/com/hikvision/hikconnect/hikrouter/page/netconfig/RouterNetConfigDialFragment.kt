/*
 * Collects a PPPoE account and password and hands them to RouterNetConfigActivity.setWan, which
 * sends them to the router and calls back on success. The fragment sits in the host's
 * fl_router_net_config container. Its switch button swaps back to the choice page, and both the
 * title-bar back button and a successful save finish the host activity. Input filters and the
 * show-password toggle are set up in onViewCreated, before the save button can be pressed.
 */
package com.hikvision.hikconnect.hikrouter.page.netconfig

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.hikvision.hikconnect.hikrouter.entity.WanCfgBean
import com.hikvision.hikconnect.hikrouter.filter.ChineseFilter
import com.hikvision.hikconnect.hikrouter.filter.EmojiExcludeFilter
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseFragment
import unnamed.R

class RouterNetConfigDialFragment : BaseFragment() {

    companion object {
        const val requestCode: Int = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_router_net_config_dial, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TitleBar>(R.id.title_bar).run {
            addButton(leftLayout, 0, {
                requireActivity().finish()
            })
        }

        requireView().findViewById<TextView>(R.id.bt_router_dial_choose).run {
            setOnClickListener {
                // Swaps in a new choice fragment rather than popping a back stack, since none of
                // these transactions add to one.
                requireActivity().supportFragmentManager.beginTransaction().replace(R.id.fl_router_net_config, RouterNetConfigChooseFragment()).commit()
            }
        }
        requireView().findViewById<CheckBox>(R.id.checkbox_show_router_dial_pwd).run {
            this.setOnCheckedChangeListener { _, isChecked ->
                val inputType = if (isChecked) {
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                } else {
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
                requireView().findViewById<EditText>(R.id.et_router_dial_pwd).run {
                    this.inputType = inputType
                    // Keeps the cursor after the last character once the input type changes.
                    setSelection(text.length)
                }
            }
        }
        // Called after the listener is attached so that, if the box starts unchecked, the listener
        // runs and the password shows as plain text from the start.
        requireView().findViewById<CheckBox>(R.id.checkbox_show_router_dial_pwd).setChecked(true)

        //初始化输入框限制
        val filters = arrayOf<InputFilter>(EmojiExcludeFilter(), ChineseFilter(), InputFilter.LengthFilter(128))
        // Both fields share one filter array: the two filter classes plus a 128-character cap, so
        // pasted text longer than 128 characters is cut.
        requireView().findViewById<EditText>(R.id.et_router_dial_username).run {
            this.filters = filters
        }
        requireView().findViewById<EditText>(R.id.et_router_dial_pwd).run {
            this.filters = filters
        }

        requireView().findViewById<TextView>(R.id.bt_router_dial_next).run {
            setOnClickListener {
                (requireActivity() as RouterNetConfigActivity).setWan(WanCfgBean().apply {
                    // Username and password are sent untrimmed; setWan shows a waiting dialog and,
                    // on a non-zero code, toasts the reason mapped by
                    // RouterNetConfigActivity.failure.
                    connectType = "PPPoE"
                    userName = requireView().findViewById<EditText>(R.id.et_router_dial_username).text.toString()
                    password = requireView().findViewById<EditText>(R.id.et_router_dial_pwd).text.toString()
                }) {
                    // Runs only when the router answers with code 0.
                    requireActivity().finish()
                }
            }
        }
    }
}
