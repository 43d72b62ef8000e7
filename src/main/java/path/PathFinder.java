/*
 * Turns a target point into Walk actions for a character. The first getPath adds one direct Walk
 * when the target pixel of the walkable image is not white. The second getPath and addPath run an
 * A* search over a SearchGrid to the target node, keep the found nodes in order up to the first
 * one whose centre pixel is white, and either return one Walk per node or replace the character's
 * scheduled actions with a single Walk along a Path. All calls share one AStarSearch instance.
 */
package path;

import com.golden.gamedev.engine.BaseInput;

import gameaction.AbstractGameAction;
import gameaction.Walk;

import gameobjects.characters.AbstractCharacterSprite;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.LinkedList;
import java.util.List;

/**
 * Contains static methods to create walk paths for characters.
 */
public class PathFinder {

	private static AStarSearch search = new AStarSearch();

	public static List<AbstractGameAction> getPath(AbstractCharacterSprite c, 
												   BufferedImage imgWalkableArea,
												   double x, double y){

		List<AbstractGameAction> pathWalkActions = new LinkedList<AbstractGameAction>();

		// White pixels mark ground that cannot be walked, so a click on white gives an empty list.
		if(imgWalkableArea.getRGB((int)x, (int)y) != Color.WHITE.getRGB()){

			pathWalkActions.add(new Walk(c,(int)x,(int)y));
		}

		return pathWalkActions;
	}

	public static List<AbstractGameAction> getPath(AbstractCharacterSprite c,
												   SearchGrid grid,
												   double x, double y,
												   BaseInput bsInput){
		
		List<AbstractGameAction> pathWalkActions = new LinkedList<AbstractGameAction>();

		// The search runs if either the node under the mouse or the target node is walkable.
		if(grid.getGridNode(bsInput.getMouseX(),bsInput.getMouseY()).isWalkable() || 
		   grid.getGridNode(x,y).isWalkable()){
			
			List<GridNode> pathNodes = search.findPath(grid.getGridNode(c.getMidX(),c.getY()),
													   grid.getGridNode(x, y));
			GridNode pn = null;

			for(int i=0; i<pathNodes.size(); i++){

				pn = pathNodes.get(i);

				// Example: with a node size of 16, a node at (32,48) is tested at its centre
				// (40,56).
				int nodeCenterX = (int)pn.getX() + grid.getGridNodeSize()/2;
				int nodeCenterY = (int)pn.getY() + grid.getGridNodeSize()/2;

				// The walk stops before the first blocked node, so only the part of the path up to
				// the obstacle is kept.
				if(grid.getImageWalkable().getRGB(nodeCenterX,nodeCenterY)==Color.WHITE.getRGB()){

					break;
				}

				// Each Walk targets the node's upper-left corner, not its centre.
				pathWalkActions.add(new Walk(c,(int)pn.getX(),(int)pn.getY()));
			}
		}

		return pathWalkActions;
	}

	public static void addPath(AbstractCharacterSprite c,
							   SearchGrid grid,
							   double x, double y,
							   BaseInput bsInput){
		
		if(grid.getGridNode(bsInput.getMouseX(),bsInput.getMouseY()).isWalkable() || 
				   grid.getGridNode(x,y).isWalkable()){
				
			// Earlier scheduled actions are dropped only when a new target is accepted.
			c.getGameActionScheduler().clear();

			List<GridNode> pathNodes = search.findPath(grid.getGridNode(c.getX(),c.getY()),
													   grid.getGridNode(x, y));
			GridNode pn = null;
			Path path = new Path();

			for(int i=0; i<pathNodes.size(); i++){

				pn = pathNodes.get(i);

				int nodeCenterX = (int)pn.getX() + grid.getGridNodeSize()/2;
				int nodeCenterY = (int)pn.getY() + grid.getGridNodeSize()/2;

				if(grid.getImageWalkable().getRGB(nodeCenterX,nodeCenterY)==Color.WHITE.getRGB()){

					break;
				}
				
				path.addPoint(pn.getX(), pn.getY());
			}
			
			// One Walk carries the whole path; it is added even when no point was kept.
			c.addAction(new Walk(c,path));
		}
	}
}
