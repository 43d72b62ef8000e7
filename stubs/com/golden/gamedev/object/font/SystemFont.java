/*
 * Stand-in for the Golden T Game Engine (GTGE), which no package registry
 * serves: only what this project calls, written from its callers.
 */
package com.golden.gamedev.object.font;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Draws text in a font of the system; y is the top of the text.
 */
public class SystemFont {

	private final Font font;
	private Color color;
	private final FontMetrics metrics;

	public SystemFont(Font font, Color color) {
		this.font = font;
		this.color = color;
		Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
		this.metrics = g.getFontMetrics(font);
		g.dispose();
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public int getWidth(String text) {
		return metrics.stringWidth(text);
	}

	public int getHeight() {
		return metrics.getHeight();
	}

	public void drawString(Graphics2D g, String text, int x, int y) {
		g.setFont(font);
		g.setColor(color);
		g.drawString(text, x, y + metrics.getAscent());
	}

	/**
	 * Draws the text from the left edge, wrapped at word ends to lines of at
	 * most the given width, with vspace pixels between lines and the first
	 * line indented.
	 */
	public void drawText(Graphics2D g, String text, int alignment, int x, int y, int width, int vspace, int indent) {
		// The alignment argument is not used here, so every line starts at the left edge; GTGE's
		// fonts place each line by it (left, right, centred or justified).
		StringBuilder line = new StringBuilder();
		int lineX = x + indent;
		for (String word : text.split(" ")) {
			String longer = line.length() == 0 ? word : line + " " + word;
			if (line.length() > 0 && lineX + getWidth(longer) > x + width) {
				drawString(g, line.toString(), lineX, y);
				y += getHeight() + vspace;
				lineX = x;
				line.setLength(0);
				line.append(word);
			} else {
				line.setLength(0);
				line.append(longer);
			}
		}
		drawString(g, line.toString(), lineX, y);
	}
}
