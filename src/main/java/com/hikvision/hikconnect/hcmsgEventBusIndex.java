package com.hikvision.hikconnect;

import com.hikvision.hikconnect.msg.page.calling.CallingMessageListFragment;
import com.hikvision.hikconnect.msg.page.event.EventMessageListFragment;
import com.hikvision.hikconnect.msg.page.pyronix.PyronixMessageListFragment;
import com.hikvision.hikconnect.sdk.eventbus.DeleteAllAlarmMessageEvent;
import com.hikvision.hikconnect.sdk.eventbus.RefreshMessageEvent;
import com.hikvision.hikconnect.sdk.eventbus.UnreadMessageEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.CallingMessageEvent;
import unnamed.CallingMessageUpdateEvent;
import unnamed.EventMessageListEvent;
import unnamed.MessageDetailEvent;
import unnamed.MsgHeaderTabVisibleEvent;
import unnamed.OutsideMsgUpdateEvent;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import unnamed.StickyMessageListEvent;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Maps each message module subscriber class to its subscriber methods.
 */
public class hcmsgEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber class and filled once in the static block below; the map is
     * public and mutable, so any write elsewhere would change lookups for every caller.
     */
    public static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<>();

        // Entries ending in "0, true" carry priority 0 and the sticky flag in EventBus's
        // subscriber-method layout, so a newly registered instance also receives the last sticky
        // UnreadMessageEvent; five classes here subscribe to it that way.
        // Brought in with the message header (MessageHeaderFragment).
        // putIndex(new SimpleSubscriberInfo(MessageHeaderFragment.class,
        //     true,
        //     new SubscriberMethodInfo[]{
        //         new SubscriberMethodInfo("onEventMainThread", UnreadMessageEvent.class, ThreadMode.MAIN, 0, true),
        //         new SubscriberMethodInfo("onMessageListRefresh", RefreshMsgTabEvent.class, ThreadMode.MAIN),
        // }));

        putIndex(new SimpleSubscriberInfo(PyronixMessageListFragment.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", UnreadMessageEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Brought in with the service message pages (ServiceMessageTabActivity).
        // putIndex(new SimpleSubscriberInfo(ServiceMessageTabActivity.class,
        //     true,
        //     new SubscriberMethodInfo[]{
        //         new SubscriberMethodInfo("onEventMainThread", UnreadMessageEvent.class, ThreadMode.MAIN, 0, true),
        // }));

        // Brought in with the message detail page (MessageDetailActivity).
        // putIndex(new SimpleSubscriberInfo(MessageDetailActivity.class,
        //     true,
        //     new SubscriberMethodInfo[]{
        //         new SubscriberMethodInfo("onEventMainThread", MessageDetailEvent.class, ThreadMode.MAIN),
        // }));

        // Several entries share the name onEventMainThread and are told apart only by event type;
        // the compiler does not check these strings, so renaming a handler or changing its
        // parameter type needs the same edit here.
        putIndex(new SimpleSubscriberInfo(CallingMessageListFragment.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", StickyMessageListEvent.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onEventMainThread", CallingMessageEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventMainThread", CallingMessageUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventMainThread", UnreadMessageEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Brought in with the service message pages (ServiceMessageListFragment).
        // putIndex(new SimpleSubscriberInfo(ServiceMessageListFragment.class,
        //     true,
        //     new SubscriberMethodInfo[]{
        //         new SubscriberMethodInfo("onEventMainThread", SystemMsgRefreshEvent.class, ThreadMode.MAIN),
        // }));

        // MessageDetailEvent is listed here and for MessageDetailActivity, so one post reaches
        // both when both are registered.
        putIndex(new SimpleSubscriberInfo(EventMessageListFragment.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", EventMessageListEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventMainThread", StickyMessageListEvent.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onEventMainThread", MessageDetailEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventMainThread", RefreshMessageEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventMainThread", DeleteAllAlarmMessageEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventMainThread", UnreadMessageEvent.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onMsgHeaderTabVisibleEvent", MsgHeaderTabVisibleEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onOutsideMsgUpdateEvent", OutsideMsgUpdateEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * A second entry for the same class replaces the first, and the earlier methods drop out of
     * the index.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // The lookup is by exact class, so a subclass of a listed class finds no entry; a null
        // argument also yields null, since no null key is ever stored.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            // Null means this module has no entry for the class.
            return null;
        }
    }
}
