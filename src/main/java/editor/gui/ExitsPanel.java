/*
 * Swing form for entering level exits: nine text fields describe one exit (names, position, size,
 * new position and destination), and the Add exit button turns the current texts into an Exit
 * appended to an in-memory Vector. A JList on the right shows the names of all exits added so far,
 * in the order they were added. Selecting an entry copies that exit's values back into the fields,
 * so the same fields serve for both entry and viewing. Values stay strings throughout; nothing
 * here parses or checks numbers. getExitList hands out the panel's own Vector.
 */
package editor.gui;

import editor.model.Exit;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class ExitsPanel extends JPanel {
	/**
	 * Shows exit names only; an entry's position in the list is what leads back to its Exit.
	 */
	private JList listExits;
	private JLabel labelExitName;
	private JTextField textExitBshName;
	private JTextField textPosX;
	private JTextField textPosY;
	private JLabel labelDestination;
	private JButton buttonAddExit;
	private JTextField textDestination;
	private JTextField textNewY;
	private JLabel labelNewY;
	private JTextField textNewX;
	private JLabel labelNewX;
	private JLabel labelNewPosXY;
	private JTextField textHeight;
	private JLabel labelWidth;
	private JLabel labelHeight;
	private JTextField textWidth;
	private JLabel labelY;
	private JLabel labelX;
	private JLabel labelPosXY;
	private JLabel labelExitBshName;
	private JTextField textExitName;
	/**
	 * Backing store for listExits: entry i of the list model is built from exits.get(i), and
	 * listExitsValueChanged relies on that index match.
	 */
	private Vector<Exit> exits = null;

	/**
	* Auto-generated main method to display this JPanel inside a new JFrame.
	*/
	public static void main(String[] args) {
		// Standalone preview: the frame only disposes itself on close, and pack sizes it around
		// the panel's preferred size.
		JFrame frame = new JFrame();
		frame.getContentPane().add(new ExitsPanel());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
	
	public ExitsPanel() {
		super();
		initGUI();
		// Created after initGUI; no selection event can arrive before this because the list starts
		// with an empty model.
		exits = new Vector<Exit>();
	}
	
	private void initGUI() {
		try {
			GroupLayout thisLayout = new GroupLayout(this);
			this.setLayout(thisLayout);
			this.setPreferredSize(new Dimension(400, 300));
			{
				listExits = new JList();
				// Selection events go to listExitsValueChanged; a single mouse selection may
				// deliver more than one event while the selection is adjusting, and each one just
				// fills the same texts again.
				listExits.addListSelectionListener(new ListSelectionListener() {
					public void valueChanged(ListSelectionEvent evt) {
						listExitsValueChanged(evt);
					}
				});
			}
			{
				textExitName = new JTextField();
			}
			{
				labelExitName = new JLabel();
				labelExitName.setText("Exit name:");
			}
			{
				labelExitBshName = new JLabel();
				labelExitBshName.setText("Exit beanshell name:");
			}
			{
				textExitBshName = new JTextField();
			}
			{
				labelPosXY = new JLabel();
				labelPosXY.setText("Position:");
			}
			{
				textPosX = new JTextField();
			}
			{
				textPosY = new JTextField();
			}
			{
				labelX = new JLabel();
				labelX.setText("x:");
			}
			{
				labelY = new JLabel();
				labelY.setText("y:");
			}
			{
				labelWidth = new JLabel();
				labelWidth.setText("Width:");
			}
			{
				textWidth = new JTextField();
			}
			{
				labelHeight = new JLabel();
				labelHeight.setText("Height:");
			}
			{
				textHeight = new JTextField();
			}
			{
				labelNewPosXY = new JLabel();
				labelNewPosXY.setText("New position:");
			}
			{
				labelNewX = new JLabel();
				labelNewX.setText("x:");
			}
			{
				textNewX = new JTextField();
			}
			{
				labelNewY = new JLabel();
				labelNewY.setText("y:");
			}
			{
				textNewY = new JTextField();
			}
			{
				labelDestination = new JLabel();
				labelDestination.setText("Destination location:");
			}
			{
				textDestination = new JTextField();
			}
			{
				buttonAddExit = new JButton();
				buttonAddExit.setText("Add exit");
				// Add exit reads whatever the fields hold at click time; pressing it twice without
				// edits appends two identical exits.
				buttonAddExit.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						buttonAddExitActionPerformed(evt);
					}
				});
			}
			// Horizontal axis: a label column, a 27 pixel gap, a field column, then the 121 pixel
			// wide exit list after a 25 pixel gap. Inside the field column, the position and new
			// position rows share one block: x labels, 26 to 27 pixel x fields, a 12 pixel gap, y
			// labels, another 12 pixel gap, then the y fields, with the Add exit button starting
			// 13 pixels past the x labels. Other fields are 101 pixels wide, and the destination
			// field is 104.
			thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup()
				.addContainerGap()
				.add(thisLayout.createParallelGroup()
				    .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				        .add(labelExitName)
				        .add(48))
				    .add(GroupLayout.LEADING, labelExitBshName)
				    .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				        .add(labelPosXY)
				        .add(58))
				    .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				        .add(labelWidth)
				        .add(67))
				    .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				        .add(labelHeight)
				        .add(64))
				    .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				        .add(labelNewPosXY)
				        .add(34))
				    .add(GroupLayout.LEADING, labelDestination))
				.add(27)
				.add(thisLayout.createParallelGroup()
				    .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				        .add(textExitName, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE)
				        .addPreferredGap(LayoutStyle.RELATED))
				    .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				        .add(textExitBshName, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE)
				        .addPreferredGap(LayoutStyle.RELATED))
				    .add(thisLayout.createSequentialGroup()
				        .add(thisLayout.createParallelGroup()
				            .add(GroupLayout.LEADING, labelX)
				            .add(GroupLayout.LEADING, labelNewX))
				        .addPreferredGap(LayoutStyle.RELATED)
				        .add(thisLayout.createParallelGroup()
				            .add(thisLayout.createSequentialGroup()
				                .add(thisLayout.createParallelGroup()
				                    .add(GroupLayout.LEADING, textPosX, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
				                    .add(GroupLayout.LEADING, textNewX, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE))
				                .add(12)
				                .add(thisLayout.createParallelGroup()
				                    .add(GroupLayout.LEADING, labelY)
				                    .add(GroupLayout.LEADING, labelNewY))
				                .add(12)
				                .add(thisLayout.createParallelGroup()
				                    .add(GroupLayout.LEADING, textPosY, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
				                    .add(GroupLayout.LEADING, textNewY, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)))
				            .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				                .add(13)
				                .add(buttonAddExit, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE))))
				    .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				        .add(textWidth, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE)
				        .addPreferredGap(LayoutStyle.RELATED))
				    .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				        .add(textHeight, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE)
				        .addPreferredGap(LayoutStyle.RELATED))
				    .add(GroupLayout.LEADING, textDestination, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE))
				.add(25)
				.add(listExits, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE)
				.addContainerGap());
			// Vertical axis: the 276 pixel tall list runs beside a stack of rows for name,
			// Beanshell name, position, width, height, new position and destination, with the
			// button 42 pixels below the destination row. The position row puts both x and y
			// fields and their labels on one baseline. The Height and New position labels are
			// instead pushed 9 pixels down beside their fields rather than baseline-aligned.
			thisLayout.setVerticalGroup(thisLayout.createSequentialGroup()
				.addContainerGap()
				.add(thisLayout.createParallelGroup()
				    .add(GroupLayout.LEADING, listExits, GroupLayout.PREFERRED_SIZE, 276, GroupLayout.PREFERRED_SIZE)
				    .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				        .add(thisLayout.createParallelGroup()
				            .add(GroupLayout.LEADING, textExitName, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
				            .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				                .add(labelExitName)
				                .addPreferredGap(LayoutStyle.RELATED)))
				        .addPreferredGap(LayoutStyle.RELATED)
				        .add(thisLayout.createParallelGroup(GroupLayout.BASELINE)
				            .add(GroupLayout.BASELINE, textExitBshName, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
				            .add(GroupLayout.BASELINE, labelExitBshName))
				        .add(14)
				        .add(thisLayout.createParallelGroup(GroupLayout.BASELINE)
				            .add(GroupLayout.BASELINE, textPosX, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
				            .add(GroupLayout.BASELINE, labelPosXY)
				            .add(GroupLayout.BASELINE, textPosY, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
				            .add(GroupLayout.BASELINE, labelX)
				            .add(GroupLayout.BASELINE, labelY))
				        .addPreferredGap(LayoutStyle.RELATED)
				        .add(thisLayout.createParallelGroup(GroupLayout.BASELINE)
				            .add(GroupLayout.BASELINE, textWidth, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
				            .add(GroupLayout.BASELINE, labelWidth))
				        .addPreferredGap(LayoutStyle.RELATED)
				        .add(thisLayout.createParallelGroup()
				            .add(GroupLayout.LEADING, textHeight, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
				            .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				                .add(9)
				                .add(labelHeight)))
				        .add(17)
				        .add(thisLayout.createParallelGroup()
				            .add(GroupLayout.LEADING, thisLayout.createParallelGroup(GroupLayout.BASELINE)
				                .add(GroupLayout.BASELINE, textNewX, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
				                .add(GroupLayout.BASELINE, labelNewX)
				                .add(GroupLayout.BASELINE, labelNewY)
				                .add(GroupLayout.BASELINE, textNewY, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
				            .add(GroupLayout.LEADING, thisLayout.createSequentialGroup()
				                .add(9)
				                .add(labelNewPosXY)))
				        .add(15)
				        .add(thisLayout.createParallelGroup(GroupLayout.BASELINE)
				            .add(GroupLayout.BASELINE, textDestination)
				            .add(GroupLayout.BASELINE, labelDestination))
				        .add(42)
				        .add(buttonAddExit)))
				.addContainerGap());
		} catch (Exception e) {
			// Layout errors are only printed; the constructor still goes on to create the exits
			// Vector.
			e.printStackTrace();
		}
	}

	/**
	 * @return the exits
	 */
	public Vector<Exit> getExitList() {
		// Returns the panel's own Vector, not a copy. The list model is rebuilt only on Add exit,
		// so the list's indices match this Vector only while callers leave its contents unchanged.
		return exits;
	}
	
	private void buttonAddExitActionPerformed(ActionEvent evt) {
		// Every field is passed as raw text in the order name, Beanshell name, x, y, width,
		// height, new x, new y, destination; empty fields become empty strings.
		Exit exit = new Exit(textExitName.getText(), textExitBshName.getText(), textPosX.getText(),
				textPosY.getText(), textWidth.getText(), textHeight.getText(), textNewX.getText(),
				textNewY.getText(), textDestination.getText());
		// Appending at the end keeps list order equal to Vector order, which the index lookup in
		// listExitsValueChanged depends on.
		exits.add(exit);
		
		// The name array is rebuilt from all exits on every add; for example, after a third add it
		// holds three names, with the new exit at index 2.
		String[] model = new String[exits.size()];
		for(int i = 0; i < exits.size(); i++) {
			model[i] = exits.get(i).getName();
		}
		// The DefaultComboBoxModel serves only as a ListModel over the name array; the JList never
		// consults the combo model's own selected item.
		ListModel listExitsModel = 
			new DefaultComboBoxModel(model);
		listExits.setModel(listExitsModel);
	}
	
	private void listExitsValueChanged(ListSelectionEvent evt) {
		// Returns -1 when nothing is selected, or the lowest index when several entries are
		// selected.
		int index = listExits.getSelectedIndex();
		// the list shows the exits in their order, and names may repeat
		final Exit selectedExit = index < 0 ? null : exits.get(index);
		// selection was cleared, e.g. after the list model was replaced
		if (selectedExit == null) {
			return;
		}
		
		// The texts are set in a later event-queue task that captures the final selectedExit.
		// Filling the fields leaves exits untouched, so edits made after a selection only take
		// effect through a new Add exit, which appends rather than replaces.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				textExitName.setText(selectedExit.getName());
				textExitBshName.setText(selectedExit.getBshName());
				textPosX.setText(selectedExit.getX());
				textPosY.setText(selectedExit.getY());
				textWidth.setText(selectedExit.getWidth());
				textHeight.setText(selectedExit.getHeight());
				textNewX.setText(selectedExit.getNewX());
				textNewY.setText(selectedExit.getNewY());
				textDestination.setText(selectedExit.getDestination());				
			}
			
		});
		
	}
	
}
