/*
 * Builds and runs the main application window, which holds one DuganUI panel. The constructor
 * restores two settings from user preferences, hands them to the panel, initialises it, and
 * registers a close listener. On close, that listener writes the settings back, calls the panel's
 * Exit and ends the process. main creates the frame on the Swing event thread, then sets its
 * position, size and icon differently on Mac and on other systems. SetFrameHeight grows the window
 * by an extension over the same per-platform base heights.
 */
package SelteVio;

import com.apple.eawt.Application;
import com.apple.eawt.QuitStrategy;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.prefs.Preferences;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;

public class Dugan extends JFrame {
    
    private DuganUI m_duganUI = null;
    private Rectangle currentBounds;
    /** Creates the main frame */
    public Dugan() {
        initComponents();
        
        // Mac is detected by the lowercased os.name containing "mac"; the same test is repeated in
        // SetFrameHeight and main.
        String os = System.getProperty("os.name").toLowerCase();
        boolean isMac = os.indexOf("mac") >= 0;
        if (isMac) {
            System.setProperty("apple.laf.useScreenMenuBar", "true");
            System.setProperty("com.apple.mrj.application.apple.menu.about.name", "Dugan CP-J");
        }
        
        URL imgURL = Dugan.class.getResource("/SelteVio/Images/logo.png");
        if (imgURL != null) {
            ImageIcon icon = new ImageIcon(imgURL);
            this.setIconImage(icon.getImage());
        }
        
        // Manually added IPs are kept as one string under a single key, defaulting to empty when
        // absent.
        Preferences prefs = Preferences.userRoot().node("/com/dugan/SelteVio");
        String manuallyAddedIP = prefs.get("Manual IPs", "");
        System.out.println(String.format("Retrieved list: %s", manuallyAddedIP));
        String allowSearchStr = prefs.get("Allow Search", "");
        // An absent or empty value means true; otherwise any nonzero integer is true, so "0" gives
        // false and "1" true, and a non-numeric value makes parseInt throw out of the constructor.
        boolean allowSearch = true;
        if (allowSearchStr.length() > 0) {
            allowSearch = Integer.parseInt(allowSearchStr) != 0;
        }
        System.out.println(String.format("Retrieved AllowSearch: %s", allowSearch ? "true" : "false"));
        
        // The saved settings are set before init is called, so they are already in place when the
        // panel initialises.
        m_duganUI = new DuganUI();
        m_duganUI.setManuallyAddedIP(manuallyAddedIP);
        m_duganUI.setAllowSearch(allowSearch);
        add(m_duganUI);
        m_duganUI.init();
        m_duganUI.setBounds(0, 0, 1025, 738);
        currentBounds = getBounds();
        
        if (isMac) {
            Application app = Application.getApplication();
            // Quitting from the Mac application menu then closes the windows instead of exiting
            // directly, so windowClosing still runs and saves the settings.
            app.setQuitStrategy(QuitStrategy.CLOSE_ALL_WINDOWS);
        }
        
        // save settings and shut down the UI when the window closes
        this.addWindowListener( new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                if (m_duganUI != null) {
                    Preferences prefs = Preferences.userRoot().node("/com/dugan/SelteVio");
                    prefs.put("Manual IPs", m_duganUI.getManuallyAddedIP());
                    // Written as "1" or "0", the form the constructor parses back with parseInt.
                    prefs.put("Allow Search", String.format("%s", m_duganUI.isAllowSearch() ? "1" : "0"));
                    System.out.println("Settings saved!");
                    m_duganUI.Exit();
                }
                dispose();
                System.exit(0);
            }
        } );
    }
    
    //Set the frame height to the platform base height plus the given extension
    public void SetFrameHeight(int extension){
        String os = System.getProperty("os.name").toLowerCase();
        boolean isMac = os.indexOf("mac") >= 0;
        
        // Only the height changes; with extension 100 it becomes 846 on Mac and 874 elsewhere, and
        // the minimum height is raised to match so the window cannot be shrunk below it.
        Rectangle rect = this.getBounds();
        Dimension size = this.getMinimumSize();
        
        if (isMac) {
            rect.height = 746 + extension;
        }
        else {
            rect.height = 774 + extension;
        }
        size.height = rect.height;
        
        this.setMinimumSize(size);
        this.setBounds(rect);
        currentBounds = getBounds();
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        // The window listener's windowClosing runs before this close operation and already ends
        // the process itself.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Dugan Automatic Mixing Controller");
        setBackground(new Color(0, 0, 0));
        setBounds(new Rectangle(0, 22, 1026, 758));
        setMinimumSize(new Dimension(1026, 762));
        setSize(new Dimension(1026, 760));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 987, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 552, Short.MAX_VALUE)
        );

        // pack runs last, so it can replace the size set by the earlier setBounds and setSize
        // calls.
        pack();
    }
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // The frame is built on the event dispatch thread, as Swing components must be.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                String os = System.getProperty("os.name").toLowerCase();
                boolean isMac = os.indexOf("mac") >= 0;
                
                Dugan frame = new Dugan();
                if (isMac) {
                    // These bounds replace those set in the constructor and use the same base
                    // heights as SetFrameHeight: 746 on Mac, 774 elsewhere.
                    frame.setBounds(10, 10, 1030, 746);
                }
                else {
                    frame.setBounds(10, 10, 1042, 774);
                }
                
                URL imgURL = Channel.class.getResource("/SelteVio/Images/logo.png");
                if (imgURL != null) {
                    ImageIcon icon = new ImageIcon(imgURL);
                    
                    // On Mac the logo becomes the Dock icon; elsewhere it is the window icon,
                    // which the constructor has also set.
                    if (isMac) {
                        Application macApp = Application.getApplication();
                        macApp.setDockIconImage(icon.getImage());
                    }
                    else {
                        frame.setIconImage(icon.getImage());
                    }
                }
                
                frame.setVisible(true);
            }
        });
    }
    
}
