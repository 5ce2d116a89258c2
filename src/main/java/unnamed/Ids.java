/*
 * Copies five view ids from R.id into same-named fields; content_layout and title_bar are the same
 * R.id entries that IdResources also holds.
 */
package unnamed;

/**
 * Ids of the custom audio pages.
 */
public final class Ids {
    public static final int content_layout = R.id.content_layout;
    public static final int ll_loading_content = R.id.ll_loading_content;
    public static final int rv_audio_config = R.id.rv_audio_config;
    public static final int title_bar = R.id.title_bar;
    public static final int tv_audio_config_bottom = R.id.tv_audio_config_bottom;
}
