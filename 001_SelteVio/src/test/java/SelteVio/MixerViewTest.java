/*
 * Drives the aux mixer end to end through Swing. A StandIn unit starts with one cross point and
 * one polarity already set, and the main frame is shown. The first bank of the detected unit is
 * clicked, and the master's mixer button opens a MixerView whose JTable is read and edited. Every
 * read or change of Swing state goes through onEDT, and each check that waits on network round
 * trips is polled with waitFor. The unit's arrays are seeded and read under its own monitor.
 * Windows, the UI and the StandIn are closed in finally, even when an assertion fails.
 */
package SelteVio;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import standin.StandIn;
import standin.Unit;

// The aux mixer as the program opens it: Dugan finds a stand-in E3, a bank is picked, and the
// master's "mix bus" button opens the MixerView of that unit.
class MixerViewTest
 {
    /**
     * getDeclaredField looks only at the runtime class itself, so a field declared in a superclass
     * would throw NoSuchFieldException.
     */
    private static Object field(Object o, String name) throws Exception
     {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
     }

    /**
     * Blocks until c has run on the event thread. A checked exception from c is wrapped in
     * RuntimeException, which invokeAndWait then hands to the caller inside an
     * InvocationTargetException.
     */
    private static <T> T onEDT(Callable<T> c) throws Exception
     {
        AtomicReference<T> r = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try
             {
                r.set(c.call());
             }
            catch(Exception ex)
             {
                throw new RuntimeException(ex);
             }
         });
        return r.get();
     }

    // waits up to 10 s for the condition, evaluated on the EDT
    private static void waitFor(String what, Callable<Boolean> c) throws Exception
     {
        // 100 tries with 100 ms sleeps give the 10 s ceiling; a false or null result counts as not
        // yet.
        for(int i = 0; i < 100; i++)
         {
            if(Boolean.TRUE.equals(onEDT(c)))
                return;
            Thread.sleep(100);
         }
        fail("timed out waiting for " + what);
     }

    /**
     * Clicks in one EDT call and scans the windows in a second one, so events the click posts are
     * handled before the scan. It returns the table of the first showing MixerView, or null if
     * none is showing yet.
     */
    private static JTable openMixer(SmallMaster master) throws Exception
     {
        onEDT(() -> {
            ((JButton)field(master, "m_showMixer")).doClick();
            return null;
         });
        return onEDT(() -> {
            for(Window w : Window.getWindows())
                if(w instanceof MixerView && w.isShowing())
                    return (JTable)field(w, "m_table");
            return null;
         });
     }

    private static boolean shows(JTable t, int row, int col, Object value)
     {
        // value goes first so an empty cell gives false instead of a NullPointerException. Boxed
        // types must match, so -7.5 equals only a Double cell.
        return value.equals(t.getValueAt(row, col));
     }

    @Test
    void mixBusShowsAndChangesTheUnitsMixer() throws Exception
     {
        StandIn standIn = StandIn.start("E3:Stage:16");
        Unit unit = standIn.units().get(0);
        synchronized(unit)
         {
            // The seeded values must appear at table row 5: the cross point from channel 16 at
            // column 3 + 15 = 18, and the polarity at column 1.
            unit.crossPoint[5][15] = -7.5;
            unit.mixPolarity[5] = true;
         }
        Dugan frame = onEDT(() -> {
            Dugan f = new Dugan();
            f.setBounds(10, 10, 1042, 774);
            f.setVisible(true);
            return f;
         });
        DuganUI ui = (DuganUI)field(frame, "m_duganUI");
        try
         {
            List<?> units = (List<?>)field(ui, "units");
            // The bank click below needs the single unit entry to exist and to report all 16
            // channels.
            waitFor("the E3's channels", () -> units.size() == 1 && ((Detected)units.get(0)).getNChannels() == 16);
            onEDT(() -> {
                Component bank = (Component)field(units.get(0), "ch1to8");
                // dispatchEvent delivers this synthetic click at (5, 5) straight to the bank
                // component's listeners.
                bank.dispatchEvent(new MouseEvent(bank, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
                return null;
             });
            SmallMaster master = (SmallMaster)field(ui, "m_master");

            JTable t = openMixer(master);
            assertEquals(6, t.getRowCount());
            // Three fixed columns are followed by one column per channel, 19 in all for 16
            // channels. Each of the 6 rows is one mix.
            assertEquals(3 + 16, t.getColumnCount());
            waitFor("the unit's mixer", () -> shows(t, 5, 3 + 15, -7.5) && shows(t, 5, 1, true) && shows(t, 0, 0, false));

            onEDT(() -> {
                // This cell (mix 2, channel 5, column 3 + 4 = 7) goes through the cell editor, the
                // same path as typing. The other two changes use setValueAt directly.
                t.editCellAt(2, 3 + 4);
                ((JTextField)t.getEditorComponent()).setText("-12.25");
                t.getCellEditor().stopCellEditing();
                t.setValueAt(true, 1, 0);
                t.setValueAt(-4.5, 3, 2);
                return null;
             });
            waitFor("the echoes", () -> shows(t, 2, 3 + 4, -12.25) && shows(t, 1, 0, true) && shows(t, 3, 2, -4.5));
            // Confirms that the edits reached the unit. Table rows map to mix indices, column 0 to
            // mixMute, column 2 to mixVolume, and column 3 + n to crossPoint index n.
            synchronized(unit)
             {
                assertEquals(-12.25, unit.crossPoint[2][4]);
                assertTrue(unit.mixMute[1]);
                assertEquals(-4.5, unit.mixVolume[3]);
             }

            onEDT(() -> {
                Window w = SwingUtilities.getWindowAncestor(t);
                // WINDOW_CLOSING runs the window's own close handling, as the title-bar button
                // would, instead of a bare dispose.
                w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
                return null;
             });
            JTable again = openMixer(master);
            // A new table shows that a fresh MixerView opened, so the values checked next are read
            // back from the unit and not kept from the old table.
            assertNotSame(t, again);
            waitFor("the changed mixer", () -> shows(again, 2, 3 + 4, -12.25) && shows(again, 1, 0, true)
                    && shows(again, 3, 2, -4.5) && shows(again, 5, 3 + 15, -7.5));

            onEDT(() -> {
                ((JButton)field(SwingUtilities.getWindowAncestor(again), "m_reset")).doClick();
                return null;
             });
            // After reset, cross points read 0.0 and mute and polarity read false, including the
            // seeded -7.5 and polarity of mix 5.
            waitFor("the reset mixer", () -> shows(again, 2, 3 + 4, 0.0) && shows(again, 1, 0, false)
                    && shows(again, 3, 2, 0.0) && shows(again, 5, 3 + 15, 0.0) && shows(again, 5, 1, false));
         }
        finally
         {
            onEDT(() -> {
                // Disposes every open window before the UI and the StandIn are shut down.
                for(Window w : Window.getWindows())
                    w.dispose();
                return null;
             });
            ui.Exit();
            standIn.close();
         }
     }
}
