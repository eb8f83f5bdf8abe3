/*
 * Feeds a Detected entry and a SmallMaster panel the events and device type a UDPComm would hand
 * on, all on the event thread, then checks what their components show. No packet is sent.
 */
package SelteVio;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.EventQueue;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;

import org.junit.jupiter.api.Test;

// The unit list entry and the master panel, given a unit's events as its UDPComm hands them on.
class PanelsTest
 {
    @Test
    void modeLightsComeBackAfterMuteBeforeEveryChannelReportedItsMode() throws Exception
     {
        EventQueue.invokeAndWait(() -> {
            UDPComm uc = new UDPComm();
            Detected d = new Detected();
            d.setUDPComm(uc, UDPComm.N_CHANNELS_8);
            // A blinkMute change to 2 and then back to 0 mutes and unmutes before any channel
            // preset event has arrived. All 8 mode lights must still end up green.
            d.UDPBlinkMuteListener.propertyChange(new PropertyChangeEvent(uc, "blinkMute", 1, 2));
            d.UDPBlinkMuteListener.propertyChange(new PropertyChangeEvent(uc, "blinkMute", -1, 0));
            JComponent[] lights = DuganUITest.get(d, "chModes");
            for(int ch = 0; ch < UDPComm.N_CHANNELS_8; ch++)
                assertEquals(Color.green, lights[ch].getBackground());   // the unit's AUTOMIX
         });
     }

    @Test
    void modelE2MasterShowsTheNOMButton() throws Exception
     {
        EventQueue.invokeAndWait(() -> {
            SmallMaster master = new SmallMaster();
            // Setting the device type to MODEL_E2 must make the NOM button visible.
            master.setUDPComm(new UDPComm(), UDPComm.DevType.MODEL_E2);
            assertTrue(((JComponent) DuganUITest.get(master, "m_showNOM")).isVisible());
         });
     }
 }
