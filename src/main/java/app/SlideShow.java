/*
 * Runs a full-screen slide show of bundled pictures on a canvas, driven by keys, taps, swipes and
 * a once-a-second timer, with a row of image buttons and optional top and bottom ad banners. The
 * slide number imageCount picks the file "/c1/<n>.jpg", which is read into one image field that
 * paint draws centred. The menu is built by createMainMenu from the free-app and buy-app flags in
 * UserInterface. Each paint both draws the menu and hit-tests it against the last pointer
 * position, storing the hit in selectedOption; handleOk then turns that index into an action.
 * myPaint weighs ticks for ad refresh and, in automatic mode, advances the slide. The constructor
 * calls initImage, and createMainMenu must run before the first paint outside automatic mode
 * because drawOption reads the arrays it fills.
 */
package app;

import java.util.Date;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import newEngine.UserInterface;

public class SlideShow extends Canvas{

	 boolean ver;
	 /**
	  * Last pointer position, written by press, drag and release and read by paint to highlight
	  * and select buttons; release parks it at -100 so no button matches afterwards.
	  */
	 int XX;
	 int YY ;
	 Graphics g;
	 /**
	  * Set by createMainMenu and read by handleOk to map a menu index to its action, so they must
	  * describe the menu that was drawn.
	  */
	 boolean isFreeApp;
	 boolean isBuyApp;
	 public WelcomePage welPage;
	 /**
	  * Width read in the constructor before full-screen mode is set; being static, a later
	  * instance overwrites it.
	  */
	 static int intialwidth;
	 public static String[] blockMsg = { "Landscape view is not supported.", " Please switch back to Portrait view." };
	 Date date;
	 Timer timer;
 	final int backColor=0x000000;
 	 int count=0;
 	 /**
 	  * Index of the slide in use, kept within 0..max-1 by nextImage, previousImage and the wrap in
 	  * myPaint.
 	  */
 	 int imageCount=0;
 	 /**
 	  * Canvas size read once in the constructor after full-screen mode is set; paint fills this
 	  * area as the background.
 	  */
 	 int ww,hh;
 	 /**
 	  * The slide drawn at the centre of the screen, replaced on each loadImageRunTime call.
 	  */
 	 Image image; 
 	 Image back;
 	 Image selectedBack;
 	/**
 	 * Slide files therefore run from 0.jpg to 9.jpg.
 	 */
 	public int max=10;//total number of images
 	public boolean rightSoftKey=false;
	public boolean leftSoftKey=false;
	public boolean automatic=false;
	public String[] option={"About","Automatic"};
	Font font;
	/**
	 * Menu index under the pointer or chosen by keys; -1 means nothing is selected, and every
	 * paint outside automatic mode may overwrite it.
	 */
	private int selectedOption=-1;
	/**
	 * Normal images for every menu entry in optionStr order; positions 0 to 2 form the top row and
	 * the rest the bottom row.
	 */
	Image[] forDynamicImageChange;
	/**
	 * Highlight images for the bottom row only, so menu entry i uses position i - 3.
	 */
	Image[] forSelectedDynamicImageChange;
	Image[] optionImage;
	Image[] selectedImages;
	Image[] unselectedSlideImages;
	Image[] selectedSlideImages;
	Image[] selectedOptionImage;
	/**
	 * Labels of the current menu; its length sets where the left key wraps to.
	 */
	String[]optionStr;
	int bwidth=0;
	/**
	 * Flipped by the speed button and by the right key; decides which branch the next speed tap
	 * takes.
	 */
	boolean isPlayPause=true;
	/**
	 * Weight of each tick for ad refresh counting in myPaint: 500 counts every second call, 1000
	 * one per call, 2000 two per call.
	 */
	private int tempTimerValue=1000;
	private String[] newList;
	startMiddlet startMiddlet;
	
	/**
	 * Loads every menu and control image from the jar root; one failed load ends the try block, so
	 * that image and all after it stay null. unselectedSlideImages[1] reuses optionImage[1] rather
	 * than loading a file.
	 */
	public void initImage(){
		optionImage=new Image[7];
		selectedImages=new Image[3];
		unselectedSlideImages=new Image[2];
		selectedSlideImages=new Image[2];
		selectedOptionImage=new Image[4];
		try{
			optionImage[0]=Image.createImage("/0.png");
			optionImage[1]=Image.createImage("/s.png");
			optionImage[2]=Image.createImage("/1.png");
			optionImage[3]=Image.createImage("/3.png");
			optionImage[4]=Image.createImage("/4.png");
			optionImage[5]=Image.createImage("/5.png");
			optionImage[6]=Image.createImage("/6.png");
			
			selectedImages[0]=Image.createImage("/letArrow.png");
			selectedImages[1]=Image.createImage("/play.png");
			selectedImages[2]=Image.createImage("/rightArrow.png");
			
			selectedSlideImages[0]=Image.createImage("/speed.png");
			selectedSlideImages[1]=Image.createImage("/pause2.png");
			
			unselectedSlideImages[0]=Image.createImage("/speed2.png");
			unselectedSlideImages[1]=optionImage[1];
			
			selectedBack=Image.createImage("/back.png");
			back=Image.createImage("/back2.png");
			
			selectedOptionImage[0]=Image.createImage("/free-app.png");
			selectedOptionImage[1]=Image.createImage("/buy-app.png");
			selectedOptionImage[2]=Image.createImage("/about-us.png");
			selectedOptionImage[3]=Image.createImage("/close.png");
		}catch(Exception e){e.printStackTrace();}
	}
	
	/**
	 * Picks one of four menus from the free-app and buy-app flags: Previous, Slide Show and Next,
	 * then the free-app entry with text from UserInterface if enabled, Buy App if enabled, About
	 * and Exit. The ads-on and ads-off branches build the same four menus. optionImage 3 and 4 are
	 * used only with the free-app and buy-app entries, 5 and 6 always follow as About and Exit. An
	 * exception is printed and leaves whatever was already assigned.
	 */
	public void createMainMenu() {
		try {
			if (UserInterface.isAdsEnable()) {
				if (!UserInterface.isFreeAppsButtonEnable()) {
					if (UserInterface.isbuyAppButtonEnable()) {
						isFreeApp = false;
						isBuyApp = true;
						// Six entries: three on top, and Buy App, About and Exit on the bottom
						// row, matching the three highlight images below.
						String[] ss = { "Previous Image", "Slide Show","Next Image", "Buy App", "About", "Exit", };
						newList=new String[ss.length];
						newList=ss;
						optionStr = ss;
						forDynamicImageChange = new Image[newList.length];
						forSelectedDynamicImageChange = new Image[3];
						forSelectedDynamicImageChange[0] = selectedOptionImage[1];
						forSelectedDynamicImageChange[1] = selectedOptionImage[2];
						forSelectedDynamicImageChange[2] = selectedOptionImage[3];
						forDynamicImageChange[0]=optionImage[0];
						forDynamicImageChange[1]=optionImage[1];
						forDynamicImageChange[2]=optionImage[2];
						forDynamicImageChange[3]=optionImage[4];
						forDynamicImageChange[4]=optionImage[5];
						forDynamicImageChange[5]=optionImage[6];
					} else if (!UserInterface.isbuyAppButtonEnable()) {
						isFreeApp = false;
						isBuyApp = false;
						String[] ss = { "Previous Image", "Slide Show","Next Image", "About", "Exit", };
						newList=new String[ss.length];
						newList=ss;
						optionStr = ss;
						forSelectedDynamicImageChange = new Image[2];
						forSelectedDynamicImageChange[0] = selectedOptionImage[2];
						forSelectedDynamicImageChange[1] = selectedOptionImage[3];
						forDynamicImageChange = new Image[newList.length];
						forDynamicImageChange[0]=optionImage[0];
						forDynamicImageChange[1]=optionImage[1];
						forDynamicImageChange[2]=optionImage[2];
						forDynamicImageChange[3]=optionImage[5];
						forDynamicImageChange[4]=optionImage[6];
					}
				} else if (UserInterface.isFreeAppsButtonEnable()) {
					if (UserInterface.isbuyAppButtonEnable()) {
						isFreeApp = true;
						isBuyApp = true;
						String[] ss = { "Previous Image", "Slide Show","Next Image",UserInterface.getFreeAppButtonText(), "Buy App","About", "Exit", };
						newList=new String[ss.length];
						newList=ss;
						optionStr = ss;
						forSelectedDynamicImageChange = new Image[4];
						forSelectedDynamicImageChange[0] = selectedOptionImage[0];
						forSelectedDynamicImageChange[1] = selectedOptionImage[1];
						forSelectedDynamicImageChange[2] = selectedOptionImage[2];
						forSelectedDynamicImageChange[3] = selectedOptionImage[3];
						forDynamicImageChange = new Image[newList.length];
						forDynamicImageChange[0]=optionImage[0];
						forDynamicImageChange[1]=optionImage[1];
						forDynamicImageChange[2]=optionImage[2];
						forDynamicImageChange[3]=optionImage[3];
						forDynamicImageChange[4]=optionImage[4];
						forDynamicImageChange[5]=optionImage[5];
						forDynamicImageChange[6]=optionImage[6];
					} else if (!UserInterface.isbuyAppButtonEnable()) {
						isFreeApp = true;
						isBuyApp = false;
						String[] ss = { "Previous Image", "Slide Show","Next Image", UserInterface.getFreeAppButtonText(),"About", "Exit", };
						newList=new String[ss.length];
						newList=ss;
						optionStr = ss;
						forSelectedDynamicImageChange = new Image[3];
						forSelectedDynamicImageChange[0] = selectedOptionImage[0];
						forSelectedDynamicImageChange[1] = selectedOptionImage[2];
						forSelectedDynamicImageChange[2] = selectedOptionImage[3];
						forDynamicImageChange = new Image[newList.length];
						forDynamicImageChange[0]=optionImage[0];
						forDynamicImageChange[1]=optionImage[1];
						forDynamicImageChange[2]=optionImage[2];
						forDynamicImageChange[3]=optionImage[3];
						forDynamicImageChange[4]=optionImage[5];
						forDynamicImageChange[5]=optionImage[6];
					}
				}
			} else if (!UserInterface.isAdsEnable()) {
				if (!UserInterface.isFreeAppsButtonEnable()) {
					if (UserInterface.isbuyAppButtonEnable()) {
						isFreeApp = false;
						isBuyApp = true;
						String[] ss = { "Previous Image", "Slide Show","Next Image", "Buy App", "About", "Exit", };
						newList=new String[ss.length];
						newList=ss;
						optionStr = ss;
						forSelectedDynamicImageChange = new Image[3];
						forSelectedDynamicImageChange[0] = selectedOptionImage[1];
						forSelectedDynamicImageChange[1] = selectedOptionImage[2];
						forSelectedDynamicImageChange[2] = selectedOptionImage[3];
						forDynamicImageChange = new Image[newList.length];
						forDynamicImageChange[0]=optionImage[0];
						forDynamicImageChange[1]=optionImage[1];
						forDynamicImageChange[2]=optionImage[2];
						forDynamicImageChange[3]=optionImage[4];
						forDynamicImageChange[4]=optionImage[5];
						forDynamicImageChange[5]=optionImage[6];
					} else if (!UserInterface.isbuyAppButtonEnable()) {
						isFreeApp = false;
						isBuyApp = false;
						String[] ss = {"Previous Image", "Slide Show","Next Image", "About", "Exit", };
						newList=new String[ss.length];
						newList=ss;
						optionStr = ss;
						forSelectedDynamicImageChange = new Image[2];
						forSelectedDynamicImageChange[0] = selectedOptionImage[2];
						forSelectedDynamicImageChange[1] = selectedOptionImage[3];
						forDynamicImageChange = new Image[newList.length];
						forDynamicImageChange[0]=optionImage[0];
						forDynamicImageChange[1]=optionImage[1];
						forDynamicImageChange[2]=optionImage[2];
						forDynamicImageChange[3]=optionImage[5];
						forDynamicImageChange[4]=optionImage[6];
					}
				} else if (UserInterface.isFreeAppsButtonEnable()) {
					if (UserInterface.isbuyAppButtonEnable()) {
						isFreeApp = true;
						isBuyApp = true;
						String[] ss = { "Previous Image", "Slide Show","Next Image",UserInterface.getFreeAppButtonText(), "Buy App","About", "Exit", };
						newList=new String[ss.length];
						newList=ss;
						optionStr = ss;
						forSelectedDynamicImageChange = new Image[4];
						forSelectedDynamicImageChange[0] = selectedOptionImage[0];
						forSelectedDynamicImageChange[1] = selectedOptionImage[1];
						forSelectedDynamicImageChange[2] = selectedOptionImage[2];
						forSelectedDynamicImageChange[3] = selectedOptionImage[3];
						forDynamicImageChange = new Image[newList.length];
						forDynamicImageChange[0]=optionImage[0];
						forDynamicImageChange[1]=optionImage[1];
						forDynamicImageChange[2]=optionImage[2];
						forDynamicImageChange[3]=optionImage[3];
						forDynamicImageChange[4]=optionImage[4];
						forDynamicImageChange[5]=optionImage[5];
						forDynamicImageChange[6]=optionImage[6];
					} else if (!UserInterface.isbuyAppButtonEnable()) {
						isFreeApp = true;
						isBuyApp = false;
						String[] ss = { "Previous Image", "Slide Show","Next Image",UserInterface.getFreeAppButtonText(), "About","Exit", };
						newList=new String[ss.length];
						newList=ss;
						optionStr = ss;
						forSelectedDynamicImageChange = new Image[3];
						forSelectedDynamicImageChange[0] = selectedOptionImage[0];
						forSelectedDynamicImageChange[1] = selectedOptionImage[2];
						forSelectedDynamicImageChange[2] = selectedOptionImage[3];
						forDynamicImageChange = new Image[newList.length];
						forDynamicImageChange[0]=optionImage[0];
						forDynamicImageChange[1]=optionImage[1];
						forDynamicImageChange[2]=optionImage[2];
						forDynamicImageChange[3]=optionImage[3];
						forDynamicImageChange[4]=optionImage[5];
						forDynamicImageChange[5]=optionImage[6];
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Draws each menu image and in the same pass tests XX/YY against its bounds; a hit draws the
	 * highlight image and stores the index in selectedOption, which is how a tap becomes a
	 * selection. Top-row centres advance by half the width minus half the image width: at 360 wide
	 * with 60-pixel icons, x1 is 30, 180 and 330.
	 */
	public void drawOption(Graphics g){
		// Bottom-row step from the entry count: six entries give width/2, seven give width/3. With
		// 360 wide and 60-pixel icons in a six-entry menu, the bottom centres are 30, 180 and 330.
		int spacing = getWidth() / (forDynamicImageChange.length - 4);
		// The bottom row starts half an icon in from the left edge; reading entry 4 means every
		// menu drawn here has at least five entries.
		int x = forDynamicImageChange[4].getWidth() / 2;
		int x1=forDynamicImageChange[0].getWidth()/2;
		for (int i = 0; i < forDynamicImageChange.length; i++) {
			if (forDynamicImageChange[i] != null) {
				if (UserInterface.isAdsEnable()) {
					if (i <= 2) {
						// With ads on, the top row sits 2 pixels below the top banner, and the hit
						// box spans the icon width around x1 and its height from there.
						if (XX > ( x1 - forDynamicImageChange[i].getWidth() / 2) && XX < ( x1 + forDynamicImageChange[i].getWidth() / 2) && YY >= (UserInterface.getTopAdsImageHeight() + 2) && YY <= (UserInterface.getTopAdsImageHeight() + forDynamicImageChange[i].getHeight() + 2)) {
							selectedOption = i;
							// Top-row highlights come from selectedImages with the same index i, 0
							// to 2.
							g.drawImage(selectedImages[i], x1, UserInterface.getTopAdsImageHeight() + forDynamicImageChange[i].getHeight() / 2 + 2, Graphics.VCENTER| Graphics.HCENTER);
						} else
							g.drawImage(forDynamicImageChange[i], x1, UserInterface.getTopAdsImageHeight() + forDynamicImageChange[i].getHeight() / 2 + 2, Graphics.VCENTER| Graphics.HCENTER);
					} else {
						// With ads on, the bottom row sits 2 pixels above the bottom banner.
						if (XX >= (x - forDynamicImageChange[i].getWidth() / 2) && XX < (x + forDynamicImageChange[i].getWidth() / 2) && YY >= (getHeight() - UserInterface.getBottomAdsImageHeight() - forDynamicImageChange[i].getHeight() - 2) && YY <= (getHeight() - UserInterface.getBottomAdsImageHeight() - 2)) {
							selectedOption = i;
							g.drawImage(forSelectedDynamicImageChange[i - 3], x,getHeight() - UserInterface.getBottomAdsImageHeight() - forDynamicImageChange[i].getHeight() / 2 - 2,Graphics.VCENTER | Graphics.HCENTER);
						} else
							g.drawImage(forDynamicImageChange[i], x, getHeight() - UserInterface.getBottomAdsImageHeight() - forDynamicImageChange[i].getHeight() / 2 - 2, Graphics.VCENTER| Graphics.HCENTER);
					}
				} else {
					if (i <= 2) {
						// Without ads, the rows touch the top and bottom screen edges.
						if (XX > (x1 - forDynamicImageChange[i].getWidth() / 2) && XX < (x1 + forDynamicImageChange[i].getWidth() / 2)&& YY >= 0 && YY <= forDynamicImageChange[i].getHeight()) {
							selectedOption = i;
							g.drawImage(selectedImages[i], x1,forDynamicImageChange[i].getHeight() / 2,Graphics.VCENTER | Graphics.HCENTER);
						} else
							g.drawImage(forDynamicImageChange[i], x1,forDynamicImageChange[i].getHeight() / 2, Graphics.VCENTER| Graphics.HCENTER);
					} else {
						if (XX >= (x - forDynamicImageChange[i].getWidth() / 2)&& XX < (x + forDynamicImageChange[i].getWidth() / 2)&& YY >= (getHeight() - forDynamicImageChange[i].getHeight())&& YY <= getHeight()) {
							selectedOption = i;
							g.drawImage(forSelectedDynamicImageChange[i - 3], x,getHeight() - forDynamicImageChange[i].getHeight() / 2,Graphics.VCENTER | Graphics.HCENTER);
						} else
							g.drawImage(forDynamicImageChange[i], x,getHeight() - forDynamicImageChange[i].getHeight() / 2,Graphics.VCENTER | Graphics.HCENTER);
					}
				}
			}
			// x moves only after a bottom-row entry is drawn, so entry 3 uses the starting x; the
			// step subtracts half of entry 0's width, for example 30 + 180 - 30 = 180 for entry 4.
			if (i > 2) {
				x = x + spacing - forDynamicImageChange[0].getWidth() / 2;
			}
			// x1 keeps advancing for bottom-row entries but is read only while i is at most 2.
			x1 = x1 + getWidth() / 2 - forDynamicImageChange[i].getWidth() / 2;
		}
	}
	
	/**
	 * Draws the slide-show controls, a speed button near the top-left and a back button near the
	 * bottom-right, swapping in their highlight images while XX/YY lie on them. Touching back
	 * switches automatic off from inside paint, so the next paint shows the menu again.
	 */
	public void drawAutomatic(Graphics g){
		
		if(UserInterface.isAdsEnable()){
			g.drawImage(unselectedSlideImages[0],unselectedSlideImages[0].getWidth()/2+7, UserInterface.getTopAdsImageHeight()+unselectedSlideImages[0].getHeight()/2, Graphics.VCENTER| Graphics.HCENTER);
			g.drawImage(back,getWidth()-back.getWidth()-7, getHeight()-UserInterface.getBottomAdsImageHeight()-back.getHeight()/2, Graphics.VCENTER| Graphics.HCENTER);
			// The x range reduces to 7 through 7 plus the icon width, the speed image's left and
			// right edges.
			if(XX>=unselectedSlideImages[0].getWidth()/2+7-unselectedSlideImages[0].getWidth()/2 && XX<=unselectedSlideImages[0].getWidth()/2+7+unselectedSlideImages[0].getWidth()/2 && YY>UserInterface.getTopAdsImageHeight()-selectedSlideImages[0].getHeight()/2 && YY<UserInterface.getTopAdsImageHeight()+selectedSlideImages[0].getHeight()){
			  g.drawImage(selectedSlideImages[0], selectedSlideImages[0].getWidth()/2+7, UserInterface.getTopAdsImageHeight()+unselectedSlideImages[0].getHeight()/2, Graphics.VCENTER| Graphics.HCENTER);
			}
			// Back is drawn centred at width minus its width minus 7, and this box spans half an
			// image to each side of that centre.
			if (XX >= (getWidth() - back.getWidth() - 7 - back.getWidth() / 2) && XX <= (getWidth() - 7 - back.getWidth() + back.getWidth() / 2) && YY >= (getHeight() - UserInterface.getBottomAdsImageHeight() - back.getHeight()) && YY <= (getHeight() - UserInterface.getBottomAdsImageHeight() + back.getHeight() / 2)){
				g.drawImage(selectedBack, getWidth() - selectedBack.getWidth() - 7,getHeight() - UserInterface.getBottomAdsImageHeight() - selectedBack.getHeight() / 2, Graphics.VCENTER| Graphics.HCENTER);
			    automatic =false;
			}
		}else{
			// Without ads, the same two controls sit at the top and bottom screen edges.
			g.drawImage(unselectedSlideImages[0],unselectedSlideImages[0].getWidth()/2+7, unselectedSlideImages[0].getHeight()/2, Graphics.VCENTER| Graphics.HCENTER);
			g.drawImage(back,getWidth()-back.getWidth()-7, getHeight()-back.getHeight()/2, Graphics.VCENTER| Graphics.HCENTER);
			if(XX>=unselectedSlideImages[0].getWidth()/2+7-unselectedSlideImages[0].getWidth()/2 && XX<=unselectedSlideImages[0].getWidth()/2+7+unselectedSlideImages[0].getWidth()/2 && YY>selectedSlideImages[0].getHeight()/2 && YY<selectedSlideImages[0].getHeight()){
			g.drawImage(selectedSlideImages[0], selectedSlideImages[0].getWidth()/2+7, unselectedSlideImages[0].getHeight()/2, Graphics.VCENTER| Graphics.HCENTER);
			}
			if (XX >= (getWidth() - back.getWidth() - 7 - back.getWidth() / 2) && XX <= (getWidth() - 7 - back.getWidth() + back.getWidth() / 2) && YY >= (getHeight() - back.getHeight()) && YY <= (getHeight() + back.getHeight() / 2)){
				g.drawImage(selectedBack, getWidth() - selectedBack.getWidth() - 7,getHeight() - selectedBack.getHeight() / 2, Graphics.VCENTER| Graphics.HCENTER);
			    automatic =false;
			}
		}
	}
	
	/**
	 * Switches to full screen before reading ww and hh so they cover the whole display, loads
	 * slide 0, then all control images. Font.getFont(0, 0, 8) asks for the system face, plain
	 * style, small size.
	 */
	public SlideShow(startMiddlet startMiddlet,WelcomePage welPage){
		intialwidth=getWidth();
		this.startMiddlet=startMiddlet;
		setFullScreenMode(true);
		this.welPage=welPage;
		ww=getWidth();
		hh=getHeight();
		loadImageRunTime(0);
		 font=Font.getFont(0,0,8);
		 initImage();
		 
	}
	
	/**
	 * Set by paint while the blocking message is shown; the pointer press and release handlers
	 * ignore input while it is true.
	 */
	static boolean islandscap=false;
	/**
	 * Weighted tick count since the last ad refresh; see myPaint.
	 */
	int addUpdateCounter;
	int tickCount;
	int indexForAds;
	/**
	 * Press and release positions compared in pointerReleased to detect a horizontal swipe.
	 */
	int pressedXX;
	int pressedYY;
	int releasedXX;
	int releasedYY;
	

	/**
	 * Draws either the blocking message or, in this order, the background, the slide, the controls
	 * for the current mode and the ad banners, so the banners end up above the slide and buttons.
	 */
	public void paint(Graphics g) {

		// Landscape layout is blocked on this device model
		if (getWidth() != 360
				&& getHeight() != 640
				&& UserInterface.getDUC().equals("J205")) {
			islandscap = true;
			// The message starts a quarter of the way down, one font height per line.
			int y = getHeight() / 4;
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setColor(255, 0, 0);
			for (int i = 0; i < SlideShow.blockMsg.length; ++i) {
				g.drawString(SlideShow.blockMsg[i], getWidth() / 2, y,
						Graphics.TOP | Graphics.HCENTER);
				y += font.getHeight();
			}
			return;
		}
		
		else{
		islandscap=false;
		this.g=g;
		g.setFont(font);
		g.setColor(backColor);
		g.fillRect(0,0,ww,hh);
		// After these four checks both banner heights are at least 40; a width under 250 also
		// resets that banner's height to 40.
		if(UserInterface.getTopAdsImageWidth()<250){
			UserInterface.setTopAdsImageWidthHeight(250, 40);
		}
		if(UserInterface.getTopAdsImageHeight()<40){
			UserInterface.setTopAdsImageWidthHeight(UserInterface.getTopAdsImageWidth(), 40);
		}
		if(UserInterface.getBottomAdsImageWidth()<250){
			UserInterface.setBottomAdsImageWidthHeight(240, 40);
		}
		if(UserInterface.getBottomAdsImageHeight()<40){
			UserInterface.setBottomAdsImageWidthHeight(UserInterface.getBottomAdsImageWidth(), 40);
		}
		
		// Anchored at its centre, so a slide larger than the screen is cropped evenly on each
		// side.
		g.drawImage(image,getWidth()/2,getHeight()/2,Graphics.VCENTER| Graphics.HCENTER);
		if(automatic){
			g.setColor(255, 255, 255);
			drawAutomatic(g);
		}else if(!automatic){
		 	drawOption(g);	
		}
		
		if(UserInterface.isAdsEnable()) {
		UserInterface.setCordinates(getWidth(), getHeight(),0,getHeight());
		UserInterface.drawBottomADS(g);
		UserInterface.drawTopADS(g);
		}
	 }
	}
	
	
	/**
	 * Reloads the slide for imageCount when it is in range; keyPressed calls it after every key so
	 * navigation shows on the following repaint.
	 */
	public void processImage(){

		if(imageCount<max && imageCount>=0)
		loadImageRunTime(imageCount);
		
	}
	
	/**
	 * Per-tick update: adds the tick's weight from tempTimerValue to addUpdateCounter, refreshes
	 * ads once the count reaches getAdsUpdateTime, advances the slide in automatic mode, reloads
	 * it and repaints. Example: with an update time of 10, ads refresh every fifth call at 2000,
	 * every tenth at 1000 and every twentieth at 500.
	 */
	public void myPaint(){
		
		tickCount++;
		// At 500 only even ticks count, so two calls add one.
		if (tempTimerValue == 500) {
			if (tickCount % 2 == 0) {
				addUpdateCounter++;
			}
		} else if (tempTimerValue ==1000) {
			addUpdateCounter++;
		} else if (tempTimerValue == 2000) {
			addUpdateCounter = addUpdateCounter + 2;
		}

		if (addUpdateCounter >= UserInterface.getAdsUpdateTime()) {
			UserInterface.getUpdatedAds();
			addUpdateCounter = 0;
		}

		if (automatic) {
			imageCount++;
			// Wraps after the last slide, so index 9 goes to 0.
			if (imageCount > max - 1) {
				imageCount = 0;
			}
		}

		if (imageCount < max && imageCount >= 0) {
			loadImageRunTime(imageCount);
		}
		repaint();
	}
	
	/**
	 * The path is built from the number, so n = 3 reads /c1/3.jpg.
	 */
	public void loadImageRunTime(int n) {
		// The slide is loaded into a local and set once, so that paint on the UI thread never
		// sees it cleared; a failed load still does not leave the previous slide showing.
		Image loaded = null;
			try {
				loaded = Image.createImage("/c1/" + n + ".jpg");
			} catch (Exception e) {
				System.out.println("Problem int ImageLoading");
		}
		image = loaded;
	}
	
	
	
	/**
	 * Handles raw key codes: -5 and KEY_NUM5 confirm, -4 and KEY_NUM6 step right, -3 and KEY_NUM4
	 * step left, -2 and -1 move focus to the bottom or top banner, and -7 leaves automatic mode.
	 * Every key ends by reloading the slide and repainting.
	 */
	public void keyPressed(int key){
		// Any key other than confirm drops banner focus, so confirm is the only key that can act
		// on a focused banner.
		if (key != Canvas.KEY_NUM5 && key != -5) {
			UserInterface.isTopAdsSelected(false);
			UserInterface.isBottomAdsSelected(false);
		}
		
		switch (key){
				case -7:{
				if (automatic) {
					automatic = false;
					// Leaving automatic mode puts the selection on the first entry.
					selectedOption = 0;
					UserInterface.isTopAdsSelected(false);
					UserInterface.isBottomAdsSelected(false);
				}
				}
				break;	
			  case -5:
			  case Canvas.KEY_NUM5:
			  {
					// A focused banner is clicked here before handleOk runs; handleOk checks the
					// banner flags again, but they have just been cleared.
					if (UserInterface.isAdsEnable()) {
						if (UserInterface.isTopAdsSelected()) {
							if (UserInterface.isTopAdsAvl()) {
								UserInterface.clickOnTopAds();
							}
						} else if (UserInterface.isBottomAdsSelected()) {
							if (UserInterface.isBottomAdsAvl()) {
								UserInterface.clickOnBottomAds();
							}
						}
						UserInterface.isTopAdsSelected(false);
						UserInterface.isBottomAdsSelected(false);
				}
				if (!automatic) {
					handleOk(selectedOption);
				}
					}
				break;
				case -4:
				case Canvas.KEY_NUM6:{
					// This also flips the speed toggle shared with the speed button in
					// pointerReleased.
					if(isPlayPause){
						isPlayPause=false;
					}else if(!isPlayPause){
						isPlayPause=true;
					}
					if(!automatic){
						selectedOption++;
						System.out.println("------------RIGHT KEY-----------------");
						// Wraps after index 2, the last top-row entry, so the right key cycles 0,
						// 1, 2.
						if (selectedOption > selectedImages.length-1)
							selectedOption = 0;
					}
				}
					break;
				case -3:
				case Canvas.KEY_NUM4:{
					if (!automatic) {
						selectedOption--;
						if (selectedOption < 0) {
							// Wraps to the last menu entry, for example 5 in a six-entry menu.
							selectedOption = optionStr.length - 1;
						}
			   }
			}
			  break;
			  case -2:
				{
					if (UserInterface.isBottomAdsAvl()) {
						if (!UserInterface.isBottomAdsSelected()) {
							UserInterface.isTopAdsSelected(false);
							UserInterface.isBottomAdsSelected(true);
							// Moving focus to a banner clears the menu selection, so the next
							// confirm acts only on the banner.
							selectedOption = -1;
						}
					}
				}
				break;
			case -1:
				{
					if (UserInterface.isTopAdsAvl()) {
						if (!UserInterface.isTopAdsSelected()) {
							UserInterface.isTopAdsSelected(true);
							UserInterface.isBottomAdsSelected(false);
							selectedOption = -1;
						}
					}
				}
				break;
	 }
		processImage();
		repaint();
	}
	
	/**
	 * Only moves the index and wraps 9 to 0; the image itself is reloaded by processImage or
	 * myPaint.
	 */
	private void nextImage() {
		imageCount++;
		if (imageCount > max - 1)
			imageCount = 0;
		System.out.println(imageCount);

	}

	/**
	 * Wraps 0 back to max - 1, that is 9.
	 */
	private void previousImage() {
		imageCount--;
		if (imageCount < 0) {
			imageCount = max - 1;
		}
	}

	/**
	 * Only sets the flag; myPaint advances slides while it stays set.
	 */
	private void slideShow() {
		if (!automatic) {
			automatic = true;
		}
	}
	
	/**
	 * Maps an index to an action in the order createMainMenu built: 0 previous, 1 slide show, 2
	 * next, then free app, Buy App, About and Exit, each shifted down when an earlier optional
	 * entry is absent. With ads on, slide show and exit go through
	 * UserInterface.gotoMasterAdsPage; without ads, exit puts the note screen straight on the
	 * display. An index outside the menu, such as -1, runs no action.
	 */
	private void handleOk(int index) {
		if (UserInterface.isAdsEnable()) {
			if (!isFreeApp) {
				if (isBuyApp) {
					if (index == 0) {
						previousImage();
					} else if (index == 2) {
						nextImage();
					} else if (index == 1) {
						slideShow();
						UserInterface.gotoMasterAdsPage(this);
					} else if (index == 3) {
						welPage.sM.clickOnBuyAppOption();
					} else if (index == 4) {
						welPage.sM.showAboutMenu();
					} else if (index == 5) {
						UserInterface.gotoMasterAdsPage(UserInterface.showNoteOnExit());
					}
				} else if (!isBuyApp) {
					if (index == 0) {
						previousImage();
					} else if (index == 2) {
						nextImage();
					} else if (index == 1) {
						slideShow();
						UserInterface.gotoMasterAdsPage(this);
					} else if (index == 3) {
						welPage.sM.showAboutMenu();
					} else if (index == 4) {
						UserInterface.gotoMasterAdsPage(UserInterface.showNoteOnExit());
					}
				}
			} else if (isFreeApp) {
				if (isBuyApp) {
					if (index == 0) {
						previousImage();
					}else if (index == 2) {
						nextImage();
					} else if (index == 1) {
						slideShow();
						UserInterface.gotoMasterAdsPage(this);
					} else if (index == 3) {
						UserInterface.clickOnFreeAppButton();
					} else if (index == 4) {
						welPage.sM.clickOnBuyAppOption();
					} else if (index == 5) {
						welPage.sM.showAboutMenu();
					} else if (index == 6) {
						UserInterface.gotoMasterAdsPage(UserInterface.showNoteOnExit());
					}
				} else if (!isBuyApp) {
					if (index == 0) {
						previousImage();
					}else if (index == 2) {
						nextImage();
					} else if (index == 1) {
						slideShow();
						UserInterface.gotoMasterAdsPage(this);
					} else if (index == 3) {
						UserInterface.clickOnFreeAppButton();
					} else if (index == 4) {
						welPage.sM.showAboutMenu();
					} else if (index == 5) {
						UserInterface.gotoMasterAdsPage(UserInterface.showNoteOnExit());
					}
				}
			}
		} else if (!UserInterface.isAdsEnable()) {
			if (!isFreeApp) {
				if (isBuyApp) {
					if (index == 0) {
						previousImage();
					} else if (index == 2) {
						nextImage();
					} else if (index == 1) {
						slideShow();
					} else if (index == 3) {
						welPage.sM.clickOnBuyAppOption();
					} else if (index == 4) {
						welPage.sM.showAboutMenu();
					} else if (index == 5) {
						startMiddlet.display.setCurrent(UserInterface.showNoteOnExit());
					}
				} else if (!isBuyApp) {
					if (index == 0) {
						previousImage();
					}else if (index == 2) {
						nextImage();
					} else if (index == 1) {
						slideShow();
					} else if (index == 3) {
						welPage.sM.showAboutMenu();
					} else if (index == 4) {
						startMiddlet.display.setCurrent(UserInterface.showNoteOnExit());
					}
				}
			} else if (isFreeApp) {
				if (isBuyApp) {
					if (index == 0) {
						previousImage();
					}else if (index == 2) {
						nextImage();
					} else if (index == 1) {
						slideShow();
					} else if (index == 3) {
						UserInterface.clickOnFreeAppButton();
					} else if (index == 4) {
						welPage.sM.clickOnBuyAppOption();
					} else if (index == 5) {
						welPage.sM.showAboutMenu();
					} else if (index == 6) {
						startMiddlet.display.setCurrent(UserInterface.showNoteOnExit());
					}
				} else if (!isBuyApp) {
					if (index == 0) {
						previousImage();
					}else if (index == 2) {
						nextImage();
					} else if (index == 1) {
						slideShow();
					} else if (index == 3) {
						UserInterface.clickOnFreeAppButton();
					} else if (index == 4) {
						welPage.sM.showAboutMenu();
					} else if (index == 5) {
						startMiddlet.display.setCurrent(UserInterface.showNoteOnExit());
					}
				}
			}
		}
		// Then clicks any focused banner that is available and clears banner focus.
		if (UserInterface.isAdsEnable()) {
			if (UserInterface.isTopAdsSelected()) {
				if (UserInterface.isTopAdsAvl()) {
					UserInterface.clickOnTopAds();
				}
			} else if (UserInterface.isBottomAdsSelected()) {
				if (UserInterface.isBottomAdsAvl()) {
					UserInterface.clickOnBottomAds();
				}
			}
			UserInterface.isTopAdsSelected(false);
			UserInterface.isBottomAdsSelected(false);
		}
	}
	
	
	
	/**
	 * Records the touch and focuses the banner under it; the repaint lets paint hit-test the menu
	 * at this point, which is what sets selectedOption before the release.
	 */
	public void pointerPressed(int x,int y){
		if (!islandscap){
		XX = x;
		YY = y;
		pressedXX=x;
		pressedYY=y;
		if (UserInterface.isAdsEnable()) {
			if (XX > 0 && XX < getWidth()&& YY > 0 && YY < UserInterface.getTopAdsImageHeight()) {
				if (UserInterface.isTopAdsAvl()){
					UserInterface.isTopAdsSelected(true);
					UserInterface.isBottomAdsSelected(false);
				}
			}else if (XX > 0 && XX < getWidth()&& YY > getHeight() - UserInterface.getBottomAdsImageHeight() && YY < getHeight()){
					UserInterface.isTopAdsSelected(false);
					UserInterface.isBottomAdsSelected(true);
			}else {
				UserInterface.isTopAdsSelected(false);
				UserInterface.isBottomAdsSelected(false);
			 }
		}
		repaint();
	}
	}
	/**
	 * In automatic mode handles the speed button and banners, otherwise runs the selection made
	 * while pressed; then treats a horizontal move of more than 50 pixels as a swipe and parks
	 * XX/YY off screen so nothing stays highlighted.
	 */
	public void pointerReleased(int x,int y){
		if (!islandscap){
		XX = x;
		YY = y;
		releasedXX=x;
		releasedYY=y;
		if (automatic) {
			if (UserInterface.isAdsEnable()) {
				if(XX>=unselectedSlideImages[0].getWidth()/2+7-unselectedSlideImages[0].getWidth()/2 && XX<=unselectedSlideImages[0].getWidth()/2+7+unselectedSlideImages[0].getWidth()/2 && YY>UserInterface.getTopAdsImageHeight()-selectedSlideImages[0].getHeight()/2 && YY<UserInterface.getTopAdsImageHeight()+selectedSlideImages[0].getHeight()){
					System.out.println("Inside pointer pressed of speed");
					// A first tap starts a timer with a one-second period if none exists and sets
					// weight 1000; the next tap restarts the timer and sets weight 2000. Only the
					// ad counting weight differs, as startTimer also uses a one-second period.
					if (isPlayPause) {
						isPlayPause = false;
						if(timer==null){
							timer=new Timer();
							timer.schedule(new TimerClass(this), 1000, 1000);  
						}
						tempTimerValue = 1000;
						System.out.println("Inside 500,500");
					} else if (!isPlayPause) {
						isPlayPause = true;
						stopTimer();
						startTimer();
						tempTimerValue = 2000;
					}
				}
			} else {
				if (XX >= unselectedSlideImages[0].getWidth() / 2 + 7- unselectedSlideImages[0].getWidth() / 2&& XX <= unselectedSlideImages[0].getWidth() / 2 + 7+ unselectedSlideImages[0].getWidth() / 2&& YY > selectedSlideImages[0].getHeight() / 2&& YY < selectedSlideImages[0].getHeight()) {
					System.out.println("Inside pointer pressed of speed");
					if (isPlayPause) {
						isPlayPause = false;
						timer.schedule(new TimerClass(this), 1000, 1000);
						tempTimerValue = 1000;
						System.out.println("Inside 500,500");
					} else if (!isPlayPause) {
						isPlayPause = true;
						stopTimer();
						startTimer();
						tempTimerValue = 2000;
					} else {
						UserInterface.isTopAdsSelected(false);
						UserInterface.isBottomAdsSelected(false);
					}
				}
			  }
		}
		    if (!automatic) {
			  // selectedOption came from the paint after the press; resetting it to -1 stops a
			  // later release without a hit from repeating the action.
			  handleOk(selectedOption);
			  selectedOption = -1;
		   } else if (automatic) {
			if (UserInterface.isAdsEnable()) {
				if (UserInterface.isTopAdsSelected()) {
					if (UserInterface.isTopAdsAvl()) {
						UserInterface.clickOnTopAds();
					}
				} else if (UserInterface.isBottomAdsSelected()) {
					if (UserInterface.isBottomAdsAvl()) {
						UserInterface.clickOnBottomAds();
					}
				}
				UserInterface.isTopAdsSelected(false);
				UserInterface.isBottomAdsSelected(false);
			}
			UserInterface.isTopAdsSelected(false);
			UserInterface.isBottomAdsSelected(false);
		 }
		  // Example: press at x 100 and release at 200 moves right by 100 and goes to the previous
		  // slide; press at 200 and release at 100 goes to the next.
		  if(pressedXX+50<releasedXX){
			  previousImage();
		  }else if(pressedXX>releasedXX+50){
			  nextImage();
		  }
		   XX=-100;
		   YY=-100;
		   repaint();
		   UserInterface.isTopAdsSelected(false);
		   UserInterface.isBottomAdsSelected(false);
		 }
		
	}
	
	/**
	 * Only stores the position; highlights follow the finger at the next repaint.
	 */
	public void pointerDragged(int x,int y){
		XX=x;
		YY=y;
	
	}
	
	
	 /**
	  * Starts ticking each time the canvas becomes visible.
	  */
	 protected void showNotify() {
		 startTimer();
		 }
	 
	 /**
	  * Keeps the timer while hidden when ads are fetched in the background, so ad counting
	  * continues.
	  */
	 protected void hideNotify() {
		 if(!UserInterface.isAdsFetchInBackground()) {
		 stopTimer();
		 }
		}
	 
	 /**
	  * Creates at most one timer, first firing after one second and then every second.
	  */
	 public  void startTimer() {
		 
		 if(timer==null) {
		   timer=new Timer();
		   timer.schedule(new TimerClass(this), 1000, 1000);
		 }
	 
	 }
	 /**
	  * Clearing the field after cancelling lets the next startTimer create a new one, since a
	  * cancelled Timer cannot schedule further tasks.
	  */
	 public void stopTimer() {
		
		 if(timer!=null)
		 {
		   timer.cancel();
		   timer=null;
		}
	 
	}
}
