package android.net.sip;

import android.content.Context;
import android.content.pm.PackageManager;

/** Test host only: the platform's SIP entry, missing from Robolectric's android-all; asked by AndPermission's phone check. */
public class SipManager {

	public static boolean isApiSupported(Context context) {
		// The answer comes from the package manager's feature list, so a test can switch it
		// through the shadow package manager.
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SIP);
	}
}
