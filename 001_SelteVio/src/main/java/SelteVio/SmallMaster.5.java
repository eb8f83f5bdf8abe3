package SelteVio;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;

/**
 * Command panel for master control, showing the NOM view, the A/B/C group
 * bargraphs and the scene controls.
 */
public class SmallMaster extends javax.swing.JPanel {

    private MasterBargraphType bargraphType;

    /**
     * The bargraph button cycles through these three modes in the order set by
     * m_bargraphTypeActionPerformed.
     */
    public enum MasterBargraphType {

        BARGRAPH_GAIN_LIMITING,
        BARGRAPH_SPEECH_REFERENCE,
        BARGRAPH_MUSIC_REFERENCE
    }
    /**
     * This may be null. Most handlers then skip the device call, and dragging does nothing.
     */
    private UDPComm m_udpComm = null;
    private boolean digitalAudio = false;
    private UDPComm.DevType devType;
    private boolean bCardMode = false;
    private double[] musicThreshold;
    private double[] autoMixDepth;
    private double[] nomGainLimit;
    private int[] ngBarLevel;
    private int[] mrefBarLevel;
    private int[] arefBarLevel;
    private java.awt.Point mousePressedLocation;
    private java.util.Date lastDragUpdate;
    private ArrayList<String> scenes;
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
    private JCheckBox m_globalScene;
    private ImagePanel m_keyboardPanel;
    private ImagePanel m_nomView;
    private javax.swing.JList m_sceneList;
    private ImagePanel m_scenePanel;
    private SelteVio.RotatedButton m_showModelK;
    private SelteVio.RotatedButton m_showNOM;
    private SelteVio.RotatedButton m_showScenePanel;

    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    /**
     * Each mode sets the bar direction, the colour, the caption and the six scale labels, then
     * shows that mode's stored level for groups A, B and C. Each level array must hold at least 3
     * entries. Gain limiting uses inverted orange bars on a 0 to -15 scale. The reference modes
     * use upright green bars on a 6 to -60 scale.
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
                m_bargraphA.setValue(mrefBarLevel[0]);
                m_bargraphB.setValue(mrefBarLevel[1]);
                m_bargraphC.setValue(mrefBarLevel[2]);
                break;
            case BARGRAPH_GAIN_LIMITING:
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
                m_bargraphA.setValue(ngBarLevel[0]);
                m_bargraphB.setValue(ngBarLevel[1]);
                m_bargraphC.setValue(ngBarLevel[2]);
                break;
        }
    }

    private void m_bargraphTypeActionPerformed(java.awt.event.ActionEvent evt) {
        // Each click advances the cycle speech → music → gain limiting → speech. bargraphType must
        // already be set, because a switch on a null enum throws NullPointerException.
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

    private void m_showMixerActionPerformed(java.awt.event.ActionEvent evt) {
        // The old and new values differ, so PropertyChangeSupport always delivers this event.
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
     * The command depends on the device. MODEL_E1A always toggles ADAT 16-channel. MODEL_E2 and
     * MODEL_E3 toggle ADAT when digitalAudio is set, otherwise AES 14-channel. Each of these sends
     * the opposite of bCardMode.
     */
    private void m_nChannelSelActionPerformed(ActionEvent evt) {
        if (devType == UDPComm.DevType.MODEL_E1A) {
            try {
                m_udpComm.setAdat16Ch(!bCardMode);
            } catch (IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else if (devType == UDPComm.DevType.MODEL_E2) {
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
                // ADAT audio is requested whenever the device currently reports a channel count
                // other than 8.
                m_udpComm.setAdatAudio(m_udpComm.getNChannels() != 8);
            } catch (IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    private void MousePressedHandler(java.awt.event.MouseEvent evt) {
        mousePressedLocation = evt.getPoint();
        // Date(0) lies far in the past, so the first drag after a press always passes the
        // throttle. A drag must follow a press: lastDragUpdate and mousePressedLocation are set
        // only here.
        lastDragUpdate = new java.util.Date(0);
    }

    private void MouseDraggedHandler(java.awt.event.MouseEvent evt) {
        if (m_udpComm == null) {
            return;
        }
        double curVal;
        java.awt.Point curLoc = evt.getPoint();
        javax.swing.JTextField tf = (javax.swing.JTextField) evt.getComponent();
        java.util.Date now = new java.util.Date();
        // Throttle updates while dragging
        if ((now.getTime() - lastDragUpdate.getTime()) < 100) {
            mousePressedLocation = curLoc;
            return;
        }
        // Nothing is sent while m_udpComm reports its FIFO as not empty. The anchor is moved for
        // the same reason as above.
        if (!m_udpComm.IsFIFOEmpty()) {
            mousePressedLocation = curLoc;
            return;
        }
        lastDragUpdate = now;
        // Find which group of textfield was hit and what field.
        int whichType = Integer.parseInt(tf.getName());
        // The text field's name is a number that packs the group into bits 0-1 and the parameter
        // type into bits 2-3. For example, the name "6" gives group 6 & 3 = 2 and type (6 >> 2) &
        // 3 = 1 (music threshold). Type 3 matches no case, so nothing is sent.
        int whichGrp = whichType & 3;
        whichType = (whichType >> 2) & 3;
        switch (whichType) {
            case 0: // nomgainlimit
                curVal = nomGainLimit[whichGrp];
                curVal = DoDrag(mousePressedLocation, curLoc, curVal, 0.1, 1, 32);
                // A command goes out only when DoDrag returns a value different from the stored
                // one. A drag that leaves the value unchanged sends nothing.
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
                curVal = DoDrag(mousePressedLocation, curLoc, curVal, 0.5, -60, 0);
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
        // movement since the previous event.
        mousePressedLocation = curLoc;
    }

    private void m_deleteSceneActionPerformed(java.awt.event.ActionEvent evt) {
        if (m_sceneList.isSelectionEmpty()) {
            JOptionPane.showMessageDialog(null, "Please select a scene first!");
            return;
        }
        if (JOptionPane.showConfirmDialog(null, "Are you sure?", "Confirm delete", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        String scene = (String) m_sceneList.getSelectedValue();
        if (m_globalScene.isSelected())
        {
            // A global scene is not sent to this device. It goes to listeners as an indexed
            // "SceneCommand" change. The index is the operation (0 load, 1 save, 2 delete), the
            // old value is "" and the new value is the scene name.
            propertyChangeSupport.fireIndexedPropertyChange("SceneCommand", 2, "", scene);
        } else 
            if (m_udpComm != null) {
                try {
                    m_udpComm.deleteScene(scene);
                } catch (IOException ex) {
                    Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        // The local list entry is removed on both the global and device paths. The index is read
        // after the confirm dialog and refers to the same selection as the scene name.
        int curSelection = m_sceneList.getSelectedIndex();
        scenes.remove(curSelection);
        UpdateSceneList();
    }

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

    private void m_saveSceneActionPerformed(java.awt.event.ActionEvent evt) {
        String lastScene;
        if (m_sceneList.isSelectionEmpty()) {
            lastScene = "";
        } else {
            lastScene = (String) m_sceneList.getSelectedValue();
        }
        String sceneName = JOptionPane.showInputDialog(this, "Scene name :", lastScene);
        // A null result means the dialog was cancelled, and an empty name is also ignored. Neither
        // case sends anything.
        if (sceneName == null) {
            return;
        }
        if (sceneName.isEmpty()) {
            return;
        }
        // Names longer than 15 characters are cut to their first 15, so a 20-character name loses
        // its last 5 characters before being saved.
        if (sceneName.length() > 15) {
            sceneName = sceneName.substring(0, 15);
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
        // The view and its show button are kept mutually exclusive: exactly one of them is
        // visible.
        m_nomView.setVisible(true);
        m_showNOM.setVisible(false);
        if (m_udpComm != null)
            m_udpComm.SetNOMShown(true);
    }

    private void m_showScenePanelActionPerformed(java.awt.event.ActionEvent evt) {
        m_scenePanel.setVisible(true);
        m_showScenePanel.setVisible(false);
    }

    // Callback for user closes NOM
    private void m_closeNOMActionPerformed(java.awt.event.ActionEvent evt) {
        // The reverse of m_showNOMActionPerformed. The shown state is reported to m_udpComm
        // whenever one is present.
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
    
}
