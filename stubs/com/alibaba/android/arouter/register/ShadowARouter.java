package com.alibaba.android.arouter.register;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import com.alibaba.android.arouter.launcher.ARouter;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Part of the stand-in for ARouter's register plugin: on this host (Robolectric) one process runs
 * many Applications, one after the other, so each Application's ARouter.init starts from an empty
 * router, as in a new process. The router's background tasks (interceptors) run on the calling
 * thread, so a navigation through interceptors completes before the call returns, as the tests of
 * this host expect.
 */
@Implements(ARouter.class)
public class ShadowARouter {

  @Implementation
  protected static void init(Application application) {
    ReflectionHelpers.setStaticField(ARouter.class, "hasInit", false);
    ReflectionHelpers.setStaticField(classOf("launcher._ARouter"), "hasInit", false);
    ReflectionHelpers.callStaticMethod(classOf("core.Warehouse"), "clear");
    ARouter.setExecutor(new ThreadPoolExecutor(1, 1, 0L, TimeUnit.SECONDS, new LinkedBlockingQueue<>()) {
      @Override
      public void execute(Runnable command) {
        command.run();
      }
    });
    reflector(ARouterReflector.class).init(application);
  }

  private static Class<?> classOf(String name) {
    return ReflectionHelpers.loadClass(ShadowARouter.class.getClassLoader(), "com.alibaba.android.arouter." + name);
  }

  @ForType(ARouter.class)
  interface ARouterReflector {
    @Static
    @Direct
    void init(Application application);
  }
}
