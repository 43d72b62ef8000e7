/*
 * Swing form of six labelled text fields for a location's file name, display name, Beanshell name,
 * script file, background image and music file. The constructor builds the widgets and lays them
 * out in a two-column GroupLayout. getBasicGameLocation then reads the current texts into a new
 * BasicGameLocation on each call. No entry is parsed or checked here, so values pass through
 * exactly as typed. A main method shows the panel alone in a frame for previewing.
 */
package editor.gui;

import editor.model.BasicGameLocation;

import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class BasicLevelConfigPanel extends JPanel {
	private JLabel labelLocationName;
	private JLabel labelLocationBshName;
	private JLabel labelBGImage;
	private JTextField textLocationFileName;
	private JLabel labelFileName;
	private JTextField textLocationName;
	private JTextField textMusicFile;
	private JTextField textBGImage;
	private JTextField textScriptFile;
	private JTextField textLocationBshName;
	private JLabel labelBGMusic;
	private JLabel labelScriptFile;

	/**
	* Auto-generated main method to display this JPanel inside a new JFrame.
	*/
	public static void main(String[] args) {
		// Standalone preview: the frame only disposes itself on close, and pack sizes it around
		// the panel's preferred size.
		JFrame frame = new JFrame();
		frame.getContentPane().add(new BasicLevelConfigPanel());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
	
	public BasicLevelConfigPanel() {
		super();
		// initGUI must run here because it creates every text field; getBasicGameLocation reads
		// those fields and would meet nulls otherwise.
		initGUI();
	}
	
	private void initGUI() {
		try {
			// The layout must be installed on this panel before any group is set, since the groups
			// below refer to its child components.
			GroupLayout thisLayout = new GroupLayout(this);
			this.setLayout(thisLayout);
			// The preferred size is fixed at 400 by 300, independent of the gaps and field widths
			// set in the groups below.
			this.setPreferredSize(new Dimension(400, 300));
			{
				labelLocationName = new JLabel();
				labelLocationName.setText("Location name:");
			}
			{
				labelLocationBshName = new JLabel();
				labelLocationBshName.setText("Location Beanshell name:");
			}
			{
				labelScriptFile = new JLabel();
				labelScriptFile.setText("Script file:");
			}
			{
				labelBGImage = new JLabel();
				labelBGImage.setText("Background image:");
			}
			{
				labelBGMusic = new JLabel();
				labelBGMusic.setText("Music file:");
			}
			{
				// The text fields start empty; their sizes come only from the layout groups below.
				textLocationBshName = new JTextField();
			}
			{
				textScriptFile = new JTextField();
			}
			{
				textBGImage = new JTextField();
			}
			{
				textMusicFile = new JTextField();
			}
			{
				textLocationName = new JTextField();
			}
			{
				labelFileName = new JLabel();
				labelFileName.setText("Location file name:");
			}
			{
				textLocationFileName = new JTextField();
			}
			// Vertical axis: six rows from top to bottom in the order file name, location name,
			// Beanshell name, script, image, music, each aligning a field with its label on the
			// text baseline. Fields keep fixed heights of 23 to 26 pixels, with 17 pixels above
			// the first row and 85 below the last.
			thisLayout.setVerticalGroup(thisLayout.createSequentialGroup()
				.addContainerGap(17, 17)
				.add(thisLayout.createParallelGroup(GroupLayout.BASELINE)
				    .add(GroupLayout.BASELINE, textLocationFileName, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
				    .add(GroupLayout.BASELINE, labelFileName))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(thisLayout.createParallelGroup(GroupLayout.BASELINE)
				    .add(GroupLayout.BASELINE, textLocationName, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
				    .add(GroupLayout.BASELINE, labelLocationName))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(thisLayout.createParallelGroup(GroupLayout.BASELINE)
				    .add(GroupLayout.BASELINE, textLocationBshName, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
				    .add(GroupLayout.BASELINE, labelLocationBshName))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(thisLayout.createParallelGroup(GroupLayout.BASELINE)
				    .add(GroupLayout.BASELINE, textScriptFile, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
				    .add(GroupLayout.BASELINE, labelScriptFile))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(thisLayout.createParallelGroup(GroupLayout.BASELINE)
				    .add(GroupLayout.BASELINE, textBGImage, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
				    .add(GroupLayout.BASELINE, labelBGImage))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(thisLayout.createParallelGroup(GroupLayout.BASELINE)
				    .add(GroupLayout.BASELINE, textMusicFile, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
				    .add(GroupLayout.BASELINE, labelBGMusic))
				.addContainerGap(85, 85));
			// Horizontal axis: a label column, a 56 pixel gap, then a field column where every
			// field is 143 pixels wide, with 68 pixels trailing on the right. Each label except
			// the Beanshell one is followed by a fixed gap (48, 73, 30, 74, 31), so the label
			// column takes the widest of these label-plus-gap widths and the bare Beanshell label.
			// Order inside these parallel groups does not affect placement; the top-to-bottom
			// order comes from the vertical group.
			thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup()
				.addContainerGap()
				.add(thisLayout.createParallelGroup()
				    .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				        .add(labelLocationName)
				        .add(48))
				    .add(GroupLayout.LEADING, labelLocationBshName)
				    .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				        .add(labelScriptFile)
				        .add(73))
				    .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				        .add(labelBGImage)
				        .add(30))
				    .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				        .add(labelBGMusic)
				        .add(74))
				    .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				        .add(labelFileName)
				        .add(31)))
				.add(56)
				.add(thisLayout.createParallelGroup()
				    .add(GroupLayout.LEADING, textLocationName, GroupLayout.PREFERRED_SIZE, 143, GroupLayout.PREFERRED_SIZE)
				    .add(GroupLayout.LEADING, textLocationBshName, GroupLayout.PREFERRED_SIZE, 143, GroupLayout.PREFERRED_SIZE)
				    .add(GroupLayout.LEADING, textScriptFile, GroupLayout.PREFERRED_SIZE, 143, GroupLayout.PREFERRED_SIZE)
				    .add(GroupLayout.LEADING, textBGImage, GroupLayout.PREFERRED_SIZE, 143, GroupLayout.PREFERRED_SIZE)
				    .add(GroupLayout.LEADING, textMusicFile, GroupLayout.PREFERRED_SIZE, 143, GroupLayout.PREFERRED_SIZE)
				    .add(GroupLayout.LEADING, textLocationFileName, GroupLayout.PREFERRED_SIZE, 143, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(68, 68));
		} catch (Exception e) {
			// Layout errors are only printed; the constructor still returns, leaving any widget
			// not yet created as null.
			e.printStackTrace();
		}
	}

	/**
	 * @return the basicGameLocation
	 */
	public BasicGameLocation getBasicGameLocation() {
		// Builds a fresh BasicGameLocation from the six texts at call time, passed in the order
		// file name, location name, Beanshell name, script, image, music. An empty field yields an
		// empty string, not null.
		return new BasicGameLocation(textLocationFileName.getText(), textLocationName.getText(), 
				textLocationBshName.getText(), textScriptFile.getText(), textBGImage.getText(), textMusicFile.getText());
	}

}
