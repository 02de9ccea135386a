package newEngine;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import app.AboutMenuCanvas;
import app.ImageLoader;

/**
 * The engine behind UserInterface: settings from the JAD, the ads fetched from the ad server's
 * list, the purchase, and the screens of the engine (ads page, exit and registration).
 */
final class EngineAds_Migital implements CommandListener {

	static String DUC;
	static String Offset;
	static String appName;
	private static boolean adsEnable;
	static boolean onEntry;
	static boolean isAds_RestrictedFile;

	static Image defaultTopAdsImage;
	static Image defaultBottomAdsImage;

	Image topAdsImage;
	Image bottomAdsImage;
	Image middleAdsImage;
	String middleAdsString;
	/** Seconds between two fetches of the ad list, as the list gives it. */
	String adsFetchTime;
	/** Whether the ads are fetched while the slide screen is hidden. */
	boolean adsFetchStats;

	private String adsURL, buyURL, usageURL, freeAppsURL, freeAppsText;
	private String topLink, bottomLink, middleURL, forceUpdateURL, upgradeURL, restrictedApps;
	private int width, topY, bottomY;
	private int selectedColor = 0xff0000;
	private boolean topSelected, bottomSelected;

	private UserInterface userInterface;
	ADS_Page adsPage;
	ExitConfermation exitConfermation;
	RegistrationPage registrationPage;
	RMS rms;
	Read_WriteFile read_WriteFile;

	private Command updateCommand = new Command("Update", Command.OK, 1);
	private Command upgradeCommand = new Command("Upgrade", Command.OK, 1);
	private Command laterCommand = new Command("Later", Command.BACK, 1);

	EngineAds_Migital(UserInterface userInterface) {
		this.userInterface = userInterface;
		DUC = getSetting("DUC");
		Offset = getSetting("Offset");
		appName = getSetting("MIDlet-Name");
		adsEnable = getSetting("Ads-Enable").equals("true");
		adsURL = getSetting("Ads-URL");
		buyURL = getSetting("Buy-URL");
		usageURL = getSetting("Usage-URL");
		freeAppsURL = getSetting("FreeApps-URL");
		freeAppsText = getSetting("FreeApps-Text");
		try {
			defaultTopAdsImage = Image.createImage("/newMigitalEngine/ads/top.png");
			defaultBottomAdsImage = Image.createImage("/newMigitalEngine/ads/bottom.png");
		} catch (Exception e) {
			System.out.println("Default ads image loading : " + e);
		}
		rms = new RMS();
		rms.readRegisteredFile();
		read_WriteFile = new Read_WriteFile();
		adsPage = new ADS_Page(this);
		exitConfermation = new ExitConfermation(this);
		registrationPage = new RegistrationPage(this);
		if (adsEnable) {
			tGetUpdateAds();
		}
	}

	/** A JAD setting, or "" when the JAD does not set it. */
	private static String getSetting(String name) {
		String value = UserInterface.midlet.getAppProperty(name);
		return value == null ? "" : value.trim();
	}

	static boolean isAdsEnable() {
		return adsEnable;
	}

	static boolean isTopAdsAvl() {
		return adsEnable && UserInterface.engineAds_Migital.topAdsImage != null;
	}

	static boolean isBottomAdsAvl() {
		return adsEnable && UserInterface.engineAds_Migital.bottomAdsImage != null;
	}

	/**
	 * Fetches the ad list, then the top and bottom images it names, on a thread of its own.
	 */
	void tGetUpdateAds() {
		new Thread() {
			public void run() {
				Hashtable list = getList(adsURL);
				if (list == null) {
					return;
				}
				topLink = (String) list.get("topLink");
				bottomLink = (String) list.get("bottomLink");
				middleURL = (String) list.get("middle");
				middleAdsString = (String) list.get("middleText");
				adsFetchTime = (String) list.get("fetchTime");
				adsFetchStats = "true".equals(list.get("fetchInBackground"));
				forceUpdateURL = (String) list.get("forceUpdate");
				upgradeURL = (String) list.get("upgrade");
				isAds_RestrictedFile = "true".equals(list.get("adsRestricted"));
				restrictedApps = (String) list.get("restrictedApps");
				try {
					RMS.upgradeLocation = Integer.parseInt((String) list.get("upgradeLocation"));
				} catch (Exception e) {
					RMS.upgradeLocation = 0;
				}
				Image top = getImage((String) list.get("top"));
				if (top != null) {
					topAdsImage = top;
				}
				Image bottom = getImage((String) list.get("bottom"));
				if (bottom != null) {
					bottomAdsImage = bottom;
				}
			}
		}.start();
	}

	/** The middle ad's image, fetched from the URL that the ad list names. */
	Image getMiddleAdsImage() {
		return getImage(middleURL);
	}

	/** The body of an HTTP GET, or null when the URL is not set or the request fails. */
	static byte[] httpGet(String url) {
		if (url == null || url.length() == 0) {
			return null;
		}
		HttpConnection connection = null;
		InputStream in = null;
		try {
			connection = (HttpConnection) Connector.open(url);
			if (connection.getResponseCode() != HttpConnection.HTTP_OK) {
				return null;
			}
			in = connection.openInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} catch (Exception e) {
			System.out.println("Request of " + url + " : " + e);
			return null;
		} finally {
			try {
				if (in != null) in.close();
				if (connection != null) connection.close();
			} catch (Exception e) {
			}
		}
	}

	private static Image getImage(String url) {
		byte[] data = httpGet(url);
		try {
			return data == null ? null : Image.createImage(data, 0, data.length);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The server's answer as key=value pairs, one a line; other lines are skipped. Null when the
	 * request fails.
	 */
	static Hashtable getList(String url) {
		byte[] data = httpGet(url);
		if (data == null) {
			return null;
		}
		Hashtable list = new Hashtable();
		String text = new String(data);
		int start = 0;
		while (start < text.length()) {
			int end = text.indexOf('\n', start);
			if (end == -1) {
				end = text.length();
			}
			String line = text.substring(start, end).trim();
			int eq = line.indexOf('=');
			if (eq > 0 && !line.startsWith("#")) {
				list.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
			}
			start = end + 1;
		}
		return list;
	}

	void setCordinates(int wid, int hei, int ty, int by) {
		width = wid;
		topY = ty;
		bottomY = by;
	}

	void drawTopADS(Graphics g) {
		Image image = topAdsImage != null ? topAdsImage : defaultTopAdsImage;
		g.drawImage(image, width / 2, topY, Graphics.HCENTER | Graphics.TOP);
		if (topSelected) {
			g.setColor(selectedColor);
			g.drawRect(width / 2 - image.getWidth() / 2, topY, image.getWidth() - 1, image.getHeight() - 1);
		}
	}

	void drawBottomADS(Graphics g) {
		Image image = bottomAdsImage != null ? bottomAdsImage : defaultBottomAdsImage;
		g.drawImage(image, width / 2, bottomY, Graphics.HCENTER | Graphics.BOTTOM);
		if (bottomSelected) {
			g.setColor(selectedColor);
			g.drawRect(width / 2 - image.getWidth() / 2, bottomY - image.getHeight(), image.getWidth() - 1, image.getHeight() - 1);
		}
	}

	void changeSeletedADSColor(int color) {
		selectedColor = color;
	}

	void isTopAdsSelected(boolean b) {
		topSelected = b;
	}

	void isBottomAdsSelected(boolean b) {
		bottomSelected = b;
	}

	boolean isTopAdsSelected() {
		return topSelected;
	}

	boolean isBottomAdsSelected() {
		return bottomSelected;
	}

	void clickOnTopAds() {
		platformRequest(topLink);
	}

	void clickOnBottomAds() {
		platformRequest(bottomLink);
	}

	private static void platformRequest(String url) {
		if (url == null || url.length() == 0) {
			return;
		}
		try {
			UserInterface.midlet.platformRequest(url);
		} catch (Exception e) {
			System.out.println("platformRequest of " + url + " : " + e);
		}
	}

	void setCurrent(Displayable d) {
		UserInterface.midlet.display.setCurrent(d);
	}

	/** Builds the application's main view again and shows it. */
	void setPrevDisplay() {
		userInterface.createPrevDisplay();
		setCurrent(userInterface.prevDisp);
	}

	/** The build without ads goes on to the same main view. */
	void fullFileAction() {
		setPrevDisplay();
	}

	/** When the ad list names a forced update, asks for it and returns true. */
	boolean forceUpdateActions() {
		if (forceUpdateURL == null) {
			return false;
		}
		showPrompt("Update", "A new version is needed. Please update to go on.", updateCommand, null);
		return true;
	}

	/** When the ad list names an upgrade, offers it and returns true. */
	boolean upgradeAppsActions() {
		if (upgradeURL == null) {
			return false;
		}
		showPrompt("Upgrade", "A new version is available.", upgradeCommand, laterCommand);
		return true;
	}

	private void showPrompt(String title, String text, Command ok, Command cancel) {
		Alert alert = new Alert(title, text, null, AlertType.INFO);
		alert.setTimeout(Alert.FOREVER);
		alert.addCommand(ok);
		if (cancel != null) {
			alert.addCommand(cancel);
		}
		alert.setCommandListener(this);
		setCurrent(alert);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == updateCommand) {
			platformRequest(forceUpdateURL);
			destroyApp();
		} else if (c == upgradeCommand) {
			platformRequest(upgradeURL);
		} else if (c == laterCommand) {
			setPrevDisplay();
		}
	}

	void clickOnUsageCountURL() {
		new Thread() {
			public void run() {
				httpGet(usageURL);
			}
		}.start();
	}

	void destroyApp() {
		UserInterface.midlet.destroyApp(true);
	}

	boolean isFreeAppsButtonAvl() {
		return freeAppsURL.length() > 0;
	}

	String getFreeAppButtonText() {
		return freeAppsText;
	}

	void clickOnFreeAppButton() {
		platformRequest(freeAppsURL);
	}

	boolean isbuyAppButtonEnable() {
		return buyURL.length() > 0;
	}

	/**
	 * Asks the billing URL; "status=paid" registers the install, which drops the buy button and
	 * the ads. Any other answer leaves everything as it was.
	 */
	void clickOnBuyApp() {
		new Thread() {
			public void run() {
				Hashtable answer = getList(buyURL);
				if (answer != null && "paid".equals(answer.get("status"))) {
					RMS.isRegisteredFile = true;
					rms.writeRegisteredFile();
					setPrevDisplay();
				} else {
					Alert alert = new Alert("Buy App", "The purchase was not completed.", null, AlertType.ERROR);
					UserInterface.midlet.display.setCurrent(alert, userInterface.prevDisp);
				}
			}
		}.start();
	}

	void showAboutOptions() {
		if (!ImageLoader.imageLoaded) {
			new ImageLoader();
		}
		setCurrent(new AboutMenuCanvas(UserInterface.midlet.wP.slideShow));
	}

	boolean isAppAuthorized() {
		return read_WriteFile.readDatafromPhone() != null || RMS.isUSerReg;
	}

	/** The numbers of the ad list's comma-separated restrictedApps. */
	int[] getAppsRestrictions() {
		Vector numbers = new Vector();
		String list = restrictedApps == null ? "" : restrictedApps + ",";
		int start = 0;
		int comma;
		while ((comma = list.indexOf(',', start)) != -1) {
			String item = list.substring(start, comma).trim();
			if (item.length() > 0) {
				numbers.addElement(item);
			}
			start = comma + 1;
		}
		int[] result = new int[numbers.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = Integer.parseInt((String) numbers.elementAt(i));
		}
		return result;
	}
}
