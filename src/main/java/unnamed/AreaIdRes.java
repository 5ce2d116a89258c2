package unnamed;

/**
 * Resource ids (view) of the device settings pages, as their code names them.
 */
public final class AreaIdRes {
    public static final int sw_btn = R.id.sw_btn;
    public static final int title_bar = R.id.title_bar;

    private AreaIdRes() {
    }
}
