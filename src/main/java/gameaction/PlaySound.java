/*
 * Asks the character's current location to play the sound, then removes itself in the same update
 * without waiting for the sound to end.
 */
package gameaction;

import gameobjects.characters.AbstractCharacterSprite;

public class PlaySound extends AbstractGameAction {
	
	// the path of the sound to play
	private String filePath = "no file path yet";

	public PlaySound(AbstractCharacterSprite character, String filePath) {
		super(character);
		this.filePath = filePath;
	}

	public void update(long elapsedTime) {
		character.getGameLocation().playSound(filePath);
		character.getGameActionScheduler().removeFirst();
	}
}
