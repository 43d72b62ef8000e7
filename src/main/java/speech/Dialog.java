/*
 * Keeps a dialog's numbered branches, each pairing a question with a talk action, and schedules a
 * branch's action on the player when that branch is chosen. Branch ids stay unique, and an
 * aborting branch is kept at the end of the list.
 */
package speech;

import gameaction.Talk;

import gameobjects.characters.Player;

import java.io.Serializable;
import java.util.LinkedList;

public class Dialog implements Serializable {

	private LinkedList<DialogBranch> branches = null;
	private Player player = null;
	// human-readable name of the dialog, used as its key
	private String name = "no name yet";
	
	public Dialog(Player player, String name) {
		branches = new LinkedList<DialogBranch>();
		this.player = player;
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	/**
	 * A duplicate id is ignored without notice. After a non-aborting branch is added, the first
	 * aborting branch is moved to the end: with [A (aborter), B], adding C gives [A, B, C], then
	 * [B, C, A].
	 */
	public void addDialogBranch(int id, String question, Talk talkAction) {
		
		// sanity check
		for (DialogBranch db : branches) {
			if (db.getID() == id)
				return;
		}
		
		branches.add(new DialogBranch(id, question, talkAction));
		
		// a hack to produce a specific behavior: aborters should always be last in a dialog
		if (!talkAction.isAborter()) {
			
			DialogBranch aborterBranch = null;
			for (DialogBranch branch : branches) {
				if (branch.getTalkAction().isAborter()) {
					aborterBranch = branch;
					break;
				}
			}
			
			if (aborterBranch != null) {
				branches.remove(aborterBranch);
				branches.addLast(aborterBranch);
			}
				
		}
		
	}

	/**
	 * Does nothing until the player has reached its target. A non-aborting branch is excluded
	 * after it runs so it is not offered again; aborting branches stay available.
	 */
	public void runDialogBranch(int id) {
		if (player.hasArrivedAtTarget()) {
			DialogBranch branch = getBranch(id);
			player.getGameActionScheduler().add(branch.getTalkAction());
			
			if (!branch.getTalkAction().isAborter())
				branch.setExclude(true);
		}
	}
	
	public DialogBranch getBranch(int id) {
		for (DialogBranch branch : branches) {
			if (branch.getID() == id)
				return branch;
		}
		return null;
	}
	
	public LinkedList<DialogBranch> getBranches() {
		return branches;
	}
	
}
