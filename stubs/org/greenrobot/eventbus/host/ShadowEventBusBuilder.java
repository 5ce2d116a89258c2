package org.greenrobot.eventbus.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Host stand-in (Robolectric): one process here runs many Applications, one after the other, so
 * each Application's installDefaultEventBus() replaces the bus of the one before, as a new process
 * would start with none.
 */
@Implements(EventBusBuilder.class)
public class ShadowEventBusBuilder {
  @RealObject private EventBusBuilder realBuilder;

  @Implementation
  protected EventBus installDefaultEventBus() {
    ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    return reflector(EventBusBuilderReflector.class, realBuilder).installDefaultEventBus();
  }

  @ForType(EventBusBuilder.class)
  interface EventBusBuilderReflector {
    @Direct
    EventBus installDefaultEventBus();
  }
}
