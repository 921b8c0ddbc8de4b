/*
 * Checks the built-in printer screen under Robolectric, where PrinterManager logs each printed
 * line under its own tag. Each test stores a form with Services set to 2, opens Printingi9100 and
 * waits for its print thread's handler, presses buttons by their text, then drains that handler's
 * looper so queued print jobs finish before the log is read. Counters live in Token1, Token2 and
 * onwards, and ResetDate with LastTokenDate decides whether opening zeroes them.
 */
package in.lannedor.raman.POSi9100;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Printingi9100Test {

	private final PreferenceHelper prefs = new PreferenceHelper(RuntimeEnvironment.getApplication());
	/**
	 * Uses the same dd/MM/yyyy pattern as the stored dates, so storing it marks the counters as
	 * reset today.
	 */
	private final String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());

	@Before
	public void storeForm() {
		prefs.setKey("Name", "Temple Fest");
		prefs.setKey("Place", "Kochi");
		prefs.setKey("Phone", "9847000001");
		prefs.setKey("Label", "A");
		// A stored 2 yields three service buttons, Service 1 to Service 3, as the first test
		// asserts.
		prefs.setKey("Services", "2");
	}

	private void storeToday() {
		prefs.setKey("ResetDate", today);
		prefs.setKey("LastTokenDate", today);
	}

	private Printingi9100 open() throws InterruptedException {
		Printingi9100 activity = Robolectric.buildActivity(Printingi9100.class).setup().get();
		// the print thread creates its handler once it runs
		while (activity.mPrintHandler == null) {
			Thread.sleep(10);
		}
		return activity;
	}

	private LinearLayout layout(Printingi9100 activity) {
		return activity.findViewById(R.id.myDynamicLayout);
	}

	/**
	 * Clicks the first child whose text matches exactly and stops; every child is cast to Button,
	 * so the layout must hold only buttons.
	 */
	private void press(LinearLayout layout, String text) {
		for (int i = 0; i < layout.getChildCount(); i++) {
			Button button = (Button) layout.getChildAt(i);
			if (button.getText().toString().equals(text)) {
				button.performClick();
				return;
			}
		}
		throw new AssertionError("no button " + text);
	}

	/** The lines printed through the printer stand-in, once the print thread has done its work. */
	private List<String> printed(Printingi9100 activity) {
		// Running the print looper's queued tasks here makes every pressed print finish, so the
		// log holds all lines in print order.
		shadowOf(activity.mPrintHandler.getLooper()).idle();
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PrinterManager")) {
			// trim drops padding around each line, so lines compare equal to plain strings such as
			// "A-1".
			lines.add(item.msg.trim());
		}
		return lines;
	}

	@Test
	public void openingBuildsTheButtonsAndResetsADayOldCounter() throws Exception {
		// Dates from an earlier day make opening zero every counter, from Token2 through Token18,
		// and show the auto reset toast.
		prefs.setKey("ResetDate", "01/01/2020");
		prefs.setKey("LastTokenDate", "01/01/2020");
		prefs.setKey("Token2", "7");
		prefs.setKey("Token18", "5");

		Printingi9100 activity = open();
		LinearLayout layout = layout(activity);

		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < layout.getChildCount(); i++) {
			texts.add(((Button) layout.getChildAt(i)).getText().toString());
		}
		assertEquals(List.of("Service 1", "Service 2", "Service 3", "REPORT", "RESET", "EXIT"), texts);
		assertEquals("0", prefs.getKey("Token2"));
		assertEquals("0", prefs.getKey("Token18"));
		assertEquals("Auto Token Reset", ShadowToast.getTextOfLatestToast());

		// The back press is ignored and the activity stays open.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
	}

	@Test
	public void serviceButtonPrintsNumberedTickets() throws Exception {
		storeToday();
		// A counter at 1000 starts over: the next Service 3 ticket prints A-1 and stores 1, not
		// A-1001.
		prefs.setKey("Token3", "1000");
		Printingi9100 activity = open();
		LinearLayout layout = layout(activity);

		long start = System.nanoTime();
		press(layout, "Service 1");
		press(layout, "Service 1");
		press(layout, "Service 3");
		// the tickets print on the print thread, so the screen is not held up while they print
		assertTrue(System.nanoTime() - start < 2_000_000_000L);

		List<String> lines = printed(activity);
		// A ticket opens with name, place, phone, service name and label-number, then the closing
		// line and a line starting with today's date.
		assertEquals(List.of("Temple Fest", "Kochi", "9847000001", "Service 1", "A-1", "Hava a Good Day"),
				lines.subList(0, 6));
		assertTrue(lines.get(6).startsWith(today));
		// Token1 starts at 0, so its two tickets are A-1 and A-2, and the stored Label gives the A
		// prefix.
		assertEquals(List.of("A-1", "A-2", "A-1"),
				lines.stream().filter(line -> line.startsWith("A-")).collect(Collectors.toList()));
		assertTrue(lines.contains("Service 3"));
		assertEquals("2", prefs.getKey("Token1"));
		assertEquals("1", prefs.getKey("Token3"));
	}

	@Test
	public void reportPrintsEachServiceCount() throws Exception {
		storeToday();
		prefs.setKey("Token1", "4");
		prefs.setKey("Token2", "0");
		prefs.setKey("Token3", "9");
		Printingi9100 activity = open();

		press(layout(activity), "REPORT");

		List<String> lines = printed(activity);
		assertEquals("TOKEN REPORT", lines.get(0));
		assertTrue(lines.get(1).startsWith(today));
		// Rows of the report sit at indexes 3 and 5 onwards; indexes 2 and 4 are not checked.
		assertEquals(List.of("S.NO  SERVICE NAME  TOKEN", "1)   Service 1   4", "2)   Service 2   0",
				"3)   Service 3   9"), List.of(lines.get(3), lines.get(5), lines.get(6), lines.get(7)));
	}

	@Test
	public void resetZeroesTheCounters() throws Exception {
		storeToday();
		prefs.setKey("Token1", "4");
		prefs.setKey("Token3", "9");

		press(layout(open()), "RESET");

		assertEquals("0", prefs.getKey("Token1"));
		assertEquals("0", prefs.getKey("Token3"));
		assertEquals("Token Reset", ShadowToast.getTextOfLatestToast());
	}
}
