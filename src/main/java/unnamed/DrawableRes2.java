package unnamed;

/**
 * Resource ids (drawable) of the installer-service (convergence) pages, as their code names them.
 */
public final class DrawableRes2 {
    public static final int ic_prama_online_pro_app_logo = R.drawable.ic_prama_online_pro_app_logo;
    public static final int icon_close = R.drawable.icon_close;
    public static final int img_installer_logo = R.drawable.img_installer_logo;
    public static final int ic_common_help = R.drawable.ic_common_help;
}
