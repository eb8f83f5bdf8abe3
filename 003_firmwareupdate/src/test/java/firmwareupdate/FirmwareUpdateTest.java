/*
 * Each test starts a fresh StandIn with two units and a visible FirmwareUpdate, and waits until
 * the unit list holds both. Afterwards it stops the window's query timer and socket before closing
 * the StandIn. Tests act only through Swing. Buttons are clicked with invokeLater so a modal
 * dialog they open cannot block the test thread, and answer then finds that dialog by its message
 * text and sets its value. Private fields are read and written by reflection. Rows are matched by
 * leading text, so only prefixes of unit lines are checked.
 */
package firmwareupdate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.net.DatagramSocket;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandIn;
import standin.Unit;

/** The utility's jobs, driven through its window, against a stand-in Model E-3 (127.0.0.1) and Model E (127.0.0.2). */
class FirmwareUpdateTest {
    private StandIn standIn;
    private Unit e3, e;
    private FirmwareUpdate fw;

    @BeforeEach
    void start() throws Exception {
        // e3 is the first unit given to StandIn.start and e the second.
        standIn = StandIn.start("E3:Stage:16", "E:Old:8");
        e3 = standIn.units().get(0);
        e = standIn.units().get(1);
        SwingUtilities.invokeAndWait(() -> {
            fw = new FirmwareUpdate();
            fw.setVisible(true);
        });
        // Both units must answer the startup scan within 10 s.
        waitFor(() -> list().getSize() == 2, 10);
    }

    @AfterEach
    void stop() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Done on the event thread, where a javax.swing.Timer's actions also run, so no tick
            // can interleave with the shutdown.
            this.<Timer>field("queryTimer").stop();
            this.<DatagramSocket>field("querySocket").close();
            fw.dispose();
        });
        standIn.close();
    }

    @Test
    void startListsTheUnitsAnsweringTheScan() {
        // row matches prefixes, so nothing after the serial, or after "DP V1.00", is checked.
        assertTrue(row("Stage --- Model E-3, FW V1.00, FP V1.00, SN:" + e3.serial) >= 0);
        assertTrue(row("Old --- Model E, FW V1.00, DP V1.00") >= 0);
    }

    @Test
    void refreshListsTheUnitsAnew() throws Exception {
        e.name = "Renamed";
        click("m_refreshList");
        // The size must stay 2 and the new name must appear, so the refreshed line replaces the
        // old one rather than adding a third.
        waitFor(() -> list().getSize() == 2 && row("Renamed --- Model E") >= 0, 10);
    }

    @Test
    void addUnitManuallyOnAMachineWithOnlyLoopback() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            set("m_nIFAddress", 0);
            this.<List<?>>field("devices").clear();
            ((DefaultListModel<?>) list()).clear();
        });
        click("m_addUnit");
        // The address is typed into the input dialog, which answer then confirms with OK.
        answer("Unit IP Address", "127.0.0.2");
        waitFor(() -> list().getSize() == 1 && row("Old --- Model E") == 0, 10);
    }

    @Test
    void selectingAUnitShowsItsNetworkParameters() throws Exception {
        select("Old");
        // The fields must be filled from the selected unit, compared against the StandIn's own
        // values.
        assertEquals("127.0.0.2", this.<JTextField>field("m_unitIP").getText());
        assertEquals(e.netmask, this.<JTextField>field("m_unitNetmask").getText());
        assertEquals(e.gateway, this.<JTextField>field("m_unitGateway").getText());
        assertEquals("Unit Reachable: YES", this.<JLabel>field("m_unitReachable").getText());
        assertTrue(this.<JButton>field("m_updateFirmware").isEnabled());   // V1.00 is below the Model E's V2.30
    }

    @Test
    void sendNewParamsChangesTheUnitsSettings() throws Exception {
        // Only e raises a second dialog to wait for. Each pass ends once the StandIn's gateway
        // equals the typed address.
        for (Unit u : List.of(e, e3)) {   // ns for the Model E, NC for the E-3
            select(u.name);
            typeGateway();
            click("m_updateParams");
            answer("Proceed to change network parameters?", JOptionPane.YES_OPTION);
            if (u == e)
                answer("Please wait for unit", JOptionPane.OK_OPTION);
            waitFor(() -> u.gateway.equals("127.0.0.254"), 10);
        }
    }

    @Test
    void updateFirmwareOverUdpFlashesTheModelE() throws Exception {
        select("Old");
        click("m_updateFirmware");
        answer("Proceed to update firmware?", JOptionPane.YES_OPTION);
        answer("Firmware updated!", JOptionPane.OK_OPTION);
        // After flashing, the unit's line must show the new FW and DP versions.
        waitFor(() -> row("Old --- Model E, FW V2.30, DP V1.70") >= 0, 10);
    }

    @Test
    void closingAConfirmationCancelsItsJob() throws Exception {
        select("Old");
        // Closing either dialog, the confirmation or the DHCP warning, must clear the updating
        // flag.
        for (boolean dhcp : new boolean[] {false, true}) {   // DHCP asks its warning instead
            SwingUtilities.invokeAndWait(() -> this.<JCheckBox>field("m_unitUseDHCP").setSelected(dhcp));
            click("m_updateFirmware");
            answer(dhcp ? "not recommended" : "Proceed to update firmware?", JOptionPane.CLOSED_OPTION);   // as the close button
            waitFor(() -> !this.<Boolean>field("updating"), 10);
        }
        select("Stage");
        typeGateway();
        click("m_updateParams");
        answer("Proceed to change network parameters?", JOptionPane.CLOSED_OPTION);
        click("m_refreshList");   // the units take this scan after any NC sent before it
        waitFor(() -> list().getSize() == 2, 10);
        // Neither job reached the units: e still has its firmware V1.00, and e3 still has gateway
        // 0.0.0.0.
        assertEquals(List.of("V1.00", "0.0.0.0"), List.of(e.fwVersion, e3.gateway));
    }

    @Test
    void updateFailsWhenTheUnitDoesNotAcknowledgeTheProgramCommand() throws Exception {
        // e leaves the DL7 command unanswered, so the update must end in the error dialog checked
        // below.
        e.unanswered.add("DL7");
        select("Old");
        click("m_updateFirmware");
        answer("Proceed to update firmware?", JOptionPane.YES_OPTION);
        answer("Download firmware failed. Err: Failed to send the program command!", JOptionPane.OK_OPTION);
    }

    @Test
    void ctrlClickForcesAnUpdateOverFtp() throws Exception {
        // After the refresh these versions make the button disabled, which is asserted below.
        e3.fwVersion = "V9.99";
        e3.fpgaVersion = "V9.9";
        click("m_refreshList");
        waitFor(() -> row("Stage --- Model E-3, FW V9.99") >= 0, 10);
        select("Stage");
        JButton update = field("m_updateFirmware");
        assertFalse(update.isEnabled());   // up to date
        // Dispatched by hand because doClick carries no modifier keys; this click holds Ctrl.
        SwingUtilities.invokeAndWait(() -> update.dispatchEvent(new MouseEvent(update, MouseEvent.MOUSE_CLICKED, 0,
                InputEvent.CTRL_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1)));
        answer("Proceed to update firmware?", JOptionPane.YES_OPTION);
        answer("Firmware updated!", JOptionPane.OK_OPTION);
        // The trailing comma after "FP V0.5" rules out a longer version such as V0.50.
        waitFor(() -> row("Stage --- Model E-3, FW V1.10, FP V0.5,") >= 0, 10);
    }

    @Test
    void moreInfoShowsSerialMacVersionsAndWd() throws Exception {
        select("Stage");
        click("m_moreInfo");
        String info = answer("Serial Number", JOptionPane.OK_OPTION);
        // The info text must be exactly these lines, each ending in \r\n. The last two lines may
        // hold any digits followed by " seconds".
        assertTrue(info.matches("Serial Number " + e3.serial + "\r\nMac Address " + e3.mac + "\r\nHardware Rev. " + e3.hwRev
                + "\r\nUCC Firmware   " + e3.fwVersion + "\r\nFPGA Firmware  " + e3.fpgaVersion
                + "\r\n\\d+ seconds\r\n\\d+ seconds\r\n"), info);
    }

    @Test
    void getVersionOfATextWithoutDigitIsZero() {
        // Text without any digit must give version 0.
        assertEquals(0, fw.GetVersion("FP N/A"));
    }

    @Test
    void unitIsNotReachableWhenNoLocalAddressWasFound() throws Exception {
        // With m_localAddresses set to null, selecting a unit must report it as not reachable.
        SwingUtilities.invokeAndWait(() -> set("m_localAddresses", null));
        select("Old");
        assertEquals("Unit Reachable: NO", this.<JLabel>field("m_unitReachable").getText());
    }

    @SuppressWarnings("unchecked")
    private <T> T field(String name) {
        try {
            Field f = FirmwareUpdate.class.getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(fw);
        } catch (ReflectiveOperationException ex) {
            // Reflective failures become unchecked, so callers inside lambdas need no try block.
            throw new IllegalStateException(ex);
        }
    }

    private void set(String name, Object value) {
        try {
            Field f = FirmwareUpdate.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(fw, value);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private ListModel<String> list() {
        return this.<JList<String>>field("m_unitList").getModel();
    }

    /** The index of the list line starting with start, or -1. */
    private int row(String start) {
        // Returns the first match, so a prefix such as "Stage --- " selects the first line with
        // that name.
        for (int i = 0; i < list().getSize(); i++)
            if (list().getElementAt(i).startsWith(start))
                return i;
        return -1;
    }

    private void select(String name) throws Exception {
        JList<String> units = field("m_unitList");
        SwingUtilities.invokeAndWait(() -> {
            // Clearing first means selecting the same index again still counts as a selection
            // change.
            units.clearSelection();
            units.setSelectedIndex(row(name + " --- "));
        });
    }

    /** Types a new gateway, 127.0.0.254, into the selected unit's field. */
    private void typeGateway() throws Exception {
        JTextField gateway = field("m_unitGateway");
        SwingUtilities.invokeAndWait(() -> {
            gateway.setText("127.0.0.254");
            // setText fires no key event. This KEY_RELEASED lets key listeners on the field react
            // as they would to typing.
            gateway.dispatchEvent(new KeyEvent(gateway, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_4, '4'));
        });
    }

    private void click(String button) {
        // invokeLater returns at once, so a modal dialog the click opens runs its loop on the
        // event thread while the test thread goes on to answer it.
        SwingUtilities.invokeLater(this.<JButton>field(button)::doClick);
    }

    /** Checks condition on the event thread until it holds, for at most the given seconds. */
    private void waitFor(BooleanSupplier condition, int seconds) throws Exception {
        // A one-element array lets the lambda pass its result out.
        boolean[] ok = new boolean[1];
        // Stops as soon as the condition holds. After the deadline, the last result decides the
        // assertion.
        for (long end = System.currentTimeMillis() + seconds * 1000L; !ok[0] && System.currentTimeMillis() < end; Thread.sleep(100))
            SwingUtilities.invokeAndWait(() -> ok[0] = condition.getAsBoolean());
        assertTrue(ok[0]);
    }

    /** Waits for the dialog whose message holds text, answers it with value (a String is typed in) and returns its message. */
    private String answer(String text, Object value) throws Exception {
        JOptionPane[] pane = new JOptionPane[1];
        // Up to 60 s, since some dialogs appear only after a job has run.
        waitFor(() -> (pane[0] = dialog(text)) != null, 60);
        SwingUtilities.invokeAndWait(() -> {
            if (value instanceof String)
                pane[0].setInputValue(value);
            // A String is put in as input and confirmed with OK. Any other value, such as
            // CLOSED_OPTION, becomes the pane's value directly, which ends the dialog as the
            // matching button or the close button would.
            pane[0].setValue(value instanceof String ? JOptionPane.OK_OPTION : value);
        });
        return String.valueOf(pane[0].getMessage());
    }

    private static JOptionPane dialog(String text) {
        // Matches only a showing JDialog whose first content component is a JOptionPane with the
        // text in its message.
        for (Window w : Window.getWindows())
            if (w.isShowing() && w instanceof JDialog d && d.getContentPane().getComponent(0) instanceof JOptionPane p
                    && String.valueOf(p.getMessage()).contains(text))
                return p;
        return null;
    }
}
