/*
 * Plays queued sentences one at a time: only the head is updated and rendered. Once it reports it
 * is no longer spoken, the next update removes it, and the following sentence is rendered at once
 * but first updated one update later.
 */
package speech;

import java.awt.Graphics2D;
import java.io.Serializable;
import java.util.LinkedList;

public class SentenceScheduler implements Serializable {

	private LinkedList<Sentence> sentences = null;
	
	public SentenceScheduler() {		
		this.sentences = new LinkedList<Sentence>();	
	}
	
	public void add(Sentence s) {
		sentences.add(s);
	}
	
	public void clear() {
		sentences.clear();
	}
	
	public LinkedList<Sentence> getSentences() {
		return sentences;
	}
	
	public void update(long elapsedTime) {		

		if (!sentences.isEmpty()) {
			
			if (sentences.getFirst().isCurrentlySpoken())
				sentences.getFirst().update(elapsedTime);
			else
				sentences.removeFirst();
			
		}
		
	}
	
	public void render(Graphics2D g) {
		
		if (!sentences.isEmpty())
			sentences.getFirst().render(g);
		
	}
	
}
