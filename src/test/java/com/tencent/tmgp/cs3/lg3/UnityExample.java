/*
 * Every call goes through the same steps. Its name picks a target and a public method by
 * reflection, and the remaining words are converted to that method's parameter types. After the
 * call, the result, any screens started and the latest toast are printed. The last started screen
 * is kept so that a later answer can return to it.
 */
package com.tencent.tmgp.cs3.lg3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Environment;

import com.qiyukf.unicorn.api.Unicorn;

import com.tencent.tmgp.cs3.lg3.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;

/**
 * The start: launches the app under Robolectric and plays Unity's part. It calls MainActivity's
 * public methods by name with the arguments in -Dcalls, calls separated by ";" (the last argument
 * takes the rest of its call). "answer key=value ..." gives the sign-in app's answer to the screen
 * that the last call started, "unread N" the service side's report of N unread messages. Calls named
 * "ArchiveSave.method" go to a save archive on external storage at target/storage.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    @Test
    public void play() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        File storage = new File("target/storage").getAbsoluteFile();
        storage.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ArchiveSave save = new ArchiveSave();
        // The last screen started by any call; it stays set across later calls until another
        // screen starts.
        IntentForResult started = null;
        for (String call : System.getProperty("calls", "getChannelID x").split(";")) {
            String[] words = call.trim().split("\\s+", 2);
            System.out.println("> " + call.trim());
            if (words[0].equals("answer")) {
                Intent answer = new Intent();
                for (String pair : words[1].split("\\s+")) {
                    // Each pair splits at its first '=', so a value may contain '=' but no space;
                    // a pair without '=' throws.
                    answer.putExtra(pair.split("=", 2)[0], pair.split("=", 2)[1]);
                }
                // A plain startActivity is recorded with request code -1, so only a screen started
                // for a result receives the answer. Otherwise the answer goes to WXEntryActivity
                // as WeChat's.
                if (started != null && started.requestCode >= 0) {
                    shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, answer);
                } else {
                    Robolectric.buildActivity(WXEntryActivity.class, answer).create();
                }
                continue;
            }
            if (words[0].equals("unread")) {
                Unicorn.reportUnreadCount(Integer.parseInt(words[1]));
                continue;
            }
            Object target = words[0].startsWith("ArchiveSave.") ? save : activity;
            Method method = null;
            // The last public method with the name wins, so overloads are not told apart. With no
            // match, method stays null and the next line throws.
            for (Method each : target.getClass().getMethods()) {
                method = each.getName().equals(words[0].replace("ArchiveSave.", "")) ? each : method;
            }
            Class<?>[] types = method.getParameterTypes();
            // The split gives as many pieces as there are parameters, so the last piece takes the
            // rest: "toast hello world" gives the single argument "hello world".
            String[] args = types.length == 0 ? new String[0] : words[1].split("\\s+", types.length);
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                // int and boolean are parsed and any other type gets the string; Boolean.valueOf
                // treats anything but "true", in any case, as false.
                values[i] = types[i] == int.class ? Integer.valueOf(args[i])
                        : types[i] == boolean.class ? Boolean.valueOf(args[i]) : args[i];
            }
            Object result = method.invoke(target, values);
            if (result != null) {
                System.out.println("returned " + result);
            }
            // Drains every screen started by this call. started ends on the last one, because the
            // null that stops the loop is never assigned.
            for (IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; started = next) {
                System.out.println("started " + next.intent + " " + next.intent.getExtras());
            }
            if (ShadowToast.getLatestToast() != null) {
                System.out.println("toast " + ShadowToast.getTextOfLatestToast());
                // Reset so that the same toast is not printed again after a later call.
                ShadowToast.reset();
            }
        }
        ClipData clip = activity.getSystemService(ClipboardManager.class).getPrimaryClip();
        if (clip != null) {
            System.out.println("clipboard " + clip.getItemAt(0).getText());
        }
    }
}
