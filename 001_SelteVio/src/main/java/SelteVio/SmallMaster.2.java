package SelteVio;

import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Master control panel. The constructor builds the icons, the clock source and System ID popup
 * menus, per-slot level arrays and lookup tables, and the table of UDPComm entries. No command is
 * sent until m_udpComm is set.
 */
public class SmallMaster extends javax.swing.JPanel {

    /**
     * Which level the master bargraphs show. Gain limiting is the default.
     */
    public enum MasterBargraphType {
        BARGRAPH_GAIN_LIMITING,
        BARGRAPH_SPEECH_REFERENCE,
        BARGRAPH_MUSIC_REFERENCE
    }

    private JLabel m_cardModeNative;
    private JButton m_clockSource;
    private JButton m_deleteScene;
    private JButton m_factoryDefault;
    private JPanel m_groupAView;
    private JPanel m_groupBView;
    private JPanel m_groupCView;
    private ImagePanel m_keyboardPanel;
    private JButton m_linkGroupBT;
    private JButton m_loadScene;
    private JLabel m_lockLED;
    private JLabel m_master;
    private JLabel m_masterNormal;
    private JLabel m_masterSlave;
    private JButton m_meterSelect;
    private JTable m_modelKList;
    private JLabel m_musicLEDA;
    private JLabel m_musicLEDB;
    private JLabel m_musicLEDC;
    private JButton m_mute;
    private JButton m_mute1;
    private JButton m_mute2;
    private JButton m_nChannelSel;
    private ImagePanel m_nomView;
    private JLabel m_online;
    private JButton m_override;
    private JButton m_override1;
    private JButton m_override2;
    private JButton m_preset;
    private JButton m_preset1;
    private JButton m_preset2;
    private JButton m_saveScene;
    private ImagePanel m_scenePanel;
    private JButton m_showMixer;
    private JLabel m_speechLEDA;
    private JLabel m_speechLEDB;
    private JLabel m_speechLEDC;
    private MasterBargraphType bargraphType;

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
    private Image bgImage;
    private ImageIcon bgImageIcon;

    private UDPComm m_udpComm = null;
    private int bOverride;
    private int bMute;
    private int linkGroup;

    private JPopupMenu m_clockSrcMenu;
    private ButtonGroup m_clockSrcBG;
    private JRadioButtonMenuItem[] m_clockSrcItems;
    private static final String[] clockSrcNames = {"ADAT", "Automatic", "Word Clock", "DARS", "AES Inputs 1-2",
        "AES Inputs 3-4", "AES Inputs 5-6", "AES Inputs 7-8", "Music Sys Thresh 1-2", "Music Sys Thresh 3",
        "Internal"};
    /**
     * Device code sent for each clock menu entry, indexed by menu position: clockSrcNames[i] is
     * sent as clockSrcIndex[i]. For example, "ADAT" at position 0 sends 2 and "Internal" at
     * position 10 sends 1. Both arrays must keep the same order and length, because the loops
     * below hard-code 11.
     */
    private static final int[] clockSrcIndex = {2, 0, 4, 3, 5, 6, 7, 8, 9, 10, 1};

    private JPopupMenu m_linkGroupMenu;
    private ButtonGroup m_linkGroupBG;
    private JRadioButtonMenuItem[] m_linkGroupItems;

    private double[] musicThreshold;
    private double[] autoMixDepth;
    private double[] nomGainLimit;
    private int[] ngLevelTable;
    private int[] refLevelTable;
    private int[] musicRefLevelTable;
    private int[] ngLevel;
    private int[] mrefLevel;
    private int[] arefLevel;

    private int[] ngBarLevel;
    private int[] mrefBarLevel;
    private int[] arefBarLevel;

    private Point m_masterLocation;
    private Point m_masterNormalLocation;
    private Point m_masterSlaveLocation;
    private Point m_nChannelSelLocation;
    private Point m_cardModeNativeLocation;

    private NumberFormat decimalFormat;

    private ArrayList<String> scenes;
    private ArrayList<UDPComm> modelKs;

    private CustomFocusTraversalPolicy focusTraversalPolicy;

    /**
     * Creates new form SmallMaster
     */
    public SmallMaster() {
        initComponents();
        scenes = new ArrayList<>();
        modelKs = new ArrayList<>();
        // Pick the number format matching the default locale's decimal separator
        String str = String.format("%.1f", 1.50);
        if (str.contains(",")) {
            decimalFormat = NumberFormat.getInstance(Locale.FRANCE);
        } else {
            decimalFormat = NumberFormat.getInstance(Locale.US);
        }
        // These three panels start hidden.
        m_nomView.setVisible(false);
        m_scenePanel.setVisible(false);
        m_keyboardPanel.setVisible(false);

        // Gain limiting is the starting bargraph mode. It is applied again after the level tables
        // exist.
        bargraphType = MasterBargraphType.BARGRAPH_GAIN_LIMITING;
        // Positions are captured once, right after initComponents has placed the labels, so they
        // hold the layout positions from the form.
        m_masterLocation = m_master.getLocation();
        m_masterNormalLocation = m_masterNormal.getLocation();
        m_masterSlaveLocation = m_masterSlave.getLocation();
        m_nChannelSelLocation = m_nChannelSel.getLocation();
        m_cardModeNativeLocation = m_cardModeNative.getLocation();

        // Digital I/O LED icons use this fixed 5 by 5 size rather than the size of any component.
        int im_w, im_h;
        im_w = 5;
        im_h = 5;

        // Icons are scaled to the current size of their buttons, so this must follow
        // initComponents, which sets those sizes.
        muteOnIcon = CreateImageIcon("/SelteVio/Images/mute_uc_on.png", m_mute.getWidth(), m_mute.getHeight(), "Mute On");
        muteOffIcon = CreateImageIcon("/SelteVio/Images/mute_uc_off.png", m_mute.getWidth(), m_mute.getHeight(), "Mute Off");
        muteOnDownIcon = CreateImageIcon("/SelteVio/Images/mute_uc_on_down.png", m_mute.getWidth(), m_mute.getHeight(), "Mute On Down");
        muteOffDownIcon = CreateImageIcon("/SelteVio/Images/mute_uc_off_down.png", m_mute.getWidth(), m_mute.getHeight(), "Mute Off Down");

        presetOnIcon = CreateImageIcon("/SelteVio/Images/preset_on_down.png", m_preset.getWidth(), m_preset.getHeight(), "Preset On");
        presetOffIcon = CreateImageIcon("/SelteVio/Images/preset_off.png", m_preset.getWidth(), m_preset.getHeight(), "Preset Off");

        overrideOnIcon = CreateImageIcon("/SelteVio/Images/override_on.png", m_override.getWidth(), m_override.getHeight(), "Override On");
        overrideOffIcon = CreateImageIcon("/SelteVio/Images/override_off.png", m_override.getWidth(), m_override.getHeight(), "Override Off");
        overrideOnDownIcon = CreateImageIcon("/SelteVio/Images/override_on_down.png", m_override.getWidth(), m_override.getHeight(), "Override On Down");
        overrideOffDownIcon = CreateImageIcon("/SelteVio/Images/override_off_down.png", m_override.getWidth(), m_override.getHeight(), "Override Off Down");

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

        // Scaled to the panel's size at construction time.
        bgImageIcon = CreateImageIcon("/SelteVio/Images/woodgrain.jpg", getWidth(), getHeight(), "Background");
        bgImage = bgImageIcon.getImage();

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
        // Preset buttons show the "on" image both while pressed and while selected.
        m_preset.setPressedIcon(presetOnIcon);
        m_preset1.setIcon(presetOffIcon);
        m_preset1.setSelectedIcon(presetOnIcon);
        m_preset1.setPressedIcon(presetOnIcon);
        m_preset2.setIcon(presetOffIcon);
        m_preset2.setSelectedIcon(presetOnIcon);
        m_preset2.setPressedIcon(presetOnIcon);

        m_override.setIcon(overrideOffIcon);
        m_override.setSelectedIcon(overrideOnIcon);
        m_override.setPressedIcon(overrideOffDownIcon);
        m_override1.setIcon(overrideOffIcon);
        m_override1.setSelectedIcon(overrideOnIcon);
        m_override1.setPressedIcon(overrideOffDownIcon);
        m_override2.setIcon(overrideOffIcon);
        m_override2.setSelectedIcon(overrideOnIcon);
        m_override2.setPressedIcon(overrideOffDownIcon);

        m_online.setIcon(offLEDIcon);
        m_speechLEDA.setIcon(offLEDIcon);
        m_musicLEDA.setIcon(offLEDIcon);
        m_speechLEDB.setIcon(offLEDIcon);
        m_musicLEDB.setIcon(offLEDIcon);
        m_speechLEDC.setIcon(offLEDIcon);
        m_musicLEDC.setIcon(offLEDIcon);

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

        // Mute and override both start at 0.
        bMute = 0;
        bOverride = 0;

        ActionListener clockSrcListener = new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                if (m_udpComm == null) {
                    return;
                }
                // The ButtonGroup leaves at most one item selected, so the first match is the
                // choice and only one code is sent. With no connection, the menu selection still
                // changes locally.
                for (int i = 0; i < 11; i++) {
                    if (m_clockSrcItems[i].isSelected()) {
                        try {
                            m_udpComm.setClockSource(clockSrcIndex[i]);
                        } catch (IOException ex) {
                            Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        return;
                    }
                }
            }
        };
        m_clockSrcMenu = new JPopupMenu();
        m_clockSrcBG = new ButtonGroup();
        m_clockSrcItems = new JRadioButtonMenuItem[11];
        for (int i = 0; i < 11; i++) {
            m_clockSrcItems[i] = new JRadioButtonMenuItem(clockSrcNames[i]);
            m_clockSrcMenu.add(m_clockSrcItems[i]);
            m_clockSrcBG.add(m_clockSrcItems[i]);
            // Every clock entry except position 0 gets the listener, so choosing position 0
            // changes only the radio selection and sends nothing.
            if (i != 0) {
                m_clockSrcItems[i].addActionListener(clockSrcListener);
            }
        }
        m_clockSrcMenu.setLabel("Clock Sources");
        m_clockSrcMenu.setBorder(new BevelBorder(BevelBorder.RAISED));

        m_lockLED.setIcon(offLEDIcon);

        ActionListener linkGroupListener = new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                if (m_udpComm == null) {
                    return;
                }
                for (int i = 0; i < 16; i++) {
                    if (m_linkGroupItems[i].isSelected()) {
                        try {
                            // Menu position i is sent as link group i + 1, so the values sent run
                            // from 1 to 16 and match the item labels.
                            m_udpComm.setLinkGroup(i + 1);
                        } catch (IOException ex) {
                            Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        return;
                    }
                }
            }
        };
        // 0 means no link group chosen yet; the menu values themselves start at 1.
        linkGroup = 0;
        m_linkGroupMenu = new JPopupMenu();
        m_linkGroupBG = new ButtonGroup();
        m_linkGroupItems = new JRadioButtonMenuItem[16];
        for (int i = 0; i < 16; i++) {
            m_linkGroupItems[i] = new JRadioButtonMenuItem(String.format("%d", i + 1));
            m_linkGroupMenu.add(m_linkGroupItems[i]);
            m_linkGroupBG.add(m_linkGroupItems[i]);
            m_linkGroupItems[i].addActionListener(linkGroupListener);
        }
        m_linkGroupMenu.setLabel("System ID");
        m_linkGroupMenu.setBorder(new BevelBorder(BevelBorder.RAISED));

        // One slot per index 0 to 2. The loops below assume length 3.
        musicThreshold = new double[3];
        autoMixDepth = new double[3];
        nomGainLimit = new double[3];

        ngLevel = new int[3];
        arefLevel = new int[3];
        mrefLevel = new int[3];

        ngBarLevel = new int[3];
        arefBarLevel = new int[3];
        mrefBarLevel = new int[3];
        for (int i = 0; i < 3; i++) {
            ngBarLevel[i] = mrefBarLevel[i] = arefBarLevel[i] = 0;
        }

        // 121 entries, indices 0 to 120. Callers must clamp their index to this range.
        ngLevelTable = new int[121];
        refLevelTable = new int[121];
        musicRefLevelTable = new int[121];
        for (int i = 0; i < 121; i++) {
            if (i > 30) {
                ngLevelTable[i] = 0;
            } else {
                // Indices 0 to 30 scale linearly onto 0 to 120 (15 gives 60, 30 gives 120). Every
                // index above 30 maps to 0, so the value drops from 120 to 0 at index 31.
                ngLevelTable[i] = (int) (120 * i / 30.0);
            }

            // Three falling segments that meet almost end to end. 0 to 23 gives 120 down to 74 in
            // steps of 2. 24 to 71 gives 72 down to 25 in steps of 1. 72 to 120 gives 24 down to 0
            // in half steps, truncated (73 gives 23.5, stored as 23).
            if (i < 24) {
                refLevelTable[i] = 120 - (2 * i);
            } else if (i < 72) {
                refLevelTable[i] = 96 - i;
            } else if (i <= 120) {
                refLevelTable[i] = (int) (60 - (0.5 * i));
            } else {
                refLevelTable[i] = 0;
            }

            // Same curve as refLevelTable, kept in its own array so the music reference can be
            // changed on its own.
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
        setBargraphType(MasterBargraphType.BARGRAPH_GAIN_LIMITING);

        m_modelKList.setModel(new ModelKTableModel());
        // Widths are set after setModel because the column model is rebuilt from the new model.
        // The model must provide at least two columns, or getColumn(1) throws.
        m_modelKList.getColumnModel().getColumn(0).setPreferredWidth(45);
        m_modelKList.getColumnModel().getColumn(1).setPreferredWidth(110);
        DefaultTableCellRenderer cr = new DefaultTableCellRenderer();
        cr.setHorizontalAlignment(SwingConstants.CENTER);
        m_modelKList.getColumnModel().getColumn(1).setCellRenderer(cr);

        // A single policy instance is shared by all four panels.
        focusTraversalPolicy = new CustomFocusTraversalPolicy();
        m_nomView.setFocusTraversalPolicy(focusTraversalPolicy);
        m_groupAView.setFocusTraversalPolicy(focusTraversalPolicy);
        m_groupBView.setFocusTraversalPolicy(focusTraversalPolicy);
        m_groupCView.setFocusTraversalPolicy(focusTraversalPolicy);
    }
}
