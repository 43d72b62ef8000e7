/*
 * Stand-in for the Golden T Game Engine (GTGE), which no package registry
 * serves: only what this project calls, written from its callers.
 */
package com.golden.gamedev.object;

/**
 * Fires once each time its delay has passed.
 */
public class Timer {

	private long delay;
	private long passed = 0;

	public Timer(int delay) {
		this.delay = delay;
	}

	/** Adds the elapsed time and answers true when the delay has passed. */
	public boolean action(long elapsedTime) {
		passed += elapsedTime;
		if (passed >= delay) {
			passed = 0;
			return true;
		}
		return false;
	}

	public long getDelay() {
		return delay;
	}

	public void setDelay(long delay) {
		this.delay = delay;
	}
}
