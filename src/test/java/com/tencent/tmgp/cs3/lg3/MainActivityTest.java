/*
 * Drives MainActivity as Unity would and checks what comes out: messages to Unity (read back from
 * the log under the Unity tag), started screens as intents, toasts, the clipboard, and SDK calls
 * recorded in the log. Answers from sign-in apps are fed back as activity results or by creating
 * WXEntryActivity, so each test follows a whole round trip.
 */
package com.tencent.tmgp.cs3.lg3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;

import com.qiyukf.unicorn.api.Unicorn;
import com.tencent.tmgp.cs3.lg3.wxapi.WXEntryActivity;
import com.xiaomi.mipush.demo.MiPush;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Holds all seven keys that WXPlugin.wxpay reads, so it parses into a full pay request.
     */
    private static final String ORDER = "{\"appid\":\"wxa\",\"partnerid\":\"p1\",\"prepayid\":\"wx42\","
            + "\"noncestr\":\"n1\",\"timestamp\":\"1700000000\",\"package\":\"Sign=WXPay\",\"sign\":\"S1\"}";
    private MainActivity activity;
    private ShadowActivity shadow;

    /**
     * A prefix match on any message under the tag, so later parts of a message need not match.
     */
    static boolean logged(String tag, String start) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.startsWith(start));
    }

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(MainActivity.class);
        shadow = shadowOf(activity);
    }

    /**
     * Answers the next screen still queued as started for a result. If none was started, this
     * throws, so a login that starts no such screen fails here.
     */
    private void answer(int resultCode, Intent data) {
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, resultCode, data);
    }

    @Test
    public void gameStartTakesChannelEntryOne() {
        assertEquals("tmgp", MainActivity.platform);
        assertEquals("YOUR_MIPUSH_APPID_1", MiPush.APP_ID);
        assertEquals("YOUR_MIPUSH_APPKEY_1", MiPush.APP_KEY);
        assertTrue(logged("Bugly", "init appId=YOUR_BUGLY_APPID_1 debug=false channel=yyb"));
        assertTrue(logged("MiPush", "registerPush appId=YOUR_MIPUSH_APPID_1 appKey=YOUR_MIPUSH_APPKEY_1"));
        assertTrue(logged("GCloudVoice", "init"));
    }

    @Test
    public void qqLoginSendsOpenIdAndCancelSendsNothing() {
        // login(0) is QQ. The cancelled answer must leave the Unity log empty before the second,
        // successful login.
        activity.login(0);
        answer(Activity.RESULT_CANCELED, null);
        assertTrue(ShadowLog.getLogsForTag("Unity").isEmpty());
        activity.login(0);
        answer(Activity.RESULT_OK, new Intent().putExtra("openid", "QQ123"));
        assertTrue(logged("Unity", "AndroidPlugins.android_call_u3d_all_loginResult(tmgp|QQ123)"));
    }

    @Test
    public void weChatLoginSendsAuthCode() {
        activity.login(1);
        // login(1) starts WeChat's screen with the scope that WXPlugin sets. Creating
        // WXEntryActivity with a code extra plays WeChat's answer.
        assertEquals("snsapi_userinfo", shadow.getNextStartedActivity().getStringExtra("scope"));
        Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("code", "WX9")).create();
        assertTrue(logged("Unity", "AndroidPlugins.android_call_u3d_all_loginResult(tmgp|WX9)"));
    }

    @Test
    public void weiboLoginSendsUid() {
        // login(2) is Weibo; the uid extra comes back to Unity after the platform and a bar.
        activity.login(2);
        answer(Activity.RESULT_OK, new Intent().putExtra("uid", "WB7"));
        assertTrue(logged("Unity", "AndroidPlugins.android_call_u3d_all_loginResult(tmgp|WB7)"));
    }

    @Test
    public void logoutAfterQqLogin() {
        // Logout for tmgp is expected to sign out of both Tencent and the customer-service side,
        // and to tell Unity.
        activity.login(0);
        activity.LoginOut("tmgp");
        assertTrue(logged("Tencent", "logout"));
        assertTrue(logged("Unicorn", "logout"));
        assertTrue(logged("Unity", "AndroidPlugins.android_call_u3d_logoutResult()"));
    }

    @Test
    public void weChatOrderReachesPayRequest() {
        activity.pay(MainActivity.PAY_TYPE_WECHAT, 1, "gold", "60 gold", 600, ORDER);
        Intent sent = shadow.getNextStartedActivity();
        assertEquals("wxa", sent.getStringExtra("appId"));
        assertEquals("wx42", sent.getStringExtra("prepayId"));
        assertEquals("Sign=WXPay", sent.getStringExtra("packageValue"));
        assertEquals("S1", sent.getStringExtra("sign"));
    }

    @Test
    public void malformedWeChatOrderAndOtherTypesStartNothing() {
        // The appid-only order fails in wxpay and is logged, while the Apple and other pay types
        // are expected to start nothing at all.
        activity.pay(MainActivity.PAY_TYPE_WECHAT, 1, "gold", "60 gold", 600, "{\"appid\":\"wxa\"}");
        activity.pay(MainActivity.PAY_TYPE_APPLE, 1, "gold", "60 gold", 600, ORDER);
        activity.pay(MainActivity.PAY_TYPE_OTHER, 1, "gold", "60 gold", 600, ORDER);
        assertNull(shadow.getNextStartedActivity());
        assertTrue(logged(MainActivity.TAG, "wxpay bad order"));
    }

    @Test
    public void alipayOrderReachesPayTaskUnchanged() throws InterruptedException {
        activity.pay(MainActivity.PAY_TYPE_ALIPAY, 1, "gold", "60 gold", 600, "app_id=1&biz=x y&sign=S");
        // Alipay pays on its own thread, so the test polls the log for up to 200 × 10 ms, about
        // two seconds.
        for (int i = 0; i < 200 && !logged(MainActivity.TAG, "alipay result="); i++) {
            Thread.sleep(10);
        }
        assertTrue(logged("Alipay", "payV2 app_id=1&biz=x y&sign=S"));
        assertTrue(ShadowLog.getLogsForTag(MainActivity.TAG).stream().anyMatch(item -> item.msg.contains("resultStatus=6001")));
    }

    @Test
    public void serviceOpensWithPlayerDetails() throws Exception {
        // The first argument ends the screen title, the second becomes the user id and the third
        // becomes the real_name entry.
        activity.u3d_call_android_openServiceActivity("CS3", "p1", "Tom", "3", "20", "gold", "100", "5");
        Intent screen = shadow.getNextStartedActivity();
        assertEquals("客服帮助-CS3", screen.getStringExtra("title"));
        assertEquals("p1", screen.getStringExtra("userId"));
        JSONArray data = new JSONArray(screen.getStringExtra("data"));
        // Ten entries are expected. The phone entry is fixed and hidden, and the last entry holds
        // the channel with a label and index 0.
        assertEquals(10, data.length());
        assertEquals("{\"key\":\"real_name\",\"value\":\"Tom\"}", data.getJSONObject(0).toString());
        assertEquals("{\"key\":\"mobile_phone\",\"value\":\"0000\",\"hidden\":true}", data.getJSONObject(1).toString());
        JSONObject channel = data.getJSONObject(9);
        assertEquals("应用宝", channel.getString("value"));
        assertEquals("渠道", channel.getString("label"));
        assertEquals(0, channel.getInt("index"));
    }

    @Test
    public void unreadCountReachesUnityUntilRemoved() {
        // While the listener is on, each count goes to Unity. Clearing the log after removal means
        // the final check sees only the later report.
        activity.u3d_call_addUnreadCountChangeListener(true);
        Unicorn.reportUnreadCount(3);
        assertTrue(logged("Unity", "AndroidPlugins.android_call_u3d_unreadMsg(3)"));
        activity.u3d_call_addUnreadCountChangeListener(false);
        ShadowLog.clear();
        Unicorn.reportUnreadCount(4);
        assertTrue(ShadowLog.getLogsForTag("Unity").isEmpty());
    }

    @Test
    public void pushOffThenOn() {
        activity.setPush(false);
        activity.setPush(true);
        List<ShadowLog.LogItem> push = ShadowLog.getLogsForTag("MiPush");
        // Only the last two messages are checked, since start-up already logged a registration.
        assertEquals("unregisterPush", push.get(push.size() - 2).msg);
        assertEquals("registerPush appId=YOUR_MIPUSH_APPID_1 appKey=YOUR_MIPUSH_APPKEY_1", push.get(push.size() - 1).msg);
    }

    @Test
    public void phoneCallOnlyWhenGranted() {
        // Without CALL_PHONE nothing starts. Once the permission is granted, the number is dialled
        // directly with ACTION_CALL.
        activity.PhoneCall("10086");
        assertNull(shadow.getNextStartedActivity());
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        activity.PhoneCall("10086");
        Intent call = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:10086", call.getDataString());
    }

    @Test
    public void clipboardToastChannelAndQuit() throws InterruptedException {
        activity.copyTextToClipboard("abc");
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("abc", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // toast is called from another thread, so the main looper is idled before the toast is
        // read.
        Thread unity = new Thread(() -> activity.toast("hello"));
        unity.start();
        unity.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.getChannelID("x"));
        // isFinishing starts false, so the later check proves that quitAPP finished the activity.
        assertFalse(activity.isFinishing());
        activity.quitAPP();
        assertTrue(activity.isFinishing());
    }
}
