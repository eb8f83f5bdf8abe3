/*
 * Drives the whole controller end to end against four units that StandIn runs on loopback
 * addresses. start opens one Dugan frame and waits until its DuganUI lists all four as reachable;
 * the tests then share that frame, its DuganUI and the Unit objects and run in the given order.
 * Each test clicks, drags or types on the event thread and checks both what the unit recorded and
 * the widget fields, read by reflection. The first test runs main in a second JVM to check that
 * settings are saved on close and loaded on start. The last test calls Exit, so no test may follow
 * it.
 */
package SelteVio;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.prefs.Preferences;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import standin.StandIn;
import standin.Unit;

/** The controller's jobs, through Dugan and DuganUI, against stand-in units on 127.0.0.1-4. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class DuganUITest {
    /**
     * The controller's saved settings are checked under this node, as the keys "Manual IPs" and
     * "Allow Search".
     */
    static final Preferences PREFS = Preferences.userRoot().node("/com/dugan/SelteVio");
    static StandIn standIn;
    static Unit stage, studio, keys, annex;
    static Dugan frame;
    static DuganUI ui;

    @BeforeAll
    static void start() throws Exception {
        PREFS.clear();   // search allowed, no manual IPs
        PREFS.flush();
        standIn = StandIn.start("E3:Stage:16", "M:Studio:16", "K:Keys:8", "VN:Annex:8");
        stage = standIn.units().get(0);
        studio = standIn.units().get(1);
        keys = standIn.units().get(2);
        annex = standIn.units().get(3);
        frame = open();
        ui = get(frame, "m_duganUI");
        // found sets an entry reachable only on an SC reply, so this waits for every unit's reply,
        // not just for four entries.
        waitFor(() -> units(ui).size() == 4 && units(ui).stream().allMatch(Detected::getReachable));
    }

    @AfterAll
    static void stop() throws Exception {
        edt(() -> frame.dispose());
        standIn.close();
        PREFS.clear();   // the next controller in this JVM starts with the defaults
        PREFS.flush();
    }

    @Test
    @Order(1)
    void settingsLoadAndAreSavedOnClose() throws Exception {
        // a controller of its own (main below): search switched off, a unit added by IP, window closed
        String cp = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        // Runs this class's main in a new JVM with the same class path. broadcast.address aims
        // rescan's SC at loopback, and the shared prefs root makes the child save where PREFS
        // reads.
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", cp,
                "-Dbroadcast.address=127.0.0.1", "-Dmulticast.network=127.0.1.",
                "-Djava.util.prefs.userRoot=" + System.getProperty("java.util.prefs.userRoot"), DuganUITest.class.getName())
                .redirectErrorStream(true).redirectOutput(new File("target/closed-controller.log")).start();
        // main ends with System.exit(3) after 20 s, so a zero exit value within 30 s shows that
        // closing the window ended the child first.
        assertTrue(p.waitFor(30, TimeUnit.SECONDS));
        assertEquals(0, p.exitValue());   // closing the window ended the process
        PREFS.sync();   // a sync after another process's only takes note of it; the next one reads
        PREFS.sync();
        // m_addIPActionPerformed joins addresses with commas, so a single added unit leaves just
        // its address.
        assertEquals("127.0.0.4", PREFS.get("Manual IPs", null));
        assertEquals("0", PREFS.get("Allow Search", null));

        // started again: no search, the added unit listed as manually added
        Dugan again = open();
        DuganUI ui2 = get(again, "m_duganUI");
        // addManual first lists the entry unreachable and named by its address; it becomes Annex
        // and reachable only when its own UDPComm gets the SC reply.
        waitFor(() -> entry(ui2, "127.0.0.4").getUnitName().equals("Annex") && entry(ui2, "127.0.0.4").getReachable());
        assertTrue(entry(ui2, "127.0.0.4").getManuallyAdded());
        // With search off, rescan sends no broadcast, so only the manually added unit is found.
        assertEquals(1, units(ui2).size());
        assertFalse(ui2.isAllowSearch());
        // Exit runs before dispose so this controller's UDPComm threads and search socket are
        // closed.
        edt(() -> { ui2.Exit(); again.dispose(); });
    }

    /** The controller closed by the test above. */
    public static void main(String[] args) throws Exception {
        Dugan.main(args);
        waitFor(() -> Frame.getFrames().length > 0 && Frame.getFrames()[0] instanceof Dugan && Frame.getFrames()[0].isShowing());
        Dugan closing = (Dugan) Frame.getFrames()[0];
        DuganUI closingUI = get(closing, "m_duganUI");
        // Unticking Search sets allowSearch to false and runs rescan, which then skips the
        // broadcast.
        edt(() -> ((JCheckBox) get(closingUI, "m_allowSearch")).doClick());
        // invokeLater, not invokeAndWait: the click opens a modal input dialog that blocks the
        // event thread until answerDialog answers it from this thread.
        EventQueue.invokeLater(() -> ((AbstractButton) get(closingUI, "m_addIP")).doClick());
        answerDialog("127.0.0.4");
        waitFor(() -> entry(closingUI, "127.0.0.4") != null);
        EventQueue.invokeLater(() -> closing.dispatchEvent(new WindowEvent(closing, WindowEvent.WINDOW_CLOSING)));
        // If the close did not end the process within 20 s, exit code 3 makes the first test's
        // exit value check fail.
        Thread.sleep(20000);
        System.exit(3);
    }

    @Test
    @Order(2)
    void pickingABankBindsStripsAndMaster() throws Exception {
        Channel[] strips = get(ui, "m_channels");
        bank(entry(ui, "127.0.0.2"), 1);   // Studio (M, long form), channels 9-16
        // showBank puts channel 8k+i on strip i, so bank 1 shows channel 15 on strip 7, named
        // "Input 16" once the unit's reply has arrived.
        waitFor(() -> strips[7].GetChannelNumber() == 15 && ((JTextField) strips[7].GetChannelNameEdit()).getText().equals("Input 16"));
        // selectBank is given k + 1, so bank 1 reads back as 2.
        assertEquals(2, entry(ui, "127.0.0.2").getCurrentBank());
        assertSame(entry(ui, "127.0.0.2").getUDPComm(), get(get(ui, "m_master"), "m_udpComm"));
        // Studio is a Model M, a long form, so showBank sets the panel height to PANEL_HEIGHT plus
        // LONG_FORM_OFFSET.
        assertEquals(738 + Channel.LONG_FORM_OFFSET, ui.getHeight());
        int longHeight = onEdt(() -> frame.getHeight());

        bank(entry(ui, "127.0.0.4"), 0);   // Annex (VN, short form), channels 1-8
        waitFor(() -> ((JTextField) strips[0].GetChannelNameEdit()).getText().equals("Input 1") && strips[7].isVisible());
        assertSame(entry(ui, "127.0.0.4").getUDPComm(), get(get(ui, "m_master"), "m_udpComm"));
        // Picking a bank of another unit sets the previous unit back to bank 0.
        assertEquals(0, entry(ui, "127.0.0.2").getCurrentBank());
        assertEquals(738, ui.getHeight());
        // The frame shrinks by the same offset that showBank passes to SetFrameHeight.
        assertEquals(longHeight - Channel.LONG_FORM_OFFSET, (int) onEdt(() -> frame.getHeight()));
    }

    @Test
    @Order(3)
    void channelModeWeightAndGroupReachTheUnitAndComeBack() throws Exception {
        Channel strip = ((Channel[]) get(ui, "m_channels"))[0];
        bank(entry(ui, "127.0.0.2"), 0);
        // The strip is bound only once showBank has handed it Studio's UDPComm.
        waitFor(() -> get(strip, "m_udpComm") == entry(ui, "127.0.0.2").getUDPComm());
        edt(() -> ((AbstractButton) get(strip, "m_manualMode")).doClick());
        waitFor(() -> studio.channelMode[0] == 0 && get(strip, "channelMode") == UDPComm.ChMode.MANUAL);

        JTextField weight = get(strip, "m_channelWeightEdit");
        enter(weight, "-6.5");
        // The value must both reach the unit and come back into the strip's own field.
        waitFor(() -> studio.channelWeight[0] == -6.5 && (double) get(strip, "channelWeight") == -6.5);

        // each click takes the next group from the unit's echo of the last, with no GP between
        AbstractButton group = get(strip, "m_groupBtn");
        edt(() -> group.doClick());
        waitFor(() -> studio.group[0] == 2 && group.getText().equals("b"));
        edt(() -> group.doClick());
        waitFor(() -> studio.group[0] == 3 && group.getText().equals("c"));
    }

    @Test
    @Order(4)
    void weightDraggedToTheSliderBottomIsKept() throws Exception {
        Channel strip = ((Channel[]) get(ui, "m_channels"))[0];
        bank(entry(ui, "127.0.0.2"), 0);
        settle(entry(ui, "127.0.0.2").getUDPComm());
        JTextField weight = get(strip, "m_channelWeightEdit");
        enter(weight, "-29.5");
        // -29.5 is the starting point one step above the slider's bottom.
        waitFor(() -> studio.channelWeight[0] == -29.5 && (double) get(strip, "channelWeight") == -29.5);
        // one step down: -30 sits at the slider's bottom, which also stands for -100
        edt(() -> {
            // A 10-pixel drag downward is one 0.5 step, from -29.5 to -30.
            mouse(weight, MouseEvent.MOUSE_PRESSED, 5, 5);
            mouse(weight, MouseEvent.MOUSE_DRAGGED, 5, 15);
        });
        waitFor(() -> (double) get(strip, "channelWeight") == -30);
        // The wait gives any later echo time to arrive, so the unit still holding -30 shows the
        // value was kept.
        Thread.sleep(500);
        assertEquals(-30, studio.channelWeight[0]);
    }

    @Test
    @Order(5)
    void masterDragFollowsTheWholeMoveAndEveryClockSourceIsSent() throws Exception {
        SmallMaster master = get(ui, "m_master");
        bank(entry(ui, "127.0.0.2"), 0);
        JTextField threshold = get(master, "m_musicThresholdATF");
        double before = studio.musicThreshold[0];
        UDPComm u = entry(ui, "127.0.0.2").getUDPComm();
        // settle keeps the drag from being held back by the refresh that the bank click queued.
        settle(u);
        // up one step, then down within the 100 ms throttle
        edt(() -> {
            // Pressed at y 15, dragged 10 pixels up, then 20 down: one step up goes out at once,
            // while the later downward move falls inside the throttle.
            mouse(threshold, MouseEvent.MOUSE_PRESSED, 5, 15);
            mouse(threshold, MouseEvent.MOUSE_DRAGGED, 5, 5);
            mouse(threshold, MouseEvent.MOUSE_DRAGGED, 5, 25);
        });
        // Only the upward step has been sent and nothing waits in the FIFO; the downward move has
        // not gone out yet.
        waitFor(() -> ((double[]) get(master, "musicThreshold"))[0] == before + 0.5 && u.IsFIFOEmpty());
        // Lets the 100 ms throttle run out before the next drag event.
        Thread.sleep(100);
        // a pixel right: the move since the last step is still downward
        edt(() -> mouse(threshold, MouseEvent.MOUSE_DRAGGED, 6, 25));
        // The unit ends back at its starting value, so the move held during the throttle was still
        // sent.
        waitFor(() -> studio.musicThreshold[0] == before);

        edt(() -> ((AbstractButton[]) get(master, "m_clockSrcItems"))[0].doClick());   // ADAT
        waitFor(() -> studio.clockSource == 2);
    }

    @Test
    @Order(6)
    void systemMuteReachesTheUnitAndComesBack() throws Exception {
        SmallMaster master = get(ui, "m_master");
        bank(entry(ui, "127.0.0.2"), 0);
        // link group 9, the address of no unit: the mute goes to that group's address alone
        edt(() -> ((AbstractButton[]) get(master, "m_linkGroupItems"))[8].doClick());
        // Both the unit and the controller's UDPComm must report link group 9.
        waitFor(() -> studio.linkGroup == 9 && (int) get(entry(ui, "127.0.0.2").getUDPComm(), "linkGroup") == 9);
        mouse(get(master, "m_mute"), MouseEvent.MOUSE_RELEASED);
        waitFor(() -> studio.systemMute == 1 && (int) get(master, "bMute") == 1);
    }

    @Test
    @Order(7)
    void scenesOnThisUnitOrWithGlobalOnEveryUnit() throws Exception {
        SmallMaster master = get(ui, "m_master");
        bank(entry(ui, "127.0.0.2"), 0);
        // Global scenes are selected by default, so MasterListener gets SceneCommand and sends the
        // scene to every unit except the Model K.
        assertTrue(((JCheckBox) get(master, "m_globalScene")).isSelected());
        EventQueue.invokeLater(() -> ((AbstractButton) get(master, "m_saveScene")).doClick());
        answerDialog("Show");
        waitFor(() -> stage.scenes.containsKey("Show") && studio.scenes.containsKey("Show") && annex.scenes.containsKey("Show"));

        // Set on the unit directly, so only loading the scene can bring it back.
        stage.channelWeight[1] = 5;
        JList list = get(master, "m_sceneList");
        waitFor(() -> list.getModel().getSize() > 0);
        edt(() -> {
            list.setSelectedValue("Show", false);
            ((AbstractButton) get(master, "m_loadScene")).doClick();
        });
        // Loading the scene puts back the value Show saved on Stage, so the load reached a unit
        // other than the one shown.
        waitFor(() -> stage.channelWeight[1] == 0);

        EventQueue.invokeLater(() -> ((AbstractButton) get(master, "m_deleteScene")).doClick());
        // A delete asks only for confirmation, so no text is typed.
        answerDialog(null);
        waitFor(() -> !stage.scenes.containsKey("Show") && !studio.scenes.containsKey("Show") && !annex.scenes.containsKey("Show"));

        // With Global off the scene goes to the shown unit only, as the next checks require.
        edt(() -> ((JCheckBox) get(master, "m_globalScene")).setSelected(false));
        EventQueue.invokeLater(() -> ((AbstractButton) get(master, "m_saveScene")).doClick());
        answerDialog("Solo");
        waitFor(() -> studio.scenes.containsKey("Solo"));
        assertFalse(stage.scenes.containsKey("Solo") || annex.scenes.containsKey("Solo"));
    }

    @Test
    @Order(8)
    void modelKLink() throws Exception {
        JTable table = get(get(ui, "m_master"), "m_modelKList");
        // layoutUnits hides the single Model K from the row and hands it to the master's table.
        assertEquals(1, (int) onEdt(() -> table.getRowCount()));
        assertEquals("Keys", onEdt(() -> table.getValueAt(0, 1)));

        // showBank calls bankChanged on each Model K, and the K records bank 1 of Stage as its
        // address with offset 8.
        bank(entry(ui, "127.0.0.1"), 1);
        waitFor(() -> keys.dps.contains("127.0.0.1,8"));
        // Once unlinked, the K gets no further bank change, so its count stays at n.
        edt(() -> table.setValueAt(false, 0, 0));   // "Linked" unchecked
        int n = keys.dps.size();
        bank(entry(ui, "127.0.0.1"), 0);
        Thread.sleep(1000);
        assertEquals(n, keys.dps.size());

        edt(() -> table.setValueAt(true, 0, 0));
        bank(entry(ui, "127.0.0.1"), 0);
        waitFor(() -> keys.dps.size() == n + 1);   // the K's UDPComm talked to the K last
        // The K reports its user moving to Studio at offset 8; displayChange shows bank 8 / 8 = 1
        // of Studio.
        keys.sendDisplayChange("127.0.0.2", 8);
        Channel[] strips = get(ui, "m_channels");
        // Showing Studio sets Stage back to bank 0.
        waitFor(() -> entry(ui, "127.0.0.2").getCurrentBank() == 2 && strips[0].GetChannelNumber() == 8
                && entry(ui, "127.0.0.1").getCurrentBank() == 0);
        Thread.sleep(1000);
        assertEquals(n + 1, keys.dps.size());   // not sent back to the K
    }

    @Test
    @Order(9)
    void findsUnitsSortedAddedByIPAndShowsOffline() throws Exception {
        // layoutUnits places the units left to right in DetectedComparator order, so sorting them
        // by x gives the listed names; Keys stays hidden.
        assertEquals(List.of("Annex", "Stage", "Studio"), onEdt(() -> units(ui).stream().filter(Component::isVisible)
                .sorted(Comparator.comparing(Component::getX)).map(Detected::getUnitName).collect(Collectors.toList())));
        assertFalse(entry(ui, "127.0.0.3").isVisible());   // the Model K is in the master's table

        EventQueue.invokeLater(() -> ((AbstractButton) get(ui, "m_addIP")).doClick());
        answerDialog("127.0.0.9");
        waitFor(() -> entry(ui, "127.0.0.9") != null && entry(ui, "127.0.0.9").isVisible());
        assertTrue(entry(ui, "127.0.0.9").getManuallyAdded());
        assertFalse(entry(ui, "127.0.0.9").getReachable());   // nothing answers there
        // Manual IPs started empty, so the list holds this one address with no comma.
        assertEquals("127.0.0.9", ui.getManuallyAddedIP());

        // Annex stops answering at its old address, and the "offline" event marks that entry
        // unreachable.
        annex.moveTo("127.0.0.44");
        waitFor(() -> !entry(ui, "127.0.0.4").getReachable());
    }

    @Test
    @Order(10)
    void exitEndsTheCommsThreads() throws Exception {
        edt(() -> ui.Exit());
        // Exit closes the search socket and each UDPComm, so the threads named by addUnit and init
        // must all end.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().startsWith("UDPComm ") || t.getName().equals("Unit search")));
        assertEquals(0, stage.statusUpdates);   // each thread's last word, "SU,0"
    }

    // ---- shared steps ----

    static Dugan open() throws Exception {
        return onEdt(() -> {
            Dugan d = new Dugan();
            d.setVisible(true);
            return d;
        });
    }

    static List<Detected> units(DuganUI u) {
        return get(u, "units");
    }

    static Detected entry(DuganUI u, String ip) {
        // Iterates a copy because units is changed on the event thread while tests call this from
        // their own thread.
        for (Detected d : new ArrayList<Detected>(units(u)))
            if (d.getIP().equals(ip))
                return d;
        return null;
    }

    /** Waits until the refresh that a bank click asks of the unit has gone out: a drag sends nothing while commands wait. */
    static void settle(UDPComm u) throws Exception {
        // lastGPPacket becomes non-zero once the unit's first GP reply has arrived.
        waitFor(() -> (long) get(u, "lastGPPacket") != 0);
        Thread.sleep(100);
        waitFor(() -> u.IsFIFOEmpty());
    }

    /** Clicks block k (0-based) of a unit's entry. */
    static void bank(Detected d, int k) throws Exception {
        // Clicks block k of the entry's blocks, whose "showChannels" event leads DuganUI to call
        // showBank.
        mouse(((Component[]) get(d, "blocks"))[k], MouseEvent.MOUSE_CLICKED);
    }

    static void mouse(Component c, int id) throws Exception {
        edt(() -> mouse(c, id, 5, 5));
    }

    /** On the event thread. */
    static void mouse(Component c, int id, int x, int y) {
        // A single left-button event with no modifiers, at x, y within the component.
        c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1));
    }

    /** Types text into the field and presses Enter. */
    static void enter(JTextField field, String text) throws Exception {
        edt(() -> {
            field.setText(text);
            // Enter is sent as a key release, not a press.
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
        });
    }

    /** Answers the option pane that shows next: types text (if any) and presses OK/Yes. */
    static void answerDialog(String text) throws Exception {
        // A one-element array lets the lambda hand the found pane back to this method.
        JOptionPane[] pane = new JOptionPane[1];
        waitFor(() -> {
            for (Window w : Window.getWindows())
                if (w.isShowing() && (pane[0] = find(w)) != null)
                    return true;
            return false;
        });
        edt(() -> {
            if (text != null)
                pane[0].setInputValue(text);
            // setInputValue supplies what an input dialog returns; setValue then closes the pane
            // as if OK or Yes were pressed.
            pane[0].setValue(JOptionPane.OK_OPTION);
        });
    }

    static JOptionPane find(Container c) {
        for (Component child : c.getComponents()) {
            // Depth first: the first JOptionPane found anywhere under the window is returned.
            JOptionPane p = child instanceof JOptionPane ? (JOptionPane) child
                    : child instanceof Container ? find((Container) child) : null;
            if (p != null)
                return p;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Object o, String name) {
        try {
            // getDeclaredField looks only in the object's own class, so the field must be declared
            // there and not in a superclass.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            // The cast is unchecked, so a wrong T fails only where the caller uses the result.
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void edt(Runnable r) throws Exception {
        // invokeAndWait must not be called from the event thread itself.
        EventQueue.invokeAndWait(r);
    }

    static <T> T onEdt(Callable<T> c) throws Exception {
        FutureTask<T> t = new FutureTask<T>(c);
        // An exception thrown by c comes back from get wrapped in an ExecutionException.
        EventQueue.invokeAndWait(t);
        return t.get();
    }

    /** Polls the condition on the event thread for up to 10 s. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls every 100 ms, about a hundred tries, each run on the event thread.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(100))
            if (onEdt(condition))
                return;
        // Reached only when the condition never held within the time.
        fail("condition not met in 10 s");
    }
}
