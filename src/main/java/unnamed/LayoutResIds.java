/*
 * Collects the layout ids used by the message pages: the preview, record-list and calling-list
 * screens and their row layouts, each copied from the R.layout entry of the same name.
 */
package unnamed;

/**
 * The layouts of the message pages.
 */
public final class LayoutResIds {
    public static final int activity_common_image_preview = R.layout.activity_common_image_preview;
    public static final int device_exception_recordlist_page = R.layout.device_exception_recordlist_page;
    public static final int fragment_calling_list_activity = R.layout.fragment_calling_list_activity;
    public static final int item_msg_detail_expand_info = R.layout.item_msg_detail_expand_info;
    public static final int main_msg_layout = R.layout.main_msg_layout;
    public static final int item_operate_log = R.layout.item_operate_log;
    public static final int item_operate_log_date_title = R.layout.item_operate_log_date_title;
}
