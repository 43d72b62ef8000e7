/*
 * A game object that can also sit in the player's inventory. Besides its scene presence it holds a
 * separate inventory image, a position in the inventory strip and a second hotspot sized to that
 * image. Pickability decides whether the scene hotspot shows the item's name and whether an
 * inventory position is reported. Inventory sets the position each time it draws, and its update
 * moves the inventory hotspot to match; hover checks use that hotspot.
 */
package gameobjects.item;

import com.golden.gamedev.engine.BaseAudio;
import com.golden.gamedev.engine.BaseInput;
import com.golden.gamedev.engine.BaseLoader;

import gameobjects.AbstractGameObject;
import gameobjects.characters.Player;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;

import location.Hotspot;

public class Item extends AbstractGameObject 
{
	private Point inventoryPos = null;	
	private String name = "no name yet";
	private Hotspot inventHotspot = null;
	private BufferedImage imageInventory = null;
	private boolean isPickable = false;
	private boolean isVisible = false;
	// whether the item is noted for picking
	private boolean isNotedForPicking = false;
	
	public Item(String name, String bshName, double x, double y, boolean pickable, boolean visible,
			BufferedImage inventImage, BaseLoader bsLoader, BaseInput bsInput, BaseAudio bsSound) 
	{
		super(name, bshName, x, y, bsLoader, bsInput, bsSound);
		this.imageInventory = inventImage;
		inventoryPos = new Point();
		this.name = name;
		this.isPickable = pickable;
		this.isVisible = visible;
		
		// Items that cannot be picked keep their scene-hotspot name hidden; setPickable later
		// switches the name on or off together with the flag.
		if (!this.isPickable)
			sceneHotspot.setShowName(false);
		
		// The inventory hotspot starts at (0, 0) with the inventory image's size, so inventImage
		// must not be null or the constructor throws.
		this.inventHotspot = new Hotspot(name, inventoryPos.x, inventoryPos.y, 
										imageInventory.getWidth(), 
										imageInventory.getHeight(), bsInput);
	}
	
	public Point getInventPosition()
	{
		// Items that are not pickable report no position, so callers should read x or y from the
		// result only for pickable items.
		if (this.isPickable)
			return this.inventoryPos;
		
		return null;
	}
	
	public void setInventPosition(Point point)
	{
		// Replaces the Point instead of changing it; the inventory hotspot keeps its old bounds
		// until Inventory.update copies the new position in.
		this.inventoryPos = point; 
	}
	
	public BufferedImage getInventoryImage()
	{
		return this.imageInventory;
	}
	
	public Hotspot getInventHotspot()
	{
		return this.inventHotspot;
	}
	
	public boolean isPickable()
	{
		return this.isPickable;
	}
	
	public void setPickable(boolean pickable)
	{
		this.isPickable = pickable;
		this.sceneHotspot.setShowName(pickable);
	}

	public boolean isVisible() 
	{
		return this.isVisible;
	}
	
	public void setVisible(boolean visible)
	{
		this.isVisible = visible;
	}
	
	public void setNotedForPicking(boolean noted)
	{
		this.isNotedForPicking = noted;
	}
	
	public boolean isNotedForPicking()
	{
		return this.isNotedForPicking;
	}
	

	public boolean isInPickingRange(Player player)
	{
		// The player is in range when either top corner, (x, y) or (x + width, y), lies inside the
		// item's hotspot; the result is false only when both corners are outside.
		if (!this.getHotspot().isPointInHotspot(player.getX(), player.getY()) &&
			!this.getHotspot().isPointInHotspot(player.getX() + player.getWidth(), player.getY()))
			return false;
		
		return true;
	}
	
	public void showNameInInventory(Graphics2D g)
	{
		screenWriter.setColor(Color.WHITE);
		// The name is drawn 5 pixels below the bottom edge of the inventory image, aligned with
		// its left edge; this needs a non-null inventory position, which only pickable items
		// return.
		screenWriter.drawString(g, this.getName(), this.getInventPosition().x, this.getInventPosition().y + this.getInventoryImage().getHeight() + 5);
	}

	@Override
	public void update(long elapsedTime) 
	{
		super.update(elapsedTime);
	}
}
