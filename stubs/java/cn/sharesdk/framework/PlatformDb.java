package cn.sharesdk.framework;

/** Stand-in for ShareSDK's store of the account a platform signed in with. */
public class PlatformDb {
	String userId, userName, userGender, userIcon;

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserGender() {
		return userGender;
	}

	public String getUserIcon() {
		return userIcon;
	}
}
