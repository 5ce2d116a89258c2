package unnamed

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import com.hikvision.hikconnect.alarmhost.axiom2.home.AXProHomeFragment

/** 11 (fault dialog): arm anyway, as asked before the faults were found. */
class ContinueArmClickListener(private val owner: Any, private val id: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val presenter = (owner as AXProHomeFragment).presenter ?: return
        presenter.operateType = 1
        presenter.operate()
    }
}

/** 8 (fault list): close it. */
class FaultCancelClickListener(private val owner: Any, private val id: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}

/** 11 (mobile-data tip): open the phone's network settings. */
class ConfigNetworkClickListener(private val owner: Any, private val id: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        (owner as AXProHomeFragment).startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
    }
}

