/*
 * Gathers view ids from the app's R class under one class, so the message pages' code refers to
 * them through MsgIds. Each constant equals its R.id value and adds no logic of its own.
 */
package unnamed;

/**
 * View ids of the message pages.
 */
public final class MsgIds {
    public static final int content_layout = R.id.content_layout;
    public static final int event_container_layout = R.id.event_container_layout;
    public static final int iv_back_common_img_preview = R.id.iv_back_common_img_preview;
    public static final int iv_common_image_preview = R.id.iv_common_image_preview;
    public static final int iv_common_image_preview_download = R.id.iv_common_image_preview_download;
    /**
     * The left and right expand-info ids are the two text cells of one detail line, named by their
     * side.
     */
    public static final int tv_item_msg_detail_expand_info_left = R.id.tv_item_msg_detail_expand_info_left;
    public static final int tv_item_msg_detail_expand_info_right = R.id.tv_item_msg_detail_expand_info_right;
    public static final int tv_item_operate_device_name = R.id.tv_item_operate_device_name;
    public static final int tv_item_operate_log_company_name = R.id.tv_item_operate_log_company_name;
    public static final int tv_item_operate_log_date_title = R.id.tv_item_operate_log_date_title;
    public static final int tv_item_operate_log_time = R.id.tv_item_operate_log_time;
    public static final int tv_item_operate_type = R.id.tv_item_operate_type;
}
