/*
 * Switches play to a cut-scene location in two updates. The first update sets
 * TRANSITION_TO_CUTSCENE and marks setup done. It also starts the optional music, but only when
 * its path differs from the location's own music file name. The second update deactivates the
 * character's current location, activates the cut-scene location, sets CUTSCENE and removes the
 * action. render paints a full-screen fill only until the first update has run.
 */
package gameaction;

import gameobjects.characters.AbstractCharacterSprite;

import java.awt.Graphics2D;

import location.GameLocation;

import state.GameState;

public class CutSceneStart extends AbstractGameAction {
	
	private GameLocation location = null;
	private String musicPath = null;
	
	/**
	 * With this constructor musicPath stays null, so the music step in update is skipped.
	 */
	public CutSceneStart(AbstractCharacterSprite character, GameLocation location) {
		super(character);
		this.location = location;
	}
	
	public CutSceneStart(AbstractCharacterSprite character, GameLocation location, String musicPath) {
		super(character);
		this.location = location;
		this.musicPath = musicPath;
	}

	@Override
	public void update(long elapsedTime) {
		if (secondMethodCall) {
			character.getGameLocation().setActive(false);
			location.setActive(true);
			GameState.setState(GameState.CUTSCENE);
			character.getGameActionScheduler().removeFirst();
		} else {
			GameState.setState(GameState.TRANSITION_TO_CUTSCENE);
			// we want to run this block only once
			secondMethodCall = true;
			if (musicPath != null) {
				if (!location.getMusicFileName().equals(musicPath)) {
					location.playMusic(musicPath, true);
				}
			}
			
		}
	}
	
	public void render(Graphics2D g) {
		if (!secondMethodCall) {
			// Covers a 1024 by 768 area from the origin in the graphics' current color.
			g.fillRect(0, 0, 1024, 768);
		}
	}

}
