package location;

import com.golden.gamedev.engine.BaseInput;

import gameobjects.characters.AbstractCharacterSprite;
import gameobjects.characters.NPCSprite;
import gameobjects.characters.Player;

/**
 * An interactive hot spot to send the character to a different location.
 */
public class LocationExit extends Hotspot{

	private GameLocation startLocation = null;
	private GameLocation destLocation = null;
	
	private String bshName = "no beanshell name yet";
	
	private boolean canBeUsed = true;
	private boolean isNotedForUse = false;
	
	private double newX = 0;
	private double newY = 0;
	
	/**
	 * Creates a new instance of {@code LocationExit}.
	 * 
	 * @param hotSpotName
	 * 			The name of the hot spot.
	 * @param bshName
	 * 			The name to ID this hot spot with for beanshell scripts.
	 * @param x
	 * 			The x position of the hot spot.
	 * @param y
	 * 			The y position of the hot spot.
	 * @param width
	 * 			The width of the hot spot.
	 * @param height
	 * 			The height of the hot spot.
	 * @param newX
	 * 			The new x position of the player character when using this hot spot.
	 * @param newY
	 * 			The new y position of the player character when using this hot spot.
	 * @param canBeUsed
	 * 			{@code true} if the hot spot can be used at the beginning. Otherwise {@code false}.
	 * @param startLocation
	 * 			The origin of the hot spot.
	 * @param destLocation
	 * 			The destination of the hot spot.
	 * @param bsInput
	 * 			BaseInput for input handling.
	 */
	public LocationExit(String hotSpotName, String bshName, double x, double y, int width,
			int height, double newX, double newY, boolean canBeUsed, GameLocation startLocation, 
			GameLocation destLocation, BaseInput bsInput) {
		
		// The given y is the bottom edge, so the hot spot reaches upward by height. For example, y
		// = 400 and height = 50 give a hot spot whose top is at 350.
		super(hotSpotName, x, y - height, width, height, bsInput);
		
		this.bshName = bshName;
		this.startLocation = startLocation;
		this.destLocation = destLocation;
		this.newX = newX;
		this.newY = newY;
		this.canBeUsed = canBeUsed;
	}
	
	/**
	 * Returns the hot spot's name that will be used by the beanshell:
	 * 
	 * @return String
	 * 			The hot spot's beanshell name.
	 */
	public String getBshName(){
		
		return this.bshName;
	}
	
	/**
	 * Returns the start location.
	 * 
	 * @return GameLocation
	 * 			The hot spot's start location.
	 */
	public GameLocation getStartLocation(){
		
		return this.startLocation;
	}
	
	/**
	 * Returns the loaded destination location.
	 * 
	 * @return GameLocation
	 * 			The hot spot's destination location.
	 */
	public GameLocation getDestinationLocation(){
		
		return this.destLocation;
	}

	/**
	 * Returns {@code true} if the hot spot can be used. Otherwise {@code false}.
	 * 
	 * @return boolean
	 * 			{@code true} if hot spot can be used. Otherwise {@code false}.
	 */
	public boolean isUsable(){
		
		return this.canBeUsed;
	}
	
	/**
	 * Sets whether the hot spot can be used or not.
	 * 
	 * @param canBeUsed
	 * 			{@code true} if hot spot can be used. Otherwise {@code false}.
	 */
	public void setUsable(boolean canBeUsed){
		
		this.canBeUsed = canBeUsed;
	}
	
	/**
	 * Sets whether the hot spot has been set to be used. This is the case when the player
	 * clicked on it, but has not walked to it yet.
	 * 
	 * @param isNotedForUse
	 * 			{@code true} if hot spot was set to be used next. Otherwise {@code false}.
	 */
	public void setNotedForUse(boolean isNotedForUse){
		
		this.isNotedForUse = isNotedForUse;
	}
	
	/**
	 * Returns whether the hot spot was set to be used. This is the case when the player
	 * clicked on it, but has not walked to it yet.
	 * 
	 * @return boolean
	 * 			{@code true} if hot spot was set to be used next. Otherwise {@code false}.
	 */
	public boolean isNotedForUse(){
		
		return this.isNotedForUse;
	}
	
	/**
	 * Returns {@code true} if the given character is inside the hot spot's bounds.
	 * Otherwise {@code false}.
	 * 
	 * @param character
	 * 			The character to check.
	 * 
	 * @return boolean
	 * 			{@code true} if the given character is inside the hot spot's bounds.
	 * 			Otherwise {@code false}.
	 */
	public boolean isInRange(AbstractCharacterSprite character){
		
		boolean inRange = true;
		
		// The character counts as in range when either end of its top edge lies in the hot spot:
		// (x, y) or (x + width, y). One of the two is enough.
		if(!isPointInHotspot(character.getX(),character.getY()) &&
		   !isPointInHotspot(character.getX() + character.getWidth(),character.getY())){
		
			inRange = false;
		}
		
		return inRange;
	}
	
	/**
	 * Uses the destination location from a character sprite's point of view: moves
	 * the character from the start location to the destination location and
	 * repositions it there.
	 * 
	 * @param character
	 * 			The character to position.
	 */
	public synchronized void use(AbstractCharacterSprite character){
		
		// The pending click is cleared first, so every call consumes it, whichever branch follows.
		this.isNotedForUse = false;

		if(character instanceof Player){
				
				Player player = (Player) character;
				
				//deselect inventory item once player gets new location
				player.getInventory().setSelectedInventoryItem(null);

				// The start location is deactivated and loses the player before the destination
				// gains it. After this, only the destination of the two is active.
				this.startLocation.setActive(false);
				this.startLocation.removePlayer();
				this.destLocation.addPlayer(player);
				this.destLocation.setActive(true);
				
				// Music is restarted only when the two locations name different files. With the
				// same file, the current track keeps playing.
				if(!this.destLocation.getMusicFileName().equals(this.startLocation.getMusicFileName())){
					this.destLocation.playMusic(true);
				}
		}else{

			// Any character that is not a Player must be an NPCSprite here, or the cast throws
			// ClassCastException.
			this.startLocation.removeCharacter((NPCSprite)character);
			this.destLocation.addCharacter((NPCSprite)character);
		}
		
		// The target is set to the new position as well, so no walk target from the start location
		// is left over.
		character.setTargetPosition(this.newX, this.newY);
		character.setLocation(this.newX, this.newY);
		// This method only sets the flag and never clears it.
		character.setJustUsedExit(true);
	}
}
