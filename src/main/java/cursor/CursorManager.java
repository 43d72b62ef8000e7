/*
 * Keeps a static pool of cursors keyed by their constant string, plus the key of the selected one.
 * setCursor only records a key, so getCurrentCursor and render look the cursor up again on each
 * call.
 */
package cursor;

import com.golden.gamedev.engine.BaseInput;

import java.awt.Graphics2D;
import java.util.HashMap;

public class CursorManager {
    private static String currentCursor = "";

    // static utility, no instances
    private CursorManager() {}

    private static HashMap<String, GameCursor> cursorPool = new HashMap<String, GameCursor>();


    public static void addCursor(GameCursor cursor) {
        // Registering a second cursor with the same constant replaces the first.
        cursorPool.put(cursor.getConstant(), cursor);
    }

    public static GameCursor getCursor(String constant) {
        return cursorPool.get(constant);
    }


    public static void setCursor(String constant) {
        currentCursor = constant;
    }

    public static GameCursor getCurrentCursor() {
        return cursorPool.get(currentCursor);
    }


    /**
     * The selected key starts as an empty string, so setCursor must first name a registered cursor
     * before this can draw it at the mouse position.
     */
    public static void render(Graphics2D g, BaseInput bsInput) {
        cursorPool.get(currentCursor).render(g, bsInput.getMouseX(), bsInput.getMouseY());
    }
}
