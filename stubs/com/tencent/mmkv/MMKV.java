/*
 * Stand-in for com.tencent:mmkv, whose native library is built for Android and does not load on
 * this host: one in-memory store per id, shared by every caller in the process.
 */
package com.tencent.mmkv;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MMKV {

    public static final int MULTI_PROCESS_MODE = 2;

    public static final Map<String, MMKV> stores = new HashMap<>();

    public final Map<String, Integer> ints = new ConcurrentHashMap<>();

    public static synchronized MMKV mmkvWithID(String id, int mode) {
        return stores.computeIfAbsent(id, key -> new MMKV());
    }

    public boolean encode(String key, int value) {
        ints.put(key, value);
        return true;
    }

    public int decodeInt(String key) {
        return ints.getOrDefault(key, 0);
    }
}
