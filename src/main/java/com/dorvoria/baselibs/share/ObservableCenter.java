package com.dorvoria.baselibs.share;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One observer per key ("wechat_share", "pay_result"...); a later addObserver replaces the earlier.
 */
public class ObservableCenter {
    private static final Map<String, Observer> OBSERVERS = new ConcurrentHashMap<>();

    public static void addObserver(String key, Observer observer) {
        OBSERVERS.put(key, observer);
    }

    public static void removeObserver(String key) {
        OBSERVERS.remove(key);
    }

    public interface Observer {
        void onChange(Object data);
    }
}
