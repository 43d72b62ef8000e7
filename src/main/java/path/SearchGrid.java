package path;

import gameobjects.item.Item;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.Serializable;
import java.util.ArrayList;

import location.InteractiveHotspot;
import location.LocationExit;

/**
 * Holds a grid of nodes which is used as a search area for "path-finding".
 * The grid is made up by the whole list of {@code GridNode}s depending on the 
 * width, height and the size of the nodes of the background image. The 
 * walkable part of the background image is layed across or above the grid.
 */
public class SearchGrid implements Serializable{

	private BufferedImage imgWalkableArea = null;
	private ArrayList<Item> items = null;
	private ArrayList<InteractiveHotspot> ihspots = null;
	private ArrayList<LocationExit> exits = null;

	private int gridNodeSize = -1;

	/**
	 * The grid nodes, indexed by row and column.
	 */
	private GridNode[][] gridNodes = null;

	/**
	 * Creates a new instance of {@code SearchGrid}.
	 * 
	 * @param imgWalkable
	 * 			The background image's walkable areas a {@code BufferedImage}.
	 * @param items
	 * 			The location's items.
	 * @param ihs
	 * 			The non-exit hot spots.
	 * @param exits
	 * 			The location's exit hot spots.
	 * @param gridNodeSize
	 * 			The size of the {@code GridNode}s in pixels.
	 */
	public SearchGrid(BufferedImage imgWalkable, ArrayList<Item> items, ArrayList<InteractiveHotspot> ihs,
					  ArrayList<LocationExit> exits, int gridNodeSize){

		// items, ihs and exits must be non-null, because createGridNodes iterates all three.
		this.imgWalkableArea = imgWalkable;
		this.items = items;
		this.ihspots = ihs;
		this.exits = exits;

		this.gridNodeSize = gridNodeSize;

		// Rows are height / size and columns are width / size, with the remainder dropped. A
		// 1024x768 image with size 20 gives 38 rows and 51 columns. The last 4 pixels on the right
		// and 8 at the bottom belong to no node, so getGridNode returns null there.
		this.gridNodes = new GridNode[imgWalkable.getHeight()/gridNodeSize][imgWalkable.getWidth()/gridNodeSize];

		createGridNodes();
		calculateNeighbours();
	}
	
	public int getGridNodeSize(){
		
		return this.gridNodeSize;
	}

	/**
	 * Creates a matrix of grid nodes. Their position is similar to the position of
	 * the image pixels. The size of a grid node is given by {@code gridNodeSize} 
	 * passed in the constructor.
	 */
	private void createGridNodes(){

		for(int i=0; i<this.imgWalkableArea.getHeight()/this.gridNodeSize; i++){

			for(int j=0; j<this.imgWalkableArea.getWidth()/this.gridNodeSize; j++){

				//create nodes of size gridNodeSize x gridNodeSize from top to bottom
				this.gridNodes[i][j] = new GridNode(j * this.gridNodeSize, i * this.gridNodeSize,
													this.gridNodeSize, this.gridNodeSize);

				//calculate from upper left the mid position of each node and use as colour test position
				int gridNodeMidX = (int) this.gridNodes[i][j].getX() + this.gridNodes[i][j].getWidth()/2;
				int gridNodeMidY = (int) this.gridNodes[i][j].getY() + this.gridNodes[i][j].getHeight()/2;

				//get color at the position and set walkable to false if color is white
				if(this.imgWalkableArea.getRGB(gridNodeMidX, gridNodeMidY) == Color.WHITE.getRGB()){

					this.gridNodes[i][j].setWalkable(false);
				}

				//check for intersections of items and hotspots
				int gnUpperLeftX = (int) this.gridNodes[i][j].getX();
				int gnUpperLeftY = (int) this.gridNodes[i][j].getY();

				int gnLowerLeftX = (int) this.gridNodes[i][j].getX();
				int gnLowerLeftY = (int) this.gridNodes[i][j].getY() + this.gridNodes[i][j].getHeight();

				int gnUpperRightX = (int) this.gridNodes[i][j].getX() + this.gridNodes[i][j].getWidth();
				int gnUpperRightY = (int) this.gridNodes[i][j].getY();

				int gnLowerRightX = (int) this.gridNodes[i][j].getX() + this.gridNodes[i][j].getWidth();
				int gnLowerRightY = (int) this.gridNodes[i][j].getY() + this.gridNodes[i][j].getHeight();

				// Any overlap with an item, hot spot or exit makes the node walkable again, even
				// when its centre pixel is white. These checks run after the colour test, so they
				// win.
				for(Item item: this.items){

					if(item.getHotspot().isPointInHotspot(gnUpperLeftX,gnUpperLeftY) ||
					   item.getHotspot().isPointInHotspot(gnLowerLeftX,gnLowerLeftY) ||
					   item.getHotspot().isPointInHotspot(gnUpperRightX,gnUpperRightY) ||
					   item.getHotspot().isPointInHotspot(gnLowerRightX,gnLowerRightY)){

						this.gridNodes[i][j].setWalkable(true);
					}
				}

				for(InteractiveHotspot ihs: this.ihspots){

					if(ihs.isPointInHotspot(gnUpperLeftX,gnUpperLeftY) ||
					   ihs.isPointInHotspot(gnLowerLeftX,gnLowerLeftY) ||
					   ihs.isPointInHotspot(gnUpperRightX,gnUpperRightY) ||
					   ihs.isPointInHotspot(gnLowerRightX,gnLowerRightY)){

						this.gridNodes[i][j].setWalkable(true);
					}
				}

				for(LocationExit exit: this.exits){

					if(exit.isPointInHotspot(gnUpperLeftX,gnUpperLeftY) ||
					   exit.isPointInHotspot(gnLowerLeftX,gnLowerLeftY) ||
					   exit.isPointInHotspot(gnUpperRightX,gnUpperRightY) ||
					   exit.isPointInHotspot(gnLowerRightX,gnLowerRightY)){

						this.gridNodes[i][j].setWalkable(true);
					}
				}
			}
		}
	}

	/**
	 * Returns the grid nodes.
	 * 
	 * @return GridNode[][]
	 * 			 The nodes of the walkable area.
	 */
	public GridNode[][] getGridNodes(){

		return this.gridNodes;
	}

	/**
	 * Returns the background image on which the search grid is laid over.
	 * 
	 * @return BufferedImage
	 * 			The background image.
	 */
	public BufferedImage getImageWalkable(){

		return this.imgWalkableArea;
	}

	/**
	 * Adds neighbouring {@code GridNode}s of those who are in 
	 * one of the following relations:
	 *  	- nodes next to the current node (horizontally and vertically)
	 *  	- nodes diagonal to the current node
	 * 
	 */
	private void calculateNeighbours(){

		// Every node is compared with every other node. 1938 nodes means about 3.76 million
		// checks. Visiting both orders of each pair links both directions.
		for(int i=0; i<this.gridNodes.length; i++){

			for(int j=0; j<this.gridNodes[i].length; j++){

				for(int m=0; m<this.gridNodes.length; m++){

					for(int n=0; n<this.gridNodes[m].length; n++){

						if(this.gridNodes[i][j].isNeighbor(this.gridNodes[m][n])){

							this.gridNodes[m][n].addNeighbor(this.gridNodes[i][j]);
						}

					}
				}
			}
		}
	}

	/**
	 * Returns the {@code GridNode} in which the given position 
	 * is.
	 * 
	 * @param x
	 * 			The x point coordinate.
	 * @param y
	 * 			The y point coordinate.
	 * 
	 * @return GridNode
	 * 			The {@code GridNode} in which the given position is in.
	 * 			If no {@code GridNode} is found that contains this point
	 * 			return {@code null} is returned.
	 */
	public GridNode getGridNode(double x, double y){

		// The scan is linear and returns the first node that contains the point, or null when the
		// point is outside every node.
		if(this.gridNodes != null){

			for(int i=0; i<this.gridNodes.length; i++){

				for(int j=0; j<this.gridNodes[i].length; j++){

					if(this.gridNodes[i][j].containsPoint(x, y)){

						return this.gridNodes[i][j];
					}
				}
			}

			return null;
		}else{

			return null;
		}
	}
}
