/*
 * Lets the app open a registration screen only when a device-ID check passes, then lets the user
 * edit shop details kept through PreferenceHelper. onCreate fills the text fields and spinner from
 * saved keys, or closes the activity on a mismatch. onClick clears the fields, saves them under
 * the keys onCreate reads, or opens the printing screen.
 */
package in.lannedor.raman.POSi9100;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

public class Register extends Activity{
	
	EditText name,place,phone,lable;
	Spinner service_count;
	
	public static String Token = null;
	public static String Name = null;
	public static String Place = null;
	public static String Phone = null;
	public static String Services = null;
	public static String Lable = null;
	

	public static SharedPreferences token_info;
	public static SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		
		// The screen is only usable on the device whose ID is stored in resources
		String IMEI = getIMEIDeviceId();
		String StoredIMEI = getString(R.string.IMEI); 
		// String.matches reads the device ID as a regular expression, so the whole stored value
		// must fit that pattern.
		if(StoredIMEI.matches(IMEI)){
		
		service_count = findViewById(R.id.spinner);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this, R.array.NO_Service, android.R.layout.simple_spinner_item);                
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        service_count.setAdapter(adapter);
		
		
		name = findViewById(R.id.editText1);
		place = findViewById(R.id.EditText01);
		phone = findViewById(R.id.EditText02);
		lable = findViewById(R.id.editText2); 
		
		PreferenceHelper prehelper = new PreferenceHelper(getApplicationContext());
		name.setText(prehelper.getKey("Name"));
		place.setText(prehelper.getKey("Place"));
		phone.setText(prehelper.getKey("Phone"));
		lable.setText(prehelper.getKey("Label"));
		// Services holds a spinner position saved by onClick as a decimal string, for example "2"
		// restores the third entry; a non-numeric value makes parseInt throw.
		service_count.setSelection(Integer.parseInt(prehelper.getKey("Services")));
		}
		else{
			Toast.makeText(getApplicationContext(), "DeviceID Not Match", Toast.LENGTH_LONG).show();
			finish();
		}
	}

    /**
     * Dispatches on the clicked view's ID; any other ID does nothing.
     */
    public void onClick(View v) {
		PreferenceHelper prehelper = new PreferenceHelper(getApplicationContext());
    	final int eventID = v.getId();
    	if(eventID == R.id.button1)
    	{
    		// Only the text fields are cleared; the spinner keeps its selection and stored values
    		// stay as they are until button2 saves.
    		name.setText("");
    		place.setText("");
    		phone.setText("");
    		lable.setText("");
    	} else if(eventID == R.id.button2)
    	{
  	
    		String service_btn = Integer.toString(service_count.getSelectedItemPosition());
    		prehelper.setKey("Name", name.getText().toString());
    		prehelper.setKey("Place", place.getText().toString());
    		prehelper.setKey("Phone", phone.getText().toString());
    		prehelper.setKey("Services", service_btn );
    		prehelper.setKey("Label", lable.getText().toString());
    		// ResetDate is written only while it still reads "0", so later saves keep the first
    		// value set.
    		if(prehelper.getKey("ResetDate").equals("0")){
    		prehelper.setKey("ResetDate", "13/11/2024");
    		}
    		
    	}
    	else if(eventID == R.id.button3)
    	{
    	
    		// Opens Printingi9100 on top of this screen, which stays in the back stack.
    		Intent Printer = new Intent(getApplicationContext() , Printingi9100.class);
    		startActivity(Printer);
    	}
	}

    /**
     * Chooses an identifier by API level. From 29 it uses ANDROID_ID. Below that it uses the IMEI
     * on 26 and up, or getDeviceId on older levels. It falls back to ANDROID_ID when the telephony
     * device ID is null. On 23 to 28 without READ_PHONE_STATE it returns an empty string.
     */
    public String getIMEIDeviceId() {
    	String deviceId = null;
    	if (Build.VERSION.SDK_INT >= 29){
    	 deviceId = android.provider.Settings.Secure.getString(getContentResolver(),
        android.provider.Settings.Secure.ANDROID_ID);
    	 Toast.makeText(getApplicationContext(), deviceId, Toast.LENGTH_LONG).show();
    	}
    	else{
        final TelephonyManager mTelephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
        }
        if (mTelephony == null) {
            // A missing telephony service ends here with an AssertionError instead of falling
            // back.
            throw new AssertionError();
        }
        if (mTelephony.getDeviceId() != null) {
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                 deviceId = mTelephony.getImei();
            } else {
                 deviceId = mTelephony.getDeviceId();
            }
        } else {
            deviceId = android.provider.Settings.Secure.getString(
                    getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);
        	}
    	}
    	Log.d("DeviceID", deviceId);
        return deviceId;
    }
}
