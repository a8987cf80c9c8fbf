/*
 * Application that creates one location client at startup and registers a listener that writes the
 * reported city into mLocationResult. The listener does nothing when the location, its city or the
 * target TextView is null, so pages set mLocationResult themselves.
 */
package com.vallavia.bugentuan.application;

import android.app.Application;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * 应用入口：持有百度定位客户端，定位结果（城市）写入页面交给它的 mLocationResult
 */
public class LocationApplication extends Application {
	public LocationClient mLocationClient;
	public TextView mLocationResult;

	@Override
	public void onCreate() {
		super.onCreate();
		mLocationClient = new LocationClient(this);
		mLocationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				if (location != null && location.getCity() != null && mLocationResult != null)
					mLocationResult.setText(location.getCity());
			}
		});
	}
}
