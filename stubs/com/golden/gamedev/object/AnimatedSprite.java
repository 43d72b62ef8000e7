/*
 * Stand-in for the Golden T Game Engine (GTGE), which no package registry
 * serves: only what this project calls, written from its callers.
 */
package com.golden.gamedev.object;

import java.awt.image.BufferedImage;

/**
 * A sprite whose images are shown one after the other, a frame each time
 * its animation timer fires.
 */
public class AnimatedSprite extends Sprite {

	private BufferedImage[] images;
	private int frame;
	private final Timer animationTimer = new Timer(100);
	private boolean animate;
	private boolean loopAnim;

	public void setImages(BufferedImage[] images) {
		this.images = images;
		setFrame(0);
	}

	public int getFrame() {
		return frame;
	}

	private void setFrame(int frame) {
		this.frame = frame;
		setImage(images == null || images.length == 0 ? null : images[frame]);
	}

	public int getFinishAnimationFrame() {
		return images == null ? 0 : images.length - 1;
	}

	public Timer getAnimationTimer() {
		return animationTimer;
	}

	public void setAnimate(boolean animate) {
		this.animate = animate;
	}

	public void setLoopAnim(boolean loopAnim) {
		this.loopAnim = loopAnim;
	}

	@Override
	public void update(long elapsedTime) {
		super.update(elapsedTime);
		if (animate && animationTimer.action(elapsedTime)) {
			if (frame < getFinishAnimationFrame()) {
				setFrame(frame + 1);
			} else if (loopAnim) {
				setFrame(0);
			}
		}
	}
}
