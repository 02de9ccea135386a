package newEngine;

import app.SlideCanvas;
import app.startMiddlet;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * UserInterface is the interface for application to communicate with Engine.
 */
public final class UserInterface {
	
	protected Displayable prevDisp;  // root display of application ....
	/**
	 * These are set only by the constructor, so every static method needs a UserInterface built
	 * first. A second instance replaces the shared engine and midlet.
	 */
	protected static EngineAds_Migital engineAds_Migital;
	protected static startMiddlet midlet;
	
	/**
	 * Constructor
	 * @param mid
	 * @param disp
	 */
	public UserInterface(startMiddlet mid, Displayable disp){
		midlet=mid;
		prevDisp=disp;
		engineAds_Migital=new EngineAds_Migital(this);		
	}
	
	protected void createPrevDisplay(){
		midlet.wP.slideShow.createMainMenu();
	}
	/**
	 * This function will return unique id/ country code of the application
	 */
	public static String getDUC(){
		return EngineAds_Migital.DUC.trim();
	}
	/**
	 * This function will return country offset of the application
	 */
	public static String getOffset(){
		return EngineAds_Migital.Offset.trim();
	}
	/**
	 * This function will return name of the application
	 */
	public static String getAppName(){
		return EngineAds_Migital.appName.trim();
	}
	public static void shareOnFacebook(){
	}
	public static void shareOnTwitter(){
	}
	
	/**
	 * This function will return Images for Ads to show i case of Image Ad
	 */
	public static Image getMiddleAdsImage(){
		return engineAds_Migital.middleAdsImage;
	}
	/**
	 * This function will return Message for Advertisement to show on Screen 
	 */
	public static String getMiddleAdsString(){
		return engineAds_Migital.middleAdsString;
	}
	/**
	 * Click Action on Ads Button..
	 */
	public static void clickOnMiddleAds(){
		// Middle ad clicks run the bottom ad action.
		clickOnBottomAds();
	}

	/**
	 * To Scale width and height of Ads Image  
	 * @param width
	 * @param height
	 */
	public static void scaleMiddleAds(int width, int height){
		if(engineAds_Migital.middleAdsImage!=null){
			// Does nothing without an image. Otherwise it replaces the stored image, so each call
			// scales the previous result rather than the first one.
			engineAds_Migital.middleAdsImage=SlideCanvas.scaleImage(engineAds_Migital.middleAdsImage, width, height);
		}
	}

	/**
	 * Change the background color of Master Ads page
	 * @param color
	 */
	public static void setMasterAdsPageBgColor(int color){
		// These setters write static fields of ADS_Page, so they apply to every ads page.
		ADS_Page.bgClor=color;
	}
	/**
	 * Change the Header and Footer color for Master Ads page
	 * @param color
	 */
	public static void setMasterAdsPageHeadeFooterColor(int color){
		ADS_Page.headerFooterColor=color;
	}
	/**
	 * Change color for Text in the Master Ads page
	 * @param color
	 */
	public static void setMasterAdsPageTextColor(int color){
		ADS_Page.textColor=color;
	}
	
	
	/**
	 * Makes getAds_PageAds run on the first visit only, for the life of the class.
	 */
	private static boolean firstAdsPageVisit=true;
	/**
	 * Any Ads can jump to Master ads page with determing next display
	 * @param nextDisplay
	 */
	public static final void gotoMasterAdsPage(Displayable nextDisplay){
		// The next display is handed over and the selection reset to the first entry before the
		// page is shown.
		engineAds_Migital.adsPage.displayAdsPage(nextDisplay);
		ADS_Page.selectedIndex=0;
		engineAds_Migital.setCurrent(engineAds_Migital.adsPage);
		if(firstAdsPageVisit){
			firstAdsPageVisit=false;
			engineAds_Migital.adsPage.getAds_PageAds();
		}
	}
	
	/**
	 * Set position and dimension for Ads ..
	 * @param wid
	 * @param hei
	 * @param ty
	 * @param by
	 */
	public static final void setCordinates(int wid, int hei, int ty, int by){
		engineAds_Migital.setCordinates(wid, hei, ty, by);
	}
	/**
	 * Show Top Ads Image on specified position and dimension ..
	 * @param g
	 */
	public static final void drawTopADS(Graphics g){
		// A registered install draws no ads.
		if(RMS.isRegisteredFile==false){
			engineAds_Migital.drawTopADS(g);
		}
	}
	/**
	 * Show Bottom Ads Image on full display at bottom.
	 * @param g
	 */
	public static final void drawBottomADS(Graphics g){
		if(RMS.isRegisteredFile==false){
			engineAds_Migital.drawBottomADS(g);
		}
	}
	
	/**
	 * Click Action on Ads Button..
	 */
	public static final void clickOnTopAds(){
		engineAds_Migital.clickOnTopAds();
	}
	/**
	 * Height of Top Ads Image for get
	 */
	public static final int getTopAdsImageHeight(){
		// Without a downloaded ad image, the default image's size is reported.
		if(engineAds_Migital.topAdsImage!=null)
			return engineAds_Migital.topAdsImage.getHeight();
		else
			return EngineAds_Migital.defaultTopAdsImage.getHeight();
	}
	/**
	 * Width of Top Ads Image for get
	 */
	public static final int getTopAdsImageWidth(){
		if(engineAds_Migital.topAdsImage!=null)
			return engineAds_Migital.topAdsImage.getWidth();
		else
			return EngineAds_Migital.defaultTopAdsImage.getWidth();
	}
	
	
	/**
	 * Height of Bottom Ads Image for get
	 */
	public static final int getBottomAdsImageHeight(){
		if(engineAds_Migital.bottomAdsImage!=null)
			return engineAds_Migital.bottomAdsImage.getHeight();
		else
			return EngineAds_Migital.defaultBottomAdsImage.getHeight();
	}
	/**
	 * Width of Bottom Ads Image for get
	 */
	public static final int getBottomAdsImageWidth(){
		if(engineAds_Migital.bottomAdsImage!=null)
			return engineAds_Migital.bottomAdsImage.getWidth();
		else
			return EngineAds_Migital.defaultBottomAdsImage.getWidth();
	}
	
	/**
	 * Set Top Ads Image width and Height..
	 * @param width
	 * @param height
	 */
	public static final void setTopAdsImageWidthHeight(int width, int height){
		// Like scaleMiddleAds, this rescales the current image and skips a null one.
		if(engineAds_Migital.topAdsImage!=null)
			engineAds_Migital.topAdsImage=SlideCanvas.scaleImage(engineAds_Migital.topAdsImage, width, height);
	}
	/**
	 * Set Bottom Ads Image width and Height..
	 * @param width
	 * @param height
	 */
	public static final void setBottomAdsImageWidthHeight(int width, int height){
		if(engineAds_Migital.bottomAdsImage!=null)
			engineAds_Migital.bottomAdsImage=SlideCanvas.scaleImage(engineAds_Migital.bottomAdsImage, width, height);
	}
	/**
	 * Click Action on Ads Button..
	 */
	public static final void clickOnBottomAds(){
		engineAds_Migital.clickOnBottomAds();
	}
	/**
	 * To Check if Top Ads are available or not
	 * @return
	 */
	public static final boolean isTopAdsAvl(){
		// Registration is checked before the engine is asked.
		if(RMS.isRegisteredFile==false){
			if(EngineAds_Migital.isAdsEnable()){
				return EngineAds_Migital.isTopAdsAvl();
			}
			else{
				return false;
			}
		}
		else{
			return false;
		}
	}
	/**
	 * To Check if Bottom Ads are available or not
	 * @return
	 */
	public static final boolean isBottomAdsAvl(){
		if(RMS.isRegisteredFile==false){
			if(EngineAds_Migital.isAdsEnable()){
				return EngineAds_Migital.isBottomAdsAvl();
			}
			else{
				return false;
			}
		}
		else{
			return false;
		}
	}
	/**
	 * To check if Ads are enabled or not..
	 * @return
	 */
	public static final boolean isAdsEnable(){
		if(RMS.isRegisteredFile==true){
			return false;
		}
		else{
			return EngineAds_Migital.isAdsEnable();
		}
	}
	
	/**
	 * Change color of Selected Ads at focus on any button
	 * @param color
	 */
	public static final void changeSeletedADSColor(int color){
		engineAds_Migital.changeSeletedADSColor(color);
	}
	public static final void isTopAdsSelected(boolean b){
		// When ads are disabled the flag is forced to false whatever b is.
		if(EngineAds_Migital.isAdsEnable()){
			engineAds_Migital.isTopAdsSelected(b);
		}
		else{
			engineAds_Migital.isTopAdsSelected(false);
		}
	}
	public static final void isBottomAdsSelected(boolean b){
		if(EngineAds_Migital.isAdsEnable()){
			engineAds_Migital.isBottomAdsSelected(b);
		}
		else{
			engineAds_Migital.isBottomAdsSelected(false);
		}
	}
	public static final boolean isTopAdsSelected(){
		if(EngineAds_Migital.isAdsEnable()){
			return engineAds_Migital.isTopAdsSelected();
		}
		else{
			return false;
		}
	}
	public static final boolean isBottomAdsSelected(){
		if(EngineAds_Migital.isAdsEnable()){
			return engineAds_Migital.isBottomAdsSelected();
		}
		else{
			return false;
		}
	}
	
	/**
	 * To Change custom time period by Publisher for Ads update
	 * or refresh
	 * @return
	 */
	public static final int getAdsUpdateTime(){
			try{
				// Example: "45" gives 45, while "0", a non-number or null give 30. Negative values
				// pass through unchanged.
				int t=(Integer.parseInt(engineAds_Migital.adsFetchTime));
				if(t==0){
					t=30;
				}		
				return t;
			}
			catch(Exception e){
				e.printStackTrace();
				return 30;
			}
	}
	/**
	 * Is Ads Fetch background or foreground operation
	 * @return
	 */
	public static boolean isAdsFetchInBackground(){
		return engineAds_Migital.adsFetchStats;
	}
	
	
	/**
	 * Handle action if Top Ads found at specified time before Start Execution
	 */
	public static final void getUpdatedAds(){
		// Updated ads are fetched only for unregistered installs.
		if(RMS.isRegisteredFile==false){
			engineAds_Migital.tGetUpdateAds();
		}
	}
	/**
	 * Click Action on Free Apps Link Button..
	 */
	public static final void clickOnFreeAppButton(){
		engineAds_Migital.clickOnFreeAppButton();
	}
	/**
	 * Click Action on Buy App Button..
	 */
	public static final void clickOnBuyApp(){
		engineAds_Migital.clickOnBuyApp();
	}
	/**
	 * Click Action on About Button.. 
	 */
	public final void clickOnAbout(){
		engineAds_Migital.showAboutOptions();
	}
	/**
	 * Check for Free Apps button Available in Binaries or not
	 * @return
	 */
	public static final boolean isFreeAppsButtonEnable(){
		return engineAds_Migital.isFreeAppsButtonAvl();
	}
	
	/**
	 * Check for Apps Authorization
	 * @return
	 */
	public static final boolean isAppAuthorized(){
		return engineAds_Migital.isAppAuthorized();
	}
	/**
	 * Check for Buy Apps button Available in Binaries or not
	 * @return
	 */
	public static final boolean isbuyAppButtonEnable(){
		// Registered installs never show the buy button.
		if(RMS.isRegisteredFile){
			return false;
		}
		else
			return engineAds_Migital.isbuyAppButtonEnable();
	}
	/**
	 * Get text of Free Apps button at Master Ads Page
	 * @return
	 */
	public static final String getFreeAppButtonText(){
		return engineAds_Migital.getFreeAppButtonText();
	}

	/**
	 * ShowNote On Entry Screen
	 */
	public static final void showNoteOnEnter(){
		EngineAds_Migital.onEntry=true;
		// The RMS store is read only when the phone file yields null. The registration page is
		// shown only when both report no registration.
		if((engineAds_Migital.read_WriteFile.readDatafromPhone()==null) && !engineAds_Migital.registrationPage.readDataFromRMS()){
			midlet.display.setCurrent(engineAds_Migital.registrationPage);
		}
		else{
			showNoteOnEnter_Reg();
		}
	}
	
	static final void showNoteOnEnter_Reg(){
		EngineAds_Migital.onEntry=true;
		// A force update that returns true skips every display change below.
		boolean update=getUpdatedApp();
		if(update==false){
			if(update==false){
				if(UserInterface.isAdsEnable()){					
					// With ads enabled and an upgrade location set, the previous display returns
					// only if the upgrade prompt reports false.
					if(RMS.upgradeLocation!=0){
						if(getUpgradApps()==false){
							engineAds_Migital.setPrevDisplay();
						}
					}
					else{
						engineAds_Migital.setPrevDisplay();
					}
				}
				else if(UserInterface.isAdsEnable()==false){
					// With ads disabled, fullFileAction runs instead of returning to the previous
					// display.
					engineAds_Migital.fullFileAction();
				}
				else{
					engineAds_Migital.setPrevDisplay();
				}
			}
			else{
				engineAds_Migital.setPrevDisplay();
			}
		}
		// Runs after every branch, including a pending force update.
		engineAds_Migital.clickOnUsageCountURL();
	}
	/**
	 * ShowNote On Exit
	 */
	public static final Displayable showNoteOnExit(){
		try{
			EngineAds_Migital.onEntry=false;
			// Preselects the second entry each time exit is requested.
			ExitConfermation.selectedIndex=1;
			engineAds_Migital.exitConfermation.setExitCommand();
			return engineAds_Migital.exitConfermation;
		}
		catch(Exception e){
			// On failure the app is destroyed, yet the exit screen is still returned to the
			// caller.
			engineAds_Migital.destroyApp();
			return engineAds_Migital.exitConfermation;
		}
	}
	
	/**
	 * Whether ads are restricted for this application
	 * @return true/false
	 */
	public static final boolean isAppAds_Restricted(){
		return EngineAds_Migital.isAds_RestrictedFile;
	}
	/**
	 * Get Array of Apps are to Link..
	 * @return
	 */
	public static final int[] getAppRestrictionArray(){
		return engineAds_Migital.getAppsRestrictions();
	}
	
	/**
	 * Start Upgrade Applications Prompts
	 */
	protected static final boolean getUpgradApps(){
		return engineAds_Migital.upgradeAppsActions();
	}
	/**
	 * Start Force-Update Applications Prompts
	 */
	private static final boolean getUpdatedApp(){
		return engineAds_Migital.forceUpdateActions();
	}
}
