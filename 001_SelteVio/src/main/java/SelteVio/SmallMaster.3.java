package SelteVio;

/**
 * Fixed-width control strip with every child placed by absolute pixel bounds. The main controls
 * fill the panel, three overlay panels (m_nomView, m_keyboardPanel, m_scenePanel) cover nearly the
 * same rectangle below the header, and each of groups a, b and c gets one column in the overlay
 * and one button column at the bottom.
 */
public class SmallMaster extends javax.swing.JPanel {

    /**
     * Builds the whole component tree in one pass. Every reference is created first (lines 7 to
     * 127), then each one is configured, added and positioned. Because add order also sets
     * stacking, reordering the blocks below changes which overlapping control is on top.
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

        setBackground(new java.awt.Color(38, 38, 38));
        setMaximumSize(new java.awt.Dimension(173, 586));
        // The minimum and maximum are the same, so a parent layout that honours them cannot
        // stretch or shrink this panel.
        setMinimumSize(new java.awt.Dimension(173, 586));
        setPreferredSize(new java.awt.Dimension(173, 582));
        // Null layout means only setBounds places children. The min, max and preferred sizes set
        // on children below have no effect on placement while this stays null. A child added
        // without setBounds keeps size 0 x 0.
        setLayout(null);

        // The black background sits behind the image set on the next lines, so it shows wherever
        // the image does not cover.
        m_nomView.setBackground(new java.awt.Color(0, 0, 0));
        // As a focus cycle root, Tab and Shift-Tab wrap among this overlay's fields instead of
        // moving to controls hidden underneath it.
        m_nomView.setFocusCycleRoot(true);
        m_nomView.setImagePath("/SelteVio/Images/greyBG.jpg");
        // Because the overlay has its own mouse listener, clicks on its empty areas are delivered
        // to it and not to the main controls stacked below.
        m_nomView.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                m_nomViewMouseClicked(evt);
            }
        });
        // Null layout in the overlay as well: every child needs explicit setBounds or it stays 0 x
        // 0 and invisible.
        m_nomView.setLayout(null);

        // Style 1 is Font.BOLD. All headings in this panel use bold Tahoma at 12 or 14 pt, and the
        // scale labels use 10 pt.
        speechClipLabel.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        speechClipLabel.setForeground(new java.awt.Color(204, 204, 204));
        speechClipLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        speechClipLabel.setText("speech reference");
        speechClipLabel.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        speechClipLabel.setInheritsPopupMenu(false);
        speechClipLabel.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        m_nomView.add(speechClipLabel);
        // 174 px wide in a 173 px overlay, so the last column is clipped. Centred text is
        // unaffected.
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

        // Raised bevel and 80-grey background give this button the same look as the side tabs.
        m_bargraphType.setBackground(new java.awt.Color(80, 80, 80));
        m_bargraphType.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_bargraphType.setForeground(new java.awt.Color(204, 204, 204));
        // getResource returns null for a missing path, and ImageIcon then throws
        // NullPointerException, which aborts the rest of this method. Every image path here must
        // exist on the classpath.
        m_bargraphType.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led_off.png"))); // NOI18N
        m_bargraphType.setText("NOM gain limiting");
        m_bargraphType.setToolTipText("Change bargraph mode");
        m_bargraphType.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        m_bargraphType.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        // Pressed and selected states share one image, so a selected button looks held down.
        m_bargraphType.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led_off_down.png"))); // NOI18N
        m_bargraphType.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led_off_down.png"))); // NOI18N
        // The only action source inside the music overlay apart from its close tab and the
        // parameter fields.
        m_bargraphType.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bargraphTypeActionPerformed(evt);
            }
        });
        m_nomView.add(m_bargraphType);
        m_bargraphType.setBounds(7, 95, 160, 22);

        // Non-opaque so the overlay's background image shows through the column, including the 3
        // px where neighbouring columns overlap.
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
        // Each LED row sits just under its heading in m_nomView: the speech heading ends at y 39
        // and this LED starts at 42. The music heading ends at 71 and its LED starts at 74.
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
        // Scale labels step 27 px: 124, 151, 178, 205, 232, 259. Each label is 15 px tall, so the
        // "0" label's centre (124 + 7.5 = 131.5) lines up with the bar top at 131. The "-15"
        // label's centre (259 + 7.5 = 266.5) sits near the bar bottom at 131 + 137 = 268. Moving
        // the bar or the labels breaks this alignment.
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
        // Shown until other code replaces it. Width 45 at 10 pt bold is sized for six characters
        // like this one, so a longer value may be clipped.
        m_nomGainLimitATF.setText("-100.0");
        m_nomGainLimitATF.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        // The shared handlers below receive events from all nine parameter fields, so the
        // component name is the per-field tag. The names run 0, 1, 2 for gain limit; 4, 5, 6 for
        // music threshold; and 8, 9, 10 for auto mix depth. That is a row base of 0, 4 or 8 plus
        // group offset 0 (a), 1 (b) or 2 (c). A new field or group must keep to this pattern.
        m_nomGainLimitATF.setName("0"); // NOI18N
        // Press and drag both go to one handler pair that is shared by every parameter field in
        // all three groups. The handler must tell the fields apart by event source, not by which
        // listener fired.
        m_nomGainLimitATF.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                MousePressedHandler(evt);
            }
        });
        // Drag events from this field reach the shared drag handler. That handler serves the
        // threshold and mix depth fields too, not just gain limit.
        m_nomGainLimitATF.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                MouseDraggedHandler(evt);
            }
        });
        // The value is handed on both when focus leaves the field and on every key release.
        // Clicking away without a key event still reaches the handler through this path.
        m_nomGainLimitATF.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                NomGainLimitFocusLost(evt);
            }
        });
        // Fires on each key release, including partial text such as "-" or "-1", so the handler
        // sees every intermediate string, not only finished numbers.
        m_nomGainLimitATF.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                NomGainLimitKeyReleased(evt);
            }
        });
        m_groupAView.add(m_nomGainLimitATF);
        // Each field sits about 4 px under its heading label in m_nomView. The gain limit heading
        // ends at 274 + 21 = 295 and the field starts at 299. The pairs at 357/362 and 417/421
        // follow the same gap.
        m_nomGainLimitATF.setBounds(8, 299, 45, 25);

        m_musicThresholdATF.setBackground(new java.awt.Color(190, 190, 190));
        m_musicThresholdATF.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_musicThresholdATF.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        m_musicThresholdATF.setText("-100.0");
        m_musicThresholdATF.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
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
        // Range 0..120 over a 137 px bar, roughly 1.14 px per count. The tick labels span 135 px
        // for 15 units, or 9 px per unit. Nothing here ties the counts to the tick units.
        m_bargraphA.setMaximum(120);
        m_bargraphA.setOrientation(javax.swing.SwingConstants.VERTICAL);
        // Initial value 96 of 120, so the model starts 80 % full. Groups b and c start at 60, or
        // 50 %.
        m_bargraphA.setValue(96);
        m_bargraphA.setBorderPainted(false);
        m_groupAView.add(m_bargraphA);
        // Same bounds in all three group views, so the bars line up across a, b and c.
        m_bargraphA.setBounds(33, 131, 14, 137);

        m_nomView.add(m_groupAView);
        // Group columns step 55 px (x = 1, 56, 111) but each is 58 wide, so neighbours overlap by
        // 3 px. They are non-opaque, so the overlap hides nothing. The rightmost ends at 169, just
        // short of the close tab at x 160 only in its last 9 px.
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
        // Group b's gain limit field: base 0 plus group offset 1.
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
        // Group b's threshold: base 4 plus offset 1.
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
        // Group b's mix depth: base 8 plus offset 1.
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
        // Second column, 55 px right of group a.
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
        // Group c's gain limit: base 0 plus offset 2.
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
        // Group c's threshold: base 4 plus offset 2.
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
        // Group c's mix depth: base 8 plus offset 2. This is the highest tag in use, 10.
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
        // Third column, 110 px right of group a. Its right 9 px run under m_closeNOM, which was
        // added later and is therefore stacked below this column.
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
        // Inside the overlay, (160, 0) maps to (160, 115) on this panel. That is within 1 px of
        // m_showNOM at (160, 114, 13, 47). Because the overlay is stacked above m_showNOM, this
        // close tab covers the show tab whenever the overlay is displayed.
        m_closeNOM.setBounds(160, 0, 13, 47);

        // Add order sets stacking. In a Swing container, the earliest added child paints on top
        // and is hit first by the mouse. m_nomView goes first, then m_keyboardPanel, then
        // m_scenePanel, so where they overlap, m_nomView sits above the other two. All three sit
        // above every main control added after them. Moving any of these add calls later changes
        // which panel hides the others.
        add(m_nomView);
        // 173 x 487 at y 115 starts just under the online LED row (m_online ends at y 105). It
        // covers everything from the switches down, including m_showNOM's spot at y 114 to 161.
        m_nomView.setBounds(0, 115, 173, 487);

        m_keyboardPanel.setBackground(new java.awt.Color(0, 0, 0));
        m_keyboardPanel.setImagePath("/SelteVio/Images/greyBG.jpg");
        m_keyboardPanel.setLayout(null);

        jScrollPane1.setBackground(new java.awt.Color(204, 204, 204));
        jScrollPane1.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        // Both scroll bars are never shown and wheel scrolling is off (below), so rows or columns
        // beyond the 156 x 146 viewport cannot be reached by scrolling.
        jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        jScrollPane1.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jScrollPane1.setWheelScrollingEnabled(false);

        m_modelKList.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Four empty rows and two columns. A null cell in the Boolean column renders as an
        // unchecked box.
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
            // Column classes pick the JTable renderer and editor: column 0 is Boolean, which gives
            // a check box, and column 1 is String. This array must have one entry per column name
            // or getColumnClass throws for the extra column.
            Class[] types = new Class [] {
                java.lang.Boolean.class, java.lang.String.class
            };

            // Indexes past the end of types throw ArrayIndexOutOfBoundsException, so columns added
            // to the model need a matching entry here.
            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }
        });
        // With auto resize off, the columns keep their own widths instead of stretching to the
        // viewport. Combined with no horizontal scroll bar, a column wider than the viewport is
        // cut off.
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

        // Same bounds as m_nomView and added right after it, so it is second in the stacking
        // order. It is hidden wherever m_nomView is showing.
        add(m_keyboardPanel);
        m_keyboardPanel.setBounds(0, 115, 173, 487);

        m_scenePanel.setBackground(new java.awt.Color(0, 0, 0));
        m_scenePanel.setImagePath("/SelteVio/Images/greyBG.jpg");
        m_scenePanel.setMaximumSize(new java.awt.Dimension(173, 487));
        m_scenePanel.setLayout(null);

        m_sceneList.setBackground(new java.awt.Color(204, 204, 204));
        m_sceneList.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        // The list starts empty with a mutable model, so entries can be added and removed through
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
        // Load, Save and Delete stack 35 px apart (315, 350, 385) at 106 x 25. The 106 x 28 size
        // hints above play no part under the null layout.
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
        // Starts selected.
        m_globalScene.setSelected(true);
        m_globalScene.setText("Global");
        m_globalScene.setBorder(null);
        m_globalScene.setContentAreaFilled(false);
        m_scenePanel.add(m_globalScene);
        m_globalScene.setBounds(52, 422, 74, 18);

        // Added last of the three overlays, so it lies beneath both of the others, but it still
        // lies above every main control added after it.
        add(m_scenePanel);
        // These bounds differ from the other two overlays: 3 px higher at y 112 and 9 px wider at
        // 182. Its close button at panel-relative (160, 0) therefore lands at y 112 rather than
        // 115.
        m_scenePanel.setBounds(0, 112, 182, 490);

        m_modelName.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        m_modelName.setForeground(new java.awt.Color(204, 204, 204));
        m_modelName.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_modelName.setText("Dugan-MY16");
        m_modelName.setFocusable(false);
        add(m_modelName);
        m_modelName.setBounds(10, 2, 155, 26);

        m_linkGroupView.setOpaque(false);
        m_linkGroupView.setLayout(null);

        m_linkGroupLabel.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_linkGroupLabel.setForeground(new java.awt.Color(204, 204, 204));
        m_linkGroupLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_linkGroupLabel.setText("system");
        m_linkGroupView.add(m_linkGroupLabel);
        // y -5 puts the label's top 5 px outside its parent, where it is clipped. The text is
        // centred vertically in 26 px, so it still fits in the visible 21 px.
        m_linkGroupLabel.setBounds(8, -5, 44, 26);

        m_linkGroupBT.setBackground(new java.awt.Color(100, 100, 100));
        m_linkGroupBT.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_linkGroupBT.setForeground(new java.awt.Color(204, 204, 204));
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
        // setSize here is overridden by setBounds below. With the null layout, the bounds are the
        // only size that counts.
        m_linkGroupBT.setSize(new java.awt.Dimension(44, 44));
        m_linkGroupBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_linkGroupBTActionPerformed(evt);
            }
        });
        m_linkGroupView.add(m_linkGroupBT);
        m_linkGroupBT.setBounds(8, 17, 44, 44);

        add(m_linkGroupView);
        // This group overlaps m_clockPanel (62, 184, 88, 182). Being added first, it is stacked
        // above the clock panel where they meet.
        m_linkGroupView.setBounds(59, 197, 60, 75);

        // Non-opaque so the panel's own dark background shows behind the clock labels, and
        // siblings below show through empty areas.
        m_clockPanel.setOpaque(false);
        m_clockPanel.setLayout(null);

        m_lockLED.setForeground(new java.awt.Color(255, 255, 255));
        m_lockLED.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Starts with the green image, the same one used by m_online.
        m_lockLED.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/green_led.jpg"))); // NOI18N
        m_lockLED.setFocusable(false);
        m_lockLED.setIconTextGap(0);
        m_clockPanel.add(m_lockLED);
        // Panel-relative (40, 44), between the "clock lock" caption lines at y 8 to 47 and "clock
        // source" at y 56 to 94. That is (102, 228) on the main panel.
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
        // Panel-relative (32, 91) puts the button at (94, 275) on the main panel.
        m_clockSource.setBounds(32, 91, 44, 44);

        add(m_clockPanel);
        // Bounds 62..150 by 184..366 also cover m_linkGroupView, m_cardMode and the top of
        // m_showMixer's area. Stacking among these follows add order.
        m_clockPanel.setBounds(62, 184, 88, 182);

        m_firmware.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_firmware.setForeground(new java.awt.Color(204, 204, 204));
        m_firmware.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_firmware.setText("Firmware: V1.0");
        m_firmware.setFocusable(false);
        add(m_firmware);
        // Header lines stack at y 2, 20, 35, 54 and 70 inside the same 155 px column, each 26 px
        // tall, so adjacent lines overlap. They stay legible only because each text is centred in
        // its own box.
        m_firmware.setBounds(10, 20, 155, 26);

        m_online.setForeground(new java.awt.Color(255, 255, 255));
        m_online.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Starts with the green image.
        m_online.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/green_led.jpg"))); // NOI18N
        m_online.setFocusable(false);
        m_online.setIconTextGap(0);
        add(m_online);
        // The online LED sits 23 px below its caption (jLabel6 at y 70) and ends at 105, just
        // above the overlays' top edge at 112 to 115.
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
        // Starts at y 336, inside m_clockPanel's area, which ends at 366. The clock panel is added
        // earlier, so it is stacked above this button there.
        m_showMixer.setBounds(94, 336, 44, 44);

        jLabel6.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel6.setForeground(new java.awt.Color(204, 204, 204));
        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel6.setText("online");
        jLabel6.setFocusable(false);
        add(jLabel6);
        // Caption for m_online, placed above it.
        jLabel6.setBounds(10, 70, 155, 26);

        m_master.setBackground(new java.awt.Color(30, 30, 30));
        m_master.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/switch_up.jpg"))); // NOI18N
        // These switch labels carry no text. Their position is shown only by the icon, which
        // starts as switch_up.jpg for all four.
        m_master.setToolTipText("<html>Read only.<br>Change at unit.</html>");
        m_master.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        m_master.setFocusable(false);
        m_master.setMaximumSize(new java.awt.Dimension(24, 45));
        m_master.setMinimumSize(new java.awt.Dimension(24, 45));
        m_master.setPreferredSize(new java.awt.Dimension(24, 45));
        m_master.setSize(new java.awt.Dimension(24, 45));
        // A JLabel fires no action events, so a click is caught with a mouse listener, and the
        // label is made unfocusable so keyboard users cannot reach it.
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
        // m_headroom at (125, 129, 24, 45) lies entirely inside m_nChannelSel's bounds (117, 130,
        // 44, 44). Because m_headroom is added first, it is stacked above the button where they
        // overlap.
        m_headroom.setBounds(125, 129, 24, 45);

        m_masterNormal.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_masterNormal.setForeground(new java.awt.Color(204, 204, 204));
        m_masterNormal.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_masterNormal.setText("master");
        m_masterNormal.setFocusable(false);
        add(m_masterNormal);
        // Each switch has its two caption labels placed directly above (y 106) and below (y 169)
        // it, for example "master" above and "slave" below. Keep caption and switch x positions in
        // step when moving one.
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
        m_headroomMinus10.setText("96k");
        m_headroomMinus10.setFocusable(false);
        add(m_headroomMinus10);
        // Caption under the m_headroom switch, paired with m_headroomPlus4 above it.
        m_headroomMinus10.setBounds(114, 169, 45, 26);

        // The background matches the panel's own (38, 38, 38) and the border is removed, so the
        // editable name reads like a heading until clicked.
        m_unitName.setBackground(new java.awt.Color(38, 38, 38));
        m_unitName.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        m_unitName.setForeground(new java.awt.Color(255, 255, 51));
        m_unitName.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        m_unitName.setText("My Unit");
        m_unitName.setBorder(null);
        m_unitName.setCaretColor(new java.awt.Color(255, 255, 255));
        m_unitName.setSelectedTextColor(new java.awt.Color(51, 51, 51));
        m_unitName.setSelectionColor(new java.awt.Color(255, 255, 255));
        // Leaving the field hands its text on without any key press, so a paste followed by a
        // click elsewhere still reaches the handler.
        m_unitName.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                m_unitNameFocusLost(evt);
            }
        });
        // Called on every key release, so partial names reach the handler as the user types.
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
        m_dspFirmware1.setText("CP-J: V2.21");
        m_dspFirmware1.setFocusable(false);
        add(m_dspFirmware1);
        m_dspFirmware1.setBounds(10, 35, 155, 26);

        m_audioSelectAnalog.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_audioSelectAnalog.setForeground(new java.awt.Color(204, 204, 204));
        m_audioSelectAnalog.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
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

        // The foreground colour equals the background colour, and no text is set, so only the
        // tooltip identifies the button.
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
        // m_cardMode is placed under the area of m_clockPanel (62..150 by 184..366) and added
        // after it, so the clock panel is stacked above it. The clock panel is non-opaque, so the
        // switch still shows through where no clock child covers it.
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
        // Caption below the m_cardMode switch, 255 px down, with "native" above at 192.
        m_cardModeEmulation.setBounds(115, 255, 45, 26);

        m_meterSelect.setBackground(new java.awt.Color(100, 100, 100));
        m_meterSelect.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        // Bright green text marks this as a mode button, unlike the grey text on the other
        // buttons.
        m_meterSelect.setForeground(new java.awt.Color(51, 255, 0));
        m_meterSelect.setText("gain");
        m_meterSelect.setToolTipText("Click to change meter mode.");
        m_meterSelect.setBorder(null);
        m_meterSelect.setBorderPainted(false);
        m_meterSelect.setFocusable(false);
        m_meterSelect.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_meterSelect.setMaximumSize(new java.awt.Dimension(42, 24));
        m_meterSelect.setMinimumSize(new java.awt.Dimension(42, 24));
        m_meterSelect.setPreferredSize(new java.awt.Dimension(44, 44));
        // Starts selected.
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

        // Non-opaque so the panel background shows between the three button columns.
        m_bottomControls.setOpaque(false);
        m_bottomControls.setPreferredSize(new java.awt.Dimension(158, 250));
        // setSize is replaced by setBounds below. The 158 x 250 preferred size is not used under
        // the null layout either.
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
        // A mouse listener rather than an action listener, so release is reported to the button
        // where the press began, even when the pointer has left it.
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
        // Both edges reach separate handlers, so code can act when the button goes down and again
        // when it comes up, for example to track a hold. Override and mute only listen for
        // release.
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

        // Mute keeps its border object but hides it, unlike override and preset, which remove it.
        // All three draw only their icon because the content area is not filled.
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
        // Button columns step 55 px (0, 55, 110) at 59 px wide, overlapping their neighbour by 4
        // px. In each column, override, preset and mute sit at y 19, 77 and 135, which is a 58 px
        // step for 50 px buttons.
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
        // Same press and release pair as m_preset, for group b.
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
        // Column for group b, 55 px right of group a.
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
        // Same press and release pair as m_preset, for group c.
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
        // Column for group c. It ends at x 169, inside the 173 px panel.
        m_buttonsC.setBounds(110, 0, 59, 191);

        add(m_bottomControls);
        // 250 px tall from y 380 reaches y 630, beyond the 586 px panel height, so only the top
        // 206 px can show. The button columns use 191 of those.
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
        // Shows "16" until other code changes the text.
        m_nChannelSel.setText("16");
        m_nChannelSel.setToolTipText("Click to change meter mode.");
        m_nChannelSel.setBorder(null);
        m_nChannelSel.setBorderPainted(false);
        m_nChannelSel.setFocusable(false);
        m_nChannelSel.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_nChannelSel.setMaximumSize(new java.awt.Dimension(42, 24));
        m_nChannelSel.setMinimumSize(new java.awt.Dimension(42, 24));
        m_nChannelSel.setPreferredSize(new java.awt.Dimension(44, 44));
        // Starts selected.
        m_nChannelSel.setSelected(true);
        m_nChannelSel.setSize(new java.awt.Dimension(44, 44));
        m_nChannelSel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_nChannelSelActionPerformed(evt);
            }
        });
        // Shares its area with m_headroom and sits below it in stacking order, so only the ring of
        // the button outside 125..149 by 129..174 is not covered.
        add(m_nChannelSel);
        m_nChannelSel.setBounds(117, 130, 44, 44);

        m_headroomPlus4.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_headroomPlus4.setForeground(new java.awt.Color(204, 204, 204));
        m_headroomPlus4.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // "48k" sits above the m_headroom switch and "96k" below it at y 169. Both are added after
        // m_headroom, so they sit beneath it where they overlap.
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
        // Right-edge tab column, x 160, 13 px wide. The three show tabs stack at y 114 to 161, 163
        // to 217 and 219 to 271 with 2 px gaps. The overlays' close tabs sit over the top slot, so
        // a new tab must not reuse y 114 to 161 if it has to stay reachable while an overlay is
        // up.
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
        // The scene tab is placed lowest of the three (y 219) even though it is added before
        // m_showModelK. Add order only affects stacking here, and these tabs do not overlap each
        // other.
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
        // Middle tab slot at y 163, between the music tab and the scenes tab. Its height of 54
        // differs from the 47 and 52 of the others.
        m_showModelK.setBounds(160, 163, 13, 54);
    }

    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPopupMenu jPopupMenu1;
    private javax.swing.JPopupMenu jPopupMenu2;
    private javax.swing.JPopupMenu jPopupMenu3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel m_audioSelect;
    private javax.swing.JLabel m_audioSelectAnalog;
    private javax.swing.JLabel m_audioSelectDigital;
    private javax.swing.JTextField m_autoMixDepthATF;
    private javax.swing.JTextField m_autoMixDepthBTF;
    private javax.swing.JTextField m_autoMixDepthCTF;
    private javax.swing.JLabel m_barALabel_0;
    private javax.swing.JLabel m_barALabel_1;
    private javax.swing.JLabel m_barALabel_2;
    private javax.swing.JLabel m_barALabel_3;
    private javax.swing.JLabel m_barALabel_4;
    private javax.swing.JLabel m_barALabel_5;
    private javax.swing.JLabel m_barBLabel_0;
    private javax.swing.JLabel m_barBLabel_1;
    private javax.swing.JLabel m_barBLabel_2;
    private javax.swing.JLabel m_barBLabel_3;
    private javax.swing.JLabel m_barBLabel_4;
    private javax.swing.JLabel m_barBLabel_5;
    private javax.swing.JLabel m_barCLabel_0;
    private javax.swing.JLabel m_barCLabel_1;
    private javax.swing.JLabel m_barCLabel_2;
    private javax.swing.JLabel m_barCLabel_3;
    private javax.swing.JLabel m_barCLabel_4;
    private javax.swing.JLabel m_barCLabel_5;
    private SelteVio.JProgressBarInverted m_bargraphA;
    private SelteVio.JProgressBarInverted m_bargraphB;
    private SelteVio.JProgressBarInverted m_bargraphC;
    private javax.swing.JButton m_bargraphType;
    private javax.swing.JPanel m_bottomControls;
    private javax.swing.JPanel m_buttonsA;
    private javax.swing.JPanel m_buttonsB;
    private javax.swing.JPanel m_buttonsC;
    private javax.swing.JLabel m_cardMode;
    private javax.swing.JLabel m_cardModeEmulation;
    private javax.swing.JLabel m_cardModeNative;
    private javax.swing.JPanel m_clockPanel;
    private javax.swing.JButton m_clockSource;
    private SelteVio.RotatedButton m_closeModelK;
    private SelteVio.RotatedButton m_closeNOM;
    private SelteVio.RotatedButton m_closeScene;
    private javax.swing.JButton m_deleteScene;
    private javax.swing.JLabel m_dspFirmware1;
    private javax.swing.JButton m_factoryDefault;
    private javax.swing.JLabel m_firmware;
    private javax.swing.JCheckBox m_globalScene;
    private javax.swing.JPanel m_groupAView;
    private javax.swing.JPanel m_groupBView;
    private javax.swing.JPanel m_groupCView;
    private javax.swing.JLabel m_grp1Label;
    private javax.swing.JLabel m_grp2Label;
    private javax.swing.JLabel m_grp3Label;
    private javax.swing.JLabel m_headroom;
    private javax.swing.JLabel m_headroomMinus10;
    private javax.swing.JLabel m_headroomPlus4;
    private SelteVio.ImagePanel m_keyboardPanel;
    private javax.swing.JButton m_linkGroupBT;
    private javax.swing.JLabel m_linkGroupLabel;
    private javax.swing.JPanel m_linkGroupView;
    private javax.swing.JButton m_loadScene;
    private javax.swing.JLabel m_lockLED;
    private javax.swing.JLabel m_master;
    private javax.swing.JLabel m_masterNormal;
    private javax.swing.JLabel m_masterSlave;
    private javax.swing.JButton m_meterSelect;
    private javax.swing.JLabel m_meterSelectLabel;
    private javax.swing.JLabel m_mixerLabel;
    private javax.swing.JTable m_modelKList;
    private javax.swing.JLabel m_modelName;
    private javax.swing.JLabel m_musicLEDA;
    private javax.swing.JLabel m_musicLEDB;
    private javax.swing.JLabel m_musicLEDC;
    private javax.swing.JTextField m_musicThresholdATF;
    private javax.swing.JTextField m_musicThresholdBTF;
    private javax.swing.JTextField m_musicThresholdCTF;
    private javax.swing.JButton m_mute;
    private javax.swing.JButton m_mute1;
    private javax.swing.JButton m_mute2;
    private javax.swing.JButton m_nChannelSel;
    private javax.swing.JTextField m_nomGainLimitATF;
    private javax.swing.JTextField m_nomGainLimitBTF;
    private javax.swing.JTextField m_nomGainLimitCTF;
    private SelteVio.ImagePanel m_nomView;
    private javax.swing.JLabel m_online;
    private javax.swing.JButton m_override;
    private javax.swing.JButton m_override1;
    private javax.swing.JButton m_override2;
    private javax.swing.JButton m_preset;
    private javax.swing.JButton m_preset1;
    private javax.swing.JButton m_preset2;
    private javax.swing.JScrollPane m_presetScrollPane;
    private javax.swing.JButton m_saveScene;
    private javax.swing.JList m_sceneList;
    private SelteVio.ImagePanel m_scenePanel;
    private javax.swing.JButton m_showMixer;
    private SelteVio.RotatedButton m_showModelK;
    private SelteVio.RotatedButton m_showNOM;
    private SelteVio.RotatedButton m_showScenePanel;
    private javax.swing.JLabel m_speechLEDA;
    private javax.swing.JLabel m_speechLEDB;
    private javax.swing.JLabel m_speechLEDC;
    private javax.swing.JTextField m_unitName;
    private javax.swing.JLabel musicClipLabel;
    private javax.swing.JLabel nomGainLimitLabel;
    private javax.swing.JLabel nomGainLimitLabel1;
    private javax.swing.JLabel nomGainLimitLabel2;
    private javax.swing.JLabel speechClipLabel;

}
