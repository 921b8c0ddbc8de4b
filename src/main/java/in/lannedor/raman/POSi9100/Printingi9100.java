/*
 * Runs a token-ticket screen on a device with a built-in printer. Each service button hands out
 * the next daily number for that service and prints it as a ticket. REPORT, RESET and EXIT act on
 * all the counters at once. Counters are kept in preferences as Token1, Token2 and so on, and they
 * are zeroed when the stored day changes. Each button's listener reads its own key, bumps it and
 * saves it before queueing a print. All printing is posted to one background thread with its own
 * Looper, and printer status goes back to the UI thread as toasts.
 */
package in.lannedor.raman.POSi9100;

import android.app.Activity;
import android.content.Context;
import android.device.PrinterManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;

public class Printingi9100 extends Activity {

	private static final int DEF_PRINTER_HUE_VALUE = 0;
	private static final int DEF_PRINTER_SPEED_VALUE = 9;
	private static final int MAX_PRINTER_HUE_VALUE = 4;
	private static final int MAX_PRINTER_SPEED_VALUE = 9;
	public static OutputStream btoutputstream;
	
	private static final int MIN_PRINTER_HUE_VALUE = 0;
	private static final int MIN_PRINTER_SPEED_VALUE = 0;
	/**
	 * Status codes as returned by getStatus and printPage. doPrint draws only when the status
	 * equals PRNSTS_OK, and updatePrintStatus turns each negative code here into a toast.
	 */
	private static final int PRNSTS_BUSY = -4;
	private static final int PRNSTS_ERR = -256;
	private static final int PRNSTS_ERR_DRIVER = -257;
	private static final int PRNSTS_OK = 0;
	private static final int PRNSTS_OUT_OF_PAPER = -1;
	private static final int PRNSTS_OVER_HEAT = -2;
	private static final int PRNSTS_UNDER_VOLTAGE = -3;
	byte FONT_TYPE;
	/**
	 * Bundle keys for FontStylePanel.getFontInfo. doPrint reads only FONT_SIZE and FONT_NAME,
	 * because the style always comes from mFontStyle.
	 */
	private static final String FONT_NAME = "font-name";
	private static final String FONT_SIZE = "font-size";
	private static final String FONT_STYLE = "font-style";
    /**
     * Single-bit flags (1, 2, 4, 8, 0x10), so they can be OR-ed together; the ticket and report
     * paths set only FONT_STYLE_BOLD.
     */
    private static final int FONT_STYLE_BOLD       = 0x000000001;  //Bold
    private static final int FONT_STYLE_ITALIC     = 0x000000002;  //Italic
    private static final int FONT_STYLE_NULL       = 0x000000000;
    private static final int FONT_STYLE_REVERSE    = 0x000000008;  //Reverse
    private static final int FONT_STYLE_STRIKEOUT  = 0x000000010;  //Strikeout
    private static final int FONT_STYLE_UNDERLINE  = 0x000000004;  //Underline

	
	
	private IniHelper ini;

	private static String today;
	private static String resetDate;
	
	private PreferenceHelper prehelper;
	private Spinner mBarcodeType;

	static Context context;
	private EditText printInfo;
	private static EditText CellNO;
	private static EditText CarNO;
	/**
	 * Message codes for the print thread's handler. The ticket and report runnables also pass
	 * PRINT_TEXT straight to doPrint.
	 */
	private final int PRINT_TEXT = 0;
	private final int PRINT_BITMAP = 1;
	private final int PRINT_BARCOD = 2;
	private final int PRINT_FORWARD = 3;
	public Handler mPrintHandler;
	public PrinterManager mPrinterManager;
	/**
	 * Shared day format. Both daily resets compare strings in this pattern, so changing it changes
	 * when the counters reset.
	 */
	private static SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy"); 
	/**
	 * Left edge of the next text line. Callers set it just before each doPrint, and every line of
	 * that call uses it.
	 */
	private int mXPosition;
	private static Calendar cal;
	private static final String[] mBarTypeTable = { "3", "20", "25", "29", "34", "55", "58", "71", "84", "92" };
	/**
	 * Chooses the barcode branch in doPrint. A value not listed there draws nothing, but the page
	 * still prints.
	 */
	private int mBarcodeTypeValue;

	public FontStylePanel mFontStylePanel;
	private String mFontName = "simsun";
	private int mFontSize = 24;
	/**
	 * Style bits passed to drawTextEx; doPrint uses this field whether or not the panel returns a
	 * Bundle.
	 */
	private int mFontStyle;
	private static String date;
	private static String time;

	int[] token;
	private int serID=1;
	LinearLayout layout_2;
	
	private boolean isTextBold = false;
	private boolean isTextItalic = false;
	private boolean isTextUnderline = false;
	private boolean isTextStrikeout = false;
    private static String txt;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prehelper = new PreferenceHelper(getApplicationContext());
		cal=Calendar.getInstance();
		today = sdf.format(new Date());
				
		resetDate = prehelper.getKey("ResetDate");
		
		// Any stored ResetDate other than today's dd/MM/yyyy string zeroes all eighteen counter
		// keys and records today.
		if (!today.equals(resetDate)) {
			prehelper.setKey("ResetDate", today);	
			prehelper.setKey("Token1", "0");
			prehelper.setKey("Token2", "0");
			prehelper.setKey("Token3", "0");
			prehelper.setKey("Token4", "0");
			prehelper.setKey("Token5", "0");
			prehelper.setKey("Token6", "0");
			prehelper.setKey("Token7", "0");
			prehelper.setKey("Token8", "0");
			prehelper.setKey("Token9", "0");
			prehelper.setKey("Token10", "0");
			prehelper.setKey("Token11", "0");
			prehelper.setKey("Token12", "0");
			prehelper.setKey("Token13", "0");
			prehelper.setKey("Token14", "0");
			prehelper.setKey("Token15", "0");
			prehelper.setKey("Token16", "0");
			prehelper.setKey("Token17", "0");
			prehelper.setKey("Token18", "0");
	       }
		
		ini = new IniHelper();
		ini.initialize(this);
		
		// Must come before connect, since Add_Btn looks up myDynamicLayout in this layout.
		setContentView(R.layout.printing);
		
		connect();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// ends the print thread once the tickets already handed to it are printed
		mPrintHandler.getLooper().quitSafely();
	}

	int backButtonCount =0;
	@Override
	public void onBackPressed()
	{
		// Sends the task to the background instead of finishing, so the print thread and the
		// counters in memory stay alive.
		moveTaskToBack(true);
		
	}
	
	/**
	 * Order matters: the printer is opened and the print thread started before Add_Btn wires
	 * buttons that post to it. mPrintHandler is assigned on the new thread, not here. Returns
	 * null.
	 */
	protected Context connect() {
		
		mPrinterManager = getPrinterManager();
		mFontStylePanel = new FontStylePanel(this);
		new PrintThread().start();
		Add_Btn();
		return null;
	}

	private int mPrinterSpeed = 0;
	private int mPrinterHue = 0;

	public void Add_Btn() {

		// A non-numeric Services value makes parseInt throw and stops Add_Btn.
		final int service = Integer.parseInt(prehelper.getKey("Services"));
		
		// One slot per service button. Button i uses token[i-1] and key Token i. The click
		// listeners, REPORT and RESET all share this array.
		final int token[] = new int[service+1];
		
		
			
			// Builds service+1 buttons: with Services = 3, ids run 1 to 4 and labels come from
			// seller1 to seller4 in the ini.
			for (int i=1;i<service+2;i++)
			{
				
				
				Button myButton = new Button(this);
				
				myButton.setText(ini.read(this, "seller" + i));
				myButton.setId(i);
				layout_2 = findViewById(R.id.myDynamicLayout);
				layout_2.addView(myButton);
			
			myButton.setOnClickListener(new View.OnClickListener() {

	            public void onClick(View v){
	            	
	                // The button id selects the case below. Ids above 18 match no case, so
	                // clicking them does nothing.
	                serID = v.getId();
	                
	                // Each case repeats the same read, wrap, save and print for its own key; a
	                // service past 18 needs both a case here and a reset key in onCreate.
	                switch (serID) {
					case 1:
						
						token[0]=Integer.parseInt(prehelper.getKey("Token1"));
						// Wraps after 1000: a stored 999 becomes 1000, and a stored 1000 becomes
						// 1. The value is saved before the print is queued, so the number counts
						// as used even if printing fails.
						if (token[0] > 999)
							{
							token[0] = 1;
							}
						else
							{
							token[0] = token[0] + 1;
							}
						prehelper.setKey("Token1", String.valueOf(token[0]));
						Print_i9100(token[0], "seller1");
						break;
						
					case 2:

						token[1]=Integer.parseInt(prehelper.getKey("Token2"));
						if (token[1] > 999)
							{
								token[1] = 1;
							}
						else
							{
								token[1] = token[1] + 1;
							}
						prehelper.setKey("Token2", String.valueOf(token[1]));
						Print_i9100(token[1], "seller2");
						break;
					
					
					case 3:
						
						token[2]=Integer.parseInt(prehelper.getKey("Token3"));
						if (token[2] > 999)
						{
							token[2] = 1;
						}
						else
						{
							token[2] = token[2] + 1;
						}
					prehelper.setKey("Token3", String.valueOf(token[2]));
					Print_i9100(token[2], "seller3");
					break;

					case 4:
						
						token[3]=Integer.parseInt(prehelper.getKey("Token4"));
						if (token[3] > 999)
						{
							token[3] = 1;
						}
						else
						{
							token[3] = token[3] + 1;
						}
					prehelper.setKey("Token4", String.valueOf(token[3]));
					Print_i9100(token[3], "seller4");
					break;
					
					case 5:
						
						token[4]=Integer.parseInt(prehelper.getKey("Token5"));
						if (token[4] > 999)
						{
							token[4] = 1;
						}
						else
						{
							token[4] = token[4] + 1;
						}
					prehelper.setKey("Token5", String.valueOf(token[4]));
					Print_i9100(token[4], "seller5");
					break;
					
					case 6:
						
						token[5]=Integer.parseInt(prehelper.getKey("Token6"));
						if (token[5] > 999)
						{
							token[5] = 1;
						}
						else
						{
							token[5] = token[5] + 1;
						}
					prehelper.setKey("Token6", String.valueOf(token[5]));
					Print_i9100(token[5], "seller6");
					break;
					
					case 7:
						
						token[6]=Integer.parseInt(prehelper.getKey("Token7"));
						if (token[6] > 999)
						{
							token[6] = 1;
						}
						else
						{
							token[6] = token[6] + 1;
						}
					prehelper.setKey("Token7", String.valueOf(token[6]));
					Print_i9100(token[6], "seller7");
					break;
					
					
					case 8:
						
						token[7]=Integer.parseInt(prehelper.getKey("Token8"));
						if (token[7] > 999)
						{
							token[7] = 1;
						}
						else
						{
							token[7] = token[7] + 1;
						}
					prehelper.setKey("Token8", String.valueOf(token[7]));
					Print_i9100(token[7], "seller8");
					break;
					
					case 9:
						
						token[8]=Integer.parseInt(prehelper.getKey("Token9"));
						if (token[8] > 999)
						{
							token[8] = 1;
						}
						else
						{
							token[8] = token[8] + 1;
						}
					prehelper.setKey("Token9", String.valueOf(token[8]));
					Print_i9100(token[8], "seller9");
					break;
					
					case 10:
						
						token[9]=Integer.parseInt(prehelper.getKey("Token10"));
						if (token[9] > 999)
						{
							token[9] = 1;
						}
						else
						{
							token[9] = token[9] + 1;
						}
					prehelper.setKey("Token10", String.valueOf(token[9]));
					Print_i9100(token[9], "seller10");
					break;
					
					case 11:
						
						token[10]=Integer.parseInt(prehelper.getKey("Token11"));
						if (token[10] > 999)
						{
							token[10] = 1;
						}
						else
						{
							token[10] = token[10] + 1;
						}
					prehelper.setKey("Token11", String.valueOf(token[10]));
					Print_i9100(token[10], "seller11");
					break;
					
					case 12:
						
						token[11]=Integer.parseInt(prehelper.getKey("Token12"));
						if (token[11] > 999)
						{
							token[11] = 1;
						}
						else
						{
							token[11] = token[11] + 1;
						}
					prehelper.setKey("Token12", String.valueOf(token[11]));
					Print_i9100(token[11], "seller12");
					break;
					
					case 13:
						
						token[12]=Integer.parseInt(prehelper.getKey("Token13"));
						if (token[12] > 999)
						{
							token[12] = 1;
						}
						else
						{
							token[12] = token[12] + 1;
						}
					prehelper.setKey("Token13", String.valueOf(token[12]));
					Print_i9100(token[12], "seller13");
					break;
					
					case 14:
						
						token[13]=Integer.parseInt(prehelper.getKey("Token14"));
						if (token[13] > 999)
						{
							token[13] = 1;
						}
						else
						{
							token[13] = token[13] + 1;
						}
					prehelper.setKey("Token14", String.valueOf(token[13]));
					Print_i9100(token[13], "seller14");
					break;
					
					case 15:
						
						token[14]=Integer.parseInt(prehelper.getKey("Token15"));
						if (token[14] > 999)
						{
							token[14] = 1;
						}
						else
						{
							token[14] = token[14] + 1;
						}
					prehelper.setKey("Token15", String.valueOf(token[14]));
					Print_i9100(token[14], "seller15");
					break;
					
					case 16:
						
						token[15]=Integer.parseInt(prehelper.getKey("Token16"));
						if (token[15] > 999)
						{
							token[15] = 1;
						}
						else
						{
							token[15] = token[15] + 1;
						}
					prehelper.setKey("Token16", String.valueOf(token[15]));
					Print_i9100(token[15], "seller16");
					break;
					
					case 17:
						
						token[16]=Integer.parseInt(prehelper.getKey("Token17"));
						if (token[16] > 999)
						{
							token[16] = 1;
						}
						else
						{
							token[16] = token[16] + 1;
						}
					prehelper.setKey("Token17", String.valueOf(token[16]));
					Print_i9100(token[16], "seller17");
					break;
					
					case 18:
						
						token[17]=Integer.parseInt(prehelper.getKey("Token18"));
						if (token[17] > 999)
						{
							token[17] = 1;
						}
						else
						{
							token[17] = token[17] + 1;
						}
					prehelper.setKey("Token18", String.valueOf(token[17]));
					Print_i9100(token[17], "seller18");
					break;
					
				}
	                
	            }
	        });
			
		}
	
			Button report = new Button(this);
			report.setText("REPORT");
			
						
			// Loads every saved counter into the shared array, so REPORT shows current values
			// before any click.
			int services = Integer.parseInt(prehelper.getKey("Services"));
		for (int i=0;i<services+1;i++)
		{
			token[i]=Integer.parseInt(prehelper.getKey("Token"+ (i+1)));
		}
			
			layout_2.addView(report);
			report.setOnClickListener(new View.OnClickListener() {

		            public void onClick(View v){
		            	// prints on the print thread, so its sleeps don't hold up the screen
		            	mPrintHandler.post(new Runnable() {
		            	public void run() {
		            	String txt = "TOKEN REPORT";
		            	mFontStylePanel.setFontSize(38);
						mFontStyle = FONT_STYLE_BOLD;
						// Centres on the 384-wide page, whose middle is 192, assuming 19 px per
						// character at size 38. "TOKEN REPORT" has 12 characters: 12*19/2 = 114,
						// so x = 78. Text estimated wider than 384 gives a negative x.
						mXPosition =  192 - (txt.length() * 19)/2;
						doPrint(mPrinterManager, PRINT_TEXT ,txt);
						try {
							// Pauses the print thread between pages; each doPrint sets up and
							// prints its own page.
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						
						mPrinterManager.paperFeed(15);
						try {
							Thread.sleep(250);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						
						mFontStylePanel.setFontSize(30);
						mFontStyle = FONT_STYLE_BOLD;
						cal  = Calendar.getInstance();
						date = sdf.format(new Date());
						// Calendar.HOUR_OF_DAY is the 24-hour field, with no zero padding. 14:05:09
						// prints as "14:5:9".
						time = cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE) + ":" + cal.get(Calendar.SECOND);
						txt = date + "   " + time;
		            	mXPosition =  192 - (txt.length() * 15)/2;
						doPrint(mPrinterManager, PRINT_TEXT ,txt);
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						txt = "-------------------------";
						mXPosition =  192 - (txt.length() * 15)/2;
						doPrint(mPrinterManager, PRINT_TEXT ,txt);
						try {
							Thread.sleep(300);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// x comes from the 25-character rule: 25*15/2 = 187, so x = 5 and the
						// header starts at the rule's left end.
						mXPosition =  192 - (txt.length() * 15)/2;
						doPrint(mPrinterManager, PRINT_TEXT ,"S.NO  SERVICE NAME  TOKEN \r\n");
						try {
							Thread.sleep(300);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						txt = "-------------------------";
						mXPosition =  192 - (txt.length() * 15)/2;
						doPrint(mPrinterManager, PRINT_TEXT ,txt);
			
		         // Rows keep x = 5 from the last rule and read the in-memory counters. Service 2
		         // named Billing with count 14 prints "2)   Billing   14". doPrint splits on \n,
		         // and split drops trailing empty pieces, so each row is one line ending in \r.
		         for (int j=0;j<service+1;j++)
		         {		
		        	String name= ini.read(getApplicationContext(), "seller"+(j+1));
		        	
					txt = String.format("%d)   %s   %d\r\n", (j+1), name, token[j]);
					
					 doPrint(mPrinterManager, PRINT_TEXT ,txt);
		         }
		         	
		         mPrinterManager.paperFeed(250);
		         // Splitting "\r\n\n\n" on \n leaves only "\r", because trailing empty strings are
		         // dropped. This adds one line to the page plus doPrint's own 16 feed.
		         doPrint(mPrinterManager, PRINT_TEXT ,"\r\n\n\n");
		        
		            	}
		            	});
		            }
		        });
			
			Button reset = new Button(this);
			reset.setText("RESET");
			layout_2.addView(reset);
			reset.setOnClickListener(new View.OnClickListener() {

		            public void onClick(View v){
		            	
		         // Zeroes both the array and the saved keys for every service button; ResetDate
		         // and LastTokenDate are left as they are.
		         for (int i=0;i<service+1;i++)
		         {		
					token[i]=0;
					prehelper.setKey("Token"+(i+1), Integer.toString(token[i]));					
				}
		         Toast.makeText(getApplicationContext(), "Token Reset", Toast.LENGTH_SHORT).show();  
		            }
		        });
			Button exit = new Button(this);
			exit.setText("EXIT");
			layout_2.addView(exit);
			exit.setOnClickListener(new View.OnClickListener() 
			{
	            public void onClick(View v)
	            {
	            	// finishAffinity closes this task's activities, then System.exit ends the
	            	// process, including the print thread and any tickets still queued.
	            	finishAffinity();
	            	System.exit(0);
	            }  
		        }); 
			
			 // Runs after the array load above, so a reset here changes the saved keys only.
			 check_token_reset();
			
	}

	

	/**
	 * Prints one ticket: name, place and phone, then the seller, label-token, a closing line and a
	 * timestamp. It runs on the print thread, so the screen stays free; the sleeps and feeds pause
	 * that thread between lines, and an interrupt is only logged and printing carries on.
	 */
	private void Print_i9100(final int token, final String sellerName) {
		mPrintHandler.post(new Runnable() {
		public void run() {

		String txt = prehelper.getKey("Name");
				
		mFontStylePanel.setFontSize(38);
		mFontStyle = FONT_STYLE_BOLD;
		// Same centring rule as the report title. A shop name of 10 characters gives 10*19/2 = 95,
		// so x = 97.
		mXPosition =  192 - (txt.length() * 19)/2;
		doPrint(mPrinterManager, PRINT_TEXT ,txt);
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		txt = prehelper.getKey("Place");
		mFontStylePanel.setFontSize(30);
		mFontStyle = FONT_STYLE_BOLD;
		mXPosition =  192 - (txt.length() * 15)/2;
		doPrint(mPrinterManager, PRINT_TEXT ,txt);
		try {
			Thread.sleep(300);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		txt = prehelper.getKey("Phone");
		mXPosition =  192 - (txt.length() * 15)/2;
		doPrint(mPrinterManager, PRINT_TEXT ,txt);
		mPrinterManager.paperFeed(30);
		try {
			Thread.sleep(300);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		txt = ini.read(getApplicationContext(), sellerName);
		
		mFontStylePanel.setFontSize(40);
		mFontStyle = FONT_STYLE_BOLD;
		// At size 40 this line assumes 18 px per character, fewer than the 19 used at size 38.
		mXPosition =  192 - (txt.length() * 18)/2;
		doPrint(mPrinterManager, PRINT_TEXT ,txt);
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		mPrinterManager.paperFeed(15);
		try {
			Thread.sleep(250);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		txt = prehelper.getKey("Label");
		
		// Label "A" with token 7 gives "A-7\r\n". That is 5 characters, counting \r and \n, so x =
		// 192 - 5*18/2 = 147; doPrint then splits off the \n.
		txt = txt + "-"+ String.valueOf(token) + "\r\n";
		mXPosition =  192 - (txt.length() * 18)/2;
		doPrint(mPrinterManager, PRINT_TEXT ,txt);
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		mPrinterManager.paperFeed(25);
		
		try {
			Thread.sleep(250);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		txt = "Hava a Good Day";
		mFontStylePanel.setFontSize(28);
		mFontStyle = FONT_STYLE_BOLD;
		mXPosition =  192 - (txt.length() * 15)/2;
		doPrint(mPrinterManager, PRINT_TEXT ,txt);
		try {
			Thread.sleep(250);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		mPrinterManager.paperFeed(15);
		try {
			Thread.sleep(250);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		cal  = Calendar.getInstance();
		date = sdf.format(new Date());
		time = cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE) + ":" + cal.get(Calendar.SECOND);
		// Wider gap than the report's timestamp; at 15 px per character the line is still centred
		// from its full length.
		txt = date + "     " + time;
				mXPosition =  192 - (txt.length() * 15)/2;
		doPrint(mPrinterManager, PRINT_TEXT ,txt);
		try {
			Thread.sleep(250);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Final feeds push the ticket past the tear-off edge after the blank page printed next.
		mPrinterManager.paperFeed(130);
		try {
			Thread.sleep(250);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		doPrint(mPrinterManager, PRINT_TEXT ,"\r\n\n\n\n");
		mPrinterManager.paperFeed(75);
		}
		});
	}
	/**
	 * Accepts one to ten ASCII digits. Null or empty fails the first check, \d* rejects any other
	 * character, and the length test allows at most ten, the length of "2147483647". Leading zeros
	 * count as digits.
	 */
	public static boolean isNumeric(String string) {
	    if (string == null || string.equals(""))
	        return false;
	    
	    if (!string.matches("\\d*"))
	            return false;
	    
	    return String.valueOf(Integer.MAX_VALUE).length() >= string.length();
	}
	
	/**
	 * Holds the single print queue. Runnables posted by the buttons and messages sent to the
	 * handler run here one at a time, in arrival order, until onDestroy quits the Looper.
	 */
	class PrintThread extends Thread {

		@Override
		public void run() {
			Looper.prepare();
			// A Handler built with no Looper argument binds to the current thread's Looper, so it
			// must be created after prepare and before loop.
			mPrintHandler = new Handler() {
				public void handleMessage(Message msg) {

					switch (msg.what) {
					case PRINT_TEXT:
						// getPrinterManager opens a fresh PrinterManager for each message.
						doPrint(getPrinterManager(), msg.what, msg.obj);
						break;
					case PRINT_BITMAP:
						doPrint(getPrinterManager(), msg.what, msg.obj);
						break;
					case PRINT_BARCOD:
						doPrint(getPrinterManager(), msg.what, msg.obj);
						break;
					case PRINT_FORWARD:
						getPrinterManager().paperFeed(20);
						// 100 matches none of the codes in updatePrintStatus, so no toast is
						// shown.
						updatePrintStatus(100);
						break;
					}
				}
			};
			Looper.loop();
		}
	}
	
	/**
	 * Draws one page and prints it. If getStatus is not PRNSTS_OK, nothing is drawn and that
	 * status is reported. Otherwise the page is set 384 wide, the content is drawn, printPage
	 * runs, and its result becomes the reported status.
	 */
	private void doPrint(PrinterManager printerManager, int type, Object content) {
		int ret = printerManager.getStatus();
		if (ret == PRNSTS_OK) {
			printerManager.setupPage(384, -1);
			switch (type) {
			case PRINT_TEXT:
				int height = 0;
				Bundle fontInfo = mFontStylePanel.getFontInfo();
				int fontSize = 24;
				int fontStyle = mFontStyle;
				String fontName = "simsun";
				if (fontInfo != null) {
					// Size and name come from the panel's Bundle, falling back to 24 and simsun
					// when a key is absent. Without a Bundle, the same defaults are used.
					fontSize = fontInfo.getInt(FONT_SIZE, 24);
					fontStyle = mFontStyle;
					fontName = fontInfo.getString(FONT_NAME, "simsun");
				}
				// Lines are stacked downward: each drawTextEx return is added to height, so the
				// next line starts below the last. All lines share mXPosition.
				String[] texts = ((String) content).split("\n");
				for (String text : texts) {
					height += printerManager.drawTextEx(text, mXPosition,
							height, 384, -1, fontName, fontSize, 0, fontStyle,
							1);
				}
				break;
			case PRINT_BITMAP:
				Bitmap bitmap = (Bitmap) content;
				if (bitmap != null) {
					printerManager.drawBitmap(bitmap, 30, 0);
				} else {
					Toast.makeText(this, "Picture is null", Toast.LENGTH_SHORT)
							.show();
				}
				break;
			case PRINT_BARCOD:
				String text = (String) content;
				Log.i("mPrinterManager", "----------- text ---------- " + text);
				switch (mBarcodeTypeValue) {
				case 20:
				case 25:
					// Types 20 and 25 take only ASCII letters and digits. Other text shows a toast
					// and returns before printPage, so no page prints. The status passed here is
					// 0, which shows no toast.
					if (text.matches("^[A-Za-z0-9]+$")) {
						printerManager.drawBarcode(text, 196, 300,
								mBarcodeTypeValue, 2, 70, 0);
					} else {
						Toast.makeText(getApplicationContext(), "Not support for Chinese code!!!",
								Toast.LENGTH_SHORT).show();
						printInfo.requestFocus();
						updatePrintStatus(ret);
						return;
					}
					break;
				case 3:
				case 29:

					// Types 3 and 29 need isNumeric, so up to ten digits; 34 below has the same
					// check with a different position and height.
					if (isNumeric(text)) {
						printerManager.drawBarcode(text, 50, 10,
								mBarcodeTypeValue, 2, 40, 0);
					} else {
						Toast.makeText(getApplicationContext(),
								"Not support for non-numeric!!!",
								Toast.LENGTH_SHORT).show();
						printInfo.requestFocus();
						updatePrintStatus(ret);
						return;
					}

					break;
				case 34:
					if (isNumeric(text)) {
						printerManager.drawBarcode(text, 196, 300,
								mBarcodeTypeValue, 2, 70, 0);
					} else {
						Toast.makeText(getApplicationContext(),
								"Not support for non-numeric!!!",
								Toast.LENGTH_SHORT).show();
						printInfo.requestFocus();
						updatePrintStatus(ret);
						return;
					}

					break;
				// The remaining types are drawn without checking the text.
				case 55:
					printerManager.drawBarcode(text, 25, 5, mBarcodeTypeValue,
							3, 60, 0);
					break;
				case 84:
					printerManager.drawBarcode(text, 25, 5, mBarcodeTypeValue,
							4, 60, 0);
					break;
				case 58:
				case 71:
					printerManager.drawBarcode(text, 50, 10, mBarcodeTypeValue,
							8, 120, 0);
					break;
				case 92:
					printerManager.drawBarcode(text, 50, 10, mBarcodeTypeValue,
							8, 120, 0);
					break;
				}
				break;
			}

			// The status from printPage replaces the earlier getStatus value for the report below.
			ret = printerManager.printPage(0);
			printerManager.paperFeed(16);
		}
		updatePrintStatus(ret);
	}

	/**
	 * The field is cleared first, so every call creates and opens a new PrinterManager. It also
	 * replaces mPrinterManager, the one the ticket and report paths use.
	 */
	private PrinterManager getPrinterManager() {
		mPrinterManager = null;
		if (mPrinterManager == null) {
			mPrinterManager = new PrinterManager();
			mPrinterManager.open();
		}
		return mPrinterManager;
	}

	/**
	 * Called from the print thread, so the toast is shown through runOnUiThread. 0 and any value
	 * not listed show nothing.
	 */
	private void updatePrintStatus(final int status) {
		runOnUiThread(new Runnable() {
			public void run() {
				if (status == PRNSTS_OUT_OF_PAPER) {
					Toast.makeText(Printingi9100.this, "PRINTER_OUT_OF_PAPER",
							Toast.LENGTH_SHORT).show();
				} else if (status == PRNSTS_OVER_HEAT) {
					Toast.makeText(Printingi9100.this, "PRINTER_OVER_HEAT",
							Toast.LENGTH_SHORT).show();
				} else if (status == PRNSTS_UNDER_VOLTAGE) {
					Toast.makeText(Printingi9100.this,
							"PRINTER_UNDER_VOLTAGE", Toast.LENGTH_SHORT).show();
				} else if (status == PRNSTS_BUSY) {
					Toast.makeText(Printingi9100.this, "PRINTER_BUSY",
							Toast.LENGTH_SHORT).show();
				} else if (status == PRNSTS_ERR) {
					Toast.makeText(Printingi9100.this, "PRINTER_ERR",
							Toast.LENGTH_SHORT).show();
				} else if (status == PRNSTS_ERR_DRIVER) {
					Toast.makeText(Printingi9100.this, "PRINTER_ERR_DRIVER",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	/**
	 * Loads the asset user.ini as a Properties file on each call and returns the value for key. It
	 * returns null when the key is absent or reading fails, after printing the stack trace.
	 * try-with-resources closes the stream either way.
	 */
	public static String getProperty(Context c, String key) { 

        Properties properties = new Properties(); 

        try (InputStream inputStream = c.getAssets().open("user.ini")) { 
            properties.load(inputStream); 
            return properties.getProperty(key); 
        } 

        catch (IOException e) { 
            e.printStackTrace(); 
        } 

        return null; 
    }
	
	/**
	 * Second daily reset, keyed on LastTokenDate instead of ResetDate. When today's string
	 * differs, it zeroes Token1 to Token(Services+1), records today and shows a toast. With
	 * Services = 3, that means Token1 to Token4.
	 */
	void check_token_reset()
	{
		Date date = Calendar.getInstance().getTime();
		
		
		String now  = sdf.format(date);
		String LastTokenDate=prehelper.getKey("LastTokenDate");

		if (!now.equals(LastTokenDate))
		{
			
			final int services = Integer.parseInt(prehelper.getKey("Services"));
			
			for (int i=0;i<services+1;i++)
			{
			prehelper.setKey("Token"+ (i+1), "0");
		    }
			prehelper.setKey("LastTokenDate",now);
			
			Toast.makeText(getApplicationContext(), "Auto Token Reset", Toast.LENGTH_SHORT).show();
		}	
	
	}
	
}
