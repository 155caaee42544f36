/*
 * Holds the static channel ID that selects this build's entry in the channel configuration.
 */
package com.tencent.tmgp.cs3.lg3;

/*渠道配置类
 */

public class ChannelConfig {
	
	public static int channelID=1;
	public static int getChannelID(){
		return channelID;
	}
}
