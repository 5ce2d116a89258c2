package com.hikvision.hikconnect.localmgt.main

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hikvision.hikconnect.localmgt.R
import com.hikvision.hikconnect.localmgt.guest.GuestLoginPresenter
import com.hikvision.hikconnect.sdk.app.BaseFragment
import unnamed.GuestLoginView

/**
 * The guest part of the login screen: signs in as a guest of this terminal (GuestLoginPresenter),
 * with a help button that tells what a guest can do.
 */
class LocalMgtFragment : BaseFragment(), GuestLoginView {

    private val presenter by lazy { GuestLoginPresenter(this, requireContext()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.local_mgt_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.guest_login).setOnClickListener { presenter.login() }
        view.findViewById<View>(R.id.guest_login_help).setOnClickListener {
            AlertDialog.Builder(requireContext()).setMessage(R.string.guest_login_help).setPositiveButton(R.string.hc_public_ok, null).show()
        }
    }
}
