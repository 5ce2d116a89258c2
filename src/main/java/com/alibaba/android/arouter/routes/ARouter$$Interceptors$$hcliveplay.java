/*
 * Registers the live view statistics interceptor with ARouter, keyed by its priority.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.hikvision.hikconnect.liveplay.arouter.MainLivePlayStatisticInterceptor;

import java.util.Map;

/**
 * The live view module's interceptor, by priority.
 */
public class ARouter$$Interceptors$$hcliveplay implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    // The key 100 is the priority; ARouter keeps interceptors ordered by it, so lower numbers run
    // first.
    interceptors.put(100, MainLivePlayStatisticInterceptor.class);
  }
}
