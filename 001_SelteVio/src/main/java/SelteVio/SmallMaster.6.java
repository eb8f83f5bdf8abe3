package SelteVio;
import java.awt.Dimension;
import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Compact control panel for one unit. setUDPComm binds it to a connection and rearranges a shared
 * set of components for each device type. The listeners then keep the labels in step with property
 * changes from that connection.
 */
public class SmallMaster extends JPanel {
    private ImageIcon greenLEDIcon;
    
    private UDPComm m_udpComm = null;
    private boolean digitalAudio = false;
    private UDPComm.DevType devType;
    private boolean optionsAllowed = false;

    /**
     * Base positions for the master labels, card-mode label and channel selector. Each case
     * derives locations from these rather than from the current position, so a layout does not
     * depend on which device was attached before.
     */
    private Point m_masterLocation;
    private Point m_masterNormalLocation;
    private Point m_masterSlaveLocation;
    private Point m_nChannelSelLocation;
    private Point m_cardModeNativeLocation;

    private JLabel m_audioSelect;
    private JLabel m_audioSelectAnalog;
    private JLabel m_audioSelectDigital;
    private JPanel m_bottomControls;
    private JLabel m_cardMode;
    private JLabel m_cardModeEmulation;
    private JLabel m_cardModeNative;
    private JPanel m_clockPanel;
    private JLabel m_headroom;
    private JLabel m_headroomMinus10;
    private JLabel m_headroomPlus4;
    private JPanel m_linkGroupView;
    private JLabel m_master;
    private JLabel m_masterNormal;
    private JLabel m_masterSlave;
    private JButton m_meterSelect;
    private JLabel m_meterSelectLabel;
    private JLabel m_mixerLabel;
    private JLabel m_modelName;
    private JButton m_nChannelSel;
    private ImagePanel m_nomView;
    private JLabel m_online;
    private ImagePanel m_scenePanel;
    private JButton m_showMixer;
    private RotatedButton m_showModelK;
    private RotatedButton m_showNOM;
    private RotatedButton m_showScenePanel;

    PropertyChangeListener UDPUnitNameListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            // While the name is being edited, incoming names are dropped rather than queued, so
            // the user's text is not overwritten. The cached unitName then lags the unit until the
            // next update arrives.
            if (!editingName) {
                unitName = (String) evt.getNewValue();
                m_unitName.setText(unitName);
            }
        }
    };

    PropertyChangeListener UDPGroupSpecificListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            boolean groupSpecific = (Boolean) (evt.getNewValue());
            // Applies to every device type. On MODEL_E2, MODEL_E3 or MODEL_M, where attaching
            // always shows the view, a false value hides it. The new value must be a non-null
            // Boolean, because unboxing null throws NullPointerException.
            m_linkGroupView.setVisible(groupSpecific);
        }
    };

    PropertyChangeListener UDPErrorListener = new PropertyChangeListener() {
        public void propertyChange(final PropertyChangeEvent evt) {
            // The dialog is modal with no parent, and the call blocks until the user dismisses it.
            // The new value is cast to String, so any other type throws ClassCastException.
            JOptionPane.showMessageDialog(null, (String) evt.getNewValue());
        }
    };

    public void setUDPComm(UDPComm udpComm, UDPComm.DevType type) {
        // Stored before the null check, so devType changes even when the call only detaches.
        devType = type;
        // Detach every listener from the previous connection before switching, or its events would
        // keep updating this panel alongside the new one. Names must match the ones used when
        // adding, case included ("SystemBlink", "Adat16Channels"), since property names are
        // compared exactly.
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

        m_udpComm = udpComm;
        // A null connection only detaches. Layout, size and the online icon stay as the previous
        // device left them.
        if (udpComm == null) {
            return;
        }
        // The listener fields are created once per panel, so the instances added here are the same
        // ones removed on the next call. Creating fresh listeners here would leave the old ones
        // attached.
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
        
        // Reset first. Only MODEL_E3 and MODEL_M turn the clock panel back on, so every other type
        // must start from hidden.
        m_clockPanel.setVisible(false);

        // Visibility here comes from the connection, not the device type, and no case below
        // changes it.
        m_nomView.setVisible(m_udpComm.IsNOMShown());
        // The scene panel always starts hidden on attach. The cases below only place and show the
        // button that opens it.
        m_scenePanel.setVisible(false);

        // devType must be non-null here, because switching on a null enum throws
        // NullPointerException. An unlisted type falls to default and keeps whatever layout the
        // previous call set, and optionsAllowed keeps its prior value.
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
            
            // Only the height is replaced; the width is kept from the current size. Layouts with a
            // single button column use 582 with the bottom controls at y=336.
            size.height = 582;
            m_bottomControls.setLocation(0, 336);
            m_showScenePanel.setVisible(false);
            m_showModelK.setVisible(true);
            m_showNOM.setVisible(false);
            m_showModelK.setLocation(160, 114);

            optionsAllowed = true;
            // Only MODEL_E marks audio select as clickable. The other cases mark it read only.
            m_audioSelect.setToolTipText("<html>Click to select between<br>ADAT or analog audio.</html>");
            m_linkGroupView.setVisible(false);
            m_showNOM.setVisible(false);
            m_showMixer.setVisible(false);
            m_mixerLabel.setVisible(false);
            
            // Master buttons
            m_master.setLocation(m_masterLocation);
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
            
            size.height = 582;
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
            // Visibility follows digitalAudio as it stands when this runs. A later change to that
            // field is not applied by this method.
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

            size.height = 582;
            m_bottomControls.setLocation(0, 336);
            m_showScenePanel.setVisible(true);
            m_showModelK.setVisible(true);
            m_showNOM.setVisible(false);
            m_showModelK.setLocation(160, 114);
            m_showScenePanel.setLocation(160, 170);

            optionsAllowed = true;
            m_audioSelect.setToolTipText("<html>Read only.<br>Change at unit.</html>");
            m_cardMode.setToolTipText("<html>Click to switch between<br>8 or 16 channels of audio.</html>");
            // Shown only when the connection reports a group-specific master. The GroupSpecific
            // listener may toggle it afterwards.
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

            // MODEL_MY reuses the headroom labels for sample rate: the "+4" slot shows "48k" and
            // the "-10" slot shows "96k". Every case that shows these labels sets their text
            // again, so the previous device's wording never remains visible.
            m_headroomPlus4.setText("48k");
            m_headroomMinus10.setText("96k");

            // Show the audio select components.
            m_audioSelect.setVisible(true);
            m_audioSelectAnalog.setVisible(true);
            m_audioSelectDigital.setVisible(true);

            // The audio select labels are reused the same way and read "link" and "audio". Each
            // case that shows them sets the text again.
            m_audioSelectAnalog.setText("link");
            m_audioSelectDigital.setText("audio");

            // Label
            m_modelName.setText("Dugan-MY16");

            // Meter select
            m_meterSelect.setVisible(true);
            m_meterSelectLabel.setVisible(true);

            size.height = 582;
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
            // MODEL_E2 moves these further left (25 and 23 px) than MODEL_E3 and MODEL_M do (12
            // and 10 px). All offsets are measured from the stored base points.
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

            // Three stacked buttons at y=114, 163 and 219 push the bottom controls 44 px lower
            // (336 to 380), while the panel grows by only 20 px (582 to 602).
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
            m_linkGroupView.setLocation(8, 319);

            m_showNOM.setVisible(false);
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

            m_audioSelectAnalog.setText("16 ch");
            m_audioSelectDigital.setText("8 ch");

            // Label
            m_modelName.setText("Dugan-VN16");

            // Meter select
            m_meterSelect.setVisible(true);
            m_meterSelectLabel.setVisible(true);

            size.height = 582;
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
        default:
            break;
        }
        
        // Reached only with a non-null connection, after all listeners are attached.
        m_online.setIcon(greenLEDIcon);
        // Applies the height chosen above. For an unlisted device type this sets the unchanged
        // current size again.
        this.setSize(size);
    }

}
