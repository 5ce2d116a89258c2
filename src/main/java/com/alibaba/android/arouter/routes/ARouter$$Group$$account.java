/*
 * Registers the account module's routes in the map ARouter passes in: seven screens as ACTIVITY
 * entries and two services as PROVIDER entries, each keyed by its own path and all tagged with
 * group "account". ARouter$$Root$$HikConnect maps the group name "account" to this class, which is
 * how the table is reached. The two provider entries repeat what ARouter$$Providers$$hcaccount
 * keys by interface name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.hikvision.hikconnect.account.area.AreaSelectionActivity;
import com.hikvision.hikconnect.account.arouter.AccountRouterServiceImpl;
import com.hikvision.hikconnect.account.arouter.AccountTerminalServiceImpl;
import com.hikvision.hikconnect.account.login.FingerprintLoginActivity;
import com.hikvision.hikconnect.account.login.LoginActivity;
import com.hikvision.hikconnect.account.login.LoginAuthThirdPartyActivity;
import com.hikvision.hikconnect.account.login.LoginImageVerifyCodeActivity;
import com.hikvision.hikconnect.account.manager.AccountSafeActivity;
import com.hikvision.hikconnect.account.policy.MigrationActivity;
import com.hikvision.hikconnect.account.register.RegisterAccountActivity;

import java.util.Map;

/**
 * Route table for the "account" group (what ARouter's compiler generates for it): the account
 * screens and the account module's two providers, which ARouter$$Providers$$hcaccount indexes by
 * type.
 */
public class ARouter$$Group$$account implements IRouteGroup {
  /**
   * Each key here equals the path argument of its entry; a repeated key would make the later put
   * replace the earlier one.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Arguments in order: route type, target class, path, group, parameter-type map (null, so no
    // parameter types are recorded), priority -1 and extra -2147483648, which is
    // Integer.MIN_VALUE; the lines below follow the same pattern.
    atlas.put("/account/areaSelection", RouteMeta.build(RouteType.ACTIVITY, AreaSelectionActivity.class, "/account/areaSelection", "account", null, -1, -2147483648));
    atlas.put("/account/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/account/login", "account", null, -1, -2147483648));
    // Paths can nest: /account/login/fingerprint is a separate key from /account/login, not a
    // child of it in the map.
    atlas.put("/account/login/fingerprint", RouteMeta.build(RouteType.ACTIVITY, FingerprintLoginActivity.class, "/account/login/fingerprint", "account", null, -1, -2147483648));
    atlas.put("/account/login/verifyV2", RouteMeta.build(RouteType.ACTIVITY, LoginImageVerifyCodeActivity.class, "/account/login/verifyV2", "account", null, -1, -2147483648));
    atlas.put("/account/loginauth", RouteMeta.build(RouteType.ACTIVITY, LoginAuthThirdPartyActivity.class, "/account/loginauth", "account", null, -1, -2147483648));
    atlas.put("/account/migration", RouteMeta.build(RouteType.ACTIVITY, MigrationActivity.class, "/account/migration", "account", null, -1, -2147483648));
    atlas.put("/account/register", RouteMeta.build(RouteType.ACTIVITY, RegisterAccountActivity.class, "/account/register", "account", null, -1, -2147483648));
    // PROVIDER entries name service classes rather than screens; this class is also indexed by
    // interface name in ARouter$$Providers$$hcaccount.
    atlas.put("/account/router", RouteMeta.build(RouteType.PROVIDER, AccountRouterServiceImpl.class, "/account/router", "account", null, -1, -2147483648));
    atlas.put("/account/safe", RouteMeta.build(RouteType.ACTIVITY, AccountSafeActivity.class, "/account/safe", "account", null, -1, -2147483648));
    atlas.put("/account/terminal", RouteMeta.build(RouteType.PROVIDER, AccountTerminalServiceImpl.class, "/account/terminal", "account", null, -1, -2147483648));
  }
}
