package main;

import com.golden.gamedev.engine.BaseAudio;
import com.golden.gamedev.engine.BaseInput;
import com.golden.gamedev.engine.BaseLoader;

import gameobjects.characters.AbstractCharacterSprite;
import gameobjects.characters.Player;

import java.awt.Canvas;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

import location.GameLocation;

import scripting.BeanShell;

import state.GameState;

/**
 * The game as GameLoader runs it, without a window: the engine and the
 * shipped data are set up by AdventureMain, and each frame takes the input
 * fed to it, updates the game and renders it into an image.
 */
public class TestGame extends AdventureMain {

	/**
	 * Each frame advances game time by 20 ms, so 1500 frames in until are 30 s.
	 */
	public static final long FRAME = 20;
	/**
	 * This is only the source of the synthetic mouse and key events; it is never shown.
	 */
	private static final Canvas SOURCE = new Canvas();

	/**
	 * The screen has the size the tests' full-screen images are drawn for.
	 */
	public final BufferedImage screen = new BufferedImage(1024, 768, BufferedImage.TYPE_INT_RGB);

	public TestGame() {
		// GameState is static and outlives each game, so every new game resets it.
		GameState.setState(GameState.NORMAL);
		initEngine();
		initResources();
		// the first frames end the intro mode and start the intro
		frames(2);
	}

	public BaseLoader loader() {
		return bsLoader;
	}

	public BaseInput input() {
		return bsInput;
	}

	public BaseAudio sound() {
		return bsSound;
	}

	public BaseAudio music() {
		return bsMusic;
	}

	/** Writes the content to a file that is deleted when the tests end. */
	public static File file(String suffix, String content) {
		try {
			File file = File.createTempFile("test", suffix);
			file.deleteOnExit();
			Files.write(file.toPath(), content.getBytes("UTF-8"));
			return file;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Sources a script, as the game sources its script files. */
	public void script(String code) {
		BeanShell.executeScript(file(".bsh", code).getPath());
	}

	public int pixel(int x, int y) {
		// The mask drops alpha, so pixels compare as 0xRRGGBB.
		return screen.getRGB(x, y) & 0xFFFFFF;
	}

	@SuppressWarnings("unchecked")
	public ArrayList<GameLocation> locations() {
		try {
			// The field is private to AdventureMain, so it is looked up there rather than on
			// getClass().
			java.lang.reflect.Field field = AdventureMain.class.getDeclaredField("locations");
			field.setAccessible(true);
			return (ArrayList<GameLocation>) field.get(this);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public GameLocation location(String name) {
		for (GameLocation location : locations()) {
			if (location.getName().equals(name)) {
				return location;
			}
		}
		// An unknown name throws instead of giving null.
		throw new IllegalArgumentException(name);
	}

	public GameLocation activeLocation() {
		for (GameLocation location : locations()) {
			if (location.isActive()) {
				return location;
			}
		}
		return null;
	}

	public Player player() {
		for (GameLocation location : locations()) {
			if (location.getPlayer() != null) {
				return location.getPlayer();
			}
		}
		return null;
	}

	public void frame() {
		// Input is updated first, so events fed since the last frame are seen in this one.
		bsInput.update();
		update(FRAME);
		Graphics2D g = screen.createGraphics();
		render(g);
		g.dispose();
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) {
			frame();
		}
	}

	/** Runs frames until the game is in the given state; fails after 30 s of game time. */
	public void until(int state) {
		// At least one frame runs even when the game is already in the state.
		frame();
		for (int i = 0; i < 1500 && !GameState.equals(state); i++) {
			frame();
			sleepWhileSoundPlays();
		}
		if (!GameState.equals(state)) {
			throw new AssertionError("game state stays " + GameState.getState());
		}
	}

	public void untilNormal() {
		until(GameState.NORMAL);
	}

	/** Runs frames until the character has nothing left to do. */
	public void untilIdle(AbstractCharacterSprite character) {
		for (int i = 0; i < 1500 && !character.getGameActionScheduler().getGameActions().isEmpty(); i++) {
			frame();
			sleepWhileSoundPlays();
		}
	}

	/** Leaves the hall through its exit to the garden. */
	public void enterGarden() {
		click(990, 600);
		untilIdle(player());
	}

	private void sleepWhileSoundPlays() {
		// One real millisecond per frame lets sounds and timers that run on wall time move on.
		sleep(1);
	}

	public void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// An interrupt becomes an unchecked failure.
			throw new IllegalStateException(e);
		}
	}

	public void moveMouse(int x, int y) {
		bsInput.mouseMoved(new MouseEvent(SOURCE, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false, MouseEvent.NOBUTTON));
	}

	/** Moves the mouse to the point, lets a frame pass, and presses the button there. */
	public void click(int x, int y, int button) {
		moveMouse(x, y);
		frame();
		// There is no release, and the click count is 1. The frame before the press lets the game
		// see the hover first.
		bsInput.mousePressed(new MouseEvent(SOURCE, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false, button));
		frame();
	}

	public void click(int x, int y) {
		click(x, y, MouseEvent.BUTTON1);
	}

	public void press(int keyCode) {
		bsInput.keyPressed(new KeyEvent(SOURCE, KeyEvent.KEY_PRESSED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
		frame();
	}
}
