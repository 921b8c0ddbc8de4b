/*
 * Runs one launcher activity of the app under Robolectric and prints the text of its views to
 * standard output, then the latest toast. start finds the launcher entries for this package,
 * builds the one whose class name matches through its full setup, and hands its decor view to
 * print, which walks the view tree depth first.
 */
package in.lannedor.raman.POSi9100;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs the app on Robolectric, its host here, and prints what its screen shows.
 * {@code mvn -q test -Dtest=Launch} starts the launcher entry, Register;
 * {@code -Dlaunch=PrintingBluetooth} picks the second launcher entry instead.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		// Sends Android log output to standard output, so log lines appear among the printed
		// screen.
		ShadowLog.stream = System.out;
		Application app = RuntimeEnvironment.getApplication();
		ContentResolver resolver = app.getContentResolver();
		// Sets an ID only when none exists, so an ID already stored is left as it is.
		if (Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID) == null) {
			// the emulated phone's own ID, which is not the registered one
			Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		}
		// The leading dot makes the match a whole simple class name: with launch=Register, a name
		// ending in .Register matches, but one ending in .PreRegister would not.
		String entry = "." + System.getProperty("launch", "Register");
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		for (ResolveInfo info : app.getPackageManager().queryIntentActivities(main, 0)) {
			String name = info.activityInfo.name;
			// Every launcher entry that matches is built, and each prints its own screen.
			if (name.endsWith(entry)) {
				Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
						new Intent(main).setClassName(app, name)).setup().get();
				// isFinishing marks an activity that closed itself during setup, as Register does
				// when the device ID does not match.
				System.out.println("Screen of " + name + (activity.isFinishing() ? " (closed)" : "") + ":");
				print(activity.getWindow().getDecorView());
			}
		}
		System.out.println("Latest toast: " + ShadowToast.getTextOfLatestToast());
	}

	private void print(View view) {
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			System.out.println("  " + view.getClass().getSimpleName() + ": " + text.getText()
					+ (text.getText().length() == 0 && text.getHint() != null ? "[" + text.getHint() + "]" : ""));
		} else if (view instanceof Spinner) {
			System.out.println("  Spinner: " + ((Spinner) view).getSelectedItem());
		}
		// Checked apart from the cases above, so a view that is printed and is also a container
		// still has its children walked.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
