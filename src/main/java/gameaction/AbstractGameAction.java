/*
 * Base type for actions queued in a character's GameActionScheduler. The scheduler calls update on
 * an action while it is at the head of the queue. Subclasses end themselves by calling removeFirst
 * or clear on that scheduler.
 */
package gameaction;

import gameobjects.characters.AbstractCharacterSprite;

import java.io.Serializable;

public abstract class AbstractGameAction implements Serializable {	
	
	protected AbstractCharacterSprite character = null;
	/**
	 * Subclasses set this flag after their first update so one-time setup runs only once, as
	 * CutSceneStart and CutSceneStop do.
	 */
	protected boolean secondMethodCall = false;
	
	public AbstractGameAction(AbstractCharacterSprite character) {
		this.character = character;
	}
	
	public AbstractCharacterSprite getCharacter() {
		return character;
	}

	public boolean isSecondMethodCall() {
		return secondMethodCall;
	}
	
	public abstract void update(long elapsedTime);

}
