package path;

import java.util.AbstractMap.SimpleEntry;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

/**
 * Finds the shortest way between two {@link GridNode}s over walkable nodes
 * with the A* algorithm, in steps to the eight nodes around a node.
 */
public class AStarSearch {

	/**
	 * Returns the shortest path from start to goal over walkable nodes, the
	 * start left out, in walking order. The list is empty if the goal can't
	 * be reached or is the start.
	 */
	public List<GridNode> findPath(GridNode start, GridNode goal) {
		HashMap<GridNode, Double> costs = new HashMap<GridNode, Double>();
		HashMap<GridNode, GridNode> cameFrom = new HashMap<GridNode, GridNode>();
		HashSet<GridNode> closed = new HashSet<GridNode>();
		// nodes to look at, the one with the lowest estimated length of a path through it first
		PriorityQueue<Map.Entry<GridNode, Double>> open =
				new PriorityQueue<Map.Entry<GridNode, Double>>(Map.Entry.comparingByValue());

		costs.put(start, 0.0);
		open.add(new SimpleEntry<GridNode, Double>(start, distance(start, goal)));

		while (!open.isEmpty()) {
			GridNode node = open.poll().getKey();
			if (node == goal) {
				LinkedList<GridNode> path = new LinkedList<GridNode>();
				for (GridNode n = goal; n != start; n = cameFrom.get(n)) {
					path.addFirst(n);
				}
				return path;
			}
			if (!closed.add(node)) {
				continue;
			}
			for (GridNode neighbor : node.getNeighbors()) {
				if (!neighbor.isWalkable() || closed.contains(neighbor) || cutsCorner(node, neighbor)) {
					continue;
				}
				double cost = costs.get(node) + distance(node, neighbor);
				Double known = costs.get(neighbor);
				if (known == null || cost < known) {
					costs.put(neighbor, cost);
					cameFrom.put(neighbor, node);
					open.add(new SimpleEntry<GridNode, Double>(neighbor, cost + distance(neighbor, goal)));
				}
			}
		}
		return new LinkedList<GridNode>();
	}

	/**
	 * A diagonal step is only taken where both nodes beside it are walkable,
	 * so that a character walking it doesn't cross an unwalkable corner.
	 */
	private static boolean cutsCorner(GridNode node, GridNode neighbor) {
		for (GridNode beside : node.getNeighbors()) {
			boolean sharesCorner = (beside.getX() == neighbor.getX() && beside.getY() == node.getY())
					|| (beside.getX() == node.getX() && beside.getY() == neighbor.getY());
			if (sharesCorner && beside != neighbor && !beside.isWalkable()) {
				return true;
			}
		}
		return false;
	}

	private static double distance(GridNode a, GridNode b) {
		return Math.hypot(a.getX() - b.getX(), a.getY() - b.getY());
	}
}
