package io.rong.imlib;

/**
 * Stand-in for RongCloud's IM client (the chat service can't be had here): only the connect
 * callback that the app implements.
 */
public class RongIMClient {

	public static abstract class ConnectCallback {
		public enum ErrorCode {
			TOKEN_INCORRECT
		}

		public abstract void onSuccess(String userid);

		public abstract void onError(ErrorCode errorCode);
	}
}
