/*
 * Waits by wall-clock time from System.currentTimeMillis, not by summing elapsedTime, then removes
 * itself. For example, duration 500 started at 1000 ends on the first update at or after 1500. A
 * duration of 0 or less ends on the first update.
 */
package gameaction;

import gameobjects.characters.AbstractCharacterSprite;

public class Delay extends AbstractGameAction {
	
	private long startTime = 0;
	private long duration = 0;

	public Delay(AbstractCharacterSprite character, long duration) {
		super(character);
		this.duration = duration;
	}

	public void update(long elapsedTime) {
		// startTime 0 means the wait has not started yet, so the clock begins on the first update,
		// not at construction.
		if (startTime == 0) {
			startTime = System.currentTimeMillis();
		}

		if ((System.currentTimeMillis() - startTime) >= duration) {
			System.out.println("[Delay] time: " + (System.currentTimeMillis() - startTime));
			character.getGameActionScheduler().removeFirst();
		}
	}
}
