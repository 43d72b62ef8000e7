/*
 * Stand-in for the Golden T Game Engine (GTGE), which no package registry
 * serves: only what this project calls, written from its callers.
 */
package com.golden.gamedev.engine;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Loads images from files.
 */
public class BaseLoader {

	public BufferedImage getImage(String path) {
		try {
			BufferedImage image = ImageIO.read(new File(path));
			if (image == null) {
				throw new IOException("not an image");
			}
			return image;
		} catch (IOException e) {
			throw new RuntimeException("Cannot load image " + path + ": " + e.getMessage(), e);
		}
	}

	/**
	 * Cuts an image into cols x rows frames of equal size, row by row.
	 */
	public BufferedImage[] getImages(String path, int cols, int rows) {
		BufferedImage image = getImage(path);
		int width = image.getWidth() / cols;
		int height = image.getHeight() / rows;
		BufferedImage[] frames = new BufferedImage[cols * rows];
		for (int row = 0; row < rows; row++) {
			for (int col = 0; col < cols; col++) {
				frames[row * cols + col] = image.getSubimage(col * width, row * height, width, height);
			}
		}
		return frames;
	}
}
