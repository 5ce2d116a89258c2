package unnamed;

/**
 * The view ids of the account and local-management screens, as the code names them.
 */
public final class LocalMgtViewIds {
    public static final int iv_operation_close = R.id.iv_operation_close;
    public static final int title_bar = R.id.title_bar;
    public static final int tv_license_content = R.id.tv_license_content;
    public static final int user_experience_plan_content_tv = R.id.user_experience_plan_content_tv;
    public static final int user_experience_plan_sub_title = R.id.user_experience_plan_sub_title;
}
