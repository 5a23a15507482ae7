/*
 * Persists strings, booleans, string sets and Gson-serialised objects in one multi-process MMKV
 * store named by Constants.MMKV_DCLUB. The instance accessors call getMmkv() first, which opens
 * the store once into the shared singleton's field. The static list helpers and setBean/getBean
 * open the same store themselves on every call. A list is kept as a count under tag+"size" plus
 * one JSON string per index under tag+index, so setArray and getArray must be given the same tag.
 */
package com.allelio.gosport.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.allelio.gosport.constant.Constants;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MMKVUtil {
    private static MMKVUtil instance;
    private MMKV mmkv = null;

    /**
     * Returns the one shared instance, creating it on the first call.
     */
    public static MMKVUtil getInstance() {
        if (instance == null) {
            synchronized (MMKVUtil.class) {
                instance = new MMKVUtil();
            }
        }
        return instance;
    }

    /**
     * Opens the store on first use and returns this; every instance accessor calls it before
     * touching mmkv, which is null until then.
     */
    private MMKVUtil getMmkv() {
        if (mmkv == null) {
            synchronized (MMKV.class) {
                mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, Constants.MMKV_DCLUB);
            }
        }
        return this;
    }

    public void saveString(String key, String s) {
        getMmkv();
        mmkv.putString(key, s);
    }

    public String getString(String key, String defalt) {
        getMmkv();
        return mmkv.getString(key, defalt);
    }

    /**
     * A missing key reads as an empty string, not null.
     */
    public String getString(String key) {
        getMmkv();
        return mmkv.getString(key, "");
    }

    public void saveBoolean(String key, boolean isFirst) {
        getMmkv();
        mmkv.putBoolean(key, isFirst);
    }

    /**
     * A key that was never saved reads as true, so a flag written false only later reads true
     * until that write.
     */
    public boolean getBoolean(String key) {
        getMmkv();
        return mmkv.getBoolean(key, true);
    }

    public void saveHashSet(String key, HashSet<String> hashSet) {
        getMmkv();
        mmkv.putStringSet(key, hashSet);
    }

    /**
     * Returns null, not an empty set, when the key is absent.
     */
    public Set<String> getHashSet(String key) {
        getMmkv();
        return mmkv.getStringSet(key, null);
    }

    public static <T> Boolean setArray(List<T> dataList, String tag) {
        MMKV mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, Constants.MMKV_DCLUB);
        // A null or empty list clears the stored list: it reads the old count, sets the count to
        // zero, then removes each tag+index entry. For tag "a" with stored size 3, it removes
        // "a0", "a1" and "a2".
        if (null == dataList || dataList.size() == 0) {
            int size = mmkv.getInt(tag + "size", 0);
            mmkv.putInt(tag + "size", 0);
            for (int i = 0; i < size; i++) {
                if (null != mmkv.getString(tag + i, null)) {
                    mmkv.remove(tag + i);
                }
            }
        } else {
            mmkv.putInt(tag + "size", dataList.size());
            if (dataList.size() > 20) {
                dataList.remove(0);
            }
            // Each element is serialised again with Gson and stored at tag+i, replacing any
            // earlier value at that index.
            for (int i = 0; i < dataList.size(); i++) {
                mmkv.remove(tag + i);
                String json = new Gson().toJson(dataList.get(i));
                mmkv.remove(json);
                mmkv.putString(tag + i, new Gson().toJson(dataList.get(i)));
            }
        }
        return mmkv.commit();
    }


    /**
     * mT supplies only the runtime class Gson parses into. An entry that fails to parse, or a null
     * mT, is printed and skipped, so the result can be shorter than the stored count.
     */
    public static <T> ArrayList<T> getArray(String tag, T mT) {
        MMKV mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, Constants.MMKV_DCLUB);
        ArrayList<T> dataList = new ArrayList<T>();
        int size = mmkv.getInt(tag + "size", 0);
        for (int i = 0; i < size; i++) {
            String data = null;
            if (null != mmkv.getString(tag + i, null)) {

                try {
                    data = mmkv.getString(tag + i, null);
                    dataList.add((T) new Gson().fromJson(data, mT.getClass()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return dataList;

    }

    /**
     * A null bean returns false and writes nothing. Otherwise the JSON goes under tag and the
     * commit result is returned.
     */
    public <T> Boolean setBean(T mT, String tag) {
        MMKV mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, Constants.MMKV_DCLUB);

        if (null == mT) {
            return false;
        } else {
            mmkv.putString(tag, new Gson().toJson(mT));
        }
        return mmkv.commit();
    }

    /**
     * Returns null when the tag is absent, holds an empty string or fails to parse. A null mT also
     * ends in null, because its getClass() call is inside the try.
     */
    public <T> T getBean(String tag, T mT) {
        MMKV mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, Constants.MMKV_DCLUB);

        String json = mmkv.getString(tag, null);
        if (!TextUtils.isEmpty(json)) {
            try {
                return (T) new Gson().fromJson(json, mT.getClass());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
