/*
 * Shows a screen that reads a serialized SaasMessageInfo from the intent, fills a provider contact
 * panel from its shared company data, and lists the shared devices in a RecyclerView through
 * DevicePolicyAdapter. The select-all button changes the isSelected flag of every policy on every
 * shared device. It then refreshes the adapter and relabels itself. updateSelectAllButton picks
 * that label by reading the same flags, so it has to run after any change to them. Two underlined
 * text buttons swap the contact panel between shown and hidden, and i_know_btn closes the screen.
 */
package com.hikvision.hikconnect.convergence.page.detail.edit

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.sdk.app.BaseActivity

import unnamed.ConvergenceIdRes
import unnamed.ConvergenceLayoutRes
import unnamed.DevicePolicyAdapter
import unnamed.DevicePolicyCallback
import unnamed.DrawableRes2
import unnamed.StringRes

class EditDevicePolicyActivity : BaseActivity() {

    /**
     * Set once from the intent extra in onCreate. The select-all click and updateSelectAllButton
     * both walk its shared devices.
     */
    private var saasMessageInfo: SaasMessageInfo? = null

    /**
     * Null until onCreate builds it. It is given the same shared object whose policy flags the
     * select-all click rewrites.
     */
    private var deviceAdapter: DevicePolicyAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ConvergenceLayoutRes.edit_device_policy_layout)

        findViewById<TitleBar>(ConvergenceIdRes.title_bar).initView()
        findViewById<TitleBar>(ConvergenceIdRes.title_bar).setTitle(getString(StringRes.edit_device_policy))
        findViewById<TitleBar>(ConvergenceIdRes.title_bar).addRightButton(DrawableRes2.ic_common_help) {
        }

        // With the nullable cast, a missing extra yields null instead of throwing.
        saasMessageInfo = intent.getSerializableExtra("com.hikvision.hikconnect.EXTRA_PROVIDER_SHARE_INFO") as SaasMessageInfo?

        if (saasMessageInfo == null) {
            finish()
        }
        // Provider details are shown only when the share carries company info
        val shareInfo = saasMessageInfo?.shared
        // The let branch fills the panel. The run branch hides it when the share or its company is
        // null; the lambda ends in an assignment and so returns Unit, never null.
        shareInfo?.company?.let { sharedBy ->
            findViewById<View>(ConvergenceIdRes.layout_provider_detail)?.visibility = View.VISIBLE

            // The installer logo drawable is shown both while the image loads and when loading
            // fails.
            Glide.with(this).load(sharedBy.logo ?: "")
                .placeholder(DrawableRes2.img_installer_logo)
                .error(DrawableRes2.img_installer_logo).into(findViewById<ImageView>(ConvergenceIdRes.provider_logo))
            // When a name is present, the key label is wrapped in parentheses; a key text "X"
            // becomes "(X)". Otherwise the name and the label are both hidden.
            if (!sharedBy.name.isNullOrEmpty()) {
                findViewById<TextView>(ConvergenceIdRes.provider_name).visibility = View.VISIBLE
                findViewById<TextView>(ConvergenceIdRes.provider_name).text = sharedBy.name
                findViewById<TextView>(ConvergenceIdRes.provider_key_tv).text = StringBuilder("(").append(getString(StringRes.installer_shared_key)).append(")").toString()
            } else {
                findViewById<TextView>(ConvergenceIdRes.provider_name).visibility = View.GONE
                findViewById<TextView>(ConvergenceIdRes.provider_key_tv).visibility = View.GONE
            }

            if (!sharedBy.intro.isNullOrEmpty()) {
                findViewById<TextView>(ConvergenceIdRes.provider_intro).visibility = View.VISIBLE
                findViewById<TextView>(ConvergenceIdRes.provider_intro).text = sharedBy.intro
            } else {
                findViewById<TextView>(ConvergenceIdRes.provider_intro).visibility = View.GONE
            }
            // Unlike name and intro, the website, email, phone and address fields are set without
            // an empty check and are never hidden here.
            findViewById<TextView>(ConvergenceIdRes.web_site_content).text = sharedBy.website

            findViewById<TextView>(ConvergenceIdRes.email_address_content).text = sharedBy.email

            findViewById<TextView>(ConvergenceIdRes.provider_phone_info_content).text = sharedBy.phone

            findViewById<TextView>(ConvergenceIdRes.provider_contact_address_content).text = sharedBy.addr
        } ?: run {
            findViewById<View>(ConvergenceIdRes.layout_provider_detail)?.visibility = View.GONE
        }

        // set device shared key
        findViewById<TextView>(ConvergenceIdRes.device_list_label)?.text = getString(StringRes.installer_shared_permission_tip_key)

        findViewById<View>(ConvergenceIdRes.saas_device_notify_layout).visibility = View.GONE

        findViewById<RecyclerView>(ConvergenceIdRes.site_device_recyclerview).visibility = View.VISIBLE

        // On the first onCreate the adapter is null, so the run branch creates it and attaches a
        // vertical layout manager.
        deviceAdapter?.let {
            it.notifyDataSetChanged()
        } ?: run {
            deviceAdapter = DevicePolicyAdapter(this@EditDevicePolicyActivity, saasMessageInfo?.shared, DevicePolicyCallback(this@EditDevicePolicyActivity))
            findViewById<RecyclerView>(ConvergenceIdRes.site_device_recyclerview).layoutManager = LinearLayoutManager(this@EditDevicePolicyActivity, RecyclerView.VERTICAL, false)
            findViewById<RecyclerView>(ConvergenceIdRes.site_device_recyclerview).adapter = deviceAdapter
        }

        // Assigning flags replaces every existing paint flag with underline plus anti-alias.
        findViewById<TextView>(ConvergenceIdRes.open_contact_button).paint.flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG//下划线
        findViewById<TextView>(ConvergenceIdRes.open_contact_button).paint.isAntiAlias = true
        findViewById<TextView>(ConvergenceIdRes.close_contact_button).paint.flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG//下划线
        findViewById<TextView>(ConvergenceIdRes.close_contact_button).paint.isAntiAlias = true
        // Open and close work as a pair. Each click shows or hides the panel and swaps which of
        // the two buttons is visible.
        findViewById<TextView>(ConvergenceIdRes.open_contact_button).setOnClickListener {
            findViewById<View>(ConvergenceIdRes.layout_provider_detail)?.visibility = View.VISIBLE
            findViewById<TextView>(ConvergenceIdRes.open_contact_button).visibility = View.GONE
            findViewById<TextView>(ConvergenceIdRes.close_contact_button).visibility = View.VISIBLE
        }
        findViewById<TextView>(ConvergenceIdRes.close_contact_button).setOnClickListener {
            findViewById<View>(ConvergenceIdRes.layout_provider_detail)?.visibility = View.GONE
            findViewById<TextView>(ConvergenceIdRes.open_contact_button).visibility = View.VISIBLE
            findViewById<TextView>(ConvergenceIdRes.close_contact_button).visibility = View.GONE
        }


        // Closes the screen without calling setResult.
        findViewById<TextView>(ConvergenceIdRes.i_know_btn)?.setOnClickListener {
            finish()
        }

        // Works in two passes. The first pass clears isAllSelected if any policy flag is 0. The
        // second pass sets every flag to 0 if all were selected, and to 1 otherwise. For example,
        // flags [1,0,1] become [1,1,1], and [1,1] become [0,0]. With no devices nothing is
        // written.
        findViewById<TextView>(ConvergenceIdRes.all_permission_selected_button).setOnClickListener {
            // 判断 状态
            var isAllSelected = true
            saasMessageInfo?.shared?.devices?.forEach { device ->
                device.expPolicy.forEach { policy ->
                    if (policy.isSelected == 0) {
                        isAllSelected = false
                    }
                }
            }

            saasMessageInfo?.shared?.devices?.forEach { device ->
                device.expPolicy.forEach { policy ->
                    policy.isSelected = if (isAllSelected) {
                        0
                    } else {
                        1
                    }
                }
            }
            // The list is refreshed first, then the label is recomputed from the new flags.
            deviceAdapter?.notifyDataSetChanged()
            updateSelectAllButton()
        }

        // Sets the initial label from the flags that came in with the intent.
        updateSelectAllButton()
    }

    /**
     * Gathers every policy flag across all devices. The label is select_all when any flag is 0 or
     * none is 1, and cancel_all otherwise. For example, [1,1] gives cancel_all, while [1,0] and []
     * give select_all.
     */
    fun updateSelectAllButton() {
        val allExpPolicySelected = ArrayList<Int>()
        saasMessageInfo?.shared?.devices?.forEach { device ->
            device.expPolicy.forEach { policy ->
                allExpPolicySelected.add(policy.isSelected)
            }
        }
        if (allExpPolicySelected.contains(0) || !allExpPolicySelected.contains(1)) {
            findViewById<TextView>(ConvergenceIdRes.all_permission_selected_button).text = getString(StringRes.select_all)
        } else {
            findViewById<TextView>(ConvergenceIdRes.all_permission_selected_button).text = getString(StringRes.cancel_all)
        }
    }

    companion object{
        const val DEFAULT_CODE = 0
    }


}
