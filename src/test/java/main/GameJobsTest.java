/*
 * Plays the game through TestGame as a player would: clicks, mouse moves and key presses are fed
 * in, frames are run, and results are read from game objects, the rendered image, the cursor, the
 * music and a save file. setUp builds a fresh game, which has already run two frames, and leaves
 * the intro pending. Most tests therefore call untilNormal first, so that their clicks are not
 * taken by the intro dialog. Helpers pick up an item, select one from the inventory and read the
 * cursor over a point.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.golden.gamedev.object.font.SystemFont;

import cursor.CursorManager;

import gameaction.Talk;

import gameobjects.characters.Player;
import gameobjects.item.Item;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.HashSet;
import java.util.Set;

import location.GameLocation;

import org.junit.Before;
import org.junit.Test;

import speech.Dialog;

import state.GameState;

/**
 * The jobs of the game, played on the shipped data as a player plays them.
 */
public class GameJobsTest {

	/**
	 * The height of one line in the question font; the clicks at 500 plus 1.5 heights land in the
	 * middle of the second question when the list starts at y 500.
	 */
	private static final int QUESTION_HEIGHT = new SystemFont(new Font("Arial", Font.BOLD, 20), Color.WHITE).getHeight();

	private TestGame game;
	private GameLocation hall;
	private GameLocation garden;
	private Player hero;

	@Before
	public void setUp() {
		game = new TestGame();
		hall = game.location("Hall");
		garden = game.location("Garden");
		hero = game.player();
	}

	/**
	 * Returns the first item with that name, or null if there is none.
	 */
	private Item item(GameLocation location, String name) {
		for (Item item : location.getItems()) {
			if (item.getName().equals(name)) {
				return item;
			}
		}
		return null;
	}

	private Item pick(GameLocation location, String name, int x, int y) {
		// The item is looked up before the click because picking it up takes it out of the
		// location's list.
		Item item = item(location, name);
		game.click(x, y);
		game.untilIdle(hero);
		game.frames(2);
		return item;
	}

	private void selectFromInventory(Item item) {
		// Pointing at the top of the screen shows the inventory, and the click 2 pixels inside the
		// item's inventory position selects it.
		game.moveMouse(5, 20);
		game.frame();
		game.click(item.getInventPosition().x + 2, item.getInventPosition().y + 2);
	}

	private String cursorOver(int x, int y) {
		game.moveMouse(x, y);
		game.frame();
		return CursorManager.getCurrentCursor().getConstant();
	}

	@Test
	public void startShowsTheStartLocationAndRunsTheIntro() {
		assertSame(hall, game.activeLocation());
		assertSame(hall, hero.getGameLocation());
		assertEquals("Guard", hall.getNonPlayerCharacters().get(0).getName());
		assertEquals("Key", hall.getItems().get(0).getName());
		assertEquals(1, hall.getProps().size());
		assertEquals("./sounds/music_hall.mp3", game.music().getLastAudioFile());
		assertNotNull(CursorManager.getCurrentCursor());
		assertEquals(0x2850C8, game.pixel(110, 550)); // the player
		assertEquals(0xC83C3C, game.pixel(310, 550)); // the guard
		assertEquals(0xE6C828, game.pixel(710, 690)); // the key
		assertEquals(0xFAF0AA, game.pixel(810, 430)); // the lamp

		// The first frame after setup starts the intro: the game enters DIALOG with a Talk at the
		// front of the hero's queue.
		game.frame();
		assertEquals(GameState.DIALOG, GameState.getState());
		assertTrue(hero.getGameActionScheduler().getFirst() instanceof Talk);
		game.untilNormal();
	}

	@Test
	public void mainStartsTheGameInAWindowWithoutAnArgument() throws Exception {
		// The lambda can't assign a local variable, so any failure of main is passed out through
		// this one-element array.
		Throwable[] failure = new Throwable[1];
		Thread loop = new Thread(() -> {
			try {
				AdventureMain.main(new String[0]);
			} catch (Throwable t) {
				failure[0] = t;
			}
		});
		loop.start();
		loop.join(3000);
		// After 3 s the thread must still be alive, which means main neither returned nor threw.
		boolean running = loop.isAlive();
		// Interrupting the thread, waiting for it and disposing every frame keeps the window from
		// outliving the test.
		loop.interrupt();
		loop.join(5000);
		for (Frame frame : Frame.getFrames()) {
			frame.dispose();
		}
		assertNull(failure[0]);
		assertTrue(running);
	}

	@Test
	public void aClickWalksThePlayerAroundWhatIsNotWalkable() {
		game.untilNormal();
		game.click(700, 560);
		for (int i = 0; i < 1000 && !hero.getGameActionScheduler().getGameActions().isEmpty(); i++) {
			game.frame();
			// Every frame, the grid cell under the hero must be walkable; the message gives his
			// position if it isn't.
			assertTrue(hero.getX() + "," + hero.getY(), hall.getPathSearchGrid().getGridNode(hero.getX(), hero.getY()).isWalkable());
		}
		assertEquals(688, hero.getX(), 0);
		assertEquals(560, hero.getY(), 0);
	}

	@Test
	public void talkShowsTheQuestionsSpeaksTheChosenOneAndEndsWithTheAborter() {
		game.untilNormal();
		game.click(320, 560);
		// Clicking the guard opens the question list at once, before the hero has walked over to
		// him.
		assertEquals(GameState.DIALOG_SELECTION, GameState.getState());
		for (int i = 0; i < 500 && !hero.hasArrivedAtTarget(); i++) {
			game.frame();
		}

		// the second question; its first line is voiced, the guard's answer timed
		game.click(60, 500 + QUESTION_HEIGHT + QUESTION_HEIGHT / 2);
		Talk talk = (Talk) hero.getGameActionScheduler().getFirst();
		assertEquals(2, talk.getSentenceScheduler().getSentences().size());
		long start = System.currentTimeMillis();
		// Each pass sleeps one frame length, so the wall-clock check below reflects how long the
		// first sentence lasted.
		for (int i = 0; i < 500 && talk.getSentenceScheduler().getSentences().size() == 2; i++) {
			game.frame();
			game.sleep(TestGame.FRAME);
		}
		// the voiced line stays while its sound (1.5 s) plays
		assertTrue(System.currentTimeMillis() - start >= 1000);
		assertEquals(GameState.DIALOG, GameState.getState());
		game.click(500, 300); // skips the guard's answer
		game.frames(2);
		assertEquals(GameState.DIALOG_SELECTION, GameState.getState());

		Dialog dialog = hero.getDialog("guard");
		// The question that was asked, branch 2, is taken out of the list, and branch 1 is still
		// offered.
		assertTrue(dialog.getBranch(2).isExcluded());
		assertFalse(dialog.getBranch(1).isExcluded());

		// the questions left: the first one and the aborter
		game.click(60, 500 + QUESTION_HEIGHT + QUESTION_HEIGHT / 2);
		// Choosing the aborter ends the dialog, and branch 3 stays offered.
		game.untilNormal();
		assertFalse(dialog.getBranch(3).isExcluded());
	}

	@Test
	public void pickPutsTheItemInTheInventoryOnce() {
		game.untilNormal();
		Item key = pick(hall, "Key", 710, 690);
		assertTrue(hero.hasItem(key));
		// Picking up the item puts exactly one item in the inventory and takes it out of the hall.
		assertEquals(1, hero.getInventory().getInventoryItems().size());
		assertFalse(hall.getItems().contains(key));
	}

	@Test
	public void theInventoryShowsAtTheTopAndSelectsAndDropsItems() {
		game.untilNormal();
		Item key = pick(hall, "Key", 710, 690);
		// With the mouse at the top, the inventory shows and the key's inventory hotspot is under
		// the mouse, so a click selects it.
		game.moveMouse(5, 20);
		game.frame();
		assertTrue(hero.isLookingAtInventory());
		assertTrue(key.getInventHotspot().isMouseOverInventHotspot());
		game.click(5, 20);
		assertSame(key, hero.getInventItem());
		// A right click drops the selected item.
		game.click(500, 700, 3);
		assertNull(hero.getInventItem());
	}

	@Test
	public void useAnswersByTheItemUsed() {
		game.untilNormal();
		Item key = pick(hall, "Key", 710, 690);
		game.enterGarden();
		Item stone = pick(garden, "Stone", 310, 640);

		// Using the stone at (640, 480) in the garden keeps both items, while using the key there
		// removes it.
		selectFromInventory(stone);
		game.click(640, 480);
		game.untilNormal();
		assertTrue(hero.hasItem(stone));
		assertTrue(hero.hasItem(key));

		selectFromInventory(key);
		game.click(640, 480);
		game.untilNormal();
		assertFalse(hero.hasItem(key));
	}

	@Test
	public void aRightClickDescribesCharactersItemsAndHotspots() {
		game.untilNormal();
		int[][] hallSpots = { { 320, 560 }, { 710, 690 } };
		// A right click on the guard and on the key queues a Talk as the hero's last action.
		for (int[] spot : hallSpots) {
			game.click(spot[0], spot[1], 3);
			assertTrue(hero.getGameActionScheduler().getGameActions().getLast() instanceof Talk);
			game.untilNormal();
		}
		game.enterGarden();
		game.click(640, 480, 3);
		assertTrue(hero.getGameActionScheduler().getGameActions().getLast() instanceof Talk);
		game.untilNormal();
	}

	@Test
	public void anExitTakesThePlayerToTheOtherLocationAndBack() {
		game.untilNormal();
		game.enterGarden();
		assertSame(garden, game.activeLocation());
		assertFalse(hall.isActive());
		assertSame(hero, garden.getPlayer());
		// Entering the garden puts the hero at x 120 and starts the garden's music, and going back
		// through (30, 600) brings him to x 880 in the hall.
		assertEquals(120, hero.getX(), 0);
		assertEquals("./sounds/music_garden.mp3", game.music().getLastAudioFile());

		game.click(30, 600);
		game.untilIdle(hero);
		assertSame(hall, game.activeLocation());
		assertEquals(880, hero.getX(), 0);
	}

	@Test
	public void theCursorShowsWhatAClickWouldDo() {
		game.untilNormal();
		// Each point gives its own cursor: floor, an area that can't be reached, the exit, the key
		// and the guard.
		assertEquals("normal", cursorOver(500, 700));
		assertEquals("no_action", cursorOver(500, 200));
		assertEquals("leave", cursorOver(990, 600));
		assertEquals("pick", cursorOver(710, 690));
		assertEquals("talk", cursorOver(320, 560));
		Item key = pick(hall, "Key", 710, 690);
		game.enterGarden();
		selectFromInventory(key);
		assertEquals("use", cursorOver(640, 480));
	}

	@Test
	public void keysShowCoordinatesAndThePathGridAndSave() throws Exception {
		game.untilNormal();
		// (15, 105) is not black before C is pressed and is black after.
		assertNotEquals(0, game.pixel(15, 105));
		game.press(KeyEvent.VK_C);
		assertEquals(0, game.pixel(15, 105));

		// With the path grid shown, a middle-button click at (800, 700) leaves magenta at (800,
		// 690).
		game.press(KeyEvent.VK_P);
		assertEquals(0, game.pixel(160, 305));
		game.moveMouse(800, 700);
		game.click(800, 700, 2);
		assertEquals(0xFF00FF, game.pixel(800, 690));

		File save = new File("saves/test.sav");
		// Deleting an earlier save makes sure the file read below was written by this press of S.
		save.delete();
		game.press(KeyEvent.VK_S);
		Set<Object> saved = new HashSet<Object>();
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(save))) {
			// Exactly three objects are read, and they are compared as a set, so their order
			// doesn't matter.
			for (int i = 0; i < 3; i++) {
				saved.add(in.readObject());
			}
		}
		assertEquals(Set.of("Guard", "Key", "Stone"), saved);
	}
}
