package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.hikvision.hikconnect.alarmhost.arouter.AlarmHostServiceImpl;
// Brought in with the pages that open them (nothing built opens them yet): import com.hikvision.hikconnect.alarmhost.arouter.Axiom2HttpServiceImpl;
// Brought in with the pages that open them (nothing built opens them yet): import com.hikvision.hikconnect.alarmhost.arouter.Axiom2ReactServiceImpl;
import com.hikvision.hikconnect.alarmhost.arouter.Axiom2ServiceImpl;
// Brought in with the pages that open them (nothing built opens them yet): import com.hikvision.hikconnect.alarmhost.axiom.main.AxiomMainNewActivity;
// Brought in with the pages that open them (nothing built opens them yet): import com.hikvision.hikconnect.alarmhost.axiom.setting.AxiomSettingActivity;
import com.hikvision.hikconnect.alarmhost.axiom.view.UserVerifyActivity;
// Brought in with the pages that open them (nothing built opens them yet): import com.hikvision.hikconnect.alarmhost.axiom2.main.VerifyDialogFragment;
// Brought in with the pages that open them (nothing built opens them yet): import com.hikvision.hikconnect.alarmhost.scp.activity.AlarmMainActivity;

import java.util.Map;

/**
 * Route table for the "alarmHost" group. It maps each route key to the class the router opens or
 * creates for that path.
 */
public class ARouter$$Group$$alarmHost implements IRouteGroup {
  /**
   * Keys keep mixed case, e.g. "/alarmHost/axiom/axiomMainActivity", while each RouteMeta stores a
   * lowercase path and the group "alarmhost". Map lookup is case-sensitive, so callers must use
   * the key exactly as written. A repeated key would replace the earlier entry.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Priority -1 and extra -2147483648 (Integer.MIN_VALUE) are the same on every route here. A
    // null parameter map means the route declares no injectable parameters.
    // Brought in with the pages that open them (nothing built opens them yet): atlas.put("/alarmHost/axiom/axiomMainActivity", RouteMeta.build(RouteType.ACTIVITY, AxiomMainNewActivity.class, "/alarmhost/axiom/axiommainactivity", "alarmhost", null, -1, -2147483648));
    // Brought in with the pages that open them (nothing built opens them yet): atlas.put("/alarmHost/axiom/axiomSettingActivity", RouteMeta.build(RouteType.ACTIVITY, AxiomSettingActivity.class, "/alarmhost/axiom/axiomsettingactivity", "alarmhost", null, -1, -2147483648));
    // Brought in with the pages that open them (nothing built opens them yet): atlas.put("/alarmHost/axiom2HttpService", RouteMeta.build(RouteType.PROVIDER, Axiom2HttpServiceImpl.class, "/alarmhost/axiom2httpservice", "alarmhost", null, -1, -2147483648));
    // Brought in with the pages that open them (nothing built opens them yet): atlas.put("/alarmHost/axiom2React", RouteMeta.build(RouteType.PROVIDER, Axiom2ReactServiceImpl.class, "/alarmhost/axiom2react", "alarmhost", null, -1, -2147483648));
    atlas.put("/alarmHost/axiom2Service", RouteMeta.build(RouteType.PROVIDER, Axiom2ServiceImpl.class, "/alarmhost/axiom2service", "alarmhost", null, -1, -2147483648));
    // Brought in with the pages that open them (nothing built opens them yet): atlas.put("/alarmHost/scp/alarmMainActivity", RouteMeta.build(RouteType.ACTIVITY, AlarmMainActivity.class, "/alarmhost/scp/alarmmainactivity", "alarmhost", null, -1, -2147483648));
    atlas.put("/alarmHost/service", RouteMeta.build(RouteType.PROVIDER, AlarmHostServiceImpl.class, "/alarmhost/service", "alarmhost", null, -1, -2147483648));
    atlas.put("/alarmHost/userVerifyActivity", RouteMeta.build(RouteType.ACTIVITY, UserVerifyActivity.class, "/alarmhost/userverifyactivity", "alarmhost", null, -1, -2147483648));
    // VerifyDialogFragment is the only FRAGMENT route in this group. Navigating to it returns an
    // instance instead of starting a screen.
    // Brought in with the pages that open them (nothing built opens them yet): atlas.put("/alarmHost/verify", RouteMeta.build(RouteType.FRAGMENT, VerifyDialogFragment.class, "/alarmhost/verify", "alarmhost", null, -1, -2147483648));
  }
}
