/*
 * MIDlet entry point whose field initializers build the display and the WelcomePage, and that page
 * creates the SlideShow, before the constructor passes that SlideShow to a new UserInterface.
 * startApp shows the splash only when nothing is current, and the other methods forward navigation
 * to UserInterface.
 */
package app;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import newEngine.UserInterface;

public class startMiddlet extends MIDlet {

	public Display      display   = Display.getDisplay(this);
    /**
     * Field initializers run before the constructor body, so wP.slideShow already exists when
     * initializeEngine reads it.
     */
    public WelcomePage  wP        = new WelcomePage(this);

	public startMiddlet() 
	{
		initializeEngine();
	}

	public void startApp() {
		// Only the first start shows the welcome splash; a resume after pauseApp keeps the screen
		// that was showing.
		if (display.getCurrent() == null) {
			wP.startTimer();   //start the timer.
			setDisplay(wP);
		}
		
	}
	
	public void pauseApp() 
	{
	}
	
	public void destroyApp(boolean unconditional){
		try {
		  	System.gc();
		  	// Exceptions are swallowed, so destroyApp always returns normally.
		  	notifyDestroyed();
		} catch (Exception e) {
		}
	}
	
	public void setCurrentDisplay(Displayable d)
	{
		display.setCurrent(d);
	}
	
	private UserInterface userInterface;

	public void initializeEngine(){
		
		userInterface =  new UserInterface(this,wP.slideShow);
		UserInterface.setCordinates(240,320, 2, 300);
	}
	
	public void setDisplay(Displayable obj){
		display.setCurrent(obj);
	}
	
	public void showApplicationMainView(){
		UserInterface.showNoteOnEnter();
	}
	
	public void showExitView(){
		UserInterface.showNoteOnExit();
	}
	
	public void showAboutMenu(){
		userInterface.clickOnAbout();
	}	
	
	public void clickOnBuyAppOption()
	{
		UserInterface.clickOnBuyApp();
	}
}
