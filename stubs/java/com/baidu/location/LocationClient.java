package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Baidu location SDK's LocationClient. No device fix can be had here: start()
 * reports, on the main thread, the city that the system property "baidu.location.city" gives,
 * or a location without a city when it is not set. stop() drops a report not yet delivered.
 */
public class LocationClient {
	private BDLocationListener listener;
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		this.listener = listener;
	}

	public void start() {
		started = true;
		final BDLocation location = new BDLocation(System.getProperty("baidu.location.city"));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null && started)
					listener.onReceiveLocation(location);
			}
		});
	}

	public void stop() {
		started = false;
	}
}
