package com.fm.cs3.tools;

import android.content.Context;
import android.util.Log;

import com.tencent.tmgp.cs3.lg3.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Tools {
    /**
     * Reads a JSON array from the app's assets. An asset that is missing or not a JSON array gives
     * an empty array.
     */
    public static JSONArray readJsonFile(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new JSONArray(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            Log.e(MainActivity.TAG, "readJsonFile " + fileName + " failed", e);
            return new JSONArray();
        }
    }

    /**
     * The value of key in the entry at index, or "" when either is missing.
     */
    public static String getJsonData(JSONArray array, int index, String key) {
        JSONObject entry = array.optJSONObject(index);
        return entry == null ? "" : entry.optString(key);
    }
}
