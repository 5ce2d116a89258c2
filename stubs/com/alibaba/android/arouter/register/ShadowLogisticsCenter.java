package com.alibaba.android.arouter.register;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.alibaba.android.arouter.core.LogisticsCenter;
import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * Stand-in for ARouter's Gradle register plugin (arouter-register), which writes into
 * LogisticsCenter.loadRouterMap() one register(...) call for every generated route class, so that
 * ARouter needs no scan of the APK's dex. This host (Robolectric) has neither that build step nor a
 * dex, so this shadow finds the generated root, provider and interceptor tables on the class path
 * and registers them the same way.
 */
@Implements(LogisticsCenter.class)
public class ShadowLogisticsCenter {
  private static final String ROUTES = "com/alibaba/android/arouter/routes";
  private static final String[] TABLES = {"ARouter$$Root$$", "ARouter$$Providers$$", "ARouter$$Interceptors$$"};

  @Implementation
  protected static void loadRouterMap() throws IOException {
    for (String className : routeTables()) {
      reflector(LogisticsCenterReflector.class).register(className);
    }
  }

  private static List<String> routeTables() throws IOException {
    List<String> names = new ArrayList<>();
    Enumeration<URL> places = ShadowLogisticsCenter.class.getClassLoader().getResources(ROUTES);
    while (places.hasMoreElements()) {
      URL place = places.nextElement();
      if ("jar".equals(place.getProtocol())) {
        JarURLConnection connection = (JarURLConnection) place.openConnection();
        for (JarEntry entry : Collections.list(connection.getJarFile().entries())) {
          addTable(names, entry.getName());
        }
      } else {
        String[] files = new File(place.getPath()).list();
        for (String file : files == null ? new String[0] : files) {
          addTable(names, ROUTES + "/" + file);
        }
      }
    }
    return names;
  }

  private static void addTable(List<String> names, String path) {
    if (!path.startsWith(ROUTES + "/") || !path.endsWith(".class")) {
      return;
    }
    String simpleName = path.substring(ROUTES.length() + 1, path.length() - ".class".length());
    for (String table : TABLES) {
      if (simpleName.startsWith(table) && simpleName.indexOf('$', table.length()) < 0) {
        names.add(ROUTES.replace('/', '.') + "." + simpleName);
      }
    }
  }

  @ForType(LogisticsCenter.class)
  interface LogisticsCenterReflector {
    @Static
    void register(String className);
  }
}
