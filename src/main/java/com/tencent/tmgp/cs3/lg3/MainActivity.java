/*
 * Hosts the Unity player and bridges Unity scripts to the native SDKs for login, payment, crash
 * reporting, voice, push and in-app customer service. Unity calls the public methods by name, and
 * results go back through UnitySendMessage to the "AndroidPlugins" object. onCreate publishes the
 * activity in static fields, loads the channel configuration and then starts the SDKs with values
 * from it. loginType is set by login and decides how LoginOut and onActivityResult route to the QQ
 * or Weibo SDK.
 */
package com.tencent.tmgp.cs3.lg3;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.QQPlugin.sdk.QQSdkPlugin;
import com.alipay.sdk.pay.AliPay;
import com.fm.cs3.tools.Tools;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.gcloud.voice.GCloudVoiceEngine;
import com.tencent.tauth.Tencent;
import com.tencent.tmgp.cs3.lg3.wxapi.WXPlugin;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.weibo.sdk.Weibo;
import com.xiaomi.mipush.demo.MiPush;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {
	/**
	 * Values accepted by the type argument of pay.
	 */
	public static final int PAY_TYPE_WECHAT = 0;
	public static final int PAY_TYPE_ALIPAY = 1;
	public static final int PAY_TYPE_APPLE = 2;
	public static final int PAY_TYPE_OTHER = 3;
	
	 public static Context context;
	 /**
	  * Static handle used by other classes, for example ArchiveSave for toasts; it is set in
	  * onCreate, so it is null before the first activity is created.
	  */
	 public static Activity activity;
	 public static SsoHandler mSsoHandler;
	 public static String platform = "";
	 /**
	  * Stays -1 until login runs; 0 is QQ, 1 WeChat and 2 Weibo, matching the cases in login,
	  * LoginOut and onActivityResult.
	  */
	 public static int loginType = -1;
	 public static final String TAG = "com.fm.cs3.android";
	 AliPay aliPay = new AliPay();
	 WXPlugin wxPlugin = new WXPlugin();
	 Weibo weibo = new Weibo();
	 QQSdkPlugin qq = new QQSdkPlugin();	
	 MiPush miPush = new MiPush();
	 
	 /**
	  * Loaded by readChannelConfig; every lookup in this class picks an entry by the static
	  * channel ID.
	  */
	 private static JSONArray channelConfigs;
	  @Override
	  protected void onCreate(Bundle savedInstanceState)  
	  {
	    super.onCreate(savedInstanceState);
	    Log.d(TAG, "onCreate start");
	    MainActivity.context = this; 
	    MainActivity.activity = this;
	    // Must run before initCommSDK, which reads the loaded channelConfigs and needs the MiPush id
	    // and key set before miPush.init.
	    readChannelConfig();
	    initCommSDK();
	    init3RDSDK();
		Log.d(TAG, "onCreate finish");
	  }
	  private void initCommSDK () // 初始化主要的SDK
	  {
	    // The channel and Bugly app ID come from the current channel's config entry, so
	    // channelConfigs must already be filled by readChannelConfig.
	    String channel = Tools.getJsonData(channelConfigs, ChannelConfig.getChannelID(), "channel");
	    String appID = Tools.getJsonData(channelConfigs, ChannelConfig.getChannelID(), "bugly_appid");
	    Log.d(TAG, "getChannelConfig: channel="+channel+"  appID="+ appID);
	    BuglyStrategy strategy = new BuglyStrategy();
	    strategy.setAppChannel(channel);
	    
	    Bugly.init (getApplicationContext(), appID, false, strategy);

	    // 初始化微博
		weibo.init();

		// 初始化QQ
		qq.init();

		wxPlugin.init();
		// 腾讯语音SDK
		GCloudVoiceEngine.getInstance().init(getApplicationContext(), this);// 初始化
		
		//初始化小米推送
		miPush.init(this);
		getABI();
	  }
	  private void  readChannelConfig()  { // 初始化渠道Config
		// 读取渠道配置
		  channelConfigs = Tools.readJsonFile(this, "ChannelConfig");
		  setPlatform(ChannelConfig.getChannelID());
		  // The value must hold an ID and a key joined by '|': "123|abc" gives APP_ID "123" and
		  // APP_KEY "abc". Without a '|', index 1 does not exist and the split throws.
		  String mipushParam=  Tools.getJsonData(channelConfigs, ChannelConfig.getChannelID(), "mipush_appid_key");
		  MiPush.APP_ID=mipushParam.split("\\|")[0];
		  MiPush.APP_KEY=mipushParam.split("\\|")[1];
		  Log.d(TAG, "MiPush.APP_ID="+MiPush.APP_ID);
		  Log.d(TAG, "MiPush.APP_KEY="+MiPush.APP_KEY);
	  }
	  public static void setPlatform(int channelID){
		  // Static and reads the shared channelConfigs, so it must be called only after that has
		  // been loaded.
		  platform = Tools.getJsonData(channelConfigs, channelID, "platform");
		  Log.d(TAG, "setPlatform="+platform);
	  }
	  
      public void quitAPP()
      {
         finish();
         // finish alone would leave the process, and the Unity player in it, running; killing this
         // process's own pid ends it at once.
         android.os.Process.killProcess(android.os.Process.myPid()); 
      }
      public void log(String log)
      {
    	  Log.d(TAG, log);
      }
      public void toast(final String text)
      {
    	  // Made on the UI thread, because calls from Unity do not arrive on it.
    	  MainActivity.this.runOnUiThread(new Runnable() {
    		  @Override
    		  public void run() {
    			  Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    		  }
    	  });
      }

	 //函数功能：根据登录类型调用相应的SDK登录；
	  //参数：int type：0——QQ，1——微信，2——微博；
	  //无返回值；

      public void login(int type) 
      {
    	  Log.d(TAG, "_login type="+type);
    	  // Recorded before the SDK starts, so that later onActivityResult and LoginOut calls know
    	  // which SDK is active. Any other type still overwrites it, then reaches no SDK.
    	  loginType=type;
    	  switch (type) {
          	case 0: // 调用qq登录
    			qq.qqLogin();
    		    break;
          	case 1: //微信登录
          		wxPlugin.wxlogin();
          		break;
          	case 2://微博登录
          		weibo.weiboLogin();
          		break;
    	  default:
    		  Log.d(TAG, "no platform login");
    		  break;
    	  }
      }
       
      //函数功能：登出当前登录的SDK，并通知Unity3D登出结果；
      //参数：String platform：平台信息；
      //无返回值；

     public void LoginOut(String platform) // 登出
     {
    	 Log.d(TAG, "LoginOut_platform="+platform);
    	 // Routing uses loginType, not the platform argument, which is only logged. Unicorn logout
    	 // and the Unity notification always run.
    	 switch(loginType)
    	 {
    	 case 0:
    		 qq.qqLogout();
    		 break;
    	 case 1:
    		    
    		 break;
    	 case 2:
    		 break;
    	 default:
    		 Log.d(TAG, "no platform login");
    		 break;
    	 }
    	 Unicorn.logout();
    	 android_call_u3d_logoutResult();
     }
     
     //参数：String platform：平台信息；
     //无返回值；

     public void switcAccount(String platform) // 切换账号
     {
    	 Log.d(TAG, "SwitcAccount_platform="+platform);
    	 
     }

     /* 支付：pay
      * 入参：@param int：PAY_TYPE，支付类型：0——微信，1——支付宝，2——IAP，3——接入渠道sdk支付
      */
     public void pay(int type, int purchaseID, String name, String desc, int price, String order) 
     {
    	 Log.d(TAG, "pay order="+order);
		
    	 
    	 // Only WeChat and Alipay reach an SDK, each given the order string as it came in. Type 3
    	 // only logs and falls through to default, and the Apple case does nothing.
    	 switch(type){
    	 case PAY_TYPE_WECHAT:
			wxPlugin.wxpay(order);
			break;
    	 case PAY_TYPE_ALIPAY:
			aliPay.payV2(order);
			break;
    	 case PAY_TYPE_APPLE:
    		break;
    	 case PAY_TYPE_OTHER:
    		 Log.d(TAG, "接入渠道SDK支付");
    	 default:
    		 break;
    	 }
     }

     public void u3d_call_android_QuitGame(String playerID) 
     {	
 
     }
     
     
     public void copyTextToClipboard(final String text){  
    	 	// Posted to the UI thread, as toast is, because calls from Unity arrive on another
    	 	// thread.
    	 	MainActivity.this.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					ClipboardManager clipboardManager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);  
					ClipData clipData = ClipData.newPlainText("playerId",text);  
					clipboardManager.setPrimaryClip(clipData);  
				}
			});
     }
     
     
     public void PhoneCall(String phone){
    	 Log.d(TAG, "phone is"+phone);
    	 // ACTION_CALL dials at once and needs the CALL_PHONE permission; if it is not already
    	 // granted, the call is skipped with no request and no feedback.
    	 Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+phone));
    	 if (ActivityCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
		   	 startActivity(intent);
		} 
     }
     public int getChannelID(String name)
     {
    	 Log.d(TAG, "getChannelID="+ChannelConfig.getChannelID());
    	 return ChannelConfig.getChannelID();
    	 
     }

     
     /** 唤起客服
      * @param productName 项目名称标记 兼客服系统公司信息标记
      * @param PlayerId 游戏角色ID
      * @param PlayerName 游戏角色名称
      * @param VipLevel vip等级
      * @param Level 游戏角色等级
      * @param RankLevel 段位
      * @param Gold 金币数
      * @param Diamond 钻石数
      */
     public void u3d_call_android_openServiceActivity(String productName
    		 ,String PlayerId
 			 ,String PlayerName
 			 ,String VipLevel
 			 ,String Level
 			 ,String RankLevel
 			 ,String Gold
 			 ,String Diamond
 			) throws JSONException {
         // 开启服务
    	 YSFUserInfo userInfo = new YSFUserInfo();
         // User info is set before the availability check, so it is registered even when the
         // service window cannot be opened.
         userInfo.userId = PlayerId;
         userInfo.data = userInfoData(PlayerId,PlayerName,VipLevel,Level,RankLevel,Gold,Diamond).toString();
         Unicorn.setUserInfo(userInfo);
         if(Unicorn.isServiceAvailable()){
        	 log("u3d_call_android_openServiceActivity");
 	        ConsultSource source = new ConsultSource(null, null, null);
         // The window title is "客服帮助-" followed by productName.
         Unicorn.openServiceActivity(context, "客服帮助-"+productName, source);
         }else{
         log("Unicorn.isServiceAvailable()=false");}
     }
    

     private JSONArray userInfoData(String PlayerId
		 ,String PlayerName
		 ,String VipLevel
		 ,String Level
		 ,String RankLevel
		 ,String Gold
		 ,String Diamond) throws JSONException{
	      // The channel label shown to support staff comes from the "des" field of the current
	      // channel's config entry.
	      String Channel = Tools.getJsonData(channelConfigs, ChannelConfig.getChannelID(), "des");
    	  JSONArray array = new JSONArray(); 
    	  // Items given index -1 get no index field; the game fields below use index 0 and carry a
    	  // display label.
    	  array.put(userInfoDataItem("real_name", PlayerName, false, -1, null, null));
	      array.put(userInfoDataItem("mobile_phone", "0000", true, -1, null, null));
	      array.put(userInfoDataItem("email", "0000", true, -1, null, null));
	      array.put(userInfoDataItem("PlayerId",PlayerId, false, 0, "角色ID", null));
	      array.put(userInfoDataItem("Level",Level, false, 0, "角色等级", null));
	      array.put(userInfoDataItem("VipLevel",VipLevel, false, 0, "VIP等级", null));
	      array.put(userInfoDataItem("RankLevel",RankLevel, false, 0, "段位", null));
	      array.put(userInfoDataItem("Gold",Gold, false, 0, "金币数", null));
	      array.put(userInfoDataItem("Diamond",Diamond, false, 0, "钻石数", null));
	      array.put(userInfoDataItem("Channel",Channel, false, 0, "渠道", null));
    	  return array;
      }

     /**
      * Optional fields are added only when set: hidden only when true, index only when
      * non-negative, label and href only when non-empty. For example ("Level", "10", false, 0,
      * "角色等级", null) gives {"key":"Level","value":"10","index":0,"label":"角色等级"}.
      */
     private JSONObject userInfoDataItem(String key, Object value, boolean hidden, int index, String label, String href) throws JSONException {
         JSONObject item = new JSONObject();
         item.put("key", key);
         item.put("value", value);
         if (hidden) {
             item.put("hidden", true);
         }
         if (index >= 0) {
             item.put("index", index);
         }
         if (!TextUtils.isEmpty(label)) {
             item.put("label", label);
         }

         if (!TextUtils.isEmpty(href)) {
             item.put("href", href);

         }
         return item;
     }

      /**
       * 客服未读消息监测
       * @param add  true  注册监听
       *             false 注销监听
       */
     public void u3d_call_addUnreadCountChangeListener(boolean add){
    	 log("qiyu sdk u3d_call_addUnreadCountChangeListener="+add);
        // 注册未读消息数量观察者
    	 Unicorn.addUnreadCountChangeListener(unreadCountListener, add);
     }
     // One listener for both calls, so that removing takes off the one that was added.
     private final UnreadCountChangeListener unreadCountListener = new UnreadCountChangeListener() {
             @Override
             public void onUnreadCountChange(int count) {
                 // 未读数变化时回调到这里
            	 log("qiyu sdk unread count="+count);
            	 // Runs whenever the SDK reports a new unread total, and forwards it to Unity.
            	 android_call_u3d_unreadMsg(count);
             }
        	 };

    //Android调用Unity方法，通知客服有新消息提问。
    
    public void android_call_u3d_unreadMsg(int unreadNum){
    	 Log.d(TAG, "android_call_u3d_unreadMsg");
    	 // UnitySendMessage takes only a string, so the count is sent as text; 3 becomes "3".
    	 UnityPlayer.UnitySendMessage("AndroidPlugins","android_call_u3d_unreadMsg",unreadNum+"");
    }
    


     public void setPush(boolean isOn){///推送消息的接口
    	 if(isOn){
    		 // Turning push on repeats the init used at startup, with the MiPush ID and key read
    		 // from the channel config.
    		 miPush.init(MainActivity.context);
    	 }else{
    		 miPush.unregisterPush(MainActivity.context);
    	 }
     }
     
    private void init3RDSDK()
     {
     }
   
     
     public void getABI()
     {
       
             String CPU_ABI = Build.CPU_ABI;
             String CPU_ABI2 = Build.CPU_ABI2;
             Log.d(TAG, "CPU ABI is:" + CPU_ABI);
             Log.d(TAG, "CPU ABI2 is:" + CPU_ABI2);
      }

public void android_call_u3d_loginResult(String open_id)
{
			
			// Unity receives the platform and open ID joined by '|'; platform "p" and open ID
			// "abc" give "p|abc". platform is empty until setPlatform has run.
			String result = platform+"|"+open_id;
			Log.d(TAG, "android_call_u3d_loginResult:"+result);
			UnityPlayer.UnitySendMessage("AndroidPlugins","android_call_u3d_all_loginResult",result);
}

public void android_call_u3d_logoutResult(){
	Log.d(TAG, "android_call_u3d_logoutResult");
	// Sent with an empty payload; the message name alone signals the event.
	UnityPlayer.UnitySendMessage("AndroidPlugins","android_call_u3d_logoutResult","");
}

public void android_call_u3d_switchAccountResult(){
	Log.d(TAG, "android_call_u3d_switchAccountResult");
	UnityPlayer.UnitySendMessage("AndroidPlugins","android_call_u3d_switchAccountResult","");
}


public void u3d_call_android_reportRoleInfo(String playerID,
           String level, 
           String name) 
{

}

@Override
public void onResume() {
	   
	super.onResume();
}

@Override
public void onPause() {
		
		super.onPause();
}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Routes the result to the SDK that started the login, chosen by loginType; a WeChat login
		// or no login leaves the result unhandled here.
		switch(loginType)
		{
    	 case 0:
    		 Tencent.onActivityResultData(requestCode, resultCode, data, qq);
    		 break;
    	 case 1:
    		    
    		 break;
    	 case 2:
    		 // SSO 授权回调
    	        // 重要：发起 SSO 登陆的 Activity 必须重写 onActivityResults
    	        if (mSsoHandler != null) {
    	            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
    	        }
    		 break;
    	 default:
    		 break;
    	 }
}

}
