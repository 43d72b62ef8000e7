/*
 * Maps animation names to frame arrays in a HashMap created by the constructor. Adding an existing
 * name replaces its frames, and getAnimSequence returns null for an unknown name.
 */
package animation;

import java.awt.image.BufferedImage;
import java.io.Serializable;
import java.util.HashMap;

public class AnimationPool implements Serializable{

	
	private HashMap<String, BufferedImage[]> sequencePool = null;
	
	
	public AnimationPool(){
		sequencePool = new HashMap<String, BufferedImage[]>();
	}
	
	public BufferedImage[] getAnimSequence(String name){
		return sequencePool.get(name);
	}
	
	public boolean containsAnim(String name){
		return sequencePool.containsKey(name);
	}
	
	public void add(String name, BufferedImage[] images){
		sequencePool.put(name, images);
	}
	
	public void remove(String name){
		sequencePool.remove(name);
	}
	
}
