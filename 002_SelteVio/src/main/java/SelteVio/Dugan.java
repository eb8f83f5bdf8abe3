/*
 * Builds the main Swing window around a DuganUI panel. On startup it restores two user
 * preferences, the manually added IP list and an allow-search flag, and writes them back when the
 * window closes, just before the process exits. main builds the frame on the event thread, sizes
 * it for the platform and sets the icon. SetFrameHeight grows the window by an extra height over a
 * fixed per-platform base. On macOS, Apple extension APIs set the screen menu bar, quit behaviour
 * and dock icon.
 */
package SelteVio;

import com.apple.eawt.Application;
import com.apple.eawt.QuitStrategy;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.net.URL;
import java.util.prefs.Preferences;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;

public class Dugan extends javax.swing.JFrame {

    /**
     * Panel that holds the whole controller UI; the close handler checks it for null before saving
     * settings from it.
     */
    private DuganUI m_duganUI = null;
    private Rectangle currentBounds;

    /** Creates new form Dugan */
    public Dugan() {
        initComponents();

        // The platform counts as macOS when os.name contains "mac" in any letter case; the same
        // test is repeated in SetFrameHeight and main.
        boolean bMac = ((System.getProperty("os.name").toLowerCase().indexOf("mac") >= 0));
        if (bMac) {
            System.setProperty("apple.laf.useScreenMenuBar", "true");
            System.setProperty("com.apple.mrj.application.apple.menu.about.name", "Dugan CP-J");
        }

        URL url = Dugan.class.getResource("/SelteVio/Images/logo.png");
        if (url != null) {
            ImageIcon icon = new ImageIcon(url);
            setIconImage(icon.getImage());
        }

        // The same node path is written in the close handler, so values saved on exit are read
        // back on the next launch.
        final Preferences preferences = Preferences.userRoot().node("/com/dugan/SelteVio");
        String addressList = preferences.get("Manual IPs", "");
        System.out.println(String.format("Retrieved list: %s", addressList));

        // Stored as "1" or "0"; a missing key reads as the empty default and enables searching,
        // any nonzero integer enables it, and non-numeric text makes Integer.parseInt throw
        // NumberFormatException.
        String allowSearchString = preferences.get("Allow Search", "");
        boolean bAllowSearch = false;
        if (allowSearchString.length() > 0) {
            int nTemp = Integer.parseInt(allowSearchString);
            bAllowSearch = (nTemp != 0);
        } else {
            bAllowSearch = true;
        }
        System.out.println(String.format("Retrieved AllowSearch: %s", bAllowSearch ? "true" : "false"));

        // Both settings are handed to the panel before init() runs.
        m_duganUI = new DuganUI();
        m_duganUI.setManuallyAddedIP(addressList);
        m_duganUI.setAllowSearch(bAllowSearch);
        add(m_duganUI);
        m_duganUI.init();
        m_duganUI.setBounds(0, 0, 1025, 738);
        currentBounds = getBounds();

        if (bMac) {
            // Quitting from the application menu closes the windows, so windowClosing below still
            // runs and the settings get saved.
            Application.getApplication().setQuitStrategy(QuitStrategy.CLOSE_ALL_WINDOWS);
        }

        addWindowListener(new WindowAdapter() {

            public void windowClosing(java.awt.event.WindowEvent ev) {

                // Writes the panel's current values under the same keys read at startup, then lets
                // the panel shut down before the frame is disposed and the JVM exits.
                if (m_duganUI != null) {
                    final Preferences preferences = Preferences.userRoot().node("/com/dugan/SelteVio");
                    preferences.put("Manual IPs", m_duganUI.getManuallyAddedIP());
                    String allowSearchString = String.format("%s", m_duganUI.isAllowSearch() ? "1" : "0");
                    preferences.put("Allow Search", allowSearchString);
                    System.out.println("Settings saved!");
                    m_duganUI.Exit();
                }
                dispose();
                System.exit(0);
            }
        });

    }

    /**
     * Height is a fixed base plus nHeight: 746 on macOS, 774 elsewhere, the same heights main
     * starts with; for example, nHeight 100 off macOS gives 874, and the minimum height is raised
     * to match.
     */
    public void SetFrameHeight(int nHeight) {

        boolean bMac = ((System.getProperty("os.name").toLowerCase().indexOf("mac") >= 0));

        Rectangle bounds = getBounds();
        Dimension minSize = getMinimumSize();

        if (bMac) {
            bounds.height = 746 + nHeight;
        } else {
            bounds.height = 774 + nHeight;
        }

        minSize.height = bounds.height;
        setMinimumSize(minSize);
        setBounds(bounds);
        currentBounds = getBounds();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // These sizes are the designer defaults; main later replaces the bounds with
        // platform-specific values.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Dugan Automatic Mixing Controller");
        setBackground(new java.awt.Color(0, 0, 0));
        setBounds(new java.awt.Rectangle(0, 22, 1026, 758));
        setMinimumSize(new java.awt.Dimension(1026, 762));
        setSize(new java.awt.Dimension(1026, 760));
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 987, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 552, Short.MAX_VALUE));
        pack();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(final String[] args) {
        // The frame is built and shown on the event dispatch thread.
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                boolean bMac = ((System.getProperty("os.name").toLowerCase().indexOf("mac") >= 0));

                Dugan dugan = new Dugan();
                if (bMac) {
                    dugan.setBounds(10, 10, 1030, 746);
                } else {
                    dugan.setBounds(10, 10, 1042, 774);
                }
                URL url = Channel.class.getResource("/SelteVio/Images/logo.png");
                if (url != null) {
                    ImageIcon icon = new ImageIcon(url);
                    // macOS shows the logo as the dock icon; other platforms use it as the window
                    // icon.
                    if (bMac) {
                        Application app = Application.getApplication();
                        app.setDockIconImage(icon.getImage());
                    } else {
                        dugan.setIconImage(icon.getImage());
                    }
                }
                dugan.setVisible(true);
            }
        });
    }
}
