package location;

import com.golden.gamedev.engine.BaseAudio;
import com.golden.gamedev.engine.BaseInput;
import com.golden.gamedev.engine.BaseLoader;
import com.golden.gamedev.object.Background;
import com.golden.gamedev.object.background.ImageBackground;

import cursor.CursorManager;
import cursor.Cursors;

import gameaction.Leave;
import gameaction.Talk;

import gameobjects.AbstractGameObject;
import gameobjects.characters.AbstractCharacterSprite;
import gameobjects.characters.NPCSprite;
import gameobjects.characters.Player;
import gameobjects.item.Item;
import gameobjects.prop.Prop;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import path.AStarSearch;
import path.GridNode;
import path.PathFinder;
import path.SearchGrid;

import state.GameState;

/**
 * Represents all components of an adventure location like environment, characters, items,
 * transitions to other locations and so on. 
 */
public class GameLocation implements Serializable {

    private String xmlFile = "no file name yet";
    private String bshScriptFile = "no file name yet";
    private BufferedImage imageWalkable = null;
    private String bgMusicFile = "no background music file yet";
    private Player player = null;
    private String name = "no name yet";
    private String bshName = "no beanshell name yet";
    private float scaleFactor = 1.0f;
    private BaseLoader bsLoader = null;
    private BaseInput bsInput = null;
    private BaseAudio bsSound = null;
    private BaseAudio bsMusic = null;
    private Background background = null;
    private ArrayList<NPCSprite> characters = null;
    /**
     * Holds objects queued by removeItem and removeCharacter. The queue is emptied only by
     * checkForGameObjectsToRemove during a NORMAL update.
     */
    private ArrayList<AbstractGameObject> removeGameObjects = null;
    private ArrayList<Item> items = null;
    private ArrayList<InteractiveHotspot> interactiveHotspots = null;
    private ArrayList<Prop> props = null;
    /**
     * Rebuilt from items, characters, props and the player on every active update. render draws
     * objects in this order, so later entries are painted over earlier ones.
     */
    private LinkedList<AbstractGameObject> sortedRenderList = null;
    private ArrayList<LocationExit> exits = null;
    private SearchGrid pathSearchGrid = null;
    private boolean isActive = false;
    /**
     * The last debug path found with the middle mouse button. visualizeGrid draws it in magenta.
     */
    private List<GridNode> pathNodes = null;
    private boolean visGrid = false;
    private boolean stopRendering = false;
    private BufferedImage intermissionScreen = null;
    /**
     * Starts high so the first TRANSITION_FROM_CUTSCENE update returns to NORMAL at once (99 ->
     * 100 > 1). Later transitions take two updates (0 -> 1, then 1 -> 2).
     */
    private int counter = 99;
    
    /**
     * Creates a new game location.
     * 
     * @param name          The name of the location for the game to be able to internally distinguish locations.
     * @param bshName       The name of the location in BeanShell. Describes the correct package in which
     *                  all location specific interpreted scripts are located. This package is accessible via
     *                  {@link scripting.BeanShell}.
     * @param xmlFile       The name of the XML file associated with this location.
     * @param bshScriptFile The name of the script file associated with this location.
     * @param pathBGImg     The background image of the location to be created.
     * @param imgWalkable   The image describing walkable and unwalkable areas of the location.	
     * @param bgMusicFile   The name of the music file that will be played while the player is in the location.	
     * @param scale         The factor for the maximum scaling size regarding y-coordinates.	
     * @param bsLoader      A handle to the loading manager.
     * @param bsInput       A handle to the input manager.	
     * @param bsSound       A handle to the sound manager. Manages sound effect and voices.
     * @param bsMusic       A handle to the music manager. Only manages background music.
     */
    public GameLocation(String name,
                        String bshName,
                        String xmlFile,
                        String bshScriptFile,
                        String pathBGImg,
                        String imgWalkable,
                        String bgMusicFile,
                        int scale,
                        BaseLoader bsLoader,
                        BaseInput bsInput,
                        BaseAudio bsSound,
                        BaseAudio bsMusic) {
        
        this.bsLoader = bsLoader;
        this.bsInput = bsInput;
        this.bsSound = bsSound;
        this.bsMusic = bsMusic;
        this.name = name;
        this.bshName = bshName;
        this.xmlFile = xmlFile;
        this.bshScriptFile = bshScriptFile;
        // bsLoader must be non-null at this point, because both images are loaded through it right
        // away.
        this.background = new ImageBackground(this.bsLoader.getImage(pathBGImg));
        this.imageWalkable = this.bsLoader.getImage(imgWalkable);
        this.bgMusicFile = bgMusicFile;
        // Worked example: scale 50 gives (100 - 50) / 767 ≈ 0.0652, scale 100 gives 0, and scale 0
        // gives about 0.1304.
        this.scaleFactor = (100 - scale)/767.0f;
        this.sortedRenderList = new LinkedList<AbstractGameObject>();
        this.characters = new ArrayList<NPCSprite>();
        this.removeGameObjects = new ArrayList<AbstractGameObject>();
        this.items = new ArrayList<Item>();
        this.interactiveHotspots = new ArrayList<InteractiveHotspot>();    
        this.props = new ArrayList<Prop>();
        this.exits = new ArrayList<LocationExit>();
        this.pathNodes = new ArrayList<GridNode>();
    }
    
    /**
     * Returns the name of the XML file that is associated with 
     * this location.
     * 
     * @return The name of the XML file.
     */
    public String getXMLFileName() {
        return this.xmlFile;
    }
    
    /**
     * Returns the name of the script file that is associated with 
     * this location.
     * 
     * @return The name of the script file.
     */
    public String getScriptFileName() {
        return this.bshScriptFile;
    }
    
    /**
     * Returns the name of the background music file.
     * 
     * @return The name of the background music file
     */
    public String getMusicFileName() {
        return bgMusicFile;
    }
    
    /**
     * Returns the name of this location.
     * 
     * @return The name of the location.
     */
    public String getName() {
        return name;
    }
    
    /**
     * Returns the beanshell name of this location.
     * 
     * @return The beanshell name of the location.
     */
    public String getBshName() {
        return bshName;
    }
    
    /**
     * Returns the scaling factor of this location.
     * 
     * @return The scaling factor.
     */
    public float getScaling() {
        return scaleFactor;
    }
    
    /**
     * Manually sets the background for this game location.
     * 
     * @param pathBGImg    The background image for the location.
     */
    public void setBackground(String pathBGImg) {
        // Only NPCs and items are given the new background here; the player and props keep
        // whatever they had.
        background = new ImageBackground(bsLoader.getImage(pathBGImg));
        for (AbstractCharacterSprite character : characters) {
            character.setBackground(background);
        }
        for (Item item : items) {
            item.setBackground(background);
        }
    }
    
    /**
     * Sets a specific intermission screen image that is display until the 
     * screen is disabled by calling {@link  #setIntermissionScreenDisabled() setIntermissionScreenDisabled}.
     * 
     * @param imgPath The path to the intermission screen.
     */
    public void setIntermissionScreenEnabled(String imgPath) {
    	this.intermissionScreen = this.bsLoader.getImage(imgPath);
    }
    
    /**
     * Disables an intermission screen that has been displayed before.
     * 
     */
    public void setIntermissionScreenDisabled() {
    	this.intermissionScreen = null;
    }
    
    /**
     * Disables the rendering of the location.
     * 
     */
    public void disableRendering() {
    	stopRendering = true;
    }
    
    /**
     * Enables the rendering of the location, if it has been disabled before
     * by calling {@link #disableRendering() disableRendering()}.
     * 
     */
    public void enableRendering() {
    	stopRendering = false;
    }
    
    /**
     * Returns the status of the rendering.
     * 
     * @return true, if the rendering has been stopped, otherwise false.
     */
    public boolean isStoppedRendering() {
    	return stopRendering;
    }
    
    /**
     * Constructs a search grid for this location.
     * 
     */
    public void initSearchGrid() {
        // Called lazily from update while no grid exists. Calling it again replaces the grid with
        // one built from the current lists.
        pathSearchGrid = new SearchGrid(this.imageWalkable, this.items, this.interactiveHotspots, this.exits, 16);
    }
    
    /**
     * Returns the search grid of this location.
     * 
     * @return The search grid.
     */
    public SearchGrid getPathSearchGrid() {
    	return pathSearchGrid;
    }
    
    /**
     * The loop flag only picks the audio policy: REPLACE when true, SINGLE when false.
     */
    public void playMusic(boolean loop) {
        if (loop) {
            this.bsMusic.play(this.bgMusicFile, BaseAudio.REPLACE);
        } else {
            this.bsMusic.play(this.bgMusicFile, BaseAudio.SINGLE);
        }
    }
    
    public void playMusic(String musicPath, boolean loop) {
        if (loop) {
            this.bsMusic.play(musicPath, BaseAudio.REPLACE);
        } else {
            this.bsMusic.play(musicPath, BaseAudio.SINGLE);
        }
    }
    
    public void playSound(String filePath) {
    	this.bsSound.play(filePath);
    }
    
    public BaseAudio getSoundRenderer() {
    	return this.bsSound;
    }
    
    public String getPlayingMusic() {
    	return this.bsMusic.getLastAudioFile();
    }
    
    /**
     * The item gets the current background. A later setBackground call updates it again.
     */
    public void addItem(Item item) {
        this.items.add(item);
        item.setBackground(this.background);
    }
    
    /**
     * Removal is deferred: the item stays in the list, and keeps being updated, until the next
     * NORMAL update empties the queue.
     */
    public void removeItem(Item item) {
        removeGameObjects.add(item);
    }
    
    /**
     * @return Returns all game items in this location.
     */
    public ArrayList<Item> getItems() {
        return items;
    }
    
    public ArrayList<Prop> getProps() {
        return props;
    }
    
    public void addProp(Prop prop) {
        this.props.add(prop);
    }
    
    /**
     * Links the character back to this location, unlike addProp, which only stores the prop.
     */
    public void addCharacter(NPCSprite character) {
        characters.add(character);
        character.setGameLocation(this);
    }
    
    /**
     * Deferred like removeItem, so the character list is not changed while it may still be
     * iterated.
     */
    public void removeCharacter(NPCSprite character) {
        removeGameObjects.add(character);
    }
    
    public void addInteractiveHotspot(InteractiveHotspot hs) {
        interactiveHotspots.add(hs);
    }
    
    public ArrayList<InteractiveHotspot> getInteractiveHotspots() {
        return interactiveHotspots;
    }
    
    /**
     * Runs after the input checks, which iterate items and characters, so removing here does not
     * disturb those loops. Only NPCSprite and Item entries are removed, and the queue is always
     * cleared.
     */
    private void checkForGameObjectsToRemove() {
        if (!removeGameObjects.isEmpty()) {
            for (AbstractGameObject remGO : removeGameObjects) {
                if (remGO instanceof NPCSprite) {
                    characters.remove(remGO);
                }
                if (remGO instanceof Item) {
                    items.remove(remGO);
                }
            }
            removeGameObjects.clear();
        }
    }
    
    /**
     * A left click in DIALOG drops the current sentence while the first scheduled action is a
     * Talk: its sound is stopped and the speaker's first queued animation is removed.
     */
    private void checkForSkipSentence() {
        if (GameState.equals(GameState.DIALOG) && bsInput.isMousePressed(MouseEvent.BUTTON1) 
            && !player.getGameActionScheduler().getGameActions().isEmpty() && player.getGameActionScheduler().getFirst() instanceof Talk) {
            Talk talk = (Talk)player.getGameActionScheduler().getFirst();
            // The speaker and the sound file are read before removeFirst, because afterwards the
            // first sentence is a different one.
            AbstractCharacterSprite talkingCharacter = talk.getSentenceScheduler().getSentences().getFirst().getRelatedCharacter();
            bsSound.stop(talk.getSentenceScheduler().getSentences().getFirst().getAssignedSoundFile());
            talk.getSentenceScheduler().getSentences().removeFirst();
            talkingCharacter.getAnimScheduler().getQueue().removeFirst();
        }
    }
    
    /**
     * Returns all non player characters in this location.
     * 
     * @return A list of all non player characters.
     */
    public ArrayList<NPCSprite> getNonPlayerCharacters() {
        return characters;
    }
    
    /**
     * Returns this location's player.
     * 
     * @return This location's player.
     */
    public Player getPlayer() {
        return player;
    }
    
    /**
     * Adds a player character to this location.
     * 
     * @param player The player character for this location.
     */
    public synchronized void addPlayer(Player player) {
        // Synchronized together with sortRenderList, so the player field is not swapped while the
        // render list is being rebuilt.
        this.player = player;
        this.player.setGameLocation(this);
    }
    
    /**
     * Removes a player character from this location.
     */
    public synchronized void removePlayer() {
        this.player = null;
    }
    
    public void addExit(String name,
                        String bshName, 
                        double x, 
                        double y, 
                        int width, 
                        int height, 
                        double newX, 
                        double newY,
                        boolean usable,
                        GameLocation destination) {
        
        // The exit receives this location as its source and shares this location's input handle.
        exits.add(new LocationExit(name, bshName, x, y, width, height, newX, newY, usable, this, destination, bsInput));
    }
    
    public ArrayList<LocationExit> getExits() {
        return exits;
    }
    
    public boolean isActive() {
        return isActive;
    }
    
    public void setActive(boolean active) {
        this.isActive = active;
    }
    
    /**
     * Holds the same monitor as addPlayer and removePlayer. The player is added only when present,
     * so the list never contains null.
     */
    private synchronized void sortRenderList() {
        sortedRenderList.clear();
        sortedRenderList.addAll(items);
        sortedRenderList.addAll(characters);
        sortedRenderList.addAll(props);
        
        if (player != null) {
            sortedRenderList.add(player);
        }
        // Collections.sort is stable, so objects that compare equal keep their insertion order:
        // items, characters, props, then the player.
        Collections.sort(sortedRenderList);
    }
    
    /**
     * Every matching check overwrites the cursor set before it. Precedence runs from lowest to
     * highest: NORMAL, NO_ACTION, LEAVE, PICK, then TALK or USE. Nothing changes beyond NORMAL
     * until both a player and a grid exist.
     */
    private void updateCursors() {
        CursorManager.setCursor(Cursors.NORMAL);
        if (player != null) {
            if (pathSearchGrid != null) {
                // Unwalkable cells show NO_ACTION only while the inventory is closed.
                if (!pathSearchGrid.getGridNode(bsInput.getMouseX(), bsInput.getMouseY()).isWalkable() && !player.isLookingAtInventory()) {
                    CursorManager.setCursor(Cursors.NO_ACTION);
                }
                for (LocationExit ex : exits) {
                    if (ex.isUsable() && ex.isMouseOverHotspot()) {
                        CursorManager.setCursor(Cursors.LEAVE);
                    }
                }
                for (Item it : items) {
                    if (it.isPickable() && it.getHotspot().isMouseOverHotspot()) {
                        CursorManager.setCursor(Cursors.PICK);
                    }
                }
                for (AbstractCharacterSprite ch : characters) {
                    if (!(ch instanceof Player)) {
                        if (player.getInventItem() == null && ch.getHotspot().isMouseOverHotspot()) {
                            CursorManager.setCursor(Cursors.TALK);
                        }
                        if (player.getInventItem() != null && ch.getHotspot().isMouseOverHotspot()) {
                            CursorManager.setCursor(Cursors.USE);
                        }
                    }
                }
                for (InteractiveHotspot hs : interactiveHotspots) {
                    if (player.getInventItem() != null && hs.isMouseOverHotspot()) {
                        CursorManager.setCursor(Cursors.USE);
                    }
                }
            }
         }
    }
    
    /**
     * A left click selects the last inventory item whose slot is under the mouse. A right click
     * clears the selection whether or not the inventory is open.
     */
    private void checkForInventoryItemSelection() { 
        if (player.getInventory().isLookingAtInventory()) {
            if (bsInput.isMousePressed(MouseEvent.BUTTON1)) {
                for (Item selItem : player.getInventory().getInventoryItems()) {
                    if (selItem.getInventHotspot().isMouseOverInventHotspot()) {
                        player.getInventory().setSelectedInventoryItem(selItem);
                    }
                }
            }
        }
        
        if (bsInput.isMousePressed(MouseEvent.BUTTON3)) {
            player.getInventory().setSelectedInventoryItem(null);
        }
    }
    
    /**
     * Picking happens in two steps. A click only marks the item, and the pick script runs once the
     * player has arrived at the walk target.
     */
    private void checkForPickAction() {
        
        // Notes all objects in the location which should be picked.
        for (Item i : items) {
            if (i.getHotspot().isMouseOverHotspot() && i.isPickable()) {
                if (bsInput.isMousePressed(MouseEvent.BUTTON1)) {
                    i.setNotedForPicking(true);
                }
            }
        }
        
        // Searches for an item which really should be picked.
        Item pickedItem = null;
        // If several items are marked, the last one in list order is picked. The mark is not
        // cleared here.
        for (Item i : items) {
            if (player.hasArrivedAtTarget() && i.isNotedForPicking()) {
                pickedItem = i;
            }
        }
        
        // If an item is found, then there is a pick action for it.
        if (pickedItem != null) {
            scripting.BeanShell.invoke("pick_" + pickedItem.getBshName() + "()");
        }
    }
    
    /**
     * Needs a selected inventory item, a left click in NORMAL state, and a closed inventory. Each
     * script that runs clears the selection and blocks input by switching to NO_INPUT_PROCESSING.
     */
    private void checkForUseAction() {
        if (bsInput.isMousePressed(MouseEvent.BUTTON1) && GameState.getState() == GameState.NORMAL) { 
            if (!player.getInventory().isLookingAtInventory()) {
                if (player.getInventItem() != null) {
                    InteractiveHotspot ihs = getInteractiveHotspotUnderMouse();
                    AbstractGameObject npc = getGameObjectUnderMouse();
                    if (ihs != null) {
                        scripting.BeanShell.invoke("use_" + ihs.getBshName() + "()");
                        player.getInventory().setSelectedInventoryItem(null);
                        GameState.setState(GameState.NO_INPUT_PROCESSING);
                    }
                    // getGameObjectUnderMouse can also return an item; this instanceof check
                    // limits the use script to NPCs. A hotspot and an NPC under the same point
                    // both get their use script in one click.
                    if (npc != null && npc instanceof NPCSprite) {
                        scripting.BeanShell.invoke("use_" + npc.getBshName() + "()");
                        player.getInventory().setSelectedInventoryItem(null);
                        GameState.setState(GameState.NO_INPUT_PROCESSING);
                    }
                }
            }                  
        }
    }
    
    /**
     * Every hovered match gets its describe script, so overlapping objects are all described.
     * Items must be visible and hotspots active; characters have no extra check.
     */
    private void checkForDescribeAction() {
        if (bsInput.isMousePressed(MouseEvent.BUTTON3)) {
            
            for(Item item : items) {
                if (item.isVisible() && item.getHotspot().isMouseOverHotspot() && !player.getGameActionScheduler().containsActionsOtherThanWalk()) {
                    scripting.BeanShell.invoke("describe_" + item.getBshName() + "()");
                }
            }
            
            for(NPCSprite character : characters) {
                if (character.getHotspot().isMouseOverHotspot() && !player.getGameActionScheduler().containsActionsOtherThanWalk()) {
                    scripting.BeanShell.invoke("describe_" + character.getBshName() + "()");
                }
            }
            
            for (InteractiveHotspot hs : interactiveHotspots) {
                if (hs.isMouseOverHotspot() && hs.isActive() && !player.getGameActionScheduler().containsActionsOtherThanWalk()) {
                    scripting.BeanShell.invoke("describe_" + hs.getBshName() + "()");
                }
            }
        }
    }
    
    /**
     * Walk targets are tried in priority order: character or item, interactive hotspot (unless a
     * usable exit overlaps it), usable exit, then the plain click point. The second branch
     * re-plans only while every scheduled action is a walk.
     */
    private void checkForWalkAction() {
        if (bsInput.isMousePressed(MouseEvent.BUTTON1) || bsInput.isMousePressed(MouseEvent.BUTTON3)) {
            if (GameState.getState() == GameState.NORMAL) {
                if (!player.getInventory().isLookingAtInventory()) {
                    if (player.getGameActionScheduler().getGameActions().isEmpty()) {
                        AbstractGameObject go = getGameObjectUnderMouse();
                        InteractiveHotspot ihs = getInteractiveHotspotUnderMouse();
                        LocationExit exit = getExitUnderMouse();

                        if (go != null) {
                            // The player is sent to the near side of the object. Example: object
                            // at x 40 with a player 64 wide gives max(40 - 64, 0) = 0. The far
                            // side is clamped to background width - 1.
                            if (player.getX() < go.getX()) {
                                PathFinder.addPath(player, pathSearchGrid, Math.max(go.getX() - player.getWidth(), 0), go.getY(), bsInput);
                            } else {
                                PathFinder.addPath(player, pathSearchGrid, Math.min(go.getX() + go.getWidth(), background.getWidth() - 1), go.getY(), bsInput);
                            }
                        } else if (ihs != null && (exit == null || !exit.isUsable())) { // The location exit is allowed to overlap an interactive hotspot.
                            if (player.getX() < ihs.getX()) {
                                PathFinder.addPath(player, pathSearchGrid, Math.max(ihs.getX() - player.getWidth(), 0), ihs.getY(), bsInput);
                            } else {
                                PathFinder.addPath(player, pathSearchGrid, Math.min(ihs.getX() + ihs.getWidth(), background.getWidth() - 1), ihs.getY(), bsInput);
                            }
                        } else if (exit != null && exit.isUsable()) {
                            // Aims at the bottom centre of the exit. Example: an exit at (100,
                            // 300) of size 40x60 gives (120, 360).
                            PathFinder.addPath(player, pathSearchGrid, exit.getX() + exit.getWidth()/2, exit.getY() + exit.getHeight(), bsInput);
                        } else { // Just moves the player to a clicked location, if no object is selected by the mouse.
                            PathFinder.addPath(player, pathSearchGrid, bsInput.getMouseX(), bsInput.getMouseY(), bsInput);
                        }
                    } else if (!player.getGameActionScheduler().containsActionsOtherThanWalk()) { // The player is only allowed to plan a new path, if no other "real" action, e.g. use or talk_to, has been scheduled.
                        AbstractGameObject go = getGameObjectUnderMouse();
                        InteractiveHotspot ihs = getInteractiveHotspotUnderMouse();
						LocationExit exit = getExitUnderMouse();
						
                        if (go != null) {
                            if (player.getX() < go.getX()) {
                                PathFinder.addPath(player, pathSearchGrid, Math.max(go.getX() - player.getWidth(), 0), go.getY(), bsInput);
                            } else {
                                PathFinder.addPath(player, pathSearchGrid, Math.min(go.getX() + go.getWidth(), background.getWidth() - 1), go.getY(), bsInput);
                            }
                        } else if (ihs != null && (exit == null || !exit.isUsable())) { // The location exit is allowed to overlap an interactive hotspot.
                            if (player.getX() < ihs.getX()) {
                                PathFinder.addPath(player, pathSearchGrid, Math.max(ihs.getX() - player.getWidth(), 0), ihs.getY(), bsInput);
                            } else {
                                PathFinder.addPath(player, pathSearchGrid, Math.min(ihs.getX() + ihs.getWidth(), background.getWidth() - 1), ihs.getY(), bsInput);
                            }
                        } else if (exit != null && exit.isUsable()) {
                            PathFinder.addPath(player, pathSearchGrid, exit.getX() + exit.getWidth()/2, exit.getY() + exit.getHeight(), bsInput);
                        } else { // Just moves the player to a clicked location, if no object is selected by the mouse.
                            PathFinder.addPath(player, pathSearchGrid, bsInput.getMouseX(), bsInput.getMouseY(), bsInput);
                        }
                    }
                }              
            }
        }
    }
    
    /**
     * Each hovered NPC switches to DIALOG_SELECTION and runs its talk script. Only possible with
     * no inventory item selected and no non-walk action already scheduled.
     */
    private void checkForTalkAction() {
        if (player != null) {
            if (player.getInventItem() == null) { 
                if (bsInput.isMousePressed(MouseEvent.BUTTON1)) { 
                    for (NPCSprite character : characters) {
                        if (character.getHotspot().isMouseOverHotspot() && !player.getGameActionScheduler().containsActionsOtherThanWalk()) {
                            bsInput.refresh();
                            if (!GameState.equals(GameState.DIALOG_SELECTION)) {
                                GameState.setState(GameState.DIALOG_SELECTION);
                            }
                            scripting.BeanShell.invoke("talk_" + character.getBshName() + "()");
                        }
                    }
                }
            }
        }
    }
    
    /**
     * A click only marks an exit. Each exit still marked adds a Leave action on every call,
     * whether or not it was clicked this frame.
     */
    private void checkForLeaveAction() {
        if (player.getInventItem() == null) { 
            for (LocationExit ex : exits) {
               
                if (ex.isUsable() && ex.isMouseOverHotspot()) {
                    if (bsInput.isMousePressed(MouseEvent.BUTTON1)) {
                        ex.setNotedForUse(true);
                    }
                }
                if (ex.isNotedForUse()) {
                    player.addAction(new Leave(player, ex));
                }  
            }
        }     
    }
    
    private void updatePlayer(long elapsedTime) {
        if (player != null) {
            player.update(elapsedTime);
        }
    }
    
    private void updateNonPlayerCharacters(long elapsedTime) {
        for (NPCSprite c : characters) {
            c.update(elapsedTime);
        }
    }
    
    private void updateItems(long elapsedTime) {
        for (Item i : items) {
            i.update(elapsedTime);
        }
    }
    
    /**
     * Does nothing while inactive. Which blocks run depends on GameState.
     */
    public void update(long elapsedTime) {
        
        if (this.isActive) {            
            // Sorted first, so render sees this update's objects, including ones that are removed
            // further down in the same update.
            sortRenderList();
            
            if (GameState.equals(GameState.NORMAL) && player != null) {
                // The order matters: input checks first, then the deferred removal, then sprite
                // updates, then the cursor, which reflects the state after all of them.
                checkForWalkAction();
                checkForTalkAction();
                checkForLeaveAction();
                checkForUseAction();
                checkForPickAction();
                checkForInventoryItemSelection();
                checkForDescribeAction();
                checkForGameObjectsToRemove();
                background.update(elapsedTime);                 
                updatePlayer(elapsedTime);
                updateNonPlayerCharacters(elapsedTime);
                updateItems(elapsedTime);
                updateCursors();
                
                // The P key toggles the grid visualization.
                if (bsInput.isKeyPressed(KeyEvent.VK_P)) {
                    visGrid = !visGrid;
                }
                    
                // Path finding for debugging.
                if (visGrid) {  
                    // Debug only: computes an A* path from the player's cell to the clicked cell
                    // while the grid is shown.
                    if (bsInput.isMousePressed(MouseEvent.BUTTON2)) {
                        AStarSearch search = new AStarSearch();
                        pathNodes.clear();
                        pathNodes = search.findPath(pathSearchGrid.getGridNode(player.getX(), player.getY()),
                        pathSearchGrid.getGridNode(bsInput.getMouseX(), bsInput.getMouseY()));
                    }
                }
            }

            // These are separate ifs, not else-if. A state change made above, such as talking
            // switching to DIALOG_SELECTION, lets a later block run in the same call and update
            // the sprites again.
            if (GameState.equals(GameState.DIALOG_SELECTION) || GameState.equals(GameState.DIALOG)) {
                background.update(elapsedTime);
                updatePlayer(elapsedTime);
                updateNonPlayerCharacters(elapsedTime);
                updateItems(elapsedTime);
                // The cursor ends as NORMAL in DIALOG_SELECTION and as HIDE in DIALOG.
                CursorManager.setCursor(Cursors.NORMAL);
                checkForSkipSentence();
                if (GameState.equals(GameState.DIALOG)) {
                    CursorManager.setCursor(Cursors.HIDE);
                }
            }
            
            if (GameState.equals(GameState.NO_INPUT_PROCESSING)) {
                background.update(elapsedTime);
                updatePlayer(elapsedTime);
                updateNonPlayerCharacters(elapsedTime);
                updateItems(elapsedTime);
                CursorManager.setCursor(Cursors.HIDE);
            } 
            
            if (GameState.equals(GameState.TRANSITION_TO_CUTSCENE) 
             || GameState.equals(GameState.TRANSITION_FROM_CUTSCENE)
             || GameState.equals(GameState.CUTSCENE)) {
            	background.update(elapsedTime);
                updatePlayer(elapsedTime);
                updateNonPlayerCharacters(elapsedTime);
                updateItems(elapsedTime);
                CursorManager.setCursor(Cursors.HIDE);
            } 
            
            // Returns to NORMAL once counter exceeds 1. The cutscene block above still ran in this
            // same update.
            if (GameState.equals(GameState.TRANSITION_FROM_CUTSCENE)) {
            	counter++;
            	if (counter > 1) {
            		counter = 0;
            		GameState.setState(GameState.NORMAL);
            	}
            }
            
            // Constructs the grid for pathfinding.
            if (pathSearchGrid == null) {
                // This runs at the end of the call, so the very first active update handles input
                // before any grid exists.
                initSearchGrid();
            }
        }
    }
    
    /**
     * Draws nothing while inactive or stopped. An intermission screen replaces the whole scene.
     */
    public void render(Graphics2D g) {
        
        if (this.isActive && !this.stopRendering) {
            if (intermissionScreen != null) {
            	renderIntermissionScreen(g);
            } else {
            	background.render(g);
				for (InteractiveHotspot hs : interactiveHotspots) {
                	hs.render(g);
            	}   
            	// Items are drawn only while visible; every other object is always drawn.
            	for (AbstractGameObject sortedGO : sortedRenderList) {
                	if (sortedGO instanceof Item) {
                    	Item item = (Item)sortedGO;
                    	if (item.isVisible()) {
                        	sortedGO.render(g);
                    	}
                	} else {
                    	sortedGO.render(g);
                	}
            	}
            	// Rendering the hotspot on top of all game objects.
            	for (AbstractGameObject sortedGO : sortedRenderList) {
                	// The player's hotspot is never drawn. All other hotspots go over every
                	// sprite, invisible items included.
                	if (!(sortedGO instanceof Player)) {
					    sortedGO.getHotspot().render(g);
                	}
            	}
    
            	// Renders the inventory item at the current mouse pointer location.
            	if (player != null) {
                	if (player.getInventItem() != null) {
                    	// The selected inventory image follows the mouse, drawn at its natural
                    	// size 32 pixels below the pointer.
                    	g.drawImage(player.getInventItem().getInventoryImage(), bsInput.getMouseX(), bsInput.getMouseY() + 32, 
                    			player.getInventItem().getInventoryImage().getWidth(), player.getInventItem().getInventoryImage().getHeight(), null);
                	}
            	}
            
            	// Draws the grid only when its visualization is toggled on.
            	if (visGrid) {
                	visualizeGrid(g);
            	}
        	}
		}
    }

    private void renderIntermissionScreen(Graphics2D g) {
    	g.drawImage(intermissionScreen, null, 0, 0);
	}

	/**
	 * Cells are outlined in black and the last debug path in magenta. While the middle button is
	 * held, the neighbours of the player's cell are outlined in blue.
	 */
	private void visualizeGrid(Graphics2D g) {
        
        GridNode[][] gn = pathSearchGrid.getGridNodes();
        for (int y = 0; y < gn.length; y++) {
            for (int x = 0; x < gn[y].length; x++) {
                g.setColor(Color.BLACK);
                
                g.drawRect((int)gn[y][x].getX(), (int)gn[y][x].getY(), gn[y][x].getWidth(), gn[y][x].getHeight());
                
            }
        }
        
        for (GridNode pn : pathNodes) {
            g.setColor(Color.MAGENTA);
            g.drawRect((int)pn.getX(), (int)pn.getY(), pn.getWidth(), pn.getHeight());
        }
        
        if (bsInput.isMousePressed(MouseEvent.BUTTON2)) {
            // Looks up the player's cell by its horizontal middle, unlike the debug path in
            // update, which starts from getX.
            GridNode selGN = pathSearchGrid.getGridNode(player.getMidX(), player.getY());
            for (GridNode neigh : selGN.getNeighbors()) {
                g.setColor(Color.BLUE);
                g.drawRect((int)neigh.getX(), (int)neigh.getY(), neigh.getWidth(), neigh.getHeight());
            }
        }
    }
    /**
     * Returns the game object under the mouse cursor. If there is no
     * object selected, the method returns null.
     * @return The game object under the mouse position.
     */
    private AbstractGameObject getGameObjectUnderMouse() {   
        // Characters are checked before items, and the first hit in list order wins.
        for (AbstractCharacterSprite c : characters) {
            if (c.getHotspot().isPointInHotspot(bsInput.getMouseX(), bsInput.getMouseY())) {
                return c;
            }
        }
        for (Item i : items) {    
            if (i.getHotspot().isPointInHotspot(bsInput.getMouseX(), bsInput.getMouseY())) {
                return i;
            }
        }
        return null;
    }
    /**
     * Returns the interactive hotspot under the mouse cursor. If there is no
     * object selected, the method returns null.
     * @return The interactive hotspot under the mouse position.
     */
    private InteractiveHotspot getInteractiveHotspotUnderMouse() {
        // Returns the first hit in list order, active or not.
        for (InteractiveHotspot hs : interactiveHotspots) {
            if (hs.isPointInHotspot(bsInput.getMouseX(), bsInput.getMouseY())) {
                return hs;
            }
        }
        return null;
    }
    /**
     * Returns the location exit under the mouse cursor. If there is no
     * object selected, the method returns null.
     * @return The location exit under the mouse position.
     */
    private LocationExit getExitUnderMouse() {
        // Returns the first hit whether or not the exit is usable; callers check isUsable
        // themselves.
        for (LocationExit exit : exits) {
            if (exit.isPointInHotspot(bsInput.getMouseX(), bsInput.getMouseY())) {
                return exit;
            }
        }
        return null;
    }
}
