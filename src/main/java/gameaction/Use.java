/*
 * Stores a hotspot and an item for a character's use action; its update does nothing, so it
 * performs no work per frame.
 */
package gameaction;

import gameobjects.characters.AbstractCharacterSprite;
import gameobjects.item.Item;

import location.Hotspot;

public class Use extends AbstractGameAction
{
	private Hotspot hotspot = null;
	private Item item = null;
	
	public Use(AbstractCharacterSprite c, Hotspot hot, Item item) 
	{
		super(c);
		hotspot = hot;
		this.item = item;
	}
	
	@Override
	public void update(long elapsedTime) 
	{
	}

}
