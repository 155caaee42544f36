// Stand-in for the voice engine: it logs its init.
package com.tencent.gcloud.voice;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class GCloudVoiceEngine {
    private static final GCloudVoiceEngine INSTANCE = new GCloudVoiceEngine();

    public static GCloudVoiceEngine getInstance() {
        return INSTANCE;
    }

    /**
     * Only logs and returns 0; the real engine sets up voice here.
     */
    public int init(Context context, Activity activity) {
        Log.d("GCloudVoice", "init " + activity);
        return 0;
    }
}
