/*
 * Starts the sound once, guarded by firstLoop. On every update, including the first, it checks the
 * location's audio renderer for that path. When the status is END_OF_SOUND, it stops the renderer
 * and removes itself, so later actions wait until the sound ends.
 */
package gameaction;

import com.golden.gamedev.engine.BaseAudioRenderer;

import gameobjects.characters.AbstractCharacterSprite;

public class PlaySoundExclusive extends AbstractGameAction {
	
	// the path of the sound to play
	private String filePath = "no file path yet";
	private boolean firstLoop = true;

	public PlaySoundExclusive(AbstractCharacterSprite character, String filePath) {
		super(character);
		this.filePath = filePath;
	}

	public void update(long elapsedTime) {
		if (firstLoop) {
			character.getGameLocation().playSound(filePath);
			firstLoop = false;
		}
		if (character.getGameLocation().getSoundRenderer().getAudioRenderer(filePath).getStatus() == BaseAudioRenderer.END_OF_SOUND) {
			character.getGameLocation().getSoundRenderer().getAudioRenderer(filePath).stop();
			character.getGameActionScheduler().removeFirst();
		}
	}
}
