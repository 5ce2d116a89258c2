/*
 * Base for one setting row that inserts itself into a page's container. A subclass names its
 * layout, finds its views and loads its state. bind() inflates the layout, then calls findViews(),
 * then loadEncryptStatus(), so both hooks may use containerView. The provider supplies the device
 * serial and the hosting activity, and the availability check, toasts and waiting dialog all go
 * through it.
 */
package com.hikvision.hikconnect.devicesetting.holder.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager
import io.reactivex.disposables.CompositeDisposable
import unnamed.SettingHolderProvider

/**
 * One row of a device's settings page: bind() inflates its layout into the page's list, finds its
 * views and loads its state. The row is shown and usable while the device is available.
 */
abstract class AbstractSettingHolder(
    private val containerLayout: View,
    private val holderProvider: SettingHolderProvider?,
    @Suppress("unused") private val holderDisposables: CompositeDisposable?
) : View.OnClickListener {

    /**
     * Set by bind(); findView() and the visibility and enable helpers throw if called before it.
     */
    lateinit var containerView: View
        private set

    abstract fun getLayoutResId(): Int

    abstract fun findViews()

    abstract fun loadEncryptStatus()

    open fun getProvider(): SettingHolderProvider? = holderProvider

    /** Available when the device list holds the device online. */
    open fun isDeviceAvailable(ext: DeviceInfoExt?): Boolean = ext?.deviceInfoEx?.isOnline == true

    open fun detachProvider(holderProvider: SettingHolderProvider?) {
    }

    fun bind(): AbstractSettingHolder {
        // containerLayout must be a ViewGroup or the cast fails. The layout is inflated without
        // attaching and then added explicitly, which puts the row at the end of the container.
        containerView = LayoutInflater.from(containerLayout.context).inflate(getLayoutResId(), containerLayout as ViewGroup, false)
        containerLayout.addView(containerView)
        findViews()
        loadEncryptStatus()
        return this
    }

    fun findView(id: Int): View? = containerView.findViewById(id)

    /**
     * Looks up the provider's serial in the device manager and passes the cached entry, possibly
     * null, to isDeviceAvailable().
     */
    fun checkDeviceAvailable(): Boolean =
        isDeviceAvailable(DeviceManager.getDevice<DeviceInfoExt>(getProvider()?.getDeviceSerial()).local())

    fun shouldShow(): Boolean = checkDeviceAvailable()

    fun setItemVisible(visible: Boolean) {
        containerView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setItemEnabled(enabled: Boolean) {
        containerView.isEnabled = enabled
        // A disabled row is dimmed to 40% opacity but stays visible.
        containerView.alpha = if (enabled) 1f else 0.4f
    }

    fun showMessage(resId: Int) {
        getProvider()?.getActivity()?.let { Toast.makeText(it, resId, Toast.LENGTH_SHORT).show() }
    }

    /**
     * Only a BaseActivity has the waiting dialog; with any other activity or no provider nothing
     * happens, and the same holds for dismissLoading().
     */
    fun showLoading() {
        (getProvider()?.getActivity() as? BaseActivity)?.showWaitingDialog()
    }

    fun dismissLoading() {
        (getProvider()?.getActivity() as? BaseActivity)?.dismissWaitingDialog()
    }
}
