// Stand-in for Google Play services' GooglePlayServicesUtil, which no registry here serves:
// it reports the services as available, so the app's ad code runs against the ad stand-ins.
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {

	public static int isGooglePlayServicesAvailable(Context context) {
		// Always SUCCESS here, unlike the library's real check.
		return ConnectionResult.SUCCESS;
	}
}
