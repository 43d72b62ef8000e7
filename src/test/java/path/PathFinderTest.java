package path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import main.TestGame;

import gameobjects.characters.Player;

import org.junit.Test;

/**
 * Walk paths over a grid built from a walkable image: white is not walkable.
 */
public class PathFinderTest {

	/** A 10 x 10 node floor with a wall from the top down to the second-last row in column 5. */
	private SearchGrid grid() {
		// 160 / 16 gives 10 nodes per side. The wall at x 80..95 is column 5, and its height of
		// 144 covers rows 0 to 8, which leaves row 9 open.
		BufferedImage walkable = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = walkable.createGraphics();
		g.setColor(Color.GRAY);
		g.fillRect(0, 0, 160, 160);
		g.setColor(Color.WHITE);
		g.fillRect(80, 0, 16, 144);
		g.dispose();
		return new SearchGrid(walkable, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), 16);
	}

	@Test
	public void theShortestPathGoesAroundTheWall() {
		SearchGrid grid = grid();
		List<GridNode> path = new AStarSearch().findPath(grid.getGridNode(40, 8), grid.getGridNode(120, 8));
		for (GridNode node : path) {
			assertTrue(node.isWalkable());
		}
		assertEquals(grid.getGridNode(120, 8), path.get(path.size() - 1));
		// nine steps down to the gap beside the wall, two through it, nine up on the other side
		assertEquals(20, path.size());
	}

	@Test
	public void nothingIsScheduledForAnUnwalkableTarget() {
		TestGame game = new TestGame();
		game.untilNormal();
		Player hero = game.player();
		// (85, 10) lies in the wall column. The mouse is put there too, since addPath reads the
		// input.
		game.moveMouse(85, 10);
		PathFinder.addPath(hero, grid(), 85, 10, game.input());
		assertTrue(hero.getGameActionScheduler().getGameActions().isEmpty());
	}
}
