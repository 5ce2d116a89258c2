/*
 * Shows the site that manages the account's devices. When the view is created and on each refresh,
 * it asks the ConvergencePageService to load the sites again. When that load ends, it writes the
 * service's kept site name, or the no-site text, into the site label.
 */
package com.hikvision.hikconnect.convergence.page

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.sdk.arouter.ConvergencePageService
import io.reactivex.disposables.Disposable
import unnamed.ConvergenceIdRes
import unnamed.R

/**
 * The installer service's page: the site that manages the account's devices, loaded again when
 * pulled.
 */
class ConvergenceFragment : BaseConvergenceFragment() {

    /**
     * This is the running load. It is disposed before a new one starts and when the view goes, so
     * a finished load cannot reach a gone view.
     */
    private var load: Disposable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshData(false)
    }

    override fun refreshData(fromCache: Boolean) {
        val service = ARouter.getInstance().navigation(ConvergencePageService::class.java)
        load?.dispose()
        // The service runs this callback after success and failure alike. After a failure, the
        // label shows whatever name was kept before.
        load = service.requestConvergenceSync {
            view?.findViewById<TextView>(ConvergenceIdRes.tv_convergence_site)?.text =
                service.getConvergenceSiteName() ?: getString(R.string.convergence_no_site)
        }
    }

    override fun onDestroyView() {
        load?.dispose()
        super.onDestroyView()
    }
}
