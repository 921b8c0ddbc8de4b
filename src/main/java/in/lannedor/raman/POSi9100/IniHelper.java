/*
 * Reads a named setting by passing the Context and key to Printingi9100.getProperty; initialize
 * does nothing, so callers may skip it.
 */
package in.lannedor.raman.POSi9100;

import android.content.Context;

/**
 * The service names, stored under seller1..seller18 in assets/user.ini.
 */
public class IniHelper {

	/** user.ini is read from the assets on each read, so there is nothing to prepare. */
	public void initialize(Context c) {
	}

	public String read(Context c, String key) {
		return Printingi9100.getProperty(c, key);
	}
}
