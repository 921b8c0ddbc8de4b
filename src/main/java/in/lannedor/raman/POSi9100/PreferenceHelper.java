/*
 * Keeps every setting as a string in the private SharedPreferences file token_info, so callers
 * parse numbers themselves.
 */
package in.lannedor.raman.POSi9100;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings: the form's values, the service count, the counters and the reset
 * dates, all kept as strings.
 */
public class PreferenceHelper {

	private SharedPreferences token_info;

	public PreferenceHelper(Context context) {
		token_info = context.getSharedPreferences("token_info", Context.MODE_PRIVATE);
	}

	/**
	 * A key never set reads "0", so that "Services" and the counters parse on a fresh install.
	 */
	public String getKey(String key) {
		return token_info.getString(key, "0");
	}

	/** Stores the value at once. */
	public void setKey(String key, String value) {
		// commit finishes the write before setKey returns, so a later read on any helper sees the
		// new value.
		token_info.edit().putString(key, value).commit();
	}
}
