package unnamed

import android.app.Activity
import android.content.DialogInterface
import androidx.fragment.app.Fragment
import com.hikvision.hikconnect.cameralist.live.line.page.LiveLineChannelListFragment
import com.hikvision.hikconnect.sdk.app.BaseActivity

/** The collection picker's error dialog: closes the dialog only. */
class ErrorDialogConfirmListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}

/** Runs once a collection was stored: the waiting dialog goes and the picker closes. */
class FavoriteAddedRunnable(private val activity: Activity) : Runnable {
    override fun run() {
        (activity as? BaseActivity)?.dismissWaitingDialog()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}

/**
 * The title back button of a list shown inside a page: the live view picker tells its page to
 * close it (its CloseListener); any other fragment goes back in its screen; a page (21: the
 * third-party authorisation page) goes back.
 */
class TitleBackClickListener(private val owner: Any, private val id: Int = 0) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        when (owner) {
            is LiveLineChannelListFragment -> owner.closeListener?.onClose()
            is Activity -> owner.onBackPressed()
            is Fragment -> owner.activity?.onBackPressed()
        }
    }
}
