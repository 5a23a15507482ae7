package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Tencent MMKV, whose native library cannot load on the JVM: the same calls over a
 * key-value map kept in a file under the app's files dir (files/mmkv), written on every change.
 */
public class MMKV {
    public static final int MULTI_PROCESS_MODE = 2;

    private static File rootDir;
    private static MMKV defaultInstance;

    private File file;
    private HashMap<String, Object> values;

    /** A started app's store; callers keep the default instance, so a new app start re-reads it from its files dir. */
    public static String initialize(Context context) {
        rootDir = new File(context.getFilesDir(), "mmkv");
        rootDir.mkdirs();
        if (defaultInstance != null) defaultInstance.load(new File(rootDir, "mmkv.default"));
        return rootDir.getAbsolutePath();
    }

    public static synchronized MMKV defaultMMKV() {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (defaultInstance == null) {
            defaultInstance = new MMKV(new File(rootDir, "mmkv.default"));
        }
        return defaultInstance;
    }

    /** The mode and crypt key change nothing in this stand-in: the same default store. */
    public static MMKV defaultMMKV(int mode, String cryptKey) {
        return defaultMMKV();
    }

    private MMKV(File file) {
        load(file);
    }

    @SuppressWarnings("unchecked")
    private synchronized void load(File file) {
        this.file = file;
        HashMap<String, Object> read = new HashMap<>();
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                read = (HashMap<String, Object>) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                read = new HashMap<>();
            }
        }
        values = read;
    }

    private synchronized MMKV put(String key, Object value) {
        values.put(key, value);
        return save();
    }

    private MMKV save() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(values);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    private synchronized Object get(String key, Object defaultValue) {
        Object value = values.get(key);
        return value == null ? defaultValue : value;
    }

    public MMKV putString(String key, String value) {
        return put(key, value);
    }

    public String getString(String key, String defaultValue) {
        return (String) get(key, defaultValue);
    }

    public MMKV putInt(String key, int value) {
        return put(key, value);
    }

    public int getInt(String key, int defaultValue) {
        return (Integer) get(key, defaultValue);
    }

    public MMKV putBoolean(String key, boolean value) {
        return put(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return (Boolean) get(key, defaultValue);
    }

    public MMKV putStringSet(String key, Set<String> value) {
        return put(key, value == null ? null : new HashSet<>(value));
    }

    @SuppressWarnings("unchecked")
    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return (Set<String>) get(key, defaultValue);
    }

    public synchronized MMKV remove(String key) {
        values.remove(key);
        return save();
    }

    /** Every change is already written. */
    public boolean commit() {
        return true;
    }
}
