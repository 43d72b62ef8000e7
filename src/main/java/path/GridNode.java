package path;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A cell of a {@link SearchGrid}: a rectangle that is walkable unless set
 * otherwise, and the cells around it.
 */
public class GridNode implements Serializable {

	private double x = 0;
	private double y = 0;
	private int width = 0;
	private int height = 0;
	private boolean walkable = true;
	private List<GridNode> neighbors = new ArrayList<GridNode>();

	public GridNode(double x, double y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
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

	public boolean isWalkable() {
		return walkable;
	}

	public void setWalkable(boolean walkable) {
		this.walkable = walkable;
	}

	/**
	 * @return true, if the point lies in this cell; the right and lower edges belong to the next cells.
	 */
	public boolean containsPoint(double x, double y) {
		return x >= this.x && x < this.x + width && y >= this.y && y < this.y + height;
	}

	/**
	 * @return true, if the node is one of the eight cells around this one.
	 */
	public boolean isNeighbor(GridNode node) {
		return node != this && Math.abs(node.x - x) <= width && Math.abs(node.y - y) <= height;
	}

	public void addNeighbor(GridNode node) {
		neighbors.add(node);
	}

	public List<GridNode> getNeighbors() {
		return neighbors;
	}
}
