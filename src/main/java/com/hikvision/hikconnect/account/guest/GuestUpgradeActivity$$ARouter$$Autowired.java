/*
 * Supplies GuestUpgradeActivity with the account router service when ARouter's inject is called on
 * it.
 */
package com.hikvision.hikconnect.account.guest;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hikvision.hikconnect.routertemp.api.arouter.account.IAccountRouterService;

/**
 * Fills GuestUpgradeActivity's @Autowired fields (what ARouter's compiler generates).
 */
public class GuestUpgradeActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    GuestUpgradeActivity substitute = (GuestUpgradeActivity) target;
    // A lookup by interface returns the provider registered for it, here AccountRouterServiceImpl,
    // passed in through the setter.
    substitute.setRouterService(ARouter.getInstance().navigation(IAccountRouterService.class));
  }
}
