/*
 * Shows a bottom sheet of five fixed time-limit options and tells the caller which one was tapped,
 * then closes. The auth type is read from the fragment arguments when the view is built, and each
 * option's click listener reports it with that option's limit. The host must set onLimitSelected
 * before a tap; if it is null, a tap only dismisses the sheet.
 */
package com.hikvision.hikconnect.convergence.page.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hikvision.hikconnect.convergence.R
import kotlinx.android.synthetic.main.dialog_auth_time_limit.*

class AuthTimeLimitDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * Used when the fragment has no arguments or no "auth_type" entry.
         */
        const val NO_AUTH_TYPE = 0
    }

    var onLimitSelected: ((authType: Int, limit: AuthTimeLimit) -> Unit)? = null
    private var authType: Int = NO_AUTH_TYPE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_auth_time_limit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This must run before any option is tapped, because the listeners read the authType field
        // at click time.
        authType = arguments?.getInt("auth_type", NO_AUTH_TYPE) ?: NO_AUTH_TYPE

        setupTimeOption(tv_item_one_hour, AuthTimeLimit.ONE_HOUR)
        setupTimeOption(tv_item_two_hour, AuthTimeLimit.TWO_HOUR)
        setupTimeOption(tv_item_four_hour, AuthTimeLimit.FOUR_HOUR)
        setupTimeOption(tv_item_eight_hour, AuthTimeLimit.EIGHT_HOUR)
        setupTimeOption(tv_item_permanent, AuthTimeLimit.PERMANENT)

        tv_cancel.setOnClickListener { dismiss() }
    }

    // Binds one row: the text comes from limit.label, and a click reports (authType, limit) before
    // dismissing.
    private fun setupTimeOption(view: TextView, limit: AuthTimeLimit) {
        view.text = limit.label
        view.setOnClickListener {
            onLimitSelected?.invoke(authType, limit)
            dismiss()
        }
    }
}
