/*
 * Shows an intermission screen for a wall-clock duration. The first update records the start time
 * and enables the screen with the image. The first update at or after start plus duration disables
 * it and removes the action. A duration of 0 or less shows and hides it within one update.
 */
package gameaction;

import gameobjects.characters.AbstractCharacterSprite;

public class ShowIntermissionScreen extends AbstractGameAction {
	
	long duration = 0;
	long startTime = 0;
	
	String imgPath = "no image path yet";

	public ShowIntermissionScreen(AbstractCharacterSprite character, String imgPath, long duration) {
		super(character);
		this.duration = duration;
		this.imgPath = imgPath;
	}

	@Override
	public void update(long elapsedTime) {
		if (startTime == 0) {
			startTime = System.currentTimeMillis();
			character.getGameLocation().setIntermissionScreenEnabled(imgPath);
		}
		if ((System.currentTimeMillis() - startTime) >= duration) {
			character.getGameLocation().setIntermissionScreenDisabled();
			character.getGameActionScheduler().removeFirst();
		}
	}
}
