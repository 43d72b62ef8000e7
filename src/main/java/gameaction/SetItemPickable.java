/*
 * Sets the item's pickable flag to the stored value, then removes itself from the head of the
 * character's queue in the same update.
 */
package gameaction;

import gameobjects.characters.AbstractCharacterSprite;
import gameobjects.item.Item;

public class SetItemPickable extends AbstractGameAction {

	private boolean pickable = false;
	private Item item = null;
	
	public SetItemPickable(AbstractCharacterSprite character, Item item, boolean pickable) {
		super(character);

		this.pickable = pickable;
		this.item = item;
	}

	public void update(long elapsedTime) {
		item.setPickable(pickable);

		// action is finished!
		character.getGameActionScheduler().removeFirst();

	}
}
