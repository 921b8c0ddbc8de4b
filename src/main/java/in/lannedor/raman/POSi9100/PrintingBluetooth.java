/*
 * Issues numbered tokens on a Bluetooth receipt printer. onCreate resets the saved day counter
 * when the date changes, then connect opens BTDeviceList to pick a printer and Add_Btn builds the
 * input fields, one PRINT button per service, and RESET and EXIT buttons. Each PRINT press
 * advances that button's counter, and Print_Bt writes a ticket to the socket that BTDeviceList
 * stored in its static field. The socket and stream live in static fields shared by every instance
 * of this activity, and the "Services" preference must hold an integer before Add_Btn runs.
 */
package in.lannedor.raman.POSi9100;

import android.app.Activity;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PrintingBluetooth extends Activity {
    /**
     * One pattern serves both the day-change test in onCreate and the date printed on each ticket.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
    private static String today;
    private static String resetDate;
    private static String msg;
    private static BluetoothSocket btsocket;
    public static OutputStream btoutputstream;
    private static EditText CarNO;
    private static EditText CellNO;
    int[] token;
    byte FONT_TYPE;
    LinearLayout layout_2;
    private static String date;
    private static String time;
    private static Calendar cal;
    int backButtonCount=0;
    private PreferenceHelper prehelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prehelper = new PreferenceHelper(getApplicationContext());

        cal = Calendar.getInstance();
        today = sdf.format(new Date());
        resetDate = prehelper.getKey("ResetDate");
        // The comparison is on the formatted text, so a stored "04/03/2024" against today's
        // "05/03/2024" differs and "Token" restarts at "1"; later launches on the same day leave
        // it alone.
        if (!today.equals(resetDate)) {
            prehelper.setKey("ResetDate", today);
            prehelper.setKey("Token", "1");
        }
        setContentView(R.layout.printing);
        connect();
    }

    @Override
    public void onBackPressed() {
        // The task goes to the background instead of the activity finishing, so in-memory counters
        // for buttons 2 to 5 survive a back press.
        moveTaskToBack(true);
    }


    protected void connect(){
        // btsocket is assigned only in onActivityResult, so until a socket arrives this path runs
        // and the printer list is shown.
        if (btsocket == null){
// opens the device list to pick a bluetooth printer
            Intent BTIntent = new Intent(getApplicationContext(), BTDeviceList.class);
            this.startActivity(BTIntent);
            Add_Btn();
        }

    }

    public void Add_Btn(){
        // Integer.parseInt throws NumberFormatException if the stored value is not a number. With
        // "3", token gets 4 slots and the loop below makes PRINT buttons with ids 1 to 4.
        final int service = Integer.parseInt(prehelper.getKey("Services"));
        token = new int [service + 1];
        CarNO= new EditText(this);
        CarNO.setTextSize(25);
        CarNO.setText("");
        CellNO= new EditText(this);
        CellNO.setTextSize(25);
        CellNO.setText("CellNO: ");
        for (int i = 1; i < service + 2; i++) {

            Button myButton = new Button(this);
            myButton.setText("PRINT" );
            myButton.setId(i);
            layout_2 = findViewById(R.id.myDynamicLayout);
            // the input fields can only be attached once
            if (i == 1) {
                layout_2.addView(CarNO);
                layout_2.addView(CellNO);
            }
            layout_2.addView(myButton);
            myButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only ids 1 to 5 have cases, so a button with a higher id does nothing when
                    // pressed.
                    switch (v.getId()) {
                        case 1:
                            // Button 1 reads the persisted counter and prints it before advancing.
                            // A stored "5" prints 5 and saves "6"; a stored "1000" prints 1000 and
                            // saves "0".
                            token[0] = Integer.parseInt(prehelper.getKey("Token"));
                            Print_Bt(token[0]);
                            if (token[0] > 999) {
                                token[0] = 0;
                            } else {
                                token[0] ++;
                            }
                            prehelper.setKey("Token", String.valueOf(token[0]));
                            break;

                        case 2:
                            // Counters 2 to 5 are kept only in memory and start at 0. They advance
                            // before printing, so the first ticket shows 1, 999 goes to 1000, and
                            // the press after that prints 0.
                            if (token[1] > 999) {
                                token[1] = 0;
                            } else {
                                token[1] ++; }
                            Print_Bt(token[1]);
                            break;

                        case 3:{
                            if (token[2] > 999) {
                                token[2] = 0;
                            } else {
                                token[2] ++;
                            }
                            Print_Bt(token[2]);
                        }
                        break;
                        case 4:{
                            if (token[3] > 999) {
                                token[3] = 0;
                            } else {
                                token[3] ++;
                            }
                            Print_Bt(token[3]);
                        }
                        break;
                        case 5:{
                            if (token[4] > 999) {
                                token[4] = 0;
                            } else {
                                token[4] ++;
                            }
                            Print_Bt(token[4]);
                        }
                    }}
            });
        }
        Button reset = new Button(this);
        reset.setText("RESET");
        layout_2.addView(reset);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every slot goes to 1 and "Token" is rewritten as "1" on each pass. After this,
                // button 1 next prints 1, while buttons 2 to 5 advance first and print 2.
                for (int i = 0; i < service + 1; i++) {
                    token[i] = 1;
                    prehelper.setKey("Token", Integer.toString(token[i]));
                }
            }
        });

        Button exit = new Button(this);
        exit.setText("EXIT");
        layout_2.addView(exit);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The stream and socket are closed only when btsocket is set, which happens only
                // after onActivityResult received a socket.
                try {
                    if(btsocket!= null){
                        btoutputstream.close();
                        btsocket.close();
                        btsocket = null;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // finishAffinity closes this task's activities, and System.exit then ends the
                // whole process.
                finishAffinity();
                System.exit(0);
            }
        });
    }


    private void Print_Bt(int t) {
        try {
            // The ticket uses BTDeviceList's socket directly rather than btsocket. If that socket
            // is missing or not connected, the method logs and returns, so nothing is printed. The
            // counter has still been advanced.
            if(BTDeviceList.mbtSocket != null && BTDeviceList.mbtSocket.isConnected()) {


                btoutputstream = BTDeviceList.mbtSocket.getOutputStream();
            }
            else{
                Log.d("mbSocket issue","Sot connect issue");
                return;
            }
            // An empty array, so each write of printformat sends no bytes.
            byte[] printformat = {};
            btoutputstream.write(printformat);

            // Name of the Thiruvizha
            msg = prehelper.getKey("Name");
            btoutputstream.write(" ".getBytes());
            btoutputstream.write((msg+"\n").getBytes());
            // A carriage return (0x0D) follows each text line.
            btoutputstream.write(0x0D);

            // Place of the Thiruvizha
            btoutputstream.write(printformat);
            msg = prehelper.getKey("Place");
            btoutputstream.write(" ".getBytes());
            btoutputstream.write((msg+"\n").getBytes());
            btoutputstream.write(0x0D);

            // vehicle and cell number

            btoutputstream.write("\r\n".getBytes());
            btoutputstream.write(printformat);
            btoutputstream.write(CarNO.getText().toString().getBytes());
            btoutputstream.write(0x0D);
            btoutputstream.write("\r\n".getBytes());
            btoutputstream.write(CellNO.getText().toString().getBytes());
            btoutputstream.write(0x0D);
            btoutputstream.write("\r\n".getBytes());

            // token number
            btoutputstream.write(printformat);
            // msg is set here, but the line below rebuilds the same text to write it.
            msg="TOKEN NO:"+String.valueOf(t);
            btoutputstream.write(" ".getBytes());
            btoutputstream.write(("TOKEN NO:"+String.valueOf(t)+"\n").getBytes());
            btoutputstream.write(0x0A);
            btoutputstream.write("\r\n".getBytes());

            btoutputstream.write(printformat);
            msg="Hava a Nice Day";
            btoutputstream.write(" ".getBytes());
            btoutputstream.write((msg+"\r\n").getBytes());

            cal = Calendar.getInstance();
            date = sdf.format(new Date());
            // The fields are not zero-padded, so 9:05:03 prints as "9:5:3".
            time = cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE) + ":" + cal.get(Calendar.SECOND);
            String info = "\r\n" + "Date:" + date + "   " + "Time:" + time + "\r\n";
            btoutputstream.write(info.getBytes());

            // The bytes written after the flush add line feeds after the ticket text.
            btoutputstream.flush();
            byte [] cc = {'\r','\r','\n','\n','\n'};
            btoutputstream.write(cc);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The same cleanup as EXIT, again guarded by btsocket.
            if(btsocket!= null){
                btoutputstream.close();
                btsocket.close();
                btsocket = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The socket comes from BTDeviceList's static field, and the buttons are built only
            // when it is non-null.
            btsocket = BTDeviceList.getSocket();
            if(btsocket != null){
                Add_Btn();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
