package location;

import com.golden.gamedev.engine.BaseInput;
import com.golden.gamedev.engine.BaseLoader;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import state.GameState;

/**
 * Represents active areas that are usually not visible, but
 * behave like an object and a hotspot. They can be accessed 
 * and used by game objects and the player in the location.
 */
public class InteractiveHotspot extends Hotspot {

	private String bshName = "no beanshell name yet";
	private boolean active = true;
	private BufferedImage image = null;
	private BaseLoader bsLoader = null;

    /**
      * Creates a single interactive hotspot which has a size and name.
      * The given y-coordinate marks the bottom edge of the hotspot.
      */
    public InteractiveHotspot(String name, String bshName, double x, double y, int width, int height, BaseInput bsInput, BaseLoader bsLoader) {
    	
        // The y argument is the bottom edge; the superclass receives the top edge. Example: y 400
        // with height 50 gives a top of 350.
        super(name, x, (y - height), width, height, bsInput);
        this.bshName = bshName;
        this.bsLoader = bsLoader;
    }
    
    public String getBshName() {
    	return bshName;
    }
    
    public boolean isActive() {
    	return active;
    }
    
    public void setInactive() {
    	active = false;
    }
    
    public void setActive() {
    	if (!active) {
    		active = true;
    	}
    }
    
    public void setImage(BufferedImage img) {
    	this.image = img;
    }
    
    public void setImage(String imagePath) {
    	this.image = bsLoader.getImage(imagePath);
    }
    
    @Override
	public void render(Graphics2D g) {
    	// The name appears only in NORMAL state for an active, hovered hotspot. The image below is
    	// drawn whatever the active flag, with its top-left corner at the hotspot's top-left
    	// corner.
    	if (GameState.equals(GameState.NORMAL) && isActive() && isMouseOverHotspot()) {
    		showName(g, false);
    	}
    	if (image != null) {
    		g.drawImage(image, null, (int)getX(), (int)getY());
    	}
	}
}
