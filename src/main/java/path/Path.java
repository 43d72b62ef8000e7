package path;

import java.awt.Point;
import java.util.LinkedList;

/**
 * Receives a list of points that the character 
 * has to walk if triggered by a point and click 
 * action.
 */
public class Path {

	LinkedList<Point> path = null;
	Point previousPoint = null;

	/**
	 * Create new instance of Path.
	 */
	public Path(){

		this.path = new LinkedList<Point>();
	}

	/**
	 * Adds a new point/node to the current
	 * path.
	 * 
	 * @param x
	 * 			The x position of the node to be added.
	 * @param y
	 * 			The y position of the node to be added.
	 */
	public void addPoint(double x, double y){

		// Coordinates are truncated toward zero, so 12.9 becomes 12.
		this.path.add(new Point((int)x,(int)y));
	}

	/**
	 * Returns the current point that the character should
	 * walk next. Return null if {@code path} is empty.
	 * 
	 * @return Point
	 * 			The point the character walks towards.
	 */
	public Point getCurrentPoint(){

		if(!this.path.isEmpty()){

			return this.path.getFirst();
		}else{

			return null;
		}
	}

	/**
	 * Returns the next point that the character is walking
	 * towards. If {@code path} only has one entry left,
	 * the method returns that point. That point will
	 * be the character's final point.
	 * 
	 * @return Point
	 * 			The point the character walks towards next.
	 */
	public Point getNextPoint(){

		// Unlike getCurrentPoint, this throws NoSuchElementException on an empty path instead of
		// returning null.
		if(path.size() > 1){

			return this.path.get(1);
		}else{

			return this.path.getFirst();
		}
	}
	
	/**
	 * Returns the point the character walked before
	 * the current point. 
	 * 
	 * @return Point
	 */
	public Point getPreviousPoint(){
		
		if(previousPoint != null){
		
			return this.previousPoint;
		}else{
		
			return null;
		}
	}

	/**
	 * Returns the complete path as a linked list. 
	 * First node is the next point, last point 
	 * is the final point of different character 
	 * location.
	 * 
	 * @return LinkedList<Point>
	 * 			The complete path the character then ways.
	 */
	public LinkedList<Point> getPoints(){

		// This is the live list, so changes to it change the path.
		return this.path;
	}

	/**
	 * Goes to the next point after the 
	 * current point.
	 */
	public void next(){

		if(!this.path.isEmpty()){

			// The head is remembered before it is removed. On an empty path nothing changes and
			// the previous point keeps its old value.
			this.previousPoint = this.path.getFirst();
			this.path.removeFirst();
		}
	}
}
