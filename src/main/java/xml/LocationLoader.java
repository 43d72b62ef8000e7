package xml;

import com.golden.gamedev.engine.BaseAudio;
import com.golden.gamedev.engine.BaseInput;
import com.golden.gamedev.engine.BaseLoader;

import gameobjects.characters.NPCSprite;
import gameobjects.characters.Player;
import gameobjects.item.Item;
import gameobjects.prop.Prop;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import location.GameLocation;
import location.InteractiveHotspot;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * This class gets a list of location XML Files as input and parses them to
 * create a corresponding list of game locations.
 * 
 */
public class LocationLoader {
	private BaseLoader bsLoader = null;
	private BaseInput bsInput = null;
	private BaseAudio bsSound = null;
	private BaseAudio bsMusic = null;
	
	private Document locDoc = null;
	private Document charDoc = null;
	private Document itemDoc = null;
	
	/**
	 * Create new instance of loader and initialize it with four parameters to be able to
	 * load all locations. The constructor does not check its parameters, so they may be null.
	 * @param bsLoader, handle sprites loading e.g. images
	 * @param bsInput, handle input from keyboard, only passed on to the created game objects
	 * @param bsSound, handle sound files
	 * @param bsMusic, handle background music files
	 */
	public LocationLoader(BaseLoader bsLoader, BaseInput bsInput,
			BaseAudio bsSound, BaseAudio bsMusic) {
		this.bsLoader = bsLoader;
		this.bsInput = bsInput;
		this.bsSound = bsSound;
		this.bsMusic = bsMusic;
	}
	
	/**
	 * Loads a XML file and parses it, then provide the document built to caller
	 * @param fileName, path to the xml file we want to parse
	 * @return document created from XML file
	 * @throws DocumentException if the file cannot be read or parsed
	 */
	private Document parseXML(String fileName) throws DocumentException {
	    SAXReader reader = new SAXReader();
	    // do not resolve external entities or DTDs
	    try {
	        // Turning these features off keeps a file from loading an external DTD or pulling in
	        // other files through entities. If the parser does not recognize a feature, setFeature
	        // throws and every parse fails here.
	        reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	        reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    } catch (SAXException e) {
	        // Wrapped so callers handle a single checked exception type for both setup and read
	        // failures.
	        throw new DocumentException(e);
	    }
	    return reader.read(fileName);
	}
	
	/**
	 * Extract important data from location XML files performing several parsing to complete
	 * informations. Add game location found to a list that will be returned to the caller.
	 * @param xmlFiles, list of XML file to parse
	 * @return locations, list of game locations created
	 */
	public ArrayList<GameLocation> getLocationFromXML(List<File> xmlFiles) {
		ArrayList<GameLocation> locations = new ArrayList<GameLocation>();
		for(File xmlFile : xmlFiles) {
			try {
				// locDoc is a field read by the add* helpers below, so they must run after it is
				// set for this file. A parse failure skips only this file.
				locDoc = parseXML(xmlFile.getPath());
			} catch (DocumentException e) {
				System.out.println("Error while parsing xml file");
				e.printStackTrace();
				continue;
			}
			// Each of these six elements is required: selectSingleNode returns null when one is
			// missing, and getText on it throws, ending the whole load rather than skipping the
			// file.
			String name = locDoc.selectSingleNode("//location/name").getText();
			String bshName = locDoc.selectSingleNode("//location/bshname").getText();
			String bshScript = locDoc.selectSingleNode("//location/script").getText();
			String bgImage = locDoc.selectSingleNode("//location/bgimage").getText();
			String imgWalkable = locDoc.selectSingleNode("//location/bgwalkable").getText();
			String bgMusic = locDoc.selectSingleNode("//location/bgmusic").getText();
			// A missing or non-numeric scale evaluates to NaN, which intValue turns into 0.
			int scale = locDoc.numberValueOf("//location/scale").intValue();	
			// The path is stored so getLocationsWithAddedExits can parse the same file again
			// later.
			GameLocation gameLocation = new GameLocation(name,bshName,xmlFile.getPath(),bshScript,bgImage,imgWalkable,bgMusic,scale,bsLoader,bsInput,bsSound,bsMusic);
			addCharacters(gameLocation);
			addItems(gameLocation);
			addInteractiveHotspots(gameLocation);
			addProps(gameLocation);	
			locations.add(gameLocation);
		}
		return locations;
	}
	
	/**
	 * Add all NPC data informations to the NPCSprite that will be
	 * created. Once sprite created with all important elements, all
	 * animations will be parsed, added to NPCSprite, which will be inserted
	 * in the game location
	 * @param gameLocation, the location we are putting npc inside
	 */
	private void addCharacters(GameLocation gameLocation) {
		List<Node> npcs = locDoc.selectNodes("//location/character");
		for(Node npcNode : npcs) {
			try {
				// The path is used exactly as written in the location file, not resolved against
				// that file's directory. A failed parse skips only this character.
				charDoc = parseXML(npcNode.valueOf("file"));
			} catch (DocumentException e) {
				e.printStackTrace();
				continue;
			}
			Node characterNode = charDoc.selectSingleNode("//character");
			String name = characterNode.valueOf("name");
			String bshName = characterNode.valueOf("bshname");
			// A missing x or y yields NaN, which is passed on unchanged as a double.
			double x = npcNode.numberValueOf("x").doubleValue();
			double y = npcNode.numberValueOf("y").doubleValue();
			// Each component must lie in 0..255 or the Color constructor throws; a missing one
			// becomes NaN and then 0.
			Color color = new Color(characterNode.numberValueOf("color/red").intValue(),characterNode.numberValueOf("color/green").intValue(),characterNode.numberValueOf("color/blue").intValue());
			NPCSprite character = new NPCSprite(name,bshName,x,y,color,bsLoader,bsInput,bsSound);
			List<Node> animations = characterNode.selectNodes("animation");
			for(Node anim : animations) {
				// Reusing name is harmless here because the sprite has already received the
				// character name.
				name = anim.valueOf("name");
				BufferedImage[] images = bsLoader.getImages(anim.valueOf("img"),anim.numberValueOf("img/@picsperrow").intValue(),anim.numberValueOf("img/@rows").intValue());
				character.getAnimPool().add(name, images);			
			}
			// Started only after every animation has been added to the pool.
			character.getAnimScheduler().start();
			gameLocation.addCharacter(character);
		}
	}
	/**
	 * Add all item data informations to the Item that will be
	 * created. Once item created with all important elements, all
	 * animations will be parsed, added to Item, which will be inserted
	 * in the game location
	 * @param gameLocation, the location we are putting item inside
	 */
	private void addItems(GameLocation gameLocation) {
		List<Node> items = locDoc.selectNodes("//location/item");
		for(Node itemNodeLoc : items) {
			try {
				itemDoc = parseXML(itemNodeLoc.valueOf("file"));
			} catch (DocumentException e) {
				e.printStackTrace();
				continue;
			}
			Node itemNode = itemDoc.selectSingleNode("//item");
			String name = itemNode.valueOf("name");
			String bshName = itemNode.valueOf("bshname");
			double x = itemNodeLoc.numberValueOf("x").doubleValue();
			double y = itemNodeLoc.numberValueOf("y").doubleValue();
			// Boolean(String) is true only for "true" in any case; a missing or misspelled value
			// gives false.
			boolean pickable = new Boolean(itemNode.valueOf("pickable"));
			boolean visible = new Boolean(itemNode.valueOf("visible"));
			BufferedImage inventImage = bsLoader.getImage(itemNode.valueOf("invimg"));
			Item item = new Item(name,bshName,x,y,pickable,visible,inventImage,bsLoader,bsInput,bsSound);
			List<Node> animations = itemNode.selectNodes("animation");
			for(Node anim : animations) {
				name = anim.valueOf("name");
				BufferedImage[] images = bsLoader.getImages(anim.valueOf("img"),anim.numberValueOf("img/@picsperrow").intValue(),anim.numberValueOf("img/@rows").intValue());
				item.getAnimPool().add(name, images);			
			}
			item.getAnimScheduler().start();
			gameLocation.addItem(item);
		}
	}
	/**
	 * Add all interactive hotspot data informations to the
	 * InteractiveHotspot that will be created. Once the hotspot has been created, it will
	 * be added to the gameLocation.
	 * @param gameLocation, the game location we want to include interactive hotspot in 
	 */
	private void addInteractiveHotspots(GameLocation gameLocation) {
		// Hotspots and props are described inline in the location file, so there is no separate
		// file to parse or skip.
		List<Node> hotspots = locDoc.selectNodes("//location/hotspot");
		for(Node hsNode : hotspots) {
			String name = hsNode.valueOf("name");
			String bshName = hsNode.valueOf("bshname");
			double x = hsNode.numberValueOf("x").doubleValue();
			double y = hsNode.numberValueOf("y").doubleValue();
			int width = hsNode.numberValueOf("width").intValue();	
			int height = hsNode.numberValueOf("height").intValue();	
			InteractiveHotspot ihs = new InteractiveHotspot(name,bshName,x,y,width,height,bsInput,bsLoader);
			gameLocation.addInteractiveHotspot(ihs);
		}
	}
	/**
	 * Add all interactive props' data informations to the
	 * Prop that will be created. Once the prop has been created, it will
	 * be added to the gameLocation.
	 * @param gameLocation, the game location we want to include interactive props in
	 */
	private void addProps(GameLocation gameLocation) {
		List<Node> props = locDoc.selectNodes("//location/prop");
		for(Node propNode : props) {
			String bshName = propNode.valueOf("bshname");
			double x = propNode.numberValueOf("x").doubleValue();
			double y = propNode.numberValueOf("y").doubleValue();
			Prop prop = new Prop(bshName,x,y,bsLoader,bsInput,bsSound);
			List<Node> animations = propNode.selectNodes("animation");
			for(Node anim : animations) {
				String name = anim.valueOf("name");
				BufferedImage[] images = bsLoader.getImages(anim.valueOf("img"),anim.numberValueOf("img/@picsperrow").intValue(),anim.numberValueOf("img/@rows").intValue());
				prop.getAnimPool().add(name, images);			
			}
			prop.getAnimScheduler().start();
			gameLocation.addProp(prop);
		}
	}
	
	/**
	 * After creating game locations, associated xml files are parsed to
	 * get important data and complete the creation of describe location. 
	 * Add exits to game location using xml files.
	 * @param locations, game locations we must add informations to together with exits 
	 * @return locations, previous game locations updated with exits
	 */
	public ArrayList<GameLocation> getLocationsWithAddedExits(ArrayList<GameLocation> locations) {
		// Exits form a second pass because each destination is looked up among all loaded
		// locations, which must already exist.
		for(GameLocation gl : locations) {
			Document doc = null;
			try {
				doc = parseXML(gl.getXMLFileName());
			} catch (DocumentException e) {
				System.out.println("Error while parsing xml file");
				e.printStackTrace();
			}
			List<Node> exits = doc.selectNodes("//location/exit");
			for(Node exitNode : exits) {
				String name = exitNode.valueOf("name");
				String bshName = exitNode.valueOf("bshname");
				double x = exitNode.numberValueOf("x").doubleValue();
				double y = exitNode.numberValueOf("y").doubleValue();
				int width = exitNode.numberValueOf("width").intValue();	
				int height = exitNode.numberValueOf("height").intValue();
				double newX = exitNode.numberValueOf("newx").doubleValue();
				double newY = exitNode.numberValueOf("newy").doubleValue();
				// Same rule as above: usable is true only for the text "true", in any case.
				boolean usable = new Boolean(exitNode.valueOf("usable"));
				String destination = exitNode.valueOf("destination");
				// The destination is matched by exact name; when no location matches, the exit is
				// dropped without a message.
				GameLocation destLocation = findGameLocation(locations,destination);
				if(destLocation != null) {
					gl.addExit(name,bshName,x,y,width,height,newX,newY,usable,destLocation);
				}			
			}
		}
		return locations;
	}
	
	/**
	 * Add player to the start location and our game start data informations
	 * @param locations, list of all locations that are in the game 
	 * @return list of locations with added player
	 */
	public ArrayList<GameLocation> getLocationsWithAddedPlayer(ArrayList<GameLocation> locations) {
		Document doc = null;
		try {
			// Read from a fixed path relative to the working directory.
			doc = parseXML("./player/player.xml");
		} catch (DocumentException e) {
			System.out.println("Error while parsing xml file");
			e.printStackTrace();
		}
		Node playerNode = doc.selectSingleNode("//player");
		String name = playerNode.valueOf("name");
		String bshName = playerNode.valueOf("bshname");
		String startLocName = playerNode.valueOf("startlocation");
		double x = playerNode.numberValueOf("x").doubleValue();
		double y = playerNode.numberValueOf("y").doubleValue();
		int red = playerNode.numberValueOf("color/red").intValue();
		int green = playerNode.numberValueOf("color/green").intValue();
		int blue = playerNode.numberValueOf("color/blue").intValue();
		Player player = new Player(name,bshName,x,y,new Color(red,green,blue),bsLoader,bsInput,bsSound);
		List<Node> animations = playerNode.selectNodes("animation");
		for(Node anim : animations) {
			name = anim.valueOf("name");
			BufferedImage[] images = bsLoader.getImages(anim.valueOf("img"),anim.numberValueOf("img/@picsperrow").intValue(),anim.numberValueOf("img/@rows").intValue());
			player.getAnimPool().add(name, images);			
		}
		player.getAnimScheduler().start();
		// startlocation must match the name of a loaded location, since findGameLocation returns
		// null when none does.
		findGameLocation(locations,startLocName).addPlayer(player);
		return locations;
	}
	
	/**
	 * Finds a gameLocation within a collection of gameLocations based on its name.
	 * 
	 * @param locations the collection of gameLocations information was loaded from
	 * @param name the name of the gameLocation to be found
	 * @return the gameLocation with the wanted name if it is contained in the collection, null otherwise
	 */
	private GameLocation findGameLocation(ArrayList<GameLocation> locations, String name) {
		for(GameLocation g : locations) {
			// Names compare case-sensitively, and the first match in list order wins when two
			// locations share a name.
			if(g.getName().equals(name)) {
				return g;
			}
		}
		return null;
	}
}
