/*
 * Stand-in for the Golden T Game Engine (GTGE), which no package registry
 * serves: only what this project calls, written from its callers.
 */
package com.golden.gamedev.object.background;

import com.golden.gamedev.object.Background;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * A background of one image, drawn at the top left corner.
 */
public class ImageBackground extends Background {

	private final BufferedImage image;

	public ImageBackground(BufferedImage image) {
		this.image = image;
	}

	@Override
	public int getWidth() {
		return image.getWidth();
	}

	@Override
	public void render(Graphics2D g) {
		g.drawImage(image, 0, 0, null);
	}
}
