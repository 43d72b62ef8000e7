/*
 * Holds an exit's nine strings: name, beanshell name, position and size of the exit area, the new
 * x and y, and a destination. All are set once in the constructor and exposed through getters
 * only. With no setters, changing an exit means building a new one.
 */
package editor.model;

/**
 * Class Exit is used as a struct to store 
 * exit data so that it can be accessed from 
 * other classes easily.
 * 
 */
public class Exit {

	private String name = "";
	private String bshName = "";
	private String x = "";
	private String y = "";
	private String width = "";
	private String height = "";
	private String newX = "";
	private String newY = "";
	private String destination = "";

	/**
	 * Argument order is name, bshName, x, y, width, height, newX, newY, destination. All are
	 * String, so swapping a pair still compiles.
	 */
	public Exit(String name, String bshName, String x, String y, String width,
			String height, String newX, String newY, String destination) {
		this.name = name;
		this.bshName = bshName;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.newX = newX;
		this.newY = newY;
		this.destination = destination;
	}

	public String getBshName() {
		return bshName;
	}

	public String getDestination() {
		return destination;
	}

	public String getHeight() {
		return height;
	}

	public String getName() {
		return name;
	}

	public String getNewX() {
		return newX;
	}

	public String getNewY() {
		return newY;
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
