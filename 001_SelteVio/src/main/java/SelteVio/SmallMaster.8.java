package SelteVio;
import java.awt.Point;
import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.TreeMap;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

public class SmallMaster extends JPanel {

	static private final String clockSrcNames[] = {
		"ADAT", "Automatic", "Word Clock", "DARS", "AES Inputs 1-2", "AES Inputs 3-4",
		"AES Inputs 5-6", "AES Inputs 7-8", "Music Sys Thresh 1-2",
		"Music Sys Thresh 3", "Internal" };
	// Convert item number into m_clockSrcItem index
	static private final int clockSrcRevIndex[] = { 1, 10, 0, 3, 2, 4, 5, 6, 7, 8, 9 };
	
	public enum MasterBargraphType { BARGRAPH_GAIN_LIMITING, BARGRAPH_SPEECH_REFERENCE, BARGRAPH_MUSIC_REFERENCE };
	private MasterBargraphType bargraphType;

	private ImageIcon offLEDIcon;
	private ImageIcon greenLEDIcon;
	private ImageIcon redLEDIcon;
	
	// linkGroup is 1-based; item linkGroup-1 of m_linkGroupItems is selected
	private int linkGroup;
	private int m_currentClockSrc = -1;
	private JRadioButtonMenuItem m_clockSrcItems[];
	private JRadioButtonMenuItem m_linkGroupItems[];

	private double musicThreshold[];
	private double autoMixDepth[];
	private double nomGainLimit[];
	
	private int ngLevelTable[];
	private int refLevelTable[];
	private int musicRefLevelTable[];

	private int ngLevel[];         // weird scale used by gain-limiting
	private int mrefLevel[];       // 120 and above = silence
	private int arefLevel[];       // weird scale used by speech reference meters

	private int ngBarLevel[];      // bargraph levels
	private int mrefBarLevel[];    // bargraph levels
	private int arefBarLevel[];    // bargraph levels
	
	private int editingNomGainLimit = -1;
	private int editingMusicThreshold = -1;
	private int editingAutoMixDepth = -1;

	private JProgressBarInverted m_bargraphA;
	private JProgressBarInverted m_bargraphB;
	private JProgressBarInverted m_bargraphC;

	void UpdateMusicRefBar(int which, int val) {
		
		if (val < 0) val = 0;
		mrefLevel[which] = val;
		ImageIcon icon;
		if (val < 120) icon = greenLEDIcon;
		else icon = offLEDIcon;
		// Index 0 is A and 1 is B; any other index goes to C.
		if (which == 0) m_musicLEDA.setIcon(icon);
		else if (which == 1) m_musicLEDB.setIcon(icon);
		else m_musicLEDC.setIcon(icon);
		// scale to bargraph range
		
		if (val > 120) { mrefBarLevel[which] = 0; }
		else {
			// gives -musicThreshold as top of bargraph range
			val = (int)(val - 2.0*musicThreshold[which] + 0.5);
			// Keeps the table index within 0..119. A val of exactly 120 turns the LED off but
			// still lands here.
			if (val < 0) val = 0;
			if (val >= 120) val = 119;
			mrefBarLevel[which] = musicRefLevelTable[val];
		}
		// Levels are always stored so a mode switch or threshold change can redraw without new
		// data; only the music mode moves the bars.
		if (bargraphType != MasterBargraphType.BARGRAPH_MUSIC_REFERENCE)
			return;
		val = mrefBarLevel[which];
		if (which == 0) m_bargraphA.setValue(val);
		else if (which == 1) m_bargraphB.setValue(val);
		else m_bargraphC.setValue(val);
	}

	private JTextField m_autoMixDepthATF;
	private JTextField m_autoMixDepthBTF;
	private JTextField m_autoMixDepthCTF;
	private JButton m_clockSource;
	private JPanel m_groupAView;
	private JPanel m_groupBView;
	private JPanel m_groupCView;
	private JPanel m_buttonsA;
	private JPanel m_buttonsB;
	private JPanel m_buttonsC;

	private JButton m_linkGroupBT;
	private JPanel  m_linkGroupView;
	private JLabel  m_musicLEDA;
	private JLabel  m_musicLEDB;
	private JLabel  m_musicLEDC;
	private JTextField m_musicThresholdATF;
	private JTextField m_musicThresholdBTF;
	private JTextField m_musicThresholdCTF;
	private JTextField m_nomGainLimitATF;
	private JTextField m_nomGainLimitBTF;
	private JTextField m_nomGainLimitCTF;
	private JLabel     m_speechLEDA;
	private JLabel     m_speechLEDB;
	private JLabel     m_speechLEDC;

	PropertyChangeListener UDPClockSourceListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			// Item numbers map through clockSrcRevIndex to menu indices: item 0 selects index 1
			// ("Automatic"), item 1 selects index 10 ("Internal").
			m_currentClockSrc = (int)(Integer)evt.getNewValue();
			m_clockSrcItems[clockSrcRevIndex[m_currentClockSrc]].setSelected(true);

			// For item 0 the first item's label and the main-screen button text are left as they
			// are.
			if (m_currentClockSrc != 0) {
				// restore the plain label of the first source item
				m_clockSrcItems[clockSrcRevIndex[0]].setText(clockSrcNames[clockSrcRevIndex[0]]);
				// Note that the source button on the main screen is not simply the menu selection
				m_clockSource.setText(clockBtnNames[clockSrcRevIndex[m_currentClockSrc]]);
			}
		}
	};

	PropertyChangeListener UDPLinkGroupListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			linkGroup = (int)(Integer)evt.getNewValue();
			m_linkGroupBT.setText(String.format("%d", linkGroup));
			// Expects linkGroup of 1 or more; 0 would index -1.
			m_linkGroupItems[linkGroup-1].setSelected(true);
		}
	};

	PropertyChangeListener UDPGroupSpecificListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			boolean newVal = (boolean)(Boolean)evt.getNewValue();
			m_linkGroupView.setVisible(newVal);
		}
	};

	PropertyChangeListener UDPMusicThresholdListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			IndexedPropertyChangeEvent iEvt = (IndexedPropertyChangeEvent)evt;
			int i = iEvt.getIndex();
			// While the user edits this group's field, incoming values are dropped so the text
			// being typed is not overwritten.
			if (editingMusicThreshold == i) return;
			musicThreshold[i] = (Double)iEvt.getNewValue();
			switch (i) {
			case 0:
				m_musicThresholdATF.setText(String.format("%.1f", musicThreshold[i]));
				break;
			case 1:
				m_musicThresholdBTF.setText(String.format("%.1f", musicThreshold[i]));
				break;
			case 2:
				m_musicThresholdCTF.setText(String.format("%.1f", musicThreshold[i]));
				break;
			}
			// redo calculations
			UpdateMusicRefBar(i, mrefLevel[i]);
		}
	};

	PropertyChangeListener UDPAutoMixDepthListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			IndexedPropertyChangeEvent iEvt = (IndexedPropertyChangeEvent)evt;
			int i = iEvt.getIndex();
			if (editingAutoMixDepth == i) return;
			autoMixDepth[i] = (Double)iEvt.getNewValue();
			switch (i) {
			case 0:
				m_autoMixDepthATF.setText(String.format("%.1f", autoMixDepth[i]));
				break;
			case 1:
				m_autoMixDepthBTF.setText(String.format("%.1f", autoMixDepth[i]));
				break;
			case 2:
				m_autoMixDepthCTF.setText(String.format("%.1f", autoMixDepth[i]));
				break;
			}
		}
	};

	PropertyChangeListener UDPNomGainLimitListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			IndexedPropertyChangeEvent iEvt = (IndexedPropertyChangeEvent)evt;
			int i = iEvt.getIndex();
			if (editingNomGainLimit == i) return;
			nomGainLimit[i] = (Double)iEvt.getNewValue();
			switch (i) {
			case 0:
				m_nomGainLimitATF.setText(String.format("%.1f", nomGainLimit[i]));
				break;
			case 1:
				m_nomGainLimitBTF.setText(String.format("%.1f", nomGainLimit[i]));
				break;
			case 2:
				m_nomGainLimitCTF.setText(String.format("%.1f", nomGainLimit[i]));
				break;
			}
		}
	};

	PropertyChangeListener UDPGainLimitListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			if (bargraphType != MasterBargraphType.BARGRAPH_GAIN_LIMITING)
				return;
			IndexedPropertyChangeEvent iEvt = (IndexedPropertyChangeEvent)evt;
			int i = iEvt.getIndex();
			int val = (Integer)iEvt.getNewValue();
			// remember original value
			ngLevel[i] = val;
			// Values up to 120 are looked up in ngLevelTable; anything above shows an empty bar.
			if (val > 120) {
				ngBarLevel[i] = val = 0;
			} else {
				ngBarLevel[i] = val = ngLevelTable[val];
			}
			if (i == 0) m_bargraphA.setValue(val);
			else if (i == 1) m_bargraphB.setValue(val);
			else m_bargraphC.setValue(val);
		}
	};

	PropertyChangeListener UDPMusicRefPeakListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			IndexedPropertyChangeEvent iEvt = (IndexedPropertyChangeEvent)evt;
			int i = iEvt.getIndex();
			int val = (Integer)iEvt.getNewValue();
			UpdateMusicRefBar(i, val);
		}
	};

	PropertyChangeListener UDPSignalRefPeakListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			IndexedPropertyChangeEvent iEvt = (IndexedPropertyChangeEvent)evt;
			int i = iEvt.getIndex();
			int val = (Integer)iEvt.getNewValue();
			ImageIcon icon;
			// The LEDs update in every bargraph mode: 0 is red, 1 to 222 green, 223 and above off.
			if (val == 0) icon = redLEDIcon;
			else if (val < 223) icon = greenLEDIcon;
			else icon = offLEDIcon;
			if (i == 0) m_speechLEDA.setIcon(icon);
			else if (i == 1) m_speechLEDB.setIcon(icon);
			else m_speechLEDC.setIcon(icon);

			if (bargraphType != MasterBargraphType.BARGRAPH_SPEECH_REFERENCE)
				return;
			// shift the reference level down by 63
		    val -= 63;
			if (val < 0) val = 0;
		    // The bargraph is touched only when the shifted level changes, so repeated equal
		    // values cost nothing.
		    if (arefLevel[i] != val) {
		    	arefLevel[i] = val;
				if (val > 120) {
					val = arefBarLevel[i] = 0;
				} else {
					val = arefBarLevel[i] = refLevelTable[val];
				}
				// set the bargraph value
				if (i == 0) m_bargraphA.setValue(val);
				else if (i == 1) m_bargraphB.setValue(val);
				else m_bargraphC.setValue(val);
		    }
		}
	};

	void UpdateSceneList() {
		DefaultListModel<String> sceneListModel = (DefaultListModel)m_sceneList.getModel();
		String selected = (String)m_sceneList.getSelectedValue();
		sceneListModel.removeAllElements();
		if (scenes.isEmpty())
			return;
		// Sorted before the old selection is looked up, so the index refers to the new order. A
		// name no longer present gives -1 from indexOf.
		Collections.sort(scenes, String.CASE_INSENSITIVE_ORDER);
		int selectedIndex = 0;
		if (selected != null) {
			selectedIndex = scenes.indexOf(selected);
		}
		for (int i = 0; i < scenes.size(); i++) {
			sceneListModel.addElement(scenes.get(i));
		}
		m_sceneList.setSelectedIndex(selectedIndex);
	}

	PropertyChangeListener UDPErrorListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			JOptionPane.showMessageDialog(null, (String)evt.getNewValue());
		}
	};

	PropertyChangeListener UDPScenesListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			// comma-separated; the first field is skipped
			String inStr = (String)evt.getNewValue();
			// String.split drops trailing empty fields. Example: "hdr,S1,S2" gives two scenes, S1
			// and S2; "hdr" alone clears the list.
			String[] strs = inStr.split(",");
			if (strs.length < 1)
				return;
			int nScenes = strs.length-1;
			scenes.clear();
			for (int i = 1; i <= nScenes; i++) {
				scenes.add(strs[i]);
			}
			UpdateSceneList();
		}
	};

	PropertyChangeListener UDPGroupCountListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			// one byte per group: A in bits 0-7, B in 8-15, C in 16-23
			int newVal = (int)(Integer)evt.getNewValue();
			// Example: 0x010001 shows A and C and hides B.
			int grp1 = newVal & 0xff;
			int grp2 = (newVal>>8)&0xff;
			int grp3 = (newVal>>16)&0xff;

			if (grp1 == 0) {
				m_groupAView.setVisible(false);
				m_buttonsA.setVisible(false);
			} else {
				m_buttonsA.setVisible(true);
				m_groupAView.setVisible(true);
			}
			if (grp2 == 0) {
				m_buttonsB.setVisible(false);
				m_groupBView.setVisible(false);
			} else {
				m_buttonsB.setVisible(true);
				m_groupBView.setVisible(true);
			}
			if (grp3 == 0) {
				m_buttonsC.setVisible(false);
				m_groupCView.setVisible(false);
			} else {
				m_buttonsC.setVisible(true);
				m_groupCView.setVisible(true);
			}
			// Visible groups are centred in the strip; each button panel sits one pixel left of
			// its view.
			if (grp1 != 0) {
				if (grp2 != 0) {
					if (grp3 != 0) {
						// A B C
						m_groupAView.setLocation(1, 0);
						m_groupBView.setLocation(56, 0);
						m_groupCView.setLocation(111, 0);
						m_buttonsA.setLocation(0, 0);
						m_buttonsB.setLocation(55, 0);
						m_buttonsC.setLocation(110, 0);
					} else {
						// A B
						m_groupAView.setLocation(21, 0);
						m_groupBView.setLocation(94, 0);
						m_buttonsA.setLocation(20, 0);
						m_buttonsB.setLocation(93, 0);
					}
				} else if (grp3 != 0) {
					// A C
					m_groupAView.setLocation(21, 0);
					m_groupCView.setLocation(94, 0);
					m_buttonsA.setLocation(20, 0);
					m_buttonsC.setLocation(93, 0);
				} else {
					// A only
					m_groupAView.setLocation(56, 0);
					m_buttonsA.setLocation(55, 0);
				}
			} else if (grp2 != 0) {
				if (grp3 != 0) {
					// B C
					m_groupBView.setLocation(21, 0);
					m_groupCView.setLocation(94, 0);
					m_buttonsB.setLocation(20, 0);
					m_buttonsC.setLocation(93, 0);
				} else {
					// B only
					m_groupBView.setLocation(56, 0);
					m_buttonsB.setLocation(55, 0);
				}
			} else if (grp3 != 0) {
				// C only
				m_groupCView.setLocation(56, 0);
				m_buttonsC.setLocation(55, 0);
			}
		}
	};

	//////////////////////////////////////////////////
	// Drag Handling Code

	private ArrayList<String> scenes;
	private JList m_sceneList;

	private ArrayList<UDPComm> modelKs;
	private JTable m_modelKList;

	public static double DoDrag(Point lastLoc, Point curLoc, double currentVal, double delta, double min, double max) {
		// determine direction of motion and which axis was bigger
		int xdiff = curLoc.x - lastLoc.x;
		int ydiff = curLoc.y - lastLoc.y;
		// The larger axis decides; ties use the vertical axis, where moving up raises the value.
		if (Math.abs(xdiff) > Math.abs(ydiff)) {
			// Each call moves by one delta however far the pointer went. Example: 5.0 with delta
			// 0.5, dragged 3 right and 1 down, gives 5.5.
			if (xdiff > 0)
				currentVal += delta;
			else if (xdiff < 0)
				currentVal -= delta;
		} else {
			if (ydiff < 0)
				currentVal += delta;
			else if (ydiff > 0)
				currentVal -= delta;
		}
		// The result always stays within min..max.
		if (currentVal < min)
			currentVal = min;
		else if (currentVal > max)
			currentVal = max;
		return currentVal;
	}

	//////////////////////////////////////////////////
	// PropertyChangeListener code

	private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

	@Override
	public void addPropertyChangeListener(PropertyChangeListener l) {
		// Listeners go to this panel's own PropertyChangeSupport, not to the one the Component
		// superclass keeps.
		propertyChangeSupport.addPropertyChangeListener(l);
	}

	@Override
	public void removePropertyChangeListener(PropertyChangeListener l) {
		propertyChangeSupport.removePropertyChangeListener(l);
	}

	@Override
	public void addPropertyChangeListener(String propertyName, PropertyChangeListener l) {
		propertyChangeSupport.addPropertyChangeListener(propertyName, l);
	}

	@Override
	public void removePropertyChangeListener(String propertyName, PropertyChangeListener l) {
		propertyChangeSupport.removePropertyChangeListener(propertyName, l);
	}

	//////////////////////////////////////////////////
	// UpdateModelK

	public void UpdateModelK(TreeMap devices) {
		DefaultTableModel dm = (DefaultTableModel)m_modelKList.getModel();
		// modelKs and the table are rebuilt together so row n of the table matches modelKs[n].
		modelKs.clear();
		dm.setNumRows(0);
		// TreeMap values come in key order, so rows follow device key order.
		Iterator it = devices.values().iterator();
		while (it.hasNext()) { 
			Detected dev = (Detected)it.next();
			// Entries with no device or no UDPComm get no row, which keeps the two lists aligned.
			if (dev == null)
				continue;
			UDPComm udpComm = dev.getUDPComm();
			if (udpComm == null)
				continue;
			modelKs.add(udpComm);
			dm.addRow(new Object[] {udpComm.getLinkedToModelK(), udpComm.getUnitName() } );
		}
	}

}
