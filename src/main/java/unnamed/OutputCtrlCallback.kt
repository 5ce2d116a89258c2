package unnamed

import android.widget.Toast
import com.hikvision.hikconnect.liveplay.LivePlayPresenter
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.constant.OutputStatus
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null

/**
 * The answer to an output switch from the live page: the window's output list takes the new state
 * and its pages are told; a failure is shown.
 */
class OutputCtrlCallback(private val presenter: LivePlayPresenter, private val id: Int, private val isOpen: Boolean) :
    AsyncListener<Null, Exception>() {

    override fun onResult(result: Null?, from: From) {
        presenter.outputList?.filter { it.Output.id == id }?.forEach {
            it.Output.status = if (isOpen) OutputStatus.on else OutputStatus.off
        }
        presenter.componentListeners.filterIsInstance<DismissListener>().forEach { it.setAlarmOutputState(id, isOpen) }
    }

    override fun onError(error: Exception) {
        Toast.makeText(presenter.livePlayView.context, R.string.hc_public_operational_fail, Toast.LENGTH_SHORT).show()
    }
}
