/*
 * Runs a real UDPComm thread against a loopback DatagramSocket that records every command it
 * receives. For GP it answers with whatever array gp currently holds. start returns only after
 * SU,2 has arrived and the queued events are cleared, so each test sees only what its own calls
 * cause. skipTo and direct polls read sent in arrival order, and nextEvent filters UDPComm's
 * property events by name. stop ends UDPComm, closes the peer and joins both threads so the next
 * test can bind the port again.
 */
package SelteVio;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

// UDPComm against a plain socket on 127.0.0.1:9776 playing the unit: it answers a GP with
// the packet the test sets, ignores GS, and echoes anything else with ",0,0" appended
class UDPCommTest
 {
    private final BlockingQueue<String> sent = new LinkedBlockingQueue<>();
    private final BlockingQueue<PropertyChangeEvent> events = new LinkedBlockingQueue<>();
    /**
     * volatile because the unit thread reads gp for each GP reply while tests swap it from the
     * test thread.
     */
    private volatile byte[] gp;
    private DatagramSocket peer;
    private UDPComm uc;
    private Thread comm, unit;

    // starts UDPComm on the peer and returns once the configuration read (UpdateConfig) is done
    private void start(UDPComm.DevType type, byte[] gpReply) throws Exception
     {
        gp = gpReply;
        peer = new DatagramSocket(9776, InetAddress.getByName("127.0.0.1"));
        unit = new Thread(() -> {
            // The buffer is reused for every packet; each command string is built from the
            // received length only.
            byte[] buf = new byte[1536];
            try
             {
                while(true)
                 {
                    DatagramPacket p = new DatagramPacket(buf, buf.length);
                    peer.receive(p);
                    String cmd = new String(buf, 0, p.getLength(), StandardCharsets.UTF_8);
                    sent.add(cmd);
                    // A non-GP command is answered with its trimmed text plus ",0,0\r\n". For
                    // example "PC,Old\r\n" gets "PC,Old,0,0\r\n".
                    byte[] reply = cmd.startsWith("GP") ? gp : (cmd.trim() + ",0,0\r\n").getBytes();
                    if(!cmd.startsWith("GS"))
                        peer.send(new DatagramPacket(reply, reply.length, p.getSocketAddress()));
                 }
             }
            catch(Exception ex)
             {
             }
        });
        // Daemon, so the thread cannot keep the JVM alive. Its loop ends only when receive or send
        // throws, as happens after peer.close().
        unit.setDaemon(true);
        unit.start();
        uc = new UDPComm();
        uc.setDeviceType(type);
        // Every property change is queued, from whichever thread fires it.
        uc.addPropertyChangeListener(events::add);
        uc.setIpAddress("127.0.0.1", null);
        comm = new Thread(uc);
        comm.start();
        skipTo("SU,2");
        events.clear();
     }

    // returns the commands the unit received up to and including the first one starting with prefix
    private String skipTo(String prefix) throws Exception
     {
        StringBuilder seen = new StringBuilder();
        String cmd;
        do
         {
            cmd = sent.poll(3, TimeUnit.SECONDS);
            // Each command is awaited for at most 3 s; a missing one fails with the list seen so
            // far.
            assertNotNull(cmd, "no " + prefix + " after " + seen);
            seen.append(cmd.trim()).append(';');
         } while(!cmd.startsWith(prefix));
        return seen.toString();
     }

    private Object nextEvent(String name) throws Exception
     {
        PropertyChangeEvent e;
        do
            e = events.poll(2, TimeUnit.SECONDS);
        while(e != null && !e.getPropertyName().equals(name));
        return e == null ? null : e.getNewValue();
     }

    // a 156-byte new-set GP: 8 channels, all AUTOMIX, none bypassed, all in group 1
    private static byte[] newGP()
     {
        // "*GP," fills bytes 0 to 3, bytes 4 to 11 are 1, byte 155 is 8, and every other byte
        // stays 0.
        byte[] b = new byte[156];
        System.arraycopy("*GP,".getBytes(), 0, b, 0, 4);
        Arrays.fill(b, 4, 12, (byte)1);
        b[155] = 8;
        return b;
     }

    @AfterEach
    void stop() throws Exception
     {
        uc.exit();
        // Waits up to 2 s for UDPComm's run loop to end after exit.
        comm.join(2000);
        peer.close();
        unit.join(2000);  // the port is free only once receive() has returned
     }

    @Test
    void deleteSceneReplyAsksForTheSceneList() throws Exception
     {
        start(UDPComm.DevType.MODEL_VN, newGP());
        uc.deleteScene("Old");
        skipTo("PC,Old");
        // The very next command after the scene deletion must be the scene list request.
        assertEquals("PL\r\n", sent.poll(3, TimeUnit.SECONDS));
     }

    @Test
    void e1aGPOf156BytesHasNoAdatByte() throws Exception
     {
        byte[] full = Arrays.copyOf(newGP(), 157);
        full[156] = 1;
        // The startup read gets all 157 bytes ending in 1. The GP sent by the test gets only the
        // first 156, and the event must carry false.
        start(UDPComm.DevType.MODEL_E1A, full);
        gp = Arrays.copyOf(full, 156);
        uc.sendGP();
        assertEquals(false, nextEvent("Adat16Channels"));
     }

    @Test
    void unknownPresetCodeKeepsLaterChannelsAligned() throws Exception
     {
        byte[] b = newGP();
        b[40] = 0x0B;  // channel 1 code 3, channel 2 MUTE
        // Starting with the plain reply means the altered byte arrives only in the GP this test
        // sends.
        start(UDPComm.DevType.MODEL_VN, newGP());
        gp = b;
        uc.sendGP();
        assertEquals(UDPComm.ChMode.MUTE, nextEvent("channelPreset1"));

        // A 248-byte reply with the same 0x0B byte at offset 1 + 166. The device type changes to
        // MODEL_E1 before asking, so the old-set layout is parsed.
        b = new byte[248];  // old set, '*' form
        System.arraycopy("*GP,".getBytes(), 0, b, 0, 4);
        b[1 + 166] = 0x0B;
        gp = b;
        uc.setDeviceType(UDPComm.DevType.MODEL_E1);
        uc.sendGP();
        assertEquals(UDPComm.ChMode.MUTE, nextEvent("channelPreset1"));
     }

    @Test
    void nameTypedBeforeTheUnitReportsOneIsSent() throws Exception
     {
        start(UDPComm.DevType.MODEL_VN, newGP());
        // The strip is built on the event thread. Enter is handed to its key listeners directly,
        // since the field is never shown.
        EventQueue.invokeAndWait(() -> {
            Channel strip = new Channel();
            strip.SetUDPComm(0, uc);
            JTextField name = DuganUITest.get(strip, "m_channelName");
            name.setText("Lead");
            KeyEvent enter = new KeyEvent(name, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n');
            for(KeyListener l : name.getKeyListeners())
                l.keyReleased(enter);
         });
        // Channel index 0 must go out as channel number 1: "CN,1,Lead".
        skipTo("CN,1,Lead");
     }

    @Test
    void nonAsciiNameIsSentWhole() throws Exception
     {
        start(UDPComm.DevType.MODEL_VN, newGP());
        uc.setChannelName(0, "Café Mic");
        // The peer decodes as UTF-8, so this matches only if the accented name arrives whole and
        // as the next command.
        assertEquals("CN,1,Café Mic\r\n", sent.poll(3, TimeUnit.SECONDS));
     }
 }
