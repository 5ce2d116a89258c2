/*
 * Copies the restart-hint view ids from R.id into same-named fields; title_bar is the same R.id
 * entry that IdResources and Ids also expose.
 */
package unnamed;

/**
 * The views of the device restart hint.
 */
public final class IdRes4 {
    public static final int title_bar = R.id.title_bar;
    public static final int restart_tv = R.id.restart_tv;
    public static final int gif_img_cont = R.id.gif_img_cont;
    public static final int device_image_iv = R.id.device_image_iv;
    public static final int gif_iv = R.id.gif_iv;
    public static final int ipc_restart1 = R.id.ipc_restart1;
    public static final int ipc_restart2 = R.id.ipc_restart2;
    public static final int entrance_reboot_introduce = R.id.entrance_reboot_introduce;
}
