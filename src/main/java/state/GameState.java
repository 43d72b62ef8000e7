package state;

import java.io.Serializable;

/**
 * Provide several states of the game, to control inputs depending on
 * whether a dialog is active or not, a cutscene is
 * played or not, input processing is turned off or not etc...
 * 
 */
public class GameState implements Serializable {
	/**
	 * Nothing special, normal game play from the player perspective
	 */
	public static final int NORMAL = 0;
	/**
	 * Player is walking to character to start dialog
	 */
	public static final int WALKING_TO_DIALOG = 1;
	/**
	 * Player can choose between subjects of conversation
	 */
	public static final int DIALOG_SELECTION = 2;
	/**
	 * Character is talking or thinking
	 */
	public static final int DIALOG = 3;
	/**
	 * Disable any input processing
	 */
	public static final int NO_INPUT_PROCESSING = 4;
	/**
	 * We play cutscene
	 */
	public static final int CUTSCENE = 5; 
	/**
	 * We are ready to end dialog selection and go in cutscene. Do not want the player
	 * to be able to perform input during that time
	 */
	public static final int TRANSITION_TO_CUTSCENE = 6;
	/**
	 * Do not want the player to be able to perform input during that time
	 */
	public static final int TRANSITION_FROM_CUTSCENE = 7;
	/**
	 * Player can listen to introduction lines from other characters to
	 * understand what's going on in the game. 
	 */
	public static final int INTRO_MODE = 8;
	
	/**
	 * Current state of the game machine 
	 */
	private static int currentState = GameState.NORMAL;
	
	/**
	 * Update state machine
	 * @param state the new state
	 */
	public static void setState(int state) {
		// No range check is made, so any int is stored; callers are expected to pass one of the
		// constants above.
		GameState.currentState = state;
	}
	/**
	 * Return current state machine
	 */
	public static int getState() {
		// The state is held in a static field shared by the whole program, so serializing a
		// GameState instance neither saves nor restores it.
		return GameState.currentState;
	}
	/**
	 * Check if current game state is equal to state passed in parameter
	 * @param state the state to compare with
	 * @return true if both are equal, false otherwise
	 */
	public static boolean equals(int state) {
		// Static overload taking an int: it does not override Object.equals(Object) and compares
		// only against the shared current state.
		if (GameState.currentState == state) {
			return true;
		} else {
		    return false;
		}		
	}
}
