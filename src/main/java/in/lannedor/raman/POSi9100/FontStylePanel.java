/*
 * Keeps one Bundle holding a font name and size, starting at simsun size 24; setFontSize
 * overwrites only the size, and getFontInfo hands out that same Bundle rather than a copy.
 */
package in.lannedor.raman.POSi9100;

import android.content.Context;
import android.os.Bundle;

/**
 * The font that the built-in printer draws text with, handed over as a Bundle.
 */
public class FontStylePanel {

	private static final String FONT_NAME = "font-name";
	private static final String FONT_SIZE = "font-size";

	private Bundle fontInfo = new Bundle();

	public FontStylePanel(Context context) {
		fontInfo.putString(FONT_NAME, "simsun");
		fontInfo.putInt(FONT_SIZE, 24);
	}

	public void setFontSize(int size) {
		fontInfo.putInt(FONT_SIZE, size);
	}

	public Bundle getFontInfo() {
		return fontInfo;
	}
}
