/*
 * Shows one mixer channel as a fixed-size Swing panel and keeps it in step with a UDPComm object.
 * SetUDPComm registers listeners for this channel's property names, each built from a base name
 * plus the zero-based channel number, and for a few properties shared by all channels. User
 * actions never change the shown state directly: a click or an edit calls a UDPComm setter, and
 * the panel changes only when UDPComm fires the matching property back to a listener. The setters
 * then redraw from cached fields. Cached mode, preset, level and weight values let bypass,
 * blink-mute and device-type changes restore the display later.
 */
package SelteVio;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class Channel extends JPanel {
    /**
     * Bounds that BoundCheckWeight clamps every typed, slid or reported weight into. WEIGHT_MIN is
     * also the weight that slider position 0 sends when the current weight is above -30.
     */
    public static final double WEIGHT_MAX = 15;
    public static final double WEIGHT_MIN = -100;
    public static final int LONG_FORM_OFFSET = 20;
    
    /**
     * Most button states come in four variants: off and on, each normal and pressed. Swing shows
     * the normal icon or the selected icon depending on the button's selected flag. The state
     * setters below swap the pressed icon to the on or off pressed variant, so a press keeps the
     * state the button shows.
     */
    private ImageIcon muteOnIcon;
    private ImageIcon muteOffIcon;
    private ImageIcon muteOnDownIcon;
    private ImageIcon muteOffDownIcon;
    private ImageIcon overrideOnIcon;
    private ImageIcon overrideOffIcon;
    private ImageIcon overrideOnDownIcon;
    private ImageIcon overrideOffDownIcon;
    private ImageIcon manualOnIcon;
    private ImageIcon manualOffIcon;
    private ImageIcon manualOnDownIcon;
    private ImageIcon manualOffDownIcon;
    private ImageIcon autoOnIcon;
    private ImageIcon autoOffIcon;    
    private ImageIcon autoOnDownIcon;
    private ImageIcon autoOffDownIcon;
    private ImageIcon bypassOnIcon;
    private ImageIcon bypassOffIcon;
    private ImageIcon bypassOnDownIcon;
    private ImageIcon bypassOffDownIcon;
    private ImageIcon offLEDIcon;
    private ImageIcon greenLEDIcon;
    private ImageIcon redLEDIcon;
    private ImageIcon presetOffLEDIcon;
    private ImageIcon presetOffLEDDownIcon;
    private ImageIcon presetYellowLEDIcon;
    private ImageIcon presetYellowLEDDownIcon;
    private ImageIcon presetRedLEDIcon;
    private ImageIcon presetRedLEDDownIcon;
    private ImageIcon presetGreenLEDIcon;
    private ImageIcon presetGreenLEDDownIcon;
    /**
     * Last channel name reported through UDPChannelNameListener. It stays null until the first
     * report, and the edit handlers compare the typed text against it.
     */
    private String channelName;
    /**
     * Zero-based channel index used in every per-channel property name, such as "bypass0" for the
     * first channel. The label and the default name show it plus one.
     */
    private int m_channelNo;
    public enum BarMode {
        BAR_AUTOMIX_GAIN,
        BAR_INPUT_LEVEL,
        BAR_OUTPUT_LEVEL
    }
    /**
     * Stays null until SetUDPComm is given a connection. Every click and edit handler tests it and
     * does nothing, or reverts its text, while it is null.
     */
    private UDPComm m_udpComm = null;
    /**
     * These flags mirror the last values reported through the listeners. The toggle buttons send
     * the negation of the flag, and the flag itself changes only when UDPComm fires the new value
     * back.
     */
    private boolean bypass = false;
    private boolean nomEnable = false;
    private boolean useMusicRef = false;
    /**
     * The channel mode and preset are stored here even while bypass or blink-mute hides them.
     * setBypass(false) and a blink-mute value of 0 replay them onto the buttons.
     */
    private UDPComm.ChMode channelMode = UDPComm.ChMode.MUTE;
    private UDPComm.ChMode channelPreset = UDPComm.ChMode.AUTOMIX;
    private boolean channelOverride = false;
    /**
     * These hold bar positions after the table lookup, not the raw reported indexes, so
     * setBypass(false) can put each bar back exactly where it was.
     */
    private int autoMixGain = 0;
    private int inputLevel = 0;
    private int outputLevel = 0;
    /**
     * Both flags feed UpdateSignalLED, where clip takes priority over presence.
     */
    private boolean signalClip = false;
    private boolean signalPresence = false;
    /**
     * One-based group number. paintComponent uses it to choose the background image, and the group
     * button uses it to find the next group in the cycle.
     */
    private int groupAssign = 1;
    /**
     * Last weight reported by UDPComm, already rounded to a half step by BoundCheckWeight. Each
     * edit path compares against it so it sends only real changes.
     */
    private double channelWeight = 0;
    private BarMode barMode = BarMode.BAR_AUTOMIX_GAIN;
    /**
     * When set, the next slider change event is ignored. It guards against a weight change that
     * this panel sent moving the slider and sending the weight again.
     */
    private boolean isEditChange = false;
    private UDPComm.DevType devType;
    /**
     * Gates only the double click on the auto-mix bar. The input and output bars always cycle.
     */
    private boolean allowBargraphChange = false;
    /**
     * These background images are drawn in paintComponent: bgImage is the default, bgGreenImage is
     * for group 2 and bgBlueImage is for group 3.
     */
    private Image bgImage;
    private Image bgBlueImage;
    private Image bgGreenImage;
    private ImageIcon bgImageIcon;
    /**
     * While the weight slider has focus it shows lineBorder; when focus leaves it gets emptyBorder
     * back.
     */
    private javax.swing.border.Border lineBorder;
    private javax.swing.border.Border emptyBorder;
    /**
     * Last blink-mute code received. While it is non-zero, setChannelMode stores the mode but does
     * not draw it.
     */
    private int lastBlinkMute = 0;
    /**
     * True while the user has typed into the name or weight field without committing. While a flag
     * is true, reported names or weights are not written over the typed text.
     */
    private boolean editingName = false;
    private boolean editingWeight = false;
    /**
     * Lookup tables with 121 entries, built in the constructor. They map a reported level index to
     * a bar value.
     */
    private int[] ioLevelTable;
    private int[] agLevelTable;
    /**
     * is14Ch comes from "AES14Channels". adatAudio holds the inverse of the "adatAudio" property.
     * Together they decide whether the long form is shown.
     */
    private boolean is14Ch = false;
    private boolean adatAudio = false;
    /**
     * Drag state for the weight field. The anchor point moves after each processed drag event, and
     * the timestamp throttles updates to one every 100 ms.
     */
    private Point mousePressedLocation;
    private Date lastDragUpdate;
    /**
     * Parser for typed weights. It uses the same decimal separator that String.format writes into
     * the field.
     */
    private NumberFormat decimalFormat;

    /**
     * initComponents must run first. The icon sizes below are read from the button bounds it sets,
     * for example 50 by 50 for the mode buttons.
     */
    public Channel() {
        initComponents();
        // Formats 1.5 with the default locale and checks for a comma. Field text is written with
        // String.format in that same locale, so the parser is chosen to accept the same separator:
        // FRANCE for a comma, US for a point.
        if(String.format("%.1f", 1.5).contains(","))
            decimalFormat = NumberFormat.getInstance(Locale.FRANCE);
        else
            decimalFormat = NumberFormat.getInstance(Locale.US);       
        
        // The 5 by 5 size is used for every icon sized with width and height below, for the
        // LED-style override, preset, NOM and music buttons.
        int width = 5, height = 5;
        // m_channelNo is still 0 here, so the field reads "Channel 1" until a reported name
        // replaces it.
        m_channelName.setText(String.format("Channel %d", m_channelNo+1));
        m_channelName.setOpaque(false);
        muteOnIcon = CreateImageIcon("/SelteVio/Images/mute_on.png", m_muteMode.getWidth(), m_muteMode.getHeight(), "Mute On");        
        muteOffIcon = CreateImageIcon("/SelteVio/Images/mute_off.png", m_muteMode.getWidth(), m_muteMode.getHeight(), "Mute Off");
        muteOnDownIcon = CreateImageIcon("/SelteVio/Images/mute_on_down.png", m_muteMode.getWidth(), m_muteMode.getHeight(), "Mute On Down");        
        muteOffDownIcon = CreateImageIcon("/SelteVio/Images/mute_off_down.png", m_muteMode.getWidth(), m_muteMode.getHeight(), "Mute Off Down");
        overrideOnIcon = CreateImageIcon("/SelteVio/Images/led_yellow_on.png", width, height, "override On");        
        overrideOffIcon = CreateImageIcon("/SelteVio/Images/led_off.png", width, height, "override Off");
        overrideOnDownIcon = CreateImageIcon("/SelteVio/Images/led_yellow_down.png", width, height, "override On Down");        
        overrideOffDownIcon = CreateImageIcon("/SelteVio/Images/led_off_down.png", width, height, "override Off Down");
        manualOnIcon = CreateImageIcon("/SelteVio/Images/manual_on.png", m_manualMode.getWidth(), m_manualMode.getHeight(), "Manual On");        
        manualOffIcon = CreateImageIcon("/SelteVio/Images/manual_off.png", m_manualMode.getWidth(), m_manualMode.getHeight(), "Manual Off");
        manualOnDownIcon = CreateImageIcon("/SelteVio/Images/manual_on_down.png", m_manualMode.getWidth(), m_manualMode.getHeight(), "Manual On Down");        
        manualOffDownIcon = CreateImageIcon("/SelteVio/Images/manual_off_down.png", m_manualMode.getWidth(), m_manualMode.getHeight(), "Manual Off Down");
        autoOnIcon = CreateImageIcon("/SelteVio/Images/auto_on.png", m_autoMode.getWidth(), m_autoMode.getHeight(), "Auto On");        
        autoOffIcon = CreateImageIcon("/SelteVio/Images/auto_off.png", m_autoMode.getWidth(), m_autoMode.getHeight(), "Auto Off");        
        autoOnDownIcon = CreateImageIcon("/SelteVio/Images/auto_on_down.png", m_autoMode.getWidth(), m_autoMode.getHeight(), "Auto On Down");                
        autoOffDownIcon = CreateImageIcon("/SelteVio/Images/auto_off_down.png", m_autoMode.getWidth(), m_autoMode.getHeight(), "Auto Off Down");        
        bypassOnIcon = CreateImageIcon("/SelteVio/Images/bypass_on.png", m_bypass.getWidth(), m_bypass.getHeight(), "Bypass On");        
        bypassOffIcon = CreateImageIcon("/SelteVio/Images/bypass_off.png", m_bypass.getWidth(), m_bypass.getHeight(), "Bypass Off");        
        bypassOnDownIcon = CreateImageIcon("/SelteVio/Images/bypass_on_down.png", m_bypass.getWidth(), m_bypass.getHeight(), "Bypass On Down");        
        bypassOffDownIcon = CreateImageIcon("/SelteVio/Images/bypass_off_down.png", m_bypass.getWidth(), m_bypass.getHeight(), "Bypass Off Down");        
        offLEDIcon = CreateImageIcon("/SelteVio/Images/led_off.png", m_signalLED.getWidth(), m_signalLED.getHeight(), "Off LED");        
        greenLEDIcon = CreateImageIcon("/SelteVio/Images/led_green_on.png", m_signalLED.getWidth(), m_signalLED.getHeight(), "Off LED");        
        redLEDIcon = CreateImageIcon("/SelteVio/Images/led_red_on.png", m_signalLED.getWidth(), m_signalLED.getHeight(), "Red LED"); 
        // The panel has no size yet, so getWidth() and getHeight() are 0 and CreateImageIcon
        // returns the images unscaled. paintComponent stretches them to the panel size on every
        // paint.
        bgImageIcon = CreateImageIcon("/SelteVio/Images/greyBG.jpg", this.getWidth(), this.getHeight(), "Background");
        bgImage = bgImageIcon.getImage();
        bgImageIcon = CreateImageIcon("/SelteVio/Images/blueGrain.jpg", this.getWidth(), this.getHeight(), "Background");
        bgBlueImage = bgImageIcon.getImage();
        bgImageIcon = CreateImageIcon("/SelteVio/Images/greenGrain.jpg", this.getWidth(), this.getHeight(), "Background");
        bgGreenImage = bgImageIcon.getImage();
        presetOffLEDIcon = CreateImageIcon("/SelteVio/Images/led_off.png", width, height, "Off LED");
        presetGreenLEDIcon = CreateImageIcon("/SelteVio/Images/led_green_on.png", width, height, "Off LED");                
        presetRedLEDIcon = CreateImageIcon("/SelteVio/Images/led_red_on.png", width, height, "Red LED"); 
        presetYellowLEDIcon = CreateImageIcon("/SelteVio/Images/led_yellow_on.png", width, height, "Red LED");
        presetOffLEDDownIcon = CreateImageIcon("/SelteVio/Images/led_off.png", width, height, "Off LED Down");
        presetGreenLEDDownIcon = CreateImageIcon("/SelteVio/Images/led_green_on.png", width, height, "Off LED Down");                
        presetRedLEDDownIcon = CreateImageIcon("/SelteVio/Images/led_red_on.png", width, height, "Red LED Down"); 
        presetYellowLEDDownIcon = CreateImageIcon("/SelteVio/Images/led_yellow_on.png", width, height, "Red LED Down");
        // Each button gets its off icon, its on icon as the selected icon, and an off pressed
        // icon. The state setters swap the pressed icon later as the selected state changes.
        m_muteMode.setIcon(muteOffIcon);
        m_muteMode.setSelectedIcon(muteOnIcon);
        m_muteMode.setPressedIcon(muteOffDownIcon);
        m_manualMode.setIcon(manualOffIcon);
        m_manualMode.setSelectedIcon(manualOnIcon);
        m_manualMode.setPressedIcon(manualOffDownIcon);
        m_autoMode.setIcon(autoOffIcon);
        m_autoMode.setSelectedIcon(autoOnIcon);
        m_autoMode.setPressedIcon(autoOffDownIcon);
        m_bypass.setIcon(bypassOffIcon);
        m_bypass.setSelectedIcon(bypassOnIcon);
        m_bypass.setPressedIcon(bypassOffDownIcon);        
        m_signalLED.setIcon(offLEDIcon);
        m_presetManual.setIcon(this.presetOffLEDIcon);
        m_presetManual.setSelectedIcon(this.presetYellowLEDIcon);
        m_presetManual.setPressedIcon(presetOffLEDDownIcon);
        m_presetAuto.setIcon(this.presetOffLEDIcon);
        m_presetAuto.setSelectedIcon(this.presetGreenLEDIcon);
        m_presetAuto.setPressedIcon(presetOffLEDDownIcon);
        m_presetMute.setIcon(this.presetOffLEDIcon);
        m_presetMute.setSelectedIcon(this.presetRedLEDIcon);
        m_presetMute.setPressedIcon(presetOffLEDDownIcon);       
        m_override.setIcon(overrideOffIcon);
        m_override.setSelectedIcon(overrideOnIcon);
        m_override.setPressedIcon(overrideOffDownIcon); 
        m_musicEnable.setIcon(presetOffLEDIcon);
        m_musicEnable.setSelectedIcon(presetYellowLEDIcon);
        m_musicEnable.setPressedIcon(presetOffLEDDownIcon);         
        m_nomEnable.setIcon(presetOffLEDIcon);
        m_nomEnable.setSelectedIcon(presetYellowLEDIcon);
        m_nomEnable.setPressedIcon(presetOffLEDDownIcon); 
        lineBorder = javax.swing.BorderFactory.createLineBorder(new Color(204, 204, 204));
        emptyBorder = javax.swing.BorderFactory.createEmptyBorder();
        // barMode starts as BAR_AUTOMIX_GAIN, so the auto-mix panel is shown and the two peak
        // panels are hidden.
        setBarMode(barMode);
        // Both tables read the index as half steps of the printed scales. The tables hold entries
        // 0 to 120; the level setters send any index above 120 straight to the bottom of the bar.
        ioLevelTable = new int[121];
        agLevelTable = new int[121];
        for(int i = 0; i < 121; i++) {
            double level;
            // The auto-mix curve is linear and falls by one thirtieth of the bar range per index,
            // reaching the bottom at 30. With the default 0..100 range, 0 gives 100, 6 gives 80
            // (the -3 mark, one fifth down) and 10 gives 67.17, truncated to 67. Every index above
            // 30 gives 0.
            if(i > 30)
                level = 0;
            else
                level = (15 - 0.5 * i) / 15;
            // Scales the fraction to the bar's range, and the added 0.5 makes the int cast round
            // to nearest rather than truncate.
            level = level * (m_bargraph.getMaximum() - m_bargraph.getMinimum()) + m_bargraph.getMinimum() + 0.5;
            agLevelTable[i] = (int) level;
            // There are three linear segments on a 0..120 bar. Indexes 12, 24, 48, 72 and 120 give
            // 96, 72, 48, 24 and 0. These are the fifths where the -6, -12, -24, -36 and -60
            // labels sit, so the finer steps are at the top of the meter.
            if(i < 24)
                ioLevelTable[i] = 120 - 2 * i;
            else if(i < 72)
                ioLevelTable[i] = 96 - i;
            else if(i <= 120)
                ioLevelTable[i] = (int) (60 - 0.5 * i);
            else
                ioLevelTable[i] = 0;                
        }
        // Making the slider non-opaque lets the group background image show through it.
        this.m_channelWeightSlider.setOpaque(false);
    }

    /**
     * Builds every child component with absolute bounds and wires each Swing event to the matching
     * private handler. The constructor later replaces several of the icons set here with scaled
     * versions.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        m_bypass = new JButton();
        m_channelWeightSlider = new JSlider();
        m_channelWeightEdit = new JTextField();
        m_override = new JButton();
        m_signalLED = new JLabel();
        jSeparator1 = new JSeparator();
        jOutputPeak = new JPanel();
        jLabel37 = new JLabel();
        jLabel38 = new JLabel();
        jLabel39 = new JLabel();
        jLabel40 = new JLabel();
        jLabel41 = new JLabel();
        jLabel42 = new JLabel();
        jLabel43 = new JLabel();
        jLabel44 = new JLabel();
        m_outputBar = new JProgressBar();
        jAutoMixGain = new JPanel();
        jLabel22 = new JLabel();
        jLabel23 = new JLabel();
        jLabel16 = new JLabel();
        jLabel17 = new JLabel();
        jLabel18 = new JLabel();
        jLabel19 = new JLabel();
        jLabel20 = new JLabel();
        jLabel21 = new JLabel();
        m_bargraph = new JProgressBar();
        jInputPeak = new JPanel();
        jLabel29 = new JLabel();
        jLabel30 = new JLabel();
        jLabel31 = new JLabel();
        jLabel32 = new JLabel();
        jLabel33 = new JLabel();
        jLabel34 = new JLabel();
        jLabel35 = new JLabel();
        jLabel36 = new JLabel();
        m_inputBar = new JProgressBar();
        m_overrideLabel = new JLabel();
        jLabel3 = new JLabel();
        m_weightLabel = new JLabel();
        m_groupBtn = new JButton();
        m_groupLabel = new JLabel();
        m_nomEnable = new JButton();
        m_nomEnableLabel = new JLabel();
        m_musicEnable = new JButton();
        m_musicEnableLabel = new JLabel();
        m_bottomControls = new JPanel();
        m_manualMode = new JButton();
        m_autoMode = new JButton();
        m_muteMode = new JButton();
        m_presetManualLabel = new JLabel();
        m_presetManual = new JButton();
        m_presetAutoLabel = new JLabel();
        m_presetAuto = new JButton();
        m_presetMuteLabel = new JLabel();
        m_presetMute = new JButton();
        m_modeSeparator = new JSeparator();
        jSeparator2 = new JSeparator();
        m_channelNumber = new JLabel();
        m_channelName = new JTextField();

        // The null layout means every child is placed by its setBounds call. Minimum, preferred
        // and maximum sizes are all 108 by 582, so containers cannot stretch the strip.
        setBackground(new Color(38, 38, 38));
        setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        setForeground(new Color(255, 255, 255));
        setMaximumSize(new Dimension(108, 582));
        setMinimumSize(new Dimension(108, 582));
        setPreferredSize(new Dimension(108, 582));
        setLayout(null);

        m_bypass.setBackground(new Color(0, 0, 0));
        // This icon and the other resource icons loaded in this method are replaced by the
        // constructor's scaled icon sets. Only the initial paint before that point uses them.
        m_bypass.setIcon(new ImageIcon(getClass().getResource("/SelteVio/Images/bypass_off.png")));
        m_bypass.setToolTipText("Click to bypass channel.");
        m_bypass.setAlignmentY(0.0F);
        m_bypass.setBorder(null);
        m_bypass.setContentAreaFilled(false);
        m_bypass.setFocusable(false);
        m_bypass.setHorizontalTextPosition(0);
        m_bypass.setIconTextGap(0);
        m_bypass.setMargin(new Insets(0, 0, 0, 0));
        m_bypass.setMaximumSize(new Dimension(36, 36));
        m_bypass.setMinimumSize(new Dimension(36, 36));
        m_bypass.setPreferredSize(new Dimension(24, 24));
        m_bypass.setSize(new Dimension(50, 50));
        m_bypass.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bypassActionPerformed(evt);
            }
        });
        add(m_bypass);
        m_bypass.setBounds(46, 8, 50, 50);

        m_channelWeightSlider.setBackground(new Color(38, 38, 38));
        m_channelWeightSlider.setForeground(new Color(160, 160, 160));
        // Slider range is 0 to 90 with the default minimum of 0. In the mapping used by the change
        // handler, 60 is 0.0 and 90 is WEIGHT_MAX.
        m_channelWeightSlider.setMaximum(90);
        m_channelWeightSlider.setOrientation(1);
        m_channelWeightSlider.setToolTipText("Control Click to reset to 0dB.");
        m_channelWeightSlider.setValue(60);
        m_channelWeightSlider.setPreferredSize(new Dimension(22, 118));
        // The release handler provides the Ctrl-click reset to position 60. The change handler
        // sends the weight. The focus handlers only swap the highlight border.
        m_channelWeightSlider.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent evt) {
                m_channelWeightSliderMouseReleased(evt);
            }
        });
        m_channelWeightSlider.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                m_channelWeightSliderStateChanged(evt);
            }
        });
        m_channelWeightSlider.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                m_channelWeightSliderFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                m_channelWeightSliderFocusLost(evt);
            }
        });
        add(m_channelWeightSlider);
        m_channelWeightSlider.setBounds(60, 88, 30, 128);

        m_channelWeightEdit.setBackground(new Color(190, 190, 190));
        m_channelWeightEdit.setFont(new Font("Tahoma", 1, 10));
        m_channelWeightEdit.setHorizontalAlignment(SwingConstants.CENTER);
        // This text shows until the first reported weight is written by setChannelWeight.
        m_channelWeightEdit.setText("-100.0");
        m_channelWeightEdit.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));
        // The weight field takes two kinds of input. Press and drag nudges the weight; typing is
        // committed by Enter or by losing focus.
        m_channelWeightEdit.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                m_channelWeightEditMousePressed(evt);
            }
        });
        m_channelWeightEdit.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent evt) {
                m_channelWeightEditMouseDragged(evt);
            }
        });
        m_channelWeightEdit.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                m_channelWeightEditFocusLost(evt);
            }
        });
        m_channelWeightEdit.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                m_channelWeightEditKeyReleased(evt);
            }
        });
        add(m_channelWeightEdit);
        m_channelWeightEdit.setBounds(50, 217, 50, 25);

        m_override.setBackground(new Color(100, 100, 100));
        m_override.setIcon(new ImageIcon(getClass().getResource("/SelteVio/Images/led_off.png")));
        m_override.setToolTipText("Click to change channel override.");
        m_override.setAlignmentY(0.0F);
        m_override.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        m_override.setFocusable(false);
        m_override.setHorizontalTextPosition(0);
        m_override.setIconTextGap(0);
        m_override.setInheritsPopupMenu(true);
        m_override.setMargin(new Insets(0, 0, 0, 0));
        m_override.setMaximumSize(new Dimension(36, 36));
        m_override.setMinimumSize(new Dimension(36, 36));
        m_override.setOpaque(true);
        m_override.setPreferredSize(new Dimension(37, 37));
        m_override.setSelectedIcon(new ImageIcon(getClass().getResource("/SelteVio/Images/led_yellow_on.png")));
        m_override.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_overrideActionPerformed(evt);
            }
        });
        add(m_override);
        // The override button and the group button share the same row, each 42 by 24.
        m_override.setBounds(58, 274, 42, 24);

        m_signalLED.setBackground(new Color(150, 150, 150));
        m_signalLED.setIcon(new ImageIcon(getClass().getResource("/SelteVio/Images/off_led.jpg")));
        m_signalLED.setFocusable(false);
        m_signalLED.setIconTextGap(0);
        add(m_signalLED);
        m_signalLED.setBounds(11, 36, 24, 12);

        jSeparator1.setBackground(new Color(100, 100, 100));
        jSeparator1.setForeground(new Color(100, 100, 100));
        jSeparator1.setBorder(new SoftBevelBorder(BevelBorder.LOWERED, Color.gray, Color.gray, Color.black, Color.black));
        add(jSeparator1);
        jSeparator1.setBounds(1, 254, 105, 2);

        // jOutputPeak, jAutoMixGain and jInputPeak share the bounds 3, 62, 58, 189 and stack on
        // top of each other. setBarMode keeps exactly one of them visible.
        jOutputPeak.setBackground(new Color(38, 38, 38));
        jOutputPeak.setForeground(new Color(255, 255, 255));
        jOutputPeak.setOpaque(false);
        jOutputPeak.setLayout(null);

        jLabel37.setFont(new Font("Tahoma", 1, 12));
        jLabel37.setForeground(new Color(204, 204, 204));
        jLabel37.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel37.setText("output");
        jLabel37.setFocusable(false);
        jOutputPeak.add(jLabel37);
        jLabel37.setBounds(4, 0, 54, 15);

        jLabel38.setFont(new Font("Tahoma", 1, 12));
        jLabel38.setForeground(new Color(204, 204, 204));
        jLabel38.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel38.setText("level");
        jLabel38.setFocusable(false);
        jOutputPeak.add(jLabel38);
        jLabel38.setBounds(16, 12, 30, 15);

        jLabel39.setFont(new Font("Tahoma", 1, 10));
        jLabel39.setForeground(new Color(204, 204, 204));
        jLabel39.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel39.setText("0");
        jOutputPeak.add(jLabel39);
        jLabel39.setBounds(0, 26, 18, 15);

        jLabel40.setFont(new Font("Tahoma", 1, 10));
        jLabel40.setForeground(new Color(204, 204, 204));
        jLabel40.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel40.setText("-6");
        jOutputPeak.add(jLabel40);
        jLabel40.setBounds(0, 54, 18, 15);

        jLabel41.setFont(new Font("Tahoma", 1, 10));
        jLabel41.setForeground(new Color(204, 204, 204));
        jLabel41.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel41.setText("-12");
        jOutputPeak.add(jLabel41);
        jLabel41.setBounds(0, 84, 18, 15);

        jLabel42.setFont(new Font("Tahoma", 1, 10));
        jLabel42.setForeground(new Color(204, 204, 204));
        jLabel42.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel42.setText("-24");
        jOutputPeak.add(jLabel42);
        jLabel42.setBounds(0, 114, 18, 15);

        jLabel43.setFont(new Font("Tahoma", 1, 10));
        jLabel43.setForeground(new Color(204, 204, 204));
        jLabel43.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel43.setText("-36");
        jOutputPeak.add(jLabel43);
        jLabel43.setBounds(0, 144, 18, 15);

        jLabel44.setFont(new Font("Tahoma", 1, 10));
        jLabel44.setForeground(new Color(204, 204, 204));
        jLabel44.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel44.setText("-60");
        jOutputPeak.add(jLabel44);
        jLabel44.setBounds(0, 174, 18, 15);

        m_outputBar.setBackground(new Color(0, 0, 0));
        m_outputBar.setForeground(new Color(0, 255, 204));
        // A maximum of 120 matches the top entry of ioLevelTable, so index 0 fills the bar.
        m_outputBar.setMaximum(120);
        m_outputBar.setOrientation(1);
        m_outputBar.setBorderPainted(false);
        m_outputBar.setFocusable(false);
        m_outputBar.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                m_outputBarMouseClicked(evt);
            }
        });
        jOutputPeak.add(m_outputBar);
        m_outputBar.setBounds(24, 32, 14, 150);

        add(jOutputPeak);
        jOutputPeak.setBounds(3, 62, 58, 189);

        jAutoMixGain.setBackground(new Color(38, 38, 38));
        jAutoMixGain.setForeground(new Color(255, 255, 255));
        jAutoMixGain.setOpaque(false);
        jAutoMixGain.setLayout(null);

        jLabel22.setFont(new Font("Tahoma", 1, 12));
        jLabel22.setForeground(new Color(204, 204, 204));
        jLabel22.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel22.setText("auto mix");
        jLabel22.setFocusable(false);
        jAutoMixGain.add(jLabel22);
        jLabel22.setBounds(0, 0, 54, 15);

        jLabel23.setFont(new Font("Tahoma", 1, 12));
        jLabel23.setForeground(new Color(204, 204, 204));
        jLabel23.setText("gain");
        jLabel23.setFocusable(false);
        jAutoMixGain.add(jLabel23);
        jLabel23.setBounds(16, 12, 30, 15);

        jLabel16.setFont(new Font("Tahoma", 1, 10));
        jLabel16.setForeground(new Color(204, 204, 204));
        jLabel16.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel16.setText("0");
        jAutoMixGain.add(jLabel16);
        jLabel16.setBounds(0, 26, 18, 15);

        jLabel17.setFont(new Font("Tahoma", 1, 10));
        jLabel17.setForeground(new Color(204, 204, 204));
        jLabel17.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel17.setText("-3");
        jAutoMixGain.add(jLabel17);
        jLabel17.setBounds(0, 54, 18, 15);

        jLabel18.setFont(new Font("Tahoma", 1, 10));
        jLabel18.setForeground(new Color(204, 204, 204));
        jLabel18.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel18.setText("-6");
        jAutoMixGain.add(jLabel18);
        jLabel18.setBounds(0, 84, 18, 15);

        jLabel19.setFont(new Font("Tahoma", 1, 10));
        jLabel19.setForeground(new Color(204, 204, 204));
        jLabel19.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel19.setText("-9");
        jAutoMixGain.add(jLabel19);
        jLabel19.setBounds(0, 114, 18, 15);

        jLabel20.setFont(new Font("Tahoma", 1, 10));
        jLabel20.setForeground(new Color(204, 204, 204));
        jLabel20.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel20.setText("-12");
        jAutoMixGain.add(jLabel20);
        jLabel20.setBounds(0, 144, 18, 15);

        jLabel21.setFont(new Font("Tahoma", 1, 10));
        jLabel21.setForeground(new Color(204, 204, 204));
        jLabel21.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel21.setText("-15");
        jAutoMixGain.add(jLabel21);
        jLabel21.setBounds(0, 174, 18, 15);

        // This bar keeps JProgressBar's default 0..100 range. agLevelTable is scaled from
        // getMinimum and getMaximum, so the range can change here without editing the table code.
        m_bargraph.setBackground(new Color(0, 0, 0));
        m_bargraph.setForeground(new Color(51, 255, 0));
        m_bargraph.setOrientation(1);
        m_bargraph.setBorderPainted(false);
        m_bargraph.setFocusable(false);
        m_bargraph.setOpaque(true);
        m_bargraph.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                m_bargraphMouseClicked(evt);
            }
        });
        jAutoMixGain.add(m_bargraph);
        m_bargraph.setBounds(24, 32, 14, 150);

        add(jAutoMixGain);
        jAutoMixGain.setBounds(3, 62, 58, 189);

        jInputPeak.setBackground(new Color(38, 38, 38));
        jInputPeak.setForeground(new Color(255, 255, 255));
        jInputPeak.setOpaque(false);
        jInputPeak.setLayout(null);

        jLabel29.setFont(new Font("Tahoma", 1, 12));
        jLabel29.setForeground(new Color(204, 204, 204));
        jLabel29.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel29.setText("input");
        jLabel29.setFocusable(false);
        jInputPeak.add(jLabel29);
        jLabel29.setBounds(4, 0, 54, 15);

        jLabel30.setFont(new Font("Tahoma", 1, 12));
        jLabel30.setForeground(new Color(204, 204, 204));
        jLabel30.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel30.setText("level");
        jLabel30.setFocusable(false);
        jInputPeak.add(jLabel30);
        jLabel30.setBounds(16, 12, 30, 15);

        jLabel31.setFont(new Font("Tahoma", 1, 10));
        jLabel31.setForeground(new Color(204, 204, 204));
        jLabel31.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel31.setText("0");
        jInputPeak.add(jLabel31);
        jLabel31.setBounds(0, 26, 18, 15);

        jLabel32.setFont(new Font("Tahoma", 1, 10));
        jLabel32.setForeground(new Color(204, 204, 204));
        jLabel32.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel32.setText("-6");
        jInputPeak.add(jLabel32);
        jLabel32.setBounds(0, 54, 18, 15);

        jLabel33.setFont(new Font("Tahoma", 1, 10));
        jLabel33.setForeground(new Color(204, 204, 204));
        jLabel33.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel33.setText("-12");
        jInputPeak.add(jLabel33);
        jLabel33.setBounds(0, 84, 18, 15);

        jLabel34.setFont(new Font("Tahoma", 1, 10));
        jLabel34.setForeground(new Color(204, 204, 204));
        jLabel34.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel34.setText("-24");
        jInputPeak.add(jLabel34);
        jLabel34.setBounds(0, 114, 18, 15);

        jLabel35.setFont(new Font("Tahoma", 1, 10));
        jLabel35.setForeground(new Color(204, 204, 204));
        jLabel35.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel35.setText("-36");
        jInputPeak.add(jLabel35);
        jLabel35.setBounds(0, 144, 18, 15);

        jLabel36.setFont(new Font("Tahoma", 1, 10));
        jLabel36.setForeground(new Color(204, 204, 204));
        jLabel36.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel36.setText("-60");
        jInputPeak.add(jLabel36);
        jLabel36.setBounds(0, 174, 18, 15);

        m_inputBar.setBackground(new Color(0, 0, 0));
        m_inputBar.setForeground(new Color(255, 255, 0));
        m_inputBar.setMaximum(120);
        m_inputBar.setOrientation(1);
        m_inputBar.setBorderPainted(false);
        m_inputBar.setFocusable(false);
        m_inputBar.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                m_inputBarMouseClicked(evt);
            }
        });
        jInputPeak.add(m_inputBar);
        m_inputBar.setBounds(24, 32, 14, 150);

        add(jInputPeak);
        jInputPeak.setBounds(3, 62, 58, 189);

        m_overrideLabel.setFont(new Font("Tahoma", 1, 12));
        m_overrideLabel.setForeground(new Color(204, 204, 204));
        m_overrideLabel.setHorizontalAlignment(SwingConstants.CENTER);
        m_overrideLabel.setText("override");
        add(m_overrideLabel);
        m_overrideLabel.setBounds(54, 254, 50, 21);

        jLabel3.setFont(new Font("Tahoma", 1, 12));
        jLabel3.setForeground(new Color(204, 204, 204));
        jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel3.setText("level");
        jLabel3.setHorizontalTextPosition(0);
        add(jLabel3);
        jLabel3.setBounds(5, 14, 36, 21);

        m_weightLabel.setFont(new Font("Tahoma", 1, 12));
        m_weightLabel.setForeground(new Color(204, 204, 204));
        m_weightLabel.setHorizontalAlignment(SwingConstants.CENTER);
        m_weightLabel.setText("weight");
        m_weightLabel.setPreferredSize(new Dimension(42, 21));
        add(m_weightLabel);
        m_weightLabel.setBounds(56, 64, 49, 21);

        m_groupBtn.setBackground(new Color(100, 100, 100));
        m_groupBtn.setFont(new Font("Tahoma", 1, 18));
        m_groupBtn.setForeground(new Color(255, 255, 0));
        m_groupBtn.setIcon(new ImageIcon(getClass().getResource("/SelteVio/Images/led_off.png")));
        m_groupBtn.setText("a");
        m_groupBtn.setToolTipText("Click to change group assignment.");
        m_groupBtn.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        m_groupBtn.setHorizontalTextPosition(0);
        m_groupBtn.setSelected(true);
        m_groupBtn.setSelectedIcon(new ImageIcon(getClass().getResource("/SelteVio/Images/led_off.png")));
        m_groupBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_groupBtnActionPerformed(evt);
            }
        });
        add(m_groupBtn);
        m_groupBtn.setBounds(7, 274, 42, 24);

        m_groupLabel.setFont(new Font("Tahoma", 1, 12));
        m_groupLabel.setForeground(new Color(204, 204, 204));
        m_groupLabel.setHorizontalAlignment(SwingConstants.CENTER);
        m_groupLabel.setText("group");
        add(m_groupLabel);
        m_groupLabel.setBounds(6, 254, 42, 21);

        m_nomEnable.setBackground(new Color(100, 100, 100));
        m_nomEnable.setIcon(new ImageIcon(getClass().getResource("/SelteVio/Images/led_off.png")));
        m_nomEnable.setToolTipText("Click to enable/disable  channel NOM.");
        m_nomEnable.setAlignmentY(0.0F);
        m_nomEnable.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        m_nomEnable.setFocusable(false);
        m_nomEnable.setHorizontalTextPosition(0);
        m_nomEnable.setIconTextGap(0);
        m_nomEnable.setInheritsPopupMenu(true);
        m_nomEnable.setMargin(new Insets(0, 0, 0, 0));
        m_nomEnable.setMaximumSize(new Dimension(36, 36));
        m_nomEnable.setMinimumSize(new Dimension(36, 36));
        m_nomEnable.setOpaque(true);
        m_nomEnable.setPreferredSize(new Dimension(37, 37));
        m_nomEnable.setSelectedIcon(new ImageIcon(getClass().getResource("/SelteVio/Images/led_yellow_on.png")));
        m_nomEnable.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_nomEnableActionPerformed(evt);
            }
        });
        add(m_nomEnable);
        m_nomEnable.setBounds(58, 318, 42, 24);

        m_nomEnableLabel.setFont(new Font("Tahoma", 1, 12));
        m_nomEnableLabel.setForeground(new Color(204, 204, 204));
        m_nomEnableLabel.setHorizontalAlignment(SwingConstants.CENTER);
        m_nomEnableLabel.setText("NOM");
        add(m_nomEnableLabel);
        m_nomEnableLabel.setBounds(59, 302, 42, 12);

        m_musicEnable.setBackground(new Color(100, 100, 100));
        m_musicEnable.setIcon(new ImageIcon(getClass().getResource("/SelteVio/Images/led_off.png")));
        m_musicEnable.setToolTipText("Switch between Speech System and Music System.");
        m_musicEnable.setAlignmentY(0.0F);
        m_musicEnable.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        m_musicEnable.setFocusable(false);
        m_musicEnable.setHorizontalTextPosition(10);
        m_musicEnable.setIconTextGap(0);
        m_musicEnable.setInheritsPopupMenu(true);
        m_musicEnable.setMargin(new Insets(0, 0, 0, 0));
        m_musicEnable.setMaximumSize(new Dimension(36, 36));
        m_musicEnable.setMinimumSize(new Dimension(36, 36));
        m_musicEnable.setOpaque(true);
        m_musicEnable.setPreferredSize(new Dimension(37, 37));
        m_musicEnable.setSelectedIcon(new ImageIcon(getClass().getResource("/SelteVio/Images/led_yellow_on.png")));
        m_musicEnable.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_musicEnableActionPerformed(evt);
            }
        });
        add(m_musicEnable);
        m_musicEnable.setBounds(7, 318, 42, 24);

        m_musicEnableLabel.setFont(new Font("Tahoma", 1, 12));
        m_musicEnableLabel.setForeground(new Color(204, 204, 204));
        m_musicEnableLabel.setHorizontalAlignment(SwingConstants.CENTER);
        m_musicEnableLabel.setText("Music");
        add(m_musicEnableLabel);
        m_musicEnableLabel.setBounds(3, 298, 48, 21);

        // ExtendedForm moves this whole group between y 340 for the long form and y 296 for the
        // short form. Every control below sits inside it at fixed offsets.
        m_bottomControls.setOpaque(false);
        m_bottomControls.setLayout(null);

        m_manualMode.setFont(new Font("Tahoma", 1, 14));
        m_manualMode.setForeground(new Color(255, 255, 255));
        m_manualMode.setIcon(new ImageIcon(getClass().getResource("/SelteVio/Images/manual_off.png")));
        m_manualMode.setToolTipText("");
        m_manualMode.setBorder(null);
        m_manualMode.setContentAreaFilled(false);
        m_manualMode.setFocusable(false);
        m_manualMode.setHorizontalTextPosition(0);
        m_manualMode.setMargin(new Insets(0, 0, 0, 0));
        m_manualMode.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_manualModeActionPerformed(evt);
            }
        });
        m_bottomControls.add(m_manualMode);
        m_manualMode.setBounds(5, 59, 50, 50);

        m_autoMode.setIcon(new ImageIcon(getClass().getResource("/SelteVio/Images/auto_off.png")));
        m_autoMode.setToolTipText("");
        m_autoMode.setBorder(null);
        m_autoMode.setContentAreaFilled(false);
        m_autoMode.setFocusable(false);
        m_autoMode.setMargin(new Insets(0, 0, 0, 0));
        // The auto button starts selected, so auto shows lit until the first reported mode runs
        // setChannelMode.
        m_autoMode.setSelected(true);
        m_autoMode.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_autoModeActionPerformed(evt);
            }
        });
        m_bottomControls.add(m_autoMode);
        m_autoMode.setBounds(5, 117, 50, 50);

        m_muteMode.setIcon(new ImageIcon(getClass().getResource("/SelteVio/Images/mute_off.png")));
        m_muteMode.setToolTipText("Click to select Mute Mode.");
        m_muteMode.setBorder(null);
        m_muteMode.setContentAreaFilled(false);
        m_muteMode.setFocusable(false);
        m_muteMode.setMargin(new Insets(0, 0, 0, 0));
        m_muteMode.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_muteModeActionPerformed(evt);
            }
        });
        m_bottomControls.add(m_muteMode);
        m_muteMode.setBounds(5, 175, 50, 50);

        m_presetManualLabel.setFont(new Font("Tahoma", 1, 12));
        m_presetManualLabel.setForeground(new Color(204, 204, 204));
        m_presetManualLabel.setHorizontalAlignment(SwingConstants.CENTER);
        m_presetManualLabel.setText("preset");
        m_bottomControls.add(m_presetManualLabel);
        m_presetManualLabel.setBounds(58, 57, 46, 21);

        m_presetManual.setBackground(new Color(100, 100, 100));
        m_presetManual.setIcon(new ImageIcon(getClass().getResource("/SelteVio/Images/led_off.png")));
        m_presetManual.setToolTipText("Click to change preset to Manual.");
        m_presetManual.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        m_presetManual.setFocusable(false);
        m_presetManual.setHorizontalTextPosition(0);
        m_presetManual.setSelectedIcon(new ImageIcon(getClass().getResource("/SelteVio/Images/led_yellow_on.png")));
        m_presetManual.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_presetManualActionPerformed(evt);
            }
        });
        m_bottomControls.add(m_presetManual);
        m_presetManual.setBounds(61, 76, 40, 24);

        m_presetAutoLabel.setFont(new Font("Tahoma", 1, 12));
        m_presetAutoLabel.setForeground(new Color(204, 204, 204));
        m_presetAutoLabel.setHorizontalAlignment(SwingConstants.CENTER);
        m_presetAutoLabel.setText("preset");
        m_bottomControls.add(m_presetAutoLabel);
        m_presetAutoLabel.setBounds(58, 115, 46, 21);

        m_presetAuto.setBackground(new Color(100, 100, 100));
        m_presetAuto.setIcon(new ImageIcon(getClass().getResource("/SelteVio/Images/led_off.png")));
        m_presetAuto.setToolTipText("Click to change preset to Automatic.");
        m_presetAuto.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        m_presetAuto.setFocusable(false);
        m_presetAuto.setHorizontalTextPosition(0);
        m_presetAuto.setSelectedIcon(new ImageIcon(getClass().getResource("/SelteVio/Images/led_green_on.png")));
        m_presetAuto.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_presetAutoActionPerformed(evt);
            }
        });
        m_bottomControls.add(m_presetAuto);
        m_presetAuto.setBounds(61, 134, 40, 24);

        m_presetMuteLabel.setFont(new Font("Tahoma", 1, 12));
        m_presetMuteLabel.setForeground(new Color(204, 204, 204));
        m_presetMuteLabel.setHorizontalAlignment(SwingConstants.CENTER);
        m_presetMuteLabel.setText("preset");
        m_bottomControls.add(m_presetMuteLabel);
        m_presetMuteLabel.setBounds(58, 173, 46, 21);

        m_presetMute.setBackground(new Color(100, 100, 100));
        m_presetMute.setIcon(new ImageIcon(getClass().getResource("/SelteVio/Images/led_off.png")));
        m_presetMute.setToolTipText("Click to change preset to Mute.");
        m_presetMute.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        m_presetMute.setFocusable(false);
        m_presetMute.setHorizontalTextPosition(0);
        m_presetMute.setSelectedIcon(new ImageIcon(getClass().getResource("/SelteVio/Images/led_red_on.png")));
        m_presetMute.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_presetMuteActionPerformed(evt);
            }
        });
        m_bottomControls.add(m_presetMute);
        m_presetMute.setBounds(61, 192, 40, 24);

        m_modeSeparator.setBackground(new Color(100, 100, 100));
        m_modeSeparator.setForeground(new Color(100, 100, 100));
        m_modeSeparator.setBorder(new SoftBevelBorder(BevelBorder.LOWERED, Color.gray, Color.gray, Color.black, Color.black));
        m_bottomControls.add(m_modeSeparator);
        m_modeSeparator.setBounds(1, 48, 105, 2);

        jSeparator2.setBackground(new Color(100, 100, 100));
        jSeparator2.setForeground(new Color(100, 100, 100));
        jSeparator2.setBorder(new SoftBevelBorder(BevelBorder.LOWERED, Color.gray, Color.gray, Color.black, Color.black));
        m_bottomControls.add(jSeparator2);
        jSeparator2.setBounds(1, 8, 105, 2);

        m_channelNumber.setFont(new Font("Tahoma", 1, 18));
        m_channelNumber.setForeground(new Color(204, 204, 204));
        m_channelNumber.setText("1");
        m_channelNumber.setFocusable(false);
        m_bottomControls.add(m_channelNumber);
        m_channelNumber.setBounds(5, 10, 28, 21);

        m_channelName.setBackground(new Color(38, 38, 38));
        m_channelName.setFont(new Font("Tahoma", 1, 12));
        m_channelName.setForeground(new Color(255, 255, 51));
        m_channelName.setHorizontalAlignment(SwingConstants.CENTER);
        // The constructor overwrites this text with "Channel N".
        m_channelName.setText("Center Stage");
        m_channelName.setToolTipText("Click to edit channel name.");
        m_channelName.setBorder(null);
        m_channelName.setCaretColor(new Color(255, 255, 255));
        m_channelName.setSelectedTextColor(new Color(51, 51, 51));
        m_channelName.setSelectionColor(new Color(255, 255, 255));
        // The name field commits on focus loss or Enter, and Escape restores the reported name.
        // Any other key marks it as being edited.
        m_channelName.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                m_channelNameFocusLost(evt);
            }
        });
        m_channelName.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                m_channelNameKeyReleased(evt);
            }
        });
        m_bottomControls.add(m_channelName);
        m_channelName.setBounds(6, 30, 97, 19);

        add(m_bottomControls);
        m_bottomControls.setBounds(0, 340, 108, 265);
    }

    /**
     * super.paintComponent fills the panel's own background first. The group image is then
     * stretched over the whole panel, and children paint on top of it. A missing image leaves only
     * the plain background.
     */
    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        

        // Group 2 selects the green image and group 3 the blue one. Group 1 and any other number
        // fall through to the grey default.
        switch (this.groupAssign) {
            case 2:
                if(bgGreenImage != null)
                    g.drawImage(bgGreenImage, 0, 0, this.getWidth(), this.getHeight(), this);
                break;
            case 3:
                if(bgBlueImage != null)
                    g.drawImage(bgBlueImage, 0, 0, this.getWidth(), this.getHeight(), this);
                break;
            default:
                if(bgImage != null)
                    g.drawImage(bgImage, 0, 0, this.getWidth(), this.getHeight(), this);
                break;
        }
    }
    
    
    /**
     * These getters expose the channel number and the editable child components so code outside
     * this panel can reach them.
     */
    public int GetChannelNumber() {
        return m_channelNo;
    }
    
    public Component GetChannelWeightEdit() {
        return m_channelWeightEdit;
    }
    
    public Component GetChannelWeightSlider() {
        return m_channelWeightSlider;
    }
    
    public Component GetChannelNameEdit() {
        return m_channelName;
    }
    
    /**
     * Loads an image from the classpath relative to this class and returns null when the resource
     * is not found. When either width or height is 0 it returns the image unscaled, so the caller
     * can defer sizing. Otherwise it returns a smooth-scaled copy at exactly width by height,
     * without keeping the aspect ratio.
     */
    public static ImageIcon CreateImageIcon(String path, int width, int height, String description) {
        // Creates a scaled ImageIcon object (new size given)
        java.net.URL imgURL = Channel.class.getResource(path);
        java.awt.Image img;
        ImageIcon icon;
        
        if (imgURL == null)
            return (null);
        
        icon = new ImageIcon(imgURL);
        if((width != 0) && (height != 0))
        {
            img = icon.getImage(); 
            img = img.getScaledInstance( width, height,  java.awt.Image.SCALE_SMOOTH ) ;  
            icon = new ImageIcon( img );
        }
        return icon;
    }    
    
    /**
     * Binds this strip to a channel of a UDPComm. Listeners on the previous object are removed
     * first, under the old channel number. Passing null detaches the strip and leaves m_channelNo
     * and the number label as they were. Calling it again with another channel re-keys all
     * per-channel properties.
     */
    public void SetUDPComm(int whichChannel, UDPComm udpComm) {
        // Remove old bindings first
        if(m_udpComm != null) {
            // This removal must run before m_channelNo changes below. The property names are built
            // from the old number, and removing under the new number would leave the old listeners
            // attached.
            m_udpComm.removePropertyChangeListener(String.format("bypass%d", m_channelNo), UDPBypassListener);
            m_udpComm.removePropertyChangeListener(String.format("channelOverride%d", m_channelNo), UDPOverrideListener);
            m_udpComm.removePropertyChangeListener(String.format("channelMode%d", m_channelNo), UDPChannelModeListener);
            m_udpComm.removePropertyChangeListener(String.format("channelPreset%d", m_channelNo), UDPChannelPresetListener);
            m_udpComm.removePropertyChangeListener(String.format("autoMixGain%d", m_channelNo), UDPAutoMixGainListener);
            m_udpComm.removePropertyChangeListener(String.format("signalPresence%d", m_channelNo), UDPSignalPresenceListener);
            m_udpComm.removePropertyChangeListener(String.format("signalClip%d", m_channelNo), UDPSignalClipListener);
            m_udpComm.removePropertyChangeListener(String.format("channelName%d", m_channelNo), UDPChannelNameListener);
            m_udpComm.removePropertyChangeListener(String.format("inputPeak%d", m_channelNo), UDPInputPeakListener);
            m_udpComm.removePropertyChangeListener(String.format("outputPeak%d", m_channelNo), UDPOutputPeakListener);
            m_udpComm.removePropertyChangeListener(String.format("groupAssign%d", m_channelNo), UDPGroupAssignListener);
            m_udpComm.removePropertyChangeListener(String.format("channelWeight%d", m_channelNo), UDPChannelWeightListener);
            m_udpComm.removePropertyChangeListener(String.format("nomEnable%d", m_channelNo), UDPNOMEnableListener);
            m_udpComm.removePropertyChangeListener(String.format("useMusicRef%d", m_channelNo), UDPUseMusicRefListener);
            m_udpComm.removePropertyChangeListener("AES14Channels", UDPAES14ChannelsListener);
            m_udpComm.removePropertyChangeListener("adatAudio", UDPAdatAudioListener);
            m_udpComm.removePropertyChangeListener("blinkMute", UDPBlinkMuteListener);
            m_udpComm.removePropertyChangeListener("CP2Alive", UDPCP2AliveListener);            
        }
        
        m_udpComm = udpComm;
        if(m_udpComm == null)
            return;
        // The number is updated before the listeners are added, so each name such as
        // "channelWeight3" refers to the new channel.
        m_channelNo = whichChannel;
        m_channelNumber.setText(String.format("%d", m_channelNo+1));
        m_udpComm.addPropertyChangeListener(String.format("bypass%d", m_channelNo), UDPBypassListener);
        m_udpComm.addPropertyChangeListener(String.format("channelOverride%d", m_channelNo), UDPOverrideListener);
        m_udpComm.addPropertyChangeListener(String.format("channelMode%d", m_channelNo), UDPChannelModeListener);
        m_udpComm.addPropertyChangeListener(String.format("channelPreset%d", m_channelNo), UDPChannelPresetListener);
        m_udpComm.addPropertyChangeListener(String.format("autoMixGain%d", m_channelNo), UDPAutoMixGainListener);
        m_udpComm.addPropertyChangeListener(String.format("signalPresence%d", m_channelNo), UDPSignalPresenceListener);
        m_udpComm.addPropertyChangeListener(String.format("signalClip%d", m_channelNo), UDPSignalClipListener);
        m_udpComm.addPropertyChangeListener(String.format("channelName%d", m_channelNo), UDPChannelNameListener);
        m_udpComm.addPropertyChangeListener(String.format("inputPeak%d", m_channelNo), UDPInputPeakListener);
        m_udpComm.addPropertyChangeListener(String.format("outputPeak%d", m_channelNo), UDPOutputPeakListener);
        m_udpComm.addPropertyChangeListener(String.format("groupAssign%d", m_channelNo), UDPGroupAssignListener);
        m_udpComm.addPropertyChangeListener(String.format("channelWeight%d", m_channelNo), UDPChannelWeightListener);
        m_udpComm.addPropertyChangeListener(String.format("nomEnable%d", m_channelNo), UDPNOMEnableListener);
        m_udpComm.addPropertyChangeListener(String.format("useMusicRef%d", m_channelNo), UDPUseMusicRefListener);
        // These four property names carry no channel number. Every Channel bound to the same
        // UDPComm listens to the same events.
        m_udpComm.addPropertyChangeListener("AES14Channels", UDPAES14ChannelsListener);
        m_udpComm.addPropertyChangeListener("adatAudio", UDPAdatAudioListener);
        m_udpComm.addPropertyChangeListener("blinkMute", UDPBlinkMuteListener);
        m_udpComm.addPropertyChangeListener("CP2Alive", UDPCP2AliveListener);
    }
    
    /**
     * Asks for the opposite of the last reported bypass state. The button and the bypass field
     * stay unchanged until UDPBypassListener receives the result, and an IOException is only
     * logged.
     */
    private void m_bypassActionPerformed(ActionEvent evt) {
        if(m_udpComm != null) {
                try {
                    m_udpComm.setBypass(m_channelNo, !bypass);
                } catch (IOException ex) {
                    Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
                }
        }
    }

    /**
     * The mode buttons send a fixed mode rather than a toggle. The selected look is drawn later by
     * setChannelMode when the mode is reported back.
     */
    private void m_manualModeActionPerformed(ActionEvent evt) {
        if(m_udpComm != null) {
            try {
                m_udpComm.setChannelMode(m_channelNo, UDPComm.ChMode.MANUAL);
            } catch (IOException ex) {
                Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    private void m_autoModeActionPerformed(ActionEvent evt) {
        if(m_udpComm != null) {
            try {
                m_udpComm.setChannelMode(m_channelNo, UDPComm.ChMode.AUTOMIX);
            } catch (IOException ex) {
                Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    private void m_muteModeActionPerformed(ActionEvent evt) {
        if(m_udpComm != null) {
            try {
                m_udpComm.setChannelMode(m_channelNo, UDPComm.ChMode.MUTE);
            } catch (IOException ex) {
                Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Commits a typed weight when the field loses focus. Unparseable text falls back to the
     * current weight, and the value is clamped and rounded. The field is rewritten in the
     * canonical "%.1f" form, and the weight is sent only when it differs from the last reported
     * one. Editing state is cleared at the end, so reported weights can update the field again.
     */
    private void m_channelWeightEditFocusLost(FocusEvent evt) {
        double weight;
        
        try {
            // NumberFormat.parse reads the longest numeric prefix. "3,5 dB" under the comma locale
            // gives 3.5, while empty text or text starting with a letter throws ParseException.
            weight = decimalFormat.parse(m_channelWeightEdit.getText()).doubleValue();
        } catch (ParseException ex) {
            Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
            weight = channelWeight;
        }
        // Clamps to -100..15 and rounds to a half step. A typed 20 becomes 15.0 and 3.3 becomes
        // 3.5, and the field then shows the rounded value.
        weight = Channel.BoundCheckWeight(weight);
        m_channelWeightEdit.setText(String.format("%.1f", weight));
        // The comparison uses the rounded value, so retyping the current weight in another form,
        // such as "-6" for -6.0, sends nothing.
        if(weight != channelWeight) {
            if(m_udpComm != null) {
                try {
                    m_udpComm.setChannelWeight(m_channelNo, weight);
                } catch (IOException ex) {
                    Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
                }            
                // This flag makes the slider handler skip the one change event that follows when
                // the device echoes this weight and UpdateSlider moves the slider. The echo clears
                // it in setChannelWeight when the slider does not move.
                isEditChange = true;
            }
            else {
                // With no connection the change cannot be applied, so the field goes back to the
                // last reported weight.
                m_channelWeightEdit.setText(String.format("%.1f", channelWeight));
            }
        }
        // Black text marks the field as committed; red is shown while keys are being typed.
        m_channelWeightEdit.setForeground(Color.black);
        editingWeight = false;
    }

    /**
     * Enter runs the same commit as losing focus, and Escape discards the typed text. Every other
     * released key, including arrows and modifiers, turns the text red and sets editingWeight,
     * which blocks reported weights from overwriting it.
     */
    private void m_channelWeightEditKeyReleased(KeyEvent evt) {
        if(evt.getKeyCode() == KeyEvent.VK_ENTER) {
            double weight;
            
            try {
                weight = decimalFormat.parse(m_channelWeightEdit.getText()).doubleValue();
            } catch (ParseException ex) {
                Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
                weight = channelWeight;
            }
            
            weight = Channel.BoundCheckWeight(weight);
            m_channelWeightEdit.setText(String.format("%.1f", weight));
            if(weight != channelWeight) {
                if(m_udpComm != null) {
                    try {
                        m_udpComm.setChannelWeight(m_channelNo, weight);
                    } catch (IOException ex) {
                        Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
                    }        
                    isEditChange = true;
                }
                else {
                    m_channelWeightEdit.setText(String.format("%.1f", channelWeight));
                }
            }
            m_channelWeightEdit.setForeground(Color.black);
            editingWeight = false;            
        }
        else if(evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            m_channelWeightEdit.setText(String.format("%.1f", channelWeight));
            m_channelWeightEdit.setForeground(Color.black);
            editingWeight = false;            
        }
        else {
            m_channelWeightEdit.setForeground(Color.red);
            editingWeight = true;
        } 
        
    }

    /**
     * After sending or reverting, the field is restored to the normal yellow and editingName is
     * cleared. A name reported afterwards is then shown again.
     */
    private void m_channelNameFocusLost(FocusEvent evt) {
        // channelName is the last name the device reported, null until it reports one; only
        // UDPChannelNameListener assigns it. Unchanged text sends nothing.
        if(!m_channelName.getText().equals(channelName)) {
            if(m_udpComm != null) {
                try {
                    m_udpComm.setChannelName(m_channelNo, m_channelName.getText());
                } catch (IOException ex) {
                    Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            else {
                // With no connection the text reverts. If no name was ever reported, channelName
                // is null and JTextField.setText(null) empties the field.
                m_channelName.setText(channelName);
            }
        }
        m_channelName.setForeground(new Color(255, 255, 51));
        editingName = false;
    }

    /**
     * The key handling follows the weight field. Enter commits the same way as losing focus,
     * Escape restores the reported name, and any other key marks the name as being edited in red.
     */
    private void m_channelNameKeyReleased(KeyEvent evt) {
        if(evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if(!m_channelName.getText().equals(channelName)) {
                if(m_udpComm != null) {
                    try {
                        m_udpComm.setChannelName(m_channelNo, m_channelName.getText());
                    } catch (IOException ex) {
                        Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                else {
                    m_channelName.setText(channelName);
                }
            }
            m_channelName.setForeground(new Color(255, 255, 51));
            editingName = false;
        }
        else if(evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            // Escape before any name was reported passes null, which clears the field.
            m_channelName.setText(channelName);
            m_channelName.setForeground(new Color(255, 255, 51));
            editingName = false;
        }
        else {
            m_channelName.setForeground(Color.red);
            editingName = true;
        }     
    }

    /**
     * Toggles from the last reported override state. The button look changes only in
     * UDPOverrideListener.
     */
    private void m_overrideActionPerformed(ActionEvent evt) {
        if(m_udpComm != null) {
            try {
                m_udpComm.setChannelOverride(m_channelNo, !channelOverride);
            } catch (IOException ex) {
                Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
            }            
        }
    }

    /**
     * Double-clicking the visible bar cycles the meter view: auto-mix gain, then input, then
     * output, then back to auto-mix. Only the auto-mix bar is gated by allowBargraphChange, which
     * setDevType clears for MODEL_E and MODEL_E1.
     */
    private void m_bargraphMouseClicked(MouseEvent evt) {
        if(allowBargraphChange)
            if(evt.getClickCount() >= 2) 
                setBarMode(BarMode.BAR_INPUT_LEVEL);
    }

    private void m_outputBarMouseClicked(MouseEvent evt) {
        if(evt.getClickCount() >= 2) 
            setBarMode(BarMode.BAR_AUTOMIX_GAIN);
    }

    private void m_inputBarMouseClicked(MouseEvent evt) {
        if(evt.getClickCount() >= 2) 
            setBarMode(BarMode.BAR_OUTPUT_LEVEL);        
    }

    
    /**
     * Preset clicks are ignored while bypassed, because setBypass has cleared every preset light
     * and setChannelPreset would not run until the preset is reported.
     */
    private void m_presetManualActionPerformed(ActionEvent evt) {
        if(bypass)
            return;
        if(m_udpComm != null) {
            try {
                m_udpComm.setChannelPreset(m_channelNo, UDPComm.ChMode.MANUAL);
            } catch (IOException ex) {
                Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
            }
        }  
    }

    private void m_presetAutoActionPerformed(ActionEvent evt) {
        if(bypass)
            return;
        if(m_udpComm != null) {
            try {
                m_udpComm.setChannelPreset(m_channelNo, UDPComm.ChMode.AUTOMIX);
            } catch (IOException ex) {
                Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
            }
        }  
    }

    private void m_presetMuteActionPerformed(ActionEvent evt) {
        if(bypass)
            return;
        if(m_udpComm != null) {
            try {
                m_udpComm.setChannelPreset(m_channelNo, UDPComm.ChMode.MUTE);
            } catch (IOException ex) {
                Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
            }
        }  

    }

    /**
     * Runs for every slider value change, whether from a user drag, the Ctrl-click reset or
     * UpdateSlider.
     */
    private void m_channelWeightSliderStateChanged(ChangeEvent evt) {
        // Consumes the single event that a pending edit flag was set for, then clears the flag.
        if(isEditChange) {
            isEditChange = false;
            return;
        }
        int value = m_channelWeightSlider.getValue();
        double weight;
        
        // Maps slider position to weight. Position 0 is the off position at WEIGHT_MIN (-100).
        // Every other position is a half-dB step up from -30: 1 → -29.5, 60 → 0.0, 90 → 15.0
        // (WEIGHT_MAX). UpdateSlider does the inverse; it puts every weight of -30 or below at
        // position 0, so position 0 keeps such a weight rather than sending -100 over it.
        if(value == 0)
            weight = channelWeight <= -30.0 ? channelWeight : WEIGHT_MIN;
        else
            weight = 0.5 * value - 30.0;
        // UpdateSlider runs after channelWeight already holds the reported value. Slider moves
        // caused by a report therefore map back to the same weight and send nothing.
        if(weight != channelWeight) {
            if(m_udpComm != null) {
                try {
                    m_udpComm.setChannelWeight(m_channelNo, weight);
                } catch (IOException ex) {
                    Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
                }
                isEditChange = true;
            }
            else {
                // With no connection the field is refreshed to the reported weight. The slider
                // itself is not moved back here.
                m_channelWeightEdit.setText(String.format("%.1f", channelWeight));
            }            
        }
        isEditChange = false;
    }

    private void m_channelWeightSliderFocusGained(FocusEvent evt) {
        m_channelWeightSlider.setBorder(lineBorder);
    }

    private void m_channelWeightSliderFocusLost(FocusEvent evt) {
        m_channelWeightSlider.setBorder(emptyBorder);
    }

    /**
     * Cycles the group one step from the last reported group, wrapping to 1 after the last. With
     * N_GROUPS of 3 this gives 1 to 2, 2 to 3 and 3 to 1. The button text and background change
     * only when the new group is reported.
     */
    private void m_groupBtnActionPerformed(ActionEvent evt) {
        int grp;
        
        if(m_udpComm == null)
            return;        
        grp = (groupAssign % UDPComm.N_GROUPS) + 1;
        try {
            m_udpComm.setGroupAssign(m_channelNo, grp);
        } catch (IOException ex) {
            Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * On a release with Ctrl held, the slider jumps to 60. The resulting change event sends weight
     * 0.0 when the current weight differs.
     */
    private void m_channelWeightSliderMouseReleased(MouseEvent evt) {
        int modifiers = evt.getModifiers();
        if((modifiers & InputEvent.CTRL_MASK) != 0) {
            m_channelWeightSlider.setValue(60);
        }        
    }

    /**
     * The NOM and music buttons toggle from their mirrored flags, and their lights follow only the
     * reported values.
     */
    private void m_nomEnableActionPerformed(ActionEvent evt) {
        if(m_udpComm != null) {
            try {
                m_udpComm.setChannelNOMEnable(m_channelNo, !nomEnable);
            } catch (IOException ex) {
                Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);        
            }
        }
    }

    private void m_musicEnableActionPerformed(ActionEvent evt) {
        if(m_udpComm != null) {
            try {
                m_udpComm.setChannelUseMusicRef(m_channelNo, !useMusicRef);
            } catch (IOException ex) {
                Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);        
            }
        }
    }

    /**
     * Records the anchor for dragging. An epoch timestamp guarantees that the first drag event
     * passes the 100 ms throttle.
     */
    private void m_channelWeightEditMousePressed(MouseEvent evt) {
        mousePressedLocation = evt.getPoint();
        lastDragUpdate = new Date(0);
    }

    /**
     * Dragging on the weight field changes the weight. At most one update is sent per 100 ms, and
     * none while UDPComm reports its FIFO not empty. When an event is skipped the anchor stays, so
     * movement during skipped events is accumulated for the next update.
     */
    private void m_channelWeightEditMouseDragged(MouseEvent evt) {
        Point currentLoc;
        Date now;
        double weight;
        
        if(m_udpComm == null)
            return;        
        currentLoc = evt.getPoint();
        now = new Date();
        // A skipped event returns before the anchor is moved, so its movement is included in the
        // next update's delta.
        if(now.getTime() - lastDragUpdate.getTime() < 100) {
            return;
        }
        // IsFIFOEmpty comes from UDPComm. Drag updates are held back until it reports true.
        if(!m_udpComm.IsFIFOEmpty()) {
            return;     
        }
        lastDragUpdate = now;
        // SmallMaster.DoDrag derives the new weight from the anchor, the current point and the
        // last reported weight, using the arguments 0.5, -60 and 15. channelWeight changes only
        // when UDPComm reports back, so each update starts from the last reported weight rather
        // than from the value just sent.
        weight = SmallMaster.DoDrag(mousePressedLocation, currentLoc, channelWeight, 0.5, -60, 15);
        if(weight != channelWeight) {
            try {
                m_udpComm.setChannelWeight(m_channelNo, weight);
            } catch (IOException ex) {
                Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);        
            }
        }
        // The anchor moves only after a processed event, so each update uses the movement since
        // the last one.
        mousePressedLocation = currentLoc;
    }
    
    /**
     * Records the mode and shows only the matching panel of the three stacked ones. It is final
     * because the constructor calls it, and setDevType also calls it to reapply or temporarily
     * override the view.
     */
    public final void setBarMode(BarMode mode) {
        barMode = mode;
        switch(barMode) {
            case BAR_AUTOMIX_GAIN:
                jAutoMixGain.setVisible(true);
                jInputPeak.setVisible(false);
                jOutputPeak.setVisible(false);
                break;
            case BAR_INPUT_LEVEL:
                jAutoMixGain.setVisible(false);
                jInputPeak.setVisible(true);
                jOutputPeak.setVisible(false);
                break;
            case BAR_OUTPUT_LEVEL:
                jAutoMixGain.setVisible(false);
                jInputPeak.setVisible(false);
                jOutputPeak.setVisible(true);
                break;
        }
    }

    /**
     * Always stores the mode, so it can be replayed later. Drawing is skipped while bypassed,
     * because setBypass blanks the mode buttons, and while blink-mute is non-zero, because the
     * blink listener owns the buttons then. Each case lights one button and gives it the on
     * pressed icon, while the other two get their off pressed icons.
     */
    public void setChannelMode(UDPComm.ChMode channelMode) {
        this.channelMode = channelMode;
        if(bypass)
            return;
        if(lastBlinkMute != 0)
            return;
        switch(channelMode) {
            case MANUAL:
                m_manualMode.setSelected(true);
                m_manualMode.setPressedIcon(this.manualOnDownIcon);
                m_autoMode.setSelected(false);
                m_autoMode.setPressedIcon(this.autoOffDownIcon);
                m_muteMode.setSelected(false);
                m_muteMode.setPressedIcon(this.muteOffDownIcon);
                break;
            case AUTOMIX:
                m_manualMode.setSelected(false);
                m_manualMode.setPressedIcon(this.manualOffDownIcon);
                m_autoMode.setSelected(true);
                m_autoMode.setPressedIcon(this.autoOnDownIcon);
                m_muteMode.setSelected(false);
                m_muteMode.setPressedIcon(this.muteOffDownIcon);
                break;
            case MUTE:
                m_manualMode.setSelected(false);
                m_manualMode.setPressedIcon(this.manualOffDownIcon);
                m_autoMode.setSelected(false);
                m_autoMode.setPressedIcon(this.autoOffDownIcon);
                m_muteMode.setSelected(true);
                m_muteMode.setPressedIcon(this.muteOnDownIcon);
                break;            
        }
    }

    /**
     * Unlike setChannelMode, this draws even while bypassed. The preset buttons can therefore
     * light up during bypass if a preset is reported in that state.
     */
    public void setChannelPreset(UDPComm.ChMode channelPreset) {
        this.channelPreset = channelPreset;
        switch(channelPreset) {
            case MANUAL:
                m_presetManual.setSelected(true);
                m_presetManual.setPressedIcon(this.presetYellowLEDDownIcon);
                m_presetAuto.setSelected(false);
                m_presetAuto.setPressedIcon(this.presetOffLEDDownIcon);
                m_presetMute.setSelected(false);
                m_presetMute.setPressedIcon(this.presetOffLEDDownIcon);
                break;
            case AUTOMIX:
                m_presetManual.setSelected(false);
                m_presetManual.setPressedIcon(this.presetOffLEDDownIcon);
                m_presetAuto.setSelected(true);
                m_presetAuto.setPressedIcon(this.presetGreenLEDDownIcon);
                m_presetMute.setSelected(false);
                m_presetMute.setPressedIcon(this.presetOffLEDDownIcon);
                break;
            case MUTE:
                m_presetManual.setSelected(false);
                m_presetManual.setPressedIcon(this.presetOffLEDDownIcon);
                m_presetAuto.setSelected(false);
                m_presetAuto.setPressedIcon(this.presetOffLEDDownIcon);
                m_presetMute.setSelected(true);
                m_presetMute.setPressedIcon(this.presetRedLEDDownIcon);
                break;            
        }
    }

    /**
     * Entering bypass blanks every mode, preset and override light, empties the three bars and
     * turns the signal LED off. Leaving bypass redraws all of them from the cached fields.
     * setChannelMode still honours a non-zero blink-mute code at that point.
     */
    public final void setBypass(boolean bypass) {
        this.bypass = bypass;
        m_bypass.setSelected(bypass);
        if(bypass) {
            m_manualMode.setSelected(false);
            m_autoMode.setSelected(false);
            m_muteMode.setSelected(false);
            m_presetManual.setSelected(false);
            m_presetAuto.setSelected(false);
            m_presetMute.setSelected(false);
            m_override.setSelected(false);
            m_bargraph.setValue(m_bargraph.getMinimum());
            m_inputBar.setValue(m_inputBar.getMinimum());
            m_outputBar.setValue(m_outputBar.getMinimum());
            m_bypass.setPressedIcon(this.bypassOnDownIcon);
            m_signalLED.setIcon(offLEDIcon);
        }
        else {
            // Clearing the field before these calls matters, because setChannelMode returns early
            // while bypass is true.
            setChannelMode(channelMode);
            setChannelPreset(channelPreset);
            m_override.setSelected(channelOverride);
            m_bargraph.setValue(autoMixGain);
            m_inputBar.setValue(inputLevel);
            m_outputBar.setValue(outputLevel);
            m_bypass.setPressedIcon(this.bypassOffDownIcon);
            UpdateSignalLED();
        }
    }
    
    /**
     * Clip takes priority over presence. With both flags false, or after bypass, the LED shows the
     * off icon.
     */
    private void UpdateSignalLED() {
        if(signalClip)
            m_signalLED.setIcon(redLEDIcon);
        else if(signalPresence)
            m_signalLED.setIcon(greenLEDIcon);
        else
            m_signalLED.setIcon(offLEDIcon);
    }

    /**
     * Maps a reported gain index to the bar and caches the bar value for bypass restore. Indexes
     * above 30 give 0, the same value the table holds there. The index must not be negative,
     * because it is used directly as an array index.
     */
    public void setAutoMixGain(int gain) {
        if(gain > 30) {
            autoMixGain = 0;
            m_bargraph.setValue(0);
        }
        else {
            autoMixGain = agLevelTable[gain];
            m_bargraph.setValue(autoMixGain);
        }
    }
    
    /**
     * Indexes above 120 fall past the table and give an empty bar. For example 12 gives 96 and 72
     * gives 24, as traced in the constructor.
     */
    public void setInputLevel(int level) {
        if(level > 120) {
            inputLevel = 0;
            m_inputBar.setValue(0);
        }
        else {
            inputLevel = ioLevelTable[level];
            m_inputBar.setValue(inputLevel);
        }
    }
    
    /**
     * Uses the same ioLevelTable and range rules as setInputLevel, applied to the output bar.
     */
    public void setOutputLevel(int level) {
        if(level > 120) {
            outputLevel = 0;
            m_outputBar.setValue(0);
        }
        else {
            outputLevel = ioLevelTable[level];
            m_outputBar.setValue(outputLevel);
        }
    }
    
    /**
     * This method is called only from the group listener, which is registered only while m_udpComm
     * is set. When getGroupSpecificMaster is false the button always shows "a", but groupAssign
     * keeps the real group, so the background colour still follows it. Groups outside 1 to 3 leave
     * the text unchanged.
     */
    private void UpdateGroup(int grp) {
        if (!m_udpComm.getGroupSpecificMaster())
            grp = 1;
        switch (grp) {
            case 1:
                m_groupBtn.setText("a");
                break;
            case 2:
                m_groupBtn.setText("b");
                break;
            case 3:
                m_groupBtn.setText("c");
                break;      
        }
        // updateUI reinstalls the look-and-feel delegates and repaints the strip. paintComponent
        // then picks the background for the new groupAssign.
        updateUI();
    }
    
    /**
     * Clamps to WEIGHT_MIN..WEIGHT_MAX, then rounds to the nearest half step with halves away from
     * zero. It doubles the value, adds ±0.5 and truncates toward zero. For example 3.3 gives 6.6,
     * then 7.1, then 7 and finally 3.5, while -3.25 gives -6.5, then -7.0, then -7 and finally
     * -3.5. Zero yields 0.0.
     */
    public static double BoundCheckWeight(double weight)
    {
        if (weight < WEIGHT_MIN)
            weight = WEIGHT_MIN;
        if (weight > WEIGHT_MAX)
            weight = WEIGHT_MAX;
        weight *= 2.0;
        weight += weight > 0.0 ? 0.5 : -0.5;
        weight = 0.5 * (int)weight;
        
        return(weight);
    }

    /**
     * This is the inverse of the slider handler's mapping. Weights of -30 or below, including
     * -100, all sit at position 0. Others map as (w + 30) * 2 rounded, so 0.0 goes to 60, -29.5 to
     * 1 and 15.0 to 90.
     */
    private void UpdateSlider() {
        if(channelWeight <= -30.0)
            m_channelWeightSlider.setValue(0);
        else
            m_channelWeightSlider.setValue((int)((channelWeight + 30.0) * 2.0 + 0.5));
    }

    /**
     * Applies a reported weight. The field is assigned before UpdateSlider, so the slider's change
     * event compares against the new value and sends nothing back.
     */
    private void setChannelWeight(double channelWeight) {
        double weight = Channel.BoundCheckWeight(channelWeight);
        this.channelWeight = weight;
        m_channelWeightEdit.setText(String.format("%.1f", this.channelWeight));
        UpdateSlider();
        // A typed weight at the slider's position moves nothing, so no slider event used the flag.
        isEditChange = false;
    }    
    
    /**
     * The long form shows the music and NOM rows and places the bottom controls at y 340. The
     * short form hides them and moves the bottom controls to y 296, 44 pixels higher, while the
     * panel keeps its 582 height. The label reads "thresh" only in the long form with music
     * reference on.
     */
    public void ExtendedForm(boolean isLong) {
        if(isLong) {
            m_musicEnable.setVisible(true);
            m_musicEnableLabel.setVisible(true);
            m_nomEnable.setVisible(true);
            m_nomEnableLabel.setVisible(true);
            m_bottomControls.setLocation(0, 340);
            if(useMusicRef)
                m_weightLabel.setText("thresh");
            else
                m_weightLabel.setText("weight");
        }
        else {
            m_musicEnable.setVisible(false);
            m_musicEnableLabel.setVisible(false);
            m_nomEnable.setVisible(false);
            m_nomEnableLabel.setVisible(false);
            m_bottomControls.setLocation(0, 296);
            m_weightLabel.setText("weight");
        }
    }
    
    /**
     * Adjusts the layout to the device model. MODEL_E and MODEL_E1 hide the group controls and
     * lock the meter to auto-mix gain. The other listed models show the group controls, allow bar
     * cycling and reapply the saved bar mode. MODEL_M, MODEL_N, MODEL_E2 and MODEL_E3 use the long
     * form, and the rest use the short form. Any other type only resets the label.
     */
    public void setDevType(UDPComm.DevType type) {
        devType = type;
        m_weightLabel.setText("weight");
        switch (devType) {
            case MODEL_E:
            case MODEL_E1:
                m_groupBtn.setVisible(false);
                m_groupLabel.setVisible(false);
                allowBargraphChange = false;
                // setBarMode overwrites barMode, so the previous mode is saved and restored. A
                // later switch to a model that allows cycling then returns to the view the user
                // had chosen.
                BarMode oldBarMode = barMode;
                setBarMode(BarMode.BAR_AUTOMIX_GAIN);
                barMode = oldBarMode;
                ExtendedForm(false);
                break;                
            case MODEL_E1A:
                m_groupBtn.setVisible(true);
                m_groupLabel.setVisible(true);
                allowBargraphChange = true;
                this.setBarMode(barMode);
                ExtendedForm(false);
                break;                
            case MODEL_MY:
                m_groupBtn.setVisible(true);
                m_groupLabel.setVisible(true);
                allowBargraphChange = true;
                this.setBarMode(barMode);
                ExtendedForm(false);
                break;                
            case MODEL_VN:
                m_groupBtn.setVisible(true);
                m_groupLabel.setVisible(true);
                allowBargraphChange = true;
                this.setBarMode(barMode);
                ExtendedForm(false);
                break;
            case MODEL_M: 
            case MODEL_N: 
            case MODEL_E2: 
            case MODEL_E3: 
                m_groupBtn.setVisible(true);
                m_groupLabel.setVisible(true);
                allowBargraphChange = true;
                this.setBarMode(barMode);
                ExtendedForm(true);
                break;
        }        
    }
    
    
    /**
     * Each listener casts the event's new value to the type it expects: Boolean, Integer, Double,
     * String or ChMode. A value of any other type throws ClassCastException. This listener passes
     * the value to setBypass, which blanks or restores the whole strip.
     */
    PropertyChangeListener UDPBypassListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(java.beans.PropertyChangeEvent evt) {
            setBypass((Boolean)evt.getNewValue());
        }
    };    
    
    /**
     * Stores the override state and lights the button to match. The pressed icon is swapped so
     * that pressing keeps the state shown.
     */
    PropertyChangeListener UDPOverrideListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(java.beans.PropertyChangeEvent evt) {
            channelOverride = (Boolean)evt.getNewValue();
            m_override.setSelected(channelOverride);
            if(channelOverride)
                m_override.setPressedIcon(overrideOnDownIcon);
            else
                m_override.setPressedIcon(overrideOffDownIcon);
        }
    };

    /**
     * Mirrors the NOM flag onto its button using the yellow LED icons. The next click sends the
     * negation of this flag.
     */
    PropertyChangeListener UDPNOMEnableListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(java.beans.PropertyChangeEvent evt) {
            nomEnable = (Boolean)evt.getNewValue();
            m_nomEnable.setSelected(nomEnable);
            if(nomEnable)
                m_nomEnable.setPressedIcon(presetYellowLEDDownIcon);
            else
                m_nomEnable.setPressedIcon(presetOffLEDDownIcon);
        }
    };
    
    /**
     * The button always shows the flag. The "thresh" label and the yellow pressed icon appear only
     * when the long form is in effect, that is when the device is not 14-channel or ADAT audio is
     * on.
     */
    PropertyChangeListener UDPUseMusicRefListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(java.beans.PropertyChangeEvent evt) {
            useMusicRef = (Boolean)evt.getNewValue();
            m_musicEnable.setSelected(useMusicRef);
            if(useMusicRef && (!is14Ch || adatAudio)) {
                m_musicEnable.setPressedIcon(presetYellowLEDDownIcon);
                m_weightLabel.setText("thresh");
            }
            else {
                m_musicEnable.setPressedIcon(presetOffLEDDownIcon);
                m_weightLabel.setText("weight");
            }
        }
    };    
    
    /**
     * Reported names are dropped while the user is editing the field. The pending edit then
     * commits against the previous channelName.
     */
    PropertyChangeListener UDPChannelNameListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(java.beans.PropertyChangeEvent evt) {
            if(!editingName) {
                channelName = (String)evt.getNewValue();
                m_channelName.setText(channelName);
            }
        }
    };

    /**
     * Clip and presence each store their flag and redraw the LED, so the order in which their
     * events arrive does not matter.
     */
    PropertyChangeListener UDPSignalClipListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(java.beans.PropertyChangeEvent evt) {
            signalClip = (Boolean)evt.getNewValue();
            UpdateSignalLED();
        }
    };    
    
    PropertyChangeListener UDPSignalPresenceListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(java.beans.PropertyChangeEvent evt) {
            signalPresence = (Boolean)evt.getNewValue();
            UpdateSignalLED();
        }
    };
    
        /**
         * setChannelPreset both stores the preset and draws it.
         */
        PropertyChangeListener UDPChannelPresetListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(java.beans.PropertyChangeEvent evt) {
            setChannelPreset((UDPComm.ChMode)evt.getNewValue());
        }
    };
    
    /**
     * The mode is stored even when setChannelMode skips drawing it.
     */
    PropertyChangeListener UDPChannelModeListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(java.beans.PropertyChangeEvent evt) {
            setChannelMode((UDPComm.ChMode)evt.getNewValue());
        }
    };
    
    /**
     * Casting the Object to int unboxes an Integer. Any other type throws ClassCastException.
     */
    PropertyChangeListener UDPAutoMixGainListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(java.beans.PropertyChangeEvent evt) {
            setAutoMixGain((int) evt.getNewValue());
        }
    };    

    PropertyChangeListener UDPInputPeakListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(java.beans.PropertyChangeEvent evt) {
            setInputLevel((int) evt.getNewValue());
        }
    }; 

    PropertyChangeListener UDPOutputPeakListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(java.beans.PropertyChangeEvent evt) {
            setOutputLevel((int) evt.getNewValue());
        }
    };

    /**
     * groupAssign is stored before UpdateGroup, because the repaint triggered there reads it to
     * pick the background.
     */
    PropertyChangeListener UDPGroupAssignListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(java.beans.PropertyChangeEvent evt) {
            groupAssign = (Integer)evt.getNewValue();
            UpdateGroup(groupAssign);
        }
    };
    
    /**
     * While the user has uncommitted typed text, reported weights are ignored, and the field and
     * slider keep their values until Enter, Escape or loss of focus.
     */
    PropertyChangeListener UDPChannelWeightListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(java.beans.PropertyChangeEvent evt) {
            if(!editingWeight)
                setChannelWeight((Double)evt.getNewValue());
        }
    };
    
    /**
     * While CP2Alive is true, the slider is disabled and the weight field is read-only. Dragging
     * on the field is not blocked by this.
     */
    PropertyChangeListener UDPCP2AliveListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(java.beans.PropertyChangeEvent evt) {
            boolean cp2Alive = (Boolean)evt.getNewValue();
            m_channelWeightSlider.setEnabled(!cp2Alive);
            m_channelWeightEdit.setEditable(!cp2Alive);
        }
    };
    
    /**
     * The long form is shown unless the device is 14-channel without ADAT audio. This listener
     * applies that rule for every device type.
     */
    PropertyChangeListener UDPAES14ChannelsListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(java.beans.PropertyChangeEvent evt) {
            is14Ch = (Boolean)evt.getNewValue();
            ExtendedForm(!is14Ch || adatAudio);
        }
    };
    
    /**
     * adatAudio stores the inverse of the reported value. The layout is recomputed here only for
     * MODEL_E3.
     */
    PropertyChangeListener UDPAdatAudioListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(java.beans.PropertyChangeEvent evt) {
            adatAudio = !(Boolean)evt.getNewValue();
            if(devType == UDPComm.DevType.MODEL_E3)
                ExtendedForm(!is14Ch || adatAudio);
        }
    };
    
    /**
     * Code 1 clears all three mode buttons and code 2 lights only mute, so alternating them
     * flashes the mute button. Code 0 redraws the real mode, but only when leaving a non-zero
     * code. Any other code leaves the buttons as they are but still counts as non-zero and keeps
     * setChannelMode from drawing.
     */
    PropertyChangeListener UDPBlinkMuteListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(java.beans.PropertyChangeEvent evt) {
            int blinkMute = (int) evt.getNewValue();
            
            switch (blinkMute) {
                case 0:
                    if (lastBlinkMute != 0)
                        setChannelMode(channelMode);
                    break;
                case 1:
                    m_manualMode.setSelected(false);
                    m_autoMode.setSelected(false);
                    m_muteMode.setSelected(false);
                    break;
                case 2:
                    m_manualMode.setSelected(false);
                    m_autoMode.setSelected(false);
                    m_muteMode.setSelected(true);
                    break;
            }
            lastBlinkMute = blinkMute;
        }
    };        
    
    /**
     * Child components created in initComponents. Each is placed by absolute bounds in the panel
     * or in one of its sub-panels.
     */
    private JButton m_autoMode;
    private JButton m_bypass;
    private JProgressBar m_bargraph;
    private JTextField m_channelName;
    private JLabel m_channelNumber;
    private JTextField m_channelWeightEdit;
    private JSlider m_channelWeightSlider;
    private JPanel m_bottomControls;
    private JButton m_groupBtn;
    private JLabel m_groupLabel;
    private JProgressBar m_inputBar;
    private JLabel m_signalLED;
    private JSeparator m_modeSeparator;
    private JLabel m_overrideLabel;
    private JProgressBar m_outputBar;
    private JButton m_override;
    private JButton m_manualMode;
    private JButton m_muteMode;
    private JLabel m_presetAutoLabel;
    private JButton m_presetAuto;
    private JLabel m_presetManualLabel;
    private JButton m_presetManual;
    private JLabel m_presetMuteLabel;
    private JButton m_presetMute;
    private JLabel m_weightLabel;
    private JButton m_nomEnable;
    private JLabel m_nomEnableLabel;
    private JButton m_musicEnable;
    private JLabel m_musicEnableLabel;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JLabel jLabel3;
    private JPanel jAutoMixGain;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JPanel jInputPeak;
    private JLabel jLabel29;
    private JLabel jLabel30;
    private JLabel jLabel31;
    private JLabel jLabel32;
    private JLabel jLabel33;
    private JLabel jLabel34;
    private JLabel jLabel35;
    private JLabel jLabel36;
    private JPanel jOutputPeak;
    private JLabel jLabel37;
    private JLabel jLabel38;
    private JLabel jLabel39;
    private JLabel jLabel40;
    private JLabel jLabel41;
    private JLabel jLabel42;
    private JLabel jLabel43;
    private JLabel jLabel44;
}
