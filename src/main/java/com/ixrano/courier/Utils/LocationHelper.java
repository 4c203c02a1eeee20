/*
 * Wraps one Baidu LocationClient: the constructor creates it with a lazily built default option,
 * listeners and new options pass straight to it, and startLocation and stopLocation switch it on
 * and off. Creation, start, stop and isLocating synchronize on one private lock; registerListener,
 * setLocationOption and unregisterListener do not.
 */
package com.ixrano.courier.Utils;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;

/**
 * Owns one LocationClient. After stopLocation the client is released, and startLocation,
 * registerListener and setLocationOption on this instance do nothing.
 */
public class LocationHelper {

	/**
	 * Non-null from construction until stopLocation releases it; every method checks for null, so
	 * calls after that do nothing.
	 */
	private LocationClient locationClient = null;

	private LocationClientOption defaultOption;

	private LocationClientOption currentOption;

	private Object lock = new Object();

	public LocationHelper(Context context) {
        synchronized (lock) {
            if (this.locationClient == null) {
                this.locationClient = new LocationClient(context);
                this.locationClient.setLocOption(this.getDefaultOption());
            }
        }
	}

	/**
	 * Built once and cached in defaultOption, the same object getDefaultLocationOption returns;
	 * the scan span is reset to 12000 on every call, overwriting changes made on the returned
	 * object. The later setLocationNotify(true) overrides the earlier false.
	 */
	public LocationClientOption getDefaultOption() {
		if(defaultOption == null){
			defaultOption = new LocationClientOption();
			defaultOption.setLocationMode(LocationMode.Hight_Accuracy);
			defaultOption.setCoorType("bd09ll");
			defaultOption.setIsNeedAddress(true);
			defaultOption.setIsNeedLocationDescribe(true);
			defaultOption.setNeedDeviceDirect(false);
			defaultOption.setLocationNotify(false);
			defaultOption.setIgnoreKillProcess(true);
			defaultOption.setIsNeedLocationDescribe(true);
			defaultOption.setIsNeedLocationPoiList(true);
			defaultOption.SetIgnoreCacheException(true);
			defaultOption.setLocationNotify(true);
			defaultOption.disableCache(true);
		}
		defaultOption.setScanSpan(12000);
		return this.defaultOption;
	}

	public boolean registerListener(BDLocationListener listener) {
		boolean ok = false;
		if (listener != null && this.locationClient != null) {
			this.locationClient.registerLocationListener(listener);
			ok = true;
		}
		return ok;
	}

	/**
	 * A running client is stopped and left stopped, so startLocation must be called for the new
	 * option to apply; a null option or released client returns false and changes nothing.
	 */
	public boolean setLocationOption(final LocationClientOption option) {
		boolean ok = false;
		if (option != null && this.locationClient != null) {
			if (this.locationClient.isStarted()) {
				this.locationClient.stop();
			}
			this.currentOption = option;
			this.locationClient.setLocOption(option);
			ok = true;
		}
		return ok;
	}

	public LocationClientOption getDefaultLocationOption() {
		if(defaultOption == null){
			defaultOption = new LocationClientOption();
			defaultOption.setLocationMode(LocationMode.Hight_Accuracy);
			defaultOption.setCoorType("bd09ll");
			defaultOption.setIsNeedAddress(true);
			defaultOption.setIsNeedLocationDescribe(true);
			defaultOption.setNeedDeviceDirect(false);
			defaultOption.setLocationNotify(false);
			defaultOption.setIgnoreKillProcess(true);
			defaultOption.setIsNeedLocationDescribe(true);
			defaultOption.setIsNeedLocationPoiList(true);
			defaultOption.SetIgnoreCacheException(true);
			defaultOption.setLocationNotify(true);
			defaultOption.disableCache(true);
		}
		defaultOption.setScanSpan(12000);
		return this.defaultOption;
	}

	public void unregisterListener(BDLocationListener listener) {
		if (listener != null) {
			if (this.locationClient != null) {
				this.locationClient.unRegisterLocationListener(listener);
			}
		}
	}

	/**
	 * Does nothing if the client is already running or released; requestLocation asks for a fix
	 * right after starting.
	 */
	public void startLocation() {
		synchronized (lock) {
			if (this.locationClient != null && !this.locationClient.isStarted()) {
				this.locationClient.start();
				this.locationClient.requestLocation();
			}
		}
	}

	/**
	 * Only a started client is stopped and dropped; a never-started client stays and can still be
	 * started.
	 */
	public void stopLocation() {
		synchronized (lock) {
			if (this.locationClient != null && this.locationClient.isStarted()) {
				this.locationClient.stop();
				this.locationClient = null;
			}
		}
	}

	public boolean isLocating() {
		synchronized (lock){
			if(this.locationClient != null) {
				return this.locationClient.isStarted();
			}
		}
		return false;
	}
}
