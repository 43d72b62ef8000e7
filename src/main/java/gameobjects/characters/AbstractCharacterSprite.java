/*
 * Base for on-screen characters: each one carries its own action scheduler, a facing direction
 * with its previous value, a target position and a speech color. Actions queued through addAction
 * or addActions go to the scheduler built in the constructor. Each frame, update advances the
 * scheduler before the inherited object update, and render draws the object first and the
 * scheduler's output over it. The exit flag and action queueing are synchronized on the sprite, so
 * calls to them from several threads are serialized.
 */
package gameobjects.characters;

import com.golden.gamedev.engine.BaseAudio;
import com.golden.gamedev.engine.BaseInput;
import com.golden.gamedev.engine.BaseLoader;

import gameaction.AbstractGameAction;
import gameaction.GameActionScheduler;

import gameobjects.AbstractGameObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.List;

public abstract class AbstractCharacterSprite extends AbstractGameObject
{
	public static final int DIR_NO_DIR = 0;
	public static final int DIR_LEFT = 1;
	public static final int DIR_RIGHT = 2;
	private int currDirection = DIR_NO_DIR;
	/**
	 * Starts at -1, which matches no DIR_ constant, so a caller can tell that setDirection has
	 * never been called.
	 */
	private int prevDirection = -1;
	private double targetPosX = 0;
	private double targetPosY = 0;
	Color speechColor = null;
	private boolean justUsedExit = false;
	private GameActionScheduler gameActionScheduler = null;

	
	public AbstractCharacterSprite(String name, String bshName, double x,
			double y, Color speechColor, BaseLoader bsLoader, BaseInput bsInput,
			BaseAudio bsSound)
	{
		super(name, bshName, x, y, bsLoader, bsInput, bsSound);
		// The scheduler is bound to this sprite and lives as long as it does; pause, resume,
		// update and render all forward to it.
		this.gameActionScheduler = new GameActionScheduler(this);
		this.speechColor = speechColor;
	}
	
	public void setDirection(int dir)
	{
		// The old value is saved before it is overwritten: after setDirection(DIR_LEFT) and then
		// setDirection(DIR_RIGHT), getPreviousDirection returns DIR_LEFT.
		this.prevDirection = this.currDirection;
		this.currDirection = dir;
	}
	
	public int getDirection()
	{
		return this.currDirection;
	}
	
	public int getPreviousDirection()
	{
		return this.prevDirection;
	}
	
	public void setTargetPosition(double x, double y)
	{
		targetPosX = x;
		targetPosY = y;
	}
	
	public void setTargetX(double x)
	{
		targetPosX = x;
	}
	
	public void setTargetY(double y)
	{
		targetPosY = y;
	}
	
	public double getTargetX()
	{
		return targetPosX;
	}
	
	public double getTargetY()
	{
		return targetPosY;
	}
	
	public Color getSpeechColor()
	{
		return this.speechColor;
	}
	
	public GameActionScheduler getGameActionScheduler()
	{
		return this.gameActionScheduler;
	}
	
	public synchronized void setJustUsedExit(boolean usedExit)
	{
		this.justUsedExit = usedExit;
	}
	public synchronized boolean hasJustUsedExit()
	{
		return this.justUsedExit;
	}
	
	public synchronized void addAction(AbstractGameAction action)
	{
		gameActionScheduler.add(action);
	}
	
	public synchronized void addActions(List<AbstractGameAction> actions)
	{
		// All actions are added in list order while the lock is held, so no addAction from another
		// thread can land between them.
		for (AbstractGameAction ga: actions)
			gameActionScheduler.add(ga);
	}
	
	public void pause()
	{
		gameActionScheduler.pause();
	}
	
	public void resume()
	{
		gameActionScheduler.resume();
	}
	
	@Override
	public void render(Graphics2D g)
	{
		super.render(g);
		gameActionScheduler.render(g);
	}

	@Override
	public void update(long elapsedTime)
	{
		// Actions advance before the inherited update, so that update sees whatever the actions
		// changed in this frame.
		gameActionScheduler.update(elapsedTime);
		super.update(elapsedTime);
	}
}
