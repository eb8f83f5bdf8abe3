/*
 * Draws one networked unit as a strip of up to eight eight-channel blocks, plus the unit name
 * underneath. Each channel is a thin vertical level bar with a small bypass light above it and a
 * mode light below it. The panel mirrors a UDPComm: setUDPComm attaches six property listeners,
 * and their events for channel count, unit name, per-channel gain, mode, bypass and a global
 * blink-or-mute state drive setNChannels, the bar values and the light colours. Per-channel state
 * is kept in parallel zero-based arrays, so a bypass release or the end of a blink or mute can
 * redraw from memory. Clicking a block, one of its bars or the name fires an indexed showChannels
 * event with the block number, and selectBank outlines a chosen block.
 */
package SelteVio;

import java.awt.Color;
import java.awt.Rectangle;
import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.BevelBorder;

/**
 * Swing panel whose listener fields and support object are initialised in declaration order before
 * the constructor body runs, so setUDPComm and the click handlers can use them as soon as
 * construction ends. Every child is positioned absolutely under null layouts. setNChannels reads
 * the last visible block's bounds to derive the panel width, so moving a block in the layout
 * changes the width it computes.
 */
public class Detected extends javax.swing.JPanel {
    /**
     * Used for all four bevel colours of selectedBorder, so a selected block gets a uniform yellow
     * outline in place of its dark lowered bevel.
     */
    public static final Color activeBorderColor = new Color(204, 204, 0);  // nice yellow-ish

    /**
     * The unit's communication object, or null before setUDPComm is called or after it is called
     * with null. getUnitName, getReachable and isADATCard prefer its answers whenever it is set.
     */
    private UDPComm m_udpComm = null;

    /**
     * Number of channels the panel is sized for. setNChannels keeps it in step with block and
     * component visibility, and the blink and mute loops use it as their upper bound.
     */
    private int nChannels;
    /**
     * The eight block panels in left-to-right order; index b holds channels 8b+1 to 8b+8.
     * setNChannels and selectBank rely on this order to hide trailing blocks and outline the
     * chosen one.
     */
    private JPanel[] blocks;
    /**
     * Zero-based lookup from channel index to its level bar. The listeners index it with the
     * channel numbers carried by UDPComm's indexed events.
     */
    private JProgressBar[] channels;
    /**
     * Zero-based lookup to each channel's bypass light. The bypass listener paints it yellow when
     * bypassed and dark gray when not.
     */
    private JLabel[] bypasses;
    /**
     * Zero-based lookup to each channel's mode light. setMode and the blink and mute handler
     * recolour it.
     */
    private JLabel[] chModes;
    /**
     * Bar range captured from channel1 after layout, giving 0 and 90. The gain listener maps gain
     * onto this range, so changing the bars' maximum in the layout rescales the meters
     * automatically.
     */
    private int barMin;
    private int barMax;
    
    /**
     * Reachability as last set by setReachable. It feeds the tooltip text and getReachable, and
     * the name colour is changed along with it.
     */
    private boolean isReachable = false;
    /**
     * Wall-clock milliseconds at the last setUDPComm or UpdateDetected call. It stays 0 until one
     * of them runs.
     */
    private long lastDetected;
    /**
     * Network settings of the unit, stored as given by the setters and read back only by the
     * getters and updateTipString. None of the setters refreshes the tooltip.
     */
    private String targetIP;
    private String targetNetmask;
    private String targetGateway;
    private String targetMAC;
    /**
     * DHCP flag, shown as On or OFF in the tooltip.
     */
    private boolean useDHCP;
    /**
     * Last mode reported for each channel. Entries stay null until a channelMode event arrives or
     * a fallback fills them. Bypass and blink handling leave it untouched, so it is the colour to
     * restore afterwards.
     */
    private UDPComm.ChMode channelMode[];
    /**
     * Per-channel bypass flag as last reported by the bypass listener. It defaults to false for
     * channels that have had no event.
     */
    private boolean bypass[];
    /**
     * Last bar position computed by the gain listener for each channel, in bar units (0 to 90)
     * rather than raw gain. The bypass listener writes it back to the bar when bypass is released.
     */
    private int   autoMixGain[];
    /**
     * Border pair for selectBank. normalBorder is the very instance built for ch1to8 and is shared
     * by whichever blocks are not selected.
     */
    private BevelBorder selectedBorder;
    private BevelBorder normalBorder;
    
    // cache the tip string
    private String tipString = "";
    
    // extended state
    private boolean manuallyAdded = false;
    /**
     * setMode does nothing while this is nonzero, so mode events arriving during blink or mute
     * only update channelMode. The lights are repainted when the value returns to 0.
     */
    private int lastBlinkMute = 0;   // 0 = none (normal operation), 1 = blinking, 2 = mute
    
    /**
     * Builds the components, then gathers them into index arrays. This order is required because
     * the arrays copy field references that are null until initComponents has run. The border
     * captures and bar range are also read from live components, so they too must follow
     * initComponents.
     */
    public Detected() {
        initComponents();
        
        // All three lookup arrays are sized to UDPComm.MAX_CHANNELS, but only slots 0 to 63 are
        // filled below. That relies on MAX_CHANNELS being at least 64.
        channels  = new JProgressBar[UDPComm.MAX_CHANNELS];
        bypasses  = new JLabel[UDPComm.MAX_CHANNELS];
        chModes   = new JLabel[UDPComm.MAX_CHANNELS];
        // Fixed at eight, matching the eight block panels; setNChannels loops up to this same
        // bound.
        blocks = new JPanel[8];
        
        // The cast holds because the layout gives ch1to8 a border from
        // BorderFactory.createBevelBorder. Replacing that border with another kind in the layout
        // would make this line throw ClassCastException.
        normalBorder = (BevelBorder)ch1to8.getBorder();
        // Copies the lowered bevel type from the normal border so the selected outline has the
        // same shape and differs only in colour.
        selectedBorder = new BevelBorder(normalBorder.getBevelType(), 
                activeBorderColor, activeBorderColor, activeBorderColor, activeBorderColor);
        
        // Set directly without calling setNChannels, so all 64 channels and all eight blocks stay
        // visible until setNChannels or setUDPComm runs.
        nChannels = 16;
        // Block index equals channel number divided by eight, rounded down, after subtracting one.
        // For example, channel 20 is index 19 and falls in block 19/8 = 2, which is ch17to24.
        blocks[0] = ch1to8;
        blocks[1] = ch9to16;
        blocks[2] = ch17to24;
        blocks[3] = ch25to32;
        blocks[4] = ch33to40;
        blocks[5] = ch41to48;
        blocks[6] = ch49to56;
        blocks[7] = ch57to64;
        
        // Index is channel number minus one throughout, matching the zero-based channel indices in
        // UDPComm's indexed events. The same rule holds for the bypasses and chModes tables below.
        channels[0] = channel1;
        channels[1] = channel2;
        channels[2] = channel3;
        channels[3] = channel4;
        channels[4] = channel5;
        channels[5] = channel6;
        channels[6] = channel7;
        channels[7] = channel8;
        channels[8] = channel9;
        channels[9] = channel10;
        channels[10] = channel11;
        channels[11] = channel12;
        channels[12] = channel13;
        channels[13] = channel14;
        channels[14] = channel15;
        channels[15] = channel16;
        channels[16] = channel17;
        channels[17] = channel18;
        channels[18] = channel19;
        channels[19] = channel20;
        channels[20] = channel21;
        channels[21] = channel22;
        channels[22] = channel23;
        channels[23] = channel24;
        channels[24] = channel25;
        channels[25] = channel26;
        channels[26] = channel27;
        channels[27] = channel28;
        channels[28] = channel29;
        channels[29] = channel30;
        channels[30] = channel31;
        channels[31] = channel32;
        channels[32] = channel33;
        channels[33] = channel34;
        channels[34] = channel35;
        channels[35] = channel36;
        channels[36] = channel37;
        channels[37] = channel38;
        channels[38] = channel39;
        channels[39] = channel40;
        channels[40] = channel41;
        channels[41] = channel42;
        channels[42] = channel43;
        channels[43] = channel44;
        channels[44] = channel45;
        channels[45] = channel46;
        channels[46] = channel47;
        channels[47] = channel48;
        channels[48] = channel49;
        channels[49] = channel50;
        channels[50] = channel51;
        channels[51] = channel52;
        channels[52] = channel53;
        channels[53] = channel54;
        channels[54] = channel55;
        channels[55] = channel56;
        channels[56] = channel57;
        channels[57] = channel58;
        channels[58] = channel59;
        channels[59] = channel60;
        channels[60] = channel61;
        channels[61] = channel62;
        channels[62] = channel63;
        channels[63] = channel64;
        
        // Same zero-based mapping for the bypass lights. bypass1 sits at the top of block ch1to8,
        // and bypass64 at the top of ch57to64.
        bypasses[0] = bypass1;
        bypasses[1] = bypass2;
        bypasses[2] = bypass3;
        bypasses[3] = bypass4;
        bypasses[4] = bypass5;
        bypasses[5] = bypass6;
        bypasses[6] = bypass7;
        bypasses[7] = bypass8;
        bypasses[8] = bypass9;
        bypasses[9] = bypass10;
        bypasses[10] = bypass11;
        bypasses[11] = bypass12;
        bypasses[12] = bypass13;
        bypasses[13] = bypass14;
        bypasses[14] = bypass15;
        bypasses[15] = bypass16;
        bypasses[16] = bypass17;
        bypasses[17] = bypass18;
        bypasses[18] = bypass19;
        bypasses[19] = bypass20;
        bypasses[20] = bypass21;
        bypasses[21] = bypass22;
        bypasses[22] = bypass23;
        bypasses[23] = bypass24;
        bypasses[24] = bypass25;
        bypasses[25] = bypass26;
        bypasses[26] = bypass27;
        bypasses[27] = bypass28;
        bypasses[28] = bypass29;
        bypasses[29] = bypass30;
        bypasses[30] = bypass31;
        bypasses[31] = bypass32;
        bypasses[32] = bypass33;
        bypasses[33] = bypass34;
        bypasses[34] = bypass35;
        bypasses[35] = bypass36;
        bypasses[36] = bypass37;
        bypasses[37] = bypass38;
        bypasses[38] = bypass39;
        bypasses[39] = bypass40;
        bypasses[40] = bypass41;
        bypasses[41] = bypass42;
        bypasses[42] = bypass43;
        bypasses[43] = bypass44;
        bypasses[44] = bypass45;
        bypasses[45] = bypass46;
        bypasses[46] = bypass47;
        bypasses[47] = bypass48;
        bypasses[48] = bypass49;
        bypasses[49] = bypass50;
        bypasses[50] = bypass51;
        bypasses[51] = bypass52;
        bypasses[52] = bypass53;
        bypasses[53] = bypass54;
        bypasses[54] = bypass55;
        bypasses[55] = bypass56;
        bypasses[56] = bypass57;
        bypasses[57] = bypass58;
        bypasses[58] = bypass59;
        bypasses[59] = bypass60;
        bypasses[60] = bypass61;
        bypasses[61] = bypass62;
        bypasses[62] = bypass63;
        bypasses[63] = bypass64;
        
        // Same zero-based mapping for the mode lights along the bottom edge of each block.
        chModes[0] = chMode1;
        chModes[1] = chMode2;
        chModes[2] = chMode3;
        chModes[3] = chMode4;
        chModes[4] = chMode5;
        chModes[5] = chMode6;
        chModes[6] = chMode7;
        chModes[7] = chMode8;
        chModes[8] = chMode9;
        chModes[9] = chMode10;
        chModes[10] = chMode11;
        chModes[11] = chMode12;
        chModes[12] = chMode13;
        chModes[13] = chMode14;
        chModes[14] = chMode15;
        chModes[15] = chMode16;
        chModes[16] = chMode17;
        chModes[17] = chMode18;
        chModes[18] = chMode19;
        chModes[19] = chMode20;
        chModes[20] = chMode21;
        chModes[21] = chMode22;
        chModes[22] = chMode23;
        chModes[23] = chMode24;
        chModes[24] = chMode25;
        chModes[25] = chMode26;
        chModes[26] = chMode27;
        chModes[27] = chMode28;
        chModes[28] = chMode29;
        chModes[29] = chMode30;
        chModes[30] = chMode31;
        chModes[31] = chMode32;
        chModes[32] = chMode33;
        chModes[33] = chMode34;
        chModes[34] = chMode35;
        chModes[35] = chMode36;
        chModes[36] = chMode37;
        chModes[37] = chMode38;
        chModes[38] = chMode39;
        chModes[39] = chMode40;
        chModes[40] = chMode41;
        chModes[41] = chMode42;
        chModes[42] = chMode43;
        chModes[43] = chMode44;
        chModes[44] = chMode45;
        chModes[45] = chMode46;
        chModes[46] = chMode47;
        chModes[47] = chMode48;
        chModes[48] = chMode49;
        chModes[49] = chMode50;
        chModes[50] = chMode51;
        chModes[51] = chMode52;
        chModes[52] = chMode53;
        chModes[53] = chMode54;
        chModes[54] = chMode55;
        chModes[55] = chMode56;
        chModes[56] = chMode57;
        chModes[57] = chMode58;
        chModes[58] = chMode59;
        chModes[59] = chMode60;
        chModes[60] = chMode61;
        chModes[61] = chMode62;
        chModes[62] = chMode63;
        chModes[63] = chMode64;
        
        // Fresh arrays start with null modes, false bypass and zero stored gain for every slot.
        // The bypass and blink handlers test channelMode for null before handing it to setMode.
        channelMode = new UDPComm.ChMode[UDPComm.MAX_CHANNELS];
        bypass = new boolean[UDPComm.MAX_CHANNELS];
        autoMixGain = new int[UDPComm.MAX_CHANNELS];

        // Read after initComponents so the values reflect the layout's settings: JProgressBar's
        // default minimum of 0 and the maximum of 90 set on each bar. With these, the gain mapping
        // spans 0 to 90.
        barMin = channel1.getMinimum();
        barMax = channel1.getMaximum();
    }
    
    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every component is created before any is configured or added, so later lines can add
        // children to block panels in any order.
        unitName = new javax.swing.JLabel();
        ch1to8 = new javax.swing.JPanel();
        channel4 = new javax.swing.JProgressBar();
        channel1 = new javax.swing.JProgressBar();
        channel2 = new javax.swing.JProgressBar();
        channel3 = new javax.swing.JProgressBar();
        channel8 = new javax.swing.JProgressBar();
        bypass1 = new javax.swing.JLabel();
        channel5 = new javax.swing.JProgressBar();
        channel6 = new javax.swing.JProgressBar();
        channel7 = new javax.swing.JProgressBar();
        bypass2 = new javax.swing.JLabel();
        bypass3 = new javax.swing.JLabel();
        bypass4 = new javax.swing.JLabel();
        bypass5 = new javax.swing.JLabel();
        bypass6 = new javax.swing.JLabel();
        bypass7 = new javax.swing.JLabel();
        bypass8 = new javax.swing.JLabel();
        chMode1 = new javax.swing.JLabel();
        chMode2 = new javax.swing.JLabel();
        chMode3 = new javax.swing.JLabel();
        chMode4 = new javax.swing.JLabel();
        chMode5 = new javax.swing.JLabel();
        chMode6 = new javax.swing.JLabel();
        chMode7 = new javax.swing.JLabel();
        chMode8 = new javax.swing.JLabel();
        ch9to16 = new javax.swing.JPanel();
        channel12 = new javax.swing.JProgressBar();
        channel9 = new javax.swing.JProgressBar();
        channel10 = new javax.swing.JProgressBar();
        channel11 = new javax.swing.JProgressBar();
        channel16 = new javax.swing.JProgressBar();
        channel13 = new javax.swing.JProgressBar();
        channel14 = new javax.swing.JProgressBar();
        channel15 = new javax.swing.JProgressBar();
        bypass9 = new javax.swing.JLabel();
        bypass10 = new javax.swing.JLabel();
        bypass11 = new javax.swing.JLabel();
        bypass12 = new javax.swing.JLabel();
        bypass13 = new javax.swing.JLabel();
        bypass14 = new javax.swing.JLabel();
        bypass15 = new javax.swing.JLabel();
        bypass16 = new javax.swing.JLabel();
        chMode9 = new javax.swing.JLabel();
        chMode10 = new javax.swing.JLabel();
        chMode11 = new javax.swing.JLabel();
        chMode12 = new javax.swing.JLabel();
        chMode13 = new javax.swing.JLabel();
        chMode14 = new javax.swing.JLabel();
        chMode15 = new javax.swing.JLabel();
        chMode16 = new javax.swing.JLabel();
        ch17to24 = new javax.swing.JPanel();
        channel17 = new javax.swing.JProgressBar();
        channel18 = new javax.swing.JProgressBar();
        channel19 = new javax.swing.JProgressBar();
        channel20 = new javax.swing.JProgressBar();
        channel21 = new javax.swing.JProgressBar();
        bypass17 = new javax.swing.JLabel();
        channel22 = new javax.swing.JProgressBar();
        channel23 = new javax.swing.JProgressBar();
        channel24 = new javax.swing.JProgressBar();
        bypass18 = new javax.swing.JLabel();
        bypass19 = new javax.swing.JLabel();
        bypass20 = new javax.swing.JLabel();
        bypass21 = new javax.swing.JLabel();
        bypass22 = new javax.swing.JLabel();
        bypass23 = new javax.swing.JLabel();
        bypass24 = new javax.swing.JLabel();
        chMode17 = new javax.swing.JLabel();
        chMode18 = new javax.swing.JLabel();
        chMode19 = new javax.swing.JLabel();
        chMode20 = new javax.swing.JLabel();
        chMode21 = new javax.swing.JLabel();
        chMode22 = new javax.swing.JLabel();
        chMode23 = new javax.swing.JLabel();
        chMode24 = new javax.swing.JLabel();
        ch25to32 = new javax.swing.JPanel();
        channel25 = new javax.swing.JProgressBar();
        channel26 = new javax.swing.JProgressBar();
        channel27 = new javax.swing.JProgressBar();
        channel28 = new javax.swing.JProgressBar();
        channel29 = new javax.swing.JProgressBar();
        channel30 = new javax.swing.JProgressBar();
        channel31 = new javax.swing.JProgressBar();
        channel32 = new javax.swing.JProgressBar();
        bypass25 = new javax.swing.JLabel();
        bypass26 = new javax.swing.JLabel();
        bypass27 = new javax.swing.JLabel();
        bypass28 = new javax.swing.JLabel();
        bypass29 = new javax.swing.JLabel();
        bypass30 = new javax.swing.JLabel();
        bypass31 = new javax.swing.JLabel();
        bypass32 = new javax.swing.JLabel();
        chMode25 = new javax.swing.JLabel();
        chMode26 = new javax.swing.JLabel();
        chMode27 = new javax.swing.JLabel();
        chMode28 = new javax.swing.JLabel();
        chMode29 = new javax.swing.JLabel();
        chMode30 = new javax.swing.JLabel();
        chMode31 = new javax.swing.JLabel();
        chMode32 = new javax.swing.JLabel();
        ch33to40 = new javax.swing.JPanel();
        channel33 = new javax.swing.JProgressBar();
        channel34 = new javax.swing.JProgressBar();
        channel35 = new javax.swing.JProgressBar();
        channel36 = new javax.swing.JProgressBar();
        channel37 = new javax.swing.JProgressBar();
        bypass33 = new javax.swing.JLabel();
        channel38 = new javax.swing.JProgressBar();
        channel39 = new javax.swing.JProgressBar();
        channel40 = new javax.swing.JProgressBar();
        bypass34 = new javax.swing.JLabel();
        bypass35 = new javax.swing.JLabel();
        bypass36 = new javax.swing.JLabel();
        bypass37 = new javax.swing.JLabel();
        bypass38 = new javax.swing.JLabel();
        bypass39 = new javax.swing.JLabel();
        bypass40 = new javax.swing.JLabel();
        chMode33 = new javax.swing.JLabel();
        chMode34 = new javax.swing.JLabel();
        chMode35 = new javax.swing.JLabel();
        chMode36 = new javax.swing.JLabel();
        chMode37 = new javax.swing.JLabel();
        chMode38 = new javax.swing.JLabel();
        chMode39 = new javax.swing.JLabel();
        chMode40 = new javax.swing.JLabel();
        ch41to48 = new javax.swing.JPanel();
        channel41 = new javax.swing.JProgressBar();
        channel42 = new javax.swing.JProgressBar();
        channel43 = new javax.swing.JProgressBar();
        channel44 = new javax.swing.JProgressBar();
        channel45 = new javax.swing.JProgressBar();
        channel46 = new javax.swing.JProgressBar();
        channel47 = new javax.swing.JProgressBar();
        channel48 = new javax.swing.JProgressBar();
        bypass41 = new javax.swing.JLabel();
        bypass42 = new javax.swing.JLabel();
        bypass43 = new javax.swing.JLabel();
        bypass44 = new javax.swing.JLabel();
        bypass45 = new javax.swing.JLabel();
        bypass46 = new javax.swing.JLabel();
        bypass47 = new javax.swing.JLabel();
        bypass48 = new javax.swing.JLabel();
        chMode41 = new javax.swing.JLabel();
        chMode42 = new javax.swing.JLabel();
        chMode43 = new javax.swing.JLabel();
        chMode44 = new javax.swing.JLabel();
        chMode45 = new javax.swing.JLabel();
        chMode46 = new javax.swing.JLabel();
        chMode47 = new javax.swing.JLabel();
        chMode48 = new javax.swing.JLabel();
        ch49to56 = new javax.swing.JPanel();
        channel49 = new javax.swing.JProgressBar();
        channel50 = new javax.swing.JProgressBar();
        channel51 = new javax.swing.JProgressBar();
        channel52 = new javax.swing.JProgressBar();
        channel53 = new javax.swing.JProgressBar();
        bypass49 = new javax.swing.JLabel();
        channel54 = new javax.swing.JProgressBar();
        channel55 = new javax.swing.JProgressBar();
        channel56 = new javax.swing.JProgressBar();
        bypass50 = new javax.swing.JLabel();
        bypass51 = new javax.swing.JLabel();
        bypass52 = new javax.swing.JLabel();
        bypass53 = new javax.swing.JLabel();
        bypass54 = new javax.swing.JLabel();
        bypass55 = new javax.swing.JLabel();
        bypass56 = new javax.swing.JLabel();
        chMode49 = new javax.swing.JLabel();
        chMode50 = new javax.swing.JLabel();
        chMode51 = new javax.swing.JLabel();
        chMode52 = new javax.swing.JLabel();
        chMode53 = new javax.swing.JLabel();
        chMode54 = new javax.swing.JLabel();
        chMode55 = new javax.swing.JLabel();
        chMode56 = new javax.swing.JLabel();
        ch57to64 = new javax.swing.JPanel();
        channel57 = new javax.swing.JProgressBar();
        channel58 = new javax.swing.JProgressBar();
        channel59 = new javax.swing.JProgressBar();
        channel60 = new javax.swing.JProgressBar();
        channel61 = new javax.swing.JProgressBar();
        channel62 = new javax.swing.JProgressBar();
        channel63 = new javax.swing.JProgressBar();
        channel64 = new javax.swing.JProgressBar();
        bypass57 = new javax.swing.JLabel();
        bypass58 = new javax.swing.JLabel();
        bypass59 = new javax.swing.JLabel();
        bypass60 = new javax.swing.JLabel();
        bypass61 = new javax.swing.JLabel();
        bypass62 = new javax.swing.JLabel();
        bypass63 = new javax.swing.JLabel();
        bypass64 = new javax.swing.JLabel();
        chMode57 = new javax.swing.JLabel();
        chMode58 = new javax.swing.JLabel();
        chMode59 = new javax.swing.JLabel();
        chMode60 = new javax.swing.JLabel();
        chMode61 = new javax.swing.JLabel();
        chMode62 = new javax.swing.JLabel();
        chMode63 = new javax.swing.JLabel();
        chMode64 = new javax.swing.JLabel();

        // The outer panel is fixed at 616 by 142 pixels through its minimum, preferred and maximum
        // sizes. setNChannels later narrows only its bounds, leaving these size hints unchanged.
        setBackground(java.awt.Color.darkGray);
        setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        setMaximumSize(new java.awt.Dimension(616, 142));
        setMinimumSize(new java.awt.Dimension(616, 142));
        setPreferredSize(new java.awt.Dimension(616, 142));
        setSize(new java.awt.Dimension(616, 142));
        setVerifyInputWhenFocusTarget(false);
        // Null layout means every child is placed solely by its setBounds call. The 4 by 4 minimum
        // and maximum sizes given to the lights below therefore have no effect; they are drawn 3
        // by 3.
        setLayout(null);

        // Bold 12-point at first. setNChannels replaces it with a 10-point bold font as soon as it
        // runs.
        unitName.setFont(new java.awt.Font("Tahoma", 1, 12));
        // Starts red, the same colour setReachable uses for an unreachable unit, so a new panel
        // reads as unreachable until told otherwise.
        unitName.setForeground(new java.awt.Color(255, 0, 0));
        unitName.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Placeholder text, shown until setUnitName or the unitName listener supplies the real
        // name.
        unitName.setText("MyUnit");
        // Clicking the name reports block 0, the same as clicking the first block.
        unitName.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch1to8MouseClicked(evt);
            }
        });
        add(unitName);
        // Sits below the blocks: blocks end at y 6 + 111 = 117, and the name spans y 120 to 136
        // inside the 142-pixel panel. Its 142-pixel width is what setNChannels centres.
        unitName.setBounds(6, 120, 142, 16);

        // Near-black background behind the bars, framed by a lowered bevel whose outer highlight
        // and inner shadow colours are given and whose other two are left null.
        ch1to8.setBackground(new java.awt.Color(25, 25, 25));
        ch1to8.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED, null, java.awt.Color.darkGray, null, java.awt.Color.black));
        // Clicking the block background fires showChannels with index 0 through
        // ch1to8MouseClicked.
        ch1to8.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch1to8MouseClicked(evt);
            }
        });
        // The block's own null layout places bars and lights by explicit coordinates relative to
        // the block.
        ch1to8.setLayout(null);

        // Unfilled track is mid-gray and the filled part bright green. The same pair of colours is
        // used for every bar.
        channel4.setBackground(new java.awt.Color(85, 85, 85));
        channel4.setForeground(new java.awt.Color(51, 255, 0));
        // Sets the 90-unit scale that the constructor reads into barMax. The gain listener maps
        // gain 0 to 90 and gain 30 or more to 0.
        channel4.setMaximum(90);
        // Vertical bars fill from the bottom, so a higher value shows as a taller green column.
        channel4.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel4.setBorder(null);
        channel4.setBorderPainted(false);
        // Bars carry their own copy of the block's click handler, so a click landing on a bar
        // still reports this block.
        channel4.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch1to8MouseClicked(evt);
            }
        });
        ch1to8.add(channel4);
        // Each bar is 1 pixel wide and 84 pixels tall, spanning y 14 to 97, between the bypass
        // light row at y 8 and the mode light row at y 102.
        channel4.setBounds(29, 14, 1, 84);

        channel1.setBackground(new java.awt.Color(85, 85, 85));
        channel1.setForeground(new java.awt.Color(51, 255, 0));
        channel1.setMaximum(90);
        channel1.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel1.setBorder(null);
        channel1.setBorderPainted(false);
        channel1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch1to8MouseClicked(evt);
            }
        });
        ch1to8.add(channel1);
        // In this block the bar for channel n sits at x = 5 + 8(n - 1): channel1 at 5, channel4 at
        // 29 and channel8 at 61, giving an 8-pixel pitch.
        channel1.setBounds(5, 14, 1, 84);

        channel2.setBackground(new java.awt.Color(85, 85, 85));
        channel2.setForeground(new java.awt.Color(51, 255, 0));
        channel2.setMaximum(90);
        channel2.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel2.setBorder(null);
        channel2.setBorderPainted(false);
        channel2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch1to8MouseClicked(evt);
            }
        });
        ch1to8.add(channel2);
        channel2.setBounds(13, 14, 1, 84);

        channel3.setBackground(new java.awt.Color(85, 85, 85));
        channel3.setForeground(new java.awt.Color(51, 255, 0));
        channel3.setMaximum(90);
        channel3.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel3.setBorder(null);
        channel3.setBorderPainted(false);
        channel3.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch1to8MouseClicked(evt);
            }
        });
        ch1to8.add(channel3);
        channel3.setBounds(21, 14, 1, 84);

        channel8.setBackground(new java.awt.Color(85, 85, 85));
        channel8.setForeground(new java.awt.Color(51, 255, 0));
        channel8.setMaximum(90);
        channel8.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel8.setBorder(null);
        channel8.setBorderPainted(false);
        channel8.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch1to8MouseClicked(evt);
            }
        });
        ch1to8.add(channel8);
        channel8.setBounds(61, 14, 1, 84);

        // Bypass lights start black. The bypass listener paints them yellow or dark gray once an
        // event arrives.
        bypass1.setBackground(new java.awt.Color(0, 0, 0));
        bypass1.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass1.setMinimumSize(new java.awt.Dimension(4, 4));
        // JLabel is not opaque by default and would not paint its background, so each light must
        // be opaque to show as a coloured dot.
        bypass1.setOpaque(true);
        ch1to8.add(bypass1);
        // Bypass lights sit at x = 4 + 8k, one pixel left of their bar, at y 8 and 3 by 3 pixels.
        bypass1.setBounds(4, 8, 3, 3);

        channel5.setBackground(new java.awt.Color(85, 85, 85));
        channel5.setForeground(new java.awt.Color(51, 255, 0));
        channel5.setMaximum(90);
        channel5.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel5.setBorder(null);
        channel5.setBorderPainted(false);
        channel5.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch1to8MouseClicked(evt);
            }
        });
        ch1to8.add(channel5);
        channel5.setBounds(37, 14, 1, 84);

        channel6.setBackground(new java.awt.Color(85, 85, 85));
        channel6.setForeground(new java.awt.Color(51, 255, 0));
        channel6.setMaximum(90);
        channel6.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel6.setBorder(null);
        channel6.setBorderPainted(false);
        channel6.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch1to8MouseClicked(evt);
            }
        });
        ch1to8.add(channel6);
        channel6.setBounds(45, 14, 1, 84);

        channel7.setBackground(new java.awt.Color(85, 85, 85));
        channel7.setForeground(new java.awt.Color(51, 255, 0));
        channel7.setMaximum(90);
        channel7.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel7.setBorder(null);
        channel7.setBorderPainted(false);
        channel7.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch1to8MouseClicked(evt);
            }
        });
        ch1to8.add(channel7);
        channel7.setBounds(53, 14, 1, 84);

        bypass2.setBackground(new java.awt.Color(0, 0, 0));
        bypass2.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass2.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass2.setOpaque(true);
        ch1to8.add(bypass2);
        bypass2.setBounds(12, 8, 3, 3);

        bypass3.setBackground(new java.awt.Color(0, 0, 0));
        bypass3.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass3.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass3.setOpaque(true);
        ch1to8.add(bypass3);
        bypass3.setBounds(20, 8, 3, 3);

        bypass4.setBackground(new java.awt.Color(0, 0, 0));
        bypass4.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass4.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass4.setOpaque(true);
        ch1to8.add(bypass4);
        bypass4.setBounds(28, 8, 3, 3);

        bypass5.setBackground(new java.awt.Color(0, 0, 0));
        bypass5.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass5.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass5.setOpaque(true);
        ch1to8.add(bypass5);
        bypass5.setBounds(36, 8, 3, 3);

        bypass6.setBackground(new java.awt.Color(0, 0, 0));
        bypass6.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass6.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass6.setOpaque(true);
        ch1to8.add(bypass6);
        bypass6.setBounds(44, 8, 3, 3);

        bypass7.setBackground(new java.awt.Color(0, 0, 0));
        bypass7.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass7.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass7.setOpaque(true);
        ch1to8.add(bypass7);
        bypass7.setBounds(52, 8, 3, 3);

        bypass8.setBackground(new java.awt.Color(0, 0, 0));
        bypass8.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass8.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass8.setOpaque(true);
        ch1to8.add(bypass8);
        bypass8.setBounds(60, 8, 3, 3);

        // Mode lights start green, the colour setMode uses for AUTOMIX, until the first mode event
        // or blink or mute update.
        chMode1.setBackground(new java.awt.Color(0, 255, 0));
        chMode1.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode1.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode1.setOpaque(true);
        ch1to8.add(chMode1);
        // Mode lights sit 4 pixels below the bars' bottom edge, at y 102, in the same 8-pixel
        // columns as the bypass lights.
        chMode1.setBounds(4, 102, 3, 3);

        chMode2.setBackground(new java.awt.Color(0, 255, 0));
        chMode2.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode2.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode2.setOpaque(true);
        ch1to8.add(chMode2);
        chMode2.setBounds(12, 102, 3, 3);

        chMode3.setBackground(new java.awt.Color(0, 255, 0));
        chMode3.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode3.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode3.setOpaque(true);
        ch1to8.add(chMode3);
        chMode3.setBounds(20, 102, 3, 3);

        chMode4.setBackground(new java.awt.Color(0, 255, 0));
        chMode4.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode4.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode4.setOpaque(true);
        ch1to8.add(chMode4);
        chMode4.setBounds(28, 102, 3, 3);

        chMode5.setBackground(new java.awt.Color(0, 255, 0));
        chMode5.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode5.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode5.setOpaque(true);
        ch1to8.add(chMode5);
        chMode5.setBounds(36, 102, 3, 3);

        chMode6.setBackground(new java.awt.Color(0, 255, 0));
        chMode6.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode6.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode6.setOpaque(true);
        ch1to8.add(chMode6);
        chMode6.setBounds(44, 102, 3, 3);

        chMode7.setBackground(new java.awt.Color(0, 255, 0));
        chMode7.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode7.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode7.setOpaque(true);
        ch1to8.add(chMode7);
        chMode7.setBounds(52, 102, 3, 3);

        chMode8.setBackground(new java.awt.Color(0, 255, 0));
        chMode8.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode8.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode8.setOpaque(true);
        ch1to8.add(chMode8);
        chMode8.setBounds(60, 102, 3, 3);

        // Blocks are added to the outer panel after their children, so each block is complete when
        // placed.
        add(ch1to8);
        // Block b sits at x = 6 + 75b: 6, 81, 156 and onward to 531. Each is 68 wide with a
        // 7-pixel gap, and all span y 6 to 116.
        ch1to8.setBounds(6, 6, 68, 111);

        // Second block, styled like ch1to8 but with its own handler, which reports index 1.
        ch9to16.setBackground(new java.awt.Color(25, 25, 25));
        ch9to16.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED, null, java.awt.Color.darkGray, null, java.awt.Color.black));
        // Clicks on this block and on channel9 to channel16 fire showChannels with index 1.
        ch9to16.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch9to16MouseClicked(evt);
            }
        });
        ch9to16.setLayout(null);

        channel12.setBackground(new java.awt.Color(85, 85, 85));
        channel12.setForeground(new java.awt.Color(51, 255, 0));
        channel12.setMaximum(90);
        channel12.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel12.setBorder(null);
        channel12.setBorderPainted(false);
        channel12.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch9to16MouseClicked(evt);
            }
        });
        ch9to16.add(channel12);
        channel12.setBounds(29, 14, 1, 84);

        channel9.setBackground(new java.awt.Color(85, 85, 85));
        channel9.setForeground(new java.awt.Color(51, 255, 0));
        channel9.setMaximum(90);
        channel9.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel9.setBorder(null);
        channel9.setBorderPainted(false);
        channel9.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch9to16MouseClicked(evt);
            }
        });
        ch9to16.add(channel9);
        channel9.setBounds(5, 14, 1, 84);

        channel10.setBackground(new java.awt.Color(85, 85, 85));
        channel10.setForeground(new java.awt.Color(51, 255, 0));
        channel10.setMaximum(90);
        channel10.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel10.setBorder(null);
        channel10.setBorderPainted(false);
        channel10.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch9to16MouseClicked(evt);
            }
        });
        ch9to16.add(channel10);
        channel10.setBounds(13, 14, 1, 84);

        channel11.setBackground(new java.awt.Color(85, 85, 85));
        channel11.setForeground(new java.awt.Color(51, 255, 0));
        channel11.setMaximum(90);
        channel11.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel11.setBorder(null);
        channel11.setBorderPainted(false);
        channel11.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch9to16MouseClicked(evt);
            }
        });
        ch9to16.add(channel11);
        channel11.setBounds(21, 14, 1, 84);

        channel16.setBackground(new java.awt.Color(85, 85, 85));
        channel16.setForeground(new java.awt.Color(51, 255, 0));
        channel16.setMaximum(90);
        channel16.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel16.setValue(50);
        channel16.setBorder(null);
        channel16.setBorderPainted(false);
        channel16.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch9to16MouseClicked(evt);
            }
        });
        ch9to16.add(channel16);
        channel16.setBounds(61, 14, 1, 84);

        channel13.setBackground(new java.awt.Color(85, 85, 85));
        channel13.setForeground(new java.awt.Color(51, 255, 0));
        channel13.setMaximum(90);
        channel13.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel13.setBorder(null);
        channel13.setBorderPainted(false);
        channel13.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch9to16MouseClicked(evt);
            }
        });
        ch9to16.add(channel13);
        channel13.setBounds(37, 14, 1, 84);

        channel14.setBackground(new java.awt.Color(85, 85, 85));
        channel14.setForeground(new java.awt.Color(51, 255, 0));
        channel14.setMaximum(90);
        channel14.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel14.setBorder(null);
        channel14.setBorderPainted(false);
        channel14.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch9to16MouseClicked(evt);
            }
        });
        ch9to16.add(channel14);
        channel14.setBounds(45, 14, 1, 84);

        channel15.setBackground(new java.awt.Color(85, 85, 85));
        channel15.setForeground(new java.awt.Color(51, 255, 0));
        channel15.setMaximum(90);
        channel15.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel15.setBorder(null);
        channel15.setBorderPainted(false);
        channel15.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch9to16MouseClicked(evt);
            }
        });
        ch9to16.add(channel15);
        channel15.setBounds(53, 14, 1, 84);

        bypass9.setBackground(new java.awt.Color(0, 0, 0));
        bypass9.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass9.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass9.setOpaque(true);
        ch9to16.add(bypass9);
        bypass9.setBounds(4, 8, 3, 3);

        bypass10.setBackground(new java.awt.Color(0, 0, 0));
        bypass10.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass10.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass10.setOpaque(true);
        ch9to16.add(bypass10);
        bypass10.setBounds(12, 8, 3, 3);

        bypass11.setBackground(new java.awt.Color(0, 0, 0));
        bypass11.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass11.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass11.setOpaque(true);
        ch9to16.add(bypass11);
        bypass11.setBounds(20, 8, 3, 3);

        bypass12.setBackground(new java.awt.Color(0, 0, 0));
        bypass12.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass12.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass12.setOpaque(true);
        ch9to16.add(bypass12);
        bypass12.setBounds(28, 8, 3, 3);

        bypass13.setBackground(new java.awt.Color(0, 0, 0));
        bypass13.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass13.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass13.setOpaque(true);
        ch9to16.add(bypass13);
        bypass13.setBounds(36, 8, 3, 3);

        bypass14.setBackground(new java.awt.Color(0, 0, 0));
        bypass14.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass14.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass14.setOpaque(true);
        ch9to16.add(bypass14);
        bypass14.setBounds(44, 8, 3, 3);

        bypass15.setBackground(new java.awt.Color(0, 0, 0));
        bypass15.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass15.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass15.setOpaque(true);
        ch9to16.add(bypass15);
        bypass15.setBounds(52, 8, 3, 3);

        bypass16.setBackground(new java.awt.Color(0, 0, 0));
        bypass16.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass16.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass16.setOpaque(true);
        ch9to16.add(bypass16);
        bypass16.setBounds(60, 8, 3, 3);

        chMode9.setBackground(new java.awt.Color(0, 255, 0));
        chMode9.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode9.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode9.setOpaque(true);
        ch9to16.add(chMode9);
        chMode9.setBounds(4, 102, 3, 3);

        chMode10.setBackground(new java.awt.Color(0, 255, 0));
        chMode10.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode10.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode10.setOpaque(true);
        ch9to16.add(chMode10);
        chMode10.setBounds(12, 102, 3, 3);

        chMode11.setBackground(new java.awt.Color(0, 255, 0));
        chMode11.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode11.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode11.setOpaque(true);
        ch9to16.add(chMode11);
        chMode11.setBounds(20, 102, 3, 3);

        chMode12.setBackground(new java.awt.Color(0, 255, 0));
        chMode12.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode12.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode12.setOpaque(true);
        ch9to16.add(chMode12);
        chMode12.setBounds(28, 102, 3, 3);

        chMode13.setBackground(new java.awt.Color(0, 255, 0));
        chMode13.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode13.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode13.setOpaque(true);
        ch9to16.add(chMode13);
        chMode13.setBounds(36, 102, 3, 3);

        chMode14.setBackground(new java.awt.Color(0, 255, 0));
        chMode14.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode14.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode14.setOpaque(true);
        ch9to16.add(chMode14);
        chMode14.setBounds(44, 102, 3, 3);

        chMode15.setBackground(new java.awt.Color(0, 255, 0));
        chMode15.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode15.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode15.setOpaque(true);
        ch9to16.add(chMode15);
        chMode15.setBounds(52, 102, 3, 3);

        chMode16.setBackground(new java.awt.Color(0, 255, 0));
        chMode16.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode16.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode16.setOpaque(true);
        ch9to16.add(chMode16);
        chMode16.setBounds(60, 102, 3, 3);

        add(ch9to16);
        // Second block at x 81 = 6 + 75. With 16 channels, setNChannels computes the panel width
        // from this block's right edge.
        ch9to16.setBounds(81, 6, 68, 111);

        // Third block; clicks on it and its bars go to ch17to24MouseClicked, which reports index
        // 2.
        ch17to24.setBackground(new java.awt.Color(25, 25, 25));
        ch17to24.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED, null, java.awt.Color.darkGray, null, java.awt.Color.black));
        ch17to24.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch17to24MouseClicked(evt);
            }
        });
        ch17to24.setLayout(null);

        channel17.setBackground(new java.awt.Color(85, 85, 85));
        channel17.setForeground(new java.awt.Color(51, 255, 0));
        channel17.setMaximum(90);
        channel17.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel17.setBorder(null);
        channel17.setBorderPainted(false);
        channel17.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch17to24MouseClicked(evt);
            }
        });
        ch17to24.add(channel17);
        channel17.setBounds(29, 14, 1, 84);

        channel18.setBackground(new java.awt.Color(85, 85, 85));
        channel18.setForeground(new java.awt.Color(51, 255, 0));
        channel18.setMaximum(90);
        channel18.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel18.setBorder(null);
        channel18.setBorderPainted(false);
        channel18.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch17to24MouseClicked(evt);
            }
        });
        ch17to24.add(channel18);
        channel18.setBounds(5, 14, 1, 84);

        channel19.setBackground(new java.awt.Color(85, 85, 85));
        channel19.setForeground(new java.awt.Color(51, 255, 0));
        channel19.setMaximum(90);
        channel19.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel19.setBorder(null);
        channel19.setBorderPainted(false);
        channel19.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch17to24MouseClicked(evt);
            }
        });
        ch17to24.add(channel19);
        channel19.setBounds(13, 14, 1, 84);

        channel20.setBackground(new java.awt.Color(85, 85, 85));
        channel20.setForeground(new java.awt.Color(51, 255, 0));
        channel20.setMaximum(90);
        channel20.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel20.setBorder(null);
        channel20.setBorderPainted(false);
        channel20.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch17to24MouseClicked(evt);
            }
        });
        ch17to24.add(channel20);
        channel20.setBounds(21, 14, 1, 84);

        channel21.setBackground(new java.awt.Color(85, 85, 85));
        channel21.setForeground(new java.awt.Color(51, 255, 0));
        channel21.setMaximum(90);
        channel21.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel21.setBorder(null);
        channel21.setBorderPainted(false);
        channel21.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch17to24MouseClicked(evt);
            }
        });
        ch17to24.add(channel21);
        channel21.setBounds(61, 14, 1, 84);

        bypass17.setBackground(new java.awt.Color(0, 0, 0));
        bypass17.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass17.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass17.setOpaque(true);
        ch17to24.add(bypass17);
        bypass17.setBounds(4, 8, 3, 3);

        channel22.setBackground(new java.awt.Color(85, 85, 85));
        channel22.setForeground(new java.awt.Color(51, 255, 0));
        channel22.setMaximum(90);
        channel22.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel22.setBorder(null);
        channel22.setBorderPainted(false);
        channel22.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch17to24MouseClicked(evt);
            }
        });
        ch17to24.add(channel22);
        channel22.setBounds(37, 14, 1, 84);

        channel23.setBackground(new java.awt.Color(85, 85, 85));
        channel23.setForeground(new java.awt.Color(51, 255, 0));
        channel23.setMaximum(90);
        channel23.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel23.setBorder(null);
        channel23.setBorderPainted(false);
        channel23.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch17to24MouseClicked(evt);
            }
        });
        ch17to24.add(channel23);
        channel23.setBounds(45, 14, 1, 84);

        channel24.setBackground(new java.awt.Color(85, 85, 85));
        channel24.setForeground(new java.awt.Color(51, 255, 0));
        channel24.setMaximum(90);
        channel24.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel24.setBorder(null);
        channel24.setBorderPainted(false);
        channel24.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch17to24MouseClicked(evt);
            }
        });
        ch17to24.add(channel24);
        channel24.setBounds(53, 14, 1, 84);

        bypass18.setBackground(new java.awt.Color(0, 0, 0));
        bypass18.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass18.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass18.setOpaque(true);
        ch17to24.add(bypass18);
        bypass18.setBounds(12, 8, 3, 3);

        bypass19.setBackground(new java.awt.Color(0, 0, 0));
        bypass19.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass19.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass19.setOpaque(true);
        ch17to24.add(bypass19);
        bypass19.setBounds(20, 8, 3, 3);

        bypass20.setBackground(new java.awt.Color(0, 0, 0));
        bypass20.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass20.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass20.setOpaque(true);
        ch17to24.add(bypass20);
        bypass20.setBounds(28, 8, 3, 3);

        bypass21.setBackground(new java.awt.Color(0, 0, 0));
        bypass21.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass21.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass21.setOpaque(true);
        ch17to24.add(bypass21);
        bypass21.setBounds(36, 8, 3, 3);

        bypass22.setBackground(new java.awt.Color(0, 0, 0));
        bypass22.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass22.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass22.setOpaque(true);
        ch17to24.add(bypass22);
        bypass22.setBounds(44, 8, 3, 3);

        bypass23.setBackground(new java.awt.Color(0, 0, 0));
        bypass23.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass23.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass23.setOpaque(true);
        ch17to24.add(bypass23);
        bypass23.setBounds(52, 8, 3, 3);

        bypass24.setBackground(new java.awt.Color(0, 0, 0));
        bypass24.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass24.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass24.setOpaque(true);
        ch17to24.add(bypass24);
        bypass24.setBounds(60, 8, 3, 3);

        chMode17.setBackground(new java.awt.Color(0, 255, 0));
        chMode17.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode17.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode17.setOpaque(true);
        ch17to24.add(chMode17);
        chMode17.setBounds(4, 102, 3, 3);

        chMode18.setBackground(new java.awt.Color(0, 255, 0));
        chMode18.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode18.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode18.setOpaque(true);
        ch17to24.add(chMode18);
        chMode18.setBounds(12, 102, 3, 3);

        chMode19.setBackground(new java.awt.Color(0, 255, 0));
        chMode19.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode19.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode19.setOpaque(true);
        ch17to24.add(chMode19);
        chMode19.setBounds(20, 102, 3, 3);

        chMode20.setBackground(new java.awt.Color(0, 255, 0));
        chMode20.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode20.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode20.setOpaque(true);
        ch17to24.add(chMode20);
        chMode20.setBounds(28, 102, 3, 3);

        chMode21.setBackground(new java.awt.Color(0, 255, 0));
        chMode21.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode21.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode21.setOpaque(true);
        ch17to24.add(chMode21);
        chMode21.setBounds(36, 102, 3, 3);

        chMode22.setBackground(new java.awt.Color(0, 255, 0));
        chMode22.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode22.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode22.setOpaque(true);
        ch17to24.add(chMode22);
        chMode22.setBounds(44, 102, 3, 3);

        chMode23.setBackground(new java.awt.Color(0, 255, 0));
        chMode23.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode23.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode23.setOpaque(true);
        ch17to24.add(chMode23);
        chMode23.setBounds(52, 102, 3, 3);

        chMode24.setBackground(new java.awt.Color(0, 255, 0));
        chMode24.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode24.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode24.setOpaque(true);
        ch17to24.add(chMode24);
        chMode24.setBounds(60, 102, 3, 3);

        add(ch17to24);
        // Third block at x 156 = 6 + 2·75.
        ch17to24.setBounds(156, 6, 68, 111);

        // Fourth block; its handler reports index 3.
        ch25to32.setBackground(new java.awt.Color(25, 25, 25));
        ch25to32.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED, null, java.awt.Color.darkGray, null, java.awt.Color.black));
        ch25to32.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch25to32MouseClicked(evt);
            }
        });
        ch25to32.setLayout(null);

        channel25.setBackground(new java.awt.Color(85, 85, 85));
        channel25.setForeground(new java.awt.Color(51, 255, 0));
        channel25.setMaximum(90);
        channel25.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel25.setBorder(null);
        channel25.setBorderPainted(false);
        channel25.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch25to32MouseClicked(evt);
            }
        });
        ch25to32.add(channel25);
        channel25.setBounds(29, 14, 1, 84);

        channel26.setBackground(new java.awt.Color(85, 85, 85));
        channel26.setForeground(new java.awt.Color(51, 255, 0));
        channel26.setMaximum(90);
        channel26.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel26.setBorder(null);
        channel26.setBorderPainted(false);
        channel26.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch25to32MouseClicked(evt);
            }
        });
        ch25to32.add(channel26);
        channel26.setBounds(5, 14, 1, 84);

        channel27.setBackground(new java.awt.Color(85, 85, 85));
        channel27.setForeground(new java.awt.Color(51, 255, 0));
        channel27.setMaximum(90);
        channel27.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel27.setBorder(null);
        channel27.setBorderPainted(false);
        channel27.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch25to32MouseClicked(evt);
            }
        });
        ch25to32.add(channel27);
        channel27.setBounds(13, 14, 1, 84);

        channel28.setBackground(new java.awt.Color(85, 85, 85));
        channel28.setForeground(new java.awt.Color(51, 255, 0));
        channel28.setMaximum(90);
        channel28.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel28.setBorder(null);
        channel28.setBorderPainted(false);
        channel28.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch25to32MouseClicked(evt);
            }
        });
        ch25to32.add(channel28);
        channel28.setBounds(21, 14, 1, 84);

        channel29.setBackground(new java.awt.Color(85, 85, 85));
        channel29.setForeground(new java.awt.Color(51, 255, 0));
        channel29.setMaximum(90);
        channel29.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel29.setValue(50);
        channel29.setBorder(null);
        channel29.setBorderPainted(false);
        channel29.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch25to32MouseClicked(evt);
            }
        });
        ch25to32.add(channel29);
        channel29.setBounds(61, 14, 1, 84);

        channel30.setBackground(new java.awt.Color(85, 85, 85));
        channel30.setForeground(new java.awt.Color(51, 255, 0));
        channel30.setMaximum(90);
        channel30.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel30.setBorder(null);
        channel30.setBorderPainted(false);
        channel30.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch25to32MouseClicked(evt);
            }
        });
        ch25to32.add(channel30);
        channel30.setBounds(37, 14, 1, 84);

        channel31.setBackground(new java.awt.Color(85, 85, 85));
        channel31.setForeground(new java.awt.Color(51, 255, 0));
        channel31.setMaximum(90);
        channel31.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel31.setBorder(null);
        channel31.setBorderPainted(false);
        channel31.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch25to32MouseClicked(evt);
            }
        });
        ch25to32.add(channel31);
        channel31.setBounds(45, 14, 1, 84);

        channel32.setBackground(new java.awt.Color(85, 85, 85));
        channel32.setForeground(new java.awt.Color(51, 255, 0));
        channel32.setMaximum(90);
        channel32.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel32.setBorder(null);
        channel32.setBorderPainted(false);
        channel32.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch25to32MouseClicked(evt);
            }
        });
        ch25to32.add(channel32);
        channel32.setBounds(53, 14, 1, 84);

        bypass25.setBackground(new java.awt.Color(0, 0, 0));
        bypass25.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass25.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass25.setOpaque(true);
        ch25to32.add(bypass25);
        bypass25.setBounds(4, 8, 3, 3);

        bypass26.setBackground(new java.awt.Color(0, 0, 0));
        bypass26.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass26.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass26.setOpaque(true);
        ch25to32.add(bypass26);
        bypass26.setBounds(12, 8, 3, 3);

        bypass27.setBackground(new java.awt.Color(0, 0, 0));
        bypass27.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass27.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass27.setOpaque(true);
        ch25to32.add(bypass27);
        bypass27.setBounds(20, 8, 3, 3);

        bypass28.setBackground(new java.awt.Color(0, 0, 0));
        bypass28.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass28.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass28.setOpaque(true);
        ch25to32.add(bypass28);
        bypass28.setBounds(28, 8, 3, 3);

        bypass29.setBackground(new java.awt.Color(0, 0, 0));
        bypass29.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass29.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass29.setOpaque(true);
        ch25to32.add(bypass29);
        bypass29.setBounds(36, 8, 3, 3);

        bypass30.setBackground(new java.awt.Color(0, 0, 0));
        bypass30.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass30.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass30.setOpaque(true);
        ch25to32.add(bypass30);
        bypass30.setBounds(44, 8, 3, 3);

        bypass31.setBackground(new java.awt.Color(0, 0, 0));
        bypass31.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass31.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass31.setOpaque(true);
        ch25to32.add(bypass31);
        bypass31.setBounds(52, 8, 3, 3);

        bypass32.setBackground(new java.awt.Color(0, 0, 0));
        bypass32.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass32.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass32.setOpaque(true);
        ch25to32.add(bypass32);
        bypass32.setBounds(60, 8, 3, 3);

        chMode25.setBackground(new java.awt.Color(0, 255, 0));
        chMode25.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode25.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode25.setOpaque(true);
        ch25to32.add(chMode25);
        chMode25.setBounds(4, 102, 3, 3);

        chMode26.setBackground(new java.awt.Color(0, 255, 0));
        chMode26.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode26.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode26.setOpaque(true);
        ch25to32.add(chMode26);
        chMode26.setBounds(12, 102, 3, 3);

        chMode27.setBackground(new java.awt.Color(0, 255, 0));
        chMode27.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode27.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode27.setOpaque(true);
        ch25to32.add(chMode27);
        chMode27.setBounds(20, 102, 3, 3);

        chMode28.setBackground(new java.awt.Color(0, 255, 0));
        chMode28.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode28.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode28.setOpaque(true);
        ch25to32.add(chMode28);
        chMode28.setBounds(28, 102, 3, 3);

        chMode29.setBackground(new java.awt.Color(0, 255, 0));
        chMode29.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode29.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode29.setOpaque(true);
        ch25to32.add(chMode29);
        chMode29.setBounds(36, 102, 3, 3);

        chMode30.setBackground(new java.awt.Color(0, 255, 0));
        chMode30.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode30.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode30.setOpaque(true);
        ch25to32.add(chMode30);
        chMode30.setBounds(44, 102, 3, 3);

        chMode31.setBackground(new java.awt.Color(0, 255, 0));
        chMode31.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode31.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode31.setOpaque(true);
        ch25to32.add(chMode31);
        chMode31.setBounds(52, 102, 3, 3);

        chMode32.setBackground(new java.awt.Color(0, 255, 0));
        chMode32.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode32.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode32.setOpaque(true);
        ch25to32.add(chMode32);
        chMode32.setBounds(60, 102, 3, 3);

        add(ch25to32);
        // Fourth block at x 231 = 6 + 3·75.
        ch25to32.setBounds(231, 6, 68, 111);

        // Fifth block; its handler reports index 4.
        ch33to40.setBackground(new java.awt.Color(25, 25, 25));
        ch33to40.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED, null, java.awt.Color.darkGray, null, java.awt.Color.black));
        ch33to40.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch33to40MouseClicked(evt);
            }
        });
        ch33to40.setLayout(null);

        channel33.setBackground(new java.awt.Color(85, 85, 85));
        channel33.setForeground(new java.awt.Color(51, 255, 0));
        channel33.setMaximum(90);
        channel33.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel33.setBorder(null);
        channel33.setBorderPainted(false);
        channel33.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch33to40MouseClicked(evt);
            }
        });
        ch33to40.add(channel33);
        channel33.setBounds(29, 14, 1, 84);

        channel34.setBackground(new java.awt.Color(85, 85, 85));
        channel34.setForeground(new java.awt.Color(51, 255, 0));
        channel34.setMaximum(90);
        channel34.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel34.setBorder(null);
        channel34.setBorderPainted(false);
        channel34.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch33to40MouseClicked(evt);
            }
        });
        ch33to40.add(channel34);
        channel34.setBounds(5, 14, 1, 84);

        channel35.setBackground(new java.awt.Color(85, 85, 85));
        channel35.setForeground(new java.awt.Color(51, 255, 0));
        channel35.setMaximum(90);
        channel35.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel35.setBorder(null);
        channel35.setBorderPainted(false);
        channel35.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch33to40MouseClicked(evt);
            }
        });
        ch33to40.add(channel35);
        channel35.setBounds(13, 14, 1, 84);

        channel36.setBackground(new java.awt.Color(85, 85, 85));
        channel36.setForeground(new java.awt.Color(51, 255, 0));
        channel36.setMaximum(90);
        channel36.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel36.setBorder(null);
        channel36.setBorderPainted(false);
        channel36.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch33to40MouseClicked(evt);
            }
        });
        ch33to40.add(channel36);
        channel36.setBounds(21, 14, 1, 84);

        channel37.setBackground(new java.awt.Color(85, 85, 85));
        channel37.setForeground(new java.awt.Color(51, 255, 0));
        channel37.setMaximum(90);
        channel37.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel37.setBorder(null);
        channel37.setBorderPainted(false);
        channel37.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch33to40MouseClicked(evt);
            }
        });
        ch33to40.add(channel37);
        channel37.setBounds(61, 14, 1, 84);

        bypass33.setBackground(new java.awt.Color(0, 0, 0));
        bypass33.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass33.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass33.setOpaque(true);
        ch33to40.add(bypass33);
        bypass33.setBounds(4, 8, 3, 3);

        channel38.setBackground(new java.awt.Color(85, 85, 85));
        channel38.setForeground(new java.awt.Color(51, 255, 0));
        channel38.setMaximum(90);
        channel38.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel38.setBorder(null);
        channel38.setBorderPainted(false);
        channel38.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch33to40MouseClicked(evt);
            }
        });
        ch33to40.add(channel38);
        channel38.setBounds(37, 14, 1, 84);

        channel39.setBackground(new java.awt.Color(85, 85, 85));
        channel39.setForeground(new java.awt.Color(51, 255, 0));
        channel39.setMaximum(90);
        channel39.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel39.setBorder(null);
        channel39.setBorderPainted(false);
        channel39.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch33to40MouseClicked(evt);
            }
        });
        ch33to40.add(channel39);
        channel39.setBounds(45, 14, 1, 84);

        channel40.setBackground(new java.awt.Color(85, 85, 85));
        channel40.setForeground(new java.awt.Color(51, 255, 0));
        channel40.setMaximum(90);
        channel40.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel40.setBorder(null);
        channel40.setBorderPainted(false);
        channel40.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch33to40MouseClicked(evt);
            }
        });
        ch33to40.add(channel40);
        channel40.setBounds(53, 14, 1, 84);

        bypass34.setBackground(new java.awt.Color(0, 0, 0));
        bypass34.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass34.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass34.setOpaque(true);
        ch33to40.add(bypass34);
        bypass34.setBounds(12, 8, 3, 3);

        bypass35.setBackground(new java.awt.Color(0, 0, 0));
        bypass35.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass35.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass35.setOpaque(true);
        ch33to40.add(bypass35);
        bypass35.setBounds(20, 8, 3, 3);

        bypass36.setBackground(new java.awt.Color(0, 0, 0));
        bypass36.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass36.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass36.setOpaque(true);
        ch33to40.add(bypass36);
        bypass36.setBounds(28, 8, 3, 3);

        bypass37.setBackground(new java.awt.Color(0, 0, 0));
        bypass37.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass37.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass37.setOpaque(true);
        ch33to40.add(bypass37);
        bypass37.setBounds(36, 8, 3, 3);

        bypass38.setBackground(new java.awt.Color(0, 0, 0));
        bypass38.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass38.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass38.setOpaque(true);
        ch33to40.add(bypass38);
        bypass38.setBounds(44, 8, 3, 3);

        bypass39.setBackground(new java.awt.Color(0, 0, 0));
        bypass39.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass39.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass39.setOpaque(true);
        ch33to40.add(bypass39);
        bypass39.setBounds(52, 8, 3, 3);

        bypass40.setBackground(new java.awt.Color(0, 0, 0));
        bypass40.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass40.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass40.setOpaque(true);
        ch33to40.add(bypass40);
        bypass40.setBounds(60, 8, 3, 3);

        chMode33.setBackground(new java.awt.Color(0, 255, 0));
        chMode33.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode33.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode33.setOpaque(true);
        ch33to40.add(chMode33);
        chMode33.setBounds(4, 102, 3, 3);

        chMode34.setBackground(new java.awt.Color(0, 255, 0));
        chMode34.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode34.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode34.setOpaque(true);
        ch33to40.add(chMode34);
        chMode34.setBounds(12, 102, 3, 3);

        chMode35.setBackground(new java.awt.Color(0, 255, 0));
        chMode35.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode35.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode35.setOpaque(true);
        ch33to40.add(chMode35);
        chMode35.setBounds(20, 102, 3, 3);

        chMode36.setBackground(new java.awt.Color(0, 255, 0));
        chMode36.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode36.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode36.setOpaque(true);
        ch33to40.add(chMode36);
        chMode36.setBounds(28, 102, 3, 3);

        chMode37.setBackground(new java.awt.Color(0, 255, 0));
        chMode37.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode37.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode37.setOpaque(true);
        ch33to40.add(chMode37);
        chMode37.setBounds(36, 102, 3, 3);

        chMode38.setBackground(new java.awt.Color(0, 255, 0));
        chMode38.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode38.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode38.setOpaque(true);
        ch33to40.add(chMode38);
        chMode38.setBounds(44, 102, 3, 3);

        chMode39.setBackground(new java.awt.Color(0, 255, 0));
        chMode39.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode39.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode39.setOpaque(true);
        ch33to40.add(chMode39);
        chMode39.setBounds(52, 102, 3, 3);

        chMode40.setBackground(new java.awt.Color(0, 255, 0));
        chMode40.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode40.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode40.setOpaque(true);
        ch33to40.add(chMode40);
        chMode40.setBounds(60, 102, 3, 3);

        add(ch33to40);
        // Fifth block at x 306 = 6 + 4·75.
        ch33to40.setBounds(306, 6, 68, 111);

        // Sixth block; its handler reports index 5.
        ch41to48.setBackground(new java.awt.Color(25, 25, 25));
        ch41to48.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED, null, java.awt.Color.darkGray, null, java.awt.Color.black));
        ch41to48.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch41to48MouseClicked(evt);
            }
        });
        ch41to48.setLayout(null);

        channel41.setBackground(new java.awt.Color(85, 85, 85));
        channel41.setForeground(new java.awt.Color(51, 255, 0));
        channel41.setMaximum(90);
        channel41.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel41.setBorder(null);
        channel41.setBorderPainted(false);
        channel41.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch41to48MouseClicked(evt);
            }
        });
        ch41to48.add(channel41);
        channel41.setBounds(29, 14, 1, 84);

        channel42.setBackground(new java.awt.Color(85, 85, 85));
        channel42.setForeground(new java.awt.Color(51, 255, 0));
        channel42.setMaximum(90);
        channel42.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel42.setBorder(null);
        channel42.setBorderPainted(false);
        channel42.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch41to48MouseClicked(evt);
            }
        });
        ch41to48.add(channel42);
        channel42.setBounds(5, 14, 1, 84);

        channel43.setBackground(new java.awt.Color(85, 85, 85));
        channel43.setForeground(new java.awt.Color(51, 255, 0));
        channel43.setMaximum(90);
        channel43.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel43.setBorder(null);
        channel43.setBorderPainted(false);
        channel43.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch41to48MouseClicked(evt);
            }
        });
        ch41to48.add(channel43);
        channel43.setBounds(13, 14, 1, 84);

        channel44.setBackground(new java.awt.Color(85, 85, 85));
        channel44.setForeground(new java.awt.Color(51, 255, 0));
        channel44.setMaximum(90);
        channel44.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel44.setBorder(null);
        channel44.setBorderPainted(false);
        channel44.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch41to48MouseClicked(evt);
            }
        });
        ch41to48.add(channel44);
        channel44.setBounds(21, 14, 1, 84);

        channel45.setBackground(new java.awt.Color(85, 85, 85));
        channel45.setForeground(new java.awt.Color(51, 255, 0));
        channel45.setMaximum(90);
        channel45.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel45.setValue(50);
        channel45.setBorder(null);
        channel45.setBorderPainted(false);
        channel45.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch41to48MouseClicked(evt);
            }
        });
        ch41to48.add(channel45);
        channel45.setBounds(61, 14, 1, 84);

        channel46.setBackground(new java.awt.Color(85, 85, 85));
        channel46.setForeground(new java.awt.Color(51, 255, 0));
        channel46.setMaximum(90);
        channel46.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel46.setBorder(null);
        channel46.setBorderPainted(false);
        channel46.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch41to48MouseClicked(evt);
            }
        });
        ch41to48.add(channel46);
        channel46.setBounds(37, 14, 1, 84);

        channel47.setBackground(new java.awt.Color(85, 85, 85));
        channel47.setForeground(new java.awt.Color(51, 255, 0));
        channel47.setMaximum(90);
        channel47.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel47.setBorder(null);
        channel47.setBorderPainted(false);
        channel47.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch41to48MouseClicked(evt);
            }
        });
        ch41to48.add(channel47);
        channel47.setBounds(45, 14, 1, 84);

        channel48.setBackground(new java.awt.Color(85, 85, 85));
        channel48.setForeground(new java.awt.Color(51, 255, 0));
        channel48.setMaximum(90);
        channel48.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel48.setBorder(null);
        channel48.setBorderPainted(false);
        channel48.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch41to48MouseClicked(evt);
            }
        });
        ch41to48.add(channel48);
        channel48.setBounds(53, 14, 1, 84);

        bypass41.setBackground(new java.awt.Color(0, 0, 0));
        bypass41.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass41.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass41.setOpaque(true);
        ch41to48.add(bypass41);
        bypass41.setBounds(4, 8, 3, 3);

        bypass42.setBackground(new java.awt.Color(0, 0, 0));
        bypass42.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass42.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass42.setOpaque(true);
        ch41to48.add(bypass42);
        bypass42.setBounds(12, 8, 3, 3);

        bypass43.setBackground(new java.awt.Color(0, 0, 0));
        bypass43.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass43.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass43.setOpaque(true);
        ch41to48.add(bypass43);
        bypass43.setBounds(20, 8, 3, 3);

        bypass44.setBackground(new java.awt.Color(0, 0, 0));
        bypass44.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass44.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass44.setOpaque(true);
        ch41to48.add(bypass44);
        bypass44.setBounds(28, 8, 3, 3);

        bypass45.setBackground(new java.awt.Color(0, 0, 0));
        bypass45.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass45.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass45.setOpaque(true);
        ch41to48.add(bypass45);
        bypass45.setBounds(36, 8, 3, 3);

        bypass46.setBackground(new java.awt.Color(0, 0, 0));
        bypass46.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass46.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass46.setOpaque(true);
        ch41to48.add(bypass46);
        bypass46.setBounds(44, 8, 3, 3);

        bypass47.setBackground(new java.awt.Color(0, 0, 0));
        bypass47.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass47.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass47.setOpaque(true);
        ch41to48.add(bypass47);
        bypass47.setBounds(52, 8, 3, 3);

        bypass48.setBackground(new java.awt.Color(0, 0, 0));
        bypass48.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass48.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass48.setOpaque(true);
        ch41to48.add(bypass48);
        bypass48.setBounds(60, 8, 3, 3);

        chMode41.setBackground(new java.awt.Color(0, 255, 0));
        chMode41.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode41.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode41.setOpaque(true);
        ch41to48.add(chMode41);
        chMode41.setBounds(4, 102, 3, 3);

        chMode42.setBackground(new java.awt.Color(0, 255, 0));
        chMode42.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode42.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode42.setOpaque(true);
        ch41to48.add(chMode42);
        chMode42.setBounds(12, 102, 3, 3);

        chMode43.setBackground(new java.awt.Color(0, 255, 0));
        chMode43.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode43.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode43.setOpaque(true);
        ch41to48.add(chMode43);
        chMode43.setBounds(20, 102, 3, 3);

        chMode44.setBackground(new java.awt.Color(0, 255, 0));
        chMode44.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode44.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode44.setOpaque(true);
        ch41to48.add(chMode44);
        chMode44.setBounds(28, 102, 3, 3);

        chMode45.setBackground(new java.awt.Color(0, 255, 0));
        chMode45.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode45.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode45.setOpaque(true);
        ch41to48.add(chMode45);
        chMode45.setBounds(36, 102, 3, 3);

        chMode46.setBackground(new java.awt.Color(0, 255, 0));
        chMode46.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode46.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode46.setOpaque(true);
        ch41to48.add(chMode46);
        chMode46.setBounds(44, 102, 3, 3);

        chMode47.setBackground(new java.awt.Color(0, 255, 0));
        chMode47.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode47.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode47.setOpaque(true);
        ch41to48.add(chMode47);
        chMode47.setBounds(52, 102, 3, 3);

        chMode48.setBackground(new java.awt.Color(0, 255, 0));
        chMode48.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode48.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode48.setOpaque(true);
        ch41to48.add(chMode48);
        chMode48.setBounds(60, 102, 3, 3);

        add(ch41to48);
        // Sixth block at x 381 = 6 + 5·75.
        ch41to48.setBounds(381, 6, 68, 111);

        // Seventh block; its handler reports index 6.
        ch49to56.setBackground(new java.awt.Color(25, 25, 25));
        ch49to56.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED, null, java.awt.Color.darkGray, null, java.awt.Color.black));
        ch49to56.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch49to56MouseClicked(evt);
            }
        });
        ch49to56.setLayout(null);

        channel49.setBackground(new java.awt.Color(85, 85, 85));
        channel49.setForeground(new java.awt.Color(51, 255, 0));
        channel49.setMaximum(90);
        channel49.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel49.setBorder(null);
        channel49.setBorderPainted(false);
        channel49.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch49to56MouseClicked(evt);
            }
        });
        ch49to56.add(channel49);
        channel49.setBounds(29, 14, 1, 84);

        channel50.setBackground(new java.awt.Color(85, 85, 85));
        channel50.setForeground(new java.awt.Color(51, 255, 0));
        channel50.setMaximum(90);
        channel50.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel50.setBorder(null);
        channel50.setBorderPainted(false);
        channel50.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch49to56MouseClicked(evt);
            }
        });
        ch49to56.add(channel50);
        channel50.setBounds(5, 14, 1, 84);

        channel51.setBackground(new java.awt.Color(85, 85, 85));
        channel51.setForeground(new java.awt.Color(51, 255, 0));
        channel51.setMaximum(90);
        channel51.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel51.setBorder(null);
        channel51.setBorderPainted(false);
        channel51.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch49to56MouseClicked(evt);
            }
        });
        ch49to56.add(channel51);
        channel51.setBounds(13, 14, 1, 84);

        channel52.setBackground(new java.awt.Color(85, 85, 85));
        channel52.setForeground(new java.awt.Color(51, 255, 0));
        channel52.setMaximum(90);
        channel52.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel52.setBorder(null);
        channel52.setBorderPainted(false);
        channel52.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch49to56MouseClicked(evt);
            }
        });
        ch49to56.add(channel52);
        channel52.setBounds(21, 14, 1, 84);

        channel53.setBackground(new java.awt.Color(85, 85, 85));
        channel53.setForeground(new java.awt.Color(51, 255, 0));
        channel53.setMaximum(90);
        channel53.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel53.setBorder(null);
        channel53.setBorderPainted(false);
        channel53.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch49to56MouseClicked(evt);
            }
        });
        ch49to56.add(channel53);
        channel53.setBounds(61, 14, 1, 84);

        bypass49.setBackground(new java.awt.Color(0, 0, 0));
        bypass49.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass49.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass49.setOpaque(true);
        ch49to56.add(bypass49);
        bypass49.setBounds(4, 8, 3, 3);

        channel54.setBackground(new java.awt.Color(85, 85, 85));
        channel54.setForeground(new java.awt.Color(51, 255, 0));
        channel54.setMaximum(90);
        channel54.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel54.setBorder(null);
        channel54.setBorderPainted(false);
        channel54.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch49to56MouseClicked(evt);
            }
        });
        ch49to56.add(channel54);
        channel54.setBounds(37, 14, 1, 84);

        channel55.setBackground(new java.awt.Color(85, 85, 85));
        channel55.setForeground(new java.awt.Color(51, 255, 0));
        channel55.setMaximum(90);
        channel55.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel55.setBorder(null);
        channel55.setBorderPainted(false);
        channel55.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch49to56MouseClicked(evt);
            }
        });
        ch49to56.add(channel55);
        channel55.setBounds(45, 14, 1, 84);

        channel56.setBackground(new java.awt.Color(85, 85, 85));
        channel56.setForeground(new java.awt.Color(51, 255, 0));
        channel56.setMaximum(90);
        channel56.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel56.setBorder(null);
        channel56.setBorderPainted(false);
        channel56.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch49to56MouseClicked(evt);
            }
        });
        ch49to56.add(channel56);
        channel56.setBounds(53, 14, 1, 84);

        bypass50.setBackground(new java.awt.Color(0, 0, 0));
        bypass50.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass50.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass50.setOpaque(true);
        ch49to56.add(bypass50);
        bypass50.setBounds(12, 8, 3, 3);

        bypass51.setBackground(new java.awt.Color(0, 0, 0));
        bypass51.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass51.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass51.setOpaque(true);
        ch49to56.add(bypass51);
        bypass51.setBounds(20, 8, 3, 3);

        bypass52.setBackground(new java.awt.Color(0, 0, 0));
        bypass52.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass52.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass52.setOpaque(true);
        ch49to56.add(bypass52);
        bypass52.setBounds(28, 8, 3, 3);

        bypass53.setBackground(new java.awt.Color(0, 0, 0));
        bypass53.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass53.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass53.setOpaque(true);
        ch49to56.add(bypass53);
        bypass53.setBounds(36, 8, 3, 3);

        bypass54.setBackground(new java.awt.Color(0, 0, 0));
        bypass54.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass54.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass54.setOpaque(true);
        ch49to56.add(bypass54);
        bypass54.setBounds(44, 8, 3, 3);

        bypass55.setBackground(new java.awt.Color(0, 0, 0));
        bypass55.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass55.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass55.setOpaque(true);
        ch49to56.add(bypass55);
        bypass55.setBounds(52, 8, 3, 3);

        bypass56.setBackground(new java.awt.Color(0, 0, 0));
        bypass56.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass56.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass56.setOpaque(true);
        ch49to56.add(bypass56);
        bypass56.setBounds(60, 8, 3, 3);

        chMode49.setBackground(new java.awt.Color(0, 255, 0));
        chMode49.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode49.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode49.setOpaque(true);
        ch49to56.add(chMode49);
        chMode49.setBounds(4, 102, 3, 3);

        chMode50.setBackground(new java.awt.Color(0, 255, 0));
        chMode50.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode50.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode50.setOpaque(true);
        ch49to56.add(chMode50);
        chMode50.setBounds(12, 102, 3, 3);

        chMode51.setBackground(new java.awt.Color(0, 255, 0));
        chMode51.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode51.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode51.setOpaque(true);
        ch49to56.add(chMode51);
        chMode51.setBounds(20, 102, 3, 3);

        chMode52.setBackground(new java.awt.Color(0, 255, 0));
        chMode52.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode52.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode52.setOpaque(true);
        ch49to56.add(chMode52);
        chMode52.setBounds(28, 102, 3, 3);

        chMode53.setBackground(new java.awt.Color(0, 255, 0));
        chMode53.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode53.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode53.setOpaque(true);
        ch49to56.add(chMode53);
        chMode53.setBounds(36, 102, 3, 3);

        chMode54.setBackground(new java.awt.Color(0, 255, 0));
        chMode54.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode54.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode54.setOpaque(true);
        ch49to56.add(chMode54);
        chMode54.setBounds(44, 102, 3, 3);

        chMode55.setBackground(new java.awt.Color(0, 255, 0));
        chMode55.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode55.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode55.setOpaque(true);
        ch49to56.add(chMode55);
        chMode55.setBounds(52, 102, 3, 3);

        chMode56.setBackground(new java.awt.Color(0, 255, 0));
        chMode56.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode56.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode56.setOpaque(true);
        ch49to56.add(chMode56);
        chMode56.setBounds(60, 102, 3, 3);

        add(ch49to56);
        // Seventh block at x 456 = 6 + 6·75.
        ch49to56.setBounds(456, 6, 68, 111);

        // Eighth block; its handler reports index 7.
        ch57to64.setBackground(new java.awt.Color(25, 25, 25));
        ch57to64.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED, null, java.awt.Color.darkGray, null, java.awt.Color.black));
        ch57to64.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch57to64MouseClicked(evt);
            }
        });
        ch57to64.setLayout(null);

        channel57.setBackground(new java.awt.Color(85, 85, 85));
        channel57.setForeground(new java.awt.Color(51, 255, 0));
        channel57.setMaximum(90);
        channel57.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel57.setBorder(null);
        channel57.setBorderPainted(false);
        channel57.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch57to64MouseClicked(evt);
            }
        });
        ch57to64.add(channel57);
        channel57.setBounds(29, 14, 1, 84);

        channel58.setBackground(new java.awt.Color(85, 85, 85));
        channel58.setForeground(new java.awt.Color(51, 255, 0));
        channel58.setMaximum(90);
        channel58.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel58.setBorder(null);
        channel58.setBorderPainted(false);
        channel58.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch57to64MouseClicked(evt);
            }
        });
        ch57to64.add(channel58);
        channel58.setBounds(5, 14, 1, 84);

        channel59.setBackground(new java.awt.Color(85, 85, 85));
        channel59.setForeground(new java.awt.Color(51, 255, 0));
        channel59.setMaximum(90);
        channel59.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel59.setBorder(null);
        channel59.setBorderPainted(false);
        channel59.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch57to64MouseClicked(evt);
            }
        });
        ch57to64.add(channel59);
        channel59.setBounds(13, 14, 1, 84);

        channel60.setBackground(new java.awt.Color(85, 85, 85));
        channel60.setForeground(new java.awt.Color(51, 255, 0));
        channel60.setMaximum(90);
        channel60.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel60.setBorder(null);
        channel60.setBorderPainted(false);
        channel60.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch57to64MouseClicked(evt);
            }
        });
        ch57to64.add(channel60);
        channel60.setBounds(21, 14, 1, 84);

        channel61.setBackground(new java.awt.Color(85, 85, 85));
        channel61.setForeground(new java.awt.Color(51, 255, 0));
        channel61.setMaximum(90);
        channel61.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel61.setValue(50);
        channel61.setBorder(null);
        channel61.setBorderPainted(false);
        channel61.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch57to64MouseClicked(evt);
            }
        });
        ch57to64.add(channel61);
        channel61.setBounds(61, 14, 1, 84);

        channel62.setBackground(new java.awt.Color(85, 85, 85));
        channel62.setForeground(new java.awt.Color(51, 255, 0));
        channel62.setMaximum(90);
        channel62.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel62.setBorder(null);
        channel62.setBorderPainted(false);
        channel62.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch57to64MouseClicked(evt);
            }
        });
        ch57to64.add(channel62);
        channel62.setBounds(37, 14, 1, 84);

        channel63.setBackground(new java.awt.Color(85, 85, 85));
        channel63.setForeground(new java.awt.Color(51, 255, 0));
        channel63.setMaximum(90);
        channel63.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel63.setBorder(null);
        channel63.setBorderPainted(false);
        channel63.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch57to64MouseClicked(evt);
            }
        });
        ch57to64.add(channel63);
        channel63.setBounds(45, 14, 1, 84);

        channel64.setBackground(new java.awt.Color(85, 85, 85));
        channel64.setForeground(new java.awt.Color(51, 255, 0));
        channel64.setMaximum(90);
        channel64.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel64.setBorder(null);
        channel64.setBorderPainted(false);
        channel64.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch57to64MouseClicked(evt);
            }
        });
        ch57to64.add(channel64);
        channel64.setBounds(53, 14, 1, 84);

        bypass57.setBackground(new java.awt.Color(0, 0, 0));
        bypass57.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass57.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass57.setOpaque(true);
        ch57to64.add(bypass57);
        bypass57.setBounds(4, 8, 3, 3);

        bypass58.setBackground(new java.awt.Color(0, 0, 0));
        bypass58.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass58.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass58.setOpaque(true);
        ch57to64.add(bypass58);
        bypass58.setBounds(12, 8, 3, 3);

        bypass59.setBackground(new java.awt.Color(0, 0, 0));
        bypass59.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass59.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass59.setOpaque(true);
        ch57to64.add(bypass59);
        bypass59.setBounds(20, 8, 3, 3);

        bypass60.setBackground(new java.awt.Color(0, 0, 0));
        bypass60.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass60.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass60.setOpaque(true);
        ch57to64.add(bypass60);
        bypass60.setBounds(28, 8, 3, 3);

        bypass61.setBackground(new java.awt.Color(0, 0, 0));
        bypass61.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass61.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass61.setOpaque(true);
        ch57to64.add(bypass61);
        bypass61.setBounds(36, 8, 3, 3);

        bypass62.setBackground(new java.awt.Color(0, 0, 0));
        bypass62.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass62.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass62.setOpaque(true);
        ch57to64.add(bypass62);
        bypass62.setBounds(44, 8, 3, 3);

        bypass63.setBackground(new java.awt.Color(0, 0, 0));
        bypass63.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass63.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass63.setOpaque(true);
        ch57to64.add(bypass63);
        bypass63.setBounds(52, 8, 3, 3);

        bypass64.setBackground(new java.awt.Color(0, 0, 0));
        bypass64.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass64.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass64.setOpaque(true);
        ch57to64.add(bypass64);
        bypass64.setBounds(60, 8, 3, 3);

        chMode57.setBackground(new java.awt.Color(0, 255, 0));
        chMode57.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode57.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode57.setOpaque(true);
        ch57to64.add(chMode57);
        chMode57.setBounds(4, 102, 3, 3);

        chMode58.setBackground(new java.awt.Color(0, 255, 0));
        chMode58.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode58.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode58.setOpaque(true);
        ch57to64.add(chMode58);
        chMode58.setBounds(12, 102, 3, 3);

        chMode59.setBackground(new java.awt.Color(0, 255, 0));
        chMode59.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode59.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode59.setOpaque(true);
        ch57to64.add(chMode59);
        chMode59.setBounds(20, 102, 3, 3);

        chMode60.setBackground(new java.awt.Color(0, 255, 0));
        chMode60.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode60.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode60.setOpaque(true);
        ch57to64.add(chMode60);
        chMode60.setBounds(28, 102, 3, 3);

        chMode61.setBackground(new java.awt.Color(0, 255, 0));
        chMode61.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode61.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode61.setOpaque(true);
        ch57to64.add(chMode61);
        chMode61.setBounds(36, 102, 3, 3);

        chMode62.setBackground(new java.awt.Color(0, 255, 0));
        chMode62.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode62.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode62.setOpaque(true);
        ch57to64.add(chMode62);
        chMode62.setBounds(44, 102, 3, 3);

        chMode63.setBackground(new java.awt.Color(0, 255, 0));
        chMode63.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode63.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode63.setOpaque(true);
        ch57to64.add(chMode63);
        chMode63.setBounds(52, 102, 3, 3);

        chMode64.setBackground(new java.awt.Color(0, 255, 0));
        chMode64.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode64.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode64.setOpaque(true);
        ch57to64.add(chMode64);
        chMode64.setBounds(60, 102, 3, 3);

        add(ch57to64);
        // Last block at x 531, ending at 599. With 64 channels, setNChannels sets the panel width
        // to 599 + 6 = 605, narrower than the 616 given here.
        ch57to64.setBounds(531, 6, 68, 111);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Fires an IndexedPropertyChangeEvent named showChannels with index 0 and this panel as
     * source. Old false and new true always differ, so PropertyChangeSupport never suppresses the
     * event as unchanged. Listeners read the block from getIndex, not from the boolean values.
     */
    private void ch1to8MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ch1to8MouseClicked
        propertyChangeSupport.fireIndexedPropertyChange("showChannels", 0, false, true);
    }//GEN-LAST:event_ch1to8MouseClicked

    /**
     * Same event with index 1, for channels 9 to 16.
     */
    private void ch9to16MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ch9to16MouseClicked
        propertyChangeSupport.fireIndexedPropertyChange("showChannels", 1, false, true);
    }//GEN-LAST:event_ch9to16MouseClicked

    /**
     * Same event with index 2, for channels 17 to 24.
     */
    private void ch17to24MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ch17to24MouseClicked
        propertyChangeSupport.fireIndexedPropertyChange("showChannels", 2, false, true);
    }//GEN-LAST:event_ch17to24MouseClicked

    /**
     * Same event with index 3, for channels 25 to 32.
     */
    private void ch25to32MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ch25to32MouseClicked
        propertyChangeSupport.fireIndexedPropertyChange("showChannels", 3, false, true);
    }//GEN-LAST:event_ch25to32MouseClicked

    /**
     * Same event with index 4, for channels 33 to 40.
     */
    private void ch33to40MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ch33to40MouseClicked
        propertyChangeSupport.fireIndexedPropertyChange("showChannels", 4, false, true);
    }//GEN-LAST:event_ch33to40MouseClicked

    /**
     * Same event with index 5, for channels 41 to 48.
     */
    private void ch41to48MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ch41to48MouseClicked
        propertyChangeSupport.fireIndexedPropertyChange("showChannels", 5, false, true);
    }//GEN-LAST:event_ch41to48MouseClicked

    /**
     * Same event with index 6, for channels 49 to 56.
     */
    private void ch49to56MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ch49to56MouseClicked
        propertyChangeSupport.fireIndexedPropertyChange("showChannels", 6, false, true);
    }//GEN-LAST:event_ch49to56MouseClicked

    /**
     * Same event with index 7, for channels 57 to 64.
     */
    private void ch57to64MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ch57to64MouseClicked
        propertyChangeSupport.fireIndexedPropertyChange("showChannels", 7, false, true);
    }//GEN-LAST:event_ch57to64MouseClicked

    /**
     * Field initialisers run before the constructor body, so this object exists before
     * initComponents wires the click handlers that use it. The panel is passed as the event
     * source.
     */
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    /**
     * Replaces the inherited registration, so a listener added here joins this panel's own support
     * object and hears what the handlers above fire, such as showChannels.
     */
    public void addPropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.addPropertyChangeListener(l);
    }
    /**
     * Removes a listener registered through the matching add method on this panel's own support
     * object.
     */
    public void removePropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.removePropertyChangeListener(l);
    }
    /**
     * Registers for one property name only, for example "showChannels" to hear block clicks.
     */
    public void addPropertyChangeListener(String propertyName, PropertyChangeListener l) {
        propertyChangeSupport.addPropertyChangeListener(propertyName, l);
    }
    /**
     * Removes a named registration; it must use the same name and listener as the add call.
     */
    public void removePropertyChangeListener(String propertyName, PropertyChangeListener l) {
        propertyChangeSupport.removePropertyChangeListener(propertyName, l);
    }
    
    /**
     * Returns the count last given to setNChannels, or 16 if it has never run.
     */
    public int getNChannels() {
        return this.nChannels;
    }
    
/**
 * Shows enough blocks for nChannels, resizes the panel to end 6 pixels past the last shown block,
 * recentres the name and shows exactly the first nChannels channels. nChannels must be between 1
 * and 64. At 0 or below, nBlocks is 0 and the last-block lookup reads blocks[-1]. Above 64,
 * nBlocks reaches 9 and the first loop reads blocks[8]. Both throw ArrayIndexOutOfBoundsException.
 */
public void setNChannels(int nChannels) {
        this.nChannels = nChannels;
        int i, nBlocks;
        
        // Ceiling of nChannels / 8 in integer arithmetic: 16 gives 23/8 = 2, 12 gives 19/8 = 2, 17
        // gives 24/8 = 3 and 64 gives 71/8 = 8.
        nBlocks = (nChannels + 7) / 8;
        // Shows the first nBlocks panels; the next loop continues from the same i to hide the
        // rest, so each of the eight blocks is set exactly once.
        for (i = 0; i < nBlocks; i++) {
            blocks[i].setVisible(true);
        }
        for (; i < 8; i++) {
            blocks[i].setVisible(false);
        }
        
        // Index of the last visible block, whose right edge fixes the panel width.
        i = nBlocks - 1;
        
        // set the panel width so the unit name centers properly
        Rectangle childBounds = blocks[i].getBounds();
        // Only the panel's bounds width is changed, keeping its position and height. The 616-pixel
        // size hints set in the layout are left as they were.
        Rectangle panelBounds = this.getBounds();
        // With 16 channels, block 1 is at x 81 and 68 wide, so the width becomes 81 + 68 + 6 =
        // 155. With 24 channels it becomes 156 + 68 + 6 = 230.
        panelBounds.width = childBounds.x + childBounds.width + 6;  // 6 is defined from design
        this.setBounds(panelBounds);
        
        // recenter the unit name
        childBounds = unitName.getBounds();
        // Centres the 142-pixel name in the new width: for a width of 155, x = (155 − 142) / 2 =
        // 6, and for 605, x = (605 − 142) / 2 = 231. Integer division drops any half pixel.
        childBounds.x = (panelBounds.width - childBounds.width) / 2;
        unitName.setBounds(childBounds);
        
        // Either branch installs the same bold 10-point font, replacing the 12-point font from the
        // layout.
        if (nChannels > 48) {
            unitName.setFont(new java.awt.Font("Tahoma", 1, 10));
        } else {
            unitName.setFont(new java.awt.Font("Tahoma", 1, 10));
        }

        // Shows bar and both lights for channels 0 to nChannels − 1 and hides the rest up to
        // MAX_CHANNELS. With 12 channels, block 2 stays visible but shows only its first four
        // columns.
        for (i = 0; i < nChannels; i++) {
            channels[i].setVisible(true); 
            bypasses[i].setVisible(true);
            chModes[i].setVisible(true);
        }
        for (; i < UDPComm.MAX_CHANNELS; i++) {
            channels[i].setVisible(false); 
            bypasses[i].setVisible(false);
            chModes[i].setVisible(false);
        }
    }

    /**
     * Returns the attached communication object, or null when none is attached.
     */
    public UDPComm getUDPComm() {
        return m_udpComm;
    }
 
    /**
     * Moves the panel's six listeners from the previous UDPComm to the new one and sizes the panel
     * for nChannels. Passing the same object again removes then re-adds each listener. Passing
     * null detaches the panel and leaves it on stored state, with getUnitName falling back to the
     * label text.
     */
    public void setUDPComm(UDPComm udpComm, int nChannels) {
        // Detaching first keeps an old UDPComm from driving this panel once it is replaced.
        if (m_udpComm != null) {
            m_udpComm.removePropertyChangeListener("autoMixGain", UDPAutoMixGainListener);
            m_udpComm.removePropertyChangeListener("nChannels", UDPnChannelsListener);
            m_udpComm.removePropertyChangeListener("unitName", UDPUnitNameListener);
            m_udpComm.removePropertyChangeListener("channelMode", UDPChannelModeListener);
            m_udpComm.removePropertyChangeListener("bypass", UDPBypassListener);
            m_udpComm.removePropertyChangeListener("blinkMute", UDPBlinkMuteListener);
        }
        // Runs with the count supplied by the caller, before any event from the new object. A
        // later nChannels event from that object resizes the panel again. The same 1 to 64 range
        // applies.
        setNChannels(nChannels);
        
        m_udpComm = udpComm;
        // Registers for each property name separately, so each listener receives only the event
        // type it casts for.
        if (m_udpComm != null) {
            m_udpComm.addPropertyChangeListener("autoMixGain", UDPAutoMixGainListener);
            m_udpComm.addPropertyChangeListener("nChannels", UDPnChannelsListener);
            m_udpComm.addPropertyChangeListener("unitName", UDPUnitNameListener);
            m_udpComm.addPropertyChangeListener("channelMode", UDPChannelModeListener);
            m_udpComm.addPropertyChangeListener("bypass", UDPBypassListener);
            m_udpComm.addPropertyChangeListener("blinkMute", UDPBlinkMuteListener);
        }
        
        // Attaching counts as a detection, so sinceLastDetected restarts from zero here.
        lastDetected = System.currentTimeMillis();
    }
    
    /**
     * Returns the stored IP text as given to setIP, or null if it was never set.
     */
    public String getIP() {
        return targetIP;
    }
    
    /**
     * Stores the address only; call updateTipString afterwards for the tooltip to show it.
     */
    public void setIP(String ip) {
        this.targetIP = ip;
    }
    
    public String getNetmask() {
        return targetNetmask;
    }
    
    /**
     * Stored as given; the tooltip shows it after the next updateTipString.
     */
    public void setNetmask(String netmask) {
        this.targetNetmask = netmask;
    }
    
    public String getGateway() {
        return targetGateway;
    }
    
    /**
     * Stored as given; the tooltip shows it after the next updateTipString.
     */
    public void setGateway(String gateway) {
        this.targetGateway = gateway;
    }

    public String getMAC() {
        return targetMAC;
    }

    /**
     * Stored for callers only; updateTipString does not include it.
     */
    public void setMAC(String mac) {
        this.targetMAC = mac;
    }

    public boolean getDHCP() {
        return useDHCP;
    }
    
    /**
     * Stored as given; the tooltip shows On or OFF after the next updateTipString.
     */
    public void setDHCP(boolean dhcp) {
        this.useDHCP = dhcp;
    }
    
    /**
     * Plain flag for callers to distinguish units added by hand; nothing else in this class reads
     * it.
     */
    public void setManuallyAdded(boolean manual) {
        manuallyAdded = manual;
    }
    
    public boolean getManuallyAdded() {
        return manuallyAdded;
    }
    
    /**
     * Rebuilds the HTML tooltip from the stored network fields and reachability, and must be
     * called again after any of them change. A field that was never set appears as the text null,
     * because %s formats a null as "null". Reachability shows YES or NO.
     */
    public void updateTipString() {
        tipString = String.format("<html>  IP: %s<br>  NM: %s<br>  GW: %s<br>DHCP: %s<br> Reachable: %s</html>", 
            targetIP, targetNetmask, targetGateway, useDHCP ? "On" : "OFF", isReachable ? "YES" : "NO");
        // The name label gets the same tip because it has its own tooltip; without this, hovering
        // the name would show no tip.
        this.setToolTipText(tipString);
        unitName.setToolTipText(tipString);
    }
    
    /**
     * The UDPComm's name wins whenever one is attached, even if setUnitName has put different text
     * on the label. Without one, the label's current text is returned.
     */
    public String getUnitName() {
        if (m_udpComm != null)
            return m_udpComm.getUnitName();
        else
            return unitName.getText();
    }
    /**
     * Changes only the label. An attached UDPComm keeps its own name, which getUnitName still
     * returns, and a later unitName event overwrites this text.
     */
    public void setUnitName(String name) {
        unitName.setText(name);
    }
    
    /**
     * Stores the flag and recolours the name white or red at once. The tooltip's Reachable line
     * changes only on the next updateTipString.
     */
    public void setReachable(boolean reachable) {
        this.isReachable = reachable;
        if (reachable)
            unitName.setForeground(Color.white);
        else
            unitName.setForeground(Color.red);
    }
    /**
     * An attached unit that UDPComm reports as an ADAT card always reads as unreachable. Otherwise
     * the flag from setReachable is returned.
     */
    public boolean getReachable() {
        if (m_udpComm == null)
            return this.isReachable;
        else
            return m_udpComm.isADATCard() ? false : this.isReachable;
    }
    
    /**
     * Reports false until a UDPComm is attached, then defers to it.
     */
    public boolean isADATCard() {
        if (m_udpComm == null)
            return false;  // assume not until we talk to it
        else
            return m_udpComm.isADATCard();
    }
    
    /**
     * Milliseconds since the last attach or UpdateDetected. Before either has happened,
     * lastDetected is 0 and this returns the whole current epoch time, a very large number.
     */
    public long sinceLastDetected() {
        return System.currentTimeMillis() - lastDetected;
    }
    
    /**
     * Marks the unit as seen now, resetting sinceLastDetected to about zero.
     */
    public void UpdateDetected() {
        lastDetected = System.currentTimeMillis();
    }
    
    /**
     * Expects an Integer new value and resizes through setNChannels. A null value fails on
     * unboxing, and a count outside 1 to 64 throws as described at setNChannels.
     */
    PropertyChangeListener UDPnChannelsListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            setNChannels((Integer)evt.getNewValue());
        }
    };
    
    /**
     * Turns a per-channel gain event into a bar height. The bar drops 3 units per gain step from
     * 90 at gain 0 to 0 at gain 30. The result is stored so bypass release can restore it. No
     * bypass check is made here, so a gain event for a bypassed channel still moves its bar.
     */
    PropertyChangeListener UDPAutoMixGainListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            IndexedPropertyChangeEvent iEvt = (IndexedPropertyChangeEvent)evt;
            int whichCh = iEvt.getIndex();
            // The guard skips a slot with no bar. An index outside the array throws
            // ArrayIndexOutOfBoundsException before the guard is reached.
            if (channels[whichCh] != null) {  // don't attempt update on disappearing channel
                int gain = (Integer)iEvt.getNewValue();
                double level;
                // Gains above 30 are pinned to an empty bar. Up to 30, level runs linearly from
                // 1.0 at gain 0 to 0.0 at gain 30, for example gain 10 gives (15 − 5) / 15 =
                // 0.667.
                if (gain > 30)
                    level = 0.0;
                else
                    level = (15.0-(0.5*gain))/15.0;

                // Scales the level to bar units and adds 0.5 so the int cast rounds to nearest.
                // With the range 0 to 90, gain 10 gives 90 × 0.667 + 0.5 = 60.5, which becomes 60.
                // Gain 5 gives 75.5, which becomes 75.
                level = (barMax - barMin) * level + barMin + 0.5;
                gain = (int)level;
                channels[whichCh].setValue(gain);
                // Stores bar units, not raw gain, so a later bypass release can put the bar back
                // without recomputing.
                autoMixGain[whichCh] = gain;
            }
        }
    };
    
    /**
     * Replaces the label text with the event's String value. The tooltip is unaffected, since it
     * does not include the name.
     */
    PropertyChangeListener UDPUnitNameListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            unitName.setText((String)evt.getNewValue());
        }
    };
    
    /**
     * Shows bypass by darkening the mode light, emptying the bar and lighting the bypass light
     * yellow. On release it restores the stored mode colour and bar height and turns the bypass
     * light dark gray. channelMode is never written on the bypass path, so the mode to return to
     * is kept.
     */
    PropertyChangeListener UDPBypassListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            IndexedPropertyChangeEvent iEvt = (IndexedPropertyChangeEvent)evt;
            int i = iEvt.getIndex();
            // Expects a Boolean new value; a null would fail on unboxing before anything is
            // repainted.
            bypass[i] = (Boolean)iEvt.getNewValue();
            if (bypass[i]) {
                // Goes through setMode, so during blink or mute the mode light is left as that
                // state painted it. The bypass light and bar still change.
                setMode(i, UDPComm.ChMode.NONE);
                // Empties the bar to its minimum, 0 with the layout's settings.
                channels[i].setValue(channels[i].getMinimum());
                bypasses[i].setBackground(java.awt.Color.yellow);
            } else {
                if (channelMode[i] == null) {   // in case an update is late
                    // Asks the attached UDPComm for the mode. With no UDPComm attached, AUTOMIX is
                    // assumed and stored, so later releases reuse it until a real mode event
                    // replaces it.
                    if (m_udpComm != null)
                        channelMode[i] = m_udpComm.getChannelMode(i);
                    else
                        channelMode[i] = UDPComm.ChMode.AUTOMIX;                        
                }
                // channelMode[i] is non-null at this point because of the fallback above, so
                // setMode's switch cannot see a null.
                setMode(i, channelMode[i]);
                // Restores the last gain bar position. A channel that has had no gain event drops
                // to 0, the array's default.
                channels[i].setValue(autoMixGain[i]);
                bypasses[i].setBackground(java.awt.Color.darkGray);
            }
        }
    };
    
    /**
     * Last value passed to selectBank, stored as given (1-based, with 0 or out-of-range values
     * also kept).
     */
    int currentBank = 0;
    
    /**
     * Returns the raw number from selectBank, 0 if it has never been called.
     */
    public int getCurrentBank() {
        return currentBank;
    }
    
    /**
     * Outlines block which − 1 in yellow and gives every other block the normal bevel, so which is
     * 1-based: selectBank(3) highlights ch17to24. A value of 0 or above 8 matches no block and
     * leaves all eight unoutlined. This numbering differs from the 0-based block index fired by
     * the click handlers.
     */
    public void selectBank(int which) {
        currentBank = which;
        // Runs over all eight blocks, hidden ones included, so a block shown later by setNChannels
        // already has the right border.
        for (int i = 1; i <= blocks.length; i++) {
            if (i == which)
                blocks[i-1].setBorder(selectedBorder);
            else
                blocks[i-1].setBorder(normalBorder);
        }
    }
    
    /**
     * Paints a channel's mode light for a given mode, unless blink or mute is active. Callers
     * store the mode in channelMode themselves, so a skipped paint is recovered when blink or mute
     * ends.
     */
    private void setMode(int ch, UDPComm.ChMode mode) {
        // Returns early while blink or mute is showing, so those states keep control of the
        // lights.
        if (lastBlinkMute != 0)
            return;
        
        // Colours: MANUAL yellow, AUTOMIX green, MUTE red, NONE dark gray. A null mode throws
        // NullPointerException at the switch, which is why callers fill channelMode before passing
        // it.
        switch (mode) {
            case MANUAL:  chModes[ch].setBackground(Color.yellow); break;
            case AUTOMIX: chModes[ch].setBackground(Color.green); break;
            case MUTE:    chModes[ch].setBackground(Color.red); break;
            case NONE:    chModes[ch].setBackground(Color.darkGray); break;
            default: break;
        }
    }
    
    /**
     * Records the new mode and paints it. The colour is deferred while blink or mute is active,
     * and deferred for a bypassed channel until the next bypass release or the end of a blink or
     * mute.
     */
    PropertyChangeListener UDPChannelModeListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            IndexedPropertyChangeEvent iEvt = (IndexedPropertyChangeEvent)evt;
            int ch = iEvt.getIndex();
            // Stored even when setMode then declines to paint, so the bypass listener and the end
            // of blink or mute restore the latest mode.
            channelMode[ch] = (UDPComm.ChMode)iEvt.getNewValue();
            setMode(ch, channelMode[ch]);
        }
    };
    
    /**
     * Handles a unit-wide light state. 0 restores per-channel mode colours, 1 turns all visible
     * mode lights dark gray, and 2 turns them red. Modes 1 and 2 repaint on every event; mode 0
     * repaints only when leaving another state. Only the first nChannels lights are touched.
     */
    PropertyChangeListener UDPBlinkMuteListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            // Expects an Integer new value; a null fails on unboxing before any light changes.
            int blinkMute = (Integer)evt.getNewValue();
            int ch;
            
            // Any value other than 0, 1 or 2 paints nothing but is still stored below as nonzero.
            // setMode then stops painting until a 0 arrives.
            switch (blinkMute) {
                case 0:  // normal operation
                    // Skips the repaint when already in normal operation, so repeated 0 events do
                    // not reset the lights.
                    if (lastBlinkMute != 0) {   // test for mode change
                        // Must be cleared before the loop, because setMode returns without
                        // painting while lastBlinkMute is nonzero.
                        lastBlinkMute = 0;
                        for (ch = 0; ch < nChannels; ch++) {
                            // setMode switches on the mode, and a switch on a null enum throws
                            // NullPointerException, so a channel with no mode event yet takes the
                            // attached UDPComm's mode, as the bypass listener does. A bypassed
                            // channel gets its stored mode colour back here, not the dark bypass
                            // colour, because bypass never overwrites channelMode.
                            if (channelMode[ch] == null)   // in case an update is late
                                channelMode[ch] = m_udpComm.getChannelMode(ch);
                            setMode(ch, channelMode[ch]);
                        }
                    }
                    break;

                case 1:  // blinking = no manual lights on
                    // Overwrites only the lights, not channelMode, so the real modes are still
                    // known when normal operation returns.
                    for (ch = 0; ch < nChannels; ch++) {
                        chModes[ch].setBackground(Color.darkGray);
                    }
                    break;

                case 2:   // mute = show all lights red
                    // Red on every visible mode light, regardless of each channel's own mode,
                    // which stays stored in channelMode.
                    for (ch = 0; ch < nChannels; ch++) {
                        chModes[ch].setBackground(Color.red);
                    }
                    break;
                default:
                    break;
            }
            
            // Recorded for every value, including unknown ones, which setMode then treats as blink
            // or mute because it only checks for zero.
            lastBlinkMute = blinkMute;
        }
    };
    
    /**
     * Loads an image resource as an icon, optionally rescaled. If both width and height are
     * nonzero, the image is rescaled with smooth filtering. A negative value in one of them keeps
     * the aspect ratio, so (16, -1) gives a 16-pixel-wide icon. If either is 0, the image is
     * returned at its own size.
     */
    protected static ImageIcon CreateImageIcon(String path, int width, int height, String description) {
        // A path without a leading "/" is resolved relative to the SelteVio package. A resource
        // that cannot be found returns null rather than throwing, so callers must check for null.
        java.net.URL imgURL = Detected.class.getResource(path);
        if (imgURL == null) {
            return null;
        }
        ImageIcon icon = new ImageIcon(imgURL);
        // Both dimensions must be nonzero to scale: (0, 20) returns the original, while (20, 20)
        // scales to 20 by 20 even if that distorts a non-square image.
        if (width != 0 && height != 0) {
            return new ImageIcon(icon.getImage().getScaledInstance(width, height, java.awt.Image.SCALE_SMOOTH));
        } else {
            return icon;
        }
    }

    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel bypass1;
    /**
     * The bypass lights for channels 1 to 64; their indices in the lookup array come from the
     * constructor's table, not from the order they are declared in.
     */
    private javax.swing.JLabel bypass10;
    private javax.swing.JLabel bypass11;
    private javax.swing.JLabel bypass12;
    private javax.swing.JLabel bypass13;
    private javax.swing.JLabel bypass14;
    private javax.swing.JLabel bypass15;
    private javax.swing.JLabel bypass16;
    private javax.swing.JLabel bypass17;
    private javax.swing.JLabel bypass18;
    private javax.swing.JLabel bypass19;
    private javax.swing.JLabel bypass2;
    private javax.swing.JLabel bypass20;
    private javax.swing.JLabel bypass21;
    private javax.swing.JLabel bypass22;
    private javax.swing.JLabel bypass23;
    private javax.swing.JLabel bypass24;
    private javax.swing.JLabel bypass25;
    private javax.swing.JLabel bypass26;
    private javax.swing.JLabel bypass27;
    private javax.swing.JLabel bypass28;
    private javax.swing.JLabel bypass29;
    private javax.swing.JLabel bypass3;
    private javax.swing.JLabel bypass30;
    private javax.swing.JLabel bypass31;
    private javax.swing.JLabel bypass32;
    private javax.swing.JLabel bypass33;
    private javax.swing.JLabel bypass34;
    private javax.swing.JLabel bypass35;
    private javax.swing.JLabel bypass36;
    private javax.swing.JLabel bypass37;
    private javax.swing.JLabel bypass38;
    private javax.swing.JLabel bypass39;
    private javax.swing.JLabel bypass4;
    private javax.swing.JLabel bypass40;
    private javax.swing.JLabel bypass41;
    private javax.swing.JLabel bypass42;
    private javax.swing.JLabel bypass43;
    private javax.swing.JLabel bypass44;
    private javax.swing.JLabel bypass45;
    private javax.swing.JLabel bypass46;
    private javax.swing.JLabel bypass47;
    private javax.swing.JLabel bypass48;
    private javax.swing.JLabel bypass49;
    private javax.swing.JLabel bypass5;
    private javax.swing.JLabel bypass50;
    private javax.swing.JLabel bypass51;
    private javax.swing.JLabel bypass52;
    private javax.swing.JLabel bypass53;
    private javax.swing.JLabel bypass54;
    private javax.swing.JLabel bypass55;
    private javax.swing.JLabel bypass56;
    private javax.swing.JLabel bypass57;
    private javax.swing.JLabel bypass58;
    private javax.swing.JLabel bypass59;
    private javax.swing.JLabel bypass6;
    private javax.swing.JLabel bypass60;
    private javax.swing.JLabel bypass61;
    private javax.swing.JLabel bypass62;
    private javax.swing.JLabel bypass63;
    private javax.swing.JLabel bypass64;
    private javax.swing.JLabel bypass7;
    private javax.swing.JLabel bypass8;
    private javax.swing.JLabel bypass9;
    /**
     * The eight block panels. The constructor copies them into blocks in channel order, and their
     * bounds set the panel width in setNChannels.
     */
    private javax.swing.JPanel ch17to24;
    private javax.swing.JPanel ch1to8;
    private javax.swing.JPanel ch25to32;
    private javax.swing.JPanel ch33to40;
    private javax.swing.JPanel ch41to48;
    private javax.swing.JPanel ch49to56;
    private javax.swing.JPanel ch57to64;
    private javax.swing.JPanel ch9to16;
    /**
     * The mode lights for channels 1 to 64, reached at run time through chModes by zero-based
     * index.
     */
    private javax.swing.JLabel chMode1;
    private javax.swing.JLabel chMode10;
    private javax.swing.JLabel chMode11;
    private javax.swing.JLabel chMode12;
    private javax.swing.JLabel chMode13;
    private javax.swing.JLabel chMode14;
    private javax.swing.JLabel chMode15;
    private javax.swing.JLabel chMode16;
    private javax.swing.JLabel chMode17;
    private javax.swing.JLabel chMode18;
    private javax.swing.JLabel chMode19;
    private javax.swing.JLabel chMode2;
    private javax.swing.JLabel chMode20;
    private javax.swing.JLabel chMode21;
    private javax.swing.JLabel chMode22;
    private javax.swing.JLabel chMode23;
    private javax.swing.JLabel chMode24;
    private javax.swing.JLabel chMode25;
    private javax.swing.JLabel chMode26;
    private javax.swing.JLabel chMode27;
    private javax.swing.JLabel chMode28;
    private javax.swing.JLabel chMode29;
    private javax.swing.JLabel chMode3;
    private javax.swing.JLabel chMode30;
    private javax.swing.JLabel chMode31;
    private javax.swing.JLabel chMode32;
    private javax.swing.JLabel chMode33;
    private javax.swing.JLabel chMode34;
    private javax.swing.JLabel chMode35;
    private javax.swing.JLabel chMode36;
    private javax.swing.JLabel chMode37;
    private javax.swing.JLabel chMode38;
    private javax.swing.JLabel chMode39;
    private javax.swing.JLabel chMode4;
    private javax.swing.JLabel chMode40;
    private javax.swing.JLabel chMode41;
    private javax.swing.JLabel chMode42;
    private javax.swing.JLabel chMode43;
    private javax.swing.JLabel chMode44;
    private javax.swing.JLabel chMode45;
    private javax.swing.JLabel chMode46;
    private javax.swing.JLabel chMode47;
    private javax.swing.JLabel chMode48;
    private javax.swing.JLabel chMode49;
    private javax.swing.JLabel chMode5;
    private javax.swing.JLabel chMode50;
    private javax.swing.JLabel chMode51;
    private javax.swing.JLabel chMode52;
    private javax.swing.JLabel chMode53;
    private javax.swing.JLabel chMode54;
    private javax.swing.JLabel chMode55;
    private javax.swing.JLabel chMode56;
    private javax.swing.JLabel chMode57;
    private javax.swing.JLabel chMode58;
    private javax.swing.JLabel chMode59;
    private javax.swing.JLabel chMode6;
    private javax.swing.JLabel chMode60;
    private javax.swing.JLabel chMode61;
    private javax.swing.JLabel chMode62;
    private javax.swing.JLabel chMode63;
    private javax.swing.JLabel chMode64;
    private javax.swing.JLabel chMode7;
    private javax.swing.JLabel chMode8;
    private javax.swing.JLabel chMode9;
    /**
     * The level bars for channels 1 to 64. channel1 also supplies barMin and barMax, so its range
     * defines the scale for all gain mapping.
     */
    private javax.swing.JProgressBar channel1;
    private javax.swing.JProgressBar channel10;
    private javax.swing.JProgressBar channel11;
    private javax.swing.JProgressBar channel12;
    private javax.swing.JProgressBar channel13;
    private javax.swing.JProgressBar channel14;
    private javax.swing.JProgressBar channel15;
    private javax.swing.JProgressBar channel16;
    private javax.swing.JProgressBar channel17;
    private javax.swing.JProgressBar channel18;
    private javax.swing.JProgressBar channel19;
    private javax.swing.JProgressBar channel2;
    private javax.swing.JProgressBar channel20;
    private javax.swing.JProgressBar channel21;
    private javax.swing.JProgressBar channel22;
    private javax.swing.JProgressBar channel23;
    private javax.swing.JProgressBar channel24;
    private javax.swing.JProgressBar channel25;
    private javax.swing.JProgressBar channel26;
    private javax.swing.JProgressBar channel27;
    private javax.swing.JProgressBar channel28;
    private javax.swing.JProgressBar channel29;
    private javax.swing.JProgressBar channel3;
    private javax.swing.JProgressBar channel30;
    private javax.swing.JProgressBar channel31;
    private javax.swing.JProgressBar channel32;
    private javax.swing.JProgressBar channel33;
    private javax.swing.JProgressBar channel34;
    private javax.swing.JProgressBar channel35;
    private javax.swing.JProgressBar channel36;
    private javax.swing.JProgressBar channel37;
    private javax.swing.JProgressBar channel38;
    private javax.swing.JProgressBar channel39;
    private javax.swing.JProgressBar channel4;
    private javax.swing.JProgressBar channel40;
    private javax.swing.JProgressBar channel41;
    private javax.swing.JProgressBar channel42;
    private javax.swing.JProgressBar channel43;
    private javax.swing.JProgressBar channel44;
    private javax.swing.JProgressBar channel45;
    private javax.swing.JProgressBar channel46;
    private javax.swing.JProgressBar channel47;
    private javax.swing.JProgressBar channel48;
    private javax.swing.JProgressBar channel49;
    private javax.swing.JProgressBar channel5;
    private javax.swing.JProgressBar channel50;
    private javax.swing.JProgressBar channel51;
    private javax.swing.JProgressBar channel52;
    private javax.swing.JProgressBar channel53;
    private javax.swing.JProgressBar channel54;
    private javax.swing.JProgressBar channel55;
    private javax.swing.JProgressBar channel56;
    private javax.swing.JProgressBar channel57;
    private javax.swing.JProgressBar channel58;
    private javax.swing.JProgressBar channel59;
    private javax.swing.JProgressBar channel6;
    private javax.swing.JProgressBar channel60;
    private javax.swing.JProgressBar channel61;
    private javax.swing.JProgressBar channel62;
    private javax.swing.JProgressBar channel63;
    private javax.swing.JProgressBar channel64;
    private javax.swing.JProgressBar channel7;
    private javax.swing.JProgressBar channel8;
    private javax.swing.JProgressBar channel9;
    /**
     * The unit name label. setNChannels recentres it, setReachable colours it, and it shares the
     * panel's tooltip so hovering the name shows the same text.
     */
    private javax.swing.JLabel unitName;
    // End of variables declaration//GEN-END:variables
}
