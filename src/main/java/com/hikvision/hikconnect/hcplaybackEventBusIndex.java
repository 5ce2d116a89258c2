package com.hikvision.hikconnect;

import com.hikvision.hikconnect.playback.download.PlaybackDownloadActivity;
import com.hikvision.hikconnect.sdk.eventbus.PlaybackDownloadEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Maps each playback module subscriber class to its subscriber methods.
 */
public class hcplaybackEventBusIndex implements SubscriberInfoIndex {
    /**
     * Two activities, each with one handler delivered on the main thread; filled once in the
     * static block.
     */
    public static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<>();

        // The method name is matched as text, so renaming the handler needs the same change here.
        putIndex(new SimpleSubscriberInfo(PlaybackDownloadActivity.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", PlaybackDownloadEvent.class, ThreadMode.MAIN),
        }));

        // Brought in with a MainPlaybackEvent: no file defines or posts one, and an entry here would
        // replace the page's own download-event handler, found by reflection.
        // putIndex(new SimpleSubscriberInfo(MainPlaybackActivity.class,
        //     true,
        //     new SubscriberMethodInfo[]{
        //         new SubscriberMethodInfo("onEventMainThread", MainPlaybackEvent.class, ThreadMode.MAIN),
        // }));

    }

    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Exact-class lookup; subclasses, unlisted classes and a null argument return null.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
