/*
 * Declares one stored long, lastSyncTime, which reads as -1 until it is written.
 */
package pl.torrotec.videocado.utils;

import org.androidannotations.annotations.sharedpreferences.DefaultLong;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref(value = SharedPref.Scope.UNIQUE)
public interface SyncPreferences {

	@DefaultLong (-1)
	long lastSyncTime();
}
