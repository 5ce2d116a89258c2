/*
 * Gives EventBus prebuilt subscriber entries for three thermometry pages, each with one
 * main-thread ThermometryEvent handler. The map is filled once by the static block and only read
 * afterwards, so one posted ThermometryEvent reaches every registered instance of all three pages.
 */
package com.hikvision.hikconnect;

import com.hikvision.hikconnect.thermometry.list.PersonThermometryActivity;
import com.hikvision.hikconnect.thermometry.perview.ThermometryLivePlayActivity;
import com.hikvision.hikconnect.thermometry.set.ThermometrySettingActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;
import unnamed.ThermometryEvent;

/**
 * Maps each thermometry module subscriber class to its subscriber methods.
 */
public class hcthermometryEventBusIndex implements SubscriberInfoIndex {
    public static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // Must be created before any putIndex call, since putIndex writes straight into it.
        SUBSCRIBER_INDEX = new HashMap<>();

        // The three entries differ only in class. None is sticky, so a ThermometryEvent posted
        // before a page registers is not delivered to it.
        putIndex(new SimpleSubscriberInfo(PersonThermometryActivity.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", ThermometryEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ThermometrySettingActivity.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", ThermometryEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ThermometryLivePlayActivity.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", ThermometryEvent.class, ThreadMode.MAIN),
        }));

    }

    private static void putIndex(SubscriberInfo info) {
        // A repeated class would overwrite its earlier entry rather than merge methods.
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // For example, ThermometrySettingActivity.class returns its one-method entry, while any
        // other class gets null.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
