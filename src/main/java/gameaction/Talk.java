/*
 * Plays a queue of sentences spoken by characters as a game action, and moves the global game
 * state between dialog, dialog selection and normal around them. Each say overload appends a
 * sentence to the live scheduler and a separate copy to a backup list. update drives the scheduler
 * until it runs dry, then the action removes itself from its character's action scheduler.
 */
package gameaction;

import gameobjects.characters.AbstractCharacterSprite;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;

import speech.Sentence;
import speech.SentenceScheduler;

import state.GameState;

public class Talk extends AbstractGameAction
{
	private SentenceScheduler sentenceScheduler = new SentenceScheduler();
	/**
	 * Copies of every added sentence, used only to refill the live queue once it empties.
	 */
	ArrayList<Sentence> sentencesBackup = null;
	private static final int LINE_WIDTH = 400;
	private boolean isBranch = false;
	private boolean isAborter = false;
	
	public Talk(AbstractCharacterSprite c, boolean isBranch) 
	{
		super(c);
		this.isBranch = isBranch;
		sentencesBackup = new ArrayList<Sentence>();
	}
	
	public Talk(AbstractCharacterSprite c, boolean isBranch, boolean aborter) 
	{
		super(c);
		this.isBranch = isBranch;
		this.isAborter = aborter;
		sentencesBackup = new ArrayList<Sentence>();
	}
	
	public boolean isAborter() 
	{
		return isAborter;
	}
	
	public SentenceScheduler getSentenceScheduler() 
	{
		return sentenceScheduler;
	}
	
	/**
	 * This has a side effect: when it reports true it also refills the live queue from the backup,
	 * so the same Talk can be played again.
	 */
	public boolean isNoMoreToSay() 
	{
		if (sentenceScheduler.getSentences().isEmpty()) 
		{
			//restore backup
			for (Sentence s : sentencesBackup) 
			{
				sentenceScheduler.add(s);
			}
			return true;
		}
		return false;
	}
	
	public void say(AbstractCharacterSprite c, String line, String soundPath, Color color) 
	{
		sentenceScheduler.add(new Sentence(c, line, LINE_WIDTH, soundPath, color));
		sentencesBackup.add(new Sentence(c, line, LINE_WIDTH, soundPath, color));
	}
	
	public void say(AbstractCharacterSprite c, String line, Color color, int time) 
	{
		sentenceScheduler.add(new Sentence(c, line, LINE_WIDTH, color, time));
		sentencesBackup.add(new Sentence(c, line, LINE_WIDTH, color, time));
	}
	
	public void say(AbstractCharacterSprite c, String line, String soundPath) 
	{
		sentenceScheduler.add(new Sentence(c, line, LINE_WIDTH, soundPath, c.getSpeechColor()));
		sentencesBackup.add(new Sentence(c, line, LINE_WIDTH, soundPath, c.getSpeechColor()));
	}
	
	public void say(AbstractCharacterSprite c, String line, int time) 
	{
		sentenceScheduler.add(new Sentence(c, line, LINE_WIDTH, c.getSpeechColor(), time));
		sentencesBackup.add(new Sentence(c, line, LINE_WIDTH, c.getSpeechColor(), time));
	}
	
	public void say(AbstractCharacterSprite c, String line) 
	{
		// A 20-character line gets a display time of 20 * 100 = 2000.
		int time = line.length() * 100;
		sentenceScheduler.add(new Sentence(c, line, LINE_WIDTH, c.getSpeechColor(), time));
		sentencesBackup.add(new Sentence(c, line, LINE_WIDTH, c.getSpeechColor(), time));
	}
	
	public void say(AbstractCharacterSprite c, String[] lines) 
	{
	  for (int i = 0; i < lines.length; i++) 
	  {
		  say(c, lines[i]);
	  }
	}
	
	public void say(AbstractCharacterSprite c, String line, Color color) 
	{
		int time = line.length() * 100;
		sentenceScheduler.add(new Sentence(c, line, LINE_WIDTH, color, time));
		sentencesBackup.add(new Sentence(c, line, LINE_WIDTH, color, time));
	}
	
	@Override
	public void update(long elapsedTime) 
	{
		// The first call only sets the inherited flag, so playback starts on the next update.
		if (secondMethodCall) 
		{
			// A cutscene keeps its state, and any other state becomes DIALOG.
			if (! GameState.equals(GameState.DIALOG) &&
				! GameState.equals(GameState.CUTSCENE))
			{
				
				GameState.setState(GameState.DIALOG);
			}
			sentenceScheduler.update(elapsedTime);
			if (isNoMoreToSay()) 
			{
				// Assumes this Talk is the character's first queued action.
				character.getGameActionScheduler().removeFirst();
				// The state changes only from DIALOG. A branch goes to DIALOG_SELECTION unless it
				// is an aborter, which returns to NORMAL like a non-branch talk. During a cutscene
				// the state is left alone.
				if (GameState.equals(GameState.DIALOG)) 
				{
					if (isBranch) 
					{
						GameState.setState(GameState.DIALOG_SELECTION);
					}
					if (isBranch && isAborter) 
					{
						GameState.setState(GameState.NORMAL);
					}
					if (! isBranch) 
					{
						GameState.setState(GameState.NORMAL);
					}
				}
			}
		}
		else secondMethodCall = true;
	}
	
	public void render(Graphics2D g) 
	{
		sentenceScheduler.render(g);
	}

}
