package SelteVio;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

public class SmallMaster extends javax.swing.JPanel {
    private Image bgImage;

    private UDPComm m_udpComm = null;
    private boolean digitalAudio = false;
    private UDPComm.DevType devType;
    private String unitName = "";
    private int bOverride;
    private int bMute;
    private boolean editingName = false;
    private Channel.BarMode barMode = Channel.BarMode.BAR_AUTOMIX_GAIN;
    private double[] musicThreshold;
    private double[] autoMixDepth;
    private double[] nomGainLimit;
    /**
     * -1 when no field of the group is being edited, otherwise the index 0..2 of that field. The
     * same rule holds for the two fields below.
     */
    private int editingNomGainLimit = -1;
    private int editingMusicThreshold = -1;
    private int editingAutoMixDepth = -1;
    private NumberFormat decimalFormat;
    private JTextField m_autoMixDepthATF;
    private JTextField m_autoMixDepthBTF;
    private JTextField m_autoMixDepthCTF;
    private JPanel m_clockPanel;
    private JButton m_clockSource;
    private JButton m_linkGroupBT;
    private JPanel m_linkGroupView;
    private JButton m_meterSelect;
    private JTextField m_musicThresholdATF;
    private JTextField m_musicThresholdBTF;
    private JTextField m_musicThresholdCTF;
    private JTextField m_nomGainLimitATF;
    private JTextField m_nomGainLimitBTF;
    private JTextField m_nomGainLimitCTF;
    private JTextField m_unitName;

    /**
     * Listeners receive "MeterMode" and "UpdateConfig" changes from this panel.
     */
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    
    @Override
    public void paintComponent(Graphics g) {
        // Paints the default background first, then stretches the image over the whole panel.
        super.paintComponent(g);
        if (bgImage != null) g.drawImage(bgImage, 0, 0, getWidth(), getHeight(), this);
    }

    protected static ImageIcon CreateImageIcon(String path, int y, int x, String s) {
        // The path is resolved relative to the Channel class. A missing resource gives null rather
        // than an icon.
        java.net.URL imgURL = Channel.class.getResource(path);
        if (imgURL == null)
            return null;
        
        ImageIcon ii = new ImageIcon(imgURL);
        if (y == 0 || x == 0)
            return ii;
        // y is passed as the width and x as the height. A 0 in either keeps the original size.
        return new ImageIcon(ii.getImage().getScaledInstance(y, x, Image.SCALE_SMOOTH));
    }

    private void m_presetMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_presetMousePressed
    }//GEN-LAST:event_m_presetMousePressed

    private void m_presetMouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_presetMouseReleased
        if (m_udpComm != null) {
            try {
                // select the preset bit, then clear the selection again
                m_udpComm.setSystemPreset(1);
                m_udpComm.setSystemPreset(0);
            } catch(IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_m_presetMouseReleased

    private void m_unitNameFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_m_unitNameFocusLost
        // Sends only when the text differs from the last known name. Without a connection the
        // field reverts. unitName is not assigned here.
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
        // Leaves editing mode and restores the normal yellow text in every case, even after a
        // failed send.
        editingName = false;
        m_unitName.setForeground(new Color(255, 255, 51));
    }//GEN-LAST:event_m_unitNameFocusLost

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
            // Any key other than Enter or Escape marks the name as being edited, shown in red.
            m_unitName.setForeground(Color.red);
            editingName = true;
        }
    }//GEN-LAST:event_m_unitNameKeyReleased

    private void m_factoryDefaultActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_factoryDefaultActionPerformed
        if (m_udpComm == null) return;
        // 0 is JOptionPane.YES_OPTION. Choosing No or closing the dialog does nothing.
        if (JOptionPane.showConfirmDialog(this, "Proceed to reset unit to factory defaults?", "Unit Reset Confirmation", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) ==0) {
            if (m_udpComm != null) {
                try {
                    m_udpComm.FactoryPreset();
                    // Requested only when FactoryPreset did not throw.
                    m_udpComm.GetCurrent();
                } catch (IOException ex) {
                    Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
        
    }//GEN-LAST:event_m_factoryDefaultActionPerformed

    private void m_meterSelectActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_meterSelectActionPerformed
        Channel.BarMode oldMode = barMode;
        // Cycles gain, then input, then output, then back to gain, updating the button label and
        // color to match.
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
        // PropertyChangeSupport does not fire when old and new are equal, which only happens if
        // barMode matched no case.
        propertyChangeSupport.firePropertyChange("MeterMode", oldMode, barMode);
        if (m_udpComm != null)
            m_udpComm.SetBarMode(barMode);
    }//GEN-LAST:event_m_meterSelectActionPerformed

    private void m_audioSelectMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_audioSelectMouseClicked
        // Only MODEL_E units switch the audio input from here. Other models are told to use the
        // rear setting.
        if (devType != UDPComm.DevType.MODEL_E) {
            JOptionPane.showMessageDialog(null, "Please change the setting at the back of the unit.");
            return;
        }
        if (m_udpComm != null) {
            try {
                // Requests the opposite of the current digitalAudio. The field itself is not
                // changed here.
                m_udpComm.setAdatAudio(!digitalAudio);
            } catch (IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_m_audioSelectMouseClicked

    private void m_clockSourceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_clockSourceActionPerformed
        // The button's position within its parent is used as the menu origin, relative to
        // m_clockPanel.
        m_clockSrcMenu.show(m_clockPanel, m_clockSource.getX(), m_clockSource.getY());
    }//GEN-LAST:event_m_clockSourceActionPerformed

    private void m_cardModeMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_cardModeMouseClicked
        JOptionPane.showMessageDialog(null, "Please change the setting on the card.");
        
    }//GEN-LAST:event_m_cardModeMouseClicked

    private void m_preset1MousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_preset1MousePressed
        
    }//GEN-LAST:event_m_preset1MousePressed
    
    private void m_preset1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_preset1MouseReleased
        if (m_udpComm != null) {
            try {
                // Pulses bit 2 the same way the first preset button pulses bit 1.
                m_udpComm.setSystemPreset(2);
                m_udpComm.setSystemPreset(0);
            } catch(IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_m_preset1MouseReleased

    private void m_preset2MousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_preset2MousePressed
        
    }//GEN-LAST:event_m_preset2MousePressed

    private void m_preset2MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_preset2MouseReleased
        if (m_udpComm != null) {
            try {
                // Pulses bit 4, then clears the selection again.
                m_udpComm.setSystemPreset(4);
                m_udpComm.setSystemPreset(0);
            } catch(IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_m_preset2MouseReleased

    private void m_overrideMouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_overrideMouseReleased
        if (m_udpComm != null) {
            try {
                // bOverride is a bitmask with one bit per override button (1, 2, 4). XOR flips
                // only this button's bit and keeps the others, e.g. 5 ^ 1 = 4. bOverride is not
                // assigned here, so repeated clicks send the same value until it is updated.
                m_udpComm.setSystemOverride(bOverride ^ 1);
                // Fired only when the send returned without an IOException. The false/true pair
                // always differs, so listeners are always notified.
                propertyChangeSupport.firePropertyChange("UpdateConfig", false, true);
            } catch(IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_m_overrideMouseReleased

    private void m_muteMouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_muteMouseReleased
        if (m_udpComm != null) {
            try {
                // Same bitmask scheme as the override buttons: bit 1 is this button, 2 and 4 are
                // the others. bMute is not assigned here.
                m_udpComm.setSystemMute(bMute ^ 1);
            } catch(IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_m_muteMouseReleased

    private void m_override1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_override1MouseReleased
        if (m_udpComm != null) {
            try {
                // Flips bit 2 only, e.g. 1 ^ 2 = 3 turns this override on while bit 1 stays set.
                m_udpComm.setSystemOverride(bOverride ^ 2);
                propertyChangeSupport.firePropertyChange("UpdateConfig", false, true);
            } catch(IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_m_override1MouseReleased

    private void m_mute1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_mute1MouseReleased
        if (m_udpComm != null) {
            try {
                m_udpComm.setSystemMute(bMute ^ 2);
            } catch(IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_m_mute1MouseReleased

    private void m_override2MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_override2MouseReleased
        if (m_udpComm != null) {
            try {
                // Flips bit 4 only, leaving bits 1 and 2 as they were.
                m_udpComm.setSystemOverride(bOverride ^ 4);
                propertyChangeSupport.firePropertyChange("UpdateConfig", false, true);
            } catch(IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_m_override2MouseReleased

    private void m_mute2MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_mute2MouseReleased
        if (m_udpComm != null) {
            try {
                m_udpComm.setSystemMute(bMute ^ 4);
            } catch(IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_m_mute2MouseReleased

    private void m_linkGroupBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_linkGroupBTActionPerformed
        m_linkGroupMenu.show(m_linkGroupView, m_linkGroupBT.getX(), m_linkGroupBT.getY());
    }//GEN-LAST:event_m_linkGroupBTActionPerformed

    private void m_masterMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_masterMouseClicked
        JOptionPane.showMessageDialog(null, "Please change the setting at the back of the unit.");
    }//GEN-LAST:event_m_masterMouseClicked

    private void m_headroomMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_headroomMouseClicked
        JOptionPane.showMessageDialog(null, "Please change the setting at the back of the unit.");
    }//GEN-LAST:event_m_headroomMouseClicked

    private void NomGainLimitFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_NomGainLimitFocusLost
        JTextField tf = (JTextField)evt.getComponent();
        int which;
        double ngl;
        
        // Fields are matched by identity. An event from any other component returns without
        // touching the editing state.
        if (tf == m_nomGainLimitATF) {
            which = 0;
        } else if (tf == m_nomGainLimitBTF) {
            which = 1;
        } else if (tf == m_nomGainLimitCTF) {
            which = 2;
        } else
            return;
        
        try {
            // NumberFormat.parse reads only the leading number, so "12dB" gives 12. Empty or
            // non-numeric text throws, and the stored value is used instead, which then matches
            // and sends nothing.
            ngl = decimalFormat.parse(tf.getText()).doubleValue();
        } catch (ParseException ex) {
            Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            ngl = nomGainLimit[which];
        }
        // Out-of-range input is clamped to 1.0..32.0, e.g. "40" becomes 32.0 and "0" becomes 1.0.
        if (ngl < 1.0) ngl = 1.0;
        if (ngl > 32.0) ngl = 32.0;
        tf.setText(String.format("%.1f",ngl));
        // The comparison uses the clamped but unrounded value, so typing 12.34 shows "12.3" yet
        // sends 12.34. nomGainLimit is not updated here.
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
    }//GEN-LAST:event_NomGainLimitFocusLost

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
        
        // Enter commits exactly as losing focus does, Escape restores the stored value, and any
        // other key marks the field red as being edited.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            try {
                ngl = decimalFormat.parse(tf.getText()).doubleValue();
            } catch (ParseException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                ngl = nomGainLimit[which];
            }
            if (ngl < 1.0) ngl = 1.0;
            if (ngl > 32.0) ngl = 32.0;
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
            tf.setForeground(Color.red);
            // Holds the index 0..2 of the field being edited.
            editingNomGainLimit = which;
        }
    }//GEN-LAST:event_NomGainLimitKeyReleased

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
        // Clamped to -100.0..15.0. Unparsable text falls back to the stored threshold, so nothing
        // is sent.
        if (mt < -100.0) mt = -100.0;
        if (mt > 15.0) mt = 15.0;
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
            if (mt < -100.0) mt = -100.0;
            if (mt > 15.0) mt = 15.0;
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
        // Clamped to -60.0..0.0, so a positive entry such as 6 becomes 0.0.
        if (amd < -60.0) amd = -60.0;
        if (amd > 0.0) amd = 0.0;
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
            if (amd < -60.0) amd = -60.0;
            if (amd > 0.0) amd = 0.0;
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
    private JPopupMenu m_clockSrcMenu;
    private JPopupMenu m_linkGroupMenu;
}
