/*
 * Fills the provider index with the app's player set-up class, keyed by the IHcPlayerInit
 * interface name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.hikvision.hikconnect.hcplayer.arouter.impl.HcPlayerInit;

import java.util.Map;

/**
 * Providers of the app's player glue.
 */
public class ARouter$$Providers$$hcplayer implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key is a full interface name with its package; a lookup by any other class name will not
    // reach this entry.
    providers.put("com.hikvision.hikconnect.ysplayer.api.arouter.api.IHcPlayerInit", RouteMeta.build(RouteType.PROVIDER, HcPlayerInit.class, "/hcPlayer/Component", "hcPlayer", null, -1, -2147483648));
  }
}
