/*
 * Draws a full-screen ads page: a header with the app name, the middle ad centred with its text
 * above the footer, and Continue in the footer, with the selected entry framed in red. OK on the
 * ad opens it through UserInterface. Continue shows the screen stored by displayAdsPage.
 */
package newEngine;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The master ads page: the app's name in the header, the middle ad, and "Continue" in the footer.
 * Entry 0 is the ad, entry 1 goes on to the screen handed to displayAdsPage.
 */
final class ADS_Page extends Canvas {

	static int bgClor = 0xffffff;
	static int headerFooterColor = 0xcccccc;
	static int textColor = 0x000000;
	/**
	 * Static, so the choice is shared by every instance and kept from one showing to the next; 0
	 * is the ad, 1 is Continue.
	 */
	static int selectedIndex = 0;

	private EngineAds_Migital engineAds_Migital;
	private Displayable next;
	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

	ADS_Page(EngineAds_Migital engineAds_Migital) {
		this.engineAds_Migital = engineAds_Migital;
		setFullScreenMode(true);
	}

	void displayAdsPage(Displayable next) {
		// Only stores the screen; showing this page is up to the caller.
		this.next = next;
	}

	/** Fetches the middle ad's image and shows it once it is there. */
	void getAds_PageAds() {
		new Thread() {
			public void run() {
				Image image = engineAds_Migital.getMiddleAdsImage();
				// A failed fetch leaves the earlier image and skips the repaint.
				if (image != null) {
					engineAds_Migital.middleAdsImage = image;
					repaint();
				}
			}
		}.start();
	}

	private int barHeight() {
		// Both bars use this height, so a 16-pixel font gives 26-pixel bars.
		return font.getHeight() + 10;
	}

	protected void paint(Graphics g) {
		int w = getWidth();
		int h = getHeight();
		g.setFont(font);
		g.setColor(bgClor);
		g.fillRect(0, 0, w, h);
		g.setColor(headerFooterColor);
		g.fillRect(0, 0, w, barHeight());
		g.fillRect(0, h - barHeight(), w, barHeight());
		g.setColor(textColor);
		g.drawString(UserInterface.getAppName(), w / 2, 5, Graphics.HCENTER | Graphics.TOP);
		Image image = UserInterface.getMiddleAdsImage();
		if (image != null) {
			g.drawImage(image, w / 2, h / 2, Graphics.HCENTER | Graphics.VCENTER);
		}
		String text = UserInterface.getMiddleAdsString();
		if (text != null) {
			g.drawString(text, w / 2, h - 2 * barHeight(), Graphics.HCENTER | Graphics.TOP);
		}
		g.drawString("Continue", w / 2, h - barHeight() + 5, Graphics.HCENTER | Graphics.TOP);
		g.setColor(0xff0000);
		if (selectedIndex == 0) {
			g.drawRect(2, barHeight() + 2, w - 5, h - 2 * barHeight() - 5);
		} else {
			g.drawRect(0, h - barHeight(), w - 1, barHeight() - 1);
		}
	}

	private void handleOk(int index) {
		if (index == 0) {
			UserInterface.clickOnMiddleAds();
		} else {
			engineAds_Migital.setCurrent(next);
		}
	}

	protected void keyPressed(int keyCode) {
		switch (keyCode) {
		case -1:
		case -2:
			selectedIndex = 1 - selectedIndex;
			break;
		case -5:
		case KEY_NUM5:
			handleOk(selectedIndex);
			break;
		case -7:
			handleOk(1);
			break;
		}
		repaint();
	}

	protected void pointerPressed(int x, int y) {
		// With 26-pixel bars on a 320-high screen, y above 294 continues, y from 27 to 294 opens
		// the ad, and taps on the header do nothing.
		if (y > getHeight() - barHeight()) {
			handleOk(1);
		} else if (y > barHeight()) {
			handleOk(0);
		}
	}
}
