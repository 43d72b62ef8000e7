/*
 * Pairs a branch id and its question text with the talk action to run, plus an exclude flag that
 * Dialog sets once the branch has run and that QuestionSelectionArea checks to hide it.
 */
package speech;

import gameaction.Talk;

import java.io.Serializable;

public class DialogBranch implements Serializable {

	private int id = -1;
	private String assocQuestion = "no associated question yet";
	private Talk talkAction = null;
	private boolean exclude = false;
	
	public DialogBranch(int id, String question, Talk talkAction) {
		this.id = id;
		this.assocQuestion = question;
		this.talkAction = talkAction;
	}
	
	public int getID() {
		return id;
	}
	
	public boolean isExcluded() {
		return exclude;
	}
	
	public void setExclude(boolean exclude) {
		this.exclude = exclude;
	}
	
	public String getAssociatedQuestion() {
		return assocQuestion;
	}
	
	public Talk getTalkAction() {
		return talkAction;
	}
	
}
