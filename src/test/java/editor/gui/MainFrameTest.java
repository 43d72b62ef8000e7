/*
 * Drives the editor window through its private Swing fields, reached by reflection, the way a user
 * would fill them in and press its buttons, and then checks what the export produced. One test
 * exports a location with one exit and one hotspot to a temporary file and reads the file back
 * with dom4j XPath queries. The other test exports with nothing typed and checks only what was
 * printed to the console. All Swing work runs on the event dispatch thread through invokeAndWait,
 * so the export has finished before any assertion runs.
 */
package editor.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.dom4j.Document;
import org.dom4j.io.SAXReader;
import org.junit.Test;

/**
 * The editor's window: what is typed into its panels is exported as a location file.
 */
public class MainFrameTest {

	/**
	 * getDeclaredField only finds fields declared by the owner's own class, not inherited ones, so
	 * a renamed field fails the test with NoSuchFieldException.
	 */
	private static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	/**
	 * Takes field names and texts in alternating order, so ("textPosX", "10", "textPosY", "700")
	 * sets two fields; an odd count ends in ArrayIndexOutOfBoundsException.
	 */
	private static void type(Object panel, String... namesAndTexts) throws Exception {
		for (int i = 0; i < namesAndTexts.length; i += 2) {
			((JTextField) field(panel, namesAndTexts[i])).setText(namesAndTexts[i + 1]);
		}
	}

	/**
	 * doClick calls the button's listeners directly, so the export has run by the time this
	 * returns.
	 */
	private static void export(MainFrame frame) throws Exception {
		((JButton) field(frame, "buttonExport")).doClick();
	}

	@Test
	public void exportWritesTheTypedLocationWithItsExitsAndHotspots() throws Exception {
		File file = File.createTempFile("location", ".xml");
		file.deleteOnExit();
		SwingUtilities.invokeAndWait(() -> {
			try {
				MainFrame frame = new MainFrame();
				// The export button reads its target path from this field of the basic settings.
				type(field(frame, "basicLevelConfigPanel"), "textLocationFileName", file.getPath(),
						"textLocationName", "Cellar", "textLocationBshName", "cellar",
						"textScriptFile", "./location_data/cellar.bsh", "textBGImage", "./images/cellar.png",
						"textMusicFile", "./sounds/cellar.mp3");
				Object exits = field(frame, "exitsPanel");
				type(exits, "textExitName", "Up", "textExitBshName", "up", "textPosX", "10", "textPosY", "700",
						"textWidth", "64", "textHeight", "200", "textNewX", "100", "textNewY", "650",
						"textDestination", "Hall");
				((AbstractButton) field(exits, "buttonAddExit")).doClick();
				Object hotspots = field(frame, "hotspotsPanel");
				type(hotspots, "textHotspotName", "Barrel", "textHotspotBshName", "barrel", "textPosX", "300",
						"textPosY", "600", "textWidth", "80", "textHeight", "120");
				((AbstractButton) field(hotspots, "buttonAddHotspot")).doClick();
				export(frame);
				frame.dispose();
			} catch (Exception e) {
				// Checked exceptions can't leave the Runnable, so they are wrapped; invokeAndWait
				// hands the failure back and the test fails.
				throw new RuntimeException(e);
			}
		});

		// valueOf returns the text of the first matching node, and the single exit and the single
		// hotspot added above are the only matches.
		Document doc = new SAXReader().read(file);
		assertEquals("Cellar", doc.valueOf("/location/name"));
		assertEquals("cellar", doc.valueOf("/location/bshname"));
		assertEquals("./images/cellar.png", doc.valueOf("/location/bgimage"));
		assertEquals("./sounds/cellar.mp3", doc.valueOf("/location/bgmusic"));
		assertEquals("Hall", doc.valueOf("/location/exit/destination"));
		assertEquals("650", doc.valueOf("/location/exit/newy"));
		assertEquals("barrel", doc.valueOf("/location/hotspot/bshname"));
		assertEquals("120", doc.valueOf("/location/hotspot/height"));
	}

	@Test
	public void exportWithoutAFileNameEndsInTheExportersMessage() throws Exception {
		// Autoflush collects the exporter's output as it is printed, and the finally block
		// restores the real stream even if the export throws.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					MainFrame frame = new MainFrame();
					export(frame);
					frame.dispose();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
		} finally {
			System.setOut(stdout);
		}
		// The error text must be present and the success text absent, so a run that prints both
		// still fails.
		assertTrue(out.toString().contains("Error while generating xml file"));
		assertFalse(out.toString().contains("successfully"));
	}
}
