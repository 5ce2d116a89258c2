package com.hikvision.hikconnect;

import com.hikvision.hikconnect.reactnative.activity.PreloadHCReactActivity;
import com.videogo.ezhybridnativesdk.events.EZHybridBroadcastEvent;
import com.videogo.ezhybridnativesdk.events.EZHybridRefreshEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Maps each React Native module subscriber class to its subscriber methods.
 */
public class hcreactnativeEventBusIndex implements SubscriberInfoIndex {
    public static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<>();

        // Brought in with the Pyronix panel link (pyronix/): nothing built raises PyronixBizEvent.
        // Nothing in this module is sticky, so only events posted after registration are
        // delivered.
        // putIndex(new SimpleSubscriberInfo(HcPyronixBizModule.class,
        // true,
        // new SubscriberMethodInfo[]{
        // new SubscriberMethodInfo("onEventMainThread", PyronixBizEvent.class, ThreadMode.MAIN),
        // }));

        // Two overloads of onEventMainThread, chosen by parameter type, handle
        // EZHybridRefreshEvent and EZHybridBroadcastEvent, both on the main thread.
        putIndex(new SimpleSubscriberInfo(PreloadHCReactActivity.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", EZHybridRefreshEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventMainThread", EZHybridBroadcastEvent.class, ThreadMode.MAIN),
        }));

    }

    private static void putIndex(SubscriberInfo info) {
        // A repeated class key replaces the earlier entry and its methods.
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Exact-class lookup; unlisted classes and a null argument return null.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
