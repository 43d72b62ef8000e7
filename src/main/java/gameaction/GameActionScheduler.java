/*
 * Keeps one character's actions in first-in, first-out order and runs only the head action on each
 * update. Nothing runs while the scheduler is paused. A head action aimed at another character is
 * moved to that character's scheduler instead of being run. Actions move on by calling removeFirst
 * or clear themselves, so one action is active at a time. render draws the head action only when
 * it is a Talk, CutSceneStart or CutSceneStop. getGameActions exposes the live list.
 */
package gameaction;

import gameobjects.characters.AbstractCharacterSprite;

import java.awt.Graphics2D;
import java.io.Serializable;
import java.util.LinkedList;

public class GameActionScheduler implements Serializable {
	
	private LinkedList<AbstractGameAction> gameActions = null;
	
	/*
	 * Use this to pause the execution of actions
	 * for this character.
	 */
	private boolean pause = false;
	/**
	 * The owner. update compares each head action's character to this with equals.
	 */
	private AbstractCharacterSprite character = null;

	public GameActionScheduler(AbstractCharacterSprite character) {
		this.character = character;
		gameActions = new LinkedList<AbstractGameAction>();
	}
	
	public void pause() {
		pause = true;
	}

	public void resume() {
		if (pause) {
			pause = false;
		}
	}
	
	public void add(AbstractGameAction action) {
		gameActions.add(action);
	}
	
	public void clear() {
		gameActions.clear();
	}
	
	/**
	 * LinkedList.removeFirst throws NoSuchElementException on an empty queue, and getFirst does
	 * the same.
	 */
	public void removeFirst() {
		gameActions.removeFirst();
	}

	public AbstractGameAction getFirst() {
		return gameActions.getFirst();
	}
	
	public LinkedList<AbstractGameAction> getGameActions() {
		return gameActions;
	}
	
	/**
	 * Returns true as soon as any queued action is not a Walk. An empty queue, or one holding only
	 * Walk actions, gives false.
	 */
	public boolean containsActionsOtherThanWalk() {
		for (AbstractGameAction action : gameActions) {
			if (!(action instanceof Walk)) {
				return true;
			}
		}
		return false;
	}
	
	public void update(long elapsedTime) {
		if (!pause) {
			if (!gameActions.isEmpty()) {
				AbstractGameAction action = gameActions.getFirst();
				
				// is the character the correct target for this action?
				if (!action.getCharacter().equals(character)) {
					// The action is appended to the end of its target's queue before it is taken
					// off this one. It does not run during this update.
					action.getCharacter().getGameActionScheduler().add(action);
					gameActions.removeFirst();
				} else {
					action.update(elapsedTime);
				}
			}
		}
	}
	
	/**
	 * Skips drawing while paused, matching update. Other action types draw nothing here.
	 */
	public void render(Graphics2D g) {
		if (!pause) {
			if (!gameActions.isEmpty()) {
				AbstractGameAction action = gameActions.getFirst();
				if (action instanceof Talk) {
					Talk talk = (Talk)action;
					talk.render(g);
				}
				if (action instanceof CutSceneStart) {
					 CutSceneStart csStart = (CutSceneStart)action;
					 csStart.render(g);
				}
				if (action instanceof CutSceneStop) {
					 CutSceneStop csStop = (CutSceneStop)action;
					 csStop.render(g);
				}
			}
		}
	}
	
}
