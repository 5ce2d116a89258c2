package unnamed

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

/** The location settings refuse the request: no fix, the alarm goes without coordinates. */
class GmsFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        Log.w("GmsLocationHelper", "location settings: ${e.message}")
    }

    companion object {
        @JvmField
        val INSTANCE = GmsFailureListener()
    }
}
