// Stand-in for com.tencent:mmkv (MMKV): its native library does not load on the JVM. A small
// key-value store per id, kept in memory and written through to <rootDir>/<id>.properties.
package com.tencent.mmkv;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MMKV {
    private static String rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();
    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        load();
    }

    public static String initialize(String root) {
        rootDir = root;
        new File(root).mkdirs();
        return root;
    }

    public static synchronized MMKV mmkvWithID(String mmapID) {
        if (rootDir == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        File file = new File(rootDir, mmapID + ".properties");
        return instances.computeIfAbsent(file.getAbsolutePath(), k -> new MMKV(file));
    }

    public synchronized boolean encode(String key, String value) {
        if (value == null) values.remove(key);
        else values.setProperty(key, value);
        return save();
    }

    public boolean encode(String key, boolean value) {
        return encode(key, String.valueOf(value));
    }

    public boolean encode(String key, int value) {
        return encode(key, String.valueOf(value));
    }

    public synchronized String decodeString(String key, String defaultValue) {
        return values.getProperty(key, defaultValue);
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        String value = values.getProperty(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public synchronized int decodeInt(String key, int defaultValue) {
        try {
            return Integer.parseInt(values.getProperty(key));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }

    /** Drops the in-memory copy; it is read again from the file. */
    public synchronized void clearMemoryCache() {
        values.clear();
        load();
    }

    private void load() {
        if (!file.exists()) return;
        try (InputStream in = new FileInputStream(file)) {
            values.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private boolean save() {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
