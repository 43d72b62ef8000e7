/*
 * Sends the character through an exit. On each update where hasJustUsedExit is false, it calls
 * exit.use. Once that flag is true, it clears the animation and action queues and resets the flag.
 * The action never calls removeFirst: clearing the whole queue ends it and also drops every action
 * queued after it.
 */
package gameaction;

import gameobjects.characters.AbstractCharacterSprite;

import location.LocationExit;

public class Leave extends AbstractGameAction {
	
	private LocationExit exit = null;

	public Leave(AbstractCharacterSprite character, LocationExit exit) {
		super(character);
		this.exit = exit;
	}

	/**
	 *  Automatically triggers the given exit.
	 */
	public synchronized void update(long elapsedTime) {
		if (character.hasJustUsedExit() == false) {
			exit.use(character);
		} else {
			character.getAnimScheduler().clear();
			character.getGameActionScheduler().clear();
			character.setJustUsedExit(false);
		}
	}

}
