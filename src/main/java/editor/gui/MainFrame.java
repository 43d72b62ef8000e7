package editor.gui;

import editor.model.BasicGameLocation;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;

import xml.LocationExporter;

/**
 * The main window of the location editor: the basic settings, exits and
 * hotspots of a location, and a command that exports it to an XML file.
 */
public class MainFrame extends JFrame {
	private BasicLevelConfigPanel basicLevelConfigPanel;
	private ExitsPanel exitsPanel;
	private HotspotsPanel hotspotsPanel;
	private JButton buttonExport;

	public MainFrame() {
		super("Location editor");
		initGUI();
	}

	private void initGUI() {
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		basicLevelConfigPanel = new BasicLevelConfigPanel();
		exitsPanel = new ExitsPanel();
		hotspotsPanel = new HotspotsPanel();
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab("Location", basicLevelConfigPanel);
		tabs.addTab("Exits", exitsPanel);
		tabs.addTab("Hotspots", hotspotsPanel);
		getContentPane().add(tabs, BorderLayout.CENTER);

		buttonExport = new JButton("Export to XML");
		buttonExport.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				buttonExportActionPerformed(evt);
			}
		});
		getContentPane().add(buttonExport, BorderLayout.SOUTH);
		pack();
	}

	/**
	 * Writes the location to the file named in the basic settings.
	 */
	private void buttonExportActionPerformed(ActionEvent evt) {
		BasicGameLocation location = basicLevelConfigPanel.getBasicGameLocation();
		LocationExporter exporter = new LocationExporter(location.getLocationFileName());
		exporter.exportToXML(location, exitsPanel.getExitList(), hotspotsPanel.getHotspotList());
	}
}
