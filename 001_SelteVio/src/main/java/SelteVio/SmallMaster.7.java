package SelteVio;
import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;

/**
 * Panel showing one unit's status, driven by the UDPComm property change listeners below. Each
 * listener casts the new value to the type it expects.
 */
public class SmallMaster extends JPanel {
    private UDPComm m_udpComm;
    private boolean digitalAudio;
    private UDPComm.DevType devType;
    private String targetIP;
    private String targetNetmask;
    private String targetGateway;
    private String targetMAC;
    private boolean useDHCP;
    private String unitName = "";
    private int bOverride;
    private int bMute;
    private boolean editingName;
    private boolean bCardMode;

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
     * This also updates the text field, so the field and the unitName field stay in step.
     */
    public void setUnitName(String name) {
        unitName = name;
        m_unitName.setText(name);
    }

    /**
     * Model E and E-1 hide meter selection and the NOM button. E-1A shows only the meter label.
     * MY16 and VN16 show meter selection but not NOM. E-2, E-3 and M show all three.
     */
    public void setDevType(UDPComm.DevType devType) {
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
            // Unknown models hide meter selection and NOM. The meter label keeps whatever
            // visibility it had.
            default:
                m_modelName.setText("Unknown");
                m_meterSelect.setVisible(false);
                m_showNOM.setVisible(false);
                break;
        }
    }
    PropertyChangeListener UDPVersionListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            // Only indexed events are expected. A plain PropertyChangeEvent throws
            // ClassCastException here.
            IndexedPropertyChangeEvent iEvt = (IndexedPropertyChangeEvent) evt;
            // Index 1 carries the firmware version string.
            if (iEvt.getIndex() == 1) {
                m_firmware.setText("Firmware: " + (String) iEvt.getNewValue());
            }
        }
    };
    PropertyChangeListener UDPOfflineListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            // The new value must be a non-null Boolean, otherwise the unboxing throws. True means
            // offline and shows the off LED. False shows green and asks the device for its model.
            if (((Boolean) evt.getNewValue()).booleanValue()) {
                m_online.setIcon(offLEDIcon);
            } else {
                m_online.setIcon(greenLEDIcon);
                // No request is sent before m_udpComm is set. An IOException is logged and the LED
                // stays green.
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
    PropertyChangeListener UDPCardModeListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            // On E3, E2, and E1A with digital audio, bCardMode is driven by the channel-count
            // listeners instead, so this event is ignored there.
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
    PropertyChangeListener UDPUnitNameListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            // While the name is being edited, incoming names are dropped so the user's typing is
            // not overwritten.
            if (!editingName) {
                unitName = (String) evt.getNewValue();
                m_unitName.setText(unitName);
            }
        }
    };
    PropertyChangeListener UDPAdatAudioListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            if (((Boolean) evt.getNewValue()).booleanValue()) {
                m_audioSelect.setIcon(switchUpIcon);
                // The switch icon and digitalAudio are inverse: true means switch up and
                // non-digital. digitalAudio is set before the visibility logic below because that
                // logic reads it.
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
                    // This uses whatever bCardMode the last card-mode or channel-count event left,
                    // so the result depends on event order.
                    if (bCardMode) {
                        m_nomView.setVisible(false);
                        m_showNOM.setVisible(false);
                    } else {
                        m_showNOM.setVisible(true);
                    }
                }
                // The mixer is hidden only in the analog-plus-card-mode case. For example,
                // digitalAudio false and bCardMode true gives false.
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
                // On VN, digital audio is labelled "8/8" and non-digital audio "16".
                m_nChannelSel.setText(digitalAudio ? "8/8" : "16");
            }
        }
    };
    PropertyChangeListener UDPSystemMuteListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            int newValue = ((Integer) evt.getNewValue()).intValue();
            Boolean bValue;
            // Bit 0x1 controls m_mute.
            bValue = (newValue & 1) != 0;
            // A cleared bit forces the button unselected. A set bit leaves the selection to the
            // blink listener.
            if (bValue.booleanValue() == false) {
                m_mute.setSelected(false);
            }
            // The XOR against the previous mask picks out only the bits that changed, so a
            // button's pressed icon is swapped on a transition, not on every repeat. For example,
            // bMute 0b011 and newValue 0b001 give 0b010, which touches m_mute1 only.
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
            // This must run after all three comparisons. Storing it earlier would make every XOR
            // zero, and no icon would change.
            bMute = newValue;
        }
    };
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
            // As with bMute, this is updated only after the change checks above.
            bOverride = newValue;
        }
    };
    PropertyChangeListener UDPSystemPresetListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            int newValue = ((Integer) evt.getNewValue()).intValue();
            Boolean bValue;

            // Bit 0x1 controls m_preset.
            bValue = (newValue & 1) != 0;
            // Preset buttons mirror the bits directly. No previous mask is kept, so every event
            // sets all three.
            m_preset.setSelected((newValue & 1) != 0);
            // Bit 0x2 controls m_preset1.
            m_preset1.setSelected((newValue & 2) != 0);
            // Bit 0x4 controls m_preset2.
            m_preset2.setSelected((newValue & 4) != 0);
        }
    };
    PropertyChangeListener UDPAdat16ChannelsListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            // On E3 and E2, this event counts only with digital audio. Their analog channel count
            // comes from the AES listener.
            if (devType == UDPComm.DevType.MODEL_E1A
                    || (devType == UDPComm.DevType.MODEL_E3 && digitalAudio)
                    || (devType == UDPComm.DevType.MODEL_E2 && digitalAudio)
                    || devType == UDPComm.DevType.MODEL_VN) {
                // bCardMode is reused here to hold the 16-channel flag. Later visibility checks
                // read the same field.
                bCardMode = ((Boolean) evt.getNewValue()).booleanValue();
                if (bCardMode) {
                    m_nChannelSel.setText("16");
                } else {
                    m_nChannelSel.setText("8");
                }
            }
        }
    };
    PropertyChangeListener UDPAES14ChannelsListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            // The analog high-channel count differs by model: E3 shows 14 and E2 shows 12.
            // Entering the high count hides the NOM view and its button.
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
                // This runs even when the event was skipped for digital audio, so the mixer
                // visibility is recomputed from the current flags.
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
    PropertyChangeListener UDPClockLockedListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            IndexedPropertyChangeEvent iEvt = (IndexedPropertyChangeEvent) evt;
            // The event value gives the lock state and its index gives the source.
            m_lockLED.setIcon(((Boolean) iEvt.getNewValue()).booleanValue() ? greenLEDIcon : offLEDIcon);
            // In automatic mode, show which source the clock locked to.
            if (m_currentClockSrc == 0) {
                // Source 0 is automatic, so this renames the "Automatic" item to "Automatic -
                // <locked source>". For example, a lock event with index 2 gives "Automatic -
                // ADAT". The event index doubles as the locked source, so it must also be in
                // 0..10.
                m_clockSrcItems[clockSrcRevIndex[0]].setText(String.format("%s - %s",
                        clockSrcNames[clockSrcRevIndex[0]],
                        clockSrcNames[clockSrcRevIndex[iEvt.getIndex()]]));
                m_clockSource.setText(String.format("<html><center>auto<br>%s</center></html>",
                        clockBtnNames[clockSrcRevIndex[iEvt.getIndex()]]));
            }
        }
    };
    private JLabel m_lockLED;
    /**
     * -1 means no source has been chosen yet, which keeps the automatic-mode relabelling off until
     * one is.
     */
    private int m_currentClockSrc = -1;
    private JRadioButtonMenuItem[] m_clockSrcItems;
    private static final String[] clockSrcNames = {
        "ADAT",
        "Automatic",
        "Word Clock",
        "DARS",
        "AES Inputs 1-2",
        "AES Inputs 3-4",
        "AES Inputs 5-6",
        "AES Inputs 7-8",
        "Music Sys Thresh 1-2",
        "Music Sys Thresh 3",
        "Internal"};
    /**
     * Maps a device clock-source index to a position in clockSrcNames, so the device order need
     * not match the menu order. For example, index 0 maps to 1 ("Automatic"), 1 maps to 10
     * ("Internal") and 2 maps to 0 ("ADAT"). An index outside 0..10 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] clockSrcRevIndex = {1, 10, 0, 3, 2, 4, 5, 6, 7, 8, 9};
    private ImageIcon muteOffDownIcon;
    private ImageIcon muteOnDownIcon;
    private ImageIcon overrideOffDownIcon;
    private ImageIcon overrideOnDownIcon;
    private ImageIcon offLEDIcon;
    private ImageIcon greenLEDIcon;
    private ImageIcon switchUpIcon;
    private ImageIcon switchDownIcon;
    private JLabel m_audioSelect;
    private JLabel m_cardMode;
    private JLabel m_cardModeEmulation;
    private JLabel m_cardModeNative;
    private JButton m_clockSource;
    private JLabel m_firmware;
    private JLabel m_headroom;
    private JLabel m_master;
    private JButton m_meterSelect;
    private JLabel m_meterSelectLabel;
    private JLabel m_modelName;
    private JButton m_mute;
    private JButton m_mute1;
    private JButton m_mute2;
    private JButton m_nChannelSel;
    private JLabel m_online;
    private JButton m_override;
    private JButton m_override1;
    private JButton m_override2;
    private JButton m_preset;
    private JButton m_preset1;
    private JButton m_preset2;
    private RotatedButton m_showNOM;
    private ImagePanel m_nomView;
    private JTextField m_unitName;
    private JButton m_showMixer;
    private JLabel m_mixerLabel;
}
