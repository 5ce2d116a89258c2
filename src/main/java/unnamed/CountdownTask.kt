package unnamed

import android.app.Activity
import android.widget.TextView
import java.util.concurrent.ScheduledExecutorService
import kotlin.jvm.internal.Ref

/**
 * One second of the resend countdown: shows the seconds left on the resend link and, at zero,
 * enables it again and stops its executor.
 */
class CountdownTask(
    private val seconds: Ref.IntRef,
    private val activity: Activity,
    private val executor: ScheduledExecutorService
) : Runnable {

    override fun run() {
        val left = --seconds.element
        activity.runOnUiThread {
            val resend = activity.findViewById<TextView>(R.id.resend_tv) ?: return@runOnUiThread
            if (left <= 0) {
                resend.isEnabled = true
                resend.setText(R.string.resend)
            } else {
                resend.text = activity.getString(R.string.countdown_times, left)
            }
        }
        if (left <= 0) executor.shutdown()
    }
}
