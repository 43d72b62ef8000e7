/*
 * Builds and runs the adventure game on the engine's Game loop. initResources loads every location
 * from the XML files under ./location_data/, adds exits and then the player, activates and starts
 * the music of any location that holds the player, and registers all locations with BeanShell.
 * Each frame, update advances every location and then handles the Escape, C and S keys, while
 * render draws all locations, then the cursor and the optional coordinate box. The firstLoop flag
 * delays the intro script until the second update.
 */
package main;

import com.golden.gamedev.Game;
import com.golden.gamedev.GameLoader;
import com.golden.gamedev.engine.audio.JavaLayerMp3Renderer;

import cursor.CursorManager;
import cursor.Cursors;
import cursor.GameCursor;

import gameobjects.characters.NPCSprite;
import gameobjects.item.Item;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import location.GameLocation;

import scripting.BeanShell;

import state.GameState;

import util.FileFinder;

import xml.LocationLoader;

/**
 * Starting point of the game.
 */
public class AdventureMain extends Game {

	/**Holds all the game locations the player can visit*/
	private ArrayList<GameLocation> locations = null;
	
	/**
	 * Holds a BeanShell instance that is responsible for reading and executing 
	 * script files.
	 */
	private BeanShell bsh = null;

	/**
	 * Toggled by the C key; while true, renderMouseCoords draws the mouse position every frame.
	 */
	private boolean renderCoords = false;

	/**
	 * True only until the end of the first update, so the intro check in update can first pass on
	 * the second frame.
	 */
	private boolean firstLoop = true;
	
	public AdventureMain(){
		
		this.distribute = false;
	}

	@Override
	public void initResources() {
		
		this.locations = new ArrayList<GameLocation>();
		
		initCursors();
		
		bsh = new BeanShell();

		FileFinder ff = new FileFinder("./location_data/",".xml");
		
		LocationLoader locLoader = new LocationLoader(this.bsLoader,this.bsInput,this.bsSound,this.bsMusic);
		// The three loader calls must run in this order: exits and the player are added to the
		// locations already read from XML, and each call replaces the list.
		this.locations = locLoader.getLocationFromXML(ff.getFoundFiles());
		this.locations = locLoader.getLocationsWithAddedExits(locations);
		this.locations = locLoader.getLocationsWithAddedPlayer(locations);
		
		for(GameLocation loc: this.locations){
			
			// Only locations that received the player are activated and start music; all others
			// stay as the loader left them.
			if(loc.getPlayer() != null){
				
				loc.setActive(true);
				loc.playMusic(true);
			}
		}

		for(GameLocation l: this.locations){
			
			bsh.addGameLocation(l);
		}
		
		// Runs after the loop so that every location is already registered when BeanShell
		// initialises them.
		bsh.initGameLocations();
	}
	
	@Override
	protected void initEngine(){
		
		// Default engine setup comes first; only the sound renderer is swapped afterwards.
		super.initEngine();

		//use the JavaLayer MP3 renderer for sound playback
		this.bsSound.setBaseRenderer(new JavaLayerMp3Renderer());
	}

	public void render(Graphics2D g) {

		// Locations are drawn in list order, so a later location paints over an earlier one.
		for(GameLocation l: this.locations){

			l.render(g);
		}
		
		//cursor shouldn't be rendered in every location
		//instead render it above all locations
		CursorManager.render(g,this.bsInput);
		// Drawn last so the coordinate box sits above the locations and the cursor.
		renderMouseCoords(g);
	}

	public void update(long elapsedTime) {

		//the intro mode is set after the first loop; then switch to normal play and run the intro
		if((!firstLoop) && GameState.equals(GameState.INTRO_MODE)){

			GameState.setState(GameState.NORMAL);
			BeanShell.executeScript("intro/intro.bsh");
		}

		for(GameLocation l: this.locations){

			l.update(elapsedTime);
		}

		handleGeneralKeyEvents();
		
		if(firstLoop){
			
			GameState.setState(GameState.INTRO_MODE);
			firstLoop = false;
		}
	}
	
	private void renderMouseCoords(Graphics2D g){
		
		if(this.renderCoords){
			
			int x = this.bsInput.getMouseX();
			// The x value comes from bsInput, the y value from the Game class's own getMouseY.
			int y = getMouseY();

			g.setColor(Color.BLACK);
			// A black 100x25 box at (10,100); the text baseline at y=120 puts the white text
			// inside it.
			g.fillRect(10, 100, 100, 25);
			
			g.setColor(Color.WHITE);
			g.drawString("x:" + x + "  y:" + y,20,120);
		}
	}

	private void handleGeneralKeyEvents(){

		// Each key is tested on its own; Escape ends the process at once, before the other keys
		// are checked.
		if(this.bsInput.getKeyPressed() == KeyEvent.VK_ESCAPE){

			System.exit(0);
		}

		if(this.bsInput.getKeyPressed() == KeyEvent.VK_C){

			this.renderCoords = !this.renderCoords;
		}

		if(this.bsInput.getKeyPressed() == KeyEvent.VK_S){

			// The stream is closed even if a write fails, and the same file is rewritten on every
			// S press.
			try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream("saves/test.sav"))) {

				// Only names are written, for each location first its NPC names and then its item
				// names, so reading them back relies on that same order.
				for(GameLocation loc: this.locations){

					System.out.println("[AdventureMain] Saving location: " + loc.getName());

					for(NPCSprite c: loc.getNonPlayerCharacters()){

						oos.writeObject(c.getName());
					}

					for(Item i: loc.getItems()){

						oos.writeObject(i.getName());
					}
				}
			} catch (FileNotFoundException e) {

				e.printStackTrace();
			} catch (IOException e) {

				e.printStackTrace();
			}
		}
	}

	private void initCursors(){

		// Each image is registered under its Cursors key; NORMAL is selected only after all are
		// added.
		CursorManager.addCursor(new GameCursor(Cursors.NORMAL, 
				this.bsLoader.getImage("./images/cursors/cursor_normal.png")));

		CursorManager.addCursor(new GameCursor(Cursors.TALK,
				this.bsLoader.getImage("./images/cursors/cursor_talk.png")));

		CursorManager.addCursor(new GameCursor(Cursors.PICK,
				this.bsLoader.getImage("./images/cursors/cursor_pick.png")));

		CursorManager.addCursor(new GameCursor(Cursors.LEAVE,
				this.bsLoader.getImage("./images/cursors/cursor_leave.png")));
		
		CursorManager.addCursor(new GameCursor(Cursors.USE,
				this.bsLoader.getImage("./images/cursors/cursor_use.png")));
		
		CursorManager.addCursor(new GameCursor(Cursors.NO_ACTION,
				this.bsLoader.getImage("./images/cursors/cursor_no_action.png")));
		
		CursorManager.addCursor(new GameCursor(Cursors.HIDE,
				this.bsLoader.getImage("./images/cursors/cursor_invis.png")));

		CursorManager.setCursor(Cursors.NORMAL);
		
		// The system pointer is hidden because CursorManager draws the cursor in render.
		this.bsInput.setMouseVisible(false);
	}

	public static void main(String[] args) {

		AdventureMain game = new AdventureMain();
		GameLoader gameLoader = new GameLoader();
		// The third argument is true only when a first command-line argument exists and reads
		// "true" in any letter case.
		gameLoader.setup(game,new Dimension(1024, 768), args.length > 0 && new Boolean(args[0]));
		gameLoader.start();
	}
}
