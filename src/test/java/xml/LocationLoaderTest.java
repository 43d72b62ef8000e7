/*
 * Checks that loading locations skips an unreadable XML file and still loads a location that
 * points at that file.
 */
package xml;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import location.GameLocation;

import main.TestGame;

import org.junit.Test;

/**
 * The locations read as the game starts them.
 */
public class LocationLoaderTest {

	@Test
	public void aFileThatCannotBeReadIsLeftOutAndTheRestLoads() throws Exception {
		TestGame game = new TestGame();
		File broken = TestGame.file(".xml", "<location><name>Broken");
		String hall = new String(Files.readAllBytes(Paths.get("location_data/hall.xml")), "UTF-8");
		// The broken file is named as both a character and an item, inserted just before the
		// hall's first prop element.
		File hallWithBrokenFiles = TestGame.file(".xml", hall.replace("<prop>", "<character><file>" + broken + "</file></character>"
				+ "<item><file>" + broken + "</file></item><prop>"));

		LocationLoader loader = new LocationLoader(game.loader(), game.input(), game.sound(), game.music());
		ArrayList<GameLocation> locations = loader.getLocationFromXML(List.of(broken, hallWithBrokenFiles));
		// The broken file yields no location, while the hall keeps one character and one item.
		assertEquals(1, locations.size());
		assertEquals("Hall", locations.get(0).getName());
		assertEquals(1, locations.get(0).getNonPlayerCharacters().size());
		assertEquals(1, locations.get(0).getItems().size());
	}
}
