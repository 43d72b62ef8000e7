/*
 * Stand-in for the Golden T Game Engine (GTGE), which no package registry
 * serves: only what this project calls, written from its callers.
 */
package com.golden.gamedev.engine.audio;

import com.golden.gamedev.engine.BaseAudioRenderer;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.SourceDataLine;

import javazoom.jl.decoder.Decoder;
import javazoom.jl.player.AudioDevice;
import javazoom.jl.player.FactoryRegistry;
import javazoom.jl.player.NullAudioDevice;
import javazoom.jl.player.Player;

/**
 * Plays MP3 files with JavaLayer on a thread of their own. Where the machine
 * has no audio device, the file is decoded to JavaLayer's null device, which
 * takes as long to write the samples as they last, so that it ends when the
 * sound would.
 */
public class JavaLayerMp3Renderer extends BaseAudioRenderer {

	private static Boolean audioDevicePresent = null;

	private Player player = null;
	// counts the plays and stops, so that a play that has been stopped leaves the status alone
	private int plays = 0;

	@Override
	public synchronized void play(final String audioFile) {
		final int number = ++plays;
		status = PLAYING;
		new Thread(new Runnable() {
			public void run() {
				try (InputStream in = new BufferedInputStream(new FileInputStream(audioFile))) {
					Player own = new Player(in, createDevice());
					synchronized (JavaLayerMp3Renderer.this) {
						if (number != plays) {
							own.close();
							return;
						}
						player = own;
					}
					own.play();
				} catch (Exception e) {
					System.out.println("[JavaLayerMp3Renderer] cannot play " + audioFile + ": " + e);
				} finally {
					synchronized (JavaLayerMp3Renderer.this) {
						if (number == plays) {
							status = END_OF_SOUND;
							player = null;
						}
					}
				}
			}
		}, "mp3 " + audioFile).start();
	}

	@Override
	public synchronized void stop() {
		plays++;
		status = STOPPED;
		if (player != null) {
			player.close();
			player = null;
		}
	}

	private static synchronized AudioDevice createDevice() throws Exception {
		if (audioDevicePresent == null) {
			try {
				AudioFormat format = new AudioFormat(44100f, 16, 2, true, false);
				SourceDataLine line = AudioSystem.getSourceDataLine(format);
				line.open(format);
				line.close();
				audioDevicePresent = Boolean.TRUE;
			} catch (Exception e) {
				audioDevicePresent = Boolean.FALSE;
			}
		}
		if (audioDevicePresent) {
			return FactoryRegistry.systemRegistry().createAudioDevice();
		}
		return new NullAudioDevice() {
			@Override
			protected void writeImpl(short[] samples, int offs, int len) {
				Decoder decoder = getDecoder();
				try {
					Thread.sleep(len * 1000L / (decoder.getOutputFrequency() * decoder.getOutputChannels()));
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		};
	}
}
