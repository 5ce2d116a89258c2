/*
 * Sets LoginImageVerifyCodeActivity's account router service from ARouter when inject is called on
 * it.
 */
package com.hikvision.hikconnect.account.login;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hikvision.hikconnect.routertemp.api.arouter.account.IAccountRouterService;

/**
 * Fills LoginImageVerifyCodeActivity's @Autowired fields (what ARouter's compiler generates).
 */
public class LoginImageVerifyCodeActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    LoginImageVerifyCodeActivity substitute = (LoginImageVerifyCodeActivity) target;
    // The interface lookup yields AccountRouterServiceImpl, the provider registered for it at
    // /account/router.
    substitute.setMAccountRouterService(ARouter.getInstance().navigation(IAccountRouterService.class));
  }
}
