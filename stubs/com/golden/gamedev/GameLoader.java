/*
 * Stand-in for the Golden T Game Engine (GTGE), which no package registry
 * serves: only what this project calls, written from its callers.
 */
package com.golden.gamedev;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferStrategy;

import javax.swing.JFrame;

/**
 * Opens a window for a game and runs its loop: input is gathered between
 * frames, then the game is updated and rendered.
 */
public class GameLoader {

	private static final long FRAME_TIME = 15;

	private Game game;
	private Dimension size;
	private boolean fullscreen;

	public void setup(Game game, Dimension size, boolean fullscreen) {
		this.game = game;
		this.size = size;
		this.fullscreen = fullscreen;
	}

	public void start() {
		game.initEngine();

		JFrame frame = new JFrame();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setResizable(false);
		frame.setIgnoreRepaint(true);
		game.canvas.setPreferredSize(size);
		game.canvas.setIgnoreRepaint(true);
		frame.add(game.canvas);
		if (fullscreen) {
			frame.setUndecorated(true);
			GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().setFullScreenWindow(frame);
		}
		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
		game.canvas.createBufferStrategy(2);
		game.canvas.requestFocus();

		game.initResources();

		BufferStrategy strategy = game.canvas.getBufferStrategy();
		long last = System.currentTimeMillis();
		while (true) {
			long now = System.currentTimeMillis();
			game.bsInput.update();
			game.update(now - last);
			last = now;

			Graphics2D g = (Graphics2D) strategy.getDrawGraphics();
			g.setColor(Color.BLACK);
			g.fillRect(0, 0, size.width, size.height);
			game.render(g);
			g.dispose();
			strategy.show();

			long rest = FRAME_TIME - (System.currentTimeMillis() - now);
			if (rest > 0) {
				try {
					Thread.sleep(rest);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}
}
