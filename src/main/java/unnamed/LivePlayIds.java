package unnamed;

import com.hikvision.hikconnect.R;

public final class LivePlayIds {
    public static final int tab_layout = R.id.tab_layout;
    public static final int view_pager = R.id.view_pager;
}
