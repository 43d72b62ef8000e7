/*
 * Plays an animation sheet a set number of times and then removes itself. The constructor loads
 * the sheet with getImages(path, picsPerRow, rows) and registers it in the character's animation
 * pool under its path. In update, the action first makes sure its animation is the current one.
 * When the frame reaches the finish frame, it holds that frame for one timer delay, counted down
 * by elapsedTime. After that it either repeats or finishes.
 */
package gameaction;

import gameobjects.characters.AbstractCharacterSprite;

public class RunAnimation extends AbstractGameAction {
	
	// the path of the image to
	// use for the animation
	private String animImgPath = "no path yet";
	
	// number of repetitions to run
	// the animation
	private int numRepeats = 1;
	
	private boolean reachedLastFrame = false;
	/**
	 * Remaining hold time for the last frame, in the same units as elapsedTime and the timer
	 * delay.
	 */
	long timeForLastAnimFrame = 0;

	public RunAnimation(AbstractCharacterSprite character, String animImgPath, int rows, int picsPerRow) {
		super(character);
		this.animImgPath = animImgPath;
		// rows and picsPerRow go to getImages in the order picsPerRow, rows.
		character.getAnimPool().add(this.animImgPath, character.getBsLoader().getImages(this.animImgPath, picsPerRow, rows));
	}
	
	public RunAnimation(AbstractCharacterSprite character, String animImgPath, int rows, int picsPerRow, int numRepeats) {
		super(character);
		this.animImgPath = animImgPath;
		this.numRepeats = numRepeats;
		character.getAnimPool().add(this.animImgPath, character.getBsLoader().getImages(this.animImgPath, picsPerRow, rows));
	}

	public void update(long elapsedTime) {
		// If another animation is current, the scheduler is cleared and restarted with only this
		// one.
		if (!character.getAnimScheduler().getCurrAnimName().equals(animImgPath)) {
			character.getAnimScheduler().clear();
			character.getAnimScheduler().add(animImgPath);
			character.getAnimScheduler().next();
		}
		
		if (!reachedLastFrame && 
				character.getAnimScheduler().getCurrAnimName().equals(animImgPath) &&
				character.getFrame() == character.getFinishAnimationFrame()) {
			reachedLastFrame = true;
			
			// to ensure this animation is displayed for the maximum time
			timeForLastAnimFrame = character.getAnimationTimer().getDelay();
		}
		
		// Example with delay 100 and elapsedTime 40: the countdown goes 60, 20, -20, and the next
		// update repeats or finishes. With numRepeats 2 it decrements to 1 and waits for the last
		// frame again. With 1 it finishes.
		if (reachedLastFrame) {
			if (timeForLastAnimFrame <= 0 && numRepeats > 1) {
				// play the animation once more
				numRepeats--;
				reachedLastFrame = false;
			} else if (timeForLastAnimFrame <= 0) {
				character.getAnimScheduler().clear();
				character.getGameActionScheduler().removeFirst();
				
				// clean up the animation from the animation pool
				String nextAnimName = character.getAnimScheduler().getNextAnimName();
				// The pool entry is dropped only when a next animation name exists and differs
				// from this one. A null next name keeps it.
				if (nextAnimName != null && !nextAnimName.equals(animImgPath)) {
					character.getAnimPool().remove(animImgPath);
				}
			} else {
				timeForLastAnimFrame -= elapsedTime;
			}
		}
	}
}
