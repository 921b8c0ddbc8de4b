/*
 * Tests the Register screen under Robolectric: it compares the device's ANDROID_ID with the app's
 * IMEI string resource, shows the stored form values, and its buttons clear the fields, save them
 * through PreferenceHelper or open Printingi9100. Each test writes the ID to secure settings
 * before building the activity, because the check runs during setup, and reads results back
 * through the same preferences the screen writes.
 */
package in.lannedor.raman.POSi9100;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final PreferenceHelper prefs = new PreferenceHelper(context);

	private Register open(String deviceId) {
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
		return Robolectric.buildActivity(Register.class).setup().get();
	}

	private Register openRegistered() {
		// Uses the very string resource the screen compares against, so the ID check passes.
		return open(context.getString(R.string.IMEI));
	}

	private String text(Register register, int id) {
		return ((EditText) register.findViewById(id)).getText().toString();
	}

	/**
	 * Field ids map as name editText1, place EditText01, phone EditText02 and label editText2.
	 */
	private void type(Register register, String name, String place, String phone, String label) {
		((EditText) register.findViewById(R.id.editText1)).setText(name);
		((EditText) register.findViewById(R.id.EditText01)).setText(place);
		((EditText) register.findViewById(R.id.EditText02)).setText(phone);
		((EditText) register.findViewById(R.id.editText2)).setText(label);
	}

	@Test
	public void anotherDeviceIsTurnedAway() {
		Register register = open("0000000000000001");

		assertEquals("DeviceID Not Match", ShadowToast.getTextOfLatestToast());
		// A mismatched ID shows this toast and finishes the activity during setup.
		assertTrue(register.isFinishing());
	}

	@Test
	public void formShowsStoredValues() {
		prefs.setKey("Name", "Temple Fest");
		prefs.setKey("Place", "Kochi");
		prefs.setKey("Phone", "9847000001");
		prefs.setKey("Label", "A");
		prefs.setKey("Services", "4");

		Register register = openRegistered();

		assertEquals("Temple Fest", text(register, R.id.editText1));
		assertEquals("Kochi", text(register, R.id.EditText01));
		assertEquals("9847000001", text(register, R.id.EditText02));
		assertEquals("A", text(register, R.id.editText2));
		// Spinner position and stored count are the same number both ways: a stored 4 selects
		// position 4, and position 2 saves "2".
		assertEquals(4, ((Spinner) register.findViewById(R.id.spinner)).getSelectedItemPosition());
	}

	@Test
	public void clearEmptiesTheFields() {
		Register register = openRegistered();
		type(register, "Temple Fest", "Kochi", "9847000001", "A");

		// button1 is the clear button.
		register.findViewById(R.id.button1).performClick();

		assertEquals("", text(register, R.id.editText1) + text(register, R.id.EditText01)
				+ text(register, R.id.EditText02) + text(register, R.id.editText2));
	}

	@Test
	public void saveStoresTheForm() {
		Register register = openRegistered();
		type(register, "Temple Fest", "Kochi", "9847000001", "A");
		((Spinner) register.findViewById(R.id.spinner)).setSelection(2);

		// button2 saves the fields and the spinner choice.
		register.findViewById(R.id.button2).performClick();

		assertEquals("Temple Fest", prefs.getKey("Name"));
		assertEquals("Kochi", prefs.getKey("Place"));
		assertEquals("9847000001", prefs.getKey("Phone"));
		assertEquals("A", prefs.getKey("Label"));
		assertEquals("2", prefs.getKey("Services"));
		// a first save also stores the default reset date
		assertEquals("13/11/2024", prefs.getKey("ResetDate"));
	}

	@Test
	public void okOpensThePrinterScreen() {
		Register register = openRegistered();

		// button3 starts Printingi9100 rather than changing any stored value.
		register.findViewById(R.id.button3).performClick();

		assertEquals(Printingi9100.class.getName(),
				shadowOf(register).getNextStartedActivity().getComponent().getClassName());
	}
}
