/*
 * Stand-in for the Golden T Game Engine (GTGE), which no package registry
 * serves: only what this project calls, written from its callers.
 */
package com.golden.gamedev.engine;

import com.golden.gamedev.engine.audio.JavaLayerMp3Renderer;

import java.util.HashMap;

/**
 * Plays audio files, one renderer a file, each made like the base renderer.
 */
public class BaseAudio {

	/** Plays the file, restarting it if it already plays. */
	public static final int SINGLE = 0;
	/** Plays the file and stops every other file of this audio manager. */
	public static final int REPLACE = 2;

	private BaseAudioRenderer baseRenderer = new JavaLayerMp3Renderer();
	private final HashMap<String, BaseAudioRenderer> renderers = new HashMap<String, BaseAudioRenderer>();
	private String lastAudioFile = null;

	public void setBaseRenderer(BaseAudioRenderer baseRenderer) {
		this.baseRenderer = baseRenderer;
	}

	public void play(String audioFile) {
		play(audioFile, SINGLE);
	}

	public void play(String audioFile, int mode) {
		if (mode == REPLACE) {
			for (BaseAudioRenderer renderer : renderers.values()) {
				renderer.stop();
			}
		}
		BaseAudioRenderer renderer = renderers.get(audioFile);
		if (renderer == null) {
			try {
				renderer = baseRenderer.getClass().getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			renderers.put(audioFile, renderer);
		}
		renderer.stop();
		renderer.play(audioFile);
		lastAudioFile = audioFile;
	}

	public void stop(String audioFile) {
		BaseAudioRenderer renderer = renderers.get(audioFile);
		if (renderer != null) {
			renderer.stop();
		}
	}

	public String getLastAudioFile() {
		return lastAudioFile;
	}

	public BaseAudioRenderer getAudioRenderer(String audioFile) {
		return renderers.get(audioFile);
	}
}
