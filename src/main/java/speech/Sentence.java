/*
 * Shows one line of speech above a character and drives the character's talk animation until the
 * line is finished. A sentence built with a time ends when its timer fires. One built with a sound
 * path leaves the timer null and ends when the sound has played out. SentenceScheduler updates and
 * renders the current sentence and drops it once isCurrentlySpoken turns false.
 */
package speech;

import com.golden.gamedev.engine.BaseAudioRenderer;
import com.golden.gamedev.object.Timer;
import com.golden.gamedev.object.font.SystemFont;

import gameobjects.characters.AbstractCharacterSprite;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.io.Serializable;

public class Sentence implements Serializable {

	private SystemFont screenWriter = null;
	private Timer timer = null;
	private String line = "";
	private int lineWidth = 0;
	private Color color = null;
	private AbstractCharacterSprite character = null;
	private String soundPath = null;
	/**
	 * Height of the text block; calculatePosition sets it and render reads it for the background.
	 */
	private int heightPixels = 0;
	private boolean sayNow = true;
	private boolean soundRunning = false;
	
	public Sentence(AbstractCharacterSprite character, String line, int lineWidth, Color color, int time) {
		this.character = character;
		this.line = line;	
		this.lineWidth = lineWidth;
		timer = new Timer(time);
				
		this.color = color;
		screenWriter = new SystemFont(new Font("Arial",Font.BOLD,20), Color.WHITE);		
	}
	
	public Sentence(AbstractCharacterSprite character, String line, int lineWidth, String soundPath, Color color) {
		this.character = character;
		this.line = line;
		this.lineWidth = lineWidth;
		this.soundPath = soundPath;
		this.color = color;
		screenWriter = new SystemFont(new Font("Arial",Font.BOLD,20), Color.WHITE);
		
	}

	public AbstractCharacterSprite getRelatedCharacter() {
		return character;
	}
	
	public String getAssignedSoundFile() {
		return soundPath;
	}
	
	public void update(long elapsedTime) {
		
		// When the timer fires, the sentence ends and the first queued animation is removed. Until
		// then, a non-empty animation queue not already on "talk" is replaced by a single "talk"
		// entry. In sound mode the timer is null, so only the second branch runs.
		if (timer != null && timer.action(elapsedTime)) {
			sayNow = false;
			if (!character.getAnimScheduler().getQueue().isEmpty())
				character.getAnimScheduler().getQueue().removeFirst();
		}
		else {
			if (!character.getAnimScheduler().getQueue().isEmpty() && character.getAnimScheduler().getCurrAnimName() != "talk") {
				character.getAnimScheduler().clear();
				character.getAnimScheduler().add("talk");
			}
		}
		
		// The first call starts the sound; later calls poll its renderer and end the sentence once
		// it reports END_OF_SOUND.
		if (timer == null && soundPath != null) {
			if (!soundRunning) {
				soundRunning = true;
				character.getGameLocation().playSound(soundPath);
			}
			else if (character.getGameLocation().getSoundRenderer().getAudioRenderer(soundPath).getStatus() == BaseAudioRenderer.END_OF_SOUND) {
				character.getGameLocation().getSoundRenderer().getAudioRenderer(soundPath).stop();
				sayNow = false;
				if (!character.getAnimScheduler().getQueue().isEmpty())
					character.getAnimScheduler().getQueue().removeFirst();		
			}
			
		}		
	}
	
	public void render(Graphics2D g) {

		if (sayNow) {
			screenWriter.setColor(color);
			
			// calculatePosition also sets heightPixels, so it must run before the background is
			// filled.
			int x = calculatePosition(line).x;
			int y = calculatePosition(line).y;
									
			g.setColor(Color.BLACK);
			
		    Composite compBackUp = g.getComposite();
		    
		    // The text is drawn under this 55% translucent composite as well; the saved composite
		    // is restored afterwards so later drawing is unaffected.
		    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_ATOP, 0.55f));
			
		    int rectWidth = 0;
		    
		    if (screenWriter.getWidth(line) > lineWidth)
			    rectWidth = lineWidth;
			else
			    rectWidth = screenWriter.getWidth(line);
			
			// translucent background behind the text
			g.fillRect(x, y, rectWidth, heightPixels);
			
			screenWriter.drawText(g, line, 1, x, y, lineWidth, 0, 0);
			
			// restore the previous composite
	        g.setComposite(compBackUp);

		}
		
					
	}
	
	private Point calculatePosition(String line) {
		
		// determine the y-position of the first line of the Sentence object
		
		int offsetY = 1 * screenWriter.getHeight();
		
		// so first get position of character in level
		int startX = (int)character.getX();
		int startY = (int)character.getY() - character.getHeight() - offsetY;	
		

		// if startX is below zero, it needs to be updated
		if (startX < 0)
			startX = 5;
		
		// Keeps the block left of x 1020: a character at x 1000 with lineWidth 200 reaches 1200,
		// so startX becomes 1000 - 180 = 820.
		if (startX + lineWidth > 1020)
			startX = (int)character.getX() - (((int)character.getX() + lineWidth) - 1020);
		
		// The line count comes from the text width: 450 pixels of text at lineWidth 200 gives
		// ceil(2.25) = 3 lines, so heightPixels is three font heights.
		double numLines = Math.ceil((double)screenWriter.getWidth(line) / lineWidth);
		// due to cast, round value up
		heightPixels = (int)numLines * screenWriter.getHeight();
		
		// move the text block above the character's head
		if (startY + heightPixels > startY - screenWriter.getHeight())
			startY = startY - heightPixels;
		
		return new Point(startX, startY);
	}

	public boolean isCurrentlySpoken() {
		return sayNow;
	}
	
}
