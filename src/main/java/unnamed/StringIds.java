/*
 * Holds one int field per string resource. Each field reads the id of the R.string entry with the
 * same name, so callers can refer to those strings through this class. There are no methods and no
 * state besides these ids. Some names, such as i_know and login_fail, also appear in the other id
 * classes here, and they hold the same ids there.
 */
package unnamed;

/**
 * The strings of the account and local-management screens, as the code names them.
 */
public final class StringIds {
    /**
     * The right-hand side decides the id. The field name only has to match what callers use, and
     * here the two names are identical on every line.
     */
    public static final int about_page_open_source_license = R.string.about_page_open_source_license;
    /**
     * Spellings such as aclarm are kept exactly as the resource is named. Renaming the field alone
     * would break its callers without changing the string.
     */
    public static final int action_aclarm_output = R.string.action_aclarm_output;
    public static final int disable_capabilitie_info = R.string.disable_capabilitie_info;
    public static final int hc_public_operational_fail = R.string.hc_public_operational_fail;
    /**
     * Same value as StringRes.i_know and StringResources.i_know, since all three read
     * R.string.i_know.
     */
    public static final int i_know = R.string.i_know;
    public static final int indoor = R.string.indoor;
    /**
     * The live_play fields each point at their own resource. Swapping two right-hand sides would
     * show one state's text for another without any compile error.
     */
    public static final int live_play_encrypted = R.string.live_play_encrypted;
    public static final int live_play_failed = R.string.live_play_failed;
    public static final int live_play_loading = R.string.live_play_loading;
    public static final int live_play_not_playing = R.string.live_play_not_playing;
    public static final int live_play_record_saved = R.string.live_play_record_saved;
    public static final int live_play_recording = R.string.live_play_recording;
    public static final int live_ptz_preset_done = R.string.live_ptz_preset_done;
    public static final int live_ptz_preset_failed = R.string.live_ptz_preset_failed;
    public static final int load_fail = R.string.load_fail;
    public static final int login_fail = R.string.login_fail;
    public static final int login_fail_network_exception = R.string.login_fail_network_exception;
    public static final int press_to_talk_release_to_listen = R.string.press_to_talk_release_to_listen;
    public static final int server_exception = R.string.server_exception;
    public static final int talking = R.string.talking;
    public static final int tmt_device_disable = R.string.tmt_device_disable;
    public static final int user_experience_plan_content = R.string.user_experience_plan_content;
    public static final int user_experience_plan_sub_title = R.string.user_experience_plan_sub_title;
    public static final int user_experience_plan_using_data_title = R.string.user_experience_plan_using_data_title;
    public static final int video_doorphone = R.string.video_doorphone;
    /**
     * Taken over with its spelling unchanged from the resource name.
     */
    public static final int video_intercom_caler_name_compose = R.string.video_intercom_caler_name_compose;
    public static final int video_intercom_call_accepted_already = R.string.video_intercom_call_accepted_already;
    public static final int video_intercom_call_ended = R.string.video_intercom_call_ended;
    public static final int video_intercom_incoming_call_info = R.string.video_intercom_incoming_call_info;
    public static final int video_intercom_manager_device = R.string.video_intercom_manager_device;
    public static final int video_intercom_talk_ended = R.string.video_intercom_talk_ended;
    public static final int video_intercom_talking_with = R.string.video_intercom_talking_with;
    /**
     * Comes after the alphabetical run of names. Its position has no effect on its value.
     */
    public static final int restart_device = R.string.restart_device;
}
