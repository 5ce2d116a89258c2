package unnamed;

/**
 * The strings of the account and local-management screens, as the code names them.
 */
public final class StringIds {
    public static final int about_page_open_source_license = R.string.about_page_open_source_license;
    public static final int login_fail = R.string.login_fail;
    public static final int login_fail_network_exception = R.string.login_fail_network_exception;
    public static final int server_exception = R.string.server_exception;
    public static final int user_experience_plan_content = R.string.user_experience_plan_content;
    public static final int user_experience_plan_sub_title = R.string.user_experience_plan_sub_title;
    public static final int user_experience_plan_using_data_title = R.string.user_experience_plan_using_data_title;
    public static final int live_play_loading = R.string.live_play_loading;
    public static final int live_play_failed = R.string.live_play_failed;
    public static final int live_play_encrypted = R.string.live_play_encrypted;
    public static final int live_play_recording = R.string.live_play_recording;
    public static final int live_play_record_saved = R.string.live_play_record_saved;
    public static final int live_ptz_preset_done = R.string.live_ptz_preset_done;
    public static final int live_ptz_preset_failed = R.string.live_ptz_preset_failed;
    public static final int live_play_not_playing = R.string.live_play_not_playing;
    public static final int action_aclarm_output = R.string.action_aclarm_output;
    public static final int hc_public_operational_fail = R.string.hc_public_operational_fail;
    public static final int press_to_talk_release_to_listen = R.string.press_to_talk_release_to_listen;
    public static final int talking = R.string.talking;
}
