/*
 * Sources BeanShell scripts through TestGame.script that schedule game actions on the hero and the
 * guard, then steps frames and checks the game state, the rendered pixels, sound status and
 * positions. setUp plays the intro through to NORMAL, so each test starts in the hall with nothing
 * queued ahead of its actions. The scripts use the names hero, guard, hall, garden, stone, door,
 * toHall and toGarden, which the game has to have bound in the interpreter. Timed actions are
 * checked against the wall clock, so their loops sleep between frames.
 */
package gameaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.golden.gamedev.engine.BaseAudioRenderer;

import gameobjects.characters.NPCSprite;
import gameobjects.characters.Player;
import gameobjects.item.Item;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import location.GameLocation;

import main.TestGame;

import org.junit.Before;
import org.junit.Test;

import path.PathFinder;

import state.GameState;

/**
 * The actions that scripts schedule on characters, run in the game on the shipped data.
 */
public class ScriptActionsTest {

	/**
	 * The colour at (500, 100) while the hall's usual background is shown; tests compare against
	 * it to tell whether the hall or some other image is on screen.
	 */
	private static final int HALL_FLOOR = 0x3C3228;

	private TestGame game;
	private GameLocation hall;
	private GameLocation garden;
	private Player hero;
	private NPCSprite guard;

	/** A sound that ends when the test says so. */
	public static class ManualRenderer extends BaseAudioRenderer {
		/**
		 * Only sets the status and plays nothing, so a sound stays PLAYING until the test calls
		 * end().
		 */
		public void play(String audioFile) {
			status = PLAYING;
		}

		public void stop() {
			status = STOPPED;
		}

		void end() {
			status = END_OF_SOUND;
		}
	}

	@Before
	public void setUp() {
		game = new TestGame();
		// Running the intro dialog to its end keeps scripted actions from waiting behind it.
		game.untilNormal();
		hall = game.location("Hall");
		garden = game.location("Garden");
		hero = game.player();
		// The hall's first non-player character, which GameJobsTest expects to be named Guard.
		guard = hall.getNonPlayerCharacters().get(0);
	}

	/** Writes an image of frames side by side, each of its own colour. */
	private static String image(int width, int height, Color... frames) throws Exception {
		// Frames are laid side by side, so three frames 10 wide make a 30 by 20 strip; each frame
		// is one solid colour, so any one pixel tells which frame is shown.
		BufferedImage image = new BufferedImage(width * frames.length, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		for (int i = 0; i < frames.length; i++) {
			g.setColor(frames[i]);
			g.fillRect(i * width, 0, width, height);
		}
		g.dispose();
		File file = File.createTempFile("image", ".png");
		file.deleteOnExit();
		ImageIO.write(image, "png", file);
		return file.getPath();
	}

	@Test
	public void aCutSceneShowsAnotherLocationWithItsMusicAndSwitchesBack() {
		// The test starts from the garden, so the switch to the hall and the switch back can both
		// be seen.
		game.enterGarden();
		game.script("hero.addAction(new CutSceneStart(hero, hall, \"./sounds/voice.mp3\"));\n"
				+ "Talk psst = new Talk(guard, false);\n"
				+ "psst.say(guard, \"Psst. Over here.\", 300);\n"
				+ "guard.addAction(psst);\n"
				+ "guard.addAction(new CutSceneStop(guard, garden));\n");
		game.frames(2);
		assertEquals("./sounds/voice.mp3", game.music().getLastAudioFile());
		assertEquals(GameState.CUTSCENE, GameState.getState());
		assertSame(hall, game.activeLocation());
		assertFalse(garden.isActive());

		// While the guard's Talk is at the front of his queue, the hall stays on screen in cut
		// scene mode; after it, CutSceneStop runs.
		while (guard.getGameActionScheduler().getFirst() instanceof Talk) {
			assertEquals(GameState.CUTSCENE, GameState.getState());
			assertEquals(HALL_FLOOR, game.pixel(500, 100));
			game.frame();
		}
		// After the stop, the garden is active again with the hero in it and its own music
		// playing.
		game.untilNormal();
		assertSame(garden, game.activeLocation());
		assertSame(hero, garden.getPlayer());
		assertEquals("./sounds/music_garden.mp3", game.music().getLastAudioFile());
	}

	@Test
	public void anIntermissionScreenIsShownForItsTime() throws Exception {
		String screen = image(1024, 768, Color.MAGENTA);
		game.script("hero.addAction(new ShowIntermissionScreen(hero, \"" + screen + "\", 300));");
		long start = System.currentTimeMillis();
		game.frame();
		// The screen image covers the hall from the first frame on.
		assertEquals(0xFF00FF, game.pixel(500, 100));
		while (!hero.getGameActionScheduler().getGameActions().isEmpty()) {
			assertEquals(0xFF00FF, game.pixel(500, 100));
			game.sleep(10);
			game.frame();
		}
		// The elapsed time is measured from before the first frame, so it is at least the 300 ms
		// asked for; after that the hall floor shows again.
		assertTrue(System.currentTimeMillis() - start >= 300);
		assertEquals(HALL_FLOOR, game.pixel(500, 100));
	}

	@Test
	public void soundsPlayAndTheExclusiveOneAndADelayHoldTheNextAction() {
		// The test relies on these sounds being rendered by ManualRenderer, so that it can end
		// b.mp3 by hand further down.
		game.sound().setBaseRenderer(new ManualRenderer());
		game.script("hero.addAction(new PlaySound(hero, \"a.mp3\"));\n"
				+ "hero.addAction(new PlaySoundExclusive(hero, \"b.mp3\"));\n"
				+ "hero.addAction(new Delay(hero, 200));\n");
		game.frames(2);
		assertEquals(BaseAudioRenderer.PLAYING, game.sound().getAudioRenderer("a.mp3").getStatus());
		// Ten more frames later, PlaySoundExclusive still heads the queue because b.mp3 never ends
		// by itself, while a.mp3 did not hold the queue.
		game.frames(10);
		assertTrue(hero.getGameActionScheduler().getFirst() instanceof PlaySoundExclusive);
		assertEquals(BaseAudioRenderer.PLAYING, game.sound().getAudioRenderer("b.mp3").getStatus());

		((ManualRenderer) game.sound().getAudioRenderer("b.mp3")).end();
		// The Delay's 200 ms are counted from the moment b.mp3 ends.
		long start = System.currentTimeMillis();
		game.frame();
		assertTrue(hero.getGameActionScheduler().getFirst() instanceof Delay);
		while (!hero.getGameActionScheduler().getGameActions().isEmpty()) {
			game.sleep(10);
			game.frame();
		}
		assertTrue(System.currentTimeMillis() - start >= 200);
	}

	/** Runs the action on the guard and answers how often the last of the strip's three frames came up. */
	private int runsShownBy(String strip, String action) {
		game.script("guard.addAction(" + action + ");");
		List<Integer> frames = new ArrayList<Integer>();
		// The 500-frame cap stops a run that never ends from hanging the test.
		for (int i = 0; i < 500 && !guard.getGameActionScheduler().getGameActions().isEmpty(); i++) {
			game.frame();
			// A frame index is recorded only while the strip is the current animation and only
			// when it changes, so showing 0,0,1,2 records 0,1,2.
			if (guard.getAnimScheduler().getCurrAnimName().equals(strip)) {
				// Each frame of the strip is 10 wide, a third of its 30-pixel width.
				assertEquals(10, guard.getImage().getWidth());
				if (frames.isEmpty() || frames.get(frames.size() - 1) != guard.getFrame()) {
					frames.add(guard.getFrame());
				}
			}
		}
		// One more frame after the queue empties lets the usual 48-wide "standard" animation come
		// back.
		game.frame();
		assertEquals("standard", guard.getAnimScheduler().getCurrAnimName());
		assertEquals(48, guard.getImage().getWidth());
		assertEquals(List.of(0, 1, 2), frames.subList(0, 3));
		// Frame 2 comes up once at the end of each run, so its count is the number of runs.
		return Collections.frequency(frames, 2);
	}

	@Test
	public void anAnimationRunsAsOftenAsAskedAndHandsBackToTheUsualOne() throws Exception {
		String strip = image(10, 20, Color.RED, Color.GREEN, Color.BLUE);
		// The action with the extra trailing 3 must show the strip three times, the one without it
		// once.
		assertEquals(1, runsShownBy(strip, "new RunAnimation(guard, \"" + strip + "\", 1, 3)"));
		assertEquals(3, runsShownBy(strip, "new RunAnimation(guard, \"" + strip + "\", 1, 3, 3)"));
	}

	@Test
	public void theGameHonoursChangesToItemsHotspotsExitsAndTheBackground() throws Exception {
		game.enterGarden();
		Item stone = garden.getItems().get(0);
		String doorImage = image(96, 160, Color.CYAN);
		String background = image(1024, 768, Color.ORANGE);
		// The script hides the stone and makes it unpickable, swaps the door's image, makes the
		// exit to the hall unusable, deactivates the door and replaces the background.
		game.script("hero.addAction(new SetItemVisible(hero, stone, false));\n"
				+ "hero.addAction(new SetItemPickable(hero, stone, false));\n"
				+ "hero.addAction(new ChangeHotspotImage(hero, door, \"" + doorImage + "\"));\n"
				+ "toHall.setUsable(false);\n"
				+ "door.setInactive();\n"
				+ "garden.setBackground(\"" + background + "\");\n");
		game.frames(4);
		// Color.ORANGE from the new background shows where the hidden stone was, and the cyan door
		// image shows at (610, 410).
		assertEquals(0xFFC800, game.pixel(310, 640));
		assertEquals(0x00FFFF, game.pixel(610, 410));

		game.click(310, 640);
		game.untilIdle(hero);
		assertFalse(hero.hasItem(stone));

		// A right click on the inactive door queues no description, only walking.
		game.click(640, 480, 3);
		assertFalse(hero.getGameActionScheduler().containsActionsOtherThanWalk());
		game.untilIdle(hero);

		// (30, 600) is the garden's exit to the hall, which is now unusable, so the garden stays
		// active.
		game.click(30, 600);
		game.untilIdle(hero);
		assertSame(garden, game.activeLocation());
	}

	@Test
	public void aCharacterWalksByItselfAndLeaves() {
		game.script("guard.addAction(new Walk(guard, 500, 700));");
		game.frame();
		// While a scripted walk runs, the game takes no input, and it returns to NORMAL once the
		// walk ends.
		assertEquals(GameState.NO_INPUT_PROCESSING, GameState.getState());
		game.untilIdle(guard);
		assertEquals(500, guard.getX(), 0);
		assertEquals(700, guard.getY(), 0);
		assertEquals(GameState.NORMAL, GameState.getState());

		// the path starts where the guard stands
		guard.addActions(PathFinder.getPath(guard, hall.getPathSearchGrid(), 700, 560, game.input()));
		double leftmost = guard.getX();
		for (int i = 0; i < 1500 && !guard.getGameActionScheduler().getGameActions().isEmpty(); i++) {
			game.frame();
			leftmost = Math.min(leftmost, guard.getX());
		}
		assertTrue(leftmost >= 496);
		assertEquals(688, guard.getX(), 0);
		assertEquals(560, guard.getY(), 0);

		// This overload plans over the grid's walkable image without an input handle and still
		// brings the guard to x 300.
		guard.addActions(PathFinder.getPath(guard, hall.getPathSearchGrid().getImageWalkable(), 300, 600));
		game.untilIdle(guard);
		assertEquals(300, guard.getX(), 0);

		game.script("guard.addAction(new Leave(guard, toGarden));");
		// Within three frames the guard moves from the hall's character list to the garden's, and
		// his location changes with him.
		game.frames(3);
		assertFalse(hall.getNonPlayerCharacters().contains(guard));
		assertTrue(garden.getNonPlayerCharacters().contains(guard));
		assertSame(garden, guard.getGameLocation());

		// he comes back after the player has followed him, and stays
		game.enterGarden();
		// The guard leaves the garden before the player follows him back through (30, 600).
		game.script("guard.addAction(new Leave(guard, toHall));");
		game.frames(3);
		game.click(30, 600);
		game.untilIdle(hero);
		assertSame(hall, game.activeLocation());
		game.click(500, 700);
		game.untilIdle(hero);
		assertTrue(hall.getNonPlayerCharacters().contains(guard));
		// 0xC83C3C is the guard's colour in GameJobsTest, so he is drawn at (890, 600) in the
		// hall.
		assertEquals(0xC83C3C, game.pixel(890, 600));
	}
}
