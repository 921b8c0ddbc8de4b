/*
 * Drives the Bluetooth printing screen and its device list under Robolectric, with paired devices
 * faked through shadows. Each test starts from stored form values and a cleared shared socket in
 * BTDeviceList, then opens PrintingBluetooth or taps a device in BTDeviceList, and checks the
 * screen, the socket, the toasts or the stored Token counter. Printing to a socket needs a tap
 * first, so that a connected socket exists before the print button reads it.
 */
package in.lannedor.raman.POSi9100;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;
import android.os.ParcelUuid;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrintingBluetoothTest {

	/**
	 * The standard Serial Port Profile service UUID; every fake device advertises it, and the
	 * socket for it is the one a connect attempt uses.
	 */
	private static final UUID SERIAL = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");

	private final PreferenceHelper prefs = new PreferenceHelper(RuntimeEnvironment.getApplication());
	private BluetoothDevice printer;
	private BluetoothDevice other;

	@Before
	public void storeForm() {
		prefs.setKey("Name", "Temple Fest");
		prefs.setKey("Place", "Kochi");
		prefs.setKey("Services", "1");
		printer = pairedDevice("00:11:22:33:44:55", "Printer");
		other = pairedDevice("66:77:88:99:AA:BB", "Headset");
		// mbtSocket is static, so without this reset a socket connected in one test would carry
		// into the next.
		BTDeviceList.mbtSocket = null;
	}

	private BluetoothDevice pairedDevice(String address, String name) {
		BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
		shadowOf(device).setName(name);
		// Advertising the serial UUID lets a connection go ahead; the failure test clears a
		// device's UUIDs to make the attempt fail.
		shadowOf(device).setUuids(new ParcelUuid[] { new ParcelUuid(SERIAL) });
		return device;
	}

	private void pair(BluetoothDevice... devices) {
		// Replaces the bonded set with exactly these devices; no arguments leaves none, and Set.of
		// throws on a duplicate device.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Set.of(devices));
	}

	/** Taps a device in the list and waits until the connection attempt has closed the list. */
	private BTDeviceList tap(BluetoothDevice device) throws InterruptedException {
		BTDeviceList list = Robolectric.buildActivity(BTDeviceList.class).setup().get();
		ListView view = list.findViewById(R.id.list);
		// The position comes from BTDeviceList.list rather than the pairing order, since Set.of
		// gives no fixed iteration order.
		int position = BTDeviceList.list.indexOf(device);
		view.performItemClick(null, position, position);
		// Sleeps and drains the main looper in turn so work posted back to it runs; after 500
		// rounds, about 5 seconds, it gives up and the assertion below fails.
		for (int i = 0; i < 500 && !list.isFinishing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(list.isFinishing());
		return list;
	}

	private Button button(LinearLayout layout, int index) {
		return (Button) layout.getChildAt(index);
	}

	@Test
	public void openingOpensTheDeviceListAndBuildsTheForm() {
		prefs.setKey("ResetDate", "01/01/2020");
		prefs.setKey("Token", "7");

		PrintingBluetooth activity = Robolectric.buildActivity(PrintingBluetooth.class).setup().get();
		LinearLayout layout = activity.findViewById(R.id.myDynamicLayout);

		assertEquals(BTDeviceList.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Two EditTexts, the second prefilled with "CellNO: ", then four buttons; the button
		// helper looks buttons up by these indexes.
		assertEquals(6, layout.getChildCount());
		assertTrue(layout.getChildAt(0) instanceof EditText);
		assertEquals("CellNO: ", ((EditText) layout.getChildAt(1)).getText().toString());
		assertEquals("PRINT PRINT RESET EXIT", button(layout, 2).getText() + " " + button(layout, 3).getText()
				+ " " + button(layout, 4).getText() + " " + button(layout, 5).getText());
		// ResetDate lies in the past, so opening resets Token from 7 to 1.
		assertEquals("1", prefs.getKey("Token"));
	}

	@Test
	public void deviceListConnectsToTheTappedDevice() throws Exception {
		pair(other, printer);

		BTDeviceList list = tap(printer);

		assertEquals(2, ((ListView) list.findViewById(R.id.list)).getAdapter().getCount());
		// Only the tapped device has its service UUIDs fetched over SDP; the other paired device
		// is never queried.
		assertEquals(1, shadowOf(printer).getFetchUuidsWithSdpCount());
		assertEquals(0, shadowOf(other).getFetchUuidsWithSdpCount());
		assertTrue(BTDeviceList.getSocket().isConnected());
	}

	@Test
	public void failedConnectionIsShownAndDiscoveryRestarts() throws Exception {
		// Makes connecting the printer's serial socket throw IOException.
		shadowOf(printer.createRfcommSocketToServiceRecord(SERIAL)).setConnectException(new IOException("refused"));
		printer.createRfcommSocketToServiceRecord(SERIAL).close();

		pair(printer, other);

		tap(printer);

		// A failed connect shows this toast and starts discovery again.
		assertEquals("Cannot establish connection", ShadowToast.getTextOfLatestToast());
		assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());

		// a device whose service ids are not fetched yet fails the same way
		shadowOf(other).setUuids(null);
		tap(other);
		// One toast per failed tap, two in all.
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void noPairedDeviceShowsAnEmptyList() {
		pair();

		BTDeviceList list = Robolectric.buildActivity(BTDeviceList.class).setup().get();

		// With no bonded devices the list adapter holds no rows.
		assertEquals(0, ((ListView) list.findViewById(R.id.list)).getCount());
	}

	@Test
	public void printWithNoPrinterConnectedDoesNotCrash() {
		LinearLayout layout = Robolectric.buildActivity(PrintingBluetooth.class).setup().get()
				.findViewById(R.id.myDynamicLayout);

		// No device was tapped, so the shared socket is still null; the test passes as long as the
		// click throws nothing.
		button(layout, 2).performClick();
	}

	@Test
	public void printWritesTheTicketToTheSocket() throws Exception {
		// ResetDate is today, so opening leaves the stored Token of 1 as it is.
		prefs.setKey("ResetDate", new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
		prefs.setKey("Token", "1");
		pair(printer);
		tap(printer);
		LinearLayout layout = Robolectric.buildActivity(PrintingBluetooth.class).setup().get()
				.findViewById(R.id.myDynamicLayout);
		((EditText) layout.getChildAt(0)).setText("KL-07 AB 1234");
		((EditText) layout.getChildAt(1)).setText("CellNO: 9847000002");

		button(layout, 2).performClick();

		// The shadow socket collects everything written to its output stream, and all of it is
		// read here in one read.
		InputStream sink = shadowOf(BTDeviceList.getSocket()).getOutputStreamSink();
		byte[] bytes = new byte[sink.available()];
		sink.read(bytes);
		String ticket = new String(bytes);
		for (String part : new String[] { "Temple Fest", "Kochi", "KL-07 AB 1234", "CellNO: 9847000002",
				"TOKEN NO:1", "Hava a Nice Day" }) {
			assertTrue(part, ticket.contains(part));
		}
		// Printing uses ticket 1 and stores 2 as the next number; RESET at index 4 sets it back to
		// 1.
		assertEquals("2", prefs.getKey("Token"));

		button(layout, 4).performClick();
		assertEquals("1", prefs.getKey("Token"));
	}
}
