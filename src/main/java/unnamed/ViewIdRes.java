/*
 * Gives each listed resource id a Java constant of the same name, copied from R.id, so callers can
 * reach the ids through this class; each field holds the R.id value it is named after.
 */
package unnamed;

/**
 * The view ids of the add-device screens, as the code names them.
 */
public final class ViewIdRes {
    /**
     * Each name must match an id in the resources: removing or renaming one there stops this class
     * from compiling.
     */
    public static final int bt_add_complete_need_upgrade = R.id.bt_add_complete_need_upgrade;
    /**
     * recycler_view and title_bar are also in ViewIds with the same R.id values, so either class
     * gives the same id.
     */
    public static final int recycler_view = R.id.recycler_view;
    public static final int title_bar = R.id.title_bar;
    public static final int tv_add_complete_need_upgrade_tips = R.id.tv_add_complete_need_upgrade_tips;
    public static final int tv_add_complete_skip = R.id.tv_add_complete_skip;
    public static final int next_btn = R.id.next_btn;
    public static final int w2s_introduce2_tv = R.id.w2s_introduce2_tv;
    public static final int reset_tv = R.id.reset_tv;
    public static final int device_image_iv = R.id.device_image_iv;
    public static final int root_layout = R.id.root_layout;
    public static final int device_name_tv = R.id.device_name_tv;
    public static final int entrance_reset_introduce1 = R.id.entrance_reset_introduce1;
    public static final int entrance_reset_introduce2 = R.id.entrance_reset_introduce2;
    public static final int tv_ipc_reset_introduce = R.id.tv_ipc_reset_introduce;
    public static final int tvTitle = R.id.tvTitle;
    public static final int tvTip = R.id.tvTip;
    public static final int btnReset = R.id.btnReset;
    public static final int btnBack = R.id.btnBack;
    public static final int retry_btn = R.id.retry_btn;
}
