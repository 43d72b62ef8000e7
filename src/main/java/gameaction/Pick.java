/*
 * While the item is not picked, each update replaces the animation queue with a 1000-long "pick"
 * animation and calls pickItem. Once the item reports picked, the whole action queue is cleared,
 * which ends this action along with anything after it.
 */
package gameaction;

import gameobjects.characters.Player;
import gameobjects.item.Item;

public class Pick extends AbstractGameAction {
	
	// the item to be picked up
	private Item item = null;

	public Pick(Player player, Item item) {
		super(player);
		this.item = item;
	}
	
	public void update(long elapsedTime) {
		// The cast holds because the constructor accepts only a Player.
		Player player = (Player)this.getCharacter();

		if (!item.isPicked()) {
			player.getAnimScheduler().clear();
			player.getAnimScheduler().add("pick", 1000L);
			player.pickItem(item);
		} else {
			player.getGameActionScheduler().clear();
		}

	}

}
