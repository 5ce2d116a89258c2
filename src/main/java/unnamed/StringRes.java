package unnamed;

/**
 * Resource ids (string) of the home area's pages, as their code names them.
 */
public final class StringRes {
    public static final int cameralist_network_error_tv2 = R.string.cameralist_network_error_tv2;
    public static final int look_after = R.string.look_after;
    public static final int no_device_record_playback = R.string.no_device_record_playback;
    public static final int notify_close_hint = R.string.notify_close_hint;
    public static final int share_go_share_page = R.string.share_go_share_page;
    public static final int share_head_hint = R.string.share_head_hint;

    private StringRes() {
    }
}
