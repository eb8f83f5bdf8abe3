/*
 * Turns clicks, drags and typed values on a unit's master panel into UDPComm requests, and turns
 * the property events that UDPComm fires back into icons, texts, bars and layout. The two
 * directions are kept apart: the text-field, drag, mute, override and name handlers send a request
 * without changing the stored copies. Those copies, such as nomGainLimit, bMute and unitName, are
 * written by the UDPComm listeners, and unitName also by setUnitName. Typed NOM values are parsed,
 * clamped and compared with the last reported value before anything is sent, and the
 * editingNomGainLimit, editingMusicThreshold, editingAutoMixDepth and editingName fields keep a
 * listener away from a field while it is being typed in. Raw meter levels pass through three
 * 121-entry tables into per-group bar levels, which setBargraphType shows for the selected mode,
 * and meter mode, override changes, the mixer request and global scene commands are also passed to
 * this panel's own listeners through its PropertyChangeSupport.
 */
package SelteVio;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * Master control panel for one unit: the NOM view with the A/B/C group bargraphs, the scene
 * controls and the Model K table of linked units, with focus ordering among the gain and threshold
 * text fields.
 *
 * The constructor builds the icons, the clock source and System ID popup menus, per-slot level
 * arrays and lookup tables, and the table of UDPComm entries. No command is sent until m_udpComm
 * is set.
 *
 * Fixed-width control strip with every child placed by absolute pixel bounds. The main controls
 * fill the panel, three overlay panels (m_nomView, m_keyboardPanel, m_scenePanel) cover nearly the
 * same rectangle below the header, and each of groups a, b and c gets one column in the overlay
 * and one button column at the bottom.
 *
 * setUDPComm binds the panel to a connection and rearranges a shared set of components for each
 * device type. The UDPComm property change listeners below then keep the labels in step with that
 * connection; each casts the new value to the type it expects.
 */
public class SmallMaster extends javax.swing.JPanel {

	/**
	 * Height given to the shorter layouts in setUDPComm (MODEL_E, MODEL_E1, MODEL_E1A, MODEL_MY
	 * and MODEL_VN). MODEL_E2, MODEL_E3 and MODEL_M use a literal 602 instead. 527 + 55 = 582,
	 * which is the same as the preferred height set in initComponents.
	 */
	private static final int PANEL_HEIGHT = 527 + 55;	// panel height

	// bar graph level limits
	private static final int MAX_BARGRAPH_LEVEL = 120;
	/**
	 * Typed and dragged NOM gain limits are clamped to 1.0..32.0. For example, a typed 40 is
	 * written back into the field as 32.0 before the compare-and-send step.
	 */
	private static final double MIN_NOM_GAIN_LIMIT = 1.0;
	private static final double MAX_NOM_GAIN_LIMIT = 32.0;
	/**
	 * Typed music thresholds are clamped to -100.0..15.0 by the focus-lost and Enter handlers.
	 * MouseDraggedHandler passes its own literal bounds to DoDrag.
	 */
	private static final double MIN_MUSIC_THRESHOLD = -100.0;
	private static final double MAX_MUSIC_THRESHOLD = 15.0;
	/**
	 * Automix depth is clamped to -60.0..0.0 by both the typed path and the drag path. For
	 * example, a typed 5 becomes 0.0 and a typed -75 becomes -60.0.
	 */
	private static final double MIN_AUTOMIX_DEPTH = -60.0;
	private static final double MAX_AUTOMIX_DEPTH = 0.0;

	// preset names
	private static final int PRESET_NAME_LEN = 15;		// max length of preset name

	// clock source names and index tables
	private static final int N_CLOCK_SOURCES = 11;
	/**
	 * Menu labels in menu order. The same index i in this array, in clockBtnNames and in
	 * m_clockSrcItems always refers to the same source. Position 1, "Automatic", is the entry
	 * whose label UDPClockLockedListener extends with the source the clock locked to.
	 */
	private static final String[] clockSrcNames = {"ADAT", "Automatic", "Word Clock", "DARS", "AES Inputs 1-2",
			"AES Inputs 3-4", "AES Inputs 5-6", "AES Inputs 7-8", "Music Sys Thresh 1-2", "Music Sys Thresh 3",
			"Internal"};
	/**
	 * Shorter labels for the main clock button, parallel to clockSrcNames. The HTML line breaks
	 * split the longer names over two lines inside the 44-pixel button.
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
	 *
	 * Device code sent for each clock menu entry, indexed by menu position: clockSrcNames[i] is
	 * sent as clockSrcIndex[i]. For example, "ADAT" at position 0 sends 2 and "Internal" at
	 * position 10 sends 1. Both arrays must keep the same order and length.
	 */
	private static final int[] clockSrcIndex = {2, 0, 4, 3, 5, 6, 7, 8, 9, 10, 1};
	// Convert item number into m_clockSrcItem index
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
	/**
	 * Shared by the online, lock, speech and music LEDs. It is scaled to m_online's 24 by 12
	 * bounds in the constructor, so every LED that uses it is drawn at that size.
	 */
	private ImageIcon offLEDIcon;
	private ImageIcon greenLEDIcon;
	private ImageIcon redLEDIcon;
	/**
	 * Switch pictures for the read-only master, headroom, card mode and audio select labels,
	 * scaled to m_master's 24 by 45 bounds. The listeners pick up or down from the reported
	 * boolean.
	 */
	private ImageIcon switchUpIcon;
	private ImageIcon switchDownIcon;
	/**
	 * Scaled to m_factoryDefault's 44 by 44 bounds. The constructor reuses it for the meter
	 * select, channel select, clock source and link group buttons, which have the same size.
	 */
	private ImageIcon factoryIcon;
	private ImageIcon factoryDownIcon;
	private ImageIcon presetIcon;
	private ImageIcon presetDownIcon;
	/**
	 * The digital IO LED icons are scaled to the fixed 5 by 5 size held in im_w and im_h rather
	 * than to the bounds of a component.
	 */
	private ImageIcon digitalIOOffLEDIcon;
	private ImageIcon digitalIORedLEDIcon;
	private ImageIcon digitalIOOffDownLEDIcon;

	// background image
	private Image bgImage;
	/**
	 * Used only to obtain bgImage. paintComponent draws bgImage stretched to the panel's current
	 * size on every paint.
	 */
	private ImageIcon bgImageIcon;

	// bargraph types
	/**
	 * Which level the master bargraphs show. Gain limiting is the default.
	 *
	 * The bargraph button cycles through these three modes in the order set by
	 * m_bargraphTypeActionPerformed.
	 */
	public enum MasterBargraphType {
		/**
		 * Gain limiting draws the bars inverted, in orange, with labels 0 to -15. Both reference
		 * modes draw upright bars in green with labels 0 to -60. See setBargraphType.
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
	/**
	 * Network settings are only stored here and returned by the getters further down. Setting them
	 * sends nothing to the unit.
	 */
	private String targetIP;
	private String targetNetmask;
	private String targetGateway;
	private String targetMAC;
	private boolean useDHCP;				// false: use static IP
	/**
	 * Last name reported by the unit or passed to setUnitName. Enter and focus loss compare the
	 * field against it to decide whether to send a rename, and Escape puts it back in the field.
	 */
	private String unitName = "";			// arbitrary unit name

	// router master panel
	private int bOverride;
	/**
	 * bMute and bOverride are bit masks: 0x1 is group a, 0x2 is group b and 0x4 is group c. They
	 * are written only by UDPSystemMuteListener and UDPSystemOverrideListener. The button handlers
	 * toggle one bit of the last reported mask; for example, a mask of 5 (a and c) with a click on
	 * b sends 7.
	 */
	private int bMute;
	// linkGroup is 1-based; item linkGroup-1 of m_linkGroupItems is selected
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
	/**
	 * The button group keeps exactly one clock item selected, so the shared menu listener can find
	 * the chosen entry by scanning for isSelected.
	 */
	private ButtonGroup m_clockSrcBG;
	/**
	 * Indexed by menu position, not by device code. Convert a device code with clockSrcRevIndex
	 * before using it as an index here; for example, device code 0 is item 1, "Automatic".
	 */
	private JRadioButtonMenuItem[] m_clockSrcItems;

	// link group options
	private static final int N_LINKGROUPS = 16;
	/**
	 * System ID menu with items "1" to "16". Item i sends link group i + 1, and
	 * UDPLinkGroupListener selects item linkGroup - 1 when the unit reports a group.
	 */
	private JPopupMenu m_linkGroupMenu;
	private ButtonGroup m_linkGroupBG;
	private JRadioButtonMenuItem[] m_linkGroupItems;

	// bar mode
	private Channel.BarMode barMode = Channel.BarMode.BAR_AUTOMIX_GAIN;

	// index into arrays is group index
	private double[] musicThreshold;
	private double[] autoMixDepth;			// Automix depth
	/**
	 * Each of these arrays holds the value last reported by the unit for each group, and is filled
	 * only by the matching UDPComm listener. The edit and drag handlers compare a new value
	 * against it and send only when they differ; they never store into it themselves.
	 */
	private double[] nomGainLimit;

	// scaling between level and screen level(s)
	private int[] ngLevelTable;
	/**
	 * Built in the constructor for indexes 0..120 from three straight segments: 120 - 2i below 24,
	 * 96 - i up to 71, and 60 - i/2 (truncated) up to 120. For example, 10 maps to 100, 40 maps to
	 * 56 and 100 maps to 10.
	 */
	private int[] refLevelTable;
	/**
	 * Filled with the same formula as refLevelTable and read only by UpdateMusicRefBar. Changing
	 * one table leaves the other bar's scale unchanged.
	 */
	private int[] musicRefLevelTable;

	// index into array is screen level
	private int[] ngLevel;							// for master gain limit threshold bar graph (weird scale used by gain-limiting)
	/**
	 * Stores the raw level after negative values are floored to 0. UDPMusicThresholdListener
	 * passes it back through UpdateMusicRefBar, so a threshold change rescales the bar without
	 * waiting for a new peak.
	 */
	private int[] mrefLevel;						// for master music reference bar graph (120 and above = silence)
	/**
	 * Stores the level after the 63 offset and the floor at 0. The speech listener redraws the bar
	 * only when this value changes.
	 */
	private int[] arefLevel;						// for master speech reference bar graph (weird scale used by speech reference meters)

	// index into array is group index
	// bargraph levels
	private int[] ngBarLevel;
	/**
	 * ngBarLevel, mrefBarLevel and arefBarLevel hold the last screen value (0..120) for each group
	 * in each mode. setBargraphType uses them to show a mode's bar immediately when the user
	 * switches to that mode.
	 */
	private int[] mrefBarLevel;
	private int[] arefBarLevel;

	// save index while editing nomGainLimit
	private int editingNomGainLimit = -1;	// -1: no group currently editing
	/**
	 * Works like editingNomGainLimit: it holds the index of the group whose field is being typed
	 * in, and is set by any key other than Enter or Escape. The matching listener skips that
	 * index, so a report from the unit cannot overwrite half-typed text.
	 */
	private int editingMusicThreshold = -1;
	private int editingAutoMixDepth = -1;

	// save locations
	private Point m_masterLocation;
	/**
	 * These points are captured right after initComponents, before any setUDPComm call. setUDPComm
	 * can therefore move controls for a device type and later put them back: MODEL_E3 and MODEL_M
	 * shift the master switch and its labels 10 pixels left, and the other types restore these
	 * originals.
	 */
	private Point m_masterNormalLocation;
	private Point m_masterSlaveLocation;
	private Point m_nChannelSelLocation;
	private Point m_cardModeNativeLocation;
	/**
	 * Anchor for drag steps. It is set on mouse press and then moved to the current point after
	 * each drag event that passes the throttle and FIFO checks.
	 */
	private Point mousePressedLocation;

	/**
	 * Time of the last drag step that passed the checks. MousePressedHandler resets it to the
	 * epoch, so the first drag event after a press is never throttled.
	 */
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

	/**
	 * Tab order for the nine NOM text fields: the a, b and c gain limits first, then the three
	 * music thresholds, then the three automix depths, wrapping at both ends. A field is skipped
	 * when any of its ancestors is hidden, so hiding a group view in UDPGroupCountListener removes
	 * that group's three fields from the cycle.
	 */
	private class CustomFocusTraversalPolicy extends FocusTraversalPolicy {

		// Order of focus traversal
		private ArrayList<Component> order;

		// Is this component visible in the panel?
		private boolean isVisible(Component c) {

			// Walks up from the parent to the top of the hierarchy. A hidden ancestor anywhere,
			// such as m_nomView or a group view, makes the field count as not visible; the field's
			// own visible flag is not checked.
			for (Container cycleRoot = c.getParent(); cycleRoot != null;
				 cycleRoot = cycleRoot.getParent()) {
				if (!cycleRoot.isVisible())
					return false;
			}
			// Reached only when no ancestor is hidden, which includes a component that has no
			// parent.
			return true;
		}

		// Constructor
		public CustomFocusTraversalPolicy() {
			// The position of each field in this list defines the tab order. The fields must
			// already exist, which is why the constructor creates this policy after
			// initComponents.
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
			// indexOf uses equals, which for components is identity. A component that is not in
			// the list gets null.
			int index = order.indexOf(aComponent);
			if (index == -1) {
				return null;
			}
			// The modulo wraps the last field to the first, so Tab from m_autoMixDepthCTF (index
			// 8) tries m_nomGainLimitATF (index 0).
			index = (index + 1) % order.size();
			Component c = order.get(index);
			// Scans forward past hidden fields. The scan returns null as soon as it reaches
			// aComponent again, so it never returns the field it started from.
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
			// Adding size - 1 instead of subtracting 1 keeps the operand non-negative before the
			// modulo. With nine fields, index 0 becomes (0 + 8) % 9 = 8.
			index = (index + (order.size() - 1)) % order.size();
			Component c = order.get(index);
			// The same scan as getComponentAfter, but running backward. It also returns null when
			// it comes back to aComponent.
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
			// Always starts at index 0, whichever field last had focus.
			Component f = order.get(index);
			// A lap is detected when index wraps back to 0, so with every group hidden the method
			// returns null after checking all nine fields.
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
			// Starts at the last entry, m_autoMixDepthCTF, and steps backward. Returning to index
			// 8 means none of the fields were visible.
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
			// Entering the cycle lands on the first visible field, which is the leftmost shown NOM
			// gain limit.
			return getFirstComponent(c);
		}
	}

	// contents of table displaying model Ks
	private class ModelKTableModel extends DefaultTableModel {

		// column class types
		Class[] types = new Class [] {
			Boolean.class, String.class
		};

		/**
		 * Four placeholder rows and two columns. UpdateModelK replaces the row count by resetting
		 * it to zero and adding one row per device. The cell data given here is never read,
		 * because getValueAt is overridden and does not call super.
		 */
		public ModelKTableModel() {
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

		/**
		 * Boolean for column 0 makes JTable render and edit the Linked cell as a check box. String
		 * gives the name column a text editor.
		 */
		@Override
		public Class getColumnClass(int columnIndex) {
			return types [columnIndex];
		}

		// return value of table cell
		// called every time table is redrawn
		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {

			// any UDPComm objects?
			if (modelKs == null)
				return null;
			// Rows beyond the list come from the placeholder count set before UpdateModelK runs,
			// and they show as empty. Cells are read directly from the UDPComm objects on every
			// redraw, so the table always shows their current state.
			if (rowIndex >= modelKs.size())
				return null;

			// get object
			UDPComm uc = modelKs.get(rowIndex);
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
			// Edits are written straight to the device object rather than to table storage. The
			// table shows the change only when getValueAt reads it back.
			if (rowIndex >= modelKs.size())
				return;

			// get object
			UDPComm uc = modelKs.get(rowIndex);
			if (uc == null)
				return;

			// linked column
			if (columnIndex == 0)
				uc.setLinkedToModelK((Boolean) value);
			// change name of the unit
			else if (columnIndex == 1) {
				try {
					// The cast relies on the String editor for column 1. An IOException is only
					// logged, and fireTableCellUpdated still runs, so the cell redraws with
					// whatever getUnitName returns afterwards.
					uc.setUnitName((String) value);
				} catch (IOException ex) {
					Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
				}
			}
			else
				return;

			// Reached only for columns 0 and 1. The redraw calls getValueAt, which reads the value
			// back from the UDPComm object.
			fireTableCellUpdated(rowIndex, columnIndex);
		}
	}

    /**
     * Creates new form SmallMaster
     */
    public SmallMaster() {
        // Must run first: the icon sizes, saved locations, table setup and focus policy below all
        // read components and bounds that initComponents creates.
        initComponents();
        scenes = new ArrayList<>();
        modelKs = new ArrayList<>();
        // Pick the number format matching the default locale's decimal separator
        String str = String.format("%.1f", 1.50);
        // String.format uses the default locale, so a result of "1,5" means the fields will be
        // written with a comma. The parser is matched to it so that text written with %.1f reads
        // back as the same number; for example, under Locale.FRANCE "12,5" parses to 12.5.
        if (str.contains(",")) {
            decimalFormat = NumberFormat.getInstance(Locale.FRANCE);
        } else {
            decimalFormat = NumberFormat.getInstance(Locale.US);
        }
        // All three overlays start hidden. setUDPComm later shows m_nomView if UDPComm reports it
        // as shown.
        m_nomView.setVisible(false);
        m_scenePanel.setVisible(false);
        m_keyboardPanel.setVisible(false);

        bargraphType = MasterBargraphType.BARGRAPH_GAIN_LIMITING;
        // Original positions from initComponents, saved before any device layout moves them.
        m_masterLocation = m_master.getLocation();
        m_masterNormalLocation = m_masterNormal.getLocation();
        m_masterSlaveLocation = m_masterSlave.getLocation();
        m_nChannelSelLocation = m_nChannelSel.getLocation();
        m_cardModeNativeLocation = m_cardModeNative.getLocation();

        // Fixed size for the small digital IO LED icons, which have no component to take a size
        // from.
        int im_w, im_h;
        im_w = 5;
        im_h = 5;

        // Icons are scaled to the bounds each button received from setBounds in initComponents,
        // which is 50 by 50 for the mute buttons. This is why icons are created only after
        // initComponents.
        muteOnIcon = CreateImageIcon("/SelteVio/Images/mute_uc_on.png", m_mute.getWidth(), m_mute.getHeight(), "Mute On");
        muteOffIcon = CreateImageIcon("/SelteVio/Images/mute_uc_off.png", m_mute.getWidth(), m_mute.getHeight(), "Mute Off");
        muteOnDownIcon = CreateImageIcon("/SelteVio/Images/mute_uc_on_down.png", m_mute.getWidth(), m_mute.getHeight(), "Mute On Down");
        muteOffDownIcon = CreateImageIcon("/SelteVio/Images/mute_uc_off_down.png", m_mute.getWidth(), m_mute.getHeight(), "Mute Off Down");

        // The pressed icon is the same picture as the selected one, so the button shows the on
        // state while it is held. UDPSystemPresetListener sets the selected state from the unit.
        presetOnIcon = CreateImageIcon("/SelteVio/Images/preset_on_down.png", m_preset.getWidth(), m_preset.getHeight(), "Preset On");
        presetOffIcon = CreateImageIcon("/SelteVio/Images/preset_off.png", m_preset.getWidth(), m_preset.getHeight(), "Preset Off");

        overrideOnIcon = CreateImageIcon("/SelteVio/Images/override_on.png", m_override.getWidth(), m_override.getHeight(), "Override On");
        overrideOffIcon = CreateImageIcon("/SelteVio/Images/override_off.png", m_override.getWidth(), m_override.getHeight(), "Override Off");
        overrideOnDownIcon = CreateImageIcon("/SelteVio/Images/override_on_down.png", m_override.getWidth(), m_override.getHeight(), "Override On Down");
        overrideOffDownIcon = CreateImageIcon("/SelteVio/Images/override_off_down.png", m_override.getWidth(), m_override.getHeight(), "Override Off Down");

        // LED pictures scaled to m_online's 24 by 12 bounds.
        offLEDIcon = CreateImageIcon("/SelteVio/Images/led_off.png", m_online.getWidth(), m_online.getHeight(), "Off LED");
        greenLEDIcon = CreateImageIcon("/SelteVio/Images/led_green_on.png", m_online.getWidth(), m_online.getHeight(), "Green LED");
        redLEDIcon = CreateImageIcon("/SelteVio/Images/led_red_on.png", m_online.getWidth(), m_online.getHeight(), "Red LED");

        switchUpIcon = CreateImageIcon("/SelteVio/Images/switch_up.jpg", m_master.getWidth(), m_master.getHeight(), "Switch Up");
        switchDownIcon = CreateImageIcon("/SelteVio/Images/switch_down.jpg", m_master.getWidth(), m_master.getHeight(), "Switch Down");

        factoryIcon = CreateImageIcon("/SelteVio/Images/led1_off.png", m_factoryDefault.getWidth(), m_factoryDefault.getHeight(), "Factory");
        factoryDownIcon = CreateImageIcon("/SelteVio/Images/led1_off_down.png", m_factoryDefault.getWidth(), m_factoryDefault.getHeight(), "Factory Down");

        presetIcon = CreateImageIcon("/SelteVio/Images/led1_off.png", m_loadScene.getWidth(), m_loadScene.getHeight(), "Preset");
        presetDownIcon = CreateImageIcon("/SelteVio/Images/led1_off_down.png", m_loadScene.getWidth(), m_loadScene.getHeight(), "Preset Down");

        digitalIOOffLEDIcon = CreateImageIcon("/SelteVio/Images/led_off.png", im_w, im_h, "Off LED Down");
        digitalIOOffDownLEDIcon = CreateImageIcon("/SelteVio/Images/led_off_down.png", im_w, im_h, "Off LED Down");
        digitalIORedLEDIcon = CreateImageIcon("/SelteVio/Images/led_red_on.png", im_w, im_h, "Red LED");

        // The panel has no size yet because initComponents sets only its preferred, minimum and
        // maximum sizes. getWidth and getHeight are therefore 0, and CreateImageIcon returns the
        // image at its own size; paintComponent stretches it on every paint.
        bgImageIcon = CreateImageIcon("/SelteVio/Images/woodgrain.jpg", getWidth(), getHeight(), "Background");
        bgImage = bgImageIcon.getImage();

        // Replaces the unscaled icons from initComponents with scaled ones. Selected shows the on
        // picture, and the pressed picture stays off-down until UDPSystemMuteListener swaps it.
        m_mute.setIcon(muteOffIcon);
        m_mute.setSelectedIcon(muteOnIcon);
        m_mute.setPressedIcon(muteOffDownIcon);
        m_mute1.setIcon(muteOffIcon);
        m_mute1.setSelectedIcon(muteOnIcon);
        m_mute1.setPressedIcon(muteOffDownIcon);
        m_mute2.setIcon(muteOffIcon);
        m_mute2.setSelectedIcon(muteOnIcon);
        m_mute2.setPressedIcon(muteOffDownIcon);

        m_preset.setIcon(presetOffIcon);
        m_preset.setSelectedIcon(presetOnIcon);
        m_preset.setPressedIcon(presetOnIcon);
        m_preset1.setIcon(presetOffIcon);
        m_preset1.setSelectedIcon(presetOnIcon);
        m_preset1.setPressedIcon(presetOnIcon);
        m_preset2.setIcon(presetOffIcon);
        m_preset2.setSelectedIcon(presetOnIcon);
        m_preset2.setPressedIcon(presetOnIcon);

        // The override buttons follow the same scheme as the mute buttons.
        // UDPSystemOverrideListener swaps the pressed picture when a group's bit changes.
        m_override.setIcon(overrideOffIcon);
        m_override.setSelectedIcon(overrideOnIcon);
        m_override.setPressedIcon(overrideOffDownIcon);
        m_override1.setIcon(overrideOffIcon);
        m_override1.setSelectedIcon(overrideOnIcon);
        m_override1.setPressedIcon(overrideOffDownIcon);
        m_override2.setIcon(overrideOffIcon);
        m_override2.setSelectedIcon(overrideOnIcon);
        m_override2.setPressedIcon(overrideOffDownIcon);

        // All LEDs start off. m_online turns green when setUDPComm binds a connection.
        m_online.setIcon(offLEDIcon);
        m_speechLEDA.setIcon(offLEDIcon);
        m_musicLEDA.setIcon(offLEDIcon);
        m_speechLEDB.setIcon(offLEDIcon);
        m_musicLEDB.setIcon(offLEDIcon);
        m_speechLEDC.setIcon(offLEDIcon);
        m_musicLEDC.setIcon(offLEDIcon);

        // setContentAreaFilled(false) lets the icon alone draw these buttons over the wood
        // background.
        m_factoryDefault.setIcon(factoryIcon);
        m_factoryDefault.setPressedIcon(factoryDownIcon);
        m_factoryDefault.setContentAreaFilled(false);
        m_meterSelect.setIcon(factoryIcon);
        m_meterSelect.setPressedIcon(factoryDownIcon);
        m_meterSelect.setContentAreaFilled(false);
        m_loadScene.setIcon(presetIcon);
        m_loadScene.setPressedIcon(presetDownIcon);
        m_loadScene.setContentAreaFilled(false);
        m_saveScene.setIcon(presetIcon);
        m_saveScene.setPressedIcon(presetDownIcon);
        m_saveScene.setContentAreaFilled(false);
        m_deleteScene.setIcon(presetIcon);
        m_deleteScene.setPressedIcon(presetDownIcon);
        m_deleteScene.setContentAreaFilled(false);
        m_nChannelSel.setIcon(factoryIcon);
        m_nChannelSel.setPressedIcon(factoryDownIcon);
        m_nChannelSel.setContentAreaFilled(false);
        m_clockSource.setIcon(factoryIcon);
        m_clockSource.setPressedIcon(factoryDownIcon);
        m_clockSource.setContentAreaFilled(false);
        m_linkGroupBT.setIcon(factoryIcon);
        m_linkGroupBT.setPressedIcon(factoryDownIcon);
        m_linkGroupBT.setContentAreaFilled(false);
        m_showMixer.setIcon(factoryIcon);
        m_showMixer.setPressedIcon(factoryDownIcon);

        // No mute or override bits are set until the unit reports its masks.
        bMute = 0;
        bOverride = 0;

        // One listener shared by all eleven clock items. It finds the selected entry, which the
        // button group makes the one just chosen, and sends that entry's device code.
        ActionListener clockSrcListener = new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                // Without a connection the menu selection changes, but nothing is sent and nothing
                // is restored.
                if (m_udpComm == null) {
                    return;
                }
                for (int i = 0; i < N_CLOCK_SOURCES; i++) {
                    // For example, choosing "Word Clock" (position 2) sends clockSrcIndex[2] = 4.
                    if (m_clockSrcItems[i].isSelected()) {
                        try {
                            m_udpComm.setClockSource(clockSrcIndex[i]);
                        } catch (IOException ex) {
                            Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                            // not sent, so the menu shows the device's source again
                            if (m_currentClockSrc >= 0)
                                m_clockSrcItems[clockSrcRevIndex[m_currentClockSrc]].setSelected(true);
                        }
                        return;
                    }
                }
            }
        };
        // Items are added in clockSrcNames order, so the menu position always equals the array
        // index.
        m_clockSrcMenu = new JPopupMenu();
        m_clockSrcBG = new ButtonGroup();
        m_clockSrcItems = new JRadioButtonMenuItem[N_CLOCK_SOURCES];
        for (int i = 0; i < N_CLOCK_SOURCES; i++) {
            m_clockSrcItems[i] = new JRadioButtonMenuItem(clockSrcNames[i]);
            m_clockSrcMenu.add(m_clockSrcItems[i]);
            m_clockSrcBG.add(m_clockSrcItems[i]);
            m_clockSrcItems[i].addActionListener(clockSrcListener);
        }
        m_clockSrcMenu.setLabel("Clock Sources");
        m_clockSrcMenu.setBorder(new BevelBorder(BevelBorder.RAISED));

        m_lockLED.setIcon(offLEDIcon);

        // Sends the 1-based link group. Position i in the menu is group i + 1, so the first item
        // sends 1. A failed send is only logged.
        ActionListener linkGroupListener = new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                if (m_udpComm == null) {
                    return;
                }
                for (int i = 0; i < N_LINKGROUPS; i++) {
                    if (m_linkGroupItems[i].isSelected()) {
                        try {
                            m_udpComm.setLinkGroup(i + 1);
                        } catch (IOException ex) {
                            Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        return;
                    }
                }
            }
        };
        // 0 means no group has been reported yet. The button keeps the "off" text from
        // initComponents until UDPLinkGroupListener writes a number.
        linkGroup = 0;
        m_linkGroupMenu = new JPopupMenu();
        m_linkGroupBG = new ButtonGroup();
        m_linkGroupItems = new JRadioButtonMenuItem[N_LINKGROUPS];
        for (int i = 0; i < N_LINKGROUPS; i++) {
            // Item labels "1" to "16", matching the numbers that UDPLinkGroupListener writes on
            // the button.
            m_linkGroupItems[i] = new JRadioButtonMenuItem(String.format("%d", i + 1));
            m_linkGroupMenu.add(m_linkGroupItems[i]);
            m_linkGroupBG.add(m_linkGroupItems[i]);
            m_linkGroupItems[i].addActionListener(linkGroupListener);
        }
        m_linkGroupMenu.setLabel("System ID");
        m_linkGroupMenu.setBorder(new BevelBorder(BevelBorder.RAISED));

        // Sized by UDPComm.N_GROUPS and indexed by the group number carried in each indexed event.
        musicThreshold = new double[UDPComm.N_GROUPS];
        autoMixDepth = new double[UDPComm.N_GROUPS];
        nomGainLimit = new double[UDPComm.N_GROUPS];

        ngLevel = new int[UDPComm.N_GROUPS];
        arefLevel = new int[UDPComm.N_GROUPS];
        mrefLevel = new int[UDPComm.N_GROUPS];

        ngBarLevel = new int[UDPComm.N_GROUPS];
        arefBarLevel = new int[UDPComm.N_GROUPS];
        mrefBarLevel = new int[UDPComm.N_GROUPS];
        // Bars start at 0 in every mode, and setBargraphType below shows those zeros.
        for (int i = 0; i < UDPComm.N_GROUPS; i++) {
            ngBarLevel[i] = mrefBarLevel[i] = arefBarLevel[i] = 0;
        }

        // 121 entries cover levels 0..120, the same range as the bargraph maximum of 120 set in
        // initComponents.
        ngLevelTable = new int[121];
        refLevelTable = new int[121];
        musicRefLevelTable = new int[121];
        for (int i = 0; i < 121; i++) {
            // Gain-limit levels 0..30 are spread linearly over the full bar at 4 screen steps per
            // level: 15 maps to (int)(120 * 15 / 30.0) = 60, and 30 maps to 120. Any level above
            // 30 maps to 0.
            if (i > 30) {
                ngLevelTable[i] = 0;
            } else {
                ngLevelTable[i] = (int) (120 * i / 30.0);
            }

            // Speech scale: two screen steps per level below 24 (0 maps to 120, 23 to 74), one
            // step per level from 24 to 71 (24 maps to 72, 71 to 25), then half a step per level
            // up to 120 (72 maps to 24, 73 to (int) 23.5 = 23, 120 to 0). Higher input levels give
            // lower bars.
            if (i < 24) {
                refLevelTable[i] = 120 - (2 * i);
            } else if (i < 72) {
                refLevelTable[i] = 96 - i;
            } else if (i <= 120) {
                refLevelTable[i] = (int) (60 - (0.5 * i));
            } else {
                refLevelTable[i] = 0;
            }

            // The same three segments as refLevelTable. UpdateMusicRefBar offsets its index by the
            // music threshold before the lookup.
            if (i < 24) {
                musicRefLevelTable[i] = 120 - (2 * i);
            } else if (i < 72) {
                musicRefLevelTable[i] = 96 - i;
            } else if (i <= 120) {
                musicRefLevelTable[i] = (int) (60 - (0.5 * i));
            } else {
                musicRefLevelTable[i] = 0;
            }
        }
        // Sets the labels, colour, inversion and the initial zero bars for gain-limiting mode. It
        // must come after the tables and bar arrays are built, because it reads ngBarLevel.
        setBargraphType(MasterBargraphType.BARGRAPH_GAIN_LIMITING);

        // Replaces the model created in initComponents with one that reads its rows from modelKs.
        m_modelKList.setModel(new ModelKTableModel());
        // 45 + 110 = 155 pixels fits the 156-pixel scroll pane. With AUTO_RESIZE_OFF set in
        // initComponents, JTable keeps these widths.
        m_modelKList.getColumnModel().getColumn(0).setPreferredWidth(45);
        m_modelKList.getColumnModel().getColumn(1).setPreferredWidth(110);
        DefaultTableCellRenderer cr = new DefaultTableCellRenderer();
        cr.setHorizontalAlignment(SwingConstants.CENTER);
        m_modelKList.getColumnModel().getColumn(1).setCellRenderer(cr);

        // The policy is set on m_nomView, which initComponents made a focus cycle root, so Tab
        // inside the NOM view follows its order. It is also set on the three group views.
        focusTraversalPolicy = new CustomFocusTraversalPolicy();
        m_nomView.setFocusTraversalPolicy(focusTraversalPolicy);
        m_groupAView.setFocusTraversalPolicy(focusTraversalPolicy);
        m_groupBView.setFocusTraversalPolicy(focusTraversalPolicy);
        m_groupCView.setFocusTraversalPolicy(focusTraversalPolicy);
    }

    /**
     * Builds every child with absolute bounds in the panel's null layout. To move a control, edit
     * its setBounds here and, for controls that setUDPComm repositions, the coordinates there too.
     * Icons loaded here are unscaled placeholders that the constructor replaces on the buttons it
     * styles.
     */
    private void initComponents() {
        jPopupMenu1 = new javax.swing.JPopupMenu();
        jPopupMenu2 = new javax.swing.JPopupMenu();
        jPopupMenu3 = new javax.swing.JPopupMenu();
        m_nomView = new SelteVio.ImagePanel();
        speechClipLabel = new javax.swing.JLabel();
        musicClipLabel = new javax.swing.JLabel();
        nomGainLimitLabel = new javax.swing.JLabel();
        nomGainLimitLabel1 = new javax.swing.JLabel();
        nomGainLimitLabel2 = new javax.swing.JLabel();
        m_bargraphType = new javax.swing.JButton();
        m_groupAView = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        m_speechLEDA = new javax.swing.JLabel();
        m_musicLEDA = new javax.swing.JLabel();
        m_barALabel_0 = new javax.swing.JLabel();
        m_barALabel_1 = new javax.swing.JLabel();
        m_barALabel_2 = new javax.swing.JLabel();
        m_barALabel_3 = new javax.swing.JLabel();
        m_barALabel_4 = new javax.swing.JLabel();
        m_barALabel_5 = new javax.swing.JLabel();
        m_nomGainLimitATF = new javax.swing.JTextField();
        m_musicThresholdATF = new javax.swing.JTextField();
        m_autoMixDepthATF = new javax.swing.JTextField();
        m_bargraphA = new SelteVio.JProgressBarInverted();
        m_groupBView = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        m_speechLEDB = new javax.swing.JLabel();
        m_musicLEDB = new javax.swing.JLabel();
        m_barBLabel_0 = new javax.swing.JLabel();
        m_barBLabel_1 = new javax.swing.JLabel();
        m_barBLabel_2 = new javax.swing.JLabel();
        m_barBLabel_3 = new javax.swing.JLabel();
        m_barBLabel_4 = new javax.swing.JLabel();
        m_barBLabel_5 = new javax.swing.JLabel();
        m_nomGainLimitBTF = new javax.swing.JTextField();
        m_musicThresholdBTF = new javax.swing.JTextField();
        m_autoMixDepthBTF = new javax.swing.JTextField();
        m_bargraphB = new SelteVio.JProgressBarInverted();
        m_groupCView = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        m_speechLEDC = new javax.swing.JLabel();
        m_musicLEDC = new javax.swing.JLabel();
        m_barCLabel_0 = new javax.swing.JLabel();
        m_barCLabel_1 = new javax.swing.JLabel();
        m_barCLabel_2 = new javax.swing.JLabel();
        m_barCLabel_3 = new javax.swing.JLabel();
        m_barCLabel_4 = new javax.swing.JLabel();
        m_barCLabel_5 = new javax.swing.JLabel();
        m_nomGainLimitCTF = new javax.swing.JTextField();
        m_musicThresholdCTF = new javax.swing.JTextField();
        m_autoMixDepthCTF = new javax.swing.JTextField();
        m_bargraphC = new SelteVio.JProgressBarInverted();
        m_closeNOM = new SelteVio.RotatedButton();
        m_keyboardPanel = new SelteVio.ImagePanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        m_modelKList = new javax.swing.JTable();
        m_closeModelK = new SelteVio.RotatedButton();
        jLabel4 = new javax.swing.JLabel();
        m_scenePanel = new SelteVio.ImagePanel();
        m_presetScrollPane = new javax.swing.JScrollPane();
        m_sceneList = new javax.swing.JList<>();
        m_loadScene = new javax.swing.JButton();
        m_saveScene = new javax.swing.JButton();
        m_deleteScene = new javax.swing.JButton();
        m_closeScene = new SelteVio.RotatedButton();
        jLabel5 = new javax.swing.JLabel();
        m_globalScene = new javax.swing.JCheckBox();
        m_modelName = new javax.swing.JLabel();
        m_linkGroupView = new javax.swing.JPanel();
        m_linkGroupLabel = new javax.swing.JLabel();
        m_linkGroupBT = new javax.swing.JButton();
        m_clockPanel = new javax.swing.JPanel();
        m_lockLED = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        m_clockSource = new javax.swing.JButton();
        m_firmware = new javax.swing.JLabel();
        m_online = new javax.swing.JLabel();
        m_showMixer = new javax.swing.JButton();
        jLabel6 = new javax.swing.JLabel();
        m_master = new javax.swing.JLabel();
        m_headroom = new javax.swing.JLabel();
        m_masterNormal = new javax.swing.JLabel();
        m_masterSlave = new javax.swing.JLabel();
        m_headroomMinus10 = new javax.swing.JLabel();
        m_unitName = new javax.swing.JTextField();
        m_dspFirmware1 = new javax.swing.JLabel();
        m_audioSelectAnalog = new javax.swing.JLabel();
        m_audioSelect = new javax.swing.JLabel();
        m_audioSelectDigital = new javax.swing.JLabel();
        m_factoryDefault = new javax.swing.JButton();
        jLabel10 = new javax.swing.JLabel();
        m_cardMode = new javax.swing.JLabel();
        m_cardModeNative = new javax.swing.JLabel();
        m_cardModeEmulation = new javax.swing.JLabel();
        m_meterSelect = new javax.swing.JButton();
        m_meterSelectLabel = new javax.swing.JLabel();
        m_bottomControls = new javax.swing.JPanel();
        m_buttonsA = new javax.swing.JPanel();
        m_grp1Label = new javax.swing.JLabel();
        m_override = new javax.swing.JButton();
        m_preset = new javax.swing.JButton();
        m_mute = new javax.swing.JButton();
        m_buttonsB = new javax.swing.JPanel();
        m_grp2Label = new javax.swing.JLabel();
        m_override1 = new javax.swing.JButton();
        m_preset1 = new javax.swing.JButton();
        m_mute1 = new javax.swing.JButton();
        m_buttonsC = new javax.swing.JPanel();
        m_grp3Label = new javax.swing.JLabel();
        m_override2 = new javax.swing.JButton();
        m_preset2 = new javax.swing.JButton();
        m_mute2 = new javax.swing.JButton();
        m_mixerLabel = new javax.swing.JLabel();
        m_nChannelSel = new javax.swing.JButton();
        m_headroomPlus4 = new javax.swing.JLabel();
        m_showNOM = new SelteVio.RotatedButton();
        m_showScenePanel = new SelteVio.RotatedButton();
        m_showModelK = new SelteVio.RotatedButton();

        // Fixed 173-pixel width. setUDPComm later changes the height with setSize, to 582 or 602
        // depending on the device.
        setBackground(new java.awt.Color(38, 38, 38));
        setMaximumSize(new java.awt.Dimension(173, 586));
        setMinimumSize(new java.awt.Dimension(173, 586));
        setPreferredSize(new java.awt.Dimension(173, 582));
        // Null layout: a child appears only where its own setBounds or setLocation puts it.
        setLayout(null);

        m_nomView.setBackground(new java.awt.Color(0, 0, 0));
        // Makes m_nomView its own focus cycle, so Tab inside it stays among the NOM fields in the
        // order set by CustomFocusTraversalPolicy.
        m_nomView.setFocusCycleRoot(true);
        m_nomView.setImagePath("/SelteVio/Images/greyBG.jpg");
        m_nomView.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                m_nomViewMouseClicked(evt);
            }
        });
        m_nomView.setLayout(null);

        speechClipLabel.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        speechClipLabel.setForeground(new java.awt.Color(204, 204, 204));
        speechClipLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        speechClipLabel.setText("speech reference");
        speechClipLabel.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        speechClipLabel.setInheritsPopupMenu(false);
        speechClipLabel.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        m_nomView.add(speechClipLabel);
        speechClipLabel.setBounds(0, 18, 174, 21);

        musicClipLabel.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        musicClipLabel.setForeground(new java.awt.Color(204, 204, 204));
        musicClipLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        musicClipLabel.setText("music reference input");
        musicClipLabel.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        musicClipLabel.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        m_nomView.add(musicClipLabel);
        musicClipLabel.setBounds(0, 50, 174, 21);

        nomGainLimitLabel.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        nomGainLimitLabel.setForeground(new java.awt.Color(204, 204, 204));
        nomGainLimitLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        nomGainLimitLabel.setText("NOM gain limit");
        nomGainLimitLabel.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        nomGainLimitLabel.setInheritsPopupMenu(false);
        nomGainLimitLabel.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        m_nomView.add(nomGainLimitLabel);
        nomGainLimitLabel.setBounds(0, 274, 174, 21);

        nomGainLimitLabel1.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        nomGainLimitLabel1.setForeground(new java.awt.Color(204, 204, 204));
        nomGainLimitLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        nomGainLimitLabel1.setText("music system threshold");
        nomGainLimitLabel1.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        nomGainLimitLabel1.setInheritsPopupMenu(false);
        nomGainLimitLabel1.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        m_nomView.add(nomGainLimitLabel1);
        nomGainLimitLabel1.setBounds(0, 336, 174, 21);

        nomGainLimitLabel2.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        nomGainLimitLabel2.setForeground(new java.awt.Color(204, 204, 204));
        nomGainLimitLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        nomGainLimitLabel2.setText("auto mix depth");
        nomGainLimitLabel2.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        nomGainLimitLabel2.setInheritsPopupMenu(false);
        nomGainLimitLabel2.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        m_nomView.add(nomGainLimitLabel2);
        nomGainLimitLabel2.setBounds(0, 396, 174, 21);

        m_bargraphType.setBackground(new java.awt.Color(80, 80, 80));
        m_bargraphType.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_bargraphType.setForeground(new java.awt.Color(204, 204, 204));
        m_bargraphType.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led_off.png"))); // NOI18N
        m_bargraphType.setText("NOM gain limiting");
        m_bargraphType.setToolTipText("Change bargraph mode");
        m_bargraphType.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        m_bargraphType.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_bargraphType.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led_off_down.png"))); // NOI18N
        m_bargraphType.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led_off_down.png"))); // NOI18N
        // Each press moves the bars to the next mode through m_bargraphTypeActionPerformed.
        m_bargraphType.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bargraphTypeActionPerformed(evt);
            }
        });
        m_nomView.add(m_bargraphType);
        m_bargraphType.setBounds(7, 95, 160, 22);

        // Transparent, so the grey image of m_nomView shows through the group column.
        m_groupAView.setOpaque(false);
        m_groupAView.setLayout(null);

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel1.setForeground(new java.awt.Color(204, 204, 204));
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("a");
        m_groupAView.add(jLabel1);
        jLabel1.setBounds(0, 4, 58, 21);

        m_speechLEDA.setForeground(new java.awt.Color(255, 255, 255));
        m_speechLEDA.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_speechLEDA.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led_off.png"))); // NOI18N
        m_speechLEDA.setFocusable(false);
        m_speechLEDA.setIconTextGap(0);
        m_groupAView.add(m_speechLEDA);
        m_speechLEDA.setBounds(17, 42, 24, 12);

        m_musicLEDA.setForeground(new java.awt.Color(255, 255, 255));
        m_musicLEDA.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_musicLEDA.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led_off.png"))); // NOI18N
        m_musicLEDA.setFocusable(false);
        m_musicLEDA.setIconTextGap(0);
        m_groupAView.add(m_musicLEDA);
        m_musicLEDA.setBounds(17, 74, 24, 12);

        m_barALabel_0.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_0.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_0.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_0.setText("0");
        m_groupAView.add(m_barALabel_0);
        // Scale labels. setBargraphType rewrites their texts for each mode, so the texts set here
        // last only until the constructor calls it.
        m_barALabel_0.setBounds(6, 124, 20, 15);

        m_barALabel_1.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_1.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_1.setText("-3");
        m_groupAView.add(m_barALabel_1);
        m_barALabel_1.setBounds(6, 151, 20, 15);

        m_barALabel_2.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_2.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_2.setText("-6");
        m_groupAView.add(m_barALabel_2);
        m_barALabel_2.setBounds(6, 178, 20, 15);

        m_barALabel_3.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_3.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_3.setText("-9");
        m_groupAView.add(m_barALabel_3);
        m_barALabel_3.setBounds(6, 205, 20, 15);

        m_barALabel_4.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_4.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_4.setText("-12");
        m_groupAView.add(m_barALabel_4);
        m_barALabel_4.setBounds(6, 232, 20, 15);

        m_barALabel_5.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_5.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_5.setText("-15");
        m_groupAView.add(m_barALabel_5);
        m_barALabel_5.setBounds(6, 259, 20, 15);

        m_nomGainLimitATF.setBackground(new java.awt.Color(190, 190, 190));
        m_nomGainLimitATF.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_nomGainLimitATF.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // Placeholder text until UDPNomGainLimitListener writes the value reported by the unit.
        m_nomGainLimitATF.setText("-100.0");
        m_nomGainLimitATF.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        // The component name encodes the field for MouseDraggedHandler as kind * 4 + group, so
        // "0", "1" and "2" are the a, b and c gain limits. Changing these names changes which
        // value a drag adjusts.
        m_nomGainLimitATF.setName("0"); // NOI18N
        // Press records the drag anchor, drag steps the value, and focus loss and key release
        // handle typed edits.
        m_nomGainLimitATF.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                MousePressedHandler(evt);
            }
        });
        m_nomGainLimitATF.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                MouseDraggedHandler(evt);
            }
        });
        m_nomGainLimitATF.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                NomGainLimitFocusLost(evt);
            }
        });
        m_nomGainLimitATF.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                NomGainLimitKeyReleased(evt);
            }
        });
        m_groupAView.add(m_nomGainLimitATF);
        m_nomGainLimitATF.setBounds(8, 299, 45, 25);

        m_musicThresholdATF.setBackground(new java.awt.Color(190, 190, 190));
        m_musicThresholdATF.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_musicThresholdATF.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        m_musicThresholdATF.setText("-100.0");
        m_musicThresholdATF.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        // "4" is kind 1 (music threshold) * 4 + group 0 (a).
        m_musicThresholdATF.setName("4"); // NOI18N
        m_musicThresholdATF.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                MousePressedHandler(evt);
            }
        });
        m_musicThresholdATF.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                MouseDraggedHandler(evt);
            }
        });
        m_musicThresholdATF.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                MusicThresholdFocusLost(evt);
            }
        });
        m_musicThresholdATF.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                MusicThresholdKeyReleased(evt);
            }
        });
        m_groupAView.add(m_musicThresholdATF);
        m_musicThresholdATF.setBounds(8, 362, 45, 25);

        m_autoMixDepthATF.setBackground(new java.awt.Color(190, 190, 190));
        m_autoMixDepthATF.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_autoMixDepthATF.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        m_autoMixDepthATF.setText("-100.0");
        m_autoMixDepthATF.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        // "8" is kind 2 (automix depth) * 4 + group 0 (a).
        m_autoMixDepthATF.setName("8"); // NOI18N
        m_autoMixDepthATF.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                MousePressedHandler(evt);
            }
        });
        m_autoMixDepthATF.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                MouseDraggedHandler(evt);
            }
        });
        m_autoMixDepthATF.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                AutoMixDepthFocusLost(evt);
            }
        });
        m_autoMixDepthATF.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                AutoMixDepthKeyReleased(evt);
            }
        });
        m_groupAView.add(m_autoMixDepthATF);
        m_autoMixDepthATF.setBounds(8, 421, 45, 25);

        m_bargraphA.setBackground(new java.awt.Color(0, 0, 0));
        m_bargraphA.setBorder(null);
        m_bargraphA.setForeground(new java.awt.Color(255, 102, 0));
        // A maximum of 120 matches the top of the lookup tables, so a table value of 120 fills the
        // bar.
        m_bargraphA.setMaximum(120);
        m_bargraphA.setOrientation(javax.swing.SwingConstants.VERTICAL);
        // Placeholder value. setBargraphType replaces it with the stored bar level.
        m_bargraphA.setValue(96);
        m_bargraphA.setBorderPainted(false);
        m_groupAView.add(m_bargraphA);
        m_bargraphA.setBounds(33, 131, 14, 137);

        m_nomView.add(m_groupAView);
        // Column a sits at x = 1. UDPGroupCountListener moves the group views when some groups
        // report zero.
        m_groupAView.setBounds(1, 0, 58, 470);

        m_groupBView.setOpaque(false);
        m_groupBView.setLayout(null);

        jLabel2.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel2.setForeground(new java.awt.Color(204, 204, 204));
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel2.setText("b");
        m_groupBView.add(jLabel2);
        jLabel2.setBounds(0, 4, 58, 21);

        m_speechLEDB.setForeground(new java.awt.Color(255, 255, 255));
        m_speechLEDB.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_speechLEDB.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led_off.png"))); // NOI18N
        m_speechLEDB.setFocusable(false);
        m_speechLEDB.setIconTextGap(0);
        m_groupBView.add(m_speechLEDB);
        m_speechLEDB.setBounds(17, 42, 24, 12);

        m_musicLEDB.setForeground(new java.awt.Color(255, 255, 255));
        m_musicLEDB.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_musicLEDB.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led_off.png"))); // NOI18N
        m_musicLEDB.setFocusable(false);
        m_musicLEDB.setIconTextGap(0);
        m_groupBView.add(m_musicLEDB);
        m_musicLEDB.setBounds(17, 74, 24, 12);

        m_barBLabel_0.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barBLabel_0.setForeground(new java.awt.Color(204, 204, 204));
        m_barBLabel_0.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barBLabel_0.setText("0");
        m_groupBView.add(m_barBLabel_0);
        m_barBLabel_0.setBounds(6, 124, 20, 15);

        m_barBLabel_1.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barBLabel_1.setForeground(new java.awt.Color(204, 204, 204));
        m_barBLabel_1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barBLabel_1.setText("-3");
        m_groupBView.add(m_barBLabel_1);
        m_barBLabel_1.setBounds(6, 151, 20, 15);

        m_barBLabel_2.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barBLabel_2.setForeground(new java.awt.Color(204, 204, 204));
        m_barBLabel_2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barBLabel_2.setText("-6");
        m_groupBView.add(m_barBLabel_2);
        m_barBLabel_2.setBounds(6, 178, 20, 15);

        m_barBLabel_3.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barBLabel_3.setForeground(new java.awt.Color(204, 204, 204));
        m_barBLabel_3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barBLabel_3.setText("-9");
        m_groupBView.add(m_barBLabel_3);
        m_barBLabel_3.setBounds(6, 205, 20, 15);

        m_barBLabel_4.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barBLabel_4.setForeground(new java.awt.Color(204, 204, 204));
        m_barBLabel_4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barBLabel_4.setText("-12");
        m_groupBView.add(m_barBLabel_4);
        m_barBLabel_4.setBounds(6, 232, 20, 15);

        m_barBLabel_5.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barBLabel_5.setForeground(new java.awt.Color(204, 204, 204));
        m_barBLabel_5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barBLabel_5.setText("-15");
        m_groupBView.add(m_barBLabel_5);
        m_barBLabel_5.setBounds(6, 259, 20, 15);

        m_nomGainLimitBTF.setBackground(new java.awt.Color(190, 190, 190));
        m_nomGainLimitBTF.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_nomGainLimitBTF.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        m_nomGainLimitBTF.setText("-100.0");
        m_nomGainLimitBTF.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        // "1" is group b's gain limit: 1 & 3 = 1 and 1 >> 2 = 0.
        m_nomGainLimitBTF.setName("1"); // NOI18N
        m_nomGainLimitBTF.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                MousePressedHandler(evt);
            }
        });
        m_nomGainLimitBTF.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                MouseDraggedHandler(evt);
            }
        });
        m_nomGainLimitBTF.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                NomGainLimitFocusLost(evt);
            }
        });
        m_nomGainLimitBTF.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                NomGainLimitKeyReleased(evt);
            }
        });
        m_groupBView.add(m_nomGainLimitBTF);
        m_nomGainLimitBTF.setBounds(8, 299, 45, 25);

        m_musicThresholdBTF.setBackground(new java.awt.Color(190, 190, 190));
        m_musicThresholdBTF.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_musicThresholdBTF.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        m_musicThresholdBTF.setText("-100.0");
        m_musicThresholdBTF.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        // "5" is 4 + group 1, decoded as group b's music threshold.
        m_musicThresholdBTF.setName("5"); // NOI18N
        m_musicThresholdBTF.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                MousePressedHandler(evt);
            }
        });
        m_musicThresholdBTF.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                MouseDraggedHandler(evt);
            }
        });
        m_musicThresholdBTF.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                MusicThresholdFocusLost(evt);
            }
        });
        m_musicThresholdBTF.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                MusicThresholdKeyReleased(evt);
            }
        });
        m_groupBView.add(m_musicThresholdBTF);
        m_musicThresholdBTF.setBounds(8, 362, 45, 25);

        m_autoMixDepthBTF.setBackground(new java.awt.Color(190, 190, 190));
        m_autoMixDepthBTF.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_autoMixDepthBTF.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        m_autoMixDepthBTF.setText("-100.0");
        m_autoMixDepthBTF.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        // "9" is 8 + 1, decoded as group b's automix depth.
        m_autoMixDepthBTF.setName("9"); // NOI18N
        m_autoMixDepthBTF.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                MousePressedHandler(evt);
            }
        });
        m_autoMixDepthBTF.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                MouseDraggedHandler(evt);
            }
        });
        m_autoMixDepthBTF.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                AutoMixDepthFocusLost(evt);
            }
        });
        m_autoMixDepthBTF.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                AutoMixDepthKeyReleased(evt);
            }
        });
        m_groupBView.add(m_autoMixDepthBTF);
        m_autoMixDepthBTF.setBounds(8, 421, 45, 25);

        m_bargraphB.setBackground(new java.awt.Color(0, 0, 0));
        m_bargraphB.setBorder(null);
        m_bargraphB.setForeground(new java.awt.Color(255, 102, 0));
        m_bargraphB.setMaximum(120);
        m_bargraphB.setOrientation(javax.swing.SwingConstants.VERTICAL);
        m_bargraphB.setValue(60);
        m_bargraphB.setBorderPainted(false);
        m_groupBView.add(m_bargraphB);
        m_bargraphB.setBounds(33, 131, 14, 137);

        m_nomView.add(m_groupBView);
        // x = 56 and x = 111 (for c below) are the three-column positions that
        // UDPGroupCountListener restores when all groups are present.
        m_groupBView.setBounds(56, 0, 58, 470);

        m_groupCView.setOpaque(false);
        m_groupCView.setLayout(null);

        jLabel3.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel3.setForeground(new java.awt.Color(204, 204, 204));
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel3.setText("c");
        m_groupCView.add(jLabel3);
        jLabel3.setBounds(0, 4, 58, 21);

        m_speechLEDC.setForeground(new java.awt.Color(255, 255, 255));
        m_speechLEDC.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_speechLEDC.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led_off.png"))); // NOI18N
        m_speechLEDC.setFocusable(false);
        m_speechLEDC.setIconTextGap(0);
        m_groupCView.add(m_speechLEDC);
        m_speechLEDC.setBounds(17, 42, 24, 12);

        m_musicLEDC.setForeground(new java.awt.Color(255, 255, 255));
        m_musicLEDC.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_musicLEDC.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led_off.png"))); // NOI18N
        m_musicLEDC.setFocusable(false);
        m_musicLEDC.setIconTextGap(0);
        m_groupCView.add(m_musicLEDC);
        m_musicLEDC.setBounds(17, 74, 24, 12);

        m_barCLabel_0.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barCLabel_0.setForeground(new java.awt.Color(204, 204, 204));
        m_barCLabel_0.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barCLabel_0.setText("0");
        m_groupCView.add(m_barCLabel_0);
        m_barCLabel_0.setBounds(6, 124, 20, 15);

        m_barCLabel_1.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barCLabel_1.setForeground(new java.awt.Color(204, 204, 204));
        m_barCLabel_1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barCLabel_1.setText("-3");
        m_groupCView.add(m_barCLabel_1);
        m_barCLabel_1.setBounds(6, 151, 20, 15);

        m_barCLabel_2.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barCLabel_2.setForeground(new java.awt.Color(204, 204, 204));
        m_barCLabel_2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barCLabel_2.setText("-6");
        m_groupCView.add(m_barCLabel_2);
        m_barCLabel_2.setBounds(6, 178, 20, 15);

        m_barCLabel_3.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barCLabel_3.setForeground(new java.awt.Color(204, 204, 204));
        m_barCLabel_3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barCLabel_3.setText("-9");
        m_groupCView.add(m_barCLabel_3);
        m_barCLabel_3.setBounds(6, 205, 20, 15);

        m_barCLabel_4.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barCLabel_4.setForeground(new java.awt.Color(204, 204, 204));
        m_barCLabel_4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barCLabel_4.setText("-12");
        m_groupCView.add(m_barCLabel_4);
        m_barCLabel_4.setBounds(6, 232, 20, 15);

        m_barCLabel_5.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barCLabel_5.setForeground(new java.awt.Color(204, 204, 204));
        m_barCLabel_5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barCLabel_5.setText("-15");
        m_groupCView.add(m_barCLabel_5);
        m_barCLabel_5.setBounds(6, 259, 20, 15);

        m_nomGainLimitCTF.setBackground(new java.awt.Color(190, 190, 190));
        m_nomGainLimitCTF.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_nomGainLimitCTF.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        m_nomGainLimitCTF.setText("-100.0");
        m_nomGainLimitCTF.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        // "2" is group c's gain limit.
        m_nomGainLimitCTF.setName("2"); // NOI18N
        m_nomGainLimitCTF.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                MousePressedHandler(evt);
            }
        });
        m_nomGainLimitCTF.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                MouseDraggedHandler(evt);
            }
        });
        m_nomGainLimitCTF.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                NomGainLimitFocusLost(evt);
            }
        });
        m_nomGainLimitCTF.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                NomGainLimitKeyReleased(evt);
            }
        });
        m_groupCView.add(m_nomGainLimitCTF);
        m_nomGainLimitCTF.setBounds(8, 299, 45, 25);

        m_musicThresholdCTF.setBackground(new java.awt.Color(190, 190, 190));
        m_musicThresholdCTF.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_musicThresholdCTF.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        m_musicThresholdCTF.setText("-100.0");
        m_musicThresholdCTF.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        // "6" decodes as 6 & 3 = 2 (group c) and (6 >> 2) & 3 = 1 (music threshold).
        m_musicThresholdCTF.setName("6"); // NOI18N
        m_musicThresholdCTF.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                MousePressedHandler(evt);
            }
        });
        m_musicThresholdCTF.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                MouseDraggedHandler(evt);
            }
        });
        m_musicThresholdCTF.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                MusicThresholdFocusLost(evt);
            }
        });
        m_musicThresholdCTF.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                MusicThresholdKeyReleased(evt);
            }
        });
        m_groupCView.add(m_musicThresholdCTF);
        m_musicThresholdCTF.setBounds(8, 362, 45, 25);

        m_autoMixDepthCTF.setBackground(new java.awt.Color(190, 190, 190));
        m_autoMixDepthCTF.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_autoMixDepthCTF.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        m_autoMixDepthCTF.setText("-100.0");
        m_autoMixDepthCTF.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        // "10" decodes as 10 & 3 = 2 (group c) and (10 >> 2) & 3 = 2 (automix depth).
        m_autoMixDepthCTF.setName("10"); // NOI18N
        m_autoMixDepthCTF.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                MousePressedHandler(evt);
            }
        });
        m_autoMixDepthCTF.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                MouseDraggedHandler(evt);
            }
        });
        m_autoMixDepthCTF.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                AutoMixDepthFocusLost(evt);
            }
        });
        m_autoMixDepthCTF.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                AutoMixDepthKeyReleased(evt);
            }
        });
        m_groupCView.add(m_autoMixDepthCTF);
        m_autoMixDepthCTF.setBounds(8, 421, 45, 25);

        m_bargraphC.setBackground(new java.awt.Color(0, 0, 0));
        m_bargraphC.setBorder(null);
        m_bargraphC.setForeground(new java.awt.Color(255, 102, 0));
        m_bargraphC.setMaximum(120);
        m_bargraphC.setOrientation(javax.swing.SwingConstants.VERTICAL);
        m_bargraphC.setValue(60);
        m_bargraphC.setBorderPainted(false);
        m_groupCView.add(m_bargraphC);
        m_bargraphC.setBounds(33, 131, 14, 137);

        m_nomView.add(m_groupCView);
        m_groupCView.setBounds(111, 0, 58, 470);

        m_closeNOM.setBackground(new java.awt.Color(80, 80, 80));
        m_closeNOM.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        m_closeNOM.setForeground(new java.awt.Color(204, 204, 204));
        m_closeNOM.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led1_off.png"))); // NOI18N
        m_closeNOM.setText("close");
        m_closeNOM.setToolTipText("Close Music window");
        m_closeNOM.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_closeNOM.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_closeNOM.setIconTextGap(0);
        m_closeNOM.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led1_off_down.png"))); // NOI18N
        m_closeNOM.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_closeNOMActionPerformed(evt);
            }
        });
        m_nomView.add(m_closeNOM);
        m_closeNOM.setBounds(160, 0, 13, 47);

        add(m_nomView);
        // The NOM overlay covers the panel from y = 115 down. It starts hidden and is shown by the
        // music button or by setUDPComm.
        m_nomView.setBounds(0, 115, 173, 487);

        m_keyboardPanel.setBackground(new java.awt.Color(0, 0, 0));
        m_keyboardPanel.setImagePath("/SelteVio/Images/greyBG.jpg");
        m_keyboardPanel.setLayout(null);

        jScrollPane1.setBackground(new java.awt.Color(204, 204, 204));
        jScrollPane1.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        // With scroll bars and wheel scrolling turned off, the table's fixed 146-pixel area is all
        // that shows.
        jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        jScrollPane1.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jScrollPane1.setWheelScrollingEnabled(false);

        m_modelKList.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Temporary model. The constructor replaces it with ModelKTableModel.
        m_modelKList.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null},
                {null, null},
                {null, null},
                {null, null}
            },
            new String [] {
                "Linked", "Name"
            }
        ) {
            Class[] types = new Class [] {
                java.lang.Boolean.class, java.lang.String.class
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }
        });
        // AUTO_RESIZE_OFF keeps the column widths the constructor sets instead of stretching them
        // to the viewport.
        m_modelKList.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        jScrollPane1.setViewportView(m_modelKList);

        m_keyboardPanel.add(jScrollPane1);
        jScrollPane1.setBounds(9, 75, 156, 146);

        m_closeModelK.setBackground(new java.awt.Color(80, 80, 80));
        m_closeModelK.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        m_closeModelK.setForeground(new java.awt.Color(204, 204, 204));
        m_closeModelK.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led1_off.png"))); // NOI18N
        m_closeModelK.setText("close");
        m_closeModelK.setToolTipText("Close Model-K window");
        m_closeModelK.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_closeModelK.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_closeModelK.setIconTextGap(0);
        m_closeModelK.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led1_off_down.png"))); // NOI18N
        m_closeModelK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_closeModelKActionPerformed(evt);
            }
        });
        m_keyboardPanel.add(m_closeModelK);
        m_closeModelK.setBounds(160, 0, 13, 47);

        jLabel4.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        jLabel4.setForeground(new java.awt.Color(204, 204, 204));
        jLabel4.setText("Model K Devices");
        m_keyboardPanel.add(jLabel4);
        jLabel4.setBounds(28, 34, 120, 16);

        add(m_keyboardPanel);
        // Covers the same rectangle as m_nomView. Each overlay is opened and closed by its own
        // pair of buttons.
        m_keyboardPanel.setBounds(0, 115, 173, 487);

        m_scenePanel.setBackground(new java.awt.Color(0, 0, 0));
        m_scenePanel.setImagePath("/SelteVio/Images/greyBG.jpg");
        m_scenePanel.setMaximumSize(new java.awt.Dimension(173, 487));
        m_scenePanel.setLayout(null);

        m_sceneList.setBackground(new java.awt.Color(204, 204, 204));
        m_sceneList.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        // UpdateSceneList casts this model to DefaultListModel, so it must stay a
        // DefaultListModel.
        m_sceneList.setModel(new javax.swing.DefaultListModel<String>());
        m_presetScrollPane.setViewportView(m_sceneList);

        m_scenePanel.add(m_presetScrollPane);
        m_presetScrollPane.setBounds(18, 53, 134, 250);

        m_loadScene.setBackground(new java.awt.Color(100, 100, 100));
        m_loadScene.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        m_loadScene.setForeground(new java.awt.Color(204, 204, 204));
        m_loadScene.setText("Load");
        m_loadScene.setBorderPainted(false);
        m_loadScene.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_loadScene.setMaximumSize(new java.awt.Dimension(106, 28));
        m_loadScene.setMinimumSize(new java.awt.Dimension(106, 28));
        m_loadScene.setPreferredSize(new java.awt.Dimension(106, 28));
        m_loadScene.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_loadSceneActionPerformed(evt);
            }
        });
        m_scenePanel.add(m_loadScene);
        m_loadScene.setBounds(35, 315, 106, 25);

        m_saveScene.setBackground(new java.awt.Color(100, 100, 100));
        m_saveScene.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        m_saveScene.setForeground(new java.awt.Color(204, 204, 204));
        m_saveScene.setText("Save");
        m_saveScene.setBorder(null);
        m_saveScene.setBorderPainted(false);
        m_saveScene.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_saveScene.setMaximumSize(new java.awt.Dimension(106, 28));
        m_saveScene.setMinimumSize(new java.awt.Dimension(106, 28));
        m_saveScene.setPreferredSize(new java.awt.Dimension(106, 28));
        m_saveScene.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_saveSceneActionPerformed(evt);
            }
        });
        m_scenePanel.add(m_saveScene);
        m_saveScene.setBounds(35, 350, 106, 25);

        m_deleteScene.setBackground(new java.awt.Color(100, 100, 100));
        m_deleteScene.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        m_deleteScene.setForeground(new java.awt.Color(204, 204, 204));
        m_deleteScene.setText("Delete");
        m_deleteScene.setBorderPainted(false);
        m_deleteScene.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_deleteScene.setMaximumSize(new java.awt.Dimension(106, 28));
        m_deleteScene.setMinimumSize(new java.awt.Dimension(106, 28));
        m_deleteScene.setPreferredSize(new java.awt.Dimension(106, 28));
        m_deleteScene.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_deleteSceneActionPerformed(evt);
            }
        });
        m_scenePanel.add(m_deleteScene);
        m_deleteScene.setBounds(35, 385, 106, 25);

        m_closeScene.setBackground(new java.awt.Color(80, 80, 80));
        m_closeScene.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        m_closeScene.setForeground(new java.awt.Color(204, 204, 204));
        m_closeScene.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led1_off.png"))); // NOI18N
        m_closeScene.setText("close");
        m_closeScene.setToolTipText("Close Model-K window");
        m_closeScene.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_closeScene.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_closeScene.setIconTextGap(0);
        m_closeScene.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led1_off_down.png"))); // NOI18N
        m_closeScene.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_closeSceneActionPerformed(evt);
            }
        });
        m_scenePanel.add(m_closeScene);
        m_closeScene.setBounds(160, 0, 13, 47);

        jLabel5.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        jLabel5.setForeground(new java.awt.Color(204, 204, 204));
        jLabel5.setText("Scenes");
        m_scenePanel.add(jLabel5);
        jLabel5.setBounds(61, 22, 52, 17);

        m_globalScene.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_globalScene.setForeground(new java.awt.Color(204, 204, 204));
        // Global is ticked by default, so Load, Save and Delete are sent to this panel's listeners
        // as "SceneCommand" events instead of to this unit alone.
        m_globalScene.setSelected(true);
        m_globalScene.setText("Global");
        m_globalScene.setBorder(null);
        m_globalScene.setContentAreaFilled(false);
        m_scenePanel.add(m_globalScene);
        m_globalScene.setBounds(52, 422, 74, 18);

        add(m_scenePanel);
        // Slightly larger than the other overlays and starting 3 pixels higher.
        m_scenePanel.setBounds(0, 112, 182, 490);

        m_modelName.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        m_modelName.setForeground(new java.awt.Color(204, 204, 204));
        m_modelName.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Placeholder. setUDPComm and setDevType write the caption for the device type.
        m_modelName.setText("Dugan-MY16");
        m_modelName.setFocusable(false);
        add(m_modelName);
        m_modelName.setBounds(10, 2, 155, 26);

        // Shown and placed per device type in setUDPComm, and shown or hidden by
        // UDPGroupSpecificListener.
        m_linkGroupView.setOpaque(false);
        m_linkGroupView.setLayout(null);

        m_linkGroupLabel.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_linkGroupLabel.setForeground(new java.awt.Color(204, 204, 204));
        m_linkGroupLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_linkGroupLabel.setText("system");
        m_linkGroupView.add(m_linkGroupLabel);
        m_linkGroupLabel.setBounds(8, -5, 44, 26);

        m_linkGroupBT.setBackground(new java.awt.Color(100, 100, 100));
        m_linkGroupBT.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_linkGroupBT.setForeground(new java.awt.Color(204, 204, 204));
        // Shown until UDPLinkGroupListener writes the reported group number.
        m_linkGroupBT.setText("off");
        m_linkGroupBT.setToolTipText("Click to change link group");
        m_linkGroupBT.setBorder(null);
        m_linkGroupBT.setBorderPainted(false);
        m_linkGroupBT.setFocusable(false);
        m_linkGroupBT.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_linkGroupBT.setMaximumSize(new java.awt.Dimension(42, 24));
        m_linkGroupBT.setMinimumSize(new java.awt.Dimension(42, 24));
        m_linkGroupBT.setPreferredSize(new java.awt.Dimension(44, 44));
        m_linkGroupBT.setSelected(true);
        m_linkGroupBT.setSize(new java.awt.Dimension(44, 44));
        m_linkGroupBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_linkGroupBTActionPerformed(evt);
            }
        });
        m_linkGroupView.add(m_linkGroupBT);
        m_linkGroupBT.setBounds(8, 17, 44, 44);

        add(m_linkGroupView);
        m_linkGroupView.setBounds(59, 197, 60, 75);

        // Visible only for MODEL_E3 and MODEL_M. setUDPComm hides it first for every type and
        // shows it again for those two.
        m_clockPanel.setOpaque(false);
        m_clockPanel.setLayout(null);

        m_lockLED.setForeground(new java.awt.Color(255, 255, 255));
        m_lockLED.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Placeholder picture. The constructor sets the off LED, and UDPClockLockedListener sets
        // green or off from then on.
        m_lockLED.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/green_led.jpg"))); // NOI18N
        m_lockLED.setFocusable(false);
        m_lockLED.setIconTextGap(0);
        m_clockPanel.add(m_lockLED);
        m_lockLED.setBounds(40, 44, 24, 12);

        jLabel7.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel7.setForeground(new java.awt.Color(204, 204, 204));
        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel7.setText("clock");
        jLabel7.setFocusable(false);
        m_clockPanel.add(jLabel7);
        jLabel7.setBounds(27, 8, 50, 26);

        jLabel8.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel8.setForeground(new java.awt.Color(204, 204, 204));
        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel8.setText("lock");
        jLabel8.setFocusable(false);
        m_clockPanel.add(jLabel8);
        jLabel8.setBounds(27, 21, 50, 26);

        jLabel9.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel9.setForeground(new java.awt.Color(204, 204, 204));
        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel9.setText("clock");
        jLabel9.setFocusable(false);
        m_clockPanel.add(jLabel9);
        jLabel9.setBounds(27, 56, 50, 26);

        jLabel11.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel11.setForeground(new java.awt.Color(204, 204, 204));
        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel11.setText("source");
        jLabel11.setFocusable(false);
        m_clockPanel.add(jLabel11);
        jLabel11.setBounds(27, 68, 50, 26);

        m_clockSource.setBackground(new java.awt.Color(100, 100, 100));
        m_clockSource.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_clockSource.setForeground(new java.awt.Color(204, 204, 204));
        m_clockSource.setToolTipText("<html><center>Click to view or<br>change clock source.</center></html>");
        m_clockSource.setBorder(null);
        m_clockSource.setBorderPainted(false);
        m_clockSource.setFocusable(false);
        m_clockSource.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_clockSource.setIconTextGap(0);
        m_clockSource.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_clockSource.setMaximumSize(new java.awt.Dimension(36, 36));
        m_clockSource.setMinimumSize(new java.awt.Dimension(36, 36));
        m_clockSource.setPreferredSize(new java.awt.Dimension(44, 44));
        m_clockSource.setSize(new java.awt.Dimension(44, 44));
        m_clockSource.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_clockSourceActionPerformed(evt);
            }
        });
        m_clockPanel.add(m_clockSource);
        m_clockSource.setBounds(32, 91, 44, 44);

        add(m_clockPanel);
        m_clockPanel.setBounds(62, 184, 88, 182);

        m_firmware.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_firmware.setForeground(new java.awt.Color(204, 204, 204));
        m_firmware.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Placeholder. UDPVersionListener replaces it with the reported firmware version.
        m_firmware.setText("Firmware: V1.0");
        m_firmware.setFocusable(false);
        add(m_firmware);
        m_firmware.setBounds(10, 20, 155, 26);

        m_online.setForeground(new java.awt.Color(255, 255, 255));
        m_online.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_online.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/green_led.jpg"))); // NOI18N
        m_online.setFocusable(false);
        m_online.setIconTextGap(0);
        add(m_online);
        m_online.setBounds(75, 93, 24, 12);

        m_showMixer.setBackground(new java.awt.Color(100, 100, 100));
        m_showMixer.setToolTipText("<html><center>Click to view or<br>change clock source.</center></html>");
        m_showMixer.setBorder(null);
        m_showMixer.setBorderPainted(false);
        m_showMixer.setContentAreaFilled(false);
        m_showMixer.setFocusable(false);
        m_showMixer.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_showMixer.setIconTextGap(0);
        m_showMixer.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_showMixer.setMaximumSize(new java.awt.Dimension(36, 36));
        m_showMixer.setMinimumSize(new java.awt.Dimension(36, 36));
        m_showMixer.setPreferredSize(new java.awt.Dimension(44, 44));
        m_showMixer.setSize(new java.awt.Dimension(44, 44));
        m_showMixer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_showMixerActionPerformed(evt);
            }
        });
        add(m_showMixer);
        m_showMixer.setBounds(94, 336, 44, 44);

        jLabel6.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel6.setForeground(new java.awt.Color(204, 204, 204));
        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel6.setText("online");
        jLabel6.setFocusable(false);
        add(jLabel6);
        jLabel6.setBounds(10, 70, 155, 26);

        m_master.setBackground(new java.awt.Color(30, 30, 30));
        m_master.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/switch_up.jpg"))); // NOI18N
        m_master.setToolTipText("<html>Read only.<br>Change at unit.</html>");
        m_master.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        m_master.setFocusable(false);
        m_master.setMaximumSize(new java.awt.Dimension(24, 45));
        m_master.setMinimumSize(new java.awt.Dimension(24, 45));
        m_master.setPreferredSize(new java.awt.Dimension(24, 45));
        m_master.setSize(new java.awt.Dimension(24, 45));
        m_master.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                m_masterMouseClicked(evt);
            }
        });
        add(m_master);
        m_master.setBounds(75, 129, 24, 45);

        m_headroom.setBackground(new java.awt.Color(30, 30, 30));
        m_headroom.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/switch_up.jpg"))); // NOI18N
        m_headroom.setToolTipText("<html>Read only.<br>Change at unit.</html>");
        m_headroom.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        m_headroom.setFocusable(false);
        m_headroom.setMaximumSize(new java.awt.Dimension(24, 45));
        m_headroom.setMinimumSize(new java.awt.Dimension(24, 45));
        m_headroom.setPreferredSize(new java.awt.Dimension(24, 45));
        m_headroom.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                m_headroomMouseClicked(evt);
            }
        });
        add(m_headroom);
        m_headroom.setBounds(125, 129, 24, 45);

        m_masterNormal.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_masterNormal.setForeground(new java.awt.Color(204, 204, 204));
        m_masterNormal.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_masterNormal.setText("master");
        m_masterNormal.setFocusable(false);
        add(m_masterNormal);
        m_masterNormal.setBounds(65, 106, 45, 26);

        m_masterSlave.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_masterSlave.setForeground(new java.awt.Color(204, 204, 204));
        m_masterSlave.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_masterSlave.setText("slave");
        m_masterSlave.setFocusable(false);
        add(m_masterSlave);
        m_masterSlave.setBounds(63, 169, 46, 26);

        m_headroomMinus10.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_headroomMinus10.setForeground(new java.awt.Color(204, 204, 204));
        m_headroomMinus10.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // The texts depend on the device: "48k"/"96k" for MODEL_MY, and "+4"/"-10" for MODEL_E,
        // MODEL_E1, MODEL_E1A and MODEL_E2.
        m_headroomMinus10.setText("96k");
        m_headroomMinus10.setFocusable(false);
        add(m_headroomMinus10);
        m_headroomMinus10.setBounds(114, 169, 45, 26);

        m_unitName.setBackground(new java.awt.Color(38, 38, 38));
        m_unitName.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        m_unitName.setForeground(new java.awt.Color(255, 255, 51));
        m_unitName.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        m_unitName.setText("My Unit");
        m_unitName.setBorder(null);
        m_unitName.setCaretColor(new java.awt.Color(255, 255, 255));
        m_unitName.setSelectedTextColor(new java.awt.Color(51, 51, 51));
        m_unitName.setSelectionColor(new java.awt.Color(255, 255, 255));
        m_unitName.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                m_unitNameFocusLost(evt);
            }
        });
        m_unitName.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                m_unitNameKeyReleased(evt);
            }
        });
        add(m_unitName);
        m_unitName.setBounds(7, 54, 160, 26);

        m_dspFirmware1.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_dspFirmware1.setForeground(new java.awt.Color(204, 204, 204));
        m_dspFirmware1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Fixed text. Nothing in this class changes it.
        m_dspFirmware1.setText("CP-J: V2.21");
        m_dspFirmware1.setFocusable(false);
        add(m_dspFirmware1);
        m_dspFirmware1.setBounds(10, 35, 155, 26);

        m_audioSelectAnalog.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_audioSelectAnalog.setForeground(new java.awt.Color(204, 204, 204));
        m_audioSelectAnalog.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // setUDPComm rewrites both audio select captions per device, for example "link"/"audio"
        // for MODEL_MY and "AES"/"ADAT" for MODEL_E3 and MODEL_M.
        m_audioSelectAnalog.setText("analog");
        m_audioSelectAnalog.setFocusable(false);
        add(m_audioSelectAnalog);
        m_audioSelectAnalog.setBounds(11, 106, 45, 26);

        m_audioSelect.setBackground(new java.awt.Color(30, 30, 30));
        m_audioSelect.setForeground(new java.awt.Color(50, 50, 50));
        m_audioSelect.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/switch_up.jpg"))); // NOI18N
        m_audioSelect.setToolTipText("<html>Read only.<br>Change at unit.</html>");
        m_audioSelect.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        m_audioSelect.setFocusable(false);
        m_audioSelect.setMaximumSize(new java.awt.Dimension(24, 45));
        m_audioSelect.setMinimumSize(new java.awt.Dimension(24, 45));
        m_audioSelect.setPreferredSize(new java.awt.Dimension(24, 45));
        m_audioSelect.setSize(new java.awt.Dimension(24, 45));
        m_audioSelect.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                m_audioSelectMouseClicked(evt);
            }
        });
        add(m_audioSelect);
        m_audioSelect.setBounds(21, 129, 24, 45);

        m_audioSelectDigital.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_audioSelectDigital.setForeground(new java.awt.Color(204, 204, 204));
        m_audioSelectDigital.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_audioSelectDigital.setText("digital");
        m_audioSelectDigital.setFocusable(false);
        add(m_audioSelectDigital);
        m_audioSelectDigital.setBounds(11, 169, 45, 26);

        m_factoryDefault.setBackground(new java.awt.Color(100, 100, 100));
        m_factoryDefault.setForeground(new java.awt.Color(100, 100, 100));
        m_factoryDefault.setToolTipText("<html><center>Click to reset unit<br> to factory defaults. </center></html>");
        m_factoryDefault.setBorder(null);
        m_factoryDefault.setBorderPainted(false);
        m_factoryDefault.setFocusable(false);
        m_factoryDefault.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_factoryDefault.setIconTextGap(0);
        m_factoryDefault.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_factoryDefault.setMaximumSize(new java.awt.Dimension(36, 36));
        m_factoryDefault.setMinimumSize(new java.awt.Dimension(36, 36));
        m_factoryDefault.setPreferredSize(new java.awt.Dimension(44, 44));
        m_factoryDefault.setSize(new java.awt.Dimension(44, 44));
        m_factoryDefault.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_factoryDefaultActionPerformed(evt);
            }
        });
        add(m_factoryDefault);
        m_factoryDefault.setBounds(16, 214, 44, 44);

        jLabel10.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel10.setForeground(new java.awt.Color(204, 204, 204));
        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel10.setText("reset");
        add(jLabel10);
        jLabel10.setBounds(15, 192, 45, 26);

        m_cardMode.setBackground(new java.awt.Color(30, 30, 30));
        m_cardMode.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/switch_up.jpg"))); // NOI18N
        m_cardMode.setToolTipText("<html>Read only.<br>Change at unit.</html>");
        m_cardMode.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        m_cardMode.setFocusable(false);
        m_cardMode.setMaximumSize(new java.awt.Dimension(24, 45));
        m_cardMode.setMinimumSize(new java.awt.Dimension(24, 45));
        m_cardMode.setPreferredSize(new java.awt.Dimension(24, 45));
        m_cardMode.setSize(new java.awt.Dimension(24, 45));
        m_cardMode.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                m_cardModeMouseClicked(evt);
            }
        });
        add(m_cardMode);
        m_cardMode.setBounds(125, 215, 24, 45);

        m_cardModeNative.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_cardModeNative.setForeground(new java.awt.Color(204, 204, 204));
        m_cardModeNative.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_cardModeNative.setText("native");
        m_cardModeNative.setFocusable(false);
        add(m_cardModeNative);
        m_cardModeNative.setBounds(118, 192, 45, 26);

        m_cardModeEmulation.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_cardModeEmulation.setForeground(new java.awt.Color(204, 204, 204));
        m_cardModeEmulation.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_cardModeEmulation.setText("legacy");
        m_cardModeEmulation.setFocusable(false);
        add(m_cardModeEmulation);
        m_cardModeEmulation.setBounds(115, 255, 45, 26);

        m_meterSelect.setBackground(new java.awt.Color(100, 100, 100));
        m_meterSelect.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_meterSelect.setForeground(new java.awt.Color(51, 255, 0));
        // Starts at "gain" to match the initial barMode, BAR_AUTOMIX_GAIN.
        m_meterSelect.setText("gain");
        m_meterSelect.setToolTipText("Click to change meter mode.");
        m_meterSelect.setBorder(null);
        m_meterSelect.setBorderPainted(false);
        m_meterSelect.setFocusable(false);
        m_meterSelect.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_meterSelect.setMaximumSize(new java.awt.Dimension(42, 24));
        m_meterSelect.setMinimumSize(new java.awt.Dimension(42, 24));
        m_meterSelect.setPreferredSize(new java.awt.Dimension(44, 44));
        m_meterSelect.setSelected(true);
        m_meterSelect.setSize(new java.awt.Dimension(44, 44));
        m_meterSelect.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_meterSelectActionPerformed(evt);
            }
        });
        add(m_meterSelect);
        m_meterSelect.setBounds(16, 275, 44, 44);

        m_meterSelectLabel.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_meterSelectLabel.setForeground(new java.awt.Color(204, 204, 204));
        m_meterSelectLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_meterSelectLabel.setText("meters");
        add(m_meterSelectLabel);
        m_meterSelectLabel.setBounds(15, 253, 45, 26);

        m_bottomControls.setOpaque(false);
        m_bottomControls.setPreferredSize(new java.awt.Dimension(158, 250));
        m_bottomControls.setSize(new java.awt.Dimension(173, 250));
        m_bottomControls.setLayout(null);

        m_buttonsA.setOpaque(false);
        m_buttonsA.setLayout(null);

        m_grp1Label.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_grp1Label.setForeground(new java.awt.Color(204, 204, 204));
        m_grp1Label.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_grp1Label.setText("a");
        m_grp1Label.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        m_buttonsA.add(m_grp1Label);
        m_grp1Label.setBounds(7, 1, 50, 18);

        m_override.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/override_off.png"))); // NOI18N
        m_override.setToolTipText("");
        m_override.setBorder(null);
        m_override.setContentAreaFilled(false);
        m_override.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        m_override.setFocusable(false);
        m_override.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // The override, preset and mute buttons act on mouse events rather than action events.
        m_override.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                m_overrideMouseReleased(evt);
            }
        });
        m_buttonsA.add(m_override);
        m_override.setBounds(7, 19, 50, 50);

        m_preset.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/preset_off.png"))); // NOI18N
        m_preset.setToolTipText("");
        m_preset.setBorder(null);
        m_preset.setContentAreaFilled(false);
        m_preset.setFocusable(false);
        m_preset.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_preset.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                m_presetMousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                m_presetMouseReleased(evt);
            }
        });
        m_buttonsA.add(m_preset);
        m_preset.setBounds(7, 77, 50, 50);

        m_mute.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/mute_uc_off.png"))); // NOI18N
        m_mute.setToolTipText("");
        m_mute.setBorderPainted(false);
        m_mute.setContentAreaFilled(false);
        m_mute.setFocusable(false);
        m_mute.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_mute.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                m_muteMouseReleased(evt);
            }
        });
        m_buttonsA.add(m_mute);
        m_mute.setBounds(7, 135, 50, 50);

        m_bottomControls.add(m_buttonsA);
        // Three 59-pixel button columns at x = 0, 55 and 110, overlapping by 4 pixels.
        // UDPGroupCountListener moves them to match the visible group views.
        m_buttonsA.setBounds(0, 0, 59, 191);

        m_buttonsB.setOpaque(false);
        m_buttonsB.setLayout(null);

        m_grp2Label.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_grp2Label.setForeground(new java.awt.Color(204, 204, 204));
        m_grp2Label.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_grp2Label.setText("b");
        m_grp2Label.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        m_buttonsB.add(m_grp2Label);
        m_grp2Label.setBounds(7, 1, 50, 18);

        m_override1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/override_off.png"))); // NOI18N
        m_override1.setToolTipText("");
        m_override1.setBorder(null);
        m_override1.setContentAreaFilled(false);
        m_override1.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        m_override1.setFocusable(false);
        m_override1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_override1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                m_override1MouseReleased(evt);
            }
        });
        m_buttonsB.add(m_override1);
        m_override1.setBounds(7, 19, 50, 50);

        m_preset1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/preset_off.png"))); // NOI18N
        m_preset1.setToolTipText("");
        m_preset1.setBorder(null);
        m_preset1.setContentAreaFilled(false);
        m_preset1.setFocusable(false);
        m_preset1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_preset1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                m_preset1MousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                m_preset1MouseReleased(evt);
            }
        });
        m_buttonsB.add(m_preset1);
        m_preset1.setBounds(7, 77, 50, 50);

        m_mute1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/mute_uc_off.png"))); // NOI18N
        m_mute1.setToolTipText("");
        m_mute1.setBorderPainted(false);
        m_mute1.setContentAreaFilled(false);
        m_mute1.setFocusable(false);
        m_mute1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_mute1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                m_mute1MouseReleased(evt);
            }
        });
        m_buttonsB.add(m_mute1);
        m_mute1.setBounds(7, 135, 50, 50);

        m_bottomControls.add(m_buttonsB);
        m_buttonsB.setBounds(55, 0, 59, 191);

        m_buttonsC.setOpaque(false);
        m_buttonsC.setLayout(null);

        m_grp3Label.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_grp3Label.setForeground(new java.awt.Color(204, 204, 204));
        m_grp3Label.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_grp3Label.setText("c");
        m_grp3Label.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        m_buttonsC.add(m_grp3Label);
        m_grp3Label.setBounds(7, 1, 50, 18);

        m_override2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/override_off.png"))); // NOI18N
        m_override2.setToolTipText("");
        m_override2.setBorder(null);
        m_override2.setContentAreaFilled(false);
        m_override2.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        m_override2.setFocusable(false);
        m_override2.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_override2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                m_override2MouseReleased(evt);
            }
        });
        m_buttonsC.add(m_override2);
        m_override2.setBounds(7, 19, 50, 50);

        m_preset2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/preset_off.png"))); // NOI18N
        m_preset2.setToolTipText("");
        m_preset2.setBorder(null);
        m_preset2.setContentAreaFilled(false);
        m_preset2.setFocusable(false);
        m_preset2.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_preset2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                m_preset2MousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                m_preset2MouseReleased(evt);
            }
        });
        m_buttonsC.add(m_preset2);
        m_preset2.setBounds(7, 77, 50, 50);

        m_mute2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/mute_uc_off.png"))); // NOI18N
        m_mute2.setToolTipText("");
        m_mute2.setBorderPainted(false);
        m_mute2.setContentAreaFilled(false);
        m_mute2.setFocusable(false);
        m_mute2.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_mute2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                m_mute2MouseReleased(evt);
            }
        });
        m_buttonsC.add(m_mute2);
        m_mute2.setBounds(7, 135, 50, 50);

        m_bottomControls.add(m_buttonsC);
        m_buttonsC.setBounds(110, 0, 59, 191);

        add(m_bottomControls);
        // Default position for the tall layouts. The shorter layouts move it up to y = 336.
        m_bottomControls.setBounds(0, 380, 173, 250);

        m_mixerLabel.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_mixerLabel.setForeground(new java.awt.Color(204, 204, 204));
        m_mixerLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_mixerLabel.setText("mix bus");
        m_mixerLabel.setFocusable(false);
        add(m_mixerLabel);
        m_mixerLabel.setBounds(85, 314, 60, 26);

        m_nChannelSel.setBackground(new java.awt.Color(100, 100, 100));
        m_nChannelSel.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        m_nChannelSel.setForeground(new java.awt.Color(204, 204, 204));
        m_nChannelSel.setText("16");
        m_nChannelSel.setToolTipText("Click to change meter mode.");
        m_nChannelSel.setBorder(null);
        m_nChannelSel.setBorderPainted(false);
        m_nChannelSel.setFocusable(false);
        m_nChannelSel.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_nChannelSel.setMaximumSize(new java.awt.Dimension(42, 24));
        m_nChannelSel.setMinimumSize(new java.awt.Dimension(42, 24));
        m_nChannelSel.setPreferredSize(new java.awt.Dimension(44, 44));
        m_nChannelSel.setSelected(true);
        m_nChannelSel.setSize(new java.awt.Dimension(44, 44));
        m_nChannelSel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_nChannelSelActionPerformed(evt);
            }
        });
        add(m_nChannelSel);
        // This position is saved as m_nChannelSelLocation and used as the base for the per-device
        // offsets in setUDPComm.
        m_nChannelSel.setBounds(117, 130, 44, 44);

        m_headroomPlus4.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_headroomPlus4.setForeground(new java.awt.Color(204, 204, 204));
        m_headroomPlus4.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_headroomPlus4.setText("48k");
        m_headroomPlus4.setFocusable(false);
        add(m_headroomPlus4);
        m_headroomPlus4.setBounds(114, 106, 45, 26);

        m_showNOM.setBackground(new java.awt.Color(80, 80, 80));
        m_showNOM.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        m_showNOM.setForeground(new java.awt.Color(204, 204, 204));
        m_showNOM.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led1_off.png"))); // NOI18N
        m_showNOM.setText("music");
        m_showNOM.setToolTipText("Show Music window");
        m_showNOM.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_showNOM.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_showNOM.setIconTextGap(0);
        m_showNOM.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led1_off_down.png"))); // NOI18N
        m_showNOM.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_showNOMActionPerformed(evt);
            }
        });
        add(m_showNOM);
        m_showNOM.setBounds(160, 114, 13, 47);

        m_showScenePanel.setBackground(new java.awt.Color(80, 80, 80));
        m_showScenePanel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        m_showScenePanel.setForeground(new java.awt.Color(204, 204, 204));
        m_showScenePanel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led1_off.png"))); // NOI18N
        m_showScenePanel.setText("scenes");
        m_showScenePanel.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_showScenePanel.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_showScenePanel.setIconTextGap(0);
        m_showScenePanel.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led1_off_down.png"))); // NOI18N
        m_showScenePanel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_showScenePanelActionPerformed(evt);
            }
        });
        add(m_showScenePanel);
        m_showScenePanel.setBounds(160, 219, 13, 52);

        m_showModelK.setBackground(new java.awt.Color(80, 80, 80));
        m_showModelK.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        m_showModelK.setForeground(new java.awt.Color(204, 204, 204));
        m_showModelK.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led1_off.png"))); // NOI18N
        m_showModelK.setText("model k");
        m_showModelK.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_showModelK.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_showModelK.setIconTextGap(0);
        m_showModelK.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led1_off_down.png"))); // NOI18N
        m_showModelK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_showModelKActionPerformed(evt);
            }
        });
        add(m_showModelK);
        m_showModelK.setBounds(160, 163, 13, 54);
    }

    /**
     * Separate from JComponent's own support. The overridden add and remove methods at the end
     * register listeners here, and the handlers fire "MeterMode", "UpdateConfig", "showMixer" and
     * "SceneCommand" through it.
     */
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    
    /**
     * super paints the background colour first, then the wood image is stretched over the whole
     * panel. Swing paints the children after this method, so they appear on top.
     */
    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (bgImage != null) g.drawImage(bgImage, 0, 0, getWidth(), getHeight(), this);
    }

    /**
     * Loads an image from the classpath by absolute path and scales it with SCALE_SMOOTH. A
     * missing resource gives null, so the images used by the constructor must be on the classpath.
     */
    protected static ImageIcon CreateImageIcon(String path, int width, int height, String description) {
        java.net.URL imgURL = Channel.class.getResource(path);
        if (imgURL == null)
            return null;
        
        ImageIcon ii = new ImageIcon(imgURL);
        // Either dimension being 0 returns the image unscaled. This is what happens for the
        // background while the panel has no size.
        if (width == 0 || height == 0)
            return ii;
        // A 0 in either keeps the original size.
        return new ImageIcon(ii.getImage().getScaledInstance(width, height, Image.SCALE_SMOOTH));
    }

    /**
     * Does nothing; the preset command is sent on mouse release.
     */
    private void m_presetMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_presetMousePressed
    }//GEN-LAST:event_m_presetMousePressed

    /**
     * Sends preset bit 1 for group a, provided there is a connection.
     */
    private void m_presetMouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_presetMouseReleased
        if (m_udpComm != null) {
            try {
                // select the preset bit, then clear the selection again
                m_udpComm.setSystemPreset(1);
                // Sending 0 straight after clears the request, so the command acts like a
                // momentary press. The b and c handlers use bits 2 and 4. If the first send
                // throws, the clearing send is skipped.
                m_udpComm.setSystemPreset(0);
            } catch(IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_m_presetMouseReleased

    /**
     * Commits the name when focus leaves the field, as Enter does. A changed name is sent, but
     * unitName is left for UDPUnitNameListener to update; with no connection the text goes back to
     * unitName. The colour and editingName are reset in every case.
     */
    private void m_unitNameFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_m_unitNameFocusLost
        if (!unitName.equals(m_unitName.getText())) {
            if (m_udpComm != null) {
                try {
                    m_udpComm.setUnitName(m_unitName.getText());
                } catch (IOException ex) {
                    Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else
                m_unitName.setText(unitName);
        }
        editingName = false;
        // Back to the same yellow used in initComponents, which marks the field as not being
        // edited.
        m_unitName.setForeground(new Color(255, 255, 51));
    }//GEN-LAST:event_m_unitNameFocusLost

    /**
     * Enter commits the name and Escape restores unitName. Any other key marks the field as being
     * edited (red text), and UDPUnitNameListener then leaves the text alone.
     */
    private void m_unitNameKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_m_unitNameKeyReleased
        if (evt.getKeyCode() == //GEN-HEADEREND:event_m_unitNameKeyReleased
                KeyEvent.VK_ENTER) {
            if (!unitName.equals(m_unitName.getText())) {
                if (m_udpComm != null) {
                    try {
                        m_udpComm.setUnitName(m_unitName.getText());
                    } catch (IOException ex) {
                        Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } else
                    m_unitName.setText(unitName);
            }
            m_unitName.setForeground(new Color(255, 255, 51));
            editingName = false;
        } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            m_unitName.setText(unitName);
            m_unitName.setForeground(new Color(255, 255, 51));
            editingName = false;
        } else {
            m_unitName.setForeground(Color.red);
            editingName = true;
        }
    }//GEN-LAST:event_m_unitNameKeyReleased

    /**
     * Asks for confirmation first; 0 is JOptionPane.YES_OPTION. After the factory preset command,
     * GetCurrent asks the unit to report its new state through the listeners. An IOException from
     * FactoryPreset skips GetCurrent.
     */
    private void m_factoryDefaultActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_factoryDefaultActionPerformed
        // Without a connection no dialog is shown.
        if (m_udpComm == null) return;
        if (JOptionPane.showConfirmDialog(this, "Proceed to reset unit to factory defaults?", "Unit Reset Confirmation", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) ==0) {
            if (m_udpComm != null) {
                try {
                    m_udpComm.FactoryPreset();
                    m_udpComm.GetCurrent();
                } catch (IOException ex) {
                    Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
        
    }//GEN-LAST:event_m_factoryDefaultActionPerformed

    /**
     * Cycles gain, then input, then output, then back to gain, updating the button colour and
     * text. The change is then announced to this panel's listeners as "MeterMode" and passed to
     * UDPComm. The event fires even with no connection.
     */
    private void m_meterSelectActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_meterSelectActionPerformed
        Channel.BarMode oldMode = barMode;
        switch (barMode) {
            case BAR_AUTOMIX_GAIN:
                barMode = Channel.BarMode.BAR_INPUT_LEVEL;
                m_meterSelect.setForeground(new Color(255, 255, 0));
                m_meterSelect.setText("input");
                break;
            case BAR_INPUT_LEVEL:
                barMode = Channel.BarMode.BAR_OUTPUT_LEVEL;
                m_meterSelect.setForeground(new Color(0, 255, 204));
                m_meterSelect.setText("output");
                break;
            case BAR_OUTPUT_LEVEL:
                barMode = Channel.BarMode.BAR_AUTOMIX_GAIN;
                m_meterSelect.setForeground(new Color(51, 255, 0));
                m_meterSelect.setText("gain");
                break;
            default:
        }
        // Old and new modes always differ after one of the three cases, so PropertyChangeSupport
        // delivers the event. In the default branch the mode is unchanged and nothing is
        // delivered.
        propertyChangeSupport.firePropertyChange("MeterMode", oldMode, barMode);
        if (m_udpComm != null)
            m_udpComm.SetBarMode(barMode);
    }//GEN-LAST:event_m_meterSelectActionPerformed

    /**
     * Only MODEL_E can switch audio from here; every other type gets a message. The icon and
     * digitalAudio change only when UDPAdatAudioListener reports the unit's new state.
     */
    private void m_audioSelectMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_audioSelectMouseClicked
        if (devType != UDPComm.DevType.MODEL_E) {
            JOptionPane.showMessageDialog(null, "Please change the setting at the back of the unit.");
            return;
        }
        if (m_udpComm != null) {
            try {
                m_udpComm.setAdatAudio(!digitalAudio);
            } catch (IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_m_audioSelectMouseClicked

    /**
     * m_clockSource's x and y are relative to m_clockPanel, so the menu is shown relative to that
     * panel and opens over the button's top-left corner.
     */
    private void m_clockSourceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_clockSourceActionPerformed
        m_clockSrcMenu.show(m_clockPanel, m_clockSource.getX(), m_clockSource.getY());
    }//GEN-LAST:event_m_clockSourceActionPerformed

    /**
     * The card mode switch is read-only, so a click only shows a message.
     */
    private void m_cardModeMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_cardModeMouseClicked
        JOptionPane.showMessageDialog(null, "Please change the setting on the card.");
        
    }//GEN-LAST:event_m_cardModeMouseClicked

    /**
     * Does nothing; the preset command for group b is sent on mouse release.
     */
    private void m_preset1MousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_preset1MousePressed
        
    }//GEN-LAST:event_m_preset1MousePressed
    
    /**
     * Sends preset bit 2 for group b, then 0 to clear the request.
     */
    private void m_preset1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_preset1MouseReleased
        if (m_udpComm != null) {
            try {
                m_udpComm.setSystemPreset(2);
                m_udpComm.setSystemPreset(0);
            } catch(IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_m_preset1MouseReleased

    private void m_preset2MousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_preset2MousePressed
        
    }//GEN-LAST:event_m_preset2MousePressed

    /**
     * Sends preset bit 4 for group c, then 0 to clear the request.
     */
    private void m_preset2MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_preset2MouseReleased
        if (m_udpComm != null) {
            try {
                m_udpComm.setSystemPreset(4);
                m_udpComm.setSystemPreset(0);
            } catch(IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_m_preset2MouseReleased

    /**
     * Toggles bit 0x1 of the last reported override mask. If the send did not throw, it tells
     * panel listeners "UpdateConfig". bOverride changes only when UDPSystemOverrideListener
     * reports the new mask, so two clicks before that report both send the same value.
     */
    private void m_overrideMouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_overrideMouseReleased
        if (m_udpComm != null) {
            try {
                m_udpComm.setSystemOverride(bOverride ^ 1);
                propertyChangeSupport.firePropertyChange("UpdateConfig", false, true);
            } catch(IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_m_overrideMouseReleased

    /**
     * Toggles bit 0x1 of the last reported mute mask; for example, 0 becomes 1. bMute itself waits
     * for UDPSystemMuteListener.
     */
    private void m_muteMouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_muteMouseReleased
        if (m_udpComm != null) {
            try {
                m_udpComm.setSystemMute(bMute ^ 1);
            } catch(IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_m_muteMouseReleased

    /**
     * Group b override: toggles bit 0x2 of bOverride and announces "UpdateConfig" after a
     * successful send.
     */
    private void m_override1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_override1MouseReleased
        if (m_udpComm != null) {
            try {
                m_udpComm.setSystemOverride(bOverride ^ 2);
                propertyChangeSupport.firePropertyChange("UpdateConfig", false, true);
            } catch(IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_m_override1MouseReleased

    /**
     * Group b mute: toggles bit 0x2, so a mask of 1 is sent as 3.
     */
    private void m_mute1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_mute1MouseReleased
        if (m_udpComm != null) {
            try {
                m_udpComm.setSystemMute(bMute ^ 2);
            } catch(IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_m_mute1MouseReleased

    /**
     * Group c override: toggles bit 0x4 of bOverride and announces "UpdateConfig" after a
     * successful send.
     */
    private void m_override2MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_override2MouseReleased
        if (m_udpComm != null) {
            try {
                m_udpComm.setSystemOverride(bOverride ^ 4);
                propertyChangeSupport.firePropertyChange("UpdateConfig", false, true);
            } catch(IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_m_override2MouseReleased

    /**
     * Group c mute: toggles bit 0x4, so a mask of 7 is sent as 3.
     */
    private void m_mute2MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_mute2MouseReleased
        if (m_udpComm != null) {
            try {
                m_udpComm.setSystemMute(bMute ^ 4);
            } catch(IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_m_mute2MouseReleased

    /**
     * Coordinates are relative to m_linkGroupView, the button's parent, so the menu opens over the
     * button.
     */
    private void m_linkGroupBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_linkGroupBTActionPerformed
        m_linkGroupMenu.show(m_linkGroupView, m_linkGroupBT.getX(), m_linkGroupBT.getY());
    }//GEN-LAST:event_m_linkGroupBTActionPerformed

    /**
     * The master switch is read-only here, so a click only shows a message.
     */
    private void m_masterMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_masterMouseClicked
        JOptionPane.showMessageDialog(null, "Please change the setting at the back of the unit.");
    }//GEN-LAST:event_m_masterMouseClicked

    private void m_headroomMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_headroomMouseClicked
        JOptionPane.showMessageDialog(null, "Please change the setting at the back of the unit.");
    }//GEN-LAST:event_m_headroomMouseClicked

    /**
     * Commits a gain-limit field when focus leaves it. It finds the group, parses the text with
     * decimalFormat, clamps to 1.0..32.0, writes the result back, and sends only if it differs
     * from the last reported value. For example, "40" becomes 32.0, and nothing is sent if the
     * group last reported 32.0.
     */
    private void NomGainLimitFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_NomGainLimitFocusLost
        JTextField tf = (JTextField)evt.getComponent();
        int which;
        double ngl;
        
        // Identity comparison maps the field to group index 0, 1 or 2. Any other component is
        // ignored.
        if (tf == m_nomGainLimitATF) {
            which = 0;
        } else if (tf == m_nomGainLimitBTF) {
            which = 1;
        } else if (tf == m_nomGainLimitCTF) {
            which = 2;
        } else
            return;
        
        try {
            // NumberFormat.parse reads the leading number and ignores trailing text, so "12.5 dB"
            // reads as 12.5 under the US format. Text with no leading number throws
            // ParseException, and the stored value is then used, which restores the field.
            ngl = decimalFormat.parse(tf.getText()).doubleValue();
        } catch (ParseException ex) {
            Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            ngl = nomGainLimit[which];
        }
        if (ngl < MIN_NOM_GAIN_LIMIT) ngl = MIN_NOM_GAIN_LIMIT;
        if (ngl > MAX_NOM_GAIN_LIMIT) ngl = MAX_NOM_GAIN_LIMIT;
        // Written back before the send, so the field shows the clamped value with one decimal
        // straight away.
        tf.setText(String.format("%.1f",ngl));
        // Equal values send nothing, so a second focus loss without further typing has no effect.
        if (ngl != nomGainLimit[which]) {
            // With no connection the field goes back to the stored value instead of keeping a
            // number that was never sent.
            if (m_udpComm != null) {
                try {
                    m_udpComm.setNomGainLimit(which, ngl);
                } catch (IOException ex) {
                    Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else
                tf.setText(String.format("%.1f", nomGainLimit[which]));
        }
        tf.setForeground(Color.black);
        // Ends the edit, so UDPNomGainLimitListener writes this field again.
        editingNomGainLimit = -1;
    }//GEN-LAST:event_NomGainLimitFocusLost

    /**
     * Enter runs the same commit as focus loss, and Escape restores the reported value. Any other
     * released key, even one that changes nothing such as an arrow, marks the field red and
     * records its group so that UDPNomGainLimitListener skips it.
     */
    private void NomGainLimitKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_NomGainLimitKeyReleased
        JTextField tf = (JTextField)evt.getComponent();
        int which;
        double ngl;
        
        if (tf == m_nomGainLimitATF) {
            which = 0;
        } else if (tf == m_nomGainLimitBTF) {
            which = 1;
        } else if (tf == m_nomGainLimitCTF) {
            which = 2;
        } else
            return;
        
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            try {
                ngl = decimalFormat.parse(tf.getText()).doubleValue();
            } catch (ParseException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                ngl = nomGainLimit[which];
            }
            if (ngl < MIN_NOM_GAIN_LIMIT) ngl = MIN_NOM_GAIN_LIMIT;
            if (ngl > MAX_NOM_GAIN_LIMIT) ngl = MAX_NOM_GAIN_LIMIT;
            tf.setText(String.format("%.1f",ngl));
            if (ngl != nomGainLimit[which]) {
                if (m_udpComm != null) {
                    try {
                        m_udpComm.setNomGainLimit(which, ngl);
                    } catch (IOException ex) {
                        Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } else
                    tf.setText(String.format("%.1f", nomGainLimit[which]));
            }
            tf.setForeground(Color.black);
            editingNomGainLimit = -1;
        } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            tf.setText(String.format("%.1f",nomGainLimit[which]));
            tf.setForeground(Color.black);
            editingNomGainLimit = -1;
        } else {
            // Red text marks an uncommitted value, the same convention the unit name field uses.
            tf.setForeground(Color.red);
            editingNomGainLimit = which;
        }
    }//GEN-LAST:event_NomGainLimitKeyReleased

    /**
     * Same commit steps for a music threshold, with the range -100.0..15.0. For example, "-120" is
     * written back as -100.0 before the compare.
     */
    private void MusicThresholdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_MusicThresholdFocusLost
        JTextField tf = (JTextField)evt.getComponent();
        int which;
        double mt;
        
        if (tf == m_musicThresholdATF) {
            which = 0;
        } else if (tf == m_musicThresholdBTF) {
            which = 1;
        } else if (tf == m_musicThresholdCTF) {
            which = 2;
        } else
            return;
        
        try {
            mt = decimalFormat.parse(tf.getText()).doubleValue();
        } catch (ParseException ex) {
            Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            mt = musicThreshold[which];
        }
        // The range bounds come from MIN_MUSIC_THRESHOLD and MAX_MUSIC_THRESHOLD. The Enter path
        // below uses the same bounds.
        if (mt < MIN_MUSIC_THRESHOLD) mt = MIN_MUSIC_THRESHOLD;
        if (mt > MAX_MUSIC_THRESHOLD) mt = MAX_MUSIC_THRESHOLD;
        tf.setText(String.format("%.1f",mt));
        if (mt != musicThreshold[which]) {
            if (m_udpComm != null) {
                try {
                    m_udpComm.setMusicThreshold(which, mt);
                } catch (IOException ex) {
                    Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else
                tf.setText(String.format("%.1f", musicThreshold[which]));
        }
        tf.setForeground(Color.black);
        editingMusicThreshold = -1;
    }//GEN-LAST:event_MusicThresholdFocusLost

    /**
     * Same key handling as NomGainLimitKeyReleased, using musicThreshold and
     * editingMusicThreshold.
     */
    private void MusicThresholdKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_MusicThresholdKeyReleased
        JTextField tf = (JTextField)evt.getComponent();
        int which;
        double mt;
        
        if (tf == m_musicThresholdATF) {
            which = 0;
        } else if (tf == m_musicThresholdBTF) {
            which = 1;
        } else if (tf == m_musicThresholdCTF) {
            which = 2;
        } else
            return;
        
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            try {
                mt = decimalFormat.parse(tf.getText()).doubleValue();
            } catch (ParseException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                mt = musicThreshold[which];
            }
            if (mt < MIN_MUSIC_THRESHOLD) mt = MIN_MUSIC_THRESHOLD;
            if (mt > MAX_MUSIC_THRESHOLD) mt = MAX_MUSIC_THRESHOLD;
            tf.setText(String.format("%.1f",mt));
            if (mt != musicThreshold[which]) {
                if (m_udpComm != null) {
                    try {
                        m_udpComm.setMusicThreshold(which, mt);
                    } catch (IOException ex) {
                        Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } else
                    tf.setText(String.format("%.1f", musicThreshold[which]));
            }
            tf.setForeground(Color.black);
            editingMusicThreshold = -1;
        } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            tf.setText(String.format("%.1f",musicThreshold[which]));
            tf.setForeground(Color.black);
            editingMusicThreshold = -1;
        } else {
            tf.setForeground(Color.red);
            editingMusicThreshold = which;
        }
    }//GEN-LAST:event_MusicThresholdKeyReleased

    /**
     * Same commit steps for automix depth, with the range -60.0..0.0. For example, "5" becomes
     * 0.0.
     */
    private void AutoMixDepthFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_AutoMixDepthFocusLost
        JTextField tf = (JTextField)evt.getComponent();
        int which;
        double amd;
        
        if (tf == m_autoMixDepthATF) {
            which = 0;
        } else if (tf == m_autoMixDepthBTF) {
            which = 1;
        } else if (tf == m_autoMixDepthCTF) {
            which = 2;
        } else
            return;
        
        try {
            amd = decimalFormat.parse(tf.getText()).doubleValue();
        } catch (ParseException ex) {
            Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            amd = autoMixDepth[which];
        }
        // The clamp runs on the fallback value too, though a reported value is normally already
        // inside the range.
        if (amd < MIN_AUTOMIX_DEPTH) amd = MIN_AUTOMIX_DEPTH;
        if (amd > MAX_AUTOMIX_DEPTH) amd = MAX_AUTOMIX_DEPTH;
        tf.setText(String.format("%.1f",amd));
        if (amd != autoMixDepth[which]) {
            if (m_udpComm != null) {
                try {
                    m_udpComm.setAutoMixDepth(which, amd);
                } catch (IOException ex) {
                    Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else
                tf.setText(String.format("%.1f", autoMixDepth[which]));
        }
        tf.setForeground(Color.black);
        editingAutoMixDepth = -1;
    }//GEN-LAST:event_AutoMixDepthFocusLost

    /**
     * Same key handling as NomGainLimitKeyReleased, using autoMixDepth and editingAutoMixDepth.
     */
    private void AutoMixDepthKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_AutoMixDepthKeyReleased
        JTextField tf = (JTextField)evt.getComponent();
        int which;
        double amd;
        
        if (tf == m_autoMixDepthATF) {
            which = 0;
        } else if (tf == m_autoMixDepthBTF) {
            which = 1;
        } else if (tf == m_autoMixDepthCTF) {
            which = 2;
        } else
            return;
        
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            try {
                amd = decimalFormat.parse(tf.getText()).doubleValue();
            } catch (ParseException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                amd = autoMixDepth[which];
            }
            if (amd < MIN_AUTOMIX_DEPTH) amd = MIN_AUTOMIX_DEPTH;
            if (amd > MAX_AUTOMIX_DEPTH) amd = MAX_AUTOMIX_DEPTH;
            tf.setText(String.format("%.1f",amd));
            if (amd != autoMixDepth[which]) {
                if (m_udpComm != null) {
                    try {
                        m_udpComm.setAutoMixDepth(which, amd);
                    } catch (IOException ex) {
                        Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } else
                    tf.setText(String.format("%.1f", autoMixDepth[which]));
            }
            tf.setForeground(Color.black);
            editingAutoMixDepth = -1;
        } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            tf.setText(String.format("%.1f",autoMixDepth[which]));
            tf.setForeground(Color.black);
            editingAutoMixDepth = -1;
        } else {
            tf.setForeground(Color.red);
            editingAutoMixDepth = which;
        }
    }//GEN-LAST:event_AutoMixDepthKeyReleased

    /**
     * Switches all three bars together: inversion, colour, the button caption and six scale labels
     * per group. It then shows the stored bar level for the new mode, so the bars do not keep the
     * old mode's values until the next event.
     */
    private void setBargraphType(MasterBargraphType type) {
        bargraphType = type;
        switch (bargraphType) {
            case BARGRAPH_SPEECH_REFERENCE:
                m_bargraphA.setInverted(false);
                m_bargraphB.setInverted(false);
                m_bargraphC.setInverted(false);
                m_bargraphA.setForeground(new java.awt.Color(0, 255, 0));
                m_bargraphB.setForeground(new java.awt.Color(0, 255, 0));
                m_bargraphC.setForeground(new java.awt.Color(0, 255, 0));
                m_bargraphType.setText("speech reference level");
                m_barALabel_0.setText("0");
                m_barBLabel_0.setText("0");
                m_barCLabel_0.setText("0");
                m_barALabel_1.setText("6");
                m_barBLabel_1.setText("6");
                m_barCLabel_1.setText("6");
                m_barALabel_2.setText("-12");
                m_barBLabel_2.setText("-12");
                m_barCLabel_2.setText("-12");
                m_barALabel_3.setText("-24");
                m_barBLabel_3.setText("-24");
                m_barCLabel_3.setText("-24");
                m_barALabel_4.setText("-36");
                m_barBLabel_4.setText("-36");
                m_barCLabel_4.setText("-36");
                m_barALabel_5.setText("-60");
                m_barBLabel_5.setText("-60");
                m_barCLabel_5.setText("-60");
                // arefBarLevel is updated by UDPSignalRefPeakListener only while speech mode is
                // shown, so these values may come from the last time that mode was active.
                m_bargraphA.setValue(arefBarLevel[0]);
                m_bargraphB.setValue(arefBarLevel[1]);
                m_bargraphC.setValue(arefBarLevel[2]);
                break;
            case BARGRAPH_MUSIC_REFERENCE:
                m_bargraphA.setInverted(false);
                m_bargraphB.setInverted(false);
                m_bargraphC.setInverted(false);
                m_bargraphA.setForeground(new java.awt.Color(0, 255, 0));
                m_bargraphB.setForeground(new java.awt.Color(0, 255, 0));
                m_bargraphC.setForeground(new java.awt.Color(0, 255, 0));
                m_bargraphType.setText("music reference level");
                m_barALabel_0.setText("0");
                m_barBLabel_0.setText("0");
                m_barCLabel_0.setText("0");
                m_barALabel_1.setText("6");
                m_barBLabel_1.setText("6");
                m_barCLabel_1.setText("6");
                m_barALabel_2.setText("-12");
                m_barBLabel_2.setText("-12");
                m_barCLabel_2.setText("-12");
                m_barALabel_3.setText("-24");
                m_barBLabel_3.setText("-24");
                m_barCLabel_3.setText("-24");
                m_barALabel_4.setText("-36");
                m_barBLabel_4.setText("-36");
                m_barCLabel_4.setText("-36");
                m_barALabel_5.setText("-60");
                m_barBLabel_5.setText("-60");
                m_barCLabel_5.setText("-60");
                // UpdateMusicRefBar stores mrefBarLevel in every mode, so this shows the latest
                // music level.
                m_bargraphA.setValue(mrefBarLevel[0]);
                m_bargraphB.setValue(mrefBarLevel[1]);
                m_bargraphC.setValue(mrefBarLevel[2]);
                break;
            case BARGRAPH_GAIN_LIMITING:
                // Only gain limiting draws the bars inverted. Both reference modes switch
                // inversion off.
                m_bargraphA.setInverted(true);
                m_bargraphB.setInverted(true);
                m_bargraphC.setInverted(true);
                m_bargraphA.setForeground(new java.awt.Color(255, 102, 0));
                m_bargraphB.setForeground(new java.awt.Color(255, 102, 0));
                m_bargraphC.setForeground(new java.awt.Color(255, 102, 0));
                m_bargraphType.setText("NOM gain limiting");
                m_barALabel_0.setText("0");
                m_barBLabel_0.setText("0");
                m_barCLabel_0.setText("0");
                m_barALabel_1.setText("-3");
                m_barBLabel_1.setText("-3");
                m_barCLabel_1.setText("-3");
                m_barALabel_2.setText("-6");
                m_barBLabel_2.setText("-6");
                m_barCLabel_2.setText("-6");
                m_barALabel_3.setText("-9");
                m_barBLabel_3.setText("-9");
                m_barCLabel_3.setText("-9");
                m_barALabel_4.setText("-12");
                m_barBLabel_4.setText("-12");
                m_barCLabel_4.setText("-12");
                m_barALabel_5.setText("-15");
                m_barBLabel_5.setText("-15");
                m_barCLabel_5.setText("-15");
                // Like the speech levels, ngBarLevel is updated only while gain limiting is shown.
                m_bargraphA.setValue(ngBarLevel[0]);
                m_bargraphB.setValue(ngBarLevel[1]);
                m_bargraphC.setValue(ngBarLevel[2]);
                break;
        }
    }

    /**
     * The order is speech reference, then music reference, then gain limiting, then speech again.
     * The constructor starts in gain limiting, so the first press goes to speech reference.
     */
    private void m_bargraphTypeActionPerformed(java.awt.event.ActionEvent evt) {
        switch (bargraphType) {
            case BARGRAPH_SPEECH_REFERENCE:
                setBargraphType(MasterBargraphType.BARGRAPH_MUSIC_REFERENCE);
                break;
            case BARGRAPH_MUSIC_REFERENCE:
                setBargraphType(MasterBargraphType.BARGRAPH_GAIN_LIMITING);
                break;
            case BARGRAPH_GAIN_LIMITING:
                setBargraphType(MasterBargraphType.BARGRAPH_SPEECH_REFERENCE);
                break;
        }
    }

    /**
     * Fires "showMixer" for this panel's listeners first, then asks the unit for mixer data. The
     * event fires even without a connection.
     */
    private void m_showMixerActionPerformed(java.awt.event.ActionEvent evt) {
        propertyChangeSupport.firePropertyChange("showMixer", false, true);
        if (m_udpComm != null) {
            try {
                m_udpComm.GetMixer();
            } catch (IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    private void m_nomViewMouseClicked(MouseEvent evt) {
    }

    /**
     * Requests the opposite of the channel state last reported in bCardMode; for example, MODEL_E2
     * with digital audio and bCardMode true sends setAdat16Ch(false). For MODEL_E2 and MODEL_E3
     * the command is ADAT 16-channel with digital audio and AES 14-channel without it. The button
     * text changes only when a channel or audio listener reports back.
     */
    private void m_nChannelSelActionPerformed(ActionEvent evt) {
        if (devType == UDPComm.DevType.MODEL_E1A) {
            try {
                m_udpComm.setAdat16Ch(!bCardMode);
            } catch (IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else if (devType == UDPComm.DevType.MODEL_E2) {
            // digitalAudio comes from UDPAdatAudioListener, so the choice of command follows the
            // last audio mode the unit reported.
            if (digitalAudio)
                try {
                    m_udpComm.setAdat16Ch(!bCardMode);
                } catch (IOException ex) {
                    Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                }
                else try {
                    m_udpComm.setAes14Ch(!bCardMode);
                } catch (IOException ex) {
                    Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                }
        } else if (devType == UDPComm.DevType.MODEL_E3) {
            if (digitalAudio)
                try {
                    m_udpComm.setAdat16Ch(!bCardMode);
                } catch (IOException ex) {
                    Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                }
                else try {
                    m_udpComm.setAes14Ch(!bCardMode);
                } catch (IOException ex) {
                    Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                }
        } else if (devType == UDPComm.DevType.MODEL_VN) {
            try {
                // For MODEL_VN, an 8-channel report sends false and any other count sends true.
                m_udpComm.setAdatAudio(m_udpComm.getNChannels() != 8);
            } catch (IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Starts a drag: the press point becomes the first anchor, and the epoch time lets the first
     * drag event pass the 100 ms throttle.
     */
    private void MousePressedHandler(java.awt.event.MouseEvent evt) {
        mousePressedLocation = evt.getPoint();
        // Date(0) is the epoch, so now minus this is always far more than 100 ms.
        lastDragUpdate = new java.util.Date(0);
    }

    /**
     * Turns mouse motion over a NOM field into value steps, at most one every 100 ms and only
     * while UDPComm's FIFO is empty. The stored arrays change only when the unit reports back, so
     * steps taken before that report all start from the same value. For example, dragging up on
     * field "5" with group b's threshold at -20.0 sends -19.5.
     */
    private void MouseDraggedHandler(java.awt.event.MouseEvent evt) {
        if (m_udpComm == null) {
            return;
        }
        double curVal;
        java.awt.Point curLoc = evt.getPoint();
        // Only the nine NOM text fields register this handler, so the cast holds.
        javax.swing.JTextField tf = (javax.swing.JTextField) evt.getComponent();
        java.util.Date now = new java.util.Date();
        // Throttle updates while dragging. The anchor stays, so the next handled event sees all
        // the movement since the last one.
        if ((now.getTime() - lastDragUpdate.getTime()) < 100) {
            return;
        }
        // Nothing is sent while m_udpComm reports its FIFO as not empty. The anchor stays for
        // the same reason as above.
        if (!m_udpComm.IsFIFOEmpty()) {
            return;
        }
        // The timestamp is set only once the event is going to be handled.
        lastDragUpdate = now;
        // Find which group of textfield was hit and what field.
        int whichType = Integer.parseInt(tf.getName());
        // The low two bits are the group and the next two are the kind; for example, "9" gives 9 &
        // 3 = 1 (b) and (9 >> 2) & 3 = 2 (automix depth).
        int whichGrp = whichType & 3;
        whichType = (whichType >> 2) & 3;
        switch (whichType) {
            case 0: // nomgainlimit
                curVal = nomGainLimit[whichGrp];
                // Gain limits move by 0.1 per step within 1.0..32.0.
                curVal = DoDrag(mousePressedLocation, curLoc, curVal, 0.1, MIN_NOM_GAIN_LIMIT, MAX_NOM_GAIN_LIMIT);
                if (curVal != nomGainLimit[whichGrp]) {
                    try {
                        m_udpComm.setNomGainLimit(whichGrp, curVal);
                    } catch (IOException ex) {
                        Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                break;
            case 1: // MusicThreshold
                curVal = musicThreshold[whichGrp];
                // Music thresholds move by 0.5 per step within -60..15 on this path.
                curVal = DoDrag(mousePressedLocation, curLoc, curVal, 0.5, -60, 15);
                if (curVal != musicThreshold[whichGrp]) {
                    try {
                        m_udpComm.setMusicThreshold(whichGrp, curVal);
                    } catch (IOException ex) {
                        Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                break;
            case 2: // Auto Mix Depth
                curVal = autoMixDepth[whichGrp];
                // Automix depth moves by 0.5 per step within -60.0..0.0.
                curVal = DoDrag(mousePressedLocation, curLoc, curVal, 0.5, MIN_AUTOMIX_DEPTH, MAX_AUTOMIX_DEPTH);
                if (curVal != autoMixDepth[whichGrp]) {
                    try {
                        m_udpComm.setAutoMixDepth(whichGrp, curVal);
                    } catch (IOException ex) {
                        Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                break;
        }
        // The anchor is reset after every handled event, so each DoDrag call sees only the
        // movement since the previous handled event.
        mousePressedLocation = curLoc;
    }

    /**
     * Needs a selection and a Yes. With Global ticked, the delete goes out as indexed
     * "SceneCommand" index 2 with the scene name as the new value; otherwise this unit deletes it.
     * In both cases the name leaves the local list straight away, and a failed send is only
     * logged.
     */
    private void m_deleteSceneActionPerformed(java.awt.event.ActionEvent evt) {
        if (m_sceneList.isSelectionEmpty()) {
            JOptionPane.showMessageDialog(null, "Please select a scene first!");
            return;
        }
        // Anything other than Yes, including closing the dialog, cancels the delete.
        if (JOptionPane.showConfirmDialog(null, "Are you sure?", "Confirm delete", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        String scene = (String) m_sceneList.getSelectedValue();
        if (m_globalScene.isSelected())
        {
            propertyChangeSupport.fireIndexedPropertyChange("SceneCommand", 2, "", scene);
        } else 
            if (m_udpComm != null) {
                try {
                    m_udpComm.deleteScene(scene);
                } catch (IOException ex) {
                    Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        int curSelection = m_sceneList.getSelectedIndex();
        // UpdateSceneList fills the list model from scenes in the same sorted order, so the list's
        // selected index is also the scene's index in scenes.
        scenes.remove(curSelection);
        UpdateSceneList();
    }

    /**
     * Load needs a selection. With Global ticked it goes out as "SceneCommand" index 0; otherwise
     * this unit loads the scene.
     */
    private void m_loadSceneActionPerformed(java.awt.event.ActionEvent evt) {
        if (m_sceneList.isSelectionEmpty()) {
            JOptionPane.showMessageDialog(null, "Please select a scene first!");
            return;
        }
        String scene = (String) m_sceneList.getSelectedValue();
        if (m_globalScene.isSelected()) 
        {
            propertyChangeSupport.fireIndexedPropertyChange("SceneCommand", 0, "", scene);
        } else {
            if (m_udpComm != null) {
                try {
                    m_udpComm.loadScene(scene);
                } catch (IOException ex) {
                    Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }

    /**
     * Offers the selected scene's name as the default and ignores Cancel and empty input. Names
     * longer than PRESET_NAME_LEN (15) are cut with a notice; for example, an 18-character name
     * keeps its first 15. The name then goes out as "SceneCommand" index 1 with Global ticked, or
     * to this unit otherwise. The local list is not changed here.
     */
    private void m_saveSceneActionPerformed(java.awt.event.ActionEvent evt) {
        String lastScene;
        if (m_sceneList.isSelectionEmpty()) {
            lastScene = "";
        } else {
            lastScene = (String) m_sceneList.getSelectedValue();
        }
        String sceneName = JOptionPane.showInputDialog(this, "Scene name :", lastScene);
        // showInputDialog returns null when the dialog is cancelled or closed.
        if (sceneName == null) {
            return;
        }
        if (sceneName.isEmpty()) {
            return;
        }
        // Length is checked only after the empty check, so a truncated name always has at least
        // one character.
        if (sceneName.length() > PRESET_NAME_LEN) {
            sceneName = sceneName.substring(0, PRESET_NAME_LEN);
            JOptionPane.showMessageDialog(null, String.format("Scene name is too long. Truncated to %s", sceneName));
        }
        if (m_globalScene.isSelected())
        {
            propertyChangeSupport.fireIndexedPropertyChange("SceneCommand", 1, "", sceneName);
        } else
            if (m_udpComm != null) {
                try {
                    m_udpComm.saveScene(sceneName);
                } catch (IOException ex) {
                    Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
    }

    // Callback for user clicks on NOM show
    private void m_showNOMActionPerformed(java.awt.event.ActionEvent evt) {
        // Swaps the music button for the overlay and records the state in UDPComm, which
        // setUDPComm reads back with IsNOMShown when this panel is bound to that connection again.
        m_nomView.setVisible(true);
        m_showNOM.setVisible(false);
        if (m_udpComm != null)
            m_udpComm.SetNOMShown(true);
    }

    /**
     * Opens the scene overlay and hides its button. No request is sent to the unit.
     */
    private void m_showScenePanelActionPerformed(java.awt.event.ActionEvent evt) {
        m_scenePanel.setVisible(true);
        m_showScenePanel.setVisible(false);
    }

    // Callback for user closes NOM
    private void m_closeNOMActionPerformed(java.awt.event.ActionEvent evt) {
        // Reverses m_showNOMActionPerformed and records the closed state in UDPComm.
        m_nomView.setVisible(false);
        m_showNOM.setVisible(true);
        if (m_udpComm != null)
            m_udpComm.SetNOMShown(false);
    }

    private void m_closeModelKActionPerformed(java.awt.event.ActionEvent evt) {
        m_keyboardPanel.setVisible(false);
        m_showModelK.setVisible(true);
    }

    private void m_showModelKActionPerformed(java.awt.event.ActionEvent evt) {
        m_keyboardPanel.setVisible(true);
        m_showModelK.setVisible(false);
    }

    private void m_closeSceneActionPerformed(java.awt.event.ActionEvent evt) {
        m_scenePanel.setVisible(false);
        m_showScenePanel.setVisible(true);
    }

    /**
     * Ignored while editingName is set, so a report cannot replace text being typed. A report that
     * arrives during an edit is dropped, not queued: Escape afterwards restores the older
     * unitName.
     */
    PropertyChangeListener UDPUnitNameListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            if (!editingName) {
                unitName = (String) evt.getNewValue();
                m_unitName.setText(unitName);
            }
        }
    };

    /**
     * Shows or hides the System ID view. setUDPComm also sets this per device, and a later event
     * overrides it.
     */
    PropertyChangeListener UDPGroupSpecificListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            boolean groupSpecific = (Boolean) (evt.getNewValue());
            m_linkGroupView.setVisible(groupSpecific);
        }
    };

    /**
     * Shows UDPComm's error text in a modal dialog with no parent frame.
     */
    PropertyChangeListener UDPErrorListener = new PropertyChangeListener() {
        public void propertyChange(final PropertyChangeEvent evt) {
            JOptionPane.showMessageDialog(null, (String) evt.getNewValue());
        }
    };

    /**
     * Rebinds the panel. It detaches every listener from the previous UDPComm, attaches them to
     * the new one, and then lays out the controls for the device type. Passing null detaches and
     * stops there, leaving m_udpComm null, devType set and the layout unchanged.
     */
    public void setUDPComm(UDPComm udpComm, UDPComm.DevType type) {
        devType = type;
        // Each name here must match the one used when adding below. A name that differs leaves the
        // old connection's listener attached and driving this panel.
        if (m_udpComm != null) {
            m_udpComm.removePropertyChangeListener("version", UDPVersionListener);
            m_udpComm.removePropertyChangeListener("offline", UDPOfflineListener);
            m_udpComm.removePropertyChangeListener("master", UDPMasterListener);
            m_udpComm.removePropertyChangeListener("headroom", UDPHeadroomListener);
            m_udpComm.removePropertyChangeListener("unitName", UDPUnitNameListener);
            m_udpComm.removePropertyChangeListener("adatAudio", UDPAdatAudioListener);
            m_udpComm.removePropertyChangeListener("systemMute", UDPSystemMuteListener);
            m_udpComm.removePropertyChangeListener("systemOverride",
                    UDPSystemOverrideListener);
            m_udpComm.removePropertyChangeListener("systemPreset", UDPSystemPresetListener);
            m_udpComm.removePropertyChangeListener("cardMode", UDPCardModeListener);
            m_udpComm.removePropertyChangeListener("SystemBlink", UDPSystemBlinkListener);
            m_udpComm
                    .removePropertyChangeListener("Adat16Channels", UDPAdat16ChannelsListener);
            m_udpComm
                    .removePropertyChangeListener("AES14Channels", UDPAES14ChannelsListener);
            m_udpComm.removePropertyChangeListener("ClockLocked", UDPClockLockedListener);
            m_udpComm.removePropertyChangeListener("ClockSource", UDPClockSourceListener);
            m_udpComm.removePropertyChangeListener("GroupCount", UDPGroupCountListener);
            m_udpComm.removePropertyChangeListener("linkGroup", UDPLinkGroupListener);
            m_udpComm.removePropertyChangeListener("GroupSpecific",
                    UDPGroupSpecificListener);
            m_udpComm.removePropertyChangeListener("musicThreshold",
                    UDPMusicThresholdListener);
            m_udpComm
                    .removePropertyChangeListener("autoMixDepth", UDPAutoMixDepthListener);
            m_udpComm.removePropertyChangeListener("nomGainLimit",
                    UDPNomGainLimitListener);
            m_udpComm.removePropertyChangeListener("gainLimit", UDPGainLimitListener);
            m_udpComm.removePropertyChangeListener("musicRefPeak",
                    UDPMusicRefPeakListener);
            m_udpComm.removePropertyChangeListener("signalRefPeak",
                    UDPSignalRefPeakListener);
            m_udpComm.removePropertyChangeListener("scenes", UDPScenesListener);
            m_udpComm.removePropertyChangeListener("error", UDPErrorListener);
        }

        // After this line every handler's null check sees the new connection.
        m_udpComm = udpComm;
        if (udpComm == null) {
            return;
        }
        // Each property name here has a matching remove call above.
        m_udpComm.addPropertyChangeListener("version", UDPVersionListener);
        m_udpComm.addPropertyChangeListener("offline", UDPOfflineListener);
        m_udpComm.addPropertyChangeListener("master", UDPMasterListener);
        m_udpComm.addPropertyChangeListener("headroom", UDPHeadroomListener);
        m_udpComm.addPropertyChangeListener("unitName", UDPUnitNameListener);
        m_udpComm.addPropertyChangeListener("adatAudio", UDPAdatAudioListener);
        m_udpComm.addPropertyChangeListener("systemMute", UDPSystemMuteListener);
        m_udpComm.addPropertyChangeListener("systemOverride", UDPSystemOverrideListener);
        m_udpComm.addPropertyChangeListener("systemPreset", UDPSystemPresetListener);
        m_udpComm.addPropertyChangeListener("cardMode", UDPCardModeListener);
        m_udpComm.addPropertyChangeListener("SystemBlink", UDPSystemBlinkListener);
        m_udpComm.addPropertyChangeListener("Adat16Channels", UDPAdat16ChannelsListener);
        m_udpComm.addPropertyChangeListener("AES14Channels", UDPAES14ChannelsListener);
        m_udpComm.addPropertyChangeListener("ClockLocked", UDPClockLockedListener);
        m_udpComm.addPropertyChangeListener("ClockSource", UDPClockSourceListener);
        m_udpComm.addPropertyChangeListener("GroupCount", UDPGroupCountListener);
        m_udpComm.addPropertyChangeListener("linkGroup", UDPLinkGroupListener);
        m_udpComm.addPropertyChangeListener("GroupSpecific", UDPGroupSpecificListener);
        m_udpComm.addPropertyChangeListener("musicThreshold", UDPMusicThresholdListener);
        m_udpComm.addPropertyChangeListener("autoMixDepth", UDPAutoMixDepthListener);
        m_udpComm.addPropertyChangeListener("nomGainLimit", UDPNomGainLimitListener);
        m_udpComm.addPropertyChangeListener("gainLimit", UDPGainLimitListener);
        m_udpComm.addPropertyChangeListener("musicRefPeak", UDPMusicRefPeakListener);
        m_udpComm.addPropertyChangeListener("signalRefPeak", UDPSignalRefPeakListener);
        m_udpComm.addPropertyChangeListener("scenes", UDPScenesListener);
        m_udpComm.addPropertyChangeListener("error", UDPErrorListener);

        // Establish sizes for different cases.
        Dimension size = this.getSize();
        
        // Hidden for every type first, then shown again only in the MODEL_E3 and MODEL_M cases.
        m_clockPanel.setVisible(false);

        // The overlay state comes from UDPComm, so each connection keeps its own open or closed
        // music view.
        m_nomView.setVisible(m_udpComm.IsNOMShown());
        // The scene overlay is closed on every rebind. The Model K overlay keeps its state.
        m_scenePanel.setVisible(false);

        // Each case sets visibility and positions for the shared components, because a previous
        // binding may have moved or hidden them. Types not listed keep whatever the previous
        // binding left, and still get the size and online LED below.
        switch (devType) {
        case MODEL_E:
            // Hide the card mode components.
            m_cardMode.setVisible(false);
            m_cardModeNative.setVisible(false);
            m_cardModeEmulation.setVisible(false);
            m_nChannelSel.setVisible(false);

            // Show the headroom components.
            m_headroom.setVisible(true);
            m_headroomPlus4.setVisible(true);
            m_headroomMinus10.setVisible(true);

            m_headroomPlus4.setText("+4");
            m_headroomMinus10.setText("-10");
            
            // Hide the audio select components.
            m_audioSelect.setVisible(false);
            m_audioSelectAnalog.setVisible(false);
            m_audioSelectDigital.setVisible(false);

            // Label
            m_modelName.setText("Model E");

            // Meter select
            m_meterSelect.setVisible(false);
            m_meterSelectLabel.setVisible(false);
            
            // Shorter layout: panel height 582 and bottom buttons at y = 336.
            size.height = PANEL_HEIGHT;
            m_bottomControls.setLocation(0, 336);
            m_showScenePanel.setVisible(false);
            m_showModelK.setVisible(true);
            m_showNOM.setVisible(false);
            // The Model K button moves up to y = 114, the place the music button takes in the tall
            // layouts.
            m_showModelK.setLocation(160, 114);

            optionsAllowed = true;
            m_audioSelect.setToolTipText("<html>Click to select between<br>ADAT or analog audio.</html>");
            m_linkGroupView.setVisible(false);
            m_showNOM.setVisible(false);
            m_showMixer.setVisible(false);
            m_mixerLabel.setVisible(false);
            
            // Master buttons
            m_master.setLocation(m_masterLocation);
            // Restores the original master switch and label positions in case an earlier MODEL_E3
            // or MODEL_M binding shifted them.
            m_masterNormal.setLocation(m_masterNormalLocation);
            m_masterSlave.setLocation(m_masterSlaveLocation);

            break;
        case MODEL_E1:
            // Hide the card mode components.
            m_cardMode.setVisible(false);
            m_cardModeNative.setVisible(false);
            m_cardModeEmulation.setVisible(false);
            m_nChannelSel.setVisible(false);

            // Show the headroom components.
            m_headroom.setVisible(true);
            m_headroomPlus4.setVisible(true);
            m_headroomMinus10.setVisible(true);

            m_headroomPlus4.setText("+4");
            m_headroomMinus10.setText("-10");
            
            // Show the audio select components.
            m_audioSelect.setVisible(true);
            m_audioSelectAnalog.setVisible(true);
            m_audioSelectDigital.setVisible(true);

            m_audioSelectAnalog.setText("analog");
            m_audioSelectDigital.setText("digital");

            // Label
            m_modelName.setText("Model E-1");

            // Meter select
            m_meterSelect.setVisible(false);
            m_meterSelectLabel.setVisible(false);
            
            size.height = PANEL_HEIGHT;
            m_bottomControls.setLocation(0, 336);
            
            m_showScenePanel.setVisible(false);
            m_showModelK.setVisible(true);
            m_showNOM.setVisible(false);
            m_showModelK.setLocation(160, 114);
            
            optionsAllowed = true;
            m_audioSelect.setToolTipText("<html>Read only.<br>Change at unit.</html>");
            m_linkGroupView.setVisible(false);
            m_showNOM.setVisible(false);
            m_showMixer.setVisible(false);
            m_mixerLabel.setVisible(false);
            
            // Master buttons
            m_master.setLocation(m_masterLocation);
            m_masterNormal.setLocation(m_masterNormalLocation);
            m_masterSlave.setLocation(m_masterSlaveLocation);
            
            break;
        case MODEL_E1A:
            // Show the card mode components.
            m_cardMode.setVisible(false);
            // digitalAudio still holds the last value reported by any connection (false before the
            // first report) until this connection sends "adatAudio". UDPAdatAudioListener then
            // sets these visibilities again for MODEL_E1A.
            m_cardModeNative.setVisible(digitalAudio);
            m_cardModeEmulation.setVisible(false);
            m_cardModeNative.setText("#ch");
            m_cardModeNative.setLocation(m_cardModeNativeLocation.x, 192);
            m_nChannelSel.setVisible(digitalAudio);
            m_nChannelSel.setLocation(m_nChannelSelLocation.x, 214);

            // Show the headroom components.
            m_headroom.setVisible(true);
            m_headroomPlus4.setVisible(true);
            m_headroomMinus10.setVisible(true);

            m_headroomPlus4.setText("+4");
            m_headroomMinus10.setText("-10");

            // Show the audio select components.
            m_audioSelect.setVisible(true);
            m_audioSelectAnalog.setVisible(true);
            m_audioSelectDigital.setVisible(true);

            m_audioSelectAnalog.setText("analog");
            m_audioSelectDigital.setText("digital");

            // Label
            m_modelName.setText("Model E-1A");

            // Meter select
            m_meterSelect.setVisible(true);
            m_meterSelectLabel.setVisible(true);

            size.height = PANEL_HEIGHT;
            m_bottomControls.setLocation(0, 336);
            m_showScenePanel.setVisible(true);
            m_showModelK.setVisible(true);
            m_showNOM.setVisible(false);
            m_showModelK.setLocation(160, 114);
            m_showScenePanel.setLocation(160, 170);

            optionsAllowed = true;
            m_audioSelect.setToolTipText("<html>Read only.<br>Change at unit.</html>");
            m_cardMode.setToolTipText("<html>Click to switch between<br>8 or 16 channels of audio.</html>");
            // Shown only when UDPComm reports a group-specific master. UDPGroupSpecificListener
            // updates it later.
            m_linkGroupView.setVisible(m_udpComm.getGroupSpecificMaster());
            m_linkGroupView.setLocation(58, 197);
            
            m_showNOM.setVisible(false);
            m_showMixer.setVisible(false);
            m_mixerLabel.setVisible(false);
            
            // Master buttons
            m_master.setLocation(m_masterLocation);
            m_masterNormal.setLocation(m_masterNormalLocation);
            m_masterSlave.setLocation(m_masterSlaveLocation);
            
            break;
        case MODEL_MY:
            // Show the card mode components.
            m_cardMode.setVisible(true);
            m_cardModeNative.setVisible(true);
            m_cardModeNative.setLocation(m_cardModeNativeLocation);
            m_cardModeEmulation.setVisible(true);
            // The captions are the reverse of initComponents: "legacy" is at the top and "native"
            // below the switch.
            m_cardModeNative.setText("legacy");
            m_cardModeEmulation.setText("native");
            m_cardModeNative.setLocation(117, 192);
            m_cardMode.setLocation(125, 215);
            m_cardModeEmulation.setLocation(115, 255);
            m_nChannelSel.setVisible(false);

            // Show the headroom components.
            m_headroom.setVisible(true);
            m_headroomPlus4.setVisible(true);
            m_headroomMinus10.setVisible(true);

            // MODEL_MY reuses the headroom labels for these two captions.
            m_headroomPlus4.setText("48k");
            m_headroomMinus10.setText("96k");

            // Show the audio select components.
            m_audioSelect.setVisible(true);
            m_audioSelectAnalog.setVisible(true);
            m_audioSelectDigital.setVisible(true);

            // MODEL_MY reuses the audio select captions as "link" and "audio".
            m_audioSelectAnalog.setText("link");
            m_audioSelectDigital.setText("audio");

            // Label
            m_modelName.setText("Dugan-MY16");

            // Meter select
            m_meterSelect.setVisible(true);
            m_meterSelectLabel.setVisible(true);

            size.height = PANEL_HEIGHT;
            m_bottomControls.setLocation(0, 336);
            m_showScenePanel.setVisible(true);
            m_showModelK.setVisible(true);
            m_showNOM.setVisible(false);
            m_showModelK.setLocation(160, 114);
            m_showScenePanel.setLocation(160, 170);

            optionsAllowed = true;
            m_audioSelect.setToolTipText("<html>Read only.<br>Change at unit.</html>");
            m_cardMode.setToolTipText("<html>Read only.<br>Change at unit.</html>");
            m_linkGroupView.setVisible(m_udpComm.getGroupSpecificMaster());
            m_linkGroupView.setLocation(58, 197);
            m_showNOM.setVisible(false);
            m_showMixer.setVisible(false);
            m_mixerLabel.setVisible(false);
            
            // Master buttons
            m_master.setLocation(m_masterLocation);
            m_masterNormal.setLocation(m_masterNormalLocation);
            m_masterSlave.setLocation(m_masterSlaveLocation);
            
            break;
        case MODEL_E2:
            // Hide the card mode components.
            m_cardMode.setVisible(false);
            m_cardModeNative.setVisible(true);
            m_cardModeEmulation.setVisible(false);
            m_cardModeNative.setText("#ch");
            // MODEL_E2 moves the "#ch" caption 25 pixels left and the channel button 23 pixels
            // left of their saved positions.
            m_cardModeNative.setLocation(m_cardModeNativeLocation.x - 25, 190);
            m_nChannelSel.setVisible(true);
            m_nChannelSel.setLocation(m_nChannelSelLocation.x - 23, 214);

            // Show the headroom components.
            m_headroom.setVisible(true);
            m_headroomPlus4.setVisible(true);
            m_headroomMinus10.setVisible(true);

            m_headroomPlus4.setText("+4");
            m_headroomMinus10.setText("-10");

            // Show the audio select components.
            m_audioSelect.setVisible(true);
            m_audioSelectAnalog.setVisible(true);
            m_audioSelectDigital.setVisible(true);

            m_audioSelectAnalog.setText("analog");
            m_audioSelectDigital.setText("digital");

            // Label
            m_modelName.setText("Model E-2");

            // Meter select
            m_meterSelect.setVisible(true);
            m_meterSelectLabel.setVisible(true);

            // Tall layout: panel height 602, bottom controls at y = 380, and the three side
            // buttons at y = 114, 163 and 219.
            size.height = 602;
            m_bottomControls.setLocation(0, 380);
            m_showScenePanel.setVisible(true);
            m_showModelK.setVisible(true);
            m_showNOM.setVisible(true);
            m_showNOM.setLocation(160, 114);
            m_showModelK.setLocation(160, 163);
            m_showScenePanel.setLocation(160, 219);

            optionsAllowed = true;
            m_audioSelect.setToolTipText("<html>Read only.<br>Change at unit.</html>");
            m_linkGroupView.setVisible(true);
            // In the tall layouts the System ID view sits at the lower left, (8, 319).
            m_linkGroupView.setLocation(8, 319);

            m_showNOM.setVisible(true);
            m_showMixer.setVisible(true);
            m_mixerLabel.setVisible(true);
            
            // Master buttons
            m_master.setLocation(m_masterLocation);
            m_masterNormal.setLocation(m_masterNormalLocation);
            m_masterSlave.setLocation(m_masterSlaveLocation);

            break;
        case MODEL_E3:
            // Hide the card mode components.
            m_cardMode.setVisible(false);
            m_cardModeNative.setVisible(true);
            m_cardModeEmulation.setVisible(false);
            m_cardModeNative.setText("#ch");
            // MODEL_E3 hides headroom, and the "#ch" caption and channel button move up to the row
            // the headroom switch uses (y = 106 and 130).
            m_cardModeNative.setLocation(m_cardModeNativeLocation.x - 12, 106);
            m_nChannelSel.setVisible(true);
            m_nChannelSel.setLocation(m_nChannelSelLocation.x - 10, 130);

            // Hide the headroom components.
            m_headroom.setVisible(false);
            m_headroomPlus4.setVisible(false);
            m_headroomMinus10.setVisible(false);

            // Show the audio select components.
            m_audioSelect.setVisible(true);
            m_audioSelectAnalog.setVisible(true);
            m_audioSelectDigital.setVisible(true);

            m_audioSelectAnalog.setText("AES");
            m_audioSelectDigital.setText("ADAT");

            // Label
            m_modelName.setText("Model E-3");

            // Meter select
            m_meterSelect.setVisible(true);
            m_meterSelectLabel.setVisible(true);

            size.height = 602;
            m_bottomControls.setLocation(0, 380);
            m_showScenePanel.setVisible(true);
            m_showModelK.setVisible(true);
            m_showNOM.setVisible(true);
            m_showNOM.setLocation(160, 114);
            m_showModelK.setLocation(160, 163);
            m_showScenePanel.setLocation(160, 219);

            optionsAllowed = true;
            // The clock panel is shown only for this type and MODEL_M.
            m_clockPanel.setVisible(true);
            m_audioSelect.setToolTipText("<html>Read only.<br>Change at unit.</html>");
            m_linkGroupView.setVisible(true);
            m_linkGroupView.setLocation(8, 319);

            m_showNOM.setVisible(true);
            m_showMixer.setVisible(true);
            m_mixerLabel.setVisible(true);
            
            // Master buttons
            m_master.setLocation(m_masterLocation.x - 10, m_masterLocation.y);
            m_masterNormal.setLocation(m_masterNormalLocation.x - 10, m_masterNormalLocation.y);
            m_masterSlave.setLocation(m_masterSlaveLocation.x - 10, m_masterSlaveLocation.y);
            
            break;
        case MODEL_VN:
            // Show the card mode components.
            m_cardMode.setVisible(false);
            m_cardModeNative.setVisible(true);
            m_cardModeEmulation.setVisible(false);
            m_cardModeNative.setLocation(m_cardModeNativeLocation.x, 192);
            m_nChannelSel.setVisible(true);
            m_nChannelSel.setLocation(m_nChannelSelLocation.x, 214);
            m_cardModeNative.setText("#ch");

            // Hide the headroom components.
            m_headroom.setVisible(false);
            m_headroomPlus4.setVisible(false);
            m_headroomMinus10.setVisible(false);

            // Hide the audio select components.
            m_audioSelect.setVisible(false);
            m_audioSelectAnalog.setVisible(false);
            m_audioSelectDigital.setVisible(false);

            // These captions are set although the audio select controls are hidden for MODEL_VN.
            m_audioSelectAnalog.setText("16 ch");
            m_audioSelectDigital.setText("8 ch");

            // Label
            m_modelName.setText("Dugan-VN16");

            // Meter select
            m_meterSelect.setVisible(true);
            m_meterSelectLabel.setVisible(true);

            size.height = PANEL_HEIGHT;
            m_bottomControls.setLocation(0, 336);
            m_showScenePanel.setVisible(true);
            m_showModelK.setVisible(true);
            m_showNOM.setVisible(false);
            m_showModelK.setLocation(160, 114);
            m_showScenePanel.setLocation(160, 170);

            optionsAllowed = true;
            m_audioSelect.setToolTipText("<html>Read only.<br>Change at unit.</html>");
            m_linkGroupView.setVisible(m_udpComm.getGroupSpecificMaster());
            m_linkGroupView.setLocation(58, 197);
            
            m_showNOM.setVisible(false);
            m_showMixer.setVisible(false);
            m_mixerLabel.setVisible(false);
            
            // Master buttons
            m_master.setLocation(m_masterLocation);
            m_masterNormal.setLocation(m_masterNormalLocation);
            m_masterSlave.setLocation(m_masterSlaveLocation);
            
            break;
        case MODEL_M:
            // Hide the card mode components.
            m_cardMode.setVisible(false);
            m_cardModeNative.setVisible(true);
            m_cardModeEmulation.setVisible(false);
            m_cardModeNative.setText("#ch");
            // MODEL_M uses the same channel-select placement as MODEL_E3.
            m_cardModeNative.setLocation(m_cardModeNativeLocation.x - 12, 106);
            m_nChannelSel.setVisible(true);
            m_nChannelSel.setLocation(m_nChannelSelLocation.x - 10, 130);

            // Hide the headroom components.
            m_headroom.setVisible(false);
            m_headroomPlus4.setVisible(false);
            m_headroomMinus10.setVisible(false);

            // Show the audio select components.
            m_audioSelect.setVisible(true);
            m_audioSelectAnalog.setVisible(true);
            m_audioSelectDigital.setVisible(true);

            m_audioSelectAnalog.setText("AES");
            m_audioSelectDigital.setText("ADAT");

            // Label
            m_modelName.setText("Model M");

            // Meter select
            m_meterSelect.setVisible(true);
            m_meterSelectLabel.setVisible(true);

            size.height = 602;
            m_bottomControls.setLocation(0, 380);
            m_showScenePanel.setVisible(true);
            m_showModelK.setVisible(true);
            m_showNOM.setVisible(true);
            m_showNOM.setLocation(160, 114);
            m_showModelK.setLocation(160, 163);
            m_showScenePanel.setLocation(160, 219);

            optionsAllowed = true;
            m_clockPanel.setVisible(true);
            m_audioSelect.setToolTipText("<html>Read only.<br>Change at unit.</html>");
            m_linkGroupView.setVisible(true);
            m_linkGroupView.setLocation(8, 319);

            m_showNOM.setVisible(true);
            m_showMixer.setVisible(true);
            m_mixerLabel.setVisible(true);
            
            // Master buttons
            m_master.setLocation(m_masterLocation.x - 10, m_masterLocation.y);
            m_masterNormal.setLocation(m_masterNormalLocation.x - 10, m_masterNormalLocation.y);
            m_masterSlave.setLocation(m_masterSlaveLocation.x - 10, m_masterSlaveLocation.y);
            
            break;
        // Other types only get the resets made before the switch, plus the size and online LED
        // below.
        default:
            break;
        }
        
        // Marks the unit online. UDPOfflineListener switches the LED off if the connection later
        // reports offline.
        m_online.setIcon(greenLEDIcon);
        // Applies the chosen height; the width stays as it was.
        this.setSize(size);
    }

    /**
     * Network settings are plain stored values. The setters keep what the caller passes and send
     * nothing to the unit.
     */
    public String getIP() {
        return targetIP;
    }

    public void setIP(String ip) {
        targetIP = ip;
    }

    public String getNetmask() {
        return targetNetmask;
    }

    public void setNetmask(String netmask) {
        targetNetmask = netmask;
    }

    public String getGateway() {
        return targetGateway;
    }

    public void setGateway(String gateway) {
        targetGateway = gateway;
    }

    public String getMAC() {
        return targetMAC;
    }

    public void setMAC(String mac) {
        targetMAC = mac;
    }

    public boolean getDHCP() {
        return useDHCP;
    }

    public void setDHCP(boolean dhcp) {
        useDHCP = dhcp;
    }

    /**
     * Sets both the reference name and the field. Unlike UDPUnitNameListener it does not check
     * editingName, so it replaces any text being typed.
     */
    public void setUnitName(String name) {
        unitName = name;
        m_unitName.setText(name);
    }

    /**
     * Lighter than setUDPComm: it sets only the model caption, the meter select controls and the
     * music button for the type, and touches no listeners, sizes or positions. For MODEL_E1A the
     * meter button is hidden while its label is shown, and the default case leaves the label as it
     * was.
     */
    public void setDevType(UDPComm.DevType devType) {
        this.devType = devType;
        switch (devType) {
            case MODEL_E:
                m_modelName.setText("Model E");
                m_meterSelect.setVisible(false);
                m_meterSelectLabel.setVisible(false);
                m_showNOM.setVisible(false);
                break;
            case MODEL_E1:
                m_modelName.setText("Model E-1");
                m_meterSelect.setVisible(false);
                m_meterSelectLabel.setVisible(false);
                m_showNOM.setVisible(false);
                break;
            case MODEL_E1A:
                m_modelName.setText("Model E-1A");
                m_meterSelect.setVisible(false);
                m_meterSelectLabel.setVisible(true);
                m_showNOM.setVisible(false);
                break;
            case MODEL_MY:
                m_modelName.setText("Dugan-MY16");
                m_meterSelect.setVisible(true);
                m_meterSelectLabel.setVisible(true);
                m_showNOM.setVisible(false);
                break;
            case MODEL_E2:
                m_modelName.setText("Model E-2");
                m_meterSelect.setVisible(true);
                m_meterSelectLabel.setVisible(true);
                m_showNOM.setVisible(true);
                break;
            case MODEL_E3:
                m_modelName.setText("Model E-3");
                m_meterSelect.setVisible(true);
                m_meterSelectLabel.setVisible(true);
                m_showNOM.setVisible(true);
                break;
            case MODEL_VN:
                m_modelName.setText("Dugan-VN16");
                m_meterSelect.setVisible(true);
                m_meterSelectLabel.setVisible(true);
                m_showNOM.setVisible(false);
                break;
            case MODEL_M:
                m_modelName.setText("Model M");
                m_meterSelect.setVisible(true);
                m_meterSelectLabel.setVisible(true);
                m_showNOM.setVisible(true);
                break;
            default:
                m_modelName.setText("Unknown");
                m_meterSelect.setVisible(false);
                m_showNOM.setVisible(false);
                break;
        }
    }
    /**
     * An indexed event: only index 1 updates the firmware caption, and other indexes are ignored.
     */
    PropertyChangeListener UDPVersionListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            IndexedPropertyChangeEvent iEvt = (IndexedPropertyChangeEvent) evt;
            // Index 1 carries the firmware version string.
            if (iEvt.getIndex() == 1) {
                m_firmware.setText("Firmware: " + (String) iEvt.getNewValue());
            }
        }
    };
    /**
     * true turns the online LED off. false turns it green and asks the unit for its model with
     * GetModel, which is only logged on failure.
     */
    PropertyChangeListener UDPOfflineListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            if (((Boolean) evt.getNewValue()).booleanValue()) {
                m_online.setIcon(offLEDIcon);
            } else {
                m_online.setIcon(greenLEDIcon);
                if (m_udpComm != null) {
                    try {
                        m_udpComm.GetModel();
                    } catch (IOException ex) {
                        Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
        }
    };
    /**
     * true shows the switch up and false shows it down. The switch is display only.
     */
    PropertyChangeListener UDPMasterListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            if (((Boolean) evt.getNewValue()).booleanValue()) {
                m_master.setIcon(switchUpIcon);
            } else {
                m_master.setIcon(switchDownIcon);
            }
        }
    };
    PropertyChangeListener UDPHeadroomListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            if (((Boolean) evt.getNewValue()).booleanValue()) {
                m_headroom.setIcon(switchUpIcon);
            } else {
                m_headroom.setIcon(switchDownIcon);
            }
        }
    };
    /**
     * Makes the active buttons flash. On each blink state, every mute or override button whose bit
     * is set in the last mask takes that state as its selected flag. Buttons whose bit is clear
     * are left alone here; the mute and override listeners deselect them when their bit clears.
     */
    PropertyChangeListener UDPSystemBlinkListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            boolean newState = ((Boolean) evt.getNewValue()).booleanValue();
            // Only the buttons whose mute/override bit is set follow the blink.
            if ((bMute & 1) != 0) {
                m_mute.setSelected(newState);
            }
            if ((bMute & 2) != 0) {
                m_mute1.setSelected(newState);
            }
            if ((bMute & 4) != 0) {
                m_mute2.setSelected(newState);
            }
            if ((bOverride & 1) != 0) {
                m_override.setSelected(newState);
            }
            if ((bOverride & 2) != 0) {
                m_override1.setSelected(newState);
            }
            if ((bOverride & 4) != 0) {
                m_override2.setSelected(newState);
            }
        }
    };
    /**
     * Ignored for MODEL_E2, MODEL_E3, and MODEL_E1A with digital audio, where bCardMode instead
     * holds the channel state set by the channel listeners. Otherwise the value is stored and the
     * switch is drawn down for true and up for false.
     */
    PropertyChangeListener UDPCardModeListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            if (devType == UDPComm.DevType.MODEL_E3 || devType == UDPComm.DevType.MODEL_E2 || (devType == UDPComm.DevType.MODEL_E1A && digitalAudio)) {
                return;
            }
            bCardMode = ((Boolean) evt.getNewValue()).booleanValue();
            if (bCardMode) {
                m_cardMode.setIcon(switchDownIcon);
            } else {
                m_cardMode.setIcon(switchUpIcon);
            }
        }
    };
    /**
     * true draws the switch up and clears digitalAudio; false draws it down and sets digitalAudio.
     * Device controls then follow the new flag: the MODEL_E1A channel controls appear only with
     * digital audio, MODEL_E2 and MODEL_E3 change the channel tooltip and hide the music view when
     * analog audio is in the larger channel mode, and MODEL_VN shows "8/8" or "16".
     */
    PropertyChangeListener UDPAdatAudioListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            if (((Boolean) evt.getNewValue()).booleanValue()) {
                m_audioSelect.setIcon(switchUpIcon);
                digitalAudio = false;
            } else {
                m_audioSelect.setIcon(switchDownIcon);
                digitalAudio = true;
            }
            if (devType == UDPComm.DevType.MODEL_E1A) {
                m_cardMode.setVisible(false);
                m_nChannelSel.setVisible(digitalAudio);
                m_cardModeNative.setVisible(digitalAudio);
                m_cardModeEmulation.setVisible(false);
            } else if (devType == UDPComm.DevType.MODEL_E2) {
                if (digitalAudio) {
                    m_nChannelSel.setToolTipText("<html>Click to switch between<br>8 or 16 channels of ADAT audio.</html>");
                    m_showNOM.setVisible(true);
                } else {
                    m_nChannelSel.setToolTipText("<html>Click to switch between<br>8 or 12 channels of Analog audio.</html>");
                    if (bCardMode) {
                        m_nomView.setVisible(false);
                        m_showNOM.setVisible(false);
                    } else {
                        m_showNOM.setVisible(true);
                    }
                }
                // The mixer stays available unless analog audio is in the larger channel mode,
                // that is, when audio is digital or bCardMode is false.
                m_showMixer.setVisible(digitalAudio || !bCardMode);
                m_mixerLabel.setVisible(digitalAudio || !bCardMode);
            } else if (devType == UDPComm.DevType.MODEL_E3) {
                if (digitalAudio) {
                    m_nChannelSel.setToolTipText("<html>Click to switch between<br>8 or 16 channels of ADAT audio.</html>");
                    m_showNOM.setVisible(true);
                } else {
                    m_nChannelSel.setToolTipText("<html>Click to switch between<br>8 or 14 channels of AES audio.</html>");
                    if (bCardMode) {
                        m_nomView.setVisible(false);
                        m_showNOM.setVisible(false);
                    } else {
                        m_showNOM.setVisible(true);
                    }
                }
                m_showMixer.setVisible(digitalAudio || !bCardMode);
                m_mixerLabel.setVisible(digitalAudio || !bCardMode);
            } else if (devType == UDPComm.DevType.MODEL_VN) {
                m_nChannelSel.setText(digitalAudio ? "8/8" : "16");
            }
        }
    };
    /**
     * Compares the new mask with bMute bit by bit. A bit that is off deselects its button, and a
     * bit that changed swaps the pressed picture to on-down or off-down; selecting a button is
     * left to UDPSystemBlinkListener. For example, bMute 1 and a new mask of 3 give button b the
     * on-down pressed icon and leave a unchanged.
     */
    PropertyChangeListener UDPSystemMuteListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            int newValue = ((Integer) evt.getNewValue()).intValue();
            Boolean bValue;
            // Bit 0x1 controls m_mute.
            bValue = (newValue & 1) != 0;
            if (bValue.booleanValue() == false) {
                m_mute.setSelected(false);
            }
            // XOR with the old mask isolates the bits that changed; here only bit 0x1 is checked.
            if (((newValue ^ bMute) & 1) != 0) {
                if (bValue.booleanValue()) {
                    m_mute.setPressedIcon(muteOnDownIcon);
                } else {
                    m_mute.setPressedIcon(muteOffDownIcon);
                }
            }
            // Bit 0x2 controls m_mute1.
            bValue = (newValue & 2) != 0;
            if (bValue.booleanValue() == false) {
                m_mute1.setSelected(false);
            }
            if (((newValue ^ bMute) & 2) != 0) {
                if (bValue.booleanValue()) {
                    m_mute1.setPressedIcon(muteOnDownIcon);
                } else {
                    m_mute1.setPressedIcon(muteOffDownIcon);
                }
            }
            // Bit 0x4 controls m_mute2.
            bValue = (newValue & 4) != 0;
            if (bValue.booleanValue() == false) {
                m_mute2.setSelected(false);
            }
            if (((newValue ^ bMute) & 4) != 0) {
                if (bValue.booleanValue()) {
                    m_mute2.setPressedIcon(muteOnDownIcon);
                } else {
                    m_mute2.setPressedIcon(muteOffDownIcon);
                }
            }
            // Stored last, because the change tests above need the old mask.
            bMute = newValue;
        }
    };
    /**
     * Same steps as UDPSystemMuteListener, applied to the override buttons and bOverride.
     */
    PropertyChangeListener UDPSystemOverrideListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            int newValue = ((Integer) evt.getNewValue()).intValue();
            Boolean bValue;

            // Bit 0x1 controls m_override.
            bValue = (newValue & 1) != 0;
            if (bValue.booleanValue() == false) {
                m_override.setSelected(false);
            }
            if (((newValue ^ bOverride) & 1) != 0) {
                if (bValue.booleanValue()) {
                    m_override.setPressedIcon(overrideOnDownIcon);
                } else {
                    m_override.setPressedIcon(overrideOffDownIcon);
                }
            }
            // Bit 0x2 controls m_override1.
            bValue = (newValue & 2) != 0;
            if (bValue.booleanValue() == false) {
                m_override1.setSelected(false);
            }
            if (((newValue ^ bOverride) & 2) != 0) {
                if (bValue.booleanValue()) {
                    m_override1.setPressedIcon(overrideOnDownIcon);
                } else {
                    m_override1.setPressedIcon(overrideOffDownIcon);
                }
            }
            // Bit 0x4 controls m_override2.
            bValue = (newValue & 4) != 0;
            if (bValue.booleanValue() == false) {
                m_override2.setSelected(false);
            }
            if (((newValue ^ bOverride) & 4) != 0) {
                if (bValue.booleanValue()) {
                    m_override2.setPressedIcon(overrideOnDownIcon);
                } else {
                    m_override2.setPressedIcon(overrideOffDownIcon);
                }
            }
            // Stored last for the same reason as bMute: the change tests need the previous mask.
            bOverride = newValue;
        }
    };
    PropertyChangeListener UDPSystemPresetListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            int newValue = ((Integer) evt.getNewValue()).intValue();
            // Bit 0x1 controls m_preset.
            // Preset buttons mirror the bits directly. No previous mask is kept, so every event
            // sets all three.
            m_preset.setSelected((newValue & 1) != 0);
            // Bit 0x2 controls m_preset1.
            m_preset1.setSelected((newValue & 2) != 0);
            // Bit 0x4 controls m_preset2.
            m_preset2.setSelected((newValue & 4) != 0);
        }
    };
    /**
     * Applies to MODEL_E1A, MODEL_VN, and MODEL_E2 or MODEL_E3 while digitalAudio is set. true
     * means 16 channels and is kept in bCardMode; false shows 8.
     */
    PropertyChangeListener UDPAdat16ChannelsListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            if (devType == UDPComm.DevType.MODEL_E1A
                    || (devType == UDPComm.DevType.MODEL_E3 && digitalAudio)
                    || (devType == UDPComm.DevType.MODEL_E2 && digitalAudio)
                    || devType == UDPComm.DevType.MODEL_VN) {
                bCardMode = ((Boolean) evt.getNewValue()).booleanValue();
                if (bCardMode) {
                    m_nChannelSel.setText("16");
                } else {
                    m_nChannelSel.setText("8");
                }
            }
        }
    };
    /**
     * For MODEL_E3 and MODEL_E2 with analog audio, true means the larger channel count (14 on
     * MODEL_E3, 12 on MODEL_E2) and closes the music view and hides its button; false shows 8 and
     * the button. The mixer controls are updated for both types even when digital audio leaves
     * bCardMode unchanged.
     */
    PropertyChangeListener UDPAES14ChannelsListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            if (devType == UDPComm.DevType.MODEL_E3) {
                if (!digitalAudio) {
                    bCardMode = ((Boolean) evt.getNewValue()).booleanValue();
                    if (bCardMode) {
                        m_nChannelSel.setText("14");
                        m_nomView.setVisible(false);
                        m_showNOM.setVisible(false);
                    } else {
                        m_nChannelSel.setText("8");
                        m_showNOM.setVisible(true);
                    }
                }
                // Same mixer rule as in UDPAdatAudioListener: shown when audio is digital or
                // bCardMode is false.
                m_showMixer.setVisible(digitalAudio || !bCardMode);
                m_mixerLabel.setVisible(digitalAudio || !bCardMode);

            } else if (devType == UDPComm.DevType.MODEL_E2) {
                if (!digitalAudio) {
                    bCardMode = ((Boolean) evt.getNewValue()).booleanValue();
                    if (bCardMode) {
                        m_nChannelSel.setText("12");
                        m_nomView.setVisible(false);
                        m_showNOM.setVisible(false);
                    } else {
                        m_nChannelSel.setText("8");
                        m_showNOM.setVisible(true);
                    }
                }
                m_showMixer.setVisible(digitalAudio || !bCardMode);
                m_mixerLabel.setVisible(digitalAudio || !bCardMode);
            }
        }
    };
    /**
     * The lock LED is green for true. The event index is the device code of the source the clock
     * is on, and it is used only while the selected source is automatic (code 0). For example,
     * index 2 with automatic selected labels the menu item "Automatic - ADAT" and the button
     * "auto" over "ADAT".
     */
    PropertyChangeListener UDPClockLockedListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            IndexedPropertyChangeEvent iEvt = (IndexedPropertyChangeEvent) evt;
            m_lockLED.setIcon(((Boolean) iEvt.getNewValue()).booleanValue() ? greenLEDIcon : offLEDIcon);
            // In automatic mode, show which source the clock locked to.
            if (m_currentClockSrc == 0) {
                m_clockSrcItems[clockSrcRevIndex[0]].setText(String.format("%s - %s",
                        clockSrcNames[clockSrcRevIndex[0]],
                        clockSrcNames[clockSrcRevIndex[iEvt.getIndex()]]));
                m_clockSource.setText(String.format("<html><center>auto<br>%s</center></html>",
                        clockBtnNames[clockSrcRevIndex[iEvt.getIndex()]]));
            }
        }
    };

	/**
	 * Shared by the music peak listener and the threshold listener. It stores the raw level, sets
	 * the group's music LED (green below 120, off at 120 and above), computes the bar level, and
	 * draws it only in music mode. For example, level 40 with a threshold of -10.0 gives (int)(40
	 * + 20 + 0.5) = 60, and musicRefLevelTable[60] = 36.
	 */
	void UpdateMusicRefBar(int which, int val) {
		
		// Negative levels are floored to 0 before being stored.
		if (val < 0) val = 0;
		mrefLevel[which] = val;
		ImageIcon icon;
		if (val < 120) icon = greenLEDIcon;
		else icon = offLEDIcon;
		// which 0 is group a and 1 is group b; any other value is treated as group c.
		if (which == 0) m_musicLEDA.setIcon(icon);
		else if (which == 1) m_musicLEDB.setIcon(icon);
		else m_musicLEDC.setIcon(icon);
		// scale to bargraph range
		
		if (val >= 120) { mrefBarLevel[which] = 0; }
		else {
			// gives -musicThreshold as top of bargraph range
			val = (int)(val - 2.0*musicThreshold[which] + 0.5);
			// Keeps the table index within 0..119.
			if (val < 0) val = 0;
			if (val >= 120) val = 119;
			mrefBarLevel[which] = musicRefLevelTable[val];
		}
		// The bar level is stored in every mode, so switching to music mode shows the latest value
		// straight away.
		if (bargraphType != MasterBargraphType.BARGRAPH_MUSIC_REFERENCE)
			return;
		val = mrefBarLevel[which];
		if (which == 0) m_bargraphA.setValue(val);
		else if (which == 1) m_bargraphB.setValue(val);
		else m_bargraphC.setValue(val);
	}

	/**
	 * Stores the device code and selects its menu item; for example, code 4 selects position 2,
	 * "Word Clock". setSelected fires no action event, so the menu listener sends nothing back.
	 * For a code other than automatic, the plain "Automatic" label is restored and the button
	 * shows the short name; for code 0, UDPClockLockedListener writes the button text.
	 */
	PropertyChangeListener UDPClockSourceListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			m_currentClockSrc = (Integer)evt.getNewValue();
			m_clockSrcItems[clockSrcRevIndex[m_currentClockSrc]].setSelected(true);

			if (m_currentClockSrc != 0) {
				// restore the plain label of the first source item
				m_clockSrcItems[clockSrcRevIndex[0]].setText(clockSrcNames[clockSrcRevIndex[0]]);
				// Note that the source button on the main screen is not simply the menu selection
				m_clockSource.setText(clockBtnNames[clockSrcRevIndex[m_currentClockSrc]]);
			}
		}
	};

	/**
	 * The value from the unit is 1-based: the button shows the number and item linkGroup - 1 is
	 * selected, so 3 selects the third item. setSelected fires no action event, so nothing is sent
	 * back.
	 */
	PropertyChangeListener UDPLinkGroupListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			linkGroup = (Integer)evt.getNewValue();
			m_linkGroupBT.setText(String.format("%d", linkGroup));
			m_linkGroupItems[linkGroup-1].setSelected(true);
		}
	};

	/**
	 * Skipped for the group being edited, so typing is not overwritten. Otherwise it stores the
	 * value, rewrites the field with one decimal, and recomputes the music bar from the stored raw
	 * level so the bar follows the threshold.
	 */
	PropertyChangeListener UDPMusicThresholdListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			IndexedPropertyChangeEvent iEvt = (IndexedPropertyChangeEvent)evt;
			int i = iEvt.getIndex();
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

	/**
	 * Same as the threshold listener, but there is no bar to recompute.
	 */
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

	/**
	 * Same pattern for the gain limit. The value stored here is what the edit and drag handlers
	 * compare against.
	 */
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

	/**
	 * Ignored unless gain limiting is shown, so ngLevel and ngBarLevel keep their values from the
	 * last time that mode was active. Levels above 120 give an empty bar; others go through
	 * ngLevelTable, so 15 gives 60 and 45 gives 0.
	 */
	PropertyChangeListener UDPGainLimitListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			if (bargraphType != MasterBargraphType.BARGRAPH_GAIN_LIMITING)
				return;
			IndexedPropertyChangeEvent iEvt = (IndexedPropertyChangeEvent)evt;
			int i = iEvt.getIndex();
			int val = (Integer)iEvt.getNewValue();
			// remember original value
			ngLevel[i] = val;
			// 120 itself still goes through the table, where it maps to 0.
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

	/**
	 * Passes the raw level on to UpdateMusicRefBar, which handles the LED, the stored values and
	 * the bar.
	 */
	PropertyChangeListener UDPMusicRefPeakListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			IndexedPropertyChangeEvent iEvt = (IndexedPropertyChangeEvent)evt;
			int i = iEvt.getIndex();
			int val = (Integer)iEvt.getNewValue();
			UpdateMusicRefBar(i, val);
		}
	};

	/**
	 * The speech LED is red at 0, green below 223 and off from 223 up, and it updates in every
	 * mode. The bar runs only in speech mode: 63 is subtracted, with a floor at 0, and the bar is
	 * redrawn only when the result differs from arefLevel. For example, 100 gives 37 and
	 * refLevelTable[37] = 59, while 200 gives 137, which is above 120, so the bar is empty.
	 */
	PropertyChangeListener UDPSignalRefPeakListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			IndexedPropertyChangeEvent iEvt = (IndexedPropertyChangeEvent)evt;
			int i = iEvt.getIndex();
			int val = (Integer)iEvt.getNewValue();
			ImageIcon icon;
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
			// Levels up to 63 all become 0, which is the top of the scale.
			if (val < 0) val = 0;
		    // An unchanged level skips the redraw, so repeated equal reports cost nothing.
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

	/**
	 * Rebuilds the list model from scenes, sorted without regard to case, and keeps the previously
	 * selected name selected if it is still there. With nothing selected before, the first scene
	 * is selected. An empty scenes list leaves the model empty.
	 */
	void UpdateSceneList() {
		DefaultListModel<String> sceneListModel = (DefaultListModel)m_sceneList.getModel();
		String selected = (String)m_sceneList.getSelectedValue();
		sceneListModel.removeAllElements();
		if (scenes.isEmpty())
			return;
		// Sorts scenes itself, not a copy, so indexes in scenes and in the list model line up for
		// m_deleteSceneActionPerformed.
		Collections.sort(scenes, String.CASE_INSENSITIVE_ORDER);
		int selectedIndex = 0;
		if (selected != null) {
			// indexOf gives -1 when the selected name is no longer in the list, for example just
			// after a delete.
			selectedIndex = scenes.indexOf(selected);
		}
		for (int i = 0; i < scenes.size(); i++) {
			sceneListModel.addElement(scenes.get(i));
		}
		m_sceneList.setSelectedIndex(selectedIndex);
	}

	/**
	 * Replaces scenes with every comma-separated field after the first. For example,
	 * "x,Intro,Band" gives Intro and Band, and "x" alone gives an empty list.
	 */
	PropertyChangeListener UDPScenesListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			// comma-separated; the first field is skipped
			String inStr = (String)evt.getNewValue();
			// split drops trailing empty fields, so a string made only of commas gives no fields
			// and the list is left as it was.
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

	/**
	 * Shows a group's bargraph column and button column when its byte is non-zero, then centres
	 * the visible columns: three at 1, 56 and 111, two at 21 and 94, one at 56, with each button
	 * column one pixel further left. For example, 0x020001 gives A = 1, B = 0 and C = 2, so A and
	 * C are placed at 21 and 94.
	 */
	PropertyChangeListener UDPGroupCountListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			// one byte per group: A in bits 0-7, B in 8-15, C in 16-23
			int newVal = (Integer)evt.getNewValue();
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
			// Hidden columns keep their old location. Only the visible ones are moved.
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

	public static double DoDrag(Point lastLoc, Point curLoc, double currentVal, double delta, double min, double max) {
		// determine direction of motion and which axis was bigger
		int xdiff = curLoc.x - lastLoc.x;
		// Uses whichever axis moved more. Right or up adds delta, and left or down subtracts it,
		// since screen y grows downward; equal movement counts as vertical. For example, (10,10)
		// to (14,12) adds delta, and (10,10) to (11,13) subtracts it.
		int ydiff = curLoc.y - lastLoc.y;
		if (Math.abs(xdiff) > Math.abs(ydiff)) {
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
		// The clamp runs after the step, so a value already outside the range is pulled to the
		// nearest bound even with no movement.
		if (currentVal < min)
			currentVal = min;
		else if (currentVal > max)
			currentVal = max;
		return currentVal;
	}

	//////////////////////////////////////////////////
	// PropertyChangeListener code

	@Override
	public void addPropertyChangeListener(PropertyChangeListener l) {
		// Listeners added here go to propertyChangeSupport rather than to JComponent's own
		// registry, so they receive the events this class fires, such as "MeterMode" and
		// "SceneCommand".
		propertyChangeSupport.addPropertyChangeListener(l);
	}

	@Override
	public void removePropertyChangeListener(PropertyChangeListener l) {
		propertyChangeSupport.removePropertyChangeListener(l);
	}

	/**
	 * The named form filters by property name, for example "SceneCommand" for the scene commands.
	 */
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
		// Rebuilds the Model K list from devices in the TreeMap's key order, skipping null entries
		// and entries without a UDPComm. modelKs and the row count are rebuilt together, so table
		// row i reads modelKs.get(i). The values passed to addRow are not read back, because
		// ModelKTableModel.getValueAt reads the UDPComm objects.
		DefaultTableModel dm = (DefaultTableModel)m_modelKList.getModel();
		modelKs.clear();
		dm.setNumRows(0);
		Iterator it = devices.values().iterator();
		while (it.hasNext()) { 
			// Each map value must be a Detected; any other type throws ClassCastException.
			Detected dev = (Detected)it.next();
			if (dev == null)
				continue;
			UDPComm udpComm = dev.getUDPComm();
			if (udpComm == null)
				continue;
			modelKs.add(udpComm);
			dm.addRow(new Object[] {udpComm.getLinkedToModelK(), udpComm.getUnitName() } );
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
	/**
	 * Column views inside m_nomView. Their visibility also decides which NOM fields the focus
	 * policy visits.
	 */
	private JPanel m_groupAView;
	private JPanel m_groupBView;
	private JPanel m_groupCView;
	private JLabel m_grp1Label;
	private JLabel m_grp2Label;
	private JLabel m_grp3Label;
	private JLabel m_headroom;
	private JLabel m_headroomMinus10;
	private JLabel m_headroomPlus4;
	/**
	 * Overlay that holds the Model K table and its close button, opened by m_showModelK.
	 */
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
	/**
	 * Uses ModelKTableModel once the constructor has run.
	 */
	private JTable m_modelKList;
	private JLabel m_modelName;
	private JLabel m_musicLEDA;
	private JLabel m_musicLEDB;
	private JLabel m_musicLEDC;
	private JTextField m_musicThresholdATF;
	private JTextField m_musicThresholdBTF;
	private JTextField m_musicThresholdCTF;
	/**
	 * The mute buttons for groups a, b and c map to bits 0x1, 0x2 and 0x4 of bMute.
	 */
	private JButton m_mute;
	private JButton m_mute1;
	private JButton m_mute2;
	/**
	 * Shows the reported channel count, such as "8", "12", "14", "16" or "8/8".
	 */
	private JButton m_nChannelSel;
	private JTextField m_nomGainLimitATF;
	private JTextField m_nomGainLimitBTF;
	private JTextField m_nomGainLimitCTF;
	/**
	 * Music overlay. It is hidden in the constructor and shown per connection from IsNOMShown.
	 */
	private ImagePanel m_nomView;
	private JLabel m_online;
	private JButton m_override;
	private JButton m_override1;
	private JButton m_override2;
	/**
	 * The preset buttons for groups a, b and c map to bits 1, 2 and 4, both in the commands they
	 * send and in UDPSystemPresetListener.
	 */
	private JButton m_preset;
	private JButton m_preset1;
	private JButton m_preset2;
	private JScrollPane m_presetScrollPane;
	private JButton m_saveScene;
	/**
	 * Declared as a raw JList, so getSelectedValue needs the String casts used in the scene
	 * handlers.
	 */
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
