/*
 * Builds an AppOnDeviceModel holding the installed app's version name and a device identifier,
 * taken from the PackageManager and from the platform serial or ANDROID_ID. Nothing is cached:
 * each call to createAppOnDeviceModel or getInstallation queries the platform again and returns a
 * new instance.
 */
package com.mivatix.organizer.core.data;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.mivatix.organizer.TheApplication;
import com.mivatix.organizer.toolkit.TextTools;

/**
 * Dao responsible for accessing local device info
 */
public class LocalAppInstallationDaoImpl {

	public final TheApplication application;

	public LocalAppInstallationDaoImpl(final TheApplication application) {
		this.application = application;
	}

	public final AppOnDeviceModel createAppOnDeviceModel() {
		final Context context = application;
		final $AutoValue_AppOnDeviceModel.Builder builder = new $AutoValue_AppOnDeviceModel.Builder();

		builder.appVersion = "Unknown";
		builder.deviceName = "Unknown";
		String versionName = "ver-unknown";
		try {
			// Flag 0 asks for no extra package details; if the package is not found, the version
			// stays "ver-unknown".
			final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Keep the default version name
		}
		if (versionName == null) {
			throw new NullPointerException("Null appVersion");
		}
		builder.appVersion = versionName;

		// Falls back to ANDROID_ID when the serial is blank or reads "unknown" in any letter case,
		// and to the literal "unknown" if ANDROID_ID is blank as well.
		String serial = Build.SERIAL;
		if (TextTools.isBlank(serial) || serial.equalsIgnoreCase("unknown")) {
			serial = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			if (TextTools.isBlank(serial)) {
				serial = "unknown";
			}
		}
		if (serial == null) {
			throw new NullPointerException("Null deviceName");
		}
		builder.deviceName = serial;

		final String missing = builder.appVersion == null ? " appVersion" : "";
		if (!missing.isEmpty()) {
			throw new IllegalStateException("Missing required properties:".concat(missing));
		}
		return new AutoValue_AppOnDeviceModel(builder.appVersion, builder.deviceName);
	}


	public final AppOnDeviceModel getInstallation() {
		return createAppOnDeviceModel();
	}
}
