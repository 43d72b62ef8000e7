/*
 * Stand-in for the Golden T Game Engine (GTGE), which no package registry
 * serves: only what this project calls, written from its callers.
 */
package com.golden.gamedev.object;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * An image at a position.
 */
public class Sprite {

	private double x;
	private double y;
	protected int width;
	protected int height;
	private BufferedImage image;
	private Background background;

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void setLocation(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public BufferedImage getImage() {
		return image;
	}

	public void setImage(BufferedImage image) {
		this.image = image;
		if (image != null) {
			width = image.getWidth();
			height = image.getHeight();
		}
	}

	public void setBackground(Background background) {
		this.background = background;
	}

	/**
	 * Moves a step of speed pixels a millisecond straight towards the target,
	 * landing exactly on it.
	 *
	 * @return true once the sprite is at the target.
	 */
	public boolean moveTo(long elapsedTime, double targetX, double targetY, double speed) {
		double dx = targetX - x;
		double dy = targetY - y;
		double distance = Math.sqrt(dx * dx + dy * dy);
		double step = speed * elapsedTime;
		if (distance <= step) {
			setLocation(targetX, targetY);
			return true;
		}
		setLocation(x + dx * step / distance, y + dy * step / distance);
		return false;
	}

	public void update(long elapsedTime) {
	}

	public void render(Graphics2D g, int x, int y) {
		if (image != null) {
			g.drawImage(image, x, y, null);
		}
	}
}
