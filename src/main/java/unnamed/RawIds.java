package unnamed;

import com.hikvision.hikconnect.R;

/** Raw resources, as the code names them. */
public final class RawIds {
    public static final int video_intercom_ring = R.raw.video_intercom_ring;
    public static final int ipc_restart = R.raw.ipc_restart;
}
