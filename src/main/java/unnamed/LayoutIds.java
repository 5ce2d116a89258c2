package unnamed;

import com.hikvision.hikconnect.R;

public final class LayoutIds {
    public static final int vis_message_container_portrait_page = R.layout.vis_message_container_portrait_page;
}
