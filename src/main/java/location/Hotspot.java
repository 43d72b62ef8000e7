package location;

import com.golden.gamedev.engine.BaseInput;
import com.golden.gamedev.object.font.SystemFont;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

/**
 * A named rectangular area of a location. Shows its name while the mouse
 * is over it, unless that has been turned off.
 */
public class Hotspot {

	private String name = "no name yet";
	private double x = 0;
	private double y = 0;
	private int width = 0;
	private int height = 0;
	private boolean showName = true;
	protected BaseInput bsInput = null;
	private SystemFont screenWriter = null;

	/**
	 * Creates a hotspot.
	 * 
	 * @param name    The name shown while the mouse is over the hotspot.
	 * @param x       The x-coordinate of the upper left corner.
	 * @param y       The y-coordinate of the upper left corner.
	 * @param width   The width of the hotspot.
	 * @param height  The height of the hotspot.
	 * @param bsInput A handle to the input manager, for the mouse position.
	 */
	public Hotspot(String name, double x, double y, int width, int height, BaseInput bsInput) {
		this.name = name;
		this.bsInput = bsInput;
		this.screenWriter = new SystemFont(new Font("Arial", Font.BOLD, 15), Color.WHITE);
		update(x, y, width, height);
	}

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

	/**
	 * Moves and resizes the hotspot.
	 */
	public void update(double x, double y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/**
	 * @return true, if the point lies inside the hotspot or on its edge.
	 */
	public boolean isPointInHotspot(double x, double y) {
		return x >= this.x && x <= this.x + width && y >= this.y && y <= this.y + height;
	}

	public boolean isMouseOverHotspot() {
		return isPointInHotspot(bsInput.getMouseX(), bsInput.getMouseY());
	}

	/**
	 * @return true, if the mouse is over this hotspot of an item in the inventory.
	 */
	public boolean isMouseOverInventHotspot() {
		return isMouseOverHotspot();
	}

	/**
	 * Turns the showing of the name on or off.
	 */
	public void setShowName(boolean showName) {
		this.showName = showName;
	}

	/**
	 * Draws the name centered above the hotspot.
	 * 
	 * @param force true, to draw it even if the showing of the name is turned off.
	 */
	public void showName(Graphics2D g, boolean force) {
		if (showName || force) {
			int textX = (int) x + (width - screenWriter.getWidth(name)) / 2;
			screenWriter.drawString(g, name, Math.max(textX, 0), Math.max((int) y - screenWriter.getHeight(), 0));
		}
	}

	public void render(Graphics2D g) {
		if (isMouseOverHotspot()) {
			showName(g, false);
		}
	}
}
