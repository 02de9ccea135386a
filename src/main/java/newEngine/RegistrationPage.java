/*
 * Shows a full-screen registration menu of labelled button rows and passes the chosen row to a
 * RegistartionForm or back to the engine's entry flow. The constructor loads two button images,
 * menu1 for the selected row and menu2 for the others, and creates the form. paint lays out three
 * rows when the screen is taller than 240 pixels; otherwise it draws two rows plus a bottom-right
 * label for the third choice. Key and pointer events move selectedIndex and confirm it through
 * handleOk. getTextRows wraps each heading to the canvas width.
 */
package newEngine;

import app.SlideCanvas;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class RegistrationPage extends Canvas{

	
	private Font font=Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	private Font font1=Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
	
	protected EngineAds_Migital engineAds_Migital;
	
	protected RegistartionForm registartionForm;
	
	private Image menu1, menu2;
	RegistrationPage(EngineAds_Migital engineAds_Migital){
		this.engineAds_Migital=engineAds_Migital;
		setFullScreenMode(true);		
		
		try{
			menu1=Image.createImage("/newMigitalEngine/registration/menu1.png");
			menu2=Image.createImage("/newMigitalEngine/registration/menu2.png");

			// On screens wider than 330 pixels both buttons are rescaled to 300 pixels wide and 5
			// pixels taller.
			if(getWidth()>330){
				menu1=SlideCanvas.scaleImage(menu1, 300, menu1.getHeight()+5);
				menu2=SlideCanvas.scaleImage(menu2, 300, menu2.getHeight()+5);
			}
		}
		catch (IOException ioe) {
			// A load failure is only logged, and construction goes on to build the form.
			System.out.println(" In Reg page image loading : "+ioe);			
		}
		catch (Exception e) {
			System.out.println(" In Reg page image loading : "+e);			
		}
		
		registartionForm=new RegistartionForm(this);
		topY=0;
		// Field initializers run before the constructor body, so these LanguageDB arrays replace
		// the inline defaults.
		text=LanguageDB.regPageText;	
		textHeading=LanguageDB.regPageHeading;	
		
		
	}


	private int selectedIndex=0;
	private String[] text={"Create An Account for free", "Login with Facebook", "Remind later"};
	private String[] textHeading={"New to Northwind? Sign up!", "or Sign-in using Facebook account", " "};
	private int topY=0;
	/**
	 * Row height, set by paint and reused by pointerPressed for hit testing; it stays 0 until the
	 * first paint.
	 */
	int gap=0;
	protected void paint(Graphics g) {
		g.setColor(0xffffff);
		g.setFont(font);
		g.fillRect(0, 0, getWidth(), getHeight());
		
		g.setColor(0x333333);		
		g.fillRoundRect(2, 2, getWidth()-4, getHeight()-4, 20, 20);
		g.setColor(0xffffff);
		
		// For example, a height of 320 gives gap 106, and row i spans i*gap to (i+1)*gap; its
		// button top is drawn at topY-gap/2, so row 0's button starts at y 53.
		if(getHeight()>240){
			gap=getHeight()/3;
			topY=gap;
			for(int i=0; i<3; i++){
				g.setColor(0xffffff);
				g.setFont(font1);
				String[] ss=getTextRows(textHeading[i], font1, getWidth()-4);
				for(int j=0; j<ss.length; j++){
					// Each wrapped heading line starts half a font height below its row's top, and
					// each further line is one font height lower.
					g.drawString(ss[j], getWidth()/2, i*gap+j*font1.getHeight()+font1.getHeight()/2, Graphics.HCENTER|Graphics.TOP);
				}
				
				if(selectedIndex==i){
					g.drawImage(menu1, getWidth()/2, topY-gap/2, Graphics.HCENTER|Graphics.TOP);
				}
				else{
					g.drawImage(menu2, getWidth()/2, topY-gap/2, Graphics.HCENTER|Graphics.TOP);
				}


				g.setFont(font);
				g.setColor(0xffffff);
				// The offset centres the label vertically on the button image.
				g.drawString(text[i], getWidth()/2, topY-gap/2+((menu1.getHeight()/2)-(font.getHeight()/2)), Graphics.HCENTER|Graphics.TOP);
				g.drawLine(0, topY, getWidth(), topY);
				topY+=gap;
			}
		}
		else{
			// With a height of 240 this gives 120-26=94, so the two rows cover 188 pixels and
			// leave the bottom strip for the third label.
			gap=getHeight()/2-(getHeight()/9);
			topY=gap;
			for(int i=0; i<2; i++){
				g.setColor(0xffffff);
				g.setFont(font1);
				String[] ss=getTextRows(textHeading[i], font1, getWidth()-4);
				for(int j=0; j<ss.length; j++){
					g.drawString(ss[j], getWidth()/2, i*gap+j*font1.getHeight()+font1.getHeight()/2, Graphics.HCENTER|Graphics.TOP);
				}
				
				if(selectedIndex==i){
					g.drawImage(menu1, getWidth()/2, topY-gap/2, Graphics.HCENTER|Graphics.TOP);
				}
				else{
					g.drawImage(menu2, getWidth()/2, topY-gap/2, Graphics.HCENTER|Graphics.TOP);
				}

				g.setFont(font);
				g.setColor(0xffffff);
				g.drawString(text[i], getWidth()/2, topY-gap/2+((menu1.getHeight()/2)-(font.getHeight()/2)), Graphics.HCENTER|Graphics.TOP);
				g.drawLine(0, topY, getWidth(), topY);
				topY+=gap;
			}
			
			//Remind Me
			g.setColor(0xffffff);
			g.drawString(text[2], getWidth()-4, getHeight()-4, Graphics.RIGHT|Graphics.BOTTOM);
		}
	}
	protected void writeDataInRMS(boolean isReg, String uid, String pwd) {
		engineAds_Migital.rms.writeInUserRegdDB(isReg, uid, pwd);
	}
	protected boolean readDataFromRMS(){
		engineAds_Migital.rms.readUserRegDB();
		return RMS.isUSerReg;
	}
	protected void pointerPressed(int x, int y) {
		// All three bands are tested on both layouts, so on a short screen a touch between 188 and
		// 282 (gap 94) selects index 2. Strict comparisons leave exact band edges unselected.
		for(int i=0; i<3; i++){
			if(x>2 && x<getWidth()-2){
				if(y>i*gap && y<i*gap+gap){
					selectedIndex=i;
				}
			}
		}
		
		repaint();
	}
	protected void pointerReleased(int x, int y) {
		// Release confirms whatever selectedIndex holds, even when the press hit no band.
		handleOk(selectedIndex);
		repaint();
	}
	protected void pointerDragged(int x, int y) {
	}
	
	
	/**
	 * Handle Registration Screen
	 * 
	 * @param index
	 */
	private void handleOk(int index) {
		// Index 0 opens the form with true, index 1 with false, and index 2 continues the entry
		// flow.
		if(index==0){
			registartionForm.setRegForm(true);
		}
		else if(index==1){
			registartionForm.setRegForm(false);
		}
		else if(index==2){
			UserInterface.showNoteOnEnter_Reg();
		}
	}
	
	
	protected void keyPressed(int keyCode) {
		switch(keyCode){
		case -5:
		case KEY_NUM5:
			handleOk(selectedIndex);
			break;
		
		case KEY_NUM8:
		case -2:// down 				
			// Selection wraps over three rows on tall screens and two on short ones, so keys alone
			// never reach index 2 on short screens except through -7.
			if(getHeight()>240){
				selectedIndex++;
				if(selectedIndex>2)
					selectedIndex=0;
			}
			else{
				selectedIndex++;
				if(selectedIndex>1)
					selectedIndex=0;
			}
			break;
			
		case -1:  // Up
		case KEY_NUM2:
			if(getHeight()>240){
				selectedIndex--;
				if(selectedIndex<0)
					selectedIndex=2;
			}
			else{
				selectedIndex--;
				if(selectedIndex<0)
					selectedIndex=1;
			}
			break;
		
		case -7:
			// This key confirms index 2 only when the width, not the height, exceeds 240.
			if(getWidth()>240){
				handleOk(2);
			}
			break;
		case -6:
			handleOk(selectedIndex);
			break;

		}
		repaint();
	}
	// This function returns String[] array each entry as row fitting to the desired width..
	public static String[] getTextRows (String text, Font font, int width) {
		// Text of 5 characters or fewer is returned as a single row without measuring.
		if(text.length()>5){
			char spaceChar = ' ';
			Vector rowsVector = new Vector();
			StringBuffer currentRowText = new StringBuffer();

			int prevIndex = 0;
			int currIndex = text.indexOf(spaceChar);

			if(currIndex == -1) {
				currIndex = text.length();
			}

			int rowWidth = 0;
			int tokenWidth = 0;
			int whitespaceWidth = font.stringWidth(" ");
			String currentToken = null;
			while (currIndex != -1) {

				currentToken = text.substring(prevIndex, currIndex);
				tokenWidth = font.stringWidth(currentToken);
				// A standalone ">" token flushes the current row, even if empty, and adds nothing.
				// For example, "ab cd > ef" yields the rows "ab cd" and "ef".
				if(currentToken.equals(">")){
					currentToken = text.substring(prevIndex + 1, currIndex);
					tokenWidth = 0;
					rowsVector.addElement(currentRowText.toString()); 
					currentRowText.delete(0,currentRowText.length() );
					currentRowText.setLength(0);
					rowWidth = 0;
				}
				rowWidth = rowWidth + tokenWidth;
				if(currentRowText.length() >0) {
					rowWidth += whitespaceWidth;
				}
				// If the token plus a space overflows, for example a 90-pixel row plus a 20-pixel
				// token at width 100, the row is flushed and the token starts the next one. A
				// single token wider than width stays unbroken on its own row.
				if(currentRowText.length() >0 && rowWidth > width) {
					rowsVector.addElement(currentRowText.toString()); 
					currentRowText.setLength(0);
					currentRowText.append(currentToken);
					rowWidth = tokenWidth;
				} else {
					if(currentRowText.length() >0) {
						currentRowText.append(spaceChar);
					}
					currentRowText.append(currentToken);
				}

				// The last token ends at text.length(), so the loop exits here.
				if(currIndex == text.length()) {
					break;
				} else {
					prevIndex = currIndex+1;
					currIndex = text.indexOf(spaceChar, prevIndex);
					if(currIndex == -1) {
						currIndex = text.length();
					}
				}
			}
			// Adds the final partial row.
			if(currentRowText.length() > 0) {
				rowsVector.addElement(currentRowText.toString()); 
			}

			String[] rowsArray = new String[rowsVector.size()];
			rowsVector.copyInto(rowsArray);
			return rowsArray;
		}
		else{
			String[] ss={text};
			return ss;
		}
	}
}
