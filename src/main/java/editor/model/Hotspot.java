package editor.model;

/**
 * Class Hotspot is used as a struct to store 
 * hotspot data so that it can be accessed from 
 * other classes easily.
 * 
 */
public class Hotspot {

	private String name = "";
	private String bshName = "";
	private String x = "";
	private String y = "";
	private String width = "";
	private String height = "";

	/**
	 * The argument order is name, bshName, x, y, width, height. Values are stored unchecked, and a
	 * null replaces the empty default.
	 */
	public Hotspot(String name, String bshName, String x, String y,
			String width, String height) {
		this.name = name;
		this.bshName = bshName;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public String getBshName() {
		return bshName;
	}

	public String getHeight() {
		return height;
	}

	public String getName() {
		return name;
	}

	public String getWidth() {
		return width;
	}

	public String getX() {
		return x;
	}

	public String getY() {
		return y;
	}

}
