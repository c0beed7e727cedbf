/*
 * Gives typed access to the lastSyncTime long in the private "AppPreferences" file. Reads go
 * through lastSyncTime(), which returns -1 when the key is absent. Writes go through
 * edit().lastSyncTime().put(...) and persist only once the caller calls apply. The reader and the
 * editor must use the same key string.
 */
package pl.torrotec.videocado.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.LongPrefEditorField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;

public final class SyncPreferencesHelper
		extends SharedPreferencesHelper {

	public SyncPreferencesHelper(Context context) {
		super(context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE));
	}

	public SyncPreferencesEditor edit() {
		return new SyncPreferencesEditor(getSharedPreferences());
	}

	public LongPrefField lastSyncTime() {
		return longField("lastSyncTime", -1L);
	}

	public final static class SyncPreferencesEditor
			extends EditorHelper<SyncPreferencesEditor> {

		SyncPreferencesEditor(SharedPreferences sharedPreferences) {
			super(sharedPreferences);
		}

		public LongPrefEditorField<SyncPreferencesEditor> lastSyncTime() {
			return longField("lastSyncTime");
		}

	}

}
