/*
 * Shows an explanation page about an installer company and the company it shares with, filled
 * entirely from four string intent extras. onCreate sets the title bar, the formatted instructions
 * text, the two names and the two logos once. Glide fetches the logos asynchronously. The confirm
 * button only closes the screen.
 */
package com.hikvision.hikconnect.convergence.page.detail

import android.os.Bundle
import com.bumptech.glide.Glide
import com.hikvision.hikconnect.convergence.R
import com.hikvision.hikconnect.sdk.app.BaseActivity
import kotlinx.android.synthetic.main.authorized_provider_info_layout.*

class AuthorizedProviderIntroActivity : BaseActivity(){

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.authorized_provider_info_layout)
        title_bar.addBackButton()
        title_bar.setTitle(getString(com.hikvision.hikconnect.convergence.R.string.instructions))

        // Any of these extras may be absent. In the instructions text a missing name becomes an
        // empty string, but the name views are given the raw nullable value.
        val companyName = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_COMPANY_NAME")
        val companyLogoUrl = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_COMPANY_LOGO")
        val sharedCompanyName = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_SHARED_COMPANY_NAME")
        val sharedCompanyLogoUrl = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_SHARED_COMPANY_LOGO")

        // For example, companyName "A" and sharedCompanyName "B" become the format arguments "A("
        // + installer label + ")" and "B(" + shared-key label + ")".
        provider_detail_instructions_tv?.text =
            getString(
                com.hikvision.hikconnect.convergence.R.string.provider_detail_instructions,
                companyName.orEmpty() + "(" + getString(com.hikvision.hikconnect.convergence.R.string.installer) + ")",
                sharedCompanyName.orEmpty() + "(" + getString(com.hikvision.hikconnect.convergence.R.string.installer_shared_key) + ")"
            )

        provider_name?.text = sharedCompanyName
        installer_name?.text = companyName

        // The same placeholder image shows while loading and when loading fails, which includes a
        // missing URL extra.
        Glide.with(this).load(companyLogoUrl).placeholder(R.drawable.img_installer_logo).error(R.drawable.img_installer_logo).into(installer_logo)
        Glide.with(this).load(sharedCompanyLogoUrl).placeholder(R.drawable.img_installer_logo).error(R.drawable.img_installer_logo).into(provider_logo)

        i_know_btn?.setOnClickListener {
            finish()
        }
    }
}
