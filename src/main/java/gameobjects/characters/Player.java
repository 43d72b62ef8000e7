/*
 * The player character adds an inventory bar and a dialog question area to the base character
 * sprite and drives both from its own update and render. Item handling goes through the inventory:
 * picking an item stores it, marks it picked and removes it from the current game location, and
 * uses compares against the inventory's selected item. Dialogs are registered on the question area
 * and started through it by name.
 */
package gameobjects.characters;

import com.golden.gamedev.engine.BaseAudio;
import com.golden.gamedev.engine.BaseInput;
import com.golden.gamedev.engine.BaseLoader;

import gameobjects.item.Item;

import inventory.Inventory;

import java.awt.Color;
import java.awt.Graphics2D;

import speech.Dialog;
import speech.QuestionSelectionArea;

public class Player extends AbstractCharacterSprite
{
	private Inventory inventory = null;
	private QuestionSelectionArea qsa = null;
	private boolean hasArrivedAtTarget = true;
	private boolean isInDialog = false;
	
	public Player(String name, String bshName, double x, double y,
			Color speechColor, BaseLoader bsLoader, BaseInput bsInput, BaseAudio bsSound)
	{
		super(name, bshName, x, y, speechColor, bsLoader, bsInput, bsSound);
		
		// The inventory strip is 1024 by 50 pixels from the screen's top-left corner;
		// Inventory.render shows it only while the mouse is inside that area.
		this.inventory = new Inventory(1024, 50, bsInput);
		this.qsa = new QuestionSelectionArea(this, bsInput);
	}
		
	public boolean hasArrivedAtTarget()
	{
		return this.hasArrivedAtTarget;
	}
	
	public void setHasArrivedAtTarget(boolean arrived)
	{
		this.hasArrivedAtTarget = arrived;
	}
	
	public Inventory getInventory()
	{
		return this.inventory;
	}
	
	public boolean isLookingAtInventory()
	{
		return this.inventory.isLookingAtInventory();
	}
	
	public boolean isInDialog()
	{
		return this.isInDialog;
	}
	
	public void setIsInDialog(boolean isInDialog)
	{
		this.isInDialog = isInDialog;
	}
	
	public void runDialog(String dialogName)
	{
		this.qsa.setDialog(dialogName);
	}
	
	public void addDialog(Dialog dialog)
	{
		this.qsa.addDialog(dialog);
	}
	
	public Dialog getDialog(String name)
	{
		return qsa.getDialog(name);
	}
	
	public Item getInventItem()
	{
		return this.inventory.getSelectedInventoryItem();
	}
	
	public boolean uses(Item item)
	{
		// true if the given item is the currently selected inventory item
		if (getInventItem() != null && getInventItem().equals(item))
		{
			// Equality goes through Item.equals, so this holds whenever the selected item equals
			// the given one, not only when it is the same instance.
			return true;
		}
		
		return false;
	}
	
	public boolean hasItem(Item item)
	{
		return this.inventory.hasItem(item);
	}
	
	public void pickItem(Item item)
	{
		this.inventory.addItemToInventory(item);
		item.setToPicked();
		this.getGameLocation().removeItem(item);
	}
	
	public void loseItem(Item item)
	{
		// TODO: drop item in game location
		this.inventory.removeItem(item);
	}
	
	@Override
	public void update(long elapsedTime)
	{
		// The base update runs the action scheduler first, so actions for this frame have already
		// run when the inventory and question area are updated.
		super.update(elapsedTime);
		this.inventory.update(elapsedTime);
		this.qsa.update(elapsedTime);
	}
	
	@Override
	public void render(Graphics2D g)
	{
		// The inventory and question area are drawn after the sprite and its actions, so they
		// appear on top of both.
		super.render(g);
		this.inventory.render(g);
		this.qsa.render(g);
	}
}
