/*
 * Starts the editor by creating the main window and making it visible.
 */
package editor;

import editor.gui.MainFrame;

public class EditorMain {

	public static void main(String[] args) {
		MainFrame inst = new MainFrame();
		inst.setVisible(true);
	}
}
