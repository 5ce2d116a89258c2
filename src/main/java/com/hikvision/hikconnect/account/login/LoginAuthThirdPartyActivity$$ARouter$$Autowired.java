/*
 * Sets both router services of LoginAuthThirdPartyActivity from ARouter when inject is called on
 * it.
 */
package com.hikvision.hikconnect.account.login;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hikvision.hikconnect.routertemp.api.arouter.account.IAccountRouterService;
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService;

/**
 * Fills LoginAuthThirdPartyActivity's @Autowired fields (what ARouter's compiler generates).
 */
public class LoginAuthThirdPartyActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    // The target must be a LoginAuthThirdPartyActivity; any other object fails this cast.
    LoginAuthThirdPartyActivity substitute = (LoginAuthThirdPartyActivity) target;
    // Each lookup by interface returns the registered provider, AccountRouterServiceImpl for the
    // account service, and passes it to the setter.
    substitute.setMAccountRouterService(ARouter.getInstance().navigation(IAccountRouterService.class));
    substitute.setMActivityUtilsService(ARouter.getInstance().navigation(ActivityUtilsService.class));
  }
}
