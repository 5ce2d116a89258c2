/*
 * Supplies EventBus with a prebuilt list of the scan code page's subscriber methods, so it can
 * find them without reflective scanning whenever this index is consulted. The static block fills
 * the map once, at class load, and lookups only read it.
 */
package com.hikvision.hikconnect;

import com.hikvision.hikconnect.scancode.activity.ScanCodeActivity;
import com.hikvision.hikconnect.sdk.eventbus.LoginEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ScanCodeEvent;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Maps each scan code module subscriber class to its subscriber methods.
 */
public class hcscancodeEventBusIndex implements SubscriberInfoIndex {
    public static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<>();

        // Both handlers share one name and differ only by event type, each with main-thread
        // delivery, priority 0 and no sticky replay. The true flag lets EventBus go on to check
        // superclasses.
        putIndex(new SimpleSubscriberInfo(ScanCodeActivity.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", ScanCodeEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventMainThread", LoginEvent.class, ThreadMode.MAIN),
        }));

    }

    private static void putIndex(SubscriberInfo info) {
        // Keyed by the subscriber class, so a second entry for the same class would replace the
        // first.
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Lookup is by exact class, so a subclass gets null, and EventBus then finds that class's
        // methods by reflection.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
