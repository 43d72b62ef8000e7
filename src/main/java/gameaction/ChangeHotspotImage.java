/*
 * On its first update this action sets the hotspot's image to the stored path. It then removes
 * itself from the head of the character's queue, so the next action starts on a later scheduler
 * update.
 */
package gameaction;

import gameobjects.characters.AbstractCharacterSprite;

import location.InteractiveHotspot;

public class ChangeHotspotImage extends AbstractGameAction {
	
	private String imgPath = "no path to image yet";
	private InteractiveHotspot ihs = null;

	public ChangeHotspotImage(AbstractCharacterSprite character, InteractiveHotspot ihs, String imgPath) {
		super(character);
		this.imgPath = imgPath;
		this.ihs = ihs;
	}

	public void update(long elapsedTime) {
		ihs.setImage(imgPath);
		character.getGameActionScheduler().removeFirst();
	}
}
