/*
 * Stand-in for the Golden T Game Engine (GTGE), which no package registry
 * serves: only what this project calls, written from its callers.
 */
package com.golden.gamedev.engine;

/**
 * Plays one audio file at a time.
 */
public abstract class BaseAudioRenderer {

	public static final int PLAYING = 1;
	public static final int STOPPED = 2;
	public static final int END_OF_SOUND = 3;

	protected volatile int status = STOPPED;

	/** Starts playing the file; the status is {@link #END_OF_SOUND} once it has ended. */
	public abstract void play(String audioFile);

	public abstract void stop();

	public int getStatus() {
		return status;
	}
}
