package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.hikvision.hikconnect.account.arouter.AccountRouterServiceImpl;
import com.hikvision.hikconnect.account.arouter.AccountTerminalServiceImpl;

import java.util.Map;

/**
 * Provider index of the account module, keyed by the service interface name; the same paths,
 * classes and group stand in ARouter$$Group$$account.
 */
public class ARouter$$Providers$$hcaccount implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.hikvision.hikconnect.routertemp.api.arouter.account.IAccountRouterService", RouteMeta.build(RouteType.PROVIDER, AccountRouterServiceImpl.class, "/account/router", "account", null, -1, -2147483648));
    providers.put("com.hikvision.hikconnect.sdk.arouter.account.AccountTerminalService", RouteMeta.build(RouteType.PROVIDER, AccountTerminalServiceImpl.class, "/account/terminal", "account", null, -1, -2147483648));
  }
}
