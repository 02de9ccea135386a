/*
 * Draws a dark exit question with Yes and No boxes side by side, the selected one filled orange.
 * Key codes -1 to -4 switch the choice, and -5 or 5 confirms it. The Yes and No soft commands or a
 * tap on a box decide at once. Yes ends the app through the engine, and No rebuilds and shows the
 * main view.
 */
package newEngine;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Asks whether to exit: "Yes" ends the app, "No" goes back to the application's main view.
 */
final class ExitConfermation extends Canvas implements CommandListener {

	/**
	 * Static and starting at 1, so No is selected the first time, and a later showing keeps the
	 * last choice.
	 */
	static int selectedIndex = 1;
	private String[] options = { "Yes", "No" };
	private Command yesCommand = new Command("Yes", Command.OK, 1);
	private Command noCommand = new Command("No", Command.BACK, 1);
	private EngineAds_Migital engineAds_Migital;
	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

	ExitConfermation(EngineAds_Migital engineAds_Migital) {
		this.engineAds_Migital = engineAds_Migital;
	}

	/**
	 * Until this is called, the canvas has no soft commands; any command other than yes counts as
	 * No.
	 */
	void setExitCommand() {
		addCommand(yesCommand);
		addCommand(noCommand);
		setCommandListener(this);
	}

	/** Top of the option boxes, which stand side by side below the question. */
	private int optionY() {
		return getHeight() / 2;
	}

	protected void paint(Graphics g) {
		g.setColor(0x333333);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setFont(font);
		g.setColor(0xffffff);
		g.drawString("Do you want to exit?", getWidth() / 2, getHeight() / 3, Graphics.HCENTER | Graphics.TOP);
		int boxWidth = getWidth() / 2;
		for (int i = 0; i < options.length; i++) {
			g.setColor(i == selectedIndex ? 0xff9900 : 0x666666);
			g.fillRoundRect(i * boxWidth + 4, optionY(), boxWidth - 8, font.getHeight() + 8, 10, 10);
			g.setColor(0xffffff);
			g.drawString(options[i], i * boxWidth + boxWidth / 2, optionY() + 4, Graphics.HCENTER | Graphics.TOP);
		}
	}

	private void handleOk(int index) {
		if (index == 0) {
			engineAds_Migital.destroyApp();
		} else {
			engineAds_Migital.setPrevDisplay();
		}
	}

	public void commandAction(Command c, Displayable d) {
		handleOk(c == yesCommand ? 0 : 1);
	}

	protected void keyPressed(int keyCode) {
		switch (keyCode) {
		case -1:
		case -2:
		case -3:
		case -4:
			selectedIndex = 1 - selectedIndex;
			break;
		case -5:
		case KEY_NUM5:
			handleOk(selectedIndex);
			break;
		}
		repaint();
	}

	protected void pointerPressed(int x, int y) {
		if (y >= optionY() && y <= optionY() + font.getHeight() + 8) {
			// Each box owns half the width, gaps included. On a 240-wide screen a tap at x 100
			// picks Yes and a tap at x 130 picks No.
			selectedIndex = x < getWidth() / 2 ? 0 : 1;
			handleOk(selectedIndex);
		}
	}
}
