package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.hikvision.hikconnect.alarmhost.arouter.AlarmHostServiceImpl;
// Brought in with the panel's HTTP and React Native services (nothing built calls them): import com.hikvision.hikconnect.alarmhost.arouter.Axiom2HttpServiceImpl;
// Brought in with the panel's HTTP and React Native services (nothing built calls them): import com.hikvision.hikconnect.alarmhost.arouter.Axiom2ReactServiceImpl;
import com.hikvision.hikconnect.alarmhost.arouter.Axiom2ServiceImpl;

import java.util.Map;

/**
 * Four providers in group "alarmHost". Two keys sit in an axiom2 package and two in an sdk
 * package, all implemented by classes imported here.
 */
public class ARouter$$Providers$$hcalarmhost implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Each put uses a distinct key, so none of these four overwrites another.
    // Brought in with the panel's HTTP and React Native services (nothing built calls them): providers.put("com.hikvision.hikconnect.axiom2.arouter.Axiom2HttpService", RouteMeta.build(RouteType.PROVIDER, Axiom2HttpServiceImpl.class, "/alarmHost/axiom2HttpService", "alarmHost", null, -1, -2147483648));
    // Brought in with the panel's HTTP and React Native services (nothing built calls them): providers.put("com.hikvision.hikconnect.sdk.arouter.Axiom2ReactService", RouteMeta.build(RouteType.PROVIDER, Axiom2ReactServiceImpl.class, "/alarmHost/axiom2React", "alarmHost", null, -1, -2147483648));
    providers.put("com.hikvision.hikconnect.axiom2.arouter.Axiom2Service", RouteMeta.build(RouteType.PROVIDER, Axiom2ServiceImpl.class, "/alarmHost/axiom2Service", "alarmHost", null, -1, -2147483648));
    providers.put("com.hikvision.hikconnect.sdk.arouter.AlarmHostService", RouteMeta.build(RouteType.PROVIDER, AlarmHostServiceImpl.class, "/alarmHost/service", "alarmHost", null, -1, -2147483648));
  }
}
