package xml;

import editor.model.BasicGameLocation;
import editor.model.Exit;
import editor.model.Hotspot;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

/**
 * Creates a document of location data and writes it to an XML file.
 *
 */
public class LocationExporter {
	private Document document = null;
	private String fileName = "";
	
	/**
	 * Create new instance of exporter and set output file and path for
	 * the file creation.
	 * @param fileName The name of the file with directory.
	 */
	public LocationExporter(String fileName) {
		this.fileName = fileName;
	}
	
	/**
	 * Save the data of the created gamelocation in the editor to a file on the disc. 
	 * If a file with the provided fileName already exists it will be overwritten.
	 * 
	 * @param bgl the basic game location of which all the game location details will be saved
	 * @param exits the exits from the current game location that are to be saved
	 * @param hs the hotspots within the current game location that are to be saved
	 */
	public void exportToXML(BasicGameLocation bgl,
			Vector<Exit> exits, Vector<Hotspot> hs) {
		System.out.println("Trying to generate xml file");
		Element root;
		// A fresh document is built on every call and replaces the one kept from the previous
		// export.
		document = DocumentHelper.createDocument();
		//add location attributes to location file
		root = document.addElement("location");
		Element name = root.addElement("name");
		name.addText(bgl.getLocationName());
		Element bshName = root.addElement("bshname");
		bshName.addText(bgl.getLocationBshName());
		Element script = root.addElement("script");
		script.addText(bgl.getScriptFileName());
		Element bgImg = root.addElement("bgimage");
		bgImg.addText(bgl.getBGImageFileName());
		Element bgMusic = root.addElement("bgmusic");
		bgMusic.addText(bgl.getMusicFileName());
		// add exit elements to document
		for (Exit e : exits) {
			Element exit = root.addElement("exit");
			Element exitName = exit.addElement("name");
			exitName.addText(e.getName());
			Element exitBshName = exit.addElement("bshname");
			exitBshName.addText(e.getBshName());
			Element exitPosX = exit.addElement("x");
			exitPosX.addText(e.getX());
			Element exitPosY = exit.addElement("y");
			exitPosY.addText(e.getY());
			Element exitWidth = exit.addElement("width");
			exitWidth.addText(e.getWidth());
			Element exitHeight = exit.addElement("height");
			exitHeight.addText(e.getHeight());
			Element exitNewX = exit.addElement("newx");
			exitNewX.addText(e.getNewX());
			Element exitNewY = exit.addElement("newy");
			exitNewY.addText(e.getNewY());
			Element exitDest = exit.addElement("destination");
			exitDest.addText(e.getDestination());
		}

		// add hotspot elements to document
		for (Hotspot h : hs) {
			Element hot = root.addElement("hotspot");
			Element hsName = hot.addElement("name");
			hsName.addText(h.getName());
			Element hsBshName = hot.addElement("bshname");
			hsBshName.addText(h.getBshName());
			Element hsPosX = hot.addElement("x");
			hsPosX.addText(h.getX());
			Element hsPosY = hot.addElement("y");
			hsPosY.addText(h.getY());
			Element hsWidth = hot.addElement("width");
			hsWidth.addText(h.getWidth());
			Element hsHeight = hot.addElement("height");
			hsHeight.addText(h.getHeight());
		}
		//create XMLWriter to write document to file
		XMLWriter writer = null;
		// FileWriter truncates an existing file and uses the JVM default charset;
		// try-with-resources closes it even when writing fails.
		try (FileWriter out = new FileWriter(this.fileName)) {
			// Pretty printing indents with newlines and trims surrounding whitespace from text, so
			// leading or trailing spaces in names are not kept in the file.
			OutputFormat format = OutputFormat.createPrettyPrint();
			writer = new XMLWriter(out,format);
		    writer.write(document);
		    // Closing the XMLWriter flushes its buffer into out; the later close from
		    // try-with-resources then has nothing left to do.
		    writer.close();
		    System.out.println("XML file successfully created.");
		} catch (IOException e) {
			// Errors are only logged, not rethrown, so callers cannot tell whether the file was
			// written; a partly written file may remain.
			System.out.println("Error while generating xml file");
			e.printStackTrace();
		}
	}
}
