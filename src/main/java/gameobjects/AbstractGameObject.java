/*
 * Base for sprites placed in a game location. It holds engine loader, input and audio handles,
 * naming and description text, an animation pool and scheduler, and a hotspot. The y coordinate
 * marks the sprite's bottom edge: render draws from y - height, and the hotspot spans from y -
 * height with the sprite's size. The hotspot is resynced on each update after movement and
 * animation, and objects compare by y.
 */
package gameobjects;

import animation.AnimationPool;
import animation.AnimationScheduler;

import com.golden.gamedev.engine.BaseAudio;
import com.golden.gamedev.engine.BaseInput;
import com.golden.gamedev.engine.BaseLoader;
import com.golden.gamedev.object.AnimatedSprite;
import com.golden.gamedev.object.font.SystemFont;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.io.Serializable;

import location.GameLocation;
import location.Hotspot;

public abstract class AbstractGameObject extends AnimatedSprite implements Serializable, Comparable<AbstractGameObject>
{
	protected BaseLoader bsLoader = null;
	protected BaseInput bsInput = null;
	protected BaseAudio bsSound = null;
	private GameLocation location = null;
	protected Hotspot sceneHotspot = null;
	private String name = "no name yet";
	private String bshName = "no beanshell name yet";
	private String desc = "no description yet";
	protected SystemFont screenWriter = null;
	protected AnimationPool animPool = null;
	protected AnimationScheduler animScheduler = null;
	private boolean isPicked = false;
	
	public AbstractGameObject(String name, String bshName, double x, double y,
		  BaseLoader bsLoader, BaseInput bsInput, BaseAudio bsSound) 
	{
		this.name = name;
		this.bshName = bshName;
		this.bsLoader = bsLoader;
		this.bsInput = bsInput;
		this.bsSound = bsSound;
		this.screenWriter = new SystemFont(new Font("Arial", Font.BOLD, 15), Color.WHITE);
		animPool = new AnimationPool();
		animScheduler = new AnimationScheduler(this);
		setAnimate(true);
		setLoopAnim(true);
		// The animation loops with a frame delay of 150 on the sprite's timer.
		getAnimationTimer().setDelay(150);
		setLocation(x, y);
		sceneHotspot = new Hotspot(name, getX(), getY()-height, getWidth(), getHeight(), bsInput);
	}
	
	/**
	 * Orders by y only: y 200 against 300 gives -1, and equal y gives 0 whatever x is.
	 */
	public int compareTo(AbstractGameObject o)
	{
		if (getY() > o.getY())
		  return 1;
		else if (getY() < o.getY())
			return -1;
		else
			return 0;
	}
	
	public double getMidX() 
	{
		// An x of 100 with width 50 gives 125.
		return getX() + width / 2.0;
	}
	
	public double getMidY() 
	{
		return getY() + height / 2.0;
	}
	
	public BaseLoader getBsLoader() 
	{
		return bsLoader;
	}
	
	public AnimationPool getAnimPool() 
	{
		return animPool;
	}
	
	public void setToPicked() 
	{
		isPicked = true;
	}
	
	public boolean isPicked() 
	{
		return isPicked;
	}
	
	/**
	 * Both location accessors are synchronized, so a thread reading the location sees the latest
	 * assignment.
	 */
	public synchronized void setGameLocation(GameLocation loc) 
	{
		location = loc;
	}
	
	public synchronized GameLocation getGameLocation() 
	{
		return location;
	}
	
	public String getName() 
	{
		return name;
	}
	
	public void setName(String name) 
	{
		this.name = name;
	}
	
	public String getBshName() 
	{
		return bshName;
	}
	
	public void setDescription(String desc) 
	{
		this.desc = desc;
	}
	
	public String getDescription() 
	{
		return desc;
	}
	
	public Hotspot getHotspot() 
	{
		return sceneHotspot;
	}
	
	public AnimationScheduler getAnimScheduler() 
	{
		return animScheduler;
	}
	
	@Override
	public void update(long elapsedTime) 
	{
		super.update(elapsedTime);
		animScheduler.update(elapsedTime);
		// Runs after super.update, so the hotspot follows this frame's new position.
		sceneHotspot.update(getX(), getY() - height, width, height);
	}
	
	public void render(Graphics2D g) 
	{
		// Drawing from y - height makes the image extend upward from y.
		super.render(g, (int) getX(), (int) getY() - height);
	}
}
