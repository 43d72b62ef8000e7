/*
 * Stand-in for the Golden T Game Engine (GTGE), which no package registry
 * serves: only what this project calls, written from its callers.
 */
package com.golden.gamedev;

import com.golden.gamedev.engine.BaseAudio;
import com.golden.gamedev.engine.BaseInput;
import com.golden.gamedev.engine.BaseLoader;

import java.awt.Canvas;
import java.awt.Graphics2D;

/**
 * A game: {@link GameLoader} creates its engine objects with
 * {@link #initEngine()}, loads its resources with {@link #initResources()}
 * and then calls {@link #update(long)} and {@link #render(Graphics2D)} each frame.
 */
public abstract class Game {

	protected BaseLoader bsLoader;
	protected BaseInput bsInput;
	protected BaseAudio bsSound;
	protected BaseAudio bsMusic;
	protected boolean distribute = true;

	/** The surface the game is drawn on and takes its input from. */
	final Canvas canvas = new Canvas();

	protected void initEngine() {
		bsLoader = new BaseLoader();
		bsInput = new BaseInput(canvas);
		bsSound = new BaseAudio();
		bsMusic = new BaseAudio();
	}

	public abstract void initResources();

	public abstract void update(long elapsedTime);

	public abstract void render(Graphics2D g);

	public int getMouseY() {
		return bsInput.getMouseY();
	}
}
