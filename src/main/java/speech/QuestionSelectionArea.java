/*
 * Shows the questions of the current dialog as lines of text and lets the player pick one with the
 * left mouse button. Dialogs are registered by name, and setDialog makes one current. Update and
 * render act only while the game is in the dialog-selection state and the player has arrived at
 * its target. Rows are laid out from START_Y at one font height per non-excluded branch, and the
 * same row arithmetic drives both highlighting and hit testing, so the two must change together.
 */
package speech;

import com.golden.gamedev.engine.BaseInput;
import com.golden.gamedev.object.font.SystemFont;

import gameaction.Talk;

import gameobjects.characters.Player;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.HashMap;

import state.GameState;

public class QuestionSelectionArea implements Serializable {

	// dialogs keyed by their names
	private HashMap<String, Dialog> dialogSet = null;
	private Dialog dialog = null;
	private SystemFont screenWriter = null;
	private BaseInput bsInput = null;
	// receives the talk actions of the chosen dialog branches
	private Player player = null;
	
	private final static int START_X = 30;
	private final static int START_Y = 500;
	
	public QuestionSelectionArea(Player player, BaseInput bsInput) {
		this.player = player;
		this.bsInput = bsInput;
		screenWriter = new SystemFont(new Font("Arial",Font.BOLD,20), Color.WHITE);
		dialogSet = new HashMap<String, Dialog>();
	}
	
	public void addDialog(Dialog dialog) {
		dialogSet.put(dialog.getName(), dialog);
	}
	
	/**
	 * An unknown name yields null, which hides the question list.
	 */
	public void setDialog(String dialogName) {
		dialog = dialogSet.get(dialogName);
	}

	public Dialog getDialog(String name) {
		return dialogSet.get(name);
	}
	
	public void update(long elapsedTime) {
		
		if (GameState.equals(GameState.DIALOG_SELECTION) && player.hasArrivedAtTarget()) {
			checkForChosenQuestion();
		}
		
	}
	
	public void render(Graphics2D g) {
		if (GameState.equals(GameState.DIALOG_SELECTION) && player.hasArrivedAtTarget()) {
			renderQSARectangle(g);
			renderQuestions(g);
		}
		
	}
	
	private void renderQuestions(Graphics2D g) {
		
		if (dialog == null || dialog.getBranches().isEmpty())
			return;
	
		int offset = 0;
	
		for (DialogBranch branch : dialog.getBranches()) {
			if (!branch.isExcluded()) {
				// mouse over highlighting
				int lineStart = START_Y + offset * screenWriter.getHeight();
				// A row spans lineStart to lineStart plus the font height; with a 20-pixel font
				// the third shown question (offset 2) covers 540 to 560, and the mouse must lie
				// strictly between those values.
				int lineEnd = START_Y + offset * screenWriter.getHeight() + screenWriter.getHeight();
				if (bsInput.getMouseY() > lineStart && bsInput.getMouseY() < lineEnd)
					screenWriter.setColor(Color.YELLOW);
				else
					screenWriter.setColor(Color.WHITE);
				
				
				screenWriter.drawString(g, branch.getAssociatedQuestion(), START_X, lineStart);
				offset++;
			}
		}
		
	}
	
	private void renderQSARectangle(Graphics2D g) {
		
		if (dialog == null)
			return;
		
		// find out which text has the longest length
		int width = -1;
		
		for (DialogBranch branch : dialog.getBranches()) {
			int questionWidth = screenWriter.getWidth(branch.getAssociatedQuestion());
			if (questionWidth > width)
				width = questionWidth;
		}
		
		// Width and height count every branch, excluded ones too; with three branches and a
		// 20-pixel font, the frame starts at y 495 and is 60 + 20 + 5 = 85 pixels high.
		int height = screenWriter.getHeight() * dialog.getBranches().size();
		
		g.setColor(Color.YELLOW);
		g.drawRect(20, START_Y - 5, width + 20, height + screenWriter.getHeight() + 5);
		
	}
	
	private void checkForChosenQuestion() {
		
		if (dialog == null || dialog.getBranches().isEmpty())
			return;
		
		int offset = 0;
		
		for (DialogBranch branch : dialog.getBranches()) {
			if (!branch.isExcluded()) {

				int lineStart = START_Y + offset * screenWriter.getHeight();
				int lineEnd = START_Y + offset * screenWriter.getHeight() + screenWriter.getHeight();
				
				if (bsInput.getMouseY() > lineStart && bsInput.getMouseY() < lineEnd) {
					if (bsInput.getMousePressed() == MouseEvent.BUTTON1) {
												
						// this triggers actions; if the action is a talk action and the talk action
						// marks the end of a dialog (aborter = true), then it must be checked here
						// and the questions must no longer be rendered
						dialog.runDialogBranch(branch.getID());
						// The scheduler's first action is read as a Talk; if it ends the dialog,
						// clearing the current dialog stops both rendering and hit testing until
						// setDialog is called again.
						Talk talkAction = (Talk)player.getGameActionScheduler().getFirst();
						if (talkAction.isAborter()) 
							dialog = null;
					}							
				}
				
				offset++;
				
			}
		}
		
	}
	
}
