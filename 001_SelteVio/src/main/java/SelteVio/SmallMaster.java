package SelteVio;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Image;
import java.awt.Point;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/*
 * Master panel: fields, constants and nested helper classes, including focus
 * ordering among the gain and threshold text fields and a table model that
 * lists linked units.
 */
public class SmallMaster extends javax.swing.JPanel {

	/**
	 * 527 + 55 gives a height of 582.
	 */
	private static final int PANEL_HEIGHT = 527 + 55;	// panel height

	// bar graph level limits
	private static final int MAX_BARGRAPH_LEVEL = 120;
	/**
	 * These are the accepted ranges: nominal gain limit 1 to 32, music threshold -100 to 15, and
	 * automix depth -60 to 0.
	 */
	private static final double MIN_NOM_GAIN_LIMIT = 1.0;
	private static final double MAX_NOM_GAIN_LIMIT = 32.0;
	private static final double MIN_MUSIC_THRESHOLD = -100.0;
	private static final double MAX_MUSIC_THRESHOLD = 15.0;
	private static final double MIN_AUTOMIX_DEPTH = -60.0;
	private static final double MAX_AUTOMIX_DEPTH = 0.0;

	// preset names
	private static final int PRESET_NAME_LEN = 15;		// max length of preset name

	// clock source names and index tables
	private static final int N_CLOCK_SOURCES = 11;
	private static final String[] clockSrcNames = {"ADAT", "Automatic", "Word Clock", "DARS", "AES Inputs 1-2",
			"AES Inputs 3-4", "AES Inputs 5-6", "AES Inputs 7-8", "Music Sys Thresh 1-2", "Music Sys Thresh 3",
			"Internal"};
	/**
	 * Holds one button label per entry of clockSrcNames, in the same order. The HTML form lets a
	 * label break over two centred lines.
	 */
	private static final String[] clockBtnNames = {"ADAT", "auto", "<html><center>word<br>In</center></html>", "DARS",
			"<html><center>AES<br>1-2</center></html>", "<html><center>AES<br>3-4</center></html>",
			"<html><center>AES<br>5-6</center></html>", "<html><center>AES<br>7-8</center></html>",
			"<html><center>MST<br>1-2</center></html>", "<html><center>MST<br>3</center></html>", "intern"};
	/**
	 * clockSrcIndex and clockSrcRevIndex are inverse permutations of 0..10. For example,
	 * clockSrcIndex[0] is 2 and clockSrcRevIndex[2] is 0, and clockSrcIndex[10] is 1 and
	 * clockSrcRevIndex[1] is 10. A change to one table needs the matching change in the other, and
	 * both must keep N_CLOCK_SOURCES entries.
	 */
	private static final int[] clockSrcIndex = {2, 0, 4, 3, 5, 6, 7, 8, 9, 10, 1};
	private static final int[] clockSrcRevIndex = {1, 10, 0, 3, 2, 4, 5, 6, 7, 8, 9};

	// current bargraph type
	private MasterBargraphType bargraphType;

	// button and LED icons
	private ImageIcon muteOffIcon;
	private ImageIcon muteOnIcon;
	private ImageIcon muteOffDownIcon;
	private ImageIcon muteOnDownIcon;
	private ImageIcon presetOffIcon;
	private ImageIcon presetOnIcon;
	private ImageIcon overrideOffIcon;
	private ImageIcon overrideOnIcon;
	private ImageIcon overrideOffDownIcon;
	private ImageIcon overrideOnDownIcon;
	private ImageIcon offLEDIcon;
	private ImageIcon greenLEDIcon;
	private ImageIcon redLEDIcon;
	private ImageIcon switchUpIcon;
	private ImageIcon switchDownIcon;
	private ImageIcon factoryIcon;
	private ImageIcon factoryDownIcon;
	private ImageIcon presetIcon;
	private ImageIcon presetDownIcon;
	private ImageIcon digitalIOOffLEDIcon;
	private ImageIcon digitalIORedLEDIcon;
	private ImageIcon digitalIOOffDownLEDIcon;

	// background image
	private Image bgImage;
	private ImageIcon bgImageIcon;

	// bargraph types
	public enum MasterBargraphType {
		/**
		 * Selects which of the three bargraph scales applies: gain limiting, speech reference or
		 * music reference.
		 */
		BARGRAPH_GAIN_LIMITING,
		BARGRAPH_SPEECH_REFERENCE,
		BARGRAPH_MUSIC_REFERENCE
	}

	// UDPComm object, maintains state, handles comms, etc.
	private UDPComm m_udpComm = null;
	
	// flag for digital audio in master groups
	private boolean digitalAudio = false;
	
	// remote unit network parameters
	private UDPComm.DevType devType;
	private String targetIP;
	private String targetNetmask;
	private String targetGateway;
	private String targetMAC;
	private boolean useDHCP;				// false: use static IP
	private String unitName = "";			// arbitrary unit name

	// router master panel
	private int bOverride;
	private int bMute;
	private int linkGroup;					// link group number

	// name editing in progress
	private boolean editingName = false;

	// cardMode/emulation
	private boolean bCardMode = false;

	// options window allowed?
	private boolean optionsAllowed = false;

	// clock selection variables
	private int m_currentClockSrc = -1;			// clock source implemented previously
	// clock source options
	private JPopupMenu m_clockSrcMenu;
	private ButtonGroup m_clockSrcBG;
	private JRadioButtonMenuItem[] m_clockSrcItems;

	// link group options
	private static final int N_LINKGROUPS = 16;
	private JPopupMenu m_linkGroupMenu;
	private ButtonGroup m_linkGroupBG;
	private JRadioButtonMenuItem[] m_linkGroupItems;

	// bar mode
	private Channel.BarMode barMode = Channel.BarMode.BAR_AUTOMIX_GAIN;

	// index into arrays is group index
	private double[] musicThreshold;
	private double[] autoMixDepth;			// Automix depth
	private double[] nomGainLimit;

	// scaling between level and screen level(s)
	private int[] ngLevelTable;
	/**
	 * Each table converts a level to a screen level for its bargraph. ngLevel, mrefLevel and
	 * arefLevel are indexed the other way, by screen level.
	 */
	private int[] refLevelTable;
	private int[] musicRefLevelTable;

	// index into array is screen level
	private int[] ngLevel;							// for master gain limit threshold bar graph
	private int[] mrefLevel;						// for master music reference bar graph
	private int[] arefLevel;						// for master speech reference bar graph

	// index into array is group index
	private int[] ngBarLevel;
	private int[] mrefBarLevel;
	private int[] arefBarLevel;

	// save index while editing nomGainLimit
	private int editingNomGainLimit = -1;	// -1: no group currently editing
	/**
	 * Both start at -1, so no group is being edited.
	 */
	private int editingMusicThreshold = -1;
	private int editingAutoMixDepth = -1;

	// save locations
	private Point m_masterLocation;
	private Point m_masterNormalLocation;
	private Point m_masterSlaveLocation;
	private Point m_nChannelSelLocation;
	private Point m_cardModeNativeLocation;
	private Point mousePressedLocation;

	private Date lastDragUpdate;

	// numeric format
	private NumberFormat decimalFormat;

	// scene names
	private ArrayList<String> scenes;

	
	//
	//  ********* common code for KS *********
	//
	private ArrayList<UDPComm> modelKs;			// array of UDPComm objects, one for each known model Ks

	// focus order among the text fields
	private CustomFocusTraversalPolicy focusTraversalPolicy;

	private class CustomFocusTraversalPolicy extends FocusTraversalPolicy {

		// Order of focus traversal
		private ArrayList<Component> order;

		// Is this component visible in the panel?
		private boolean isVisible(Component c) {

			// Only the ancestors are tested, not c itself. A field hidden directly while its
			// parents stay visible still counts as visible here.
			for (Container cycleRoot = c.getParent(); cycleRoot != null;
				 cycleRoot = cycleRoot.getParent()) {
				if (!cycleRoot.isVisible())
					return false;
			}
			return true;
		}

		// Constructor
		public CustomFocusTraversalPolicy() {
			// The fields are read once, when the policy is built, so they must already exist. A
			// null entry would be stored as is, and isVisible would throw on it when it calls
			// getParent.
			order = new ArrayList<Component>();

			// order of focus traversal
			order.add(m_nomGainLimitATF);
			order.add(m_nomGainLimitBTF);
			order.add(m_nomGainLimitCTF);
			order.add(m_musicThresholdATF);
			order.add(m_musicThresholdBTF);
			order.add(m_musicThresholdCTF);
			order.add(m_autoMixDepthATF);
			order.add(m_autoMixDepthBTF);
			order.add(m_autoMixDepthCTF);
		}

		// The next component after a specific component
		@Override
		public Component getComponentAfter(Container aContainer,
										   Component aComponent) {
			// A component outside the nine fields gets null, so Swing falls back to its own
			// handling.
			int index = order.indexOf(aComponent);
			if (index == -1) {
				return null;
			}
			// The modulo wraps from the last field back to the first: with nine entries, index 8
			// goes to 0.
			index = (index + 1) % order.size();
			Component c = order.get(index);
			while (true) {
				// is the new component visible?
				if (isVisible(c)) {		// skip not-visible components, don't stop on them
					break;
				}

				// advance to the next component
				index = (index + 1) % order.size();
				c = order.get(index);

				// looped around the entire list once? nothing visible
				if (c == aComponent)
					return null;	// no visible components
			}
			return c;
		}

		// Specifies the previous component is the order
		@Override
		public Component getComponentBefore(Container aContainer, Component aComponent) {
			int index = order.indexOf(aComponent);
			if (index == -1) {
				return null;
			}
			// Adding size - 1 steps back one place without going negative: with nine entries,
			// index 0 goes to 8.
			index = (index + (order.size() - 1)) % order.size();
			Component c = order.get(index);
			while (true) {
				// is the new component visible?
				if (isVisible(c))	// skip not-visible components, don't stop on them
					break;

				// advance to the previous component
				index = (index + (order.size() - 1)) % order.size();
				c = order.get(index);

				// looped around the entire list once? nothing visible
				if (c == aComponent)
					return null;	// no visible components
			}
			return c;
		}

		// The default component when entering the panel
		@Override
		public Component getFirstComponent(Container c) {
			// find first visible
			int index = 0;
			// order always holds nine entries, so get(0) cannot fail. The loop ends either on a
			// visible field or when the index wraps back to 0.
			Component f = order.get(index);
			while (true) {
				// is the new component visible?
				if (isVisible(f))	// skip not-visible components, don't stop on them
					break;

				// advance to the next component
				index = (index + 1) % order.size();
				f = order.get(index);

				// looped around the entire list once? nothing visible
				if (index == 0)
					return null;	// no visible components
			}

			return f;
		}

		// Specify the last component in this panel
		@Override
		public Component getLastComponent(Container c) {
			// find last visible
			int index = order.size() - 1;
			// Scans backward from the last entry. It stops with null once the index wraps back to
			// size - 1, meaning every field is hidden.
			Component f = order.get(index);
			while (true) {
				// is the new component visible?
				if (isVisible(f))	// skip not-visible components, don't stop on them
					break;

				// advance to the previous component
				index = (index + (order.size() - 1)) % order.size();
				f = order.get(index);

				// looped around the entire list once? nothing visible
				if (index == (order.size() - 1))
					return null;	// no visible components
			}

			return f;
		}

		// Specify the default component once again
		@Override
		public Component getDefaultComponent(Container c) {
			return getFirstComponent(c);
		}
	}

	// contents of table displaying model Ks
	private class ModelKTableModel extends DefaultTableModel {

		// column class types
		Class[] types = new Class [] {
			Boolean.class, String.class
		};

		public ModelKTableModel() {
			// The table starts with four placeholder rows. Their stored values are never shown,
			// because getValueAt reads from modelKs. Only the first four units of modelKs appear
			// unless rows are added.
			super(new Object[][] {
					{null, null},
					{null, null},
					{null, null},
					{null, null}
				},
				new String [] {
						"Linked", "Name"
				});
		}

		@Override
		public Class getColumnClass(int columnIndex) {
			// Column 0 is declared Boolean, so JTable draws it as a check box. A column index
			// other than 0 or 1 throws ArrayIndexOutOfBoundsException.
			return types [columnIndex];
		}

		// return value of table cell
		// called every time table is redrawn
		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {

			// any UDPComm objects?
			if (modelKs == null)
				return null;
			// Rows beyond the current list show as blank cells instead of failing, so modelKs may
			// hold fewer units than the table has rows.
			if (rowIndex >= modelKs.size())
				return null;

			// get object
			UDPComm uc = (UDPComm) modelKs.get(rowIndex);
			if (uc == null)
				return null;

			// linked column
			if (columnIndex == 0)
				return uc.getLinkedToModelK();
			// device name column
			if (columnIndex == 1)
				return uc.getUnitName();
			return null;
		}

		// set value in cell - signals change to user
		// a cell is edited
		@Override
		public void setValueAt(Object value, int rowIndex, int columnIndex) {

			// any UDPComm objects?
			if (modelKs == null)
				return;
			// Edits to rows with no unit behind them are dropped silently.
			if (rowIndex >= modelKs.size())
				return;

			// get object
			UDPComm uc = (UDPComm) modelKs.get(rowIndex);
			if (uc == null)
				return;

			// linked column
			if (columnIndex == 0)
				uc.setLinkedToModelK((Boolean) value);
			// change name of the unit
			else if (columnIndex == 1) {
				// A failed rename is logged only. The cell update below still fires, and the
				// redraw shows whatever getUnitName then returns.
				try {
					uc.setUnitName((String) value);
				} catch (IOException ex) {
					Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
				}
			}
			else
				return;

			// Reached only for columns 0 and 1, so other columns never trigger a repaint.
			fireTableCellUpdated(rowIndex, columnIndex);
		}
	}

	// Variables declaration - do not modify                     
	private JLabel jLabel1;
	private JLabel jLabel10;
	private JLabel jLabel11;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JLabel jLabel6;
	private JLabel jLabel7;
	private JLabel jLabel8;
	private JLabel jLabel9;
	private JPopupMenu jPopupMenu1;
	private JPopupMenu jPopupMenu2;
	private JPopupMenu jPopupMenu3;
	private JScrollPane jScrollPane1;
	private JLabel m_audioSelect;
	private JLabel m_audioSelectAnalog;
	private JLabel m_audioSelectDigital;
	private JTextField m_autoMixDepthATF;
	private JTextField m_autoMixDepthBTF;
	private JTextField m_autoMixDepthCTF;
	private JLabel m_barALabel_0;
	private JLabel m_barALabel_1;
	private JLabel m_barALabel_2;
	private JLabel m_barALabel_3;
	private JLabel m_barALabel_4;
	private JLabel m_barALabel_5;
	private JLabel m_barBLabel_0;
	private JLabel m_barBLabel_1;
	private JLabel m_barBLabel_2;
	private JLabel m_barBLabel_3;
	private JLabel m_barBLabel_4;
	private JLabel m_barBLabel_5;
	private JLabel m_barCLabel_0;
	private JLabel m_barCLabel_1;
	private JLabel m_barCLabel_2;
	private JLabel m_barCLabel_3;
	private JLabel m_barCLabel_4;
	private JLabel m_barCLabel_5;
	private JProgressBarInverted m_bargraphA;
	private JProgressBarInverted m_bargraphB;
	private JProgressBarInverted m_bargraphC;
	private JButton m_bargraphType;
	private JPanel m_bottomControls;
	private JPanel m_buttonsA;
	private JPanel m_buttonsB;
	private JPanel m_buttonsC;
	private JLabel m_cardMode;
	private JLabel m_cardModeEmulation;
	private JLabel m_cardModeNative;
	private JPanel m_clockPanel;
	private JButton m_clockSource;
	private RotatedButton m_closeModelK;
	private RotatedButton m_closeNOM;
	private RotatedButton m_closeScene;
	private JButton m_deleteScene;
	private JLabel m_dspFirmware1;
	private JButton m_factoryDefault;
	private JLabel m_firmware;
	private JCheckBox m_globalScene;
	private JPanel m_groupAView;
	private JPanel m_groupBView;
	private JPanel m_groupCView;
	private JLabel m_grp1Label;
	private JLabel m_grp2Label;
	private JLabel m_grp3Label;
	private JLabel m_headroom;
	private JLabel m_headroomMinus10;
	private JLabel m_headroomPlus4;
	private ImagePanel m_keyboardPanel;
	private JButton m_linkGroupBT;
	private JLabel m_linkGroupLabel;
	private JPanel m_linkGroupView;
	private JButton m_loadScene;
	private JLabel m_lockLED;
	private JLabel m_master;
	private JLabel m_masterNormal;
	private JLabel m_masterSlave;
	private JButton m_meterSelect;
	private JLabel m_meterSelectLabel;
	private JLabel m_mixerLabel;
	private JTable m_modelKList;
	private JLabel m_modelName;
	private JLabel m_musicLEDA;
	private JLabel m_musicLEDB;
	private JLabel m_musicLEDC;
	private JTextField m_musicThresholdATF;
	private JTextField m_musicThresholdBTF;
	private JTextField m_musicThresholdCTF;
	private JButton m_mute;
	private JButton m_mute1;
	private JButton m_mute2;
	private JButton m_nChannelSel;
	private JTextField m_nomGainLimitATF;
	private JTextField m_nomGainLimitBTF;
	private JTextField m_nomGainLimitCTF;
	private ImagePanel m_nomView;
	private JLabel m_online;
	private JButton m_override;
	private JButton m_override1;
	private JButton m_override2;
	private JButton m_preset;
	private JButton m_preset1;
	private JButton m_preset2;
	private JScrollPane m_presetScrollPane;
	private JButton m_saveScene;
	private JList m_sceneList;
	private ImagePanel m_scenePanel;
	private JButton m_showMixer;
	private RotatedButton m_showModelK;
	private RotatedButton m_showNOM;
	private RotatedButton m_showScenePanel;
	private JLabel m_speechLEDA;
	private JLabel m_speechLEDB;
	private JLabel m_speechLEDC;
	private JTextField m_unitName;
	private JLabel musicClipLabel;
	private JLabel nomGainLimitLabel;
	private JLabel nomGainLimitLabel1;
	private JLabel nomGainLimitLabel2;
	private JLabel speechClipLabel;
	// End of variables declaration                   

}
// end file SmallMaster.java
