/*
 * Checks the rules a dialog keeps for its branches. Adding a second branch under an id already
 * present leaves the count at two, and the branch built with the three-argument talk stays last
 * although another is added after it. Running a branch schedules nothing until the player has
 * arrived; once it has, running branch 1 excludes it while branch 9 stays available.
 */
package speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.golden.gamedev.engine.BaseAudio;
import com.golden.gamedev.engine.BaseInput;
import com.golden.gamedev.engine.BaseLoader;

import gameaction.Talk;

import gameobjects.characters.Player;

import java.awt.Canvas;
import java.awt.Color;

import org.junit.Test;

/**
 * The rules of a dialog's branches.
 */
public class DialogTest {

	@Test
	public void theAborterStaysLastAndRunsAgainWhileOtherBranchesRunOnce() {
		Player hero = new Player("Hero", "hero", 0, 0, Color.BLUE, new BaseLoader(), new BaseInput(new Canvas()), new BaseAudio());
		Dialog dialog = new Dialog(hero, "test");
		Talk bye = new Talk(hero, true, true);
		Talk first = new Talk(hero, true);
		dialog.addDialogBranch(9, "Goodbye.", bye);
		dialog.addDialogBranch(1, "First?", first);
		dialog.addDialogBranch(1, "Same id again?", new Talk(hero, true));
		assertEquals(2, dialog.getBranches().size());
		// bye was added first, so being last shows that the later adds went in before it.
		assertSame(bye, dialog.getBranches().getLast().getTalkAction());

		// nothing runs before the player has arrived
		hero.setHasArrivedAtTarget(false);
		// With the player not yet arrived, this run must add no action to the scheduler.
		dialog.runDialogBranch(1);
		assertTrue(hero.getGameActionScheduler().getGameActions().isEmpty());

		hero.setHasArrivedAtTarget(true);
		dialog.runDialogBranch(1);
		dialog.runDialogBranch(9);
		assertTrue(dialog.getBranch(1).isExcluded());
		assertFalse(dialog.getBranch(9).isExcluded());
		// Two actions, one from each run after arrival, since the earlier run added none.
		assertEquals(2, hero.getGameActionScheduler().getGameActions().size());
	}
}
