/*
 * Full-screen splash canvas driven by a paint counter: paints 0 to 4 show a device-specific logo,
 * paints 5 to 10 a second splash, and later paints stop the timer and call
 * UserInterface.showNoteOnEnter. startTimer schedules a RepaintTask for this canvas after 100 ms
 * and then every 500 ms.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import newEngine.UserInterface;

public class WelcomePage extends Canvas {

	 startMiddlet sM;
	 Image logo;
	 Image splash;
	 Image samsungSplash;
	 Timer timer;
     Font  font; 

	public WelcomePage(startMiddlet sMiddlet) 
	{
		 this.setFullScreenMode(true);
		 this.sM = sMiddlet;
		 font = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);
		 slideShow = new SlideShow(sM,this);
		try {
			logo = Image.createImage("/logo.png");
			splash = Image.createImage("/UI.png");
			samsungSplash = Image.createImage("/Samsung.png");
		} 
		catch (Exception e) {
			System.out.println(" prob in welcome ImageLoading");
		}
	}
	
	/**
	 * Counts paint calls, not timer ticks, so any extra system repaint also moves the sequence
	 * forward.
	 */
	private int count=0;
	public void paint(Graphics g) 
	{     
		 g.setColor(0x00000000);
		 g.fillRect(0,0,g.getClipWidth(),g.getClipHeight());
		System.out.println(">>>>>>>>>>>COUNTER<<<"+count);
	  if(count<=4)
	  {
		String duc = UserInterface.getDUC();
		// Device code J216 gets its own splash image, and every other device gets the generic
		// logo.
		if(duc.equalsIgnoreCase("J216"))
		{
			g.drawImage(samsungSplash,g.getClipWidth()/2,g.getClipHeight()/2,g.HCENTER | g.VCENTER);
		  }
		else
		  g.drawImage(logo,g.getClipWidth()/2,g.getClipHeight()/2,g.HCENTER | g.VCENTER);
		}
	  else 
	  {
		if(count>=5 && count<=10)
		  
			g.drawImage(splash,g.getClipWidth()/2,g.getClipHeight()/2,g.HCENTER | g.VCENTER);		
		 else if(count>10)
		{
				// From count 11 on, every paint calls showNoteOnEnter again, but only the first
				// call has a timer to cancel.
				stopTimer();
				UserInterface.showNoteOnEnter();
		}
	  }
	  count++;
	 }

	public void myPaint()
	{
		repaint();
	}
	 
	public void startTimer() 
	{
		// This guard stops repeated starts from creating a second Timer.
		if(timer == null)
		{
			timer = new Timer();
			timer.schedule(new RepaintTask(this),100,500);
		 }
	}
	 
	public void stopTimer() 
	{
		 if (timer != null) {
		 timer.cancel();
		 // A cancelled Timer cannot be rescheduled, so clearing the field lets startTimer create a
		 // new one.
		 timer = null;
		}
	 } 	
	
	public SlideShow slideShow;
}
