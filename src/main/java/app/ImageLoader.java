/*
 * Loads two PNG resources into shared static fields on construction, and sets the static flag only
 * when both loads succeed.
 */
package app;

import javax.microedition.lcdui.Image;

public class ImageLoader {
	public static  Image   aboutProduct;
	public static  Image   aboutMigital;
	public static boolean imageLoaded    = false;
	
	public ImageLoader(){
		try{
            aboutProduct = Image.createImage("/aboutProduct.png");
            aboutMigital = Image.createImage("/aboutMigital.png");
            imageLoaded = true;
		}catch(Exception e){
			System.out.println("Image Loading in ImageLoader");
		}
	}
}
