/*
 * Stand-in for the POS terminal's built-in thermal printer, android.device.PrinterManager, a class
 * that the terminal maker's platform provides. It drives no printer: the lines drawn on a page go
 * to the Android log, tag PrinterManager, when the page is printed.
 */
package android.device;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PrinterManager {

	private static final String TAG = "PrinterManager";
	private static final int STATUS_OK = 0;
	private static final int STATUS_NOT_OPEN = -257;

	private boolean opened;
	private final List<String> page = new ArrayList<String>();

	public void open() {
		opened = true;
	}

	public int getStatus() {
		return opened ? STATUS_OK : STATUS_NOT_OPEN;
	}

	/** Starts a new, empty page. */
	public int setupPage(int width, int height) {
		page.clear();
		return getStatus();
	}

	/** Draws one line of text and returns its height. */
	public int drawTextEx(String text, int x, int y, int width, int height, String fontName,
			int fontSize, int rotate, int style, int format) {
		page.add(text);
		return fontSize;
	}

	public int drawBitmap(Bitmap bitmap, int x, int y) {
		page.add("[bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight() + "]");
		return bitmap.getHeight();
	}

	public int drawBarcode(String data, int x, int y, int type, int width, int height, int rotate) {
		page.add("[barcode " + type + ": " + data + "]");
		return height;
	}

	/** Prints the page: its lines go to the log in the order they were drawn. */
	public int printPage(int rotate) {
		if (!opened) {
			return STATUS_NOT_OPEN;
		}
		for (String line : page) {
			Log.i(TAG, line);
		}
		page.clear();
		return STATUS_OK;
	}

	public int paperFeed(int length) {
		// Feeds no paper and only reports whether open was called, whereas the terminal's printer
		// advances its paper.
		return getStatus();
	}
}
