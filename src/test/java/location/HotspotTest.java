package location;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import main.TestGame;

import org.junit.Test;

/**
 * Hit tests of hotspots, whose y is given as their bottom edge by the location files.
 */
public class HotspotTest {

	@Test
	public void aPointOrTheMouseHitsAHotspotInsideAndOnItsEdges() {
		TestGame game = new TestGame();
		// The y of 560 is the bottom edge and the height is 160, so the hotspot spans x 600..696
		// and y 400..560, with the edges included.
		InteractiveHotspot door = new InteractiveHotspot("Door", "door", 600, 560, 96, 160, game.input(), null);
		assertTrue(door.isPointInHotspot(600, 400));
		assertTrue(door.isPointInHotspot(696, 560));
		assertFalse(door.isPointInHotspot(599, 450));
		assertFalse(door.isPointInHotspot(650, 561));
		assertFalse(door.isPointInHotspot(650, 399));

		game.moveMouse(650, 450);
		assertTrue(door.isMouseOverHotspot());
		game.moveMouse(650, 600);
		assertFalse(door.isMouseOverHotspot());
	}
}
