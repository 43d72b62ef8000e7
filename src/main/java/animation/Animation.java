/*
 * Holds one animation's frames, name and duration, plus a running flag that callers set and read;
 * nothing in this class changes it. The two-argument constructor leaves the duration at -1, so
 * isInfinite reports that animation as endless.
 */
package animation;

import java.awt.image.BufferedImage;
import java.io.Serializable;

public class Animation implements Serializable{
	
	
	private BufferedImage[] images = null;
	private long duration = -1;				// Duration of the animation, -1 = endless, positive = number of miliseconds
	private String name = "no name yet";
	private boolean running = false;
	
	
	public Animation(BufferedImage[] images, String name, long dur){
		this.images = images;
		this.name = name;
		duration = dur;
	}
	public Animation(BufferedImage[] images, String name){
		this.images = images;
		this.name = name;
	}
	
	
	
	
	
	
	public BufferedImage[] getImages() {
		return images;
	}
	public long getDuration() {
		return duration;
	}
	/**
	 * Only exactly -1 counts as endless; zero or any other negative duration counts as finite.
	 */
	public boolean isInfinite(){
		if( duration == -1 )
			return true;
		return false;
	}
	public boolean isRunning() {
		return running;
	}
	public void setRunning(boolean running) {
		this.running = running;
	}
	public String getName() {
		return name;
	}

}
