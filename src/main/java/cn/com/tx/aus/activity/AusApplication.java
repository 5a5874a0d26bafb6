package cn.com.tx.aus.activity;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import cn.com.tx.aus.F;

import java.io.File;

/**
 * The application: holds the last known position and sets up the local picture dir.
 */
public class AusApplication extends Application implements LocationListener {
	private static AusApplication instance;
	public double mLongitude;
	public double mLatitude;

	public static AusApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		File dir = getExternalFilesDir(null);
		File pic = new File(dir != null ? dir : getFilesDir(), "pic");
		pic.mkdirs();
		F.USER_PIC_LOCAL = pic.getAbsolutePath();
		LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		for (String provider : new String[] { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER }) {
			try {
				Location last = lm.getLastKnownLocation(provider);
				if (last != null)
					onLocationChanged(last);
				lm.requestLocationUpdates(provider, 60000, 100, this, Looper.getMainLooper());
			} catch (SecurityException | IllegalArgumentException e) {
				// no permission or no such provider: the position stays as it is
			}
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		mLongitude = location.getLongitude();
		mLatitude = location.getLatitude();
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
