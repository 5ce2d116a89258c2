package unnamed

import com.hikvision.hikconnect.localmgt.about.AboutActivity
import com.hikvision.hikconnect.update.api.arouter.api.IAppUpdateCommonApi

/** The About screen's update check ended: its waiting dialog closes; without an update, it says so. */
class VersionUpdateCallback(private val activity: AboutActivity) : IAppUpdateCommonApi.Callback {
    override fun onChecked(hasNewVersion: Boolean) {
        activity.loadingDialog?.dismiss()
        if (!hasNewVersion) activity.showToast(R.string.kVersionUpdateNone)
    }
}
