package in.lannedor.raman.POSi9100;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;

public class BTDeviceList extends Activity {

	private ListView lstvw;
	private ArrayAdapter aAdapter;
	public static ArrayList<BluetoothDevice> list;
	Set<BluetoothDevice> btPairedDevices;
	private BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	public static BluetoothSocket mbtSocket;
	private Runnable socketErrorRunnable;

// constructs a list of paired bluetooth devices and displays on list view

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.btdevicelist);

		btPairedDevices = mBluetoothAdapter.getBondedDevices();
		list=new ArrayList();
		lstvw = findViewById(R.id.list);
		if (btPairedDevices.size() > 0) {

			/* Loop through paired devices */
			for (BluetoothDevice btDevice : btPairedDevices) {

				/* Get Device info */
				btDevice.getName();
				btDevice.getAddress();

				list.add(btDevice);

			}

			aAdapter = new ArrayAdapter(getApplicationContext(),
					android.R.layout.simple_list_item_1, list);
			lstvw.setAdapter(aAdapter);
		}
		// On click on any device name it will try to connect to it.
		lstvw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									final int position, long id) {
				final BluetoothDevice mBluetoothDevice = list
						.get(position);

				if (mBluetoothAdapter == null) {
					return;
				}

				// Cancel discovery before connecting
				if (mBluetoothAdapter.isDiscovering()) {
					mBluetoothAdapter.cancelDiscovery();
				}

				// Create a new thread and attempt to connect to address
				Thread connectThread = new Thread(new Runnable() {
					@Override
					public void run() {
						try {

							/* Get the DeviceUUIDs associated with device */
							BluetoothDevice mBluetoothDevice = (BluetoothDevice) parent
									.getItemAtPosition(position);
							mBluetoothDevice.fetchUuidsWithSdp();
							if (mBluetoothDevice.getUuids() == null || mBluetoothDevice.getUuids().length == 0) {
								throw new IOException("Service ids of the device are not fetched yet");
							}
							UUID unique_uuid=mBluetoothDevice.getUuids()[0].getUuid();

							mbtSocket = mBluetoothDevice.createRfcommSocketToServiceRecord(unique_uuid);
							mbtSocket.connect();
						} catch (IOException ioeSocketConnect) {
// If the socket connection fails show a toast and restart discovery

							BTDeviceList.this.runOnUiThread(socketErrorRunnable);
						}

						finally {
							BTDeviceList.this.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									BTDeviceList.this.finish();
// close the device list once the connection attempt is over
								}
							});
						}
					}
				});
				connectThread.start();
			}
		});

		socketErrorRunnable = new Runnable() {
			@Override
			public void run() {
				Toast.makeText(
						getApplicationContext(),
						"Cannot establish connection", Toast.LENGTH_SHORT)
						.show();
				mBluetoothAdapter.startDiscovery();
			}
		};
	}


	public static BluetoothSocket getSocket() {
		return mbtSocket;

	}
}
