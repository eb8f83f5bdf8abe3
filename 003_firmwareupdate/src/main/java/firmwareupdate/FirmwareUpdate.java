/*
 * Finds controllers on the local network by UDP broadcast, lists them in a Swing window, and lets
 * the user change their network settings or push bundled firmware and web files to them. Every
 * reply arrives on one shared DatagramSocket, which a 50 ms Swing timer polls through ReadSocket;
 * ProcessPacket turns each reply into a Cmd value and appends newly seen units to devices and
 * listModel, which stay index-aligned. Units with an 8-field discovery record are updated over UDP
 * in numbered DL steps (DownloadToUCC, DownloadToSDF, ProgramSDF), while units with an 11- or
 * 12-field record get files by FTP through FTPTransfer and UpdateNewWebPages. SendCmd and
 * SendBufferCmd send a request and then poll the same socket for the expected Cmd, so while a
 * worker thread runs an update the timer's reads are switched off through allowReadSocket. A list
 * selection has to come before the update and info actions, because it sets oldCmdSet and the
 * current* fields they read.
 */
package firmwareupdate;

import com.apple.eawt.Application;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.Timer;
import javax.swing.UIManager;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

/**
 * The frame owns all state: the query socket, the discovered-unit records and the controls.
 * Handlers run on the Swing event thread, except DoFirmwareUpdate, which runs on a worker thread.
 */
public class FirmwareUpdate extends javax.swing.JFrame {

    /**
     * Each *_Version int is what GetVersion returns for the matching display string. For example,
     * "V2.3" parses as 2.3 and becomes 230. Update decisions compare a unit's reported version
     * against these ints, not against the strings.
     */
    public static final String MODEL_E_UCC = "V2.3";
    public static final int MODEL_E_UCC_Version = 230;
    public static final String MODEL_E_DSP = "V1.7";
    public static final int MODEL_E_DSP_Version = 170;
    public static final String MODEL_E1_UCC = "V1.6";
    public static final int MODEL_E1_UCC_Version = 160;
    public static final String MODEL_E1_DSP = "V1.7";
    public static final int MODEL_E1_DSP_Version = 170;
    public static final String MODEL_MY_UCC = "FW V1.11";
    public static final int MODEL_MY_UCC_Version = 111;
    /**
     * A MY unit reporting 108 or lower, for example "FW V1.08", has its whole update forced in
     * DoFirmwareUpdate.
     */
    public static final int MODEL_MY_UCC_OLD = 108;
    public static final String MODEL_MY_LCA = "FP V1.5";
    public static final int MODEL_MY_LCA_Version = 150;
    public static final int MODEL_MY_LCA_OLD = 130;
    public static final String MODEL_E1A_UCC = "FW V3.19";
    public static final int MODEL_E1A_UCC_Version = 319;
    public static final String MODEL_E1A_LCA = "FP V3.3";
    public static final int MODEL_E1A_LCA_Version = 330;
    public static final String MODEL_E2_UCC = "FW V1.03";
    public static final int MODEL_E2_UCC_Version = 103;
    public static final String MODEL_E2_LCA = "FP V0.1";
    public static final int MODEL_E2_LCA_Version = 10;
    public static final String MODEL_E3_UCC = "FW V1.10";
    public static final int MODEL_E3_UCC_Version = 110;
    public static final String MODEL_E3_LCA = "FP V0.5";
    public static final int MODEL_E3_LCA_Version = 50;
    public static final String MODEL_VN_UCC = "FW V1.02";
    public static final int MODEL_VN_UCC_Version = 102;
    public static final String MODEL_VN_LCA = "FP V1.4";
    public static final int MODEL_VN_LCA_Version = 140;
    /**
     * GetVersion skips "FW _V" up to the first digit, leaving "0.10", which gives 10 and matches
     * MODEL_K_UCC_Version.
     */
    public static final String MODEL_K_UCC = "FW _V0.10";
    public static final int MODEL_K_UCC_Version = 10;

    /**
     * Firmware names are class-path resources opened with getResourceAsStream on this class, so a
     * name without a leading slash resolves inside the firmwareupdate package directory. The .hex
     * file goes through DownloadToUCC's Intel HEX parser, the .ldr file through DownloadToSDF, and
     * the .dli and .bin files are sent by FTPTransfer.
     */
    public static final String MODEL_E_UCC_FIRMWARE = "dugane_v230.hex";
    public static final String MODEL_E_DSP_FIRMWARE = "dugane_v170.ldr";
    public static final String MODEL_E1_UCC_FIRMWARE = "dugane1_v160.hex";
    public static final String MODEL_E1_DSP_FIRMWARE = "dugane_v170.ldr";
    public static final String MODEL_MY_UCC_FIRMWARE = "duganmy_v111.dli";
    public static final String MODEL_MY_LCA_FIRMWARE_V13 = "duganmy_v13.bin";
    public static final String MODEL_MY_LCA_FIRMWARE = "duganmy_v15.bin";
    public static final String MODEL_E1A_UCC_FIRMWARE = "pn10137_v319.dli";
    public static final String MODEL_E1A_LCA_FIRMWARE = "pn10137_v33.bin";
    public static final String MODEL_E2_UCC_FIRMWARE = "pn10262_v103.dli";
    public static final String MODEL_E2_LCA_FIRMWARE = "pn10262_v01.bin";
    public static final String MODEL_E3_UCC_FIRMWARE = "pn10255_v110.dli";
    public static final String MODEL_E3_LCA_FIRMWARE = "pn10255_v05.bin";
    public static final String MODEL_VN_UCC_FIRMWARE = "pn10256_v102.dli";
    public static final String MODEL_VN_LCA_FIRMWARE = "pn10256_v14_crc.bin";
    public static final String MODEL_K_UCC_FIRMWARE = "pn10272_v010.dli";

    /**
     * ProgramSDF writes the .wdl image page by page for 8-field units. UpdateNewWebPages uploads
     * the three duganmy_v200 files one at a time over FTP for long-record units.
     */
    public static final String MODEL_E_WEB = "dugane_v150.wdl";
    public static final String MODEL_E1_WEB = "dugane_v150.wdl";
    public static final String MODEL_E1_WEB_NEW = "dugane_v150.wdl";
    public static final String MODEL_MY_WEB_INDEX = "duganmy_v200/index.htm";
    public static final String MODEL_MY_WEB_JAR = "duganmy_v200/SelteVio.jar";
    public static final String MODEL_MY_WEB_ICO = "duganmy_v200/favicon.ico";

    public static final String title = "Acme Automatic Mixing Controller Utility - January 22, 2015";
    /**
     * Every send in this class goes to this UDP port: broadcast discovery, network parameters,
     * SendCmd and SendBufferCmd. Replies come back to whatever local port querySocket is bound to.
     */
    public static final int DUGAN_PORT = 9776;
    /**
     * The default is the limited broadcast address. Starting the JVM with -Dbroadcast.address=...
     * sends discovery and the network-parameter packets to another address instead, such as a
     * directed broadcast.
     */
    public static final String BROADCAST_ADDRESS = System.getProperty("broadcast.address", "255.255.255.255");
    /**
     * These are the device type codes sent as the first field of a discovery reply, and
     * ProcessPacket and the action handlers switch on them. Codes 2 and 3 only get display names
     * in ProcessPacket. Update paths exist for E, E1, E1A, MY, E2, E3, VN and K.
     */
    public static final int MODEL_E = 1;
    public static final int MODEL_D2 = 2;
    public static final int MODEL_D3 = 3;
    public static final int MODEL_E1 = 4;
    public static final int MODEL_MY = 5;
    public static final int MODEL_E1A = 6;
    public static final int MODEL_E2 = 7;
    public static final int MODEL_E3 = 8;
    public static final int MODEL_VN = 9;
    public static final int MODEL_K = 10;
    public static final int MODEL_M = 11;
    public static final int MODEL_N = 12;

    /**
     * Block buffers are sized BLOCK_SIZE+30 so that the ASCII "DL6,offset,len," or
     * "DL2,offset,len," header fits in front of a full 512-byte block.
     */
    public static final int BLOCK_SIZE = 512;  // download block size
    private static final int WEB_START_PAGE = 256; // first SDF page of the web pages
    /**
     * ProgramSDF sends one 264-byte page per DL8 packet, starting at WEB_START_PAGE and counting
     * up by one page per packet.
     */
    private static final int SDF_PAGE_SIZE = 264;
    /**
     * Both values are the nTries of a SendCmd VE poll with a 1000 ms timeout. So 30 allows about
     * 30 s and 180 about 3 minutes for the unit to answer again.
     */
    private static final int STATIC_IP_REBOOT_WAIT = 30;  // reconnect retries after reboot in static IP mode
    private static final int DHCP_REBOOT_WAIT = 180; // reconnect retries after reboot in DHCP mode

    /**
     * These are the results of ReadSocket and ProcessPacket, and SendCmd and SendBufferCmd wait
     * until ReadSocket returns the one they expect. DL replies map by their digit: 0 DLS, 1 DLA, 2
     * DLD, 3 DLP_DSP, 4 DLP_LCA, 5 DLUS, 6 DLUD, 7 DLP_UCC, 8 DLP. TIMEOUT and ERROR come from
     * ReadSocket or a rejected packet. ProcessPacket never returns REBOOT, so a wait for REBOOT
     * always runs out.
     */
    private enum Cmd {
        DLA, DLD, DLP, DLP_DSP, DLP_LCA, DLP_UCC, DLS, DLUD, DLUS, ERROR, FS, NC, NS,
        RB, REBOOT, SC, TIMEOUT, VE, WD
    };

    /**
     * All sends and receives use this one socket. ScanIt may close it and assign a new one, so the
     * field has to be read afresh on every use rather than cached.
     */
    private DatagramSocket querySocket;
    /**
     * This 1536-byte receive packet is reused for every read. ProcessPacket rewrites its first
     * bytes in place, and SC records are copied into new byte arrays before being stored, so no
     * stored record points into this buffer.
     */
    private DatagramPacket rcvrPacket;
    private ActionListener queryTask;
    private Timer queryTimer;

    /**
     * There is one record per discovered unit, in the same order as listModel, so a list index
     * selects its record. Each record's data is the reply text after the command letters, and its
     * address and port identify the unit for HasDevice. Both lists are cleared together in
     * ScanIt(null).
     */
    private ArrayList<DatagramPacket> devices;
    private DefaultListModel listModel;

    /**
     * This array holds the IPv4 addresses of interfaces that are up, except 127.0.0.1. It is sized
     * by the count of all their addresses, so trailing slots can stay null, and m_nIFAddress
     * counts the filled ones.
     */
    private InetAddress[] m_localAddresses;
    private int m_nIFAddress = 0;

    /**
     * Set on each list selection: true for an 8-field record, false for the known long-record
     * types. Reboot picks its packet format from it, so it describes the unit selected most
     * recently.
     */
    private boolean oldCmdSet = false;
    /**
     * The update click handler writes this from the Ctrl modifier, and DoFirmwareUpdate copies it
     * once into a local.
     */
    private boolean forcedUpdate = false;
    /**
     * Set before the worker thread starts, so a second click returns at once. Each return inside
     * DoFirmwareUpdate clears it again.
     */
    private boolean updating = false;
    /**
     * While false, the polling timer skips ReadSocket, leaving replies for the worker thread's
     * SendCmd and SendBufferCmd waits.
     */
    private boolean allowReadSocket = true;
    private int nextScanCnt = 0;

    /**
     * FTPTransfer stores the reply text of the last negative FTP completion here.
     */
    private String ftpErrorMsg = "";
    /**
     * These details of the selected unit are filled by m_unitListValueChanged and shown by
     * m_moreInfoActionPerformed; currentDevType also decides whether More Info asks for FS.
     */
    private String currentMac = "";
    private String currentFWVersion = "";
    private String currentFPVersion = "";
    private int currentDevType = 0;
    private String currentHardwareRevision = "";
    private String currentSerialNumber = "";

    /**
     * ProcessPacket stores the payloads of the last WD and FS replies here, and they are read
     * right after a SendCmd for that command returns true.
     */
    private String returnedWD;
    private String returnedFS;
    /**
     * The label text holds the non-loopback local IPv4 addresses, each followed by two spaces.
     */
    private String m_pcAddresses;

    /**
     * Turns a version label into an integer a hundred times its value. Leading non-digits are
     * skipped and the rest is parsed as a float, then rounded rather than truncated so a product
     * just below a whole number does not lose one. So "FW V1.11" gives 111, "FP V1.5" gives 150
     * and "V2.3" gives 230. A label with no digit gives 0, and so does a parsed result of exactly
     * 2550. Trailing text that is not part of a float makes parseFloat throw
     * NumberFormatException.
     */
    public int GetVersion(String sversion)
    {
        int i;

        for (i = 0; i < sversion.length() && !Character.isDigit(sversion.charAt(i)); i++)
        ;
        int version;
        if ( i >= sversion.length())
            version = 0;
        else
            version = Math.round( Float.parseFloat(sversion.substring(i)) * 100 );

        if( version == 2550 )
            version = 0;

        return version;
    }

    /**
     * Builds the UI, records the local addresses, opens the query socket, starts the 50 ms polling
     * timer and broadcasts a first scan. The socket has to exist before the timer and ScanIt use
     * it.
     */
    public FirmwareUpdate() {
        try
        {
            // If the cross-platform look and feel cannot be set, the failure is only logged and
            // the default look and feel stays.
            UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
        }
        catch (ClassNotFoundException ex)
        {
            Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (InstantiationException ex)
        {
            Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (IllegalAccessException ex)
        {
            Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (javax.swing.UnsupportedLookAndFeelException ex)
        {
            Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
        }

        initComponents();

        // On macOS the icon is set as the Dock image through the com.apple.eawt Application API;
        // on other systems it becomes the frame icon.
        String os = System.getProperty("os.name").toLowerCase();
        boolean isMac = (os.indexOf("mac") >= 0);

        ImageIcon icon = new ImageIcon(getClass().getResource("/firmwareupdate/DD_app_512x512.png"));
        if ( isMac )
        {
            Application macApp = Application.getApplication();
            macApp.setDockIconImage(icon.getImage());
        }
        else
            setIconImage(icon.getImage()); // for Windows

        setTitle( title );
        // The web-page button starts hidden and disabled. The three update buttons stay disabled
        // until a selection lets m_unitListValueChanged decide whether they apply.
        m_updateWebUI.setVisible(false);
        m_updateWebUI.setEnabled(false);
        m_updateParams.setEnabled(false);
        m_updateFirmware.setEnabled(false);

        // listModel and devices start empty and grow together in ProcessPacket.
        listModel = new DefaultListModel();
        m_unitList.setModel(listModel);
        devices = new ArrayList();

        // Local addresses have to be known before IsReachable's subnet check and before a
        // single-target ScanIt. When there is more than one address, that ScanIt binds to each of
        // them in turn.
        GetLocalAddresses();
        try
        {
            // find a free socket
            querySocket = new DatagramSocket( 0 );

            // set socket wait time to 1ms
            querySocket.setSoTimeout( 1 );
        }
        catch (SocketException ex)
        {
            // If the socket cannot be opened, the error is only logged and querySocket stays null.
            Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
        }

        // One 1536-byte buffer serves every receive, and a datagram longer than that is cut off by
        // DatagramSocket.receive.
        rcvrPacket = new DatagramPacket(new byte[1536], 1536);

        // define a timer to check socket every 50ms
        queryTask = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                // javax.swing.Timer fires on the event thread, so discovery replies are parsed and
                // added to the list there. Each tick reads at most one datagram and waits at most
                // 1 ms.
                if( allowReadSocket )
                    ReadSocket(1);
            }
        };
        // ScanIt only sends. The timer ticks that follow collect the replies and fill the list.
        queryTimer = new Timer(50, queryTask);
        queryTimer.start();
        ScanIt(null);
    }

    /**
     * Places every control with absolute setBounds positions in a fixed-size, non-resizable frame
     * and wires each control to its handler method, where the real work happens.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        m_unitList = new javax.swing.JList<>();
        m_refreshList = new javax.swing.JButton();
        m_updateFirmware = new javax.swing.JButton();
        m_networkPanel = new javax.swing.JPanel();
        m_updateParams = new javax.swing.JButton();
        m_unitIP = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        m_unitNetmask = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        m_unitGateway = new javax.swing.JTextField();
        m_unitUseDHCP = new javax.swing.JCheckBox();
        jLabel4 = new javax.swing.JLabel();
        m_localIP = new javax.swing.JLabel();
        m_unitReachable = new javax.swing.JLabel();
        m_exit = new javax.swing.JButton();
        m_moreInfo = new javax.swing.JButton();
        m_updateWebUI = new javax.swing.JButton();
        m_addUnit = new javax.swing.JButton();
        m_progress = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Acme Mixer Firmware Update");
        setMinimumSize(new java.awt.Dimension(636, 450));
        setPreferredSize(new java.awt.Dimension(636, 460));
        setResizable(false);
        // With a null layout, each setBounds rectangle is the component's final place and size.
        // pack() at the end sizes the frame from its preferred size.
        getContentPane().setLayout(null);

        m_unitList.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        // Selection changes run m_unitListValueChanged. ProcessPacket also triggers it when it
        // selects the first unit found.
        m_unitList.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                m_unitListValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(m_unitList);

        getContentPane().add(jScrollPane1);
        jScrollPane1.setBounds(10, 21, 480, 202);

        m_refreshList.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        m_refreshList.setText("<html>\n<center>\nRefresh<br />List\n</center>\n</html>");
        m_refreshList.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_refreshListActionPerformed(evt);
            }
        });
        getContentPane().add(m_refreshList);
        m_refreshList.setBounds(500, 20, 118, 48);

        m_updateFirmware.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        m_updateFirmware.setText("<html>\n<center>\nUpdate<br />\nFirmware\n</center>\n</html>");
        m_updateFirmware.setToolTipText("Use Ctrl-Click to force an update."); // NOI18N
        // The mouse listener catches Ctrl-clicks on the update button. Both listeners end in
        // m_updateFirmwareActionPerformed, and the updating flag lets only the first of the two
        // calls start a thread.
        m_updateFirmware.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                m_updateFirmwareMouseClicked(evt);
            }
        });
        m_updateFirmware.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_updateFirmwareActionPerformed(evt);
            }
        });
        getContentPane().add(m_updateFirmware);
        m_updateFirmware.setBounds(502, 123, 118, 48);

        m_networkPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Network Parameters", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 12))); // NOI18N
        m_networkPanel.setLayout(null);

        m_updateParams.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        m_updateParams.setText("<html>\n<center>\nSend New<br />\nParams To Unit\n</center>\n</html>");
        m_updateParams.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_updateParamsActionPerformed(evt);
            }
        });
        m_networkPanel.add(m_updateParams);
        m_updateParams.setBounds(469, 71, 127, 40);

        m_unitIP.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // Editing an address field, or toggling DHCP, enables the Send New Params button; each new
        // selection disables it again.
        m_unitIP.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt)
            {
                m_unitIPKeyReleased(evt);
            }
        });
        m_networkPanel.add(m_unitIP);
        m_unitIP.setBounds(85, 31, 119, 30);

        jLabel1.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel1.setText("IP Address:");
        m_networkPanel.add(jLabel1);
        jLabel1.setBounds(5, 41, 70, 15);

        m_unitNetmask.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        m_unitNetmask.addKeyListener(new java.awt.event.KeyAdapter()
        {
            @Override
            public void keyTyped(java.awt.event.KeyEvent evt)
            {
                m_unitNetmaskKeyTyped(evt);
            }
        });
        m_networkPanel.add(m_unitNetmask);
        m_unitNetmask.setBounds(289, 32, 116, 30);

        jLabel2.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("Netmask:");
        m_networkPanel.add(jLabel2);
        jLabel2.setBounds(219, 42, 60, 15);

        jLabel3.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel3.setText("Gateway:");
        m_networkPanel.add(jLabel3);
        jLabel3.setBounds(404, 41, 70, 15);

        m_unitGateway.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        m_unitGateway.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt)
            {
                m_unitGatewayKeyReleased(evt);
            }
        });
        m_networkPanel.add(m_unitGateway);
        m_unitGateway.setBounds(484, 31, 112, 30);

        m_unitUseDHCP.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        // DHCP starts checked, and selecting a unit replaces it with the unit's reported DHCP
        // flag.
        m_unitUseDHCP.setSelected(true);
        m_unitUseDHCP.setText("Use DHCP:");
        m_unitUseDHCP.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        m_unitUseDHCP.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_unitUseDHCPActionPerformed(evt);
            }
        });
        m_networkPanel.add(m_unitUseDHCP);
        m_unitUseDHCP.setBounds(30, 70, 90, 23);

        jLabel4.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel4.setText("This Computer's IP Address:");
        m_networkPanel.add(jLabel4);
        jLabel4.setBounds(12, 116, 162, 30);

        m_localIP.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        m_networkPanel.add(m_localIP);
        m_localIP.setBounds(171, 117, 422, 30);

        m_unitReachable.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        m_unitReachable.setText("Unit Reachable: Yes");
        m_networkPanel.add(m_unitReachable);
        m_unitReachable.setBounds(150, 70, 130, 20);

        getContentPane().add(m_networkPanel);
        m_networkPanel.setBounds(8, 235, 610, 150);

        m_exit.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        m_exit.setText("EXIT");
        m_exit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_exitActionPerformed(evt);
            }
        });
        getContentPane().add(m_exit);
        m_exit.setBounds(507, 397, 90, 30);

        m_moreInfo.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        m_moreInfo.setText("<html> <center> More <br /> Info </center> </html>");
        m_moreInfo.setToolTipText("Use Ctrl-Click to force an update."); // NOI18N
        m_moreInfo.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_moreInfoActionPerformed(evt);
            }
        });
        getContentPane().add(m_moreInfo);
        m_moreInfo.setBounds(502, 175, 118, 48);

        m_updateWebUI.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        m_updateWebUI.setText("<html>\n<center>\nStore CP-J<br />\nTo Unit\n</center>\n</html>");
        m_updateWebUI.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_updateWebUIActionPerformed(evt);
            }
        });
        getContentPane().add(m_updateWebUI);
        m_updateWebUI.setBounds(501, 150, 118, 55);

        m_addUnit.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        m_addUnit.setText("<html>\n<center>\nManually<br />\nAdd Unit\n</center>\n</html>");
        m_addUnit.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_addUnitActionPerformed(evt);
            }
        });
        getContentPane().add(m_addUnit);
        m_addUnit.setBounds(501, 71, 118, 48);

        m_progress.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        m_progress.setText("Ready");
        getContentPane().add(m_progress);
        m_progress.setBounds(14, 397, 463, 22);

        pack();
    }

    /**
     * A refresh clears both lists and broadcasts a new scan, and the list fills again as the timer
     * processes the replies.
     */
    private void m_refreshListActionPerformed(java.awt.event.ActionEvent evt)
    {
        ScanIt(null);
    }

    /**
     * Runs DoFirmwareUpdate on a new thread so the event thread can keep painting during long
     * transfers and reboot waits. updating is set here, synchronously, so a second call that
     * arrives meanwhile returns at once.
     */
    private void m_updateFirmwareActionPerformed(java.awt.event.ActionEvent evt)
    {
        if( updating )
            return;
        updating = true;

        // Ctrl-Click forces the update
        forcedUpdate = ( (evt.getModifiers() & ActionEvent.CTRL_MASK ) != 0 );

        Thread thread = new Thread( new Runnable(){ public void run()
        {
            // Timer reads are switched off for the whole update, so the polling timer cannot take
            // the DL, VE and FTP-related replies that SendCmd and SendBufferCmd wait for on the
            // same socket. They are switched back on once DoFirmwareUpdate returns normally.
            allowReadSocket = false;
            DoFirmwareUpdate();
            allowReadSocket = true;
        }
        });
        
        thread.start();
    }
    
    // runs on the worker thread started by m_updateFirmwareActionPerformed
    private void DoFirmwareUpdate()
    {
        // Checks the selection, reachability and user confirmation, then runs the update stages
        // for the selected unit's type. Each stage runs only when forced or when the unit reports
        // a version below the bundled one. 8-field units get UDP block downloads and a web image;
        // long-record units get FTP uploads of processor and FPGA files, then the web files. After
        // each restart it waits for a VE reply.
        int which;
        // The forced flag is copied once, so a later click cannot change it mid-update. The MY
        // branch may still raise it for old firmware.
        boolean forced = forcedUpdate;
        
        // The list index also indexes devices, because both are appended and cleared together.
        which = m_unitList.getSelectedIndex();
        if( which == -1 )
        {
            JOptionPane.showMessageDialog( this, "Please select an online unit first!" );
            updating = false;
            return;
        }
        DatagramPacket pkt = devices.get( which );
        if( pkt == null )
        {
            updating = false;
            return;
        }
        // IsReachable succeeds if an isReachable probe answers or a local address is on the unit's
        // subnet. Without either, no transfer is attempted.
        if( !IsReachable( pkt ) )
        {
            JOptionPane.showMessageDialog( this, "Unit is not reachable. Firmware update aborted." );
            updating = false;
            return;
        }

        // reconnecting after a reboot takes longer in DHCP mode
        int rebootWait;
        // The wait chosen here becomes the nTries of later VE polls: 180 one-second tries with
        // DHCP, 30 with static IP. The checkbox shows the selected unit's flag unless the user
        // changed it.
        if( m_unitUseDHCP.isSelected() )
        {
            rebootWait = DHCP_REBOOT_WAIT;
            if( JOptionPane.showConfirmDialog( this,
                "<html>It is not recommended to perform firmware update in DHCP mode. If a DHCP server is not available, <br>you may experience lengthy IP address acquisition delay between the update processes.<br>If you get a failed to reboot message, please switch to static IP mode and try again.<br>Proceed anyway?</html>",
                "Firmware Update DHCP Warning",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE ) != JOptionPane.YES_OPTION )
            {
                updating = false;
                return;
            }
        }
        else
        {
            rebootWait = STATIC_IP_REBOOT_WAIT;
            if( JOptionPane.showConfirmDialog( this,
                "Proceed to update firmware?",
                "Firmware Update Confirmation",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE ) != JOptionPane.YES_OPTION )
            {
                updating = false;
                return;
            }
        }

        // The stored record is the comma-separated reply text. In an 8-field record, field 2 is
        // the processor version and field 3 the DSP version. In long records, field 3 is the
        // processor version and field 4 the FPGA version.
        byte[] inbuf = pkt.getData();
        String inStr = new String(inbuf).trim();
        String[] strs = inStr.split( "," );
        // ProcessPacket stores only records whose type field parsed as an integer, so this parse
        // holds for any listed unit.
        int devType = Integer.parseInt(strs[0]);
        // needReboot records whether an explicit Reboot is still due at the end of the branch.
        // Stages followed directly by their own VE wait set it back to false.
        boolean needReboot = false;

        // An 8-field record means the old command set, which is updated through UDP DL commands
        // rather than FTP.
        if( strs.length == 8 ) // old cmd set
        {
            // Model E order: DSP image, then processor HEX file, then web image, then an optional
            // Reboot and a final VE wait.
            if( devType == MODEL_E )   // Model E
            {
                // The DSP stage runs when forced or when the reported DSP version is below 170.
                // For example, "V1.6" gives 160 and runs it.
                if( forced || GetVersion(strs[3]) < MODEL_E_DSP_Version )   // Model E DSP
                {
                    try
                    {
                        m_progress.setText("Updating DSP firmware ..." );
                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        // With reboot=false, DownloadToSDF only programs, leaving the restart to
                        // the end of the branch after the later stages.
                        DownloadToSDF(pkt.getAddress(),
                                MODEL_E_DSP_FIRMWARE, Cmd.DLP_DSP,
                                false);
                        needReboot = true;
                    }
                    catch (IOException ex)
                    {
                        JOptionPane.showMessageDialog( this,
                            String.format("Download DSP firmware failed. Err: %s", ex.getMessage() ) );
                        Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                        updating = false;
                        return;
                    }
                    finally
                    {
                        setCursor( Cursor.getDefaultCursor() );
                        m_progress.setText("Ready");
                    }
                }
                if( forced || GetVersion(strs[2]) < MODEL_E_UCC_Version )   // Model E UCC
                {
                    try
                    {
                        // The inner try returns on failure. The outer finally still restores the
                        // cursor and label and clears needReboot on that return.
                        try
                        {
                            m_progress.setText("Updating microcontroller firmware ..." );
                            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                            DownloadToUCC(pkt.getAddress(),
                                    MODEL_E_UCC_FIRMWARE, MODEL_E);   // Model E firmware
                            m_progress.setText("Rebooting ..." );
                            // After the processor download this waits up to rebootWait one-second
                            // VE polls. No answer is only reported, and the web stage still
                            // follows.
                            if( !SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait ) )
                                JOptionPane.showMessageDialog( this, "Unit failed to reboot!" );
                        }
                        catch (IOException ex)
                        {
                            JOptionPane.showMessageDialog( this,
                                String.format("Download firmware failed. Err: %s", ex.getMessage() ) );
                            Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                            updating = false;
                            return;
                        }
                    }
                    finally
                    {
                        setCursor( Cursor.getDefaultCursor() );
                        m_progress.setText("Ready");
                        // needReboot is cleared because the VE wait above already covered the
                        // restart after the processor download.
                        needReboot = false;
                    }
                }

                try
                {
                    m_progress.setText( "Updating control panel web pages ..." );
                    setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );
                    // Every Model E update writes the web image, whatever the versions, starting
                    // at WEB_START_PAGE, and then asks for the final Reboot.
                    ProgramSDF( pkt.getAddress(), MODEL_E_WEB, WEB_START_PAGE, false );
                    needReboot = true;
                }
                catch (IOException ex)
                { 
                    JOptionPane.showMessageDialog( this,
                        String.format( "Download Control Panel Interface file failed. Err: %s", ex.getMessage() ) );
                    Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                    updating = false;
                    return;
                }
                finally
                {
                    setCursor( Cursor.getDefaultCursor() );
                    m_progress.setText("Ready");
                }

                // Reboot is sent only when a stage set needReboot, but the VE wait runs either
                // way, so the unit is answering before the rescan.
                setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );
                if( needReboot )
                {
                    m_progress.setText("Rebooting ..." );
                    Reboot( pkt.getAddress() );
                }
                if( !SendCmd( pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait ) )
                    JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                // ScanIt(null) clears devices and the list. From here on only the local pkt still
                // refers to this unit.
                ScanIt(null);
                setCursor( Cursor.getDefaultCursor() );
                m_progress.setText("Ready");
            }
            else if( devType == MODEL_E1 )
            {
                // Model E1 order: web image first, then DSP, then processor. A processor download
                // clears needReboot, so the closing VE wait then runs without a Reboot.
                try
                {
                    m_progress.setText("Updating contorl panel web pages ..." );
                    setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );
                    ProgramSDF( pkt.getAddress(), MODEL_E1_WEB, WEB_START_PAGE, false );
                    needReboot = true;
                }
                catch (IOException ex)
                { 
                    JOptionPane.showMessageDialog(this,
                        String.format( "Download Control Panel Interface file failed. Err: %s", ex.getMessage() ) );
                    Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                    updating = false;
                    return;
                }
                finally
                {
                    setCursor( Cursor.getDefaultCursor() );
                    m_progress.setText("Ready");
                }                            

                if( forced || GetVersion(strs[3]) < MODEL_E1_DSP_Version )
                {
                    try
                    {
                        m_progress.setText( "Updating DSP firmware ..." );
                        setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );
                        DownloadToSDF(pkt.getAddress(),
                                MODEL_E1_DSP_FIRMWARE, Cmd.DLP_DSP,
                                false );
                        needReboot = true;
                    }
                    catch (IOException ex)
                    {
                        JOptionPane.showMessageDialog(this,
                            String.format("Download DSP firmware failed. Err: %s", ex.getMessage() ) );
                        Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                        updating = false;
                        return;
                    }
                    finally
                    {
                        setCursor( Cursor.getDefaultCursor() );
                        m_progress.setText("Ready");
                    }                            
                }
                if( forced || GetVersion(strs[2]) < MODEL_E1_UCC_Version )
                {
                    try
                    {
                        m_progress.setText("Updating microcontroller firmware ..." );
                        setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );
                        DownloadToUCC(pkt.getAddress(),
                                MODEL_E1_UCC_FIRMWARE,
                                MODEL_E1 );   // Model E-1 firmware
                        needReboot = false;
                    }
                    catch (IOException ex)
                    { 
                        JOptionPane.showMessageDialog(this,
                            String.format("Download firmware failed. Err: %s", ex.getMessage() ) );
                        Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE,
                            null, ex);
                        updating = false;
                        return;
                    }                 
                    finally
                    {
                        setCursor( Cursor.getDefaultCursor() );
                        m_progress.setText( updating ? "Rebooting" : "Ready" );   // updating is cleared on failure
                    }                            
                }

                setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );
                if( needReboot )
                {
                    m_progress.setText("Rebooting ..." );
                    Reboot( pkt.getAddress() );
                }
                if( !SendCmd( pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait ) )
                    JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                ScanIt(null);
                setCursor( Cursor.getDefaultCursor() );
                m_progress.setText("Ready");
            }
            else
            {
                // Other 8-field types have no update path, and the method ends here with updating
                // cleared.
                JOptionPane.showMessageDialog(this, "Unknown device type!");
                updating = false;
                return;
            }
        }
        else if( strs.length < 11 )
        {
            // ProcessPacket stores only records of 8, 11 or 12 fields, so a listed unit passes
            // this check.
            JOptionPane.showMessageDialog(this, "Selected unit has wrong network info!");
            updating = false;
            return;
        }
        else
        {
            if( devType == MODEL_E1A )   // Model E1A
            {
                // Long-record stage pattern, repeated for each model below. The processor file
                // goes to 0:/firmware.dli with a site command sent before it and FLSH after it. A
                // -1 from the first try (no connection or login) aborts. Any other failure is
                // retried after 1 s with RFMT before the upload, and a third try runs with
                // prompt=true so its errors appear as dialogs. A failed third try is reported, and
                // the update continues.
                if( forced || GetVersion( strs[3] ) < MODEL_E1A_UCC_Version )
                {
                    m_progress.setText("Updating microntroller firmware ..." );
                    m_progress.updateUI();
                    setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );
                    // A forced run sends RFMT before the upload; a normal run sends DELE
                    // firmware.old.
                    int ret = FTPTransfer( pkt.getAddress(), "0:/firmware.dli",
                            MODEL_E1A_UCC_FIRMWARE, 1, forced ? "RFMT" : "DELE firmware.old", "FLSH", false );
                    if( ret != 0 )
                    {
                        if( ret == -1 )
                        {
                            setCursor( Cursor.getDefaultCursor() );
                            JOptionPane.showMessageDialog(null, "Failed to connect to the controller!",
                                "Connection Failure", JOptionPane.ERROR_MESSAGE);
                            m_progress.setText("Ready");
                            updating = false;
                            return;
                        }
                            
                        try
                        {
                            Thread.sleep(1000);
                        }
                        catch (InterruptedException ex)
                        {
                            Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        ret = FTPTransfer( pkt.getAddress(), "0:/firmware.dli",
                                MODEL_E1A_UCC_FIRMWARE, 1, "RFMT", "FLSH", false );
                        
                        if( ret != 0 )
                        {
                            if( ret == -1 )
                            {
                                setCursor( Cursor.getDefaultCursor() );
                                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!",
                                    "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return;
                            }

                            try
                            {
                                Thread.sleep(1000);
                            }
                            catch (InterruptedException ex)
                            {
                                Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            ret = FTPTransfer( pkt.getAddress(),
                                  "0:/firmware.dli", MODEL_E1A_UCC_FIRMWARE, 1, "RFMT", "FLSH", true );
                            if( ret != 0 )
                            {
                                JOptionPane.showMessageDialog(null, "Failed to update processor firmware!");
                            }
                        }
                    }
                    // No explicit Reboot follows the processor stage. The VE wait below lets the
                    // unit answer again before the FPGA stage.
                    m_progress.setText("Rebooting ..." );
                    needReboot = false;
                }
                // This VE wait also runs when the processor stage was skipped, and then it returns
                // on the first reply from a unit that is already up.
                if( !SendCmd( pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait ) )
                    JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                m_progress.setText("Ready");
                // The FPGA file goes to 0:/fpga.bin with TLCA after it. The first try deletes
                // fpga.old before the upload; the retries send no site command before it.
                if( forced || GetVersion( strs[4] ) < MODEL_E1A_LCA_Version )
                {
                    setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );
                    m_progress.setText("Updating FPGA firmware ...");
                    int ret = FTPTransfer( pkt.getAddress(), "0:/fpga.bin",
                            MODEL_E1A_LCA_FIRMWARE, 1, "DELE fpga.old", "TLCA", false );
                    if( ret != 0 )
                    {
                        if( ret == -1 )
                        {
                            setCursor( Cursor.getDefaultCursor() );
                            JOptionPane.showMessageDialog(null, "Failed to connect to the controller!",
                                "Connection Failure", JOptionPane.ERROR_MESSAGE);
                            m_progress.setText("Ready");
                            updating = false;
                            return;
                        }

                        try
                        {
                            Thread.sleep(1000);
                        }
                        catch (InterruptedException ex)
                        {
                            Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        ret = FTPTransfer( pkt.getAddress(), "0:/fpga.bin",
                                MODEL_E1A_LCA_FIRMWARE, 1, null, "TLCA", false );
                        if( ret != 0 )
                        {
                            if( ret == -1 )
                            {
                                setCursor( Cursor.getDefaultCursor() );
                                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!",
                                    "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return;
                            }
                            
                            try
                            {
                                Thread.sleep(1000);
                            }
                            catch (InterruptedException ex)
                            {
                                Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            ret = FTPTransfer( pkt.getAddress(),
                                    "0:/fpga.bin", MODEL_E1A_LCA_FIRMWARE, 1, null, "TLCA", true );
                            if( ret != 0 )
                            {
                                JOptionPane.showMessageDialog(null, "Failed to update FPGA firmware!");
                            }
                        }
                    }
                    // After the FPGA stage an explicit Reboot is requested, after a 1 s pause.
                    needReboot = true;
                    try
                    {
                        Thread.sleep(1000);
                    }
                    catch (InterruptedException ex)
                    {
                        Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );
                if( needReboot )
                {
                    m_progress.setText("Rebooting ..." );
                    Reboot( pkt.getAddress() );
                }
                if( !SendCmd( pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait ) )
                    JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                ScanIt(null);
                setCursor( Cursor.getDefaultCursor() );
                m_progress.setText("Ready");
            }
            else if( devType == MODEL_MY )   // Model MY
            {
                // Firmware at or below MODEL_MY_UCC_OLD makes the whole MY update forced: RFMT
                // goes before the processor upload, and the FPGA stage runs whatever its version.
                // For example, "FW V1.08" gives 108 and forces, while "FW V1.09" gives 109 and is
                // compared normally against 111.
                boolean oldMYFirmware = GetVersion(strs[3]) <= MODEL_MY_UCC_OLD;
                forced = forced || oldMYFirmware;
                if( forced || GetVersion( strs[3] ) < MODEL_MY_UCC_Version )
                {
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    m_progress.setText("Updating microcontroller firmware ..." );
                    int ret = FTPTransfer( pkt.getAddress(), "0:/firmware.dli", MODEL_MY_UCC_FIRMWARE,
                                1, forced ? "RFMT" : "DELE firmware.old", "FLSH", false );
                    if( ret != 0 )
                    {
                        if( ret == -1 )
                        {
                            setCursor( Cursor.getDefaultCursor() );
                            JOptionPane.showMessageDialog(null, "Failed to connect to the controller!",
                                "Connection Failure", JOptionPane.ERROR_MESSAGE);
                            m_progress.setText("Ready");
                            updating = false;
                            return;
                        }
                     
                        try
                        {
                            Thread.sleep(1000);
                        }
                        catch (InterruptedException ex)
                        {
                            Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                        }

                        ret = FTPTransfer( pkt.getAddress(),
                                "0:/firmware.dli", MODEL_MY_UCC_FIRMWARE, 1, "RFMT", "FLSH", false );
                        if( ret != 0 )
                        {
                            if( ret == -1 )
                            {
                                setCursor( Cursor.getDefaultCursor() );
                                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!",
                                    "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return;
                            }

                            try
                            {
                                Thread.sleep(1000);
                            }
                            catch (InterruptedException ex)
                            {
                                Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            ret = FTPTransfer( pkt.getAddress(),
                                    "0:/firmware.dli", MODEL_MY_UCC_FIRMWARE, 1, "RFMT", "FLSH", true );
                            if( ret != 0 )
                            {
                                JOptionPane.showMessageDialog(null, "Failed to update processor firmware!");
                            }
                        }
                    }
                    needReboot = false;
                    m_progress.setText("Rebooting ..." );
                }

                if( !SendCmd( pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait ) )
                    JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                m_progress.setText("Ready");
                if( forced || GetVersion( strs[4] ) < MODEL_MY_LCA_Version )
                {
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    m_progress.setText("Updating FPGA firmware ..." );
                    int ret = FTPTransfer( pkt.getAddress(), "0:/fpga.bin", MODEL_MY_LCA_FIRMWARE,
                                1, "DELE fpga.old", "TLCA", false );
                    if( ret != 0 )
                    {
                        if( ret == -1 )
                        {
                            setCursor( Cursor.getDefaultCursor() );
                            JOptionPane.showMessageDialog(null, "Failed to connect to the controller!",
                                "Connection Failure", JOptionPane.ERROR_MESSAGE);
                            m_progress.setText("Ready");
                            updating = false;
                            return;
                        }
                        
                        try
                        {
                            Thread.sleep(1000);
                        }
                        catch (InterruptedException ex)
                        {
                            Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        ret = FTPTransfer( pkt.getAddress(), "0:/fpga.bin", MODEL_MY_LCA_FIRMWARE, 1, null, "TLCA", false );
                        if( ret != 0 )
                        {
                            if( ret == -1 )
                            {
                                setCursor( Cursor.getDefaultCursor() );
                                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!",
                                    "Connection Failure",JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return;
                            }
                            
                            try
                            {
                                Thread.sleep(1000);
                            }
                            catch (InterruptedException ex)
                            {
                                Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            ret = FTPTransfer( pkt.getAddress(), "0:/fpga.bin", MODEL_MY_LCA_FIRMWARE, 1, null, "TLCA", true );
                            if( ret != 0 )
                            {
                                JOptionPane.showMessageDialog(null, "Failed to update FPGA firmware!");
                            }
                        }
                    }
                    needReboot = true;
                    try
                    {
                        Thread.sleep(1000);
                    }
                    catch (InterruptedException ex)
                    {
                        Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                if( needReboot )
                {
                    m_progress.setText("Rebooting ..." );
                    Reboot( pkt.getAddress() );
                }
                if( !SendCmd( pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait ) )
                    JOptionPane.showMessageDialog(this, "Unit failed to reboot!" );
                ScanIt(null);
                setCursor( Cursor.getDefaultCursor() );
                m_progress.setText("Ready");
            }
            else if( devType == MODEL_VN )
            {
                // VN follows the same two-stage FTP sequence as E1A. Only the file names and
                // version thresholds differ, and the FPGA file is the _crc variant.
                if( forced || GetVersion( strs[3] ) < MODEL_VN_UCC_Version )
                {
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    m_progress.setText("Updating microcontroller firmware ..." ); 
                    int ret = FTPTransfer( pkt.getAddress(), "0:/firmware.dli", MODEL_VN_UCC_FIRMWARE,
                                1, forced ? "RFMT" :"DELE firmware.old", "FLSH", false );
                    if( ret != 0 )
                    {
                        if( ret == -1 )
                        {
                            setCursor( Cursor.getDefaultCursor() );
                            JOptionPane.showMessageDialog(null, "Failed to connect to the controller!",
                                "Connection Failure", JOptionPane.ERROR_MESSAGE);
                            m_progress.setText("Ready");
                            updating = false;
                            return;
                        }
                        
                        try
                        {
                            Thread.sleep(1000);
                        }
                        catch (InterruptedException ex)
                        {
                            Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        ret = FTPTransfer( pkt.getAddress(),
                                "0:/firmware.dli", MODEL_VN_UCC_FIRMWARE, 1, "RFMT", "FLSH", false );
                        if( ret != 0 )
                        {
                            if( ret == -1 )
                            {
                                setCursor( Cursor.getDefaultCursor() );
                                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!",
                                    "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return;
                            }
                            
                            try
                            {
                                Thread.sleep(1000);
                            }
                            catch (InterruptedException ex)
                            {
                                Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                            }
                      
                            ret = FTPTransfer( pkt.getAddress(),
                                    "0:/firmware.dli", MODEL_VN_UCC_FIRMWARE, 1, "RFMT", "FLSH", true );
                            if( ret != 0 )
                            {
                                JOptionPane.showMessageDialog(null, "Failed to update processor firmware!");
                            }
                        }
                    }
                    needReboot = false;
                    m_progress.setText("Rebooting ..." );
                }
                
                if( !SendCmd( pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait ) )
                    JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                m_progress.setText("Ready");
                if( forced || GetVersion( strs[4] ) < MODEL_VN_LCA_Version ) 
                {
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    m_progress.setText("Updating FPGA firmware ..." ); 
                    int ret = FTPTransfer( pkt.getAddress(), "0:/fpga.bin", MODEL_VN_LCA_FIRMWARE,
                                1, "DELE fpga.old", "TLCA", false );
                    if( ret != 0 )
                    {
                        if( ret == -1 )
                        {
                            setCursor( Cursor.getDefaultCursor() );
                            JOptionPane.showMessageDialog(null, "Failed to connect to the controller!",
                                "Connection Failure", JOptionPane.ERROR_MESSAGE);
                            m_progress.setText("Ready");
                            updating = false;
                            return;
                        }
                        
                        try
                        {
                            Thread.sleep(1000);
                        }
                        catch (InterruptedException ex)
                        {
                            Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        ret = FTPTransfer( pkt.getAddress(), "0:/fpga.bin", MODEL_VN_LCA_FIRMWARE, 1, null, "TLCA", false );
                        if( ret != 0 )
                        {
                            if( ret == -1 )
                            {
                                setCursor( Cursor.getDefaultCursor() );
                                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!",
                                    "Connection Failure",JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return;
                            }
                            
                            try
                            {
                                Thread.sleep(1000);
                            }
                            catch (InterruptedException ex)
                            {
                                Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            ret = FTPTransfer( pkt.getAddress(), "0:/fpga.bin", MODEL_VN_LCA_FIRMWARE, 1, null, "TLCA", true );
                            if( ret != 0 )
                            {
                                JOptionPane.showMessageDialog(null, "Failed to update FPGA firmware!");
                            }
                        }
                    }
                    needReboot = true;
                    try
                    {
                        Thread.sleep(1000);
                    }
                    catch (InterruptedException ex)
                    {
                        Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                if( needReboot )
                {
                    m_progress.setText("Rebooting ..." );
                    Reboot( pkt.getAddress() );
                }
                if( !SendCmd( pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait ) )
                    JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                ScanIt(null);
                setCursor( Cursor.getDefaultCursor() );
                m_progress.setText("Ready");
            }
            else if( devType == MODEL_E3 )
            {
                // E3 uses the same processor-then-FPGA FTP sequence, with its own files and the
                // 110 and 50 thresholds.
                if( forced || GetVersion( strs[3] ) < MODEL_E3_UCC_Version )
                {
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    m_progress.setText("Updating microcontroller firmware ..." ); 
                    int ret = FTPTransfer( pkt.getAddress(), "0:/firmware.dli", MODEL_E3_UCC_FIRMWARE,
                                1, forced ? "RFMT" :"DELE firmware.old", "FLSH", false );
                    if( ret != 0 )
                    {
                        if( ret == -1 )
                        {
                            setCursor( Cursor.getDefaultCursor() );
                            JOptionPane.showMessageDialog(null, "Failed to connect to the controller!",
                                "Connection Failure", JOptionPane.ERROR_MESSAGE);
                            m_progress.setText("Ready");
                            updating = false;
                            return;
                        }
                        
                        try
                        {
                            Thread.sleep(1000);
                        }
                        catch (InterruptedException ex)
                        {
                            Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        ret = FTPTransfer( pkt.getAddress(),
                                "0:/firmware.dli", MODEL_E3_UCC_FIRMWARE, 1, "RFMT", "FLSH", false );
                        if( ret != 0 )
                        {
                            if( ret == -1 )
                            {
                                setCursor( Cursor.getDefaultCursor() );
                                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!",
                                    "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return;
                            }
                            
                            try
                            {
                                Thread.sleep(1000);
                            }
                            catch (InterruptedException ex)
                            {
                                Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                            }
                      
                            ret = FTPTransfer( pkt.getAddress(),
                                    "0:/firmware.dli", MODEL_E3_UCC_FIRMWARE, 1, "RFMT", "FLSH", true );
                            if( ret != 0 )
                            {
                                JOptionPane.showMessageDialog(null, "Failed to update processor firmware!");
                            }
                        }
                    }
                    needReboot = false;
                    m_progress.setText("Rebooting ..." );
                }
                
                if( !SendCmd( pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait ) )
                    JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                m_progress.setText("Ready");
                if( forced || GetVersion( strs[4] ) < MODEL_E3_LCA_Version ) 
                {
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    m_progress.setText("Updating FPGA firmware ..." ); 
                    int ret = FTPTransfer( pkt.getAddress(), "0:/fpga.bin", MODEL_E3_LCA_FIRMWARE,
                                1, "DELE fpga.old", "TLCA", false );
                    if( ret != 0 )
                    {
                        if( ret == -1 )
                        {
                            setCursor( Cursor.getDefaultCursor() );
                            JOptionPane.showMessageDialog(null, "Failed to connect to the controller!",
                                "Connection Failure", JOptionPane.ERROR_MESSAGE);
                            m_progress.setText("Ready");
                            updating = false;
                            return;
                        }
                        
                        try
                        {
                            Thread.sleep(1000);
                        }
                        catch (InterruptedException ex)
                        {
                            Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        ret = FTPTransfer( pkt.getAddress(), "0:/fpga.bin", MODEL_E3_LCA_FIRMWARE, 1, null, "TLCA", false );
                        if( ret != 0 )
                        {
                            if( ret == -1 )
                            {
                                setCursor( Cursor.getDefaultCursor() );
                                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!",
                                    "Connection Failure",JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return;
                            }
                            
                            try
                            {
                                Thread.sleep(1000);
                            }
                            catch (InterruptedException ex)
                            {
                                Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            ret = FTPTransfer( pkt.getAddress(), "0:/fpga.bin", MODEL_E3_LCA_FIRMWARE, 1, null, "TLCA", true );
                            if( ret != 0 )
                            {
                                JOptionPane.showMessageDialog(null, "Failed to update FPGA firmware!");
                            }
                        }
                    }
                    needReboot = true;
                    try
                    {
                        Thread.sleep(1000);
                    }
                    catch (InterruptedException ex)
                    {
                        Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                if( needReboot )
                {
                    m_progress.setText("Rebooting ..." );
                    Reboot( pkt.getAddress() );
                }
                if( !SendCmd( pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait ) )
                    JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                ScanIt(null);
                setCursor( Cursor.getDefaultCursor() );
                m_progress.setText("Ready");
            }
            else if( devType == MODEL_E2 )
            {
                // E2 repeats the sequence with the 103 and 10 thresholds. An FPGA label such as
                // "FP V0.1" parses to exactly 10, so on its own it does not trigger that stage.
                if( forced || GetVersion( strs[3] ) < MODEL_E2_UCC_Version )
                {
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    m_progress.setText("Updating microcontroller firmware ..." ); 
                    int ret = FTPTransfer( pkt.getAddress(), "0:/firmware.dli", MODEL_E2_UCC_FIRMWARE,
                                1, forced ? "RFMT" :"DELE firmware.old", "FLSH", false );
                    if( ret != 0 )
                    {
                        if( ret == -1 )
                        {
                            setCursor( Cursor.getDefaultCursor() );
                            JOptionPane.showMessageDialog(null, "Failed to connect to the controller!",
                                "Connection Failure", JOptionPane.ERROR_MESSAGE);
                            m_progress.setText("Ready");
                            updating = false;
                            return;
                        }
                        
                        try
                        {
                            Thread.sleep(1000);
                        }
                        catch (InterruptedException ex)
                        {
                            Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        ret = FTPTransfer( pkt.getAddress(),
                                "0:/firmware.dli", MODEL_E2_UCC_FIRMWARE, 1, "RFMT", "FLSH", false );
                        if( ret != 0 )
                        {
                            if( ret == -1 )
                            {
                                setCursor( Cursor.getDefaultCursor() );
                                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!",
                                    "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return;
                            }
                            
                            try
                            {
                                Thread.sleep(1000);
                            }
                            catch (InterruptedException ex)
                            {
                                Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            ret = FTPTransfer( pkt.getAddress(),
                                    "0:/firmware.dli", MODEL_E2_UCC_FIRMWARE, 1, "RFMT", "FLSH", true );
                            if( ret != 0 )
                            {
                                JOptionPane.showMessageDialog(null, "Failed to update processor firmware!");
                            }
                        }
                    }
                    needReboot = false;
                    m_progress.setText("Rebooting ..." );
                }
                
                if( !SendCmd( pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait ) )
                    JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                m_progress.setText("Ready");
                if( forced || GetVersion( strs[4] ) < MODEL_E2_LCA_Version ) 
                {
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    m_progress.setText("Updating FPGA firmware ..." ); 
                    int ret = FTPTransfer( pkt.getAddress(), "0:/fpga.bin", MODEL_E2_LCA_FIRMWARE,
                                1, "DELE fpga.old", "TLCA", false );
                    if( ret != 0 )
                    {
                        if( ret == -1 )
                        {
                            setCursor( Cursor.getDefaultCursor() );
                            JOptionPane.showMessageDialog(null, "Failed to connect to the controller!",
                                "Connection Failure", JOptionPane.ERROR_MESSAGE);
                            m_progress.setText("Ready");
                            updating = false;
                            return;
                        }
                        
                        try
                        {
                            Thread.sleep(1000);
                        }
                        catch (InterruptedException ex)
                        {
                            Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        ret = FTPTransfer( pkt.getAddress(), "0:/fpga.bin", MODEL_E2_LCA_FIRMWARE, 1, null, "TLCA", false );
                        if( ret != 0 )
                        {
                            if( ret == -1 )
                            {
                                setCursor( Cursor.getDefaultCursor() );
                                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!",
                                    "Connection Failure",JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return;
                            }
                            
                            try
                            {
                                Thread.sleep(1000);
                            }
                            catch (InterruptedException ex)
                            {
                                Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            ret = FTPTransfer( pkt.getAddress(), "0:/fpga.bin", MODEL_E2_LCA_FIRMWARE, 1, null, "TLCA", true );
                            if( ret != 0 )
                            {
                                JOptionPane.showMessageDialog(null,"Failed to update FPGA firmware!");
                            }
                        }
                    }
                    needReboot = true;
                    try
                    {
                        Thread.sleep(1000);
                    }
                    catch (InterruptedException ex)
                    {
                        Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                if( needReboot )
                {
                    m_progress.setText("Rebooting ..." );
                    Reboot( pkt.getAddress() );
                }
                if( !SendCmd( pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait ) )
                    JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                ScanIt(null);
                setCursor( Cursor.getDefaultCursor() );
                m_progress.setText("Ready");
            }
            else if( devType == MODEL_K )
            {
                // Model K has only the processor stage. There is no FPGA stage and no explicit
                // Reboot, and the VE wait and rescan close the branch.
                if( forced || GetVersion( strs[3] ) < MODEL_K_UCC_Version )
                {
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    m_progress.setText("Updating microcontroller firmware ..." ); 
                    int ret = FTPTransfer( pkt.getAddress(), "0:/firmware.dli", MODEL_K_UCC_FIRMWARE,
                                1, forced ? "RFMT" :"DELE firmware.old", "FLSH", false );
                    if( ret != 0 )
                    {
                        if( ret == -1 )
                        {
                            setCursor( Cursor.getDefaultCursor() );
                            JOptionPane.showMessageDialog(null, "Failed to connect to the controller!",
                                "Connection Failure", JOptionPane.ERROR_MESSAGE);
                            m_progress.setText("Ready");
                            updating = false;
                            return;
                        }
                        
                        try
                        {
                            Thread.sleep(1000);
                        }
                        catch (InterruptedException ex)
                        {
                            Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        ret = FTPTransfer( pkt.getAddress(),
                                "0:/firmware.dli", MODEL_K_UCC_FIRMWARE, 1, "RFMT", "FLSH", false );
                        if( ret != 0 )
                        {
                            if( ret == -1 )
                            {
                                setCursor( Cursor.getDefaultCursor() );
                                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!",
                                    "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return;
                            }
                            
                            try
                            {
                                Thread.sleep(1000);
                            }
                            catch (InterruptedException ex)
                            {
                                Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            ret = FTPTransfer( pkt.getAddress(),
                                    "0:/firmware.dli", MODEL_K_UCC_FIRMWARE, 1, "RFMT", "FLSH", true );
                            if( ret != 0 )
                            {
                                JOptionPane.showMessageDialog(null, "Failed to update processor firmware!");
                            }
                        }
                    }
                    needReboot = false;
                    m_progress.setText("Rebooting ..." );
                }
                if( !SendCmd( pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait ) )
                    JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                ScanIt(null);
                setCursor( Cursor.getDefaultCursor() );
                m_progress.setText("Ready");
            }
            else
            {
                JOptionPane.showMessageDialog( this, "Unknown device type!" );
                updating = false;
                return;
            }                    

            // Each long-record model that reaches this point also gets the three web files,
            // whatever its versions. UpdateNewWebPages works from the local pkt, because the
            // rescan above has already cleared the lists.
            m_progress.setText("Storing AcmeCP-J to unit ..." );
            UpdateNewWebPages(pkt);
            m_progress.setText("Ready");
        }

        // Every path that did not return early reaches this point, including one where a third FTP
        // try reported a failure in a dialog.
        ScanIt(null);
        JOptionPane.showMessageDialog(this, "Firmware updated!" );
        m_progress.setText("Ready");

        updating = false;
    }
        
    /**
     * Sends the edited IP, netmask, gateway and DHCP choice to the selected unit. The payload
     * carries the unit's MAC, and the packet is broadcast rather than sent to the unit's current
     * address. This runs on the event thread, so the polling timer cannot read the socket until it
     * returns.
     */
    private void m_updateParamsActionPerformed(java.awt.event.ActionEvent evt)
    {
        int which = m_unitList.getSelectedIndex();
        if( which == -1 )
        {
            JOptionPane.showMessageDialog(this, "Please select an online unit first!");
            return;
        }
        DatagramPacket pkt = devices.get(which);
        if( pkt == null )
            return;
        if( JOptionPane.showConfirmDialog(this, 
            "Proceed to change network parameters?", "Network Parameters Confirmation",
            JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE ) != JOptionPane.YES_OPTION )
            return;

        byte[] inbuf = pkt.getData();
        String inStr = new String(inbuf).trim();
        String[] strs = inStr.split( "," );
        int devType = Integer.parseInt( strs[0] );
        
        // Old units take a 23-byte binary packet: bytes 0-1 are "ns", then two fixed bytes, bytes
        // 4-9 the MAC, 10-13 the IP, 14-17 the netmask, 18-21 the gateway, and byte 22 the DHCP
        // flag.
        if( ( devType == MODEL_E ) || ( devType == MODEL_E1 ) )
        {
            byte buf[] = new byte[64];
            byte ipb[] = null;
            byte nmb[] = null;
            byte gwb[] = null;

            String[] mac;

            // Where the MAC sits depends on the record: field 4 with colons in an 8-field record,
            // field 6 with dashes in a long one. Each of its six parts is parsed as hex.
            if( strs.length == 8 )
                mac = strs[4].split( ":" );
            else
                mac = strs[6].split( "-" );
            try
            {
                // InetAddress.getByName turns each dotted field into its address bytes. If any
                // field cannot be resolved, a dialog is shown and nothing is sent.
                ipb = InetAddress.getByName(m_unitIP.getText()).getAddress();
                nmb = InetAddress.getByName(m_unitNetmask.getText()).getAddress();
                gwb = InetAddress.getByName(m_unitGateway.getText()).getAddress();
            }
            catch (UnknownHostException ex)
            {
                Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                JOptionPane.showMessageDialog(this, "Failed to send network parameters to unit!");
                return;
            }

            buf[0] = 'n';
            buf[1] = 's';
            buf[2] = (byte)0xbb;
            buf[3] = 0x1e;

            buf[4] = (byte)Integer.parseInt(mac[0],16);
            buf[5] = (byte)Integer.parseInt(mac[1],16);
            buf[6] = (byte)Integer.parseInt(mac[2],16);
            buf[7] = (byte)Integer.parseInt(mac[3],16);
            buf[8] = (byte)Integer.parseInt(mac[4],16);
            buf[9] = (byte)Integer.parseInt(mac[5],16);

            System.arraycopy( ipb, 0, buf, 10, 4 );
            System.arraycopy( nmb, 0, buf, 14, 4 );
            System.arraycopy( gwb, 0, buf, 18, 4 );
            buf[22] = m_unitUseDHCP.isSelected() ? (byte)1 : (byte)0;

            try
            {
                // A length of 23 sends exactly the filled bytes of the 64-byte buffer.
                pkt = new DatagramPacket(buf, 23, InetAddress.getByName(BROADCAST_ADDRESS), DUGAN_PORT);
                try
                {
                    querySocket.send(pkt);
                    JOptionPane.showMessageDialog(this, "Please wait for unit finshed rebooting and then click the Refresh button." ); 
                }
                catch (IOException ex)
                {
                    Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                    JOptionPane.showMessageDialog(this, "Failed to send network parameters to unit!");
                }
            }
            catch (UnknownHostException ex)
            {
                Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                JOptionPane.showMessageDialog(this, "Failed to send network parameters to unit!");
            }
        }
        else if( ( devType == MODEL_E1A ) || ( devType == MODEL_MY ) || ( devType == MODEL_E3 ) || ( devType == MODEL_E2 ) || ( devType == MODEL_VN ) || ( devType == MODEL_K ) ) //MODEL_E3==8 MODEL_VN==9, MODEL_K==10
        {         
            // Long-record units take a text command: "NC," followed by the six MAC parts, the DHCP
            // flag, and the four octets each of IP, netmask and gateway, all comma-separated and
            // ended by CRLF. For example, MAC 00-11-22-33-44-55 with DHCP off starts
            // "NC,00,11,22,33,44,55,0,". These strs changes only affect this local array.
            strs[0] = m_unitIP.getText().replace('.', ',');
            strs[6] = strs[6].replace('-', ',');
            strs[8] = m_unitNetmask.getText().replace('.', ',');
            strs[9] = m_unitGateway.getText().replace('.', ',');                
                            
            StringBuilder sb = new StringBuilder("NC,");
            sb.append(strs[6]);
            sb.append(",");
            sb.append( m_unitUseDHCP.isSelected() ? "1" : "0" ); 
            sb.append(",");
            sb.append(strs[0]);
            sb.append(",");
            sb.append(strs[8]);
            sb.append(",");
            sb.append(strs[9]);
            sb.append("\r\n");                

            try
            {
                // The byte count comes from the string length, which equals the getBytes length
                // for ASCII text like this.
                pkt = new DatagramPacket(sb.toString().getBytes(), sb.toString().length(), InetAddress.getByName(BROADCAST_ADDRESS), DUGAN_PORT);
                try
                {
                    querySocket.send(pkt);
                    // One 1 ms read takes an immediate reply, if any. Then ScanIt(null) clears the
                    // list and broadcasts, so the unit is listed again with its new settings.
                    ReadSocket(1);
                    ScanIt(null);
                }
                catch (IOException ex)
                {
                    Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                    JOptionPane.showMessageDialog(this, "Failed to send network parameters to unit!");
                }
            }
            catch (IOException ex)
            {
                Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                JOptionPane.showMessageDialog(this, "Failed to send network parameters to unit!");
            }
        }
        else
            JOptionPane.showMessageDialog(this, "Selected unit has an unknown model number!" );
    }

    private void m_exitActionPerformed(java.awt.event.ActionEvent evt)
    {
        System.exit(0);
    }

    /**
     * Loads the selected record into the network fields and sets oldCmdSet and the current*
     * fields. It shows reachability and enables Update Firmware only when the unit is reachable
     * and a reported version is below the bundled one. Send Params is disabled at the end, so only
     * edits made after the selection enable it.
     */
    private void m_unitListValueChanged(javax.swing.event.ListSelectionEvent evt)
    {
        String[] strs;
        boolean reachable;
        int which;

        which = m_unitList.getSelectedIndex();
        if( which == -1 )
            return;
        DatagramPacket pkt = devices.get( which );
        if( pkt == null )
            return;
        m_networkPanel.setVisible(true);
        m_updateWebUI.setEnabled(true);
        // IsReachable can block for about a second on its probe, and here it runs on the event
        // thread.
        reachable = IsReachable( pkt );
        if( reachable )
            m_unitReachable.setText( "Unit Reachable: YES" );
        else
            m_unitReachable.setText( "Unit Reachable: NO" );
        m_unitIP.setText( pkt.getAddress().getHostAddress() );
        byte[] inbuf = pkt.getData();
        String inStr = new String( inbuf ).trim();
        strs = inStr.split(",");
        int devType = Integer.parseInt(strs[0]);
        currentDevType = devType;

        // 8-field layout as read here: 1 name, 2 processor version, 3 DSP version, 4 MAC, 5 DHCP
        // flag, 6 netmask, 7 gateway.
        if( strs.length == 8 ) // old cmd set
        {
            oldCmdSet = true;
            m_unitNetmask.setText( strs[6] );
            m_unitGateway.setText( strs[7] );
            m_unitUseDHCP.setSelected( Integer.parseInt(strs[5]) != 0 );

            currentFWVersion = "UCC Firmware " + strs[2];
            currentFPVersion = "DSP Firmware " + strs[3];
            currentMac = strs[4];

            // For example, a Model E reporting "V2.3" and "V1.6" gives 230 and 160. Since 160 is
            // below 170, the button is enabled if the unit is reachable.
            if( devType == MODEL_E )   // Model E
            {
                if( GetVersion(strs[2]) >= MODEL_E_UCC_Version && GetVersion(strs[3]) >= MODEL_E_DSP_Version )
                    m_updateFirmware.setEnabled( false );
                else
                    m_updateFirmware.setEnabled( reachable );
            }
            else if( devType == MODEL_E1 )   // Model E-1
            {
                if( GetVersion(strs[2]) >= MODEL_E1_UCC_Version && GetVersion(strs[3]) >= MODEL_E1_DSP_Version )
                    m_updateFirmware.setEnabled( false );
                else
                    m_updateFirmware.setEnabled( reachable );
            }
        }
        else
        {
            // Long layout as read here: 2 serial number, 3 processor version, 4 FPGA version, 5
            // hardware revision, 6 MAC, 8 netmask, 9 gateway, 10 DHCP flag. Versions are shown
            // without their first two characters, and the revision without its first seven.
            m_unitNetmask.setText( strs[8] );
            m_unitGateway.setText( strs[9] );
            m_unitUseDHCP.setSelected( Integer.parseInt(strs[10]) != 0 );

            currentFWVersion = "UCC Firmware  " + strs[3].substring(2);
            currentFPVersion = "FPGA Firmware " + strs[4].substring(2);
            currentMac = strs[6];
            currentHardwareRevision = "Hardware Rev. " + strs[5].substring(7);
            currentSerialNumber = strs[2];

            // oldCmdSet is cleared only inside the known long-record types. For any other
            // long-record type it keeps the value from the previous selection.
            if( devType == MODEL_E1A )
            {
                oldCmdSet = false;
                if( GetVersion(strs[3]) >= MODEL_E1A_UCC_Version && GetVersion(strs[4]) >= MODEL_E1A_LCA_Version )
                    m_updateFirmware.setEnabled( false );
                else
                    m_updateFirmware.setEnabled( reachable );
            }
            else if( devType == MODEL_MY )
            {
                oldCmdSet = false;
                if( GetVersion(strs[3]) >= MODEL_MY_UCC_Version && GetVersion(strs[4]) >= MODEL_MY_LCA_Version )
                    m_updateFirmware.setEnabled( false );
                else
                    m_updateFirmware.setEnabled( reachable );
            }
            else if( devType == MODEL_VN )
            {
                oldCmdSet = false;
                if( GetVersion(strs[3]) >= MODEL_VN_UCC_Version && GetVersion(strs[4]) >= MODEL_VN_LCA_Version )
                    m_updateFirmware.setEnabled( false );
                else
                    m_updateFirmware.setEnabled( reachable );
            }                     
                    
            else if( devType == MODEL_E2 )
            {
                oldCmdSet = false;
                if( GetVersion(strs[3]) >= MODEL_E2_UCC_Version && GetVersion(strs[4]) >= MODEL_E2_LCA_Version )
                    m_updateFirmware.setEnabled( false );
                else
                    m_updateFirmware.setEnabled( reachable );
            }
            else if( devType == MODEL_E3 )
            {
                oldCmdSet = false;
                if( GetVersion(strs[3]) >= MODEL_E3_UCC_Version && GetVersion(strs[4]) >= MODEL_E3_LCA_Version )
                    m_updateFirmware.setEnabled( false );
                else
                    m_updateFirmware.setEnabled( reachable );
            }                      
                    
            else if( devType == MODEL_K )
            {
                // Model K has a processor threshold only.
                oldCmdSet = false;
                if( GetVersion(strs[3]) >= MODEL_K_UCC_Version )
                    m_updateFirmware.setEnabled( false );
                else
                    m_updateFirmware.setEnabled( reachable );
            }                         
        }
                
        // With DHCP on, the static fields are greyed out but still show the unit's reported
        // values.
        if( m_unitUseDHCP.isSelected() )
        {
            m_unitIP.setEnabled(false);
            m_unitNetmask.setEnabled(false);
            m_unitGateway.setEnabled(false);
        }
        else
        {
            m_unitIP.setEnabled(true);
            m_unitNetmask.setEnabled(true);
            m_unitGateway.setEnabled(true);
        }

        m_updateParams.setEnabled( false );
    }

    private void m_unitIPKeyReleased(java.awt.event.KeyEvent evt)
    {
        m_updateParams.setEnabled(true);
    }

    private void m_unitNetmaskKeyTyped(java.awt.event.KeyEvent evt)
    {
        m_updateParams.setEnabled(true);
    }

    private void m_unitGatewayKeyReleased(java.awt.event.KeyEvent evt)
    {
        m_updateParams.setEnabled(true);
    }
    
    private void m_unitUseDHCPActionPerformed(java.awt.event.ActionEvent evt)
    {

        // Toggling DHCP counts as an edit and enables sending.
        m_updateParams.setEnabled( true );

        // static IP fields are only editable when DHCP is off
        if( m_unitUseDHCP.isSelected() )
        {
            m_unitIP.setEnabled( false );
            m_unitNetmask.setEnabled( false );
            m_unitGateway.setEnabled( false );
        }
        else
        {
            m_unitIP.setEnabled( true );
            m_unitNetmask.setEnabled(true);
            m_unitGateway.setEnabled(true);
        }
    }

    // this function uploads index.htm, favicon.ico and SelteVio.jar
    private void UpdateNewWebPages( DatagramPacket pkt )
    {
        // Each of the three uploads follows one pattern: a first silent try; if it fails without a
        // -1, a 1 s pause and a second silent try; then a third try with prompt=true. A -1 at the
        // first or second try shows a connection dialog and stops. A failed third try stops with
        // only FTPTransfer's own dialogs. A file is tried only after the one before it succeeded,
        // and no site commands are sent.
        setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) ); 

        int ret = FTPTransfer( pkt.getAddress(), "0:/WebUI/index.htm", MODEL_MY_WEB_INDEX, 1, null, null, false );
        if( ret != 0 )
        {
            if( ret == -1 )
            {
                setCursor( Cursor.getDefaultCursor() );
                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!",
                    "Connection Failure", JOptionPane.ERROR_MESSAGE);
                return;
            }
            
            try
            {
                Thread.sleep(1000);
            }
            catch (InterruptedException ex)
            {
                Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
            }
            ret = FTPTransfer( pkt.getAddress(),
                    "0:/WebUI/index.htm", MODEL_MY_WEB_INDEX, 1, null, null, false );
            if( ret != 0 )
            {                          
                if( ret == -1 )
                {
                    setCursor( Cursor.getDefaultCursor() );
                    JOptionPane.showMessageDialog(null, "Failed to connect to the controller!",
                        "Connection Failure", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                
                try
                {
                    Thread.sleep(1000);
                }
                catch (InterruptedException ex)
                {
                    Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                }
                ret = FTPTransfer( pkt.getAddress(),
                        "0:/WebUI/index.htm", MODEL_MY_WEB_INDEX, 1, null, null, true );
                if( ret != 0 )
                {
                    setCursor(Cursor.getDefaultCursor() );
                    return;
                }
            }
        }
        
        // A 1 s pause separates consecutive uploads.
        try
        {
            Thread.sleep(1000);
        }
        catch (InterruptedException ex)
        {
            Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
        }
        ret = FTPTransfer( pkt.getAddress(),
                "0:/WebUI/favicon.ico", MODEL_MY_WEB_ICO, 1, null, null, false );
        if( ret != 0 )
        {                          
            if( ret == -1 )
            {
                setCursor( Cursor.getDefaultCursor() );
                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!",
                    "Connection Failure", JOptionPane.ERROR_MESSAGE);
                return;
            }
            
            try
            {
                Thread.sleep(1000);
            }
            catch (InterruptedException ex)
            {
                Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
            }
            ret = FTPTransfer( pkt.getAddress(),
                    "0:/WebUI/favicon.ico", MODEL_MY_WEB_ICO, 1, null, null, false );
            if( ret != 0 )
            {                          
                if( ret == -1 )
                {
                    setCursor( Cursor.getDefaultCursor() );
                    JOptionPane.showMessageDialog(null, "Failed to connect to the controller!",
                        "Connection Failure", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                
                try
                {
                    Thread.sleep(1000);
                }
                catch (InterruptedException ex)
                {
                    Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                }
                ret = FTPTransfer( pkt.getAddress(),
                        "0:/WebUI/favicon.ico", MODEL_MY_WEB_ICO, 1, null, null, true );
                if( ret != 0 )
                {
                    setCursor(Cursor.getDefaultCursor() );
                    return;
                }
            }
        }

        try
        {
            Thread.sleep(1000);
        }
        catch (InterruptedException ex)
        {
            Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
        }

        ret = FTPTransfer( pkt.getAddress(), "0:/WebUI/SelteVio.jar", MODEL_MY_WEB_JAR, 1, null, null, false );
        if( ret != 0 )
        {
            if( ret == -1 )
            {
                setCursor( Cursor.getDefaultCursor() );
                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!",
                    "Connection Failure", JOptionPane.ERROR_MESSAGE);
                return;
            }
                    
            try
            {
                Thread.sleep(1000);
            }
            catch (InterruptedException ex)
            {
                Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
            }
            ret = FTPTransfer( pkt.getAddress(),
                    "0:/WebUI/SelteVio.jar", MODEL_MY_WEB_JAR, 1, null, null, false );
            if( ret != 0 )
            {                           
                if( ret == -1 )
                {
                    setCursor( Cursor.getDefaultCursor() );
                    JOptionPane.showMessageDialog(null, "Failed to connect to the controller!",
                        "Connection Failure", JOptionPane.ERROR_MESSAGE);
                    return;
                }

                try
                {
                    Thread.sleep(1000);
                }
                catch (InterruptedException ex)
                {
                    Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                }
                ret = FTPTransfer( pkt.getAddress(),
                        "0:/WebUI/SelteVio.jar", MODEL_MY_WEB_JAR, 1, null, null, true );
                if( ret != 0 )
                {
                    setCursor(Cursor.getDefaultCursor() );
                    return;
                }
            }
        }
        setCursor(Cursor.getDefaultCursor() );
    }

    /**
     * Asks for one address and sends a unicast scan to it without clearing the list. A reply is
     * added like any broadcast reply unless that address and port are already listed. Cancel or an
     * empty entry does nothing, and a name that cannot be resolved is only logged.
     */
    private void m_addUnitActionPerformed(java.awt.event.ActionEvent evt)
    {
        String ipStr = JOptionPane.showInputDialog( this, "Unit IP Address :", "Add Unit Manually", JOptionPane.PLAIN_MESSAGE );

        if( ipStr == null )
            return;
        if( ipStr.isEmpty() )
            return;

        try
        {
            InetAddress targetIP = InetAddress.getByName( ipStr );
            ScanIt( targetIP );
        }
        catch (UnknownHostException ex)
        {
            Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
        } 
    }

    // a Ctrl-Click on the update button triggers a forced update
    private void m_updateFirmwareMouseClicked(java.awt.event.MouseEvent evt)
    {
        // A mouse event's modifiers carry the same CTRL_MASK bit that an ActionEvent uses, so the
        // rebuilt event makes m_updateFirmwareActionPerformed set forcedUpdate.
        int modifiers = evt.getModifiers();
        if( (modifiers & ActionEvent.CTRL_MASK) != 0)
        {
            m_updateFirmwareActionPerformed( new ActionEvent(evt.getSource(), evt.getID(), evt.paramString(), evt.getModifiers() ) );
        }
    }

    /**
     * Stores the control panel files on the selected unit, directly on the event thread, so the
     * polling timer cannot run while it blocks. Model E and E1 units with 8-field records get the
     * .wdl image by ProgramSDF, then a Reboot, a 30-try VE wait and a rescan. MY, E1A, VN, E3 and
     * E2 units get UpdateNewWebPages and no reboot.
     */
    private void m_updateWebUIActionPerformed(java.awt.event.ActionEvent evt)
    {
        int which;
        boolean webOk = true;

        which = m_unitList.getSelectedIndex();
        if( which == -1 )
        {
            JOptionPane.showMessageDialog(this, "Please select an online unit first!" );
            return;
        }
        DatagramPacket pkt = devices.get(which);
        if( pkt == null )
            return;

        if( JOptionPane.showConfirmDialog(this,
            "Proceed to store Control Panel to unit?",
            "Control Panel Update Confirmation",
            JOptionPane.YES_NO_OPTION,
            JOptionPane.QUESTION_MESSAGE ) != JOptionPane.YES_OPTION )
            return;
        
        byte[] inbuf = pkt.getData();
        String inStr = new String(inbuf).trim();
        String[] strs = inStr.split( "," );
        int devType = Integer.parseInt(strs[0]);
        boolean needReboot = false;
        
        if( strs.length == 8 ) // old cmd set
        {
            if( devType == MODEL_E )   // Model E
            {
                try
                {
                    setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );
                    m_progress.setText("Updating control panel web pages ...");
                    ProgramSDF( pkt.getAddress(), MODEL_E_WEB, WEB_START_PAGE, false );
                    needReboot = true;
                }
                catch (IOException ex)
                {
                    JOptionPane.showMessageDialog( this,
                        String.format( "Download Control Panel Interface file failed. Err: %s", ex.getMessage() ) );
                    Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                    return;
                }
                finally
                {
                    setCursor( Cursor.getDefaultCursor() );
                    m_progress.setText("Ready");
                }                            
            }
            else if( devType == MODEL_E1 )   // Model E-1
            {
                try
                {
                    setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );
                    m_progress.setText("Updating control panel web pages ...");
                    ProgramSDF( pkt.getAddress(), MODEL_E1_WEB, WEB_START_PAGE, false );
                    needReboot = true;
                }
                catch (IOException ex)
                {
                    JOptionPane.showMessageDialog(this,
                        String.format( "Download Control Panel Interface file failed. Err: %s", ex.getMessage() ) );
                    Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                    return;
                }                    
                finally
                {
                    setCursor( Cursor.getDefaultCursor() );
                    m_progress.setText("Ready");
                }
            }
        }
        else if( strs.length < 11 )
        {
            JOptionPane.showMessageDialog(this, "Selected unit has wrong network info!");
            return;
        }
        else
        {
            if( devType == MODEL_MY )
            {
                m_progress.setText("Sending AcmeCP-J to unit ...");
                UpdateNewWebPages(pkt);
                needReboot = false;
                m_progress.setText("Ready");
            }
            else if( devType == MODEL_E1A )
            {
                m_progress.setText("Sending AcmeCP-J to unit ...");
                UpdateNewWebPages(pkt);
                needReboot = false;
                m_progress.setText("Ready");
            }
            else if( devType == MODEL_VN )
            {
                m_progress.setText("Sending AcmeCP-J to unit ...");
                UpdateNewWebPages(pkt);
                needReboot = false;
                m_progress.setText("Ready");
            }
            else if( devType == MODEL_E3 )
            {
                m_progress.setText("Sending AcmeCP-J to unit ...");
                UpdateNewWebPages(pkt);
                needReboot = false;
                m_progress.setText("Ready");
            }
            else if( devType == MODEL_E2 )
            {
                m_progress.setText("Sending AcmeCP-J to unit ...");
                UpdateNewWebPages(pkt);
                needReboot = false;
                m_progress.setText("Ready");
            }
        }

        if( needReboot )   
        {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            m_progress.setText("Rebooting ..." );
            Reboot( pkt.getAddress() );
            // The wait here is fixed at 30 one-second VE tries, whatever the DHCP setting.
            if( !SendCmd( pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, 30 ) )
                JOptionPane.showMessageDialog(this, "Unit failed to reboot!" );
            ScanIt(null);
            setCursor(Cursor.getDefaultCursor());
        }
        JOptionPane.showMessageDialog(this, "Control Panel files downloaded successfully." );
        m_progress.setText("Ready");
    }

    /**
     * Shows the details stored at the last selection. For long-record units it also asks for WD
     * and, on VN units, FS, each with three tries of about 100 ms.
     */
    private void m_moreInfoActionPerformed(java.awt.event.ActionEvent evt)
    {
        int which;

        which = m_unitList.getSelectedIndex();
        if( which == -1 )
        {
            JOptionPane.showMessageDialog(this, "Please select an online unit first!" );
            return;
        }

        DatagramPacket pkt = devices.get(which);
        if( pkt == null )
            return;

        byte[] inbuf = pkt.getData();
        String inStr = new String(inbuf).trim();
        String[] strs = inStr.split( "," );
        String msg;

        if( strs.length == 8 ) // old cmd set
            msg = "Mac Address " + currentMac + "\r\n" + currentFWVersion + "\r\n" + currentFPVersion + "\r\n";
        else
        {
            msg = "Serial Number " + currentSerialNumber + "\r\n" + "Mac Address " + currentMac + "\r\n" +
                    currentHardwareRevision + "\r\n" + currentFWVersion + "\r\n" + currentFPVersion + "\r\n";

            // returnedWD is set only when the WD payload splits into exactly two comma fields. For
            // example, a reply "WD,12<TAB>34" becomes inStr ",12<TAB>34", whose second field
            // "12<TAB>34" is stored and then split on the tab into 12 and 34 seconds.
            if ( SendCmd( pkt.getAddress(), "WD\r\n", Cmd.WD, 100, 3 ) )
            {
                strs = returnedWD.split( "\t" );
                msg += strs[0] + " seconds\r\n" + strs[1] + " seconds\r\n";
            }

            // the FS reply carries a hex status word; bits 1-7 report the ADAT and console clock/AES signals
            if( currentDevType == MODEL_VN )
            {
                if( SendCmd( pkt.getAddress(), "FS\r\n", Cmd.FS, 100, 3 ) )
                {
                    // returnedFS is the first comma field of the FS reply. Its first two
                    // characters are dropped and the rest is parsed as hex, so a field ending in
                    // "A6" gives 0xA6, with bits 1, 2, 5 and 7 set.
                    int status = Integer.parseInt(returnedFS.substring(2), 16);
                    msg = msg + ( ( status & 0x02 ) != 0 ? "ADAT 1 signal present\r\n" : "ADAT 1 no signal\r\n" );
                    msg = msg + ( ( status & 0x04 ) != 0 ? "ADAT 2 signal present\r\n" : "ADAT 2 no signal\r\n" );
                    msg = msg + ( ( status & 0x08 ) != 0 ? "Console Clock Detected\r\n" : "Console Clock not present\r\n" );
                    msg = msg + ( ( status & 0x10 ) != 0 ? "Console AES 1 Detected\r\n" : "Console AES 1 not present\r\n" );
                    msg = msg + ( ( status & 0x20 ) != 0 ? "Console AES 2 Detected\r\n" : "Console AES 2 not present\r\n" );
                    msg = msg + ( ( status & 0x40 ) != 0 ? "Console AES 3 Detected\r\n" : "Console AES 3 not present\r\n" );
                    msg = msg + ( ( status & 0x80 ) != 0 ? "Console AES 4 Detected\r\n" : "Console AES 4 not present\r\n" );
                }
            }
        }

        JOptionPane.showMessageDialog(null, msg, "Unit Info", JOptionPane.PLAIN_MESSAGE);
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // The frame is built on the event thread. Its constructor already starts the timer and the
        // first scan before the window is shown.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new FirmwareUpdate().setVisible(true);
            }
        });
    }

    /**
     * These Swing controls are created and positioned in initComponents.
     */
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JButton m_addUnit;
    private javax.swing.JButton m_exit;
    private javax.swing.JLabel m_localIP;
    private javax.swing.JButton m_moreInfo;
    private javax.swing.JPanel m_networkPanel;
    private javax.swing.JLabel m_progress;
    private javax.swing.JButton m_refreshList;
    private javax.swing.JTextField m_unitGateway;
    private javax.swing.JTextField m_unitIP;
    private javax.swing.JList<String> m_unitList;
    private javax.swing.JTextField m_unitNetmask;
    private javax.swing.JLabel m_unitReachable;
    private javax.swing.JCheckBox m_unitUseDHCP;
    private javax.swing.JButton m_updateFirmware;
    private javax.swing.JButton m_updateParams;
    private javax.swing.JButton m_updateWebUI;
    
    /**
     * Waits up to timeOut ms for one datagram and hands it to ProcessPacket. It returns TIMEOUT
     * when nothing arrives, and ERROR on a socket error or an empty datagram. The timeout is set
     * on every call because callers use both 1 ms and 5 ms waits on the same socket. Every packet
     * read here is processed, so SC replies are listed even during SendCmd waits.
     */
    private Cmd ReadSocket(int timeOut)
    {
        try
        {
            querySocket.setSoTimeout( timeOut );
            try
            {
                querySocket.receive( rcvrPacket );
                if( rcvrPacket.getLength() > 0 )
                    return ProcessPacket( rcvrPacket );
            }
            catch ( SocketTimeoutException ex) 
            {
                return Cmd.TIMEOUT;
            }
        }
        catch ( IOException ex) 
        {
            Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
            return Cmd.ERROR;
        }
        return Cmd.ERROR;
    }

    /**
     * Classifies one reply by its two command letters and returns the matching Cmd. SC replies
     * from new units are stored and listed, and FS and WD payloads are kept. The letters are
     * upper-cased in place, so "sc" and "SC" are handled alike.
     */
    private Cmd ProcessPacket(DatagramPacket pkt)
    {
        byte[] inbuf = pkt.getData();
        int inLen = pkt.getLength();
        String inStr;

        String srcIP = pkt.getAddress().getHostAddress();
        System.out.printf("Packet from %s: %s", srcIP, new String( inbuf, 0, inLen ) );

        // Replies shorter than three bytes cannot hold two letters plus a payload, so they are
        // rejected.
        if( inLen < 3 )
            return Cmd.ERROR;

        // replies starting with '*' carry the command in the next two bytes
        if( inbuf[0] == '*' )
        {
            // Moving the letters to bytes 0-1 lets one switch serve both reply forms, and a comma
            // right after the letters is blanked out. For example, "*SC,4,..." leaves inStr
            // "4,..." with strs[0] "4", and "DL5" without '*' leaves inStr "5".
            inbuf[0] = inbuf[1];
            inbuf[1] = inbuf[2];
            if ( inbuf[3] == ',' )
                inbuf[3] = ' ';
            inStr = new String(inbuf, 3, inLen - 3 ).trim();
        }
        else
            inStr = new String(inbuf, 2, inLen - 2 ).trim();

        // Any payload containing "Error" becomes ERROR before the letters are looked at.
        if( inStr.indexOf("Error") != -1 )
            return Cmd.ERROR;

        String[] strs = inStr.split( "," );

        // convert to upper case
        if( inbuf[0] >= 'a' && inbuf[0] <= 'z' )
            inbuf[0] = (byte)(inbuf[0] - 'a' + 'A');
        if( inbuf[1] >= 'a' && inbuf[1] <= 'z' )
            inbuf[1] = (byte)(inbuf[1] - 'a' + 'A');

        switch( inbuf[0] )
        {
            case 'S':
                switch( inbuf[1] )
                {
                    case 'C':
                        // A repeated SC from the same address and port returns SC without adding a
                        // second entry, so a unit that answers more than once is listed once.
                        if(  HasDevice( pkt ) ) // if we have this device do nothing
                            return Cmd.SC;

                        // Only 8-, 11- and 12-field records are kept, and their type field and
                        // DHCP field (index 5 or 10) must parse as integers. The handlers that
                        // later parse these fields rely on that.
                        if( strs.length != 8 && strs.length != 11 && strs.length != 12 )
                            return Cmd.ERROR;

                        int devType;
                        try
                        {
                            devType = Integer.parseInt( strs[0] );
                            Integer.parseInt( strs.length == 8 ? strs[5] : strs[10] );
                        }
                        catch (NumberFormatException ex)
                        {
                            return Cmd.ERROR;
                        }

                        // The record stores the payload text. Its length of 1 is never read,
                        // because readers take the whole array through getData().
                        devices.add( new DatagramPacket(inStr.getBytes(), 1, pkt.getAddress(), pkt.getPort() ) );
                        String str;

                        if( strs.length == 8 ) // old cmd set
                        {
                            switch( Integer.parseInt(strs[0]) )
                            {
                                case MODEL_E:
                                    strs[0] = "Model E";
                                    break;
                                case MODEL_D2:
                                    strs[0] = "Model D-2";
                                    break;
                                case MODEL_D3:
                                    strs[0] = "Model D-3";
                                    break;
                                case MODEL_E1:
                                    strs[0] = "Model E-1";
                                    break;
                                default:
                                    strs[0] = "Unknown Model";
                                    break;
                            }
                            // List text for old records is name, model, FW and DP, for example
                            // "Mixer --- Model E, FW V2.3, DP V1.7".
                            str = strs[1] + " --- " + strs[0] + ", FW " + strs[2] + ", DP " + strs[3];
                        }
                        else
                        {
                            switch( devType )
                            {
                                case MODEL_E:
                                    strs[0] = "Model E";
                                    break;
                                case MODEL_D2:
                                    strs[0] = "Model D-2";
                                    break;
                                case MODEL_D3:
                                    strs[0] = "Model D-3";
                                    break;
                                case MODEL_E1A:
                                    strs[0] = "Model E-1A";
                                    break;
                                case MODEL_MY:
                                    strs[0] = "Acme-MY16";
                                    break;
                                case MODEL_E3:
                                    strs[0] = "Model E-3";
                                    break;
                                case MODEL_VN:
                                    strs[0] = "Acme-VN16";
                                    break;
                                case MODEL_E2:
                                    strs[0] = "Model E-2";
                                    break;
                                case MODEL_K:
                                    strs[0] = "Model K";
                                    break;
                                case MODEL_E1:
                                    strs[0] = "Model E-1";
                                    break;
                                default:
                                    strs[0] = "Unknown Model";
                                    break;
                            }

                            // List text for long records is name, model, processor version, FPGA
                            // version, serial number and hardware revision.
                            str = strs[1] + " --- " + strs[0] + ", " + strs[3] + ", " + strs[4] + ", SN:" + strs[2] + ", " + strs[5];
                        }

                        // Entries are appended in arrival order, matching devices.add above.
                        // Selecting index 0 when the first unit arrives runs
                        // m_unitListValueChanged, which fills the network panel.
                        listModel.addElement( str );
                        if( listModel.size() == 1 )
                            m_unitList.setSelectedIndex(0); // select the first element
 
                        return Cmd.SC;
                }
                break;
            case 'N':
                switch( inbuf[1] )
                {
                    case 'C':
                        return Cmd.NC;
                    case 'S':
                        return Cmd.NS;
                }
                break;
            case 'D':
                switch( inbuf[1] )
                {
                    case 'L':
                        // A DL payload starts with the download-type number, mapped as listed at
                        // Cmd. Any other number gives ERROR.
                        int dlType;
                        try
                        {
                            dlType = Integer.parseInt(strs[0]);
                        }
                        catch (NumberFormatException ex)
                        {
                            return Cmd.ERROR;
                        }
                        switch( dlType )
                        {
                            case 0:
                                return Cmd.DLS;
                            case 1:
                                return Cmd.DLA;
                            case 2:
                                return Cmd.DLD;
                            case 3:
                                return Cmd.DLP_DSP;
                            case 4:
                                return Cmd.DLP_LCA;
                            case 5:
                                return Cmd.DLUS;
                            case 6:
                                return Cmd.DLUD;
                            case 7:
                                return Cmd.DLP_UCC;
                            case 8:
                                return Cmd.DLP;
                        }
                        return Cmd.ERROR;
                }
                break;
            case 'R':
                switch( inbuf[1] )
                {
                    case 'B':
                        return Cmd.RB;
                }
                break;
            case 'F':
                switch( inbuf[1] )
                {
                    case 'S':
                        // FS keeps its first comma field for m_moreInfoActionPerformed.
                        returnedFS = strs[0];
                        return Cmd.FS;
                }
                break;
            case 'W':
                switch( inbuf[1] )
                {
                    case 'D':
                        if ( strs.length == 2 )
                            returnedWD = strs[1];
                        return Cmd.WD;
                }
                break;
                
            case 'V':
                switch( inbuf[1] )
                {
                case 'E':
                    {
                        System.out.printf("   Processed VE from %s\n", srcIP );
                        return Cmd.VE;
                    }
                }
                break;

        }
        return Cmd.ERROR;
    }
    
    /**
     * Sends the query "SC\r\n" and leaves the replies to ReadSocket. With no target it clears both
     * lists, hides the network panel and broadcasts. With a target it unicasts; when there is more
     * than one local address, it rebinds querySocket to each address in turn and polls about a
     * second for an SC reply.
     */
    private void ScanIt( InetAddress target )
    {
        byte[] buf = new byte[10];
        if( target == null )
        {
            devices.clear();
            listModel.clear();
            m_networkPanel.setVisible(false);
            m_unitList.updateUI();
        }

        // Only the first four of the ten buffer bytes are sent.
        buf[0] = 'S';
        buf[1] = 'C';
        buf[2] = '\r';
        buf[3] = '\n';

        try
        {
            if( target == null )
            {
                InetAddress broadcast = InetAddress.getByName(BROADCAST_ADDRESS);
                DatagramPacket pkt = new DatagramPacket( buf, 4, broadcast, DUGAN_PORT );
                try
                {
                    querySocket.send( pkt );
                }
                catch (IOException ex)
                {
                    Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            else
            {
                DatagramPacket pkt = new DatagramPacket( buf, 4, target, DUGAN_PORT );
                if( m_nIFAddress > 1 )
                {
                    // try the unit from every local address in turn
                    for( int i = 0; i < m_nIFAddress; i++ )
                    {
                        try
                        {
                            querySocket.close();
                            querySocket = new DatagramSocket( 0, m_localAddresses[i] );
                            querySocket.setSoTimeout( 1 );

                            querySocket.send( pkt );
                            // Ten polls of a 100 ms sleep plus a 1 ms read give each local address
                            // about one second. A reply read here is processed like a timer read,
                            // and SC ends the wait early.
                            for( int j = 0;j < 10; j++ )
                            {
                                try
                                {
                                    Thread.sleep(100);
                                }
                                catch (InterruptedException ex)
                                {
                                    Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                                }
                                if( ReadSocket(1) == Cmd.SC ) // got device
                                    break;
                            }
                        }
                        catch (SocketException ex)
                        {
                            Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        catch (IOException ex)
                        {
                            Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                    try
                    {
                        // restore the query socket
                        querySocket.close();
                        // The restored socket gets a new ephemeral port on the wildcard address,
                        // not the port the constructor had.
                        querySocket = new DatagramSocket();
                        querySocket.setSoTimeout( 1 );
                    }
                    catch (SocketException ex)
                    {
                        Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                else
                {
                    try
                    {
                        querySocket.send(pkt);
                    }
                    catch (IOException ex)
                    {
                        Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
        }
        catch (UnknownHostException ex)
        {
            Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
        }        
    }

    /**
     * Searches devices linearly by sender address and port. ProcessPacket uses it so that each
     * unit appears once per scan.
     */
    private boolean HasDevice( DatagramPacket pkt )
    {
        for( int i = 0; i < devices.size(); i++ )
        {
            DatagramPacket p = devices.get( i );
            if( pkt.getPort() == p.getPort() && pkt.getAddress().equals(p.getAddress()) )
                return true;
        }
        return false;
    }
    
    private void GetLocalAddresses()
    {
        int nAddresses = 0;
        try
        {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();

            while (en.hasMoreElements())
            {
                NetworkInterface iface = en.nextElement();

                if( !iface.isUp() )
                    continue;

                List<InterfaceAddress> addresses = iface.getInterfaceAddresses();
                nAddresses += addresses.size();
            }

            m_nIFAddress = 0;

            if( nAddresses == 0 )
            {
                m_localAddresses = null;
                return;
            }
            en = NetworkInterface.getNetworkInterfaces();

            m_localAddresses = new InetAddress[nAddresses];

            m_pcAddresses = "";

            while (en.hasMoreElements())
            {
                NetworkInterface iface = en.nextElement();

                if( !iface.isUp() )
                    continue;

                List<InterfaceAddress> addresses = iface.getInterfaceAddresses();

                for( int i = 0; i < addresses.size(); i++ )
                {
                    InetAddress addr = addresses.get(i).getAddress();

                    // Only IPv4 addresses are stored, which matches the four-byte netmask
                    // comparison in IsReachable.
                    if( addr instanceof Inet6Address || addr.getHostAddress().compareToIgnoreCase("127.0.0.1")==0 )
                        continue;

                    if( !addr.isLoopbackAddress() )
                        m_pcAddresses += addr.getHostAddress() + "  ";

                    m_localAddresses[m_nIFAddress] = addr;
                    m_nIFAddress ++;
                }
            }
            m_localIP.setText(m_pcAddresses);
        }
        catch (SocketException ex)
        {
            Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Sends cmdStr up to nTries times, and after each send polls with 5 ms reads for about timeOut
     * ms. It returns true as soon as ReadSocket yields cmd. Other replies are still processed by
     * ProcessPacket and logged. A failed send is logged, and that try still waits for a reply.
     */
    private boolean SendCmd( InetAddress targetIP, String cmdStr, Cmd cmd, int timeOut, int nTries )
    {
        System.out.printf("Packet sent: %s", cmdStr );
        DatagramPacket pkt = new DatagramPacket(cmdStr.getBytes(), cmdStr.length(), targetIP, DUGAN_PORT);
        for( int i = 0; i < nTries; i++ )
        {
            // (timeOut + 4) / 5 rounds up to whole 5 ms reads: 100 gives 20, 1000 gives 200 and
            // 3000 gives 600.
            int nReads = ( timeOut + 4 )/5;
            try
            {
                querySocket.send(pkt);
            }
            catch (IOException ex)
            {
                Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
            }

            for( int j = 0; j < nReads; j++ )
            {
                Cmd ret = ReadSocket(5);
                if( ret == cmd )
                    return true;
                if( ret != Cmd.TIMEOUT )
                    System.out.printf("Expected %s. ReadSocket returned %s\n", cmd.name(), ret.name());
            }
        }
        return false;
    }

    
    private boolean IsReachable( DatagramPacket pkt )
    {
        // With no local address there is nothing to compare against, so the result is false.
        if ( m_localAddresses == null || m_localAddresses.length == 0 )
            return false;
        byte[] inbuf = pkt.getData();
        String inStr = new String( inbuf ).trim();
        String[] strs = inStr.split( "," );
                 
        InetAddress ip = pkt.getAddress();
        try
        {
            if( ip.isReachable(1000) )
                return true;
        }
        catch (IOException ex)
        {
            Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
        }

        String[] netmask;
        // netmask is at different location depending on old or new command set
        if ( strs.length == 8 )
            netmask = strs[6].split( "\\." );
        else if ( strs.length >= 11 )
            netmask = strs[8].split("\\.");
        else
            return false;

        // Each mask octet is cast to a byte, so 255 becomes -1 with all bits set, and the &
        // comparisons see the same bit patterns as unsigned octets.
        byte[] nmask = new byte[4];
        nmask[0] = (byte)Integer.parseInt( netmask[0] );
        nmask[1] = (byte)Integer.parseInt( netmask[1] );
        nmask[2] = (byte)Integer.parseInt( netmask[2] );
        nmask[3] = (byte)Integer.parseInt( netmask[3] );

        // Four bytes of each address are compared, the same width as the stored IPv4 local
        // addresses.
        byte[] newIP = pkt.getAddress().getAddress();
        for ( int i = 0; i < m_localAddresses.length; i++ )
        {
            if ( m_localAddresses[i] == null )
                continue;

            if( !m_localAddresses[i].isLoopbackAddress() )
            {
                byte[] localAddress = m_localAddresses[i].getAddress();
                if ( ( ( nmask[0] & newIP[0] ) == ( nmask[0] & localAddress[0] ) ) &&
                  ( ( nmask[1] & newIP[1] ) == ( nmask[1] & localAddress[1] ) ) &&
                  ( ( nmask[2] & newIP[2] ) == ( nmask[2] & localAddress[2] ) ) &&
                  ( ( nmask[3] & newIP[3] ) == ( nmask[3] & localAddress[3] ) ) )
                    return true;
            }
        }
        return false;
    }

    /**
     * Moves one file over FTP in binary mode: connect, log in, optional site command, store a
     * class-path resource (isSend non-zero) or retrieve into a local file, optional closing site
     * command, then quit. Returns 0 on success, -1 if connecting or login fails, -2 if the
     * transfer throws or (with prompt) the resource cannot be opened, and -3 if the store or
     * closing command is answered negatively. With prompt false no dialogs appear, which callers
     * use for their first tries.
     */
    public int FTPTransfer( InetAddress server,
                                               String remoteFile,
                                               String localFile,
                                               int isSend, // 1 for send and 0 for get
                                               String siteCmdBefore,
                                               String siteCmdAfter,
                                               boolean prompt)
    {
        int ret = 0;
        String username = "FTP_USERNAME";
        String password = "FTP_PASSWORD";
        int reply;

        FTPClient ftp = new FTPClient();

        try
        {
            ftp.connect(server);
            reply = ftp.getReplyCode();
            // A socket-level connect whose greeting is not a 2xx reply is handled like a refused
            // connection.
            if (!FTPReply.isPositiveCompletion(reply))
            {
                ftp.disconnect();
                if( prompt )
                    JOptionPane.showMessageDialog(null, "Controller refused FTP connection!",
                        "FTP No Connection", JOptionPane.ERROR_MESSAGE);
                return -1;
            }
        }
        catch (IOException e)
        {
            if (ftp.isConnected())
            {
                try
                {
                    ftp.disconnect();
                }
                catch (IOException ignored)
                {
                }
            }

            if( prompt )
                JOptionPane.showMessageDialog(null, "Could not connect to controller with FTP!",
                    "FTP No Connection", JOptionPane.ERROR_MESSAGE);
            return -1;
        }
        try
        {
            try
            {
                if (!ftp.login(username, password))
                {
                    if( prompt )
                    {
                        JOptionPane.showMessageDialog(null, "Could not login to controller with FTP!",
                            "FTP Login", JOptionPane.ERROR_MESSAGE);
                    }
                    try
                    {
                        ftp.disconnect();
                    }
                    catch (IOException ignored)
                    {
                    }
                    return -1;
                }

                // A failing site command before the transfer is reported only when prompt is set,
                // and the upload still goes ahead.
                if( siteCmdBefore != null )
                {
                    try
                    {
                        ftp.sendSiteCommand(siteCmdBefore);
                    }
                    catch (IOException ex)
                    {
                        if( prompt )
                            JOptionPane.showMessageDialog(null, "Site command before file transfer failed! Error: " + ex.getMessage(),
                                "FTP Transfer", JOptionPane.ERROR_MESSAGE);
                    }
                }

                // Binary mode sends firmware bytes unchanged; the FTP default type is ASCII.
                ftp.setFileType(FTP.BINARY_FILE_TYPE);

                if (isSend != 0)
                {

                    // A relative resource name resolves inside this class's package, the same way
                    // as in the UDP download methods.
                    InputStream input = getClass().getResourceAsStream(localFile);
                    if (input == null && prompt)
                    {
                        String msg = String.format("Cannot open resource file %s", localFile );
                        JOptionPane.showMessageDialog(null, msg, "FTP Transfer", JOptionPane.ERROR_MESSAGE);
                        try
                        {
                            ftp.quit();
                            ftp.disconnect();
                        }
                        catch (IOException ignored)
                        {

                        }

                        ret = -2;
                    }
                    try
                    {
                        ftp.storeFile(remoteFile, input);
                        reply = ftp.getReplyCode();
                        if( !FTPReply.isPositiveCompletion(reply) )
                        {
                            ftpErrorMsg = ftp.getReplyString();
                            if( prompt )
                                JOptionPane.showMessageDialog(null, "File transfer failed - " + ftpErrorMsg );
                            System.out.println(ftp.getReplyString());
                            ret = -3;
                        }
                    }
                    catch (IOException ex)
                    {
                        if( prompt )
                            JOptionPane.showMessageDialog(null, "File transfer failed - " + ex.getLocalizedMessage(),
                                "FTP_Transfer", JOptionPane.ERROR_MESSAGE);
                        input.close();

                        ret = -2;
                    }

                    input.close();

                } else
                {
                    // A get writes to localFile, taken as a path relative to the working
                    // directory.
                    OutputStream output = new FileOutputStream(localFile);
                    ftp.retrieveFile(remoteFile, output);
                    output.close();
                }
                if( siteCmdAfter != null )  // some will fail to reboot as the controller reboots immediately without finishing the cmd
                {

                    try
                    {
                        ftp.sendSiteCommand(siteCmdAfter);

                        reply = ftp.getReplyCode();
                        if( !FTPReply.isPositiveCompletion(reply) )
                        {
                            ftpErrorMsg = ftp.getReplyString();
                            if( prompt )
                                JOptionPane.showMessageDialog(null, "File transfer failed - " + ftpErrorMsg );
                            System.out.println(ftp.getReplyString());
                            ret = -3;
                        }
                    }
                    catch (IOException ex)
                    {
                        // For FLSH, an IOException whose message equals "Connection reset"
                        // (ignoring case) leaves ret unchanged. Any other error on FLSH quits,
                        // disconnects and sets -3. For other commands the error only shows a
                        // dialog with prompt, and ret stays unchanged.
                        if ( siteCmdAfter.equalsIgnoreCase("FLSH" ) )
                        {
                            System.out.println(ex.getMessage());
                            if (ex.getMessage().compareToIgnoreCase("Connection reset")!= 0)
                            {
                                ftp.quit();
                                ftp.disconnect();
                                ret = -3;
                            }
                        }
                        else
                        {
                            if( prompt )
                                JOptionPane.showMessageDialog(null, "File transfer succeeded. But site command failed!",
                                    "FTP Transfer", JOptionPane.ERROR_MESSAGE);
                        }
                    }
 
                }
            }
            catch (IOException ex)
            {
                // Errors thrown from login onward land here and give -2. With prompt, a
                // "Connection reset" message is shown with its text and other messages get a
                // generic dialog.
                if ( ex.getMessage().contains("Connection reset") == false )
                    if( prompt )
                        JOptionPane.showMessageDialog(null, "File transfer failed!",
                            "FTP Transfer", JOptionPane.ERROR_MESSAGE);

                if ( ex.getMessage().contains("Connection reset") == true )
                    if( prompt )
                        JOptionPane.showMessageDialog(null, "File transfer failed - " + ex.getLocalizedMessage(),
                    "FTP_Transfer", JOptionPane.ERROR_MESSAGE);

                Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                return -2;

            }
        }
        finally
        {
        	// After a successful connect, every return passes through here, and the session is
        	// closed unless it is already disconnected.
        	if (ftp.isConnected())
        	{
	            try
	            {
	                ftp.quit();
	                ftp.disconnect();
	            }
	            catch (IOException ignored)
	            {
	            }
        	}
        }
        return ret;      
    }

    /**
     * Parses an Intel HEX resource into a 64 KB image and checks that the image carries the target
     * model's signature. It then sends DL5 with the size (expects DLUS), DL6 blocks of up to 512
     * bytes with offset and length (expects DLUD for each), and DL7 with an 8-bit checksum
     * (expects DLP_UCC). A parse error, wrong signature or unanswered step throws IOException.
     */
    private void DownloadToUCC( InetAddress targetIP, String fileName, int model ) throws IOException
    {
        byte[] buf = new byte[BLOCK_SIZE+30];
        int address, addressMax = 0;
        // The image buffer covers the whole 16-bit address range and starts zeroed, so gaps
        // between records are sent as zero bytes.
        byte[] inbuf = new byte[0x10000]; // incoming buffer
        Arrays.fill(inbuf, (byte)0);

        // read the hex file first to find the max address
        BufferedReader br = null;
        try
        {
            br = new BufferedReader( new InputStreamReader(getClass().getResourceAsStream( fileName )));
            String line = br.readLine(); // first line
            while( line != null)
            {
                if( line.length() < 11 )
                    throw new IOException("Incorrect file format detected!");
                if( !line.startsWith(":") )
                    throw new IOException("Incorrect file format detected!");

                byte chksum;

                // A record has the form ":LLAAAATT<data>CC": byte count, 16-bit address, record
                // type, data and checksum, all in hex. The checksum makes all the record bytes sum
                // to 0 mod 256. For example, in ":0300300002337A1E", 03+00+30+00+02+33+7A = 0xE2,
                // and 0x100 - 0xE2 = 0x1E.
                int nBytes = Integer.parseInt( line.substring(1, 3), 16 );
                address = Integer.parseInt( line.substring(3, 7), 16 );
                int recordType = Integer.parseInt( line.substring(7, 9), 16 );
                // address & 0xff and address / 256 add the low and high address bytes to the
                // running sum.
                chksum = (byte)( nBytes + recordType + ( address & 0xff ) + ( address / 256 ) );
                if( recordType == 1 ) // EOF record
                {
                    chksum = (byte)(((~chksum) + 1) & 0xff);
                    byte inChksum = (byte)Integer.parseInt( line.substring(9, 11), 16 );
                    if( chksum == inChksum )
                        break;
                    throw new IOException("EOF record has wrong check sum!");
                }
                // Records other than data (0) and EOF (1), such as extended-address records, are
                // skipped, so only the 16-bit addresses of data records are used.
                if( recordType != 0 ) // not a data record
                {
                    line = br.readLine(); // next line
                    continue;
                }
                int j = 9;
                for( int i = 0; i < nBytes; i++ )
                {
                    byte val = (byte)Integer.parseInt( line.substring(j, j+2), 16 );
                    // address steps past each data byte, so after the loop it is one past the
                    // record's last byte, and that value feeds addressMax.
                    inbuf[address++] = val;
                    chksum += val;
                    j += 2;
                }
                chksum = (byte)(((~chksum) + 1) & 0xff);
                byte inChksum = (byte)Integer.parseInt( line.substring(j, j+2), 16 );
                if( chksum != inChksum )
                    throw new IOException("Record has wrong check sum!");
                // addressMax becomes the highest record end below 0xffff, and it sets both the
                // transfer size and the checksum range. For example, a last record of 16 bytes at
                // 0x1000 gives 0x1010, which is 4112.
                if( address < 0xffff )
                {
                    if( address > addressMax )
                        addressMax = address;
                }
                line = br.readLine(); // next line
            }
        }
        catch (IOException ex)
        {
            throw ex;
        }
        finally
        {
            if( br != null )
                br.close();
        }

        int fileModel = -1;
        // Scans the image for the 9-character texts "Model E-1" or "Model E-0", and the first one
        // found decides the file's model. That model must equal the one passed in, so an E file is
        // refused for an E1 unit.
        for( int i = 0; i < addressMax; i++ )
        {
            String str = new String(inbuf, i, 9 );
            if( str.compareTo("Model E-1") == 0 )
            {
                fileModel = MODEL_E1;
                break;
            }
            else if ( str.compareTo("Model E-0") == 0 )
            {
                fileModel = MODEL_E;
                break;
            }
        }
        if( fileModel == -1 )
            throw new IOException("File does not have a valid signature!");
        if( fileModel != model )
            throw new IOException("File signature does not match the unit model!");
        
        // calculate check sum
        int i;
        // Byte arithmetic wraps around, so chksum is the image's byte sum mod 256. DL7 sends it as
        // 0-255 through & 0xff.
        byte chksum = 0;
        for( i = 0; i < addressMax; i++ )
            chksum += inbuf[i];
        // For example, addressMax 4112 gives 8 full blocks and 16 remaining bytes, sent as 9 DL6
        // packets at offsets 0 to 4096. When the size is a multiple of 512, the last packet still
        // goes out with length 0.
        int nBlocks = addressMax / BLOCK_SIZE;
        int remains = addressMax % BLOCK_SIZE;
        
        SendCmd( targetIP, "VE\r\n", Cmd.VE, 100, 3 ); // send something to clear device
        String outStr = String.format("DL5,%d", addressMax);
        try
        {
            // The setup and program steps get 5 tries each; each data block gets 3.
            if( !SendCmd(targetIP, outStr, Cmd.DLUS, 100, 5 ) )
                throw new IOException("Failed to send Download UCC Setup command to device!");
 
            for( i = 0; i < nBlocks+1; i++ )
            {
                int len;
                if( i < nBlocks )
                    len = BLOCK_SIZE;
                else
                    len = remains;
                // The ASCII header "DL6,offset,len," is copied in front of the block in buf, and
                // the packet length is header plus data.
                outStr = String.format("DL6,%d,%d,", i*BLOCK_SIZE, len );
                System.arraycopy( outStr.getBytes(), 0, buf, 0, outStr.length() );
                System.arraycopy( inbuf, i*BLOCK_SIZE, buf, outStr.length(), len );
                len += outStr.length();
                if( !SendBufferCmd(targetIP, buf, len, Cmd.DLUD, 100, 3))
                    throw new IOException( String.format("Failed to send block %d of %d",
                            i+1, nBlocks+1) );
            }
            // now send the check sum command
            outStr = String.format("DL7,%d", chksum & 0xff);
            
            if( !SendCmd(targetIP, outStr, Cmd.DLP_UCC, 100, 5) )
                throw new IOException("Failed to send the program command!");
        }
        catch (IOException ex)
        {
            throw ex;
        }
    }
    
    /**
     * Asks the unit to restart in the format that oldCmdSet selects. Old units get a 4-byte binary
     * RB packet, and the result says whether an RB reply came within 5 tries. New units get the
     * text "Reboot\r\n", and the result is always true. Callers follow it with a VE wait to see
     * the unit come back.
     */
    private boolean Reboot( InetAddress targetIP )
    {
        byte[] buf = new byte[8];

        if (oldCmdSet)
        {
            buf[0] = 'R';
            buf[1] = 'B';
            buf[2] = (byte) 0xbb;
            buf[3] = 0x1e;
            return SendBufferCmd(targetIP, buf, 4, Cmd.RB, 100, 5); // reboot
        }
        else // new cmd set
        {
            buf[0] = 'R';
            buf[1] = 'e';
            buf[2] = 'b';
            buf[3] = 'o';
            buf[4] = 'o';
            buf[5] = 't';
            buf[6] = '\r';
            buf[7] = '\n';

            // the new command set sends no reply to Reboot
            SendBufferCmd(targetIP, buf, 8, Cmd.REBOOT, 100, 3); // reboot
            return true;
        }
    }

    /**
     * Runs the same send-and-poll loop as SendCmd, but for a raw buffer of the given length.
     * Unlike SendCmd, a failed send skips that try's reads and moves on to the next try.
     */
    private boolean SendBufferCmd( InetAddress targetIP, byte[] buf, int length, Cmd cmd, int timeOut, int nTries )
    {

        int nReads = ( timeOut + 4 )/5;
        
        DatagramPacket p = new DatagramPacket( buf, length, targetIP, DUGAN_PORT );

        for( int i = 0; i < nTries; i++ )
        {
            try
            {
                querySocket.send( p );
            }
            catch (IOException ex)
            {
                Logger.getLogger(FirmwareUpdate.class.getName()).log(Level.SEVERE, null, ex);
                continue;
            }

            for( int j = 0; j < nReads; j++ )
            {
                if( ReadSocket( 5 ) == cmd )
                    return true;
            }
        }
        return false;
    }
        
    /**
     * Writes a resource to consecutive pages from startPage. Each DL8 packet carries "DL8,page,"
     * and exactly one 264-byte page, and must get a DLP reply within 3 tries of about 100 ms. The
     * page count is available() / 264, so only whole pages are sent; for example, 2640 bytes gives
     * pages 256 to 265. With needReboot it then reboots, waits up to 30 VE tries and rescans.
     */
    private void ProgramSDF(InetAddress targetIP, String f, int startPage, boolean needReboot) throws IOException
    {
        byte buf[] = new byte[SDF_PAGE_SIZE+30];

        // send something to clear serial input
        SendCmd( targetIP, "VE\r\n", Cmd.VE, 100, 3);

        InputStream fis;
        fis = getClass().getResourceAsStream( f );
        // available() on the resource stream is taken as the whole file length.
        int nBlocks = fis.available() / SDF_PAGE_SIZE;
        
        try
        {
            String outStr;
            int len;
            for (int i = 0; i < nBlocks; i++)
            {
                outStr = String.format("DL8,%d,", startPage);
                System.arraycopy(outStr.getBytes(), 0, buf, 0, outStr.length());
                len = 0;
                // read can return fewer bytes than asked for, so the loop keeps reading until the
                // page is full.
                while (len < SDF_PAGE_SIZE)
                    len += fis.read(buf, outStr.length() + len, SDF_PAGE_SIZE - len);
                if (!SendBufferCmd(targetIP, buf, outStr.length() + SDF_PAGE_SIZE, Cmd.DLP, 100, 3))
                    throw new IOException(String.format("Failed to send block %d of %d",
                            i + 1, nBlocks + 1));
                startPage++; // increment page
            }
        }
        catch (IOException ex)
        {
            throw ex;
        }
        finally
        {
            fis.close();
        }
        if( needReboot )
        {
            Reboot( targetIP );
            if( !SendCmd( targetIP, "VE\r\n", Cmd.VE, 1000, 30 ) )
                throw new IOException("Unit reboot failed!");
            ScanIt(null);
        }
    }

    /**
     * Sends DL0 with the resource size (expects DLS), then DL2 blocks with offset and length
     * (expects DLD), then DL3 for DSP or DL4 for FPGA with an 8-bit checksum of all data bytes.
     * The last step waits up to 3 s per try. With reboot=true it adds a Reboot, a 30-try VE wait
     * and a rescan.
     */
    private void DownloadToSDF( InetAddress targetIP, String f, Cmd cmd, boolean reboot ) throws IOException
    {
        byte[] buf = new byte[BLOCK_SIZE+30];

        InputStream fis;
        fis =getClass().getResourceAsStream( f );
        SendCmd( targetIP, "VE\r\n", Cmd.VE, 100, 3 ); // send something to clear serial input
        // For example, 1300 bytes gives 2 full blocks and 276 remaining bytes, announced as
        // "DL0,1300".
        int nBlocks = fis.available() / BLOCK_SIZE;
        int remains = fis.available() % BLOCK_SIZE;
        String outStr = String.format("DL0,%d", fis.available());
        if( !SendCmd(targetIP, outStr, Cmd.DLS, 100, 5 ) )
        {
            fis.close();
            throw new IOException("Failed to send Download Setup command to device!");
        }
        
        // chksum adds the signed data bytes as ints. Only its low 8 bits are sent, and those equal
        // the byte sum mod 256.
        int chksum = 0;
        int i;

        try
        {
            for( i = 0; i < nBlocks+1; i++ )
            {
                int len;
                if( i < nBlocks )
                    len = BLOCK_SIZE;
                else 
                    len = remains;
                outStr = String.format("DL2,%d,%d,", i*BLOCK_SIZE, len );
                System.arraycopy( outStr.getBytes(), 0, buf, 0, outStr.length() );
                int byteRead = 0;
                while( byteRead < len )
                    byteRead += fis.read( buf, outStr.length() + byteRead, len- byteRead );
                
                len += outStr.length();
                for( int j = outStr.length(); j < len; j++ )
                    chksum += buf[j];
                if( !SendBufferCmd(targetIP, buf, len, Cmd.DLD, 100, 3))
                    throw new IOException( String.format("Failed to send block %d of %d",
                            i+1, nBlocks+1) );
            }
        }
        catch( IOException ex )
        {
            throw ex;
        }
        finally
        {
            fis.close();        
        }

        int dlType;
        // Only DLP_DSP and DLP_LCA map to a program command, and this check runs after all blocks
        // have been sent.
        if( cmd == Cmd.DLP_DSP )
            dlType = 3;
        else if(cmd  == Cmd.DLP_LCA )
            dlType = 4;
        else
            throw new IOException("Unknown download type!");
        outStr = String.format("DL%d,%d", dlType, chksum & 0xff);
        // The program step waits 3000 ms per try, against 100 ms for each block acknowledgement.
        if( !SendCmd(targetIP, outStr, cmd, 3000, 5) )
            throw new IOException("Failed to send the program command!");

        // reboot
        if( reboot )
        {
            Reboot( targetIP );
            if( !SendCmd( targetIP, "VE\r\n", Cmd.VE, 1000, 30 ) )
                throw new IOException("Unit reboot failed!");
            ScanIt(null);
        }
    }
}
