/*
 * Holds one BeanShell interpreter that loads game scripts and binds the game's objects to them
 * under their script names. The constructor creates the interpreter and sources the common script.
 * Locations are then registered with addGameLocation, and initGameLocations sources each
 * location's script, binds its objects and finally sources every dialog script. The interpreter is
 * static, so invoke and executeScript use whichever interpreter the latest constructor call
 * created, and one must exist before they are called. Script errors are printed and not rethrown.
 */
package scripting;

import bsh.EvalError;
import bsh.Interpreter;

import gameobjects.characters.AbstractCharacterSprite;
import gameobjects.characters.Player;
import gameobjects.item.Item;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import location.GameLocation;
import location.InteractiveHotspot;
import location.LocationExit;

import util.FileFinder;

public class BeanShell { 
	
	private static Interpreter bsh = null;

	private ArrayList<GameLocation> gameLocations = null;
	
	public BeanShell() {
						
		bsh = new Interpreter();
		gameLocations = new ArrayList<GameLocation>();
		
		try {	
			bsh.source("./location_data/common.bsh");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public synchronized void addGameLocation(GameLocation g) {
		gameLocations.add(g);
	}
	
	public void initGameLocations() {
		
		for (GameLocation gameLoc : gameLocations) {
			// source the location's script and bind the location's objects by their bsh names
			
				try {
										
					// The script is sourced before any binding, so an IO or evaluation error here
					// skips every binding of this location while the loop goes on with the next
					// one.
					bsh.source(gameLoc.getScriptFileName());
					// pass the location instance of the scripts at hand
					bsh.set(gameLoc.getBshName(), gameLoc);
							
					if (gameLoc.getPlayer() != null) {
						Player player = gameLoc.getPlayer();					
						bsh.set(player.getBshName(), player);
					}

					for (LocationExit exit : gameLoc.getExits()) {
						bsh.set(exit.getBshName(), exit);
					}
			
					for (AbstractCharacterSprite character : gameLoc.getNonPlayerCharacters())
						bsh.set(character.getBshName(), character);
					
					for (Item item : gameLoc.getItems())
						bsh.set(item.getBshName(), item);
					
					for (InteractiveHotspot hs : gameLoc.getInteractiveHotspots()) {
						bsh.set(hs.getBshName(), hs);
					}			
					
				} catch (IOException exc) {
					System.out.println("Script IO exception at" + gameLoc.getName() + ".bsh");
					exc.printStackTrace();
				} catch (EvalError exc) {
					System.out.println("Script evaluation error at" + gameLoc.getName() + ".bsh");
					exc.printStackTrace();
				}
				
		}
		
		// Dialog scripts are sourced only after all locations' objects are bound, so code they run
		// while loading can refer to those names.
		try {
			FileFinder ff = new FileFinder("./location_data/dialogs/", ".bsh");
			for (File file : ff.getFoundFiles()) {
				bsh.source(file.getPath());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The argument goes straight to eval, so it can be any script code, not only a method name,
	 * and it runs against the bindings made above.
	 */
	public static void invoke(String methodName) {
		try {		
			bsh.eval(methodName);			
		} catch (EvalError exc) {
			System.out.println("Error while running scripted method '" + methodName + "'");
			exc.printStackTrace();
		}	
	}

	public static void executeScript(String scriptFile) {
		try {
			bsh.source(scriptFile);
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (EvalError e) {
			e.printStackTrace();
		}
	}
	
	
}
