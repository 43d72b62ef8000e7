/*
 * Holds the player's items in the order they were added, plus the selected item and a strip of
 * width by height pixels anchored at the screen's top-left corner. Drawing happens only in the
 * NORMAL game state and only while the mouse is inside the strip. It then fills the strip black,
 * lays the items out left to right at a common spacing, and writes the hovered item's name. Layout
 * sets each item's inventory position, and update moves each inventory hotspot to that position
 * and image size, so hover checks use the layout from the latest render.
 */
package inventory;

import com.golden.gamedev.engine.BaseInput;

import gameobjects.item.Item;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.Serializable;
import java.util.LinkedList;

import state.GameState;

public class Inventory implements Serializable
{
	private LinkedList<Item> inventoryItems = null;
	private Item selectedItem = null;
	private BaseInput bsInput = null;
	private int width = 0;
	private int height = 0;
	private boolean lookingAtInventory = false;
	
	
	public Inventory(int width, int height, BaseInput bsInput)
	{
		this.width = width;
		this.height = height;
		this.bsInput = bsInput;
		inventoryItems = new LinkedList<Item>();
	}
	
	public LinkedList<Item> getInventoryItems()
	{
		return this.inventoryItems;
	}
	
	public void addItemToInventory(Item item)
	{
		this.inventoryItems.add(item);
	}
	
	public void removeItem(Item item)
	{
		this.inventoryItems.remove(item);
	}
	
	public boolean isLookingAtInventory()
	{
		return this.lookingAtInventory;
	}
	
	public Item getSelectedInventoryItem()
	{
		return this.selectedItem;
	}
	
	public boolean hasItem(Item item)
	{
		if (this.inventoryItems.contains(item))
			return true;
		
		return false;
	}
	
	public void setSelectedInventoryItem(Item inventItem)
	{
		this.selectedItem = inventItem;
	}
	
    public void render(Graphics2D g)
    {
    	// Outside the NORMAL state lookingAtInventory keeps its last value, because neither branch
    	// below runs.
    	if (GameState.equals(GameState.NORMAL))
    	{
    		// Both bounds are inclusive: with the 1024 by 50 strip, a mouse at (1024, 50) still
    		// counts as inside.
    		if (bsInput.getMouseX() >= 0 && bsInput.getMouseX() <= width &&
    			bsInput.getMouseY() >= 0 && bsInput.getMouseY() <= height)
    		{
    			lookingAtInventory = true;   		
    			renderInventoryItems(g);
    		}
    		
    		else 
    		{
    			if (lookingAtInventory)
    				lookingAtInventory = false;
    		}
    	}
    }
    
    public void update(long elapsedTime)
    {
		for (Item item : inventoryItems)
        {	
			// update the inventory hotspot of the item
			item.getInventHotspot().update(item.getInventPosition().x, item.getInventPosition().y, 
					item.getInventoryImage().getWidth(), item.getInventoryImage().getHeight());
        }
    }
	
	private int calculateItemOffset()
	{
		// The spacing is the mean image width plus 15 pixels. Images 40 and 60 wide give 100 / 2 =
		// 50, so items sit 65 pixels apart.
		float offset = 0;
		float totalWidth = 0;
		
		for (Item inventoryItem : inventoryItems)
		{
			totalWidth += inventoryItem.getInventoryImage().getWidth();
		}
		
		// With no items this is a float 0 / 0, which gives NaN; the int cast turns that into 0, so
		// the method returns 15 and throws nothing.
		offset = totalWidth / inventoryItems.size();
		return (int) offset + 15;
	}
	
	private void renderInventoryItems(Graphics2D g)
	{
		g.setColor(Color.BLACK);
		g.fillRect(0, 0, width, height);
		
		int offset = calculateItemOffset();
		
	    for (Item inventoryItem : inventoryItems)
        {				
			// calculate position on screen
        	inventoryItem.setInventPosition(calculateItemPosition(inventoryItem, offset));
            
        	BufferedImage img = inventoryItem.getInventoryImage();
        	
        	// draw the items
        	g.drawImage(img, inventoryItem.getInventPosition().x, 
        					 inventoryItem.getInventPosition().y, 
        					 img.getWidth(), img.getHeight(), null);
            
        	if (inventoryItem.getInventHotspot().isMouseOverInventHotspot())
        	{
        		inventoryItem.showNameInInventory(g);
        	}
        }
	}
	
	private Point calculateItemPosition(Item inventoryItem, int offset)
	{
		// The x position comes from the item's list index: with a spacing of 65, the item at index
		// 2 goes to x = 130.
		int x = offset * inventoryItems.indexOf(inventoryItem);
		
		// all items share the same fixed y position
		return new Point(x, 5);
	}
}
