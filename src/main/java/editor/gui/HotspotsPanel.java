/*
 * Collects a hotspot's name, beanshell name, position and size as text, turns them into a Hotspot
 * when the button is pressed, appends it to an in-memory Vector and rebuilds the list beside the
 * form. Selecting a row in that list copies the matching hotspot's values back into the text
 * fields. This only works because list row i always shows hotspots.get(i). The entered text is
 * stored as is, with no conversion to numbers. getHotspotList hands out the same Vector the panel
 * appends to.
 */
package editor.gui;

import editor.model.Hotspot;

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

public class HotspotsPanel extends JPanel {

	private JList listHotspots;
	private JLabel labelHotspotName;
	private JTextField textHotspotBshName;
	private JTextField textPosX;
	private JTextField textPosY;
	private JButton buttonAddHotspot;
	private JTextField textHeight;
	private JLabel labelWidth;
	private JLabel labelHeight;
	private JTextField textWidth;
	private JLabel labelY;
	private JLabel labelX;
	private JLabel labelPosXY;
	private JLabel labelHotspotBshName;
	private JTextField textHotspotName;

	/**
	 * Row order in listHotspots mirrors this Vector's order, and listHotspotsValueChanged relies
	 * on that by using the selected row index directly as an index into it.
	 */
	private Vector<Hotspot> hotspots = null;

	/**
	 * Shows the panel alone in a packed frame. DISPOSE_ON_CLOSE releases only this frame when it
	 * is closed.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new HotspotsPanel());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public HotspotsPanel() {
		initGUI();
		hotspots = new Vector<Hotspot>();
	}

	/**
	 * Creates each component in its own block, then places them with the jdesktop GroupLayout.
	 * Horizontally there is a label column, a 27-pixel gap, a field column, then the list.
	 * Vertically the list runs 276 pixels beside a stack of label and field rows, with the button
	 * at the bottom. Any exception during setup is printed, and the panel stays partly built.
	 */
	private void initGUI() {
		try {
			GroupLayout thisLayout = new GroupLayout(this);
			this.setLayout(thisLayout);
			this.setPreferredSize(new Dimension(400, 300));
			{
				listHotspots = new JList();
				// The selection listener only forwards the event to listHotspotsValueChanged.
				listHotspots.addListSelectionListener(new ListSelectionListener() {
					public void valueChanged(ListSelectionEvent evt) {
						listHotspotsValueChanged(evt);
					}
				});
			}
			{
				textHotspotName = new JTextField();
			}
			{
				labelHotspotName = new JLabel();
				labelHotspotName.setText("Hotspot name:");
			}
			{
				labelHotspotBshName = new JLabel();
				labelHotspotBshName.setText("Hotspot beanshell name:");
			}
			{
				textHotspotBshName = new JTextField();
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
				buttonAddHotspot = new JButton();
				buttonAddHotspot.setText("Add hotspot");
				buttonAddHotspot.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						buttonAddHotspotActionPerformed(evt);
					}
				});
			}
			// The int passed to add(...) after each label is a fixed pixel gap. The PREFERRED_SIZE
			// triples pin each field to the given width.
			thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup().addContainerGap().add(thisLayout.createParallelGroup().add(GroupLayout.LEADING, thisLayout.createSequentialGroup().add(labelHotspotName).add(48)).add(GroupLayout.LEADING, labelHotspotBshName).add(GroupLayout.LEADING, thisLayout.createSequentialGroup().add(labelPosXY).add(78)).add(GroupLayout.LEADING, thisLayout.createSequentialGroup().add(labelWidth).add(87)).add(GroupLayout.LEADING, thisLayout.createSequentialGroup().add(labelHeight).add(84))).add(27).add(thisLayout.createParallelGroup().add(GroupLayout.LEADING, thisLayout.createSequentialGroup().add(textHotspotName, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED)).add(GroupLayout.LEADING, thisLayout.createSequentialGroup().add(textHotspotBshName, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED)).add(GroupLayout.LEADING, thisLayout.createSequentialGroup().add(labelX).addPreferredGap(LayoutStyle.RELATED).add(textPosX, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE).add(12).add(labelY).add(12).add(textPosY, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)).add(GroupLayout.LEADING, thisLayout.createSequentialGroup().add(textWidth, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED)).add(GroupLayout.LEADING, thisLayout.createSequentialGroup().add(textHeight, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED)).add(GroupLayout.LEADING, buttonAddHotspot, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(listHotspots, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE).addContainerGap());
			// BASELINE groups line up each label's text with its field's text. The 117-pixel gap
			// pushes the button down toward the bottom of the list.
			thisLayout.setVerticalGroup(thisLayout.createSequentialGroup().addContainerGap().add(thisLayout.createParallelGroup().add(GroupLayout.LEADING, listHotspots, GroupLayout.PREFERRED_SIZE, 276, GroupLayout.PREFERRED_SIZE).add(GroupLayout.LEADING, thisLayout.createSequentialGroup().add(thisLayout.createParallelGroup().add(GroupLayout.LEADING, textHotspotName, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE).add(GroupLayout.LEADING, thisLayout.createSequentialGroup().add(labelHotspotName).addPreferredGap(LayoutStyle.RELATED))).addPreferredGap(LayoutStyle.RELATED).add(thisLayout.createParallelGroup(GroupLayout.BASELINE).add(GroupLayout.BASELINE, textHotspotBshName, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE).add(GroupLayout.BASELINE, labelHotspotBshName)).add(14).add(thisLayout.createParallelGroup(GroupLayout.BASELINE).add(GroupLayout.BASELINE, textPosX, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE).add(GroupLayout.BASELINE, labelPosXY).add(GroupLayout.BASELINE, textPosY, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE).add(GroupLayout.BASELINE, labelX).add(GroupLayout.BASELINE, labelY)).addPreferredGap(LayoutStyle.RELATED).add(thisLayout.createParallelGroup(GroupLayout.BASELINE).add(GroupLayout.BASELINE, textWidth, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE).add(GroupLayout.BASELINE, labelWidth)).addPreferredGap(LayoutStyle.RELATED).add(thisLayout.createParallelGroup().add(GroupLayout.LEADING, textHeight, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).add(GroupLayout.LEADING, thisLayout.createSequentialGroup().add(9).add(labelHeight))).add(117).add(buttonAddHotspot))).addContainerGap());
		} catch (Exception e) {
		    e.printStackTrace();
		}
	}

	/**
	 * Returns the panel's own Vector rather than a copy, so the caller and the panel share later
	 * additions.
	 */
	public Vector<Hotspot> getHotspotList() {
		return hotspots;
	}

	/**
	 * Builds a Hotspot from the six fields' current text and appends it. It then replaces the list
	 * model with a fresh one holding every hotspot's name in Vector order. For example, adding
	 * "door" after "lamp" yields rows "lamp", "door". Rebuilding the whole model keeps row i
	 * matched to hotspots.get(i). A DefaultComboBoxModel serves as the ListModel here.
	 */
	private void buttonAddHotspotActionPerformed(ActionEvent evt) {
		Hotspot hotspot = new Hotspot(textHotspotName.getText(), textHotspotBshName.getText(),
				textPosX.getText(), textPosY.getText(), textWidth.getText(), textHeight.getText());

		hotspots.add(hotspot);
		// update the hotspot list
		String[] model = new String[hotspots.size()];
		for (int i=0; i < hotspots.size(); i++)
			model[i] = hotspots.get(i).getName();
		ListModel listHotspotModel = new DefaultComboBoxModel(model);
		listHotspots.setModel(listHotspotModel);
	}

	/**
	 * getSelectedIndex returns -1 when no row is selected. In that case selectedHotspot is null,
	 * and the method returns without touching any field.
	 */
	private void listHotspotsValueChanged(ListSelectionEvent evt) {
		int index = listHotspots.getSelectedIndex();

		// the list shows the hotspots in their order, and names may repeat
		final Hotspot selectedHotspot = index < 0 ? null : hotspots.get(index);
		if (selectedHotspot == null) {
			return;
		}

		// The six setText calls are queued with invokeLater, so they run on the event dispatch
		// thread after the selection event finishes. selectedHotspot is final so the anonymous
		// Runnable can capture it.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				textHotspotName.setText(selectedHotspot.getName());
				textHotspotBshName.setText(selectedHotspot.getBshName());
				textPosX.setText(selectedHotspot.getX());
				textPosY.setText(selectedHotspot.getY());
				textWidth.setText(selectedHotspot.getWidth());
				textHeight.setText(selectedHotspot.getHeight());
			}
		});
	}

}
