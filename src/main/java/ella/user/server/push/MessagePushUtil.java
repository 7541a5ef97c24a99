/*
 * Enum with four constants, the iOS and Android app keys and master secrets, each holding a string
 * that getType returns.
 */
package ella.user.server.push;

public enum MessagePushUtil {
	IOS_APPKEY("YOUR_IOS_APPKEY"),
	ANDROID_APPKEY("YOUR_ANDROID_APPKEY"),
	IOS_APPMASTERSECRET("YOUR_IOS_APPMASTERSECRET"),
	ANDROID_APPMASTERSECRET("YOUR_ANDROID_APPMASTERSECRET");
	private String type;

	private MessagePushUtil(String type){
		this.type = type;
	}

	public String getType(){
		return type;
	}



}
