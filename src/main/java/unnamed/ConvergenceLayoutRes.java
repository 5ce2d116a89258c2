package unnamed;

/**
 * Resource ids (layout) of the installer-service (convergence) pages, as their code names them.
 */
public final class ConvergenceLayoutRes {
    public static final int activity_auth_login = R.layout.activity_auth_login;
    public static final int activity_bind_login = R.layout.activity_bind_login;
}
