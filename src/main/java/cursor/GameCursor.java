/*
 * A sprite that shows one fixed icon and carries the string constant CursorManager uses as its
 * pool key.
 */
package cursor;

import com.golden.gamedev.object.Sprite;

import java.awt.image.BufferedImage;

public class GameCursor extends Sprite {

	
	private String constant = "";
	private BufferedImage icon = null;
	
	
	public GameCursor( String constant, BufferedImage icon ){
		this.constant = constant;
		this.icon = icon;
		this.setImage( icon );
	}
	
	
	public String getConstant() {
		return constant;
	}
	
	
}
