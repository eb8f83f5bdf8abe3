package SelteVio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * The main panel: the detected units in a row at the top, eight channel strips showing one bank
 * of the selected unit, and the master panel at the right. It finds the units (SC to the
 * broadcast address, and each manually added address asked by its own UDPComm), gives each one a
 * UDPComm on its own thread and a Detected entry, and joins them to the strips and the master.
 */
public class DuganUI extends JPanel {
    private static final int PANEL_WIDTH = 1025;
    private static final int PANEL_HEIGHT = 738;
    private static final int ROW_HEIGHT = 156;   // Detected entries are 142 high, plus a scroll bar
    private static final int STRIP_PITCH = 106;  // strips are 108 wide and overlap by 2
    private static final int SCAN_PERIOD = 10000;
    private static final int DUGAN_PORT = 9776;
    private static final String[] UNIT_EVENTS = {"newDevice", "offline", "nChannelsChange", "displayChange"};

    private String manuallyAddedIP = "";
    private boolean allowSearch = true;
    private ArrayList<Detected> units = new ArrayList<Detected>();  // every unit, Model Ks too
    private ArrayList<Thread> threads = new ArrayList<Thread>();
    private TreeMap<String, Detected> modelKs = new TreeMap<String, Detected>();
    private Detected current = null;
    private Channel.BarMode barMode = Channel.BarMode.BAR_AUTOMIX_GAIN;
    private DatagramSocket scanSocket;
    private Timer scanTimer;

    private JPanel m_unitRow;
    private JScrollPane m_unitScroll;
    private JButton m_addIP;
    private JCheckBox m_allowSearch;
    private Channel[] m_channels = new Channel[8];
    private SmallMaster m_master;
    private MixerView m_mixer;

    public void setManuallyAddedIP(String ips) {
        manuallyAddedIP = ips;
    }

    public String getManuallyAddedIP() {
        return manuallyAddedIP;
    }

    public void setAllowSearch(boolean allow) {
        allowSearch = allow;
    }

    public boolean isAllowSearch() {
        return allowSearch;
    }

    public void init() {
        setLayout(null);
        setBackground(Color.black);
        m_unitRow = new JPanel(null);
        m_unitRow.setBackground(Color.black);
        m_unitScroll = new JScrollPane(m_unitRow, JScrollPane.VERTICAL_SCROLLBAR_NEVER,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        m_unitScroll.setBorder(null);
        m_unitScroll.getHorizontalScrollBar().setPreferredSize(new Dimension(0, ROW_HEIGHT - 142));
        add(m_unitScroll);
        m_unitScroll.setBounds(0, 0, 900, ROW_HEIGHT);

        m_addIP = new JButton("Add unit...");
        m_addIP.setToolTipText("Add a unit by its IP address");
        m_addIP.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_addIPActionPerformed();
            }
        });
        add(m_addIP);
        m_addIP.setBounds(908, 40, 110, 25);
        m_allowSearch = new JCheckBox("Search", allowSearch);
        m_allowSearch.setToolTipText("Search the network for units");
        m_allowSearch.setForeground(Color.white);
        m_allowSearch.setOpaque(false);
        m_allowSearch.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                allowSearch = m_allowSearch.isSelected();
                rescan();
            }
        });
        add(m_allowSearch);
        m_allowSearch.setBounds(908, 80, 110, 25);

        // The strips and the master stay hidden until a bank is picked.
        for (int i = 0; i < 8; i++) {
            m_channels[i] = new Channel();
            m_channels[i].setVisible(false);
            add(m_channels[i]);
            m_channels[i].setBounds(i * STRIP_PITCH, ROW_HEIGHT, 108, 582);
        }
        m_master = new SmallMaster();
        m_master.addPropertyChangeListener(MasterListener);
        m_master.setVisible(false);
        add(m_master);
        m_master.setBounds(PANEL_WIDTH - 173, ROW_HEIGHT, 173, 582);

        for (String ip : manuallyAddedIP.split(",")) {
            if (!ip.trim().isEmpty())
                addManual(ip.trim());
        }
        // A UDPComm takes packets from its own unit only, so the search has a socket of its own.
        try {
            scanSocket = new DatagramSocket();
            scanSocket.setBroadcast(true);
        } catch (IOException ex) {
            Logger.getLogger(DuganUI.class.getName()).log(Level.SEVERE, null, ex);
        }
        new Thread(new Runnable() {
            public void run() {
                byte[] buf = new byte[1536];
                // Exit closes the socket, which ends this loop.
                while (!scanSocket.isClosed()) {
                    DatagramPacket p = new DatagramPacket(buf, buf.length);
                    try {
                        scanSocket.receive(p);
                    } catch (IOException ex) {
                        continue;
                    }
                    // The body as UDPComm hands it on in "newDevice": "*SC,f0,..." or "SC f0,..."
                    String s = new String(p.getData(), 0, p.getLength()).trim();
                    if (s.startsWith("*"))
                        s = s.substring(1);
                    if (!s.toUpperCase().startsWith("SC"))
                        continue;
                    s = s.substring(2).trim();
                    final String body = s.startsWith(",") ? s.substring(1) : s;
                    final String ip = p.getAddress().getHostAddress();
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            found(ip, body);
                        }
                    });
                }
            }
        }, "Unit search").start();
        scanTimer = new Timer(SCAN_PERIOD, new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rescan();
            }
        });
        scanTimer.setInitialDelay(0);
        scanTimer.start();
    }

    public void Exit() {
        scanTimer.stop();
        scanSocket.close();
        for (Detected d : units)
            d.getUDPComm().exit();
        // Each thread sends "SU,0" as it ends; give them the time to do so.
        for (Thread t : threads) {
            try {
                t.join(2000);
            } catch (InterruptedException ex) {
                Logger.getLogger(DuganUI.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    // Asks for the units: SC to the broadcast address while search is allowed, and each unit
    // whose model is not known yet (a manually added one that has not answered) asked again.
    private void rescan() {
        if (allowSearch) {
            try {
                byte[] sc = "SC\r\n".getBytes();
                InetAddress broadcast = InetAddress.getByName(System.getProperty("broadcast.address", "255.255.255.255"));
                scanSocket.send(new DatagramPacket(sc, sc.length, broadcast, DUGAN_PORT));
            } catch (IOException ex) {
                Logger.getLogger(DuganUI.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        for (Detected d : units) {
            if (d.getUDPComm().getDeviceType() == null) {
                try {
                    d.getUDPComm().GetModel();
                } catch (IOException ex) {
                    Logger.getLogger(DuganUI.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }

    private void m_addIPActionPerformed() {
        String ip = JOptionPane.showInputDialog(this, "IP address of the unit:");
        if (ip == null || ip.trim().isEmpty())
            return;
        ip = ip.trim();
        Detected d = find(ip);
        if (d != null && d.getManuallyAdded())
            return;
        manuallyAddedIP = manuallyAddedIP.isEmpty() ? ip : manuallyAddedIP + "," + ip;
        if (d != null)
            d.setManuallyAdded(true);
        else
            addManual(ip);
    }

    // A manually added unit is listed at once, unreachable and named by its address, until its
    // own UDPComm gets the SC reply ("newDevice").
    private void addManual(String ip) {
        UDPComm u = new UDPComm();
        u.setIpAddress(ip, null);
        u.assignUnitName(ip);
        try {
            u.GetModel();
        } catch (IOException ex) {
            Logger.getLogger(DuganUI.class.getName()).log(Level.SEVERE, null, ex);
        }
        addUnit(u, ip, true);
        layoutUnits();
    }

    private Detected addUnit(UDPComm u, String ip, boolean manual) {
        Detected d = new Detected();
        // One block until the unit's first GP tells its channel count ("nChannels").
        d.setUDPComm(u, UDPComm.N_CHANNELS_8);
        d.setIP(ip);
        d.setUnitName(u.getUnitName());
        d.setManuallyAdded(manual);
        d.updateTipString();
        d.addPropertyChangeListener("showChannels", DetectedShowChannelsListener);
        for (String name : UNIT_EVENTS)
            u.addPropertyChangeListener(name, UDPListener);
        units.add(d);
        m_unitRow.add(d);
        Thread t = new Thread(u, "UDPComm " + ip);
        threads.add(t);
        t.start();
        return d;
    }

    // The SC reply of the unit at ip: old set model, name, FW, DSP, MAC, DHCP,
    // netmask, gateway; new set model, name, serial, FW, FPGA, HW rev., MAC, ?, netmask, gateway,
    // DHCP.
    private void found(String ip, String body) {
        String[] f = body.split(",");
        UDPComm.DevType type = UDPComm.DevType.values()[Integer.parseInt(f[0].trim())];
        boolean newSet = f.length > 8;
        String mac = f[newSet ? 6 : 4];
        String netmask = f[newSet ? 8 : 6];
        String gateway = f[newSet ? 9 : 7];
        boolean dhcp = Integer.parseInt(f[newSet ? 10 : 5].trim()) != 0;

        Detected d = find(ip);
        UDPComm u = (d == null) ? new UDPComm() : d.getUDPComm();
        if (d == null) {
            u.setDeviceType(type);
            u.setIpAddress(ip, null);
        }
        u.assignUnitName(f[1]);
        u.setNetmask(netmask);
        u.setGateway(gateway);
        u.setMAC(mac);
        if (d == null)
            d = addUnit(u, ip, false);
        d.setUnitName(f[1]);
        d.setNetmask(netmask);
        d.setGateway(gateway);
        d.setMAC(mac);
        d.setDHCP(dhcp);
        d.setReachable(true);
        d.updateTipString();
        d.UpdateDetected();
        layoutUnits();
    }

    private Detected find(String ip) {
        for (Detected d : units) {
            if (d.getIP().equals(ip))
                return d;
        }
        return null;
    }

    private boolean isModelK(Detected d) {
        return d.getUDPComm().getDeviceType() == UDPComm.DevType.MODEL_K;
    }

    // Lists the units sorted by name, each placed by its width (which follows its channel
    // count), and hands the Model Ks, which are not listed, to the master's Model K table.
    private void layoutUnits() {
        ArrayList<Detected> row = new ArrayList<Detected>();
        TreeMap<String, Detected> ks = new TreeMap<String, Detected>();
        for (Detected d : units) {
            d.setVisible(!isModelK(d));
            if (isModelK(d))
                ks.put(d.getUnitName() + " " + d.getIP(), d);
            else
                row.add(d);
        }
        Collections.sort(row, new DetectedComparator());
        int x = 0;
        for (Detected d : row) {
            d.setLocation(x, 0);
            x += d.getWidth() + 2;
        }
        m_unitRow.setPreferredSize(new Dimension(x, 142));
        m_unitRow.revalidate();
        m_unitRow.repaint();
        if (!ks.equals(modelKs)) {
            modelKs = ks;
            m_master.UpdateModelK(ks);
        }
    }

    // Shows bank k (0-based) of the unit: the strips on channels 8k..8k+7, the master on the
    // unit, the frame sized for its form; tells every Model K but the one it came from.
    private void showBank(Detected d, int k, UDPComm fromModelK) {
        UDPComm u = d.getUDPComm();
        UDPComm.DevType type = u.getDeviceType();
        if (type == null)
            return;  // not answered yet
        if (current != null && current != d)
            current.selectBank(0);
        d.selectBank(k + 1);
        for (int i = 0; i < 8; i++) {
            m_channels[i].SetUDPComm(8 * k + i, u);
            m_channels[i].setDevType(type);
            m_channels[i].setBarMode(barMode);
            m_channels[i].setVisible(8 * k + i < d.getNChannels());
        }
        if (current != d) {
            m_master.setUDPComm(u, type);
            m_master.setUnitName(u.getUnitName());
            m_master.setVisible(true);
        }
        current = d;
        u.SetBarMode(barMode);
        u.GetCurrent();

        boolean longForm = type == UDPComm.DevType.MODEL_E2 || type == UDPComm.DevType.MODEL_E3
                || type == UDPComm.DevType.MODEL_M || type == UDPComm.DevType.MODEL_N;
        int offset = longForm ? Channel.LONG_FORM_OFFSET : 0;
        ((Dugan) getTopLevelAncestor()).SetFrameHeight(offset);
        setSize(PANEL_WIDTH, PANEL_HEIGHT + offset);

        for (Detected kd : modelKs.values()) {
            if (kd.getUDPComm() != fromModelK)
                kd.getUDPComm().bankChanged(u.getIpAddress(), k + 1);
        }
    }

    PropertyChangeListener DetectedShowChannelsListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            showBank((Detected) evt.getSource(), ((IndexedPropertyChangeEvent) evt).getIndex(), null);
        }
    };

    /**
     * The units' events arrive on each unit's own thread and are handled on the event thread,
     * except the model from "newDevice", which the unit's UDPComm needs before the GP reply that
     * follows.
     */
    PropertyChangeListener UDPListener = new PropertyChangeListener() {
        public void propertyChange(final PropertyChangeEvent evt) {
            final UDPComm u = (UDPComm) evt.getSource();
            if (!SwingUtilities.isEventDispatchThread()) {
                if (evt.getPropertyName().equals("newDevice")) {
                    String model = ((String) evt.getNewValue()).split(",")[0].trim();
                    u.setDeviceType(UDPComm.DevType.values()[Integer.parseInt(model)]);
                }
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        propertyChange(evt);
                    }
                });
                return;
            }
            Detected d = find(u.getIpAddress());
            if (evt.getPropertyName().equals("newDevice")) {
                found(u.getIpAddress(), (String) evt.getNewValue());
            } else if (evt.getPropertyName().equals("offline")) {
                d.setReachable(!((Boolean) evt.getNewValue()));
                d.updateTipString();
            } else if (evt.getPropertyName().equals("nChannelsChange")) {
                layoutUnits();
                if (d == current) {
                    for (Channel c : m_channels)
                        c.setVisible(c.GetChannelNumber() < u.getNChannels());
                }
            } else if (evt.getPropertyName().equals("displayChange")) {
                // "ip,offset": the Model K's user moved to that unit's channels offset..offset+7
                String[] s = ((String) evt.getNewValue()).split(",");
                Detected shown = find(s[0].trim());
                if (shown != null && !isModelK(shown))
                    showBank(shown, Integer.parseInt(s[1].trim()) / 8, u);
            }
        }
    };

    PropertyChangeListener MasterListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            if (evt.getPropertyName().equals("MeterMode")) {
                barMode = (Channel.BarMode) evt.getNewValue();
                for (Channel c : m_channels)
                    c.setBarMode(barMode);
            } else if (evt.getPropertyName().equals("UpdateConfig")) {
                // an override goes to the whole link group, so every unit may have changed
                for (Detected d : units)
                    d.getUDPComm().GetCurrent();
            } else if (evt.getPropertyName().equals("SceneCommand")) {
                // fired only for "Global" scenes: the command goes to every unit
                int command = ((IndexedPropertyChangeEvent) evt).getIndex();
                String scene = (String) evt.getNewValue();
                for (Detected d : units) {
                    if (isModelK(d) || d.getUDPComm().getDeviceType() == null)
                        continue;
                    try {
                        if (command == 0)
                            d.getUDPComm().loadScene(scene);
                        else if (command == 1)
                            d.getUDPComm().saveScene(scene);
                        else
                            d.getUDPComm().deleteScene(scene);
                    } catch (IOException ex) {
                        Logger.getLogger(DuganUI.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            } else if (evt.getPropertyName().equals("showMixer")) {
                if (m_mixer != null)
                    m_mixer.dispose();
                m_mixer = new MixerView(SwingUtilities.getWindowAncestor(DuganUI.this), current.getUDPComm());
                m_mixer.setVisible(true);
            }
        }
    };
}
