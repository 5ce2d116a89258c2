package unnamed

import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.Null

/** Runs the alarm output page's switch (see OutputCtrlTask). */
class SetAlarmOutputTask(request: SetAlarmOutputRequest, listener: AsyncListener<Null, Exception>) :
    OutputCtrlTask(request, listener)
