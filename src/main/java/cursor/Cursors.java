/*
 * String constants naming cursor kinds, the same kind of key under which CursorManager stores each
 * GameCursor.
 */
package cursor;

public class Cursors {

    public static final String NORMAL = "normal";
    public static final String TALK = "talk";
    public static final String PICK = "pick";
    public static final String LEAVE = "leave";
    public static final String USE = "use";
    public static final String HIDE = "hide";

    public static final String NO_ACTION = "no_action";

}
