/*
 * Returns from a cut scene in two updates. The first update sets TRANSITION_FROM_CUTSCENE,
 * deactivates the character's current location and activates the stored one. It restarts that
 * location's own music when something else is playing. The second update only removes the action.
 * Unlike CutSceneStart, the location swap happens on the first update.
 */
package gameaction;

import gameobjects.characters.AbstractCharacterSprite;

import java.awt.Graphics2D;

import location.GameLocation;

import state.GameState;

public class CutSceneStop extends AbstractGameAction {

	private GameLocation location = null;
	
	public CutSceneStop(AbstractCharacterSprite character, GameLocation location) {
		super(character);
		this.location = location;
	}
	
	@Override
	public void update(long elapsedTime) {
		if (secondMethodCall) {
			character.getGameActionScheduler().removeFirst();
		} else {
			secondMethodCall = true;
			GameState.setState(GameState.TRANSITION_FROM_CUTSCENE);
			character.getGameLocation().setActive(false);
			location.setActive(true);
			// Music restarts only when the playing track name differs from the location's music
			// file name.
			if (!location.getPlayingMusic().equals(location.getMusicFileName())) {
				location.playMusic(true);
			}
		}
	}
	
	public void render(Graphics2D g) {
		if (!secondMethodCall) {
			g.fillRect(0, 0, 1024, 768);
		}
	}

}
