/*
 * Stand-in for the Golden T Game Engine (GTGE), which no package registry
 * serves: only what this project calls, written from its callers.
 */
package com.golden.gamedev.object;

import java.awt.Graphics2D;

/**
 * What the game world is drawn on.
 */
public abstract class Background {

	public abstract int getWidth();

	public void update(long elapsedTime) {
	}

	public abstract void render(Graphics2D g);
}
