// Stand-in for the MMKV key-value store (native, can't run on a desktop JVM): one SharedPreferences file per MMKV id,
// Parcelables kept as a marshalled Parcel in Base64.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

public class MMKV {
    private static Context context;
    private final SharedPreferences prefs;

    /**
     * Called before initialize, this fails with a NullPointerException, since context is still
     * null; MMKV itself throws an IllegalStateException asking for initialize first.
     */
    private MMKV(String mmapID) {
        prefs = context.getSharedPreferences(mmapID, Context.MODE_PRIVATE);
    }

    public static void initialize(Context context) {
        MMKV.context = context.getApplicationContext();
    }

    public static MMKV defaultMMKV() {
        return new MMKV("mmkv.default");
    }

    public static MMKV mmkvWithID(String mmapID) {
        return new MMKV(mmapID);
    }

    public void encode(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void encode(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void encode(String key, Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        encode(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP));
        parcel.recycle();
    }

    public String decodeString(String key) {
        return prefs.getString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        String value = decodeString(key);
        if (value == null) return null;
        byte[] bytes = Base64.decode(value, Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        try {
            // A class without a readable CREATOR throws IllegalArgumentException here, unlike
            // MMKV, which logs the error and returns the default value.
            return ((Parcelable.Creator<T>) tClass.getField("CREATOR").get(null)).createFromParcel(parcel);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        } finally {
            parcel.recycle();
        }
    }

    public void removeValueForKey(String key) {
        prefs.edit().remove(key).apply();
    }

    public void clearAll() {
        prefs.edit().clear().apply();
    }
}
