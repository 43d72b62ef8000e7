/*
 * Sets the item's visibility to the stored value, then removes itself from the head of the
 * character's queue in the same update.
 */
package gameaction;

import gameobjects.characters.AbstractCharacterSprite;
import gameobjects.item.Item;

public class SetItemVisible extends AbstractGameAction {

	private boolean visible = false;
	private Item item = null;
	
	public SetItemVisible(AbstractCharacterSprite character, Item item, boolean visible) {
		super(character);

		this.visible = visible;
		this.item = item;
	}

	public void update(long elapsedTime) {
		item.setVisible(visible);

		// action is finished!
		character.getGameActionScheduler().removeFirst();

	}
}
