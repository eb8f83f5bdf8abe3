/*
 * Keeps a local copy of an audio mixing device's channel, group and system settings and exchanges
 * text and binary UDP messages with that device to keep the copy current. The run loop drains a
 * ring buffer of queued command strings, sending each and waiting for the reply of the expected
 * Cmd type. When the queue is empty it runs DoChore instead, which sends periodic ping,
 * configuration (GP) and status (GS) requests, tracks whether the device is online and polls the
 * socket. Every reply passes through ProcessPacket, which decodes comma-separated text or one of
 * several binary GP/GS layouts, updates the arrays and fires PropertyChange events for listeners.
 * Public setters called from other threads change the local value and queue the matching command
 * through AddToFIFO. setDeviceType must be called before replies are decoded, because the device
 * type selects the command set, the separator and the binary layout.
 */
package SelteVio;

import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.Timer;

////////////////////////////////////////////////////////////////////
//
//  This file implements a background thread/class. The thread
//  keeps a queue of commands to be sent to the device and
//  processes the replies the device sends back.
//  
////////////////////////////////////////////////////////////////////

public class UDPComm implements Runnable
 {
    public static final int BLOCK_SIZE = 512;
    public static final int N_CHANNELS_8 = 8;
    public static final int N_CHANNELS_16 = 16;
    public static final int N_E1_ANALOG_CHANNELS = 8;
    public static final int N_E2_ANALOG_CHANNELS = 12;
    public static final int N_E3_AES_CHANNELS = 14;
    /**
     * Every per-channel array is allocated with this size, and the Model M/N GP and GS layouts
     * reserve this many byte, bit or float slots per channel block whatever nChannels is.
     */
    public static final int MAX_CHANNELS = 64;
    /**
     * Group-indexed arrays (depth, thresholds, limits) have this length; ProcessPacket keeps group
     * numbers 0-based, so a device group of 1..3 becomes 0..2 in groupAssign.
     */
    public static final int N_GROUPS = 3;
    public static final int E1_N_MIXES = 8;
    public static final int E2_N_MIXES = 4;
    public static final int E3_N_MIXES = 6;
    public static final int MAX_N_MIXES = 8;
    public static final int E3_MIXER_ROW_LEN = 48;
    /**
     * nameLen limits how many bytes FindLength counts for one name and is also the width of each
     * name slot in the old-command-set GP packet.
     */
    public static final int nPresets = 32;
    public static final int nameLen  = 16;
    /**
     * The periods below are in milliseconds and DoChore compares them with differences of
     * System.currentTimeMillis(); for example a GS status request goes out once more than 5000 ms
     * have passed since the last GS request or reply.
     */
    public static final int SOCKET_QUERY = 1;
    public static final int PING_PERIOD = 10000;
    public static final int CONFIG_QUERY  = 30000;
    public static final int STATUS_QUERY  = 5000;
    public static final int ONLINE_CHECK_PERIOD = 1000;
    /**
     * The device is marked offline when no packet from the target address has arrived for more
     * than 5000 ms, checked at most once per ONLINE_CHECK_PERIOD.
     */
    public static final int OFFLINE_TIMEOUT = 5000;
    private static final int WEB_START_PAGE = 256;
    private static final int SDF_PAGE_SIZE  = 264;
    /**
     * Every unicast and multicast datagram is sent to this fixed UDP port.
     */
    private static final int DUGAN_PORT = 9776;
    /**
     * The command ring buffer keeps one slot empty to tell full from empty, so it holds at most
     * 511 pending commands.
     */
    private static final int FIFO_CAPACITY = 512;
    /**
     * CheckSystemBlink keeps the "SystemBlink" state true for 800 ms and false for 200 ms while a
     * system mute or override is active.
     */
    private static final int SYSTEM_BLINK_ON_PERIOD = 800;
    private static final int SYSTEM_BLINK_OFF_PERIOD = 200;
    private static final String MULTICAST_NETWORK = System.getProperty("multicast.network", "237.1.4.");

    /**
     * Ordinals 0, 1 and 2 are the numeric modes the device sends in CM/CP replies and that
     * setChannelMode and setChannelPreset send; NONE is used only as the old value in events so
     * that each decoded mode differs from it and reaches listeners.
     */
    public enum  ChMode
     {
        MANUAL,
        AUTOMIX,
        MUTE,
        NONE
    }

    /**
     * The chosen value decides, through setDeviceType, whether the old command set and a space
     * separator are used, and in ProcessPacket which binary GP/GS layout is decoded.
     */
    public enum  DevType
     {
        MODEL_NONE,
        MODEL_E,
        MODEL_D2,
        MODEL_D3,
        MODEL_E1,
        MODEL_MY,
        MODEL_E1A,
        MODEL_E2,
        MODEL_E3,
        MODEL_VN,
        MODEL_K,
        MODEL_M,
        MODEL_N
    }

    
    /**
     * Each constant except ERROR and TIMEOUT names a reply prefix that ProcessPacket returns;
     * SendBufferCmd compares this return value with the Cmd it is waiting for, and ReadSocket
     * returns TIMEOUT when nothing arrived and ERROR for unusable packets.
     */
    public enum  Cmd
     {
        AA, AD, AM, BP, CM, CN, CO, CP, CS, CW, DH,
        DLS, DLUS, DLA, DLD, DLP, DLUD, DLP_DSP, DLP_LCA, DLP_UCC, DN, DP,
        EA, FP, GA, GC, GM, GP, GS, GU, GW, HR, HT, IP, LG, LH, LP, LR, MA,
        MM, MR, MT, MXM, MXP, MXV, NA, NE, NL, NM, OM,
        PC, PD, PF, PL, PN, PR, PS, PT, RB, RM, SC, SM, SO, SP, SS, ST, 
        SU, UP, VE, OK, ERROR, TIMEOUT
    }
    
    /**
     * Written by exit() from another thread and read on every pass of the run loop; volatile makes
     * the write visible to the loop without locking.
     */
    private volatile boolean exitNow = false;

    private boolean adatAudio;
    private boolean useDHCP;
    private boolean headroom;
    private boolean cardMode;
    private boolean lastHold;
    private boolean masterMode;
    private boolean groupSpecificMaster;
    /**
     * With a group-specific master these hold one bit per group (bit 0 for group index 0),
     * otherwise they are masked to 0 or 1; setChannelMode tests them against 1 << groupAssign.
     */
    private int systemMute;
    private int systemOverride;
    private int systemPreset;
    private DevType devType;
    /**
     * Count of active channels, set from GP replies; it bounds the setters, the decoding loops and
     * the CN requests in UpdateConfig, and is 0 until the first GP reply is decoded.
     */
    private int nChannels;
    /**
     * Per-channel arrays are sized for MAX_CHANNELS, but only the first nChannels entries are
     * filled from the device.
     */
    private boolean signalPresence[];
    private boolean signalClip[];
    private int musicRefPresence, musicRefClip;
    private int linkGroup;
    private double holdThreshold;
    private double safetyThreshold;
    private String unitName;
    private double autoMixDepth[];
    private boolean bypass[];
    private ChMode channelPreset[];    
    private ChMode channelMode[];
    private boolean channelOverride[];
    private double channelWeight[]; 
    /**
     * ProcessPacket stores group numbers here as 0..2; CheckGroups counts these values per group.
     */
    private int groupAssign[];
    private short gainCal[];
    private boolean nomEnable[];   
    private boolean useMusicRef[];
    private double musicThreshold[];
    private double nomGainLimit[];
    private double autoMixGain[];
    private double gainLimit[];
    private String channelName[];
    /**
     * Placed between the command code and its first argument: a space for the old command set and
     * a comma otherwise, so "BP" becomes "BP 3,1" or "BP,3,1".
     */
    private String cmdSeparator;
    private int inputLevel[], outputLevel[];

    private boolean isOnline;
    private boolean oldCmdSet;
    /**
     * Counts consecutive GS replies and returns to 0 after 32 of them or when any other reply is
     * processed.
     */
    private int lastCmdIsGS;
    /**
     * lastGPPacket and lastGSPacket hold the time of the last configuration or status request or
     * reply; setting lastGPPacket to 0 makes the next DoChore request a full configuration
     * refresh.
     */
    private long lastGPPacket;
    private long lastGSPacket;
    private long lastPacketAt;
    private long lastOnlineCheck;
    private long lastPing;
    private long nextBlinkAt;

    /**
     * One socket is used for all sends and receives; its receive timeout is changed by DoChore,
     * SendBufferCmd and setIpAddress before they read.
     */
    private DatagramSocket querySocket;
    /**
     * A single 1536-byte receive buffer is reused for every datagram; a larger datagram is
     * truncated to this size, and ProcessPacket clones the data before editing it.
     */
    private DatagramPacket rcvrPacket;
    private ActionListener queryTask;
    private Timer queryTimer;
    private InetAddress targetIP;
    private String targetIPAddress, targetNetmask;
    private String targetGateway, targetMAC;
    private byte macAddress[];

    /**
     * These three parallel arrays form the command ring buffer: the command text, the reply type
     * to wait for and whether to send to the multicast address.
     */
    private String cmdStrFIFO[];
    private Cmd cmdFIFO[];
    private boolean cmdUseMulticast[];
    /**
     * Set only when an LG reply arrives; used by SendBuffer for commands queued with multicast
     * while linkGroup is non-zero.
     */
    private InetAddress multicastIP;
    
    /**
     * fifoInPtr is the next slot AddToFIFO writes and fifoOutPtr the next slot run sends; the
     * queue is empty when they are equal.
     */
    private int fifoInPtr;
    private int fifoOutPtr;

    private boolean blinkState = true;
    private boolean cp2Alive = false;    
    private boolean adat16Ch = false;
    private boolean aes14Ch = false;    
    /**
     * clockSource is the value reported by CS, GP or E3 GP replies; autoClockSource is the low
     * seven bits of the E3 GS clock byte.
     */
    private int clockSource;
    private int autoClockSource;
    /**
     * Selects which peak block of a GS reply is published as inputPeak or outputPeak events and
     * whether the named autoMixGain events are fired.
     */
    private Channel.BarMode bargraphMode;
    private String mixerParams = null;
    private boolean nomShown = false;
    /**
     * Answer of the last link-request dialog; bankChanged sends nothing while it is false.
     */
    private boolean linkedToModelK = true;
    /**
     * Index of a channel whose full settings must be read back, or -1 for none; ProcessPacket sets
     * it for Model M/N and DoChore turns it into UpdateChannel requests.
     */
    private int chToUpdate=-1;

    public UDPComm()
     {
        // All state is reset and the socket opened here, so the object can send as soon as
        // setIpAddress gives it a target.
        DEVICE_Initialize();
     }

    /**
     * Puts every field into its default state and opens the UDP socket; the defaults stay in place
     * until the first GP reply replaces them.
     */
    private void DEVICE_Initialize()
     {
        targetIP = null;
        targetIPAddress = "";
        nChannels = 0;
        unitName = "Unititled";  // should set up a GlobalNameString
        adatAudio = false;
        useDHCP = false;
        headroom = false;
        cardMode = true;
        lastHold = false;
        masterMode = true;
        oldCmdSet = false;
        cp2Alive = false;
        lastCmdIsGS = 0;
        cmdSeparator = ",";
        musicRefPresence = 0;
        musicRefClip = 0;
        groupSpecificMaster = false;
        systemMute = 0;
        systemOverride = 0;
        systemPreset = 0;
        linkGroup = 0;
        // Six bytes, filled from an MA reply.
        macAddress = new byte[6];
        signalPresence = new boolean[MAX_CHANNELS];
        signalClip = new boolean[MAX_CHANNELS];
        autoMixDepth = new double[N_GROUPS];
        bypass = new boolean[MAX_CHANNELS];
        channelPreset = new ChMode[MAX_CHANNELS];
        channelMode = new ChMode[MAX_CHANNELS];
        channelOverride = new boolean[MAX_CHANNELS];
        channelWeight = new double[MAX_CHANNELS];
        groupAssign = new int[MAX_CHANNELS];
        gainCal = new short[MAX_CHANNELS];
        nomEnable = new boolean[MAX_CHANNELS];
        useMusicRef = new boolean[MAX_CHANNELS];        
        musicThreshold = new double[N_GROUPS];
        nomGainLimit = new double[N_GROUPS];
        autoMixGain = new double[MAX_CHANNELS];
        gainLimit = new double[N_GROUPS];
        channelName = new String[MAX_CHANNELS];        
        inputLevel = new int[MAX_CHANNELS];
        outputLevel = new int[MAX_CHANNELS];
        cmdStrFIFO = new String[FIFO_CAPACITY];
        cmdFIFO = new Cmd[FIFO_CAPACITY];
        cmdUseMulticast = new boolean[FIFO_CAPACITY];
        fifoOutPtr = 0;
        fifoInPtr  = 0;
        bargraphMode = Channel.BarMode.BAR_AUTOMIX_GAIN;

        // Each channel starts bypassed in automix mode with a name such as "Channel 1" and level
        // bytes of 255, so nothing is shown as active before the device reports its state.
        for(int i = 0; i < MAX_CHANNELS; ++i)
         {
            signalPresence[i] = false;
            signalClip[i] = false;
            bypass[i] = true;
            channelOverride[i] = false;
            channelMode[i] = ChMode.AUTOMIX;
            channelName[i] = String.format("Channel %d", i+1);
            channelPreset[i] = ChMode.AUTOMIX;
            channelWeight[i] = 0;
            groupAssign[i] = 0;
            nomEnable[i] = false;
            useMusicRef[i] = false;
            inputLevel[i] = 255;
            outputLevel[i] = 255;
         }
        // Each group starts with depth, NOM gain limit and music threshold of -60.
        for(int i = 0; i < N_GROUPS; ++i)
         {
            autoMixDepth[i] = -60;
            nomGainLimit[i] = -60;
            musicThreshold[i] = -60;
         }
        
        // The object starts online with all timestamps at now, so offline detection waits a full
        // OFFLINE_TIMEOUT and the first GP and GS requests wait one full period; lastOnlineCheck
        // stays 0, so the first check runs on the first chore.
        isOnline = true;
        lastGPPacket = System.currentTimeMillis();
        lastGSPacket = System.currentTimeMillis();
        lastPacketAt = System.currentTimeMillis();
        lastPing = System.currentTimeMillis();
        nextBlinkAt = System.currentTimeMillis();

        try
         {
            // The socket binds to any free local port; a 1 ms receive timeout keeps reads from
            // blocking; on failure the error is only logged and querySocket stays null.
            querySocket = new DatagramSocket();
            querySocket.setSoTimeout(1);
         }
        catch(SocketException ex)
         {
            Logger.getLogger(UDPComm.class.getName()).log(Level.SEVERE, null, ex);
         }
        rcvrPacket = new DatagramPacket(new byte[1536], 1536);
     }

    public void exit()
     {
        // Only sets the flag; run finishes its current pass, sends "SU,0" and closes the socket.
        exitNow = true;
     }

    /**
     * Each pass sleeps about 1 ms, updates the system blink and then either sends exactly one
     * queued command or does the periodic chores. Replies to queued commands are read inside
     * SendBufferCmd, so DoChore and its socket polling run only while the queue is empty.
     */
    public void run()
     {
        while(exitNow != true)
         {
            try
             {
                Thread.sleep(1);
             }
            catch (InterruptedException ex)
             {
                Logger.getLogger(UDPComm.class.getName()).log(Level.SEVERE, null, ex);
             }

            CheckSystemBlink();
            
            // A pending command exists when the two ring pointers differ.
            if(fifoInPtr != fifoOutPtr)  // there is a command to process
             {
                int timeout;

                // The timeout is a count of read attempts of about 2 ms each, so an EA command may
                // wait roughly 2 s per try and every other command roughly 400 ms, with 3 tries
                // each.
                if(cmdFIFO[fifoOutPtr] == Cmd.EA)
                    timeout = 1000;
                else
                    timeout = 200;

                // While the device is offline the queued command is not sent, yet the out-pointer
                // still advances, so commands queued during an outage are discarded.
                if(isOnline)
                    SendBufferCmd(cmdStrFIFO[fifoOutPtr].getBytes(), 
                                   cmdStrFIFO[fifoOutPtr].getBytes().length, 
                                   cmdFIFO[fifoOutPtr], 
                                   timeout, 
                                   3,
                               cmdUseMulticast[fifoOutPtr]);

                // Advancing the pointer modulo FIFO_CAPACITY wraps the ring; for example slot 511
                // is followed by slot 0.
                fifoOutPtr = (fifoOutPtr + 1) % FIFO_CAPACITY;
             }
            else
                DoChore();
         }
        // After the loop ends one final "SU,0" goes to the device before the socket is closed.
        SendString("SU,0\r\n");
        querySocket.close();
        exit();
     }

    /**
     * While any system mute or override bit is set, toggles blinkState and fires "SystemBlink"
     * with a true phase of 800 ms and a false phase of 200 ms. For example, with blinkState true
     * at t=1000 past nextBlinkAt, the next change is at 1200 and false is fired; at 1201 the next
     * change is set to 2001 and true is fired. Devices of type MODEL_K never blink, and when mute
     * and override clear, the last state stays as it was.
     */
    void CheckSystemBlink()
     {
        if(devType == DevType.MODEL_K)
            return;
        if(systemMute != 0 || systemOverride != 0)
         {
            long currentTime = System.currentTimeMillis();
            if(currentTime > nextBlinkAt)
             {
                if(blinkState == true)
                 {
                    nextBlinkAt = currentTime + SYSTEM_BLINK_OFF_PERIOD;
                    propertyChangeSupport.firePropertyChange("SystemBlink", 
                                                              true, false);
                 }
                else
                 {
                    nextBlinkAt = currentTime + SYSTEM_BLINK_ON_PERIOD;
                    propertyChangeSupport.firePropertyChange("SystemBlink", 
                                                              false, true);
                 }
                blinkState = !blinkState;
             }
         }
     }

    /**
     * Runs the periodic work in a fixed order: ping, offline check, configuration refresh, status
     * request, pending channel refresh, then a short socket poll that lets unsolicited replies be
     * decoded. Everything except the ping and the poll is skipped for MODEL_K.
     */
    public void DoChore()
     {
        long currentTime = System.currentTimeMillis();

        // Sends a bare "PN" every PING_PERIOD directly on the socket, without queuing or waiting
        // for a reply.
        if(currentTime - lastPing > PING_PERIOD)
         {
            lastPing = currentTime;
            SendString("PN");
         }

        if(devType != DevType.MODEL_K)
         {
            // Only the online-to-offline transition is detected here; ProcessPacket performs the
            // reverse when a packet arrives and also queues a configuration refresh.
            if(currentTime - lastOnlineCheck > ONLINE_CHECK_PERIOD)
             {
                lastOnlineCheck = currentTime;
                if(isOnline)
                 {
                    if(currentTime - lastPacketAt > OFFLINE_TIMEOUT)
                     {
                        isOnline = false;
                        propertyChangeSupport.firePropertyChange("offline", false, true);
                     }
                 }
             }
            // send a request for the configuration (parameters) at the appropriate time
            if(currentTime - lastGPPacket > CONFIG_QUERY)  
             {
                // UpdateConfig sends its GP directly and queues the rest, so the timestamp is set
                // first to avoid a second refresh on the next chore.
                lastGPPacket = System.currentTimeMillis();
                UpdateConfig();
             }
            if(currentTime - lastGSPacket > STATUS_QUERY)  
             {
                // The GS request is sent directly; its reply is decoded when it is read here or
                // inside a later SendBufferCmd.
                lastGSPacket = System.currentTimeMillis();
                SendString("GS\r\n");
             }
            // Handled here rather than in ProcessPacket so that the channel reads are queued once
            // per chore after the triggering reply was decoded.
            if(chToUpdate >= 0)
             {
                UpdateChannel(chToUpdate);
                chToUpdate = -1;
             }
         }
        
        // poll the socket for any incoming reply
        try
         {
            // The poll waits up to 5 ms for a datagram, which together with the 1 ms sleep in run
            // sets the pace of the idle loop.
            querySocket.setSoTimeout(5);
         }
        catch(SocketException ex)
         {
            Logger.getLogger(UDPComm.class.getName()).log(Level.SEVERE, null, ex);
         }
        ReadSocket(5);
     }

    ////////////////////////////////////////////////////////////////
    //
    //  Property Change Support methods implement the ability for
    //  a program using UDPComm to listen for changed parameters.
    //
    ////////////////////////////////////////////////////////////////
            
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    /**
     * Listeners are called synchronously on the thread that fires the event, which for decoded
     * replies is the thread running run or the caller of UpdateConfig.
     */
    public void addPropertyChangeListener(
            PropertyChangeListener listener)
     {
        propertyChangeSupport.addPropertyChangeListener(listener);
     }

    public void removePropertyChangeListener(
            PropertyChangeListener listener)
     {
        propertyChangeSupport.removePropertyChangeListener(listener);
     }

    public void addPropertyChangeListener(String propertyName, 
            PropertyChangeListener listener)
     {
        propertyChangeSupport.addPropertyChangeListener(
                propertyName, listener);
     }

    public void removePropertyChangeListener(String propertyName, 
            PropertyChangeListener listener)
     {
        propertyChangeSupport.removePropertyChangeListener(
                propertyName, listener);
     }

    // the following public functions shadow class private functions that interface
    // the Send/Receive thread with the GUI thread.  The functions are invoked by
    // methods elsewhere in the GUI
    
    public void UpdateConfig()
    {
        // Reads the full configuration: GP is sent at once and waited for (100 read attempts, 3
        // tries), ahead of the "SU,0" queued just before it, so the GP reply has updated nChannels
        // before one CN request per channel is queued. The remaining requests are queued between
        // SU,0 and SU,2 (SU 2 for the old command set), and GM is added for E2 and E3.
        Calendar cal = new GregorianCalendar();
        // Logs the local time of each refresh to standard output.
        System.out.printf("%02d:%02d:%02d - Calling UpdateConfig...\n", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));

        AddToFIFO("SU,0\r\n", Cmd.SU, false);
        AddToFIFO("NA", Cmd.NA, false);
        SendBufferCmd("GP\r\n".getBytes(), 4, Cmd.GP, 100, 3, false);
        AddToFIFO("VE\r\n", Cmd.VE, false);
        AddToFIFO("MM\r\n", Cmd.MM, false);
        AddToFIFO("HR\r\n", Cmd.HR, false);
        // The old command set has no LG, PL or per-channel CN requests.
        if(oldCmdSet)
            AddToFIFO("SU 2\r\n", Cmd.SU, false);
        else
         {
            AddToFIFO("LG\r\n", Cmd.LG, false);
            AddToFIFO("PL\r\n", Cmd.PL, false);
            for(int i = 0; i < nChannels; ++i)
                AddToFIFO(String.format("CN,%d\r\n", i+1), Cmd.CN, false);
            AddToFIFO("SU,2\r\n", Cmd.SU, false);
         }
        if(devType == DevType.MODEL_E3 || devType == DevType.MODEL_E2)
            AddToFIFO("GM\r\n", Cmd.GM, false);
     }

    /**
     * Queues reads of bypass, weight, mode, override, preset, group, music-reference and
     * NOM-enable for one channel between SU,0 and SU,2; the 0-based index is converted to the
     * 1-based number, so channel 0 gives "BP,1", "CW,1" and so on.
     */
    public void UpdateChannel(int whichCh)
     {
        whichCh++;
        AddToFIFO("SU,0\r\n", Cmd.SU, false);
        AddToFIFO(String.format("BP,%d\r\n", whichCh), Cmd.BP, false);
        AddToFIFO(String.format("CW,%d\r\n", whichCh), Cmd.CW, false);
        AddToFIFO(String.format("CM,%d\r\n", whichCh), Cmd.CM, false);
        AddToFIFO(String.format("CO,%d\r\n", whichCh), Cmd.CO, false);
        AddToFIFO(String.format("CP,%d\r\n", whichCh), Cmd.CP, false);
        AddToFIFO(String.format("GA,%d\r\n", whichCh), Cmd.GA, false);
        AddToFIFO(String.format("MR,%d\r\n", whichCh), Cmd.MR, false);
        AddToFIFO(String.format("NE,%d\r\n", whichCh), Cmd.NE, false);
        AddToFIFO("SU,2\r\n", Cmd.SU, false);
     }

    // sends a buffer to the device, or to the link group multicast address.
    // false is only returned if the buffer failed to be sent
    
    private boolean SendBuffer(byte[] buf, int length, boolean useMulticastIP)
    {
        // With no target address nothing is sent and success is reported, so queued commands are
        // simply consumed while unconnected.
        if(targetIP == null)
            return true;  // fake success
        
        DatagramPacket p;
        
        // The multicast address is used only when the queued entry was marked for it; multicastIP
        // itself comes from the last LG reply.
        if(useMulticastIP)
            p = new DatagramPacket(buf, length, multicastIP, DUGAN_PORT);
        else
            p = new DatagramPacket(buf, length, targetIP, DUGAN_PORT);

        try
        {
            // A send error is logged and reported as false; the queue entry is consumed in either
            // case.
            querySocket.send(p);
            return true;
        }
        catch (IOException ex)
        {
            Logger.getLogger(UDPComm.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

    /**
     * Encodes the text with the platform default charset and sends it to the target without
     * waiting for a reply.
     */
    private boolean SendString(String str)
     {
        return SendBuffer(str.getBytes(), str.getBytes().length, false); 
     }
    
    /**
     * Waits for at most one datagram for as long as the socket's current timeout, which the caller
     * sets beforehand. Returns TIMEOUT when none arrives, ERROR for datagrams of two bytes or
     * less, and otherwise the Cmd from ProcessPacket; any exception from receiving or decoding,
     * such as a number that fails to parse or an index past the buffer, is logged and turned into
     * ERROR.
     */
    private Cmd ReadSocket(int timeOut)
    {
        boolean gotPacket = false;

        try
        {
            try {
                querySocket.receive(rcvrPacket);
                gotPacket = true;
            }
            catch(SocketTimeoutException ex)
            {
            }
            if(!gotPacket)
                return Cmd.TIMEOUT;
            if (rcvrPacket.getLength() > 2)
                return ProcessPacket(rcvrPacket);
        }
        catch (Exception ex)
        {
            Logger.getLogger(UDPComm.class.getName()).log(Level.SEVERE, null, ex);
        }
        return Cmd.ERROR;
    }
    
    // sends a buffer and waits for a response of type 'cmd', retrying up to nTries times;
    // false is returned if no matching response arrived
    
    private boolean SendBufferCmd(byte[] buf, int length, Cmd cmd, int timeOut, int nTries, boolean useMulticastIP)
    {
        if(targetIP == null)
            return true;  // fake success
        
        // Each try sends the buffer once and then reads up to timeOut times with a 2 ms socket
        // timeout, returning true as soon as a reply of the wanted Cmd type is decoded. Replies of
        // other types are still decoded and applied, but each counts as two read attempts. With
        // timeOut 200 and 3 tries a silent device costs about 3 x 200 x 2 ms = 1.2 s. Any reply of
        // the right type ends the wait, including a late one from an earlier request.
        try
         {
            querySocket.setSoTimeout(2);
         }
        catch(SocketException ex)
         {
            Logger.getLogger(UDPComm.class.getName()).log(Level.SEVERE, null, ex);
         }
        for(int i = 0; i < nTries; ++i)
        {
            SendBuffer(buf, length, useMulticastIP);
            for(int j = 0; j < timeOut; ++j)
            {
                Cmd ret = ReadSocket(2);
                if(ret == cmd)
                    return true;
                if(ret != Cmd.TIMEOUT)
                    j++;
            }
        }
        // The printed time is the millisecond count within the current day, since 3600*24000 is
        // 86,400,000.
        System.out.printf("    Timeout waiting for response for command %s at %d\n", cmd.name(), System.currentTimeMillis() % (3600*24000));
        return false;
     }
    
    /**
     * Builds a 32-bit IEEE-754 float from four bytes at start: the old command set stores the most
     * significant byte first and the newer set the least significant byte first. For example bytes
     * 3F 80 00 00 give 1.0f in the old set, while the newer set needs 00 00 80 3F for the same
     * value. Callers advance their own index by 4 after each call.
     */
    private float BytesToFloat(byte[] val, int start)
     {
        int iVal;

        if(oldCmdSet)
         {
            iVal = val[start++] & 0xff;
            iVal = (iVal << 8) | (val[start++] & 0xff);
            iVal = (iVal << 8) | (val[start++] & 0xff);
            iVal = (iVal << 8) | (val[start] & 0xff);
         }
        else
         {
            iVal = val[start++] & 0xff;
            iVal += (val[start++] & 0xff) << 8;
            iVal += (val[start++] & 0xff) << 16;
            iVal += (val[start++] & 0xff) << 24;
         }
        
        return Float.intBitsToFloat(iVal);
     }

    /**
     * Returns the length of a zero-terminated name starting at start, stopping at the first zero
     * byte, at the end of the buffer or at nameLen bytes; "Mic" followed by a zero gives 3 and
     * sixteen non-zero bytes give 16.
     */
    private int FindLength(byte[] inbuf, int start)
     {
        int len = 0;
        
        for(int i = start; i < inbuf.length; ++i)
        {
            if(inbuf[i] == 0)
                return len;
            ++len;
            if(len >= nameLen)
                return len;
        }
        return len;
     }

    /**
     * Decodes one reply from the target, applies it to the local state, fires property events and
     * returns the reply's Cmd so SendBufferCmd can match it. Packets from other hosts are
     * rejected; the command code is normalised into the first bytes of the copy, the argument text
     * is split on commas, and dispatch is on the first letter and then the second (and third for
     * MX).
     */
    private Cmd ProcessPacket(DatagramPacket pkt)
     {
        // The copy is edited in place while the prefix is normalised, and the shared receive
        // buffer is reused by the next receive.
        byte[] inbuf = pkt.getData().clone();
        byte[] ip = new byte[4];
        String inStr, srcIP;
        // Scratch space for the 8- and 16-byte bitfield blocks of Model M/N packets.
        int[] tmpValues = new int[16];
        String strs[];
        int inLen = pkt.getLength();
        // Used only in the error messages printed to standard output.
        String fullStr = new String(inbuf, 0, inLen).trim();
        // Argument text normally starts right after a two-letter code.
        int cmdLen = 2;
        int j, k;
        double dep;
        boolean bypassVal;
        ChMode chMode;

        // The sender's address text must equal targetIPAddress exactly; replies from other hosts,
        // including other units in a link group, are rejected before they can mark the device
        // online.
        srcIP = pkt.getAddress().getHostAddress();
        if(srcIP.compareTo(targetIPAddress) != 0)
         {
            System.out.printf("Target IP mismatch!\n");
            return Cmd.ERROR;
         }
        
        // Any accepted packet counts as a sign of life; coming back online fires "offline" with
        // false and requests a full refresh.
        lastPacketAt = System.currentTimeMillis();
        if(isOnline == false)
         {
            isOnline = true;
            propertyChangeSupport.firePropertyChange("offline", true, false);
            UpdateConfig();
         }
        int offset = 0;
        // A leading '*' is removed by shifting the code left one byte. If the byte at index 3 is a
        // comma or CR the code has two letters and arguments start at 3; otherwise it has three
        // letters and arguments start at 4. For "*MXM,2,1" the copy starts "MXM" and inStr becomes
        // "2,1" once the leading comma is dropped. offset records the one-byte prefix for the
        // old-command-set binary layouts.
        if(inbuf[0] == '*')
         {
            inbuf[0] = inbuf[1];
            inbuf[1] = inbuf[2];
            if(inbuf[3] == ',' || inbuf[3] == '\r')
             {
                cmdLen = 3;
                inStr = new String(inbuf, cmdLen, inLen-cmdLen).trim();
             }
            else
             {
                cmdLen = 4;
                inbuf[2] = inbuf[3];
                inStr = new String(inbuf, cmdLen, inLen-cmdLen).trim();
             }
            offset = 1;
         }
        else
            inStr = new String(inbuf, cmdLen, inLen-cmdLen).trim();

        // Drops the comma between the code and the first argument so field 0 is the first value.
        if(inStr.indexOf(",") == 0)
            inStr = inStr.substring(1);

        // Any reply containing "Error" returns ERROR; only an error to PS is passed on, as an
        // "error" event carrying the reply text, and this test runs before the code letters are
        // uppercased.
        if(inStr.indexOf("Error") != -1)
         {
            if(inbuf[0] == 'P' && inbuf[1] == 'S')
                propertyChangeSupport.firePropertyChange("error", "", inStr);
            System.out.printf("ProcessPacket Error: %s\n", fullStr); 
            return Cmd.ERROR;
         }
        // The fields are used by the text replies; for binary GP and GS replies they are ignored.
        strs = inStr.split(",");

        // The first three code bytes are uppercased in ASCII so lowercase replies dispatch the
        // same way.
        if(inbuf[0] >= 'a' && inbuf[0] <= 'z')
            inbuf[0] =(byte)(inbuf[0] - 'a' + 'A');
        if(inbuf[1] >= 'a' && inbuf[1] <= 'z')
            inbuf[1] =(byte)(inbuf[1] - 'a' + 'A');
        if(inbuf[2] >= 'a' && inbuf[2] <= 'z')
            inbuf[2] =(byte)(inbuf[2] - 'a' + 'A');
            
        // Counts consecutive GS replies, wrapping to 0 at 32, and resets on any other reply.
        if(inbuf[0] == 'G' && inbuf[1] == 'S')
         {
            ++lastCmdIsGS;
            if(lastCmdIsGS >= 32)
                lastCmdIsGS = 0;
         }
        else if(lastCmdIsGS > 0)
         {
            lastCmdIsGS = 0;
         }

        // Every branch returns a Cmd, so nothing falls through from one letter's case to the next.
        switch(inbuf[0])
         {
            case 'A':
                
                switch(inbuf[1])
                 {
                    // AD carries a 1-based group and a depth; group 1 is stored at index 0.
                    case 'D': // Auto Mix Depth - AD
                        if(strs.length < 2)
                            return Cmd.ERROR;
                        int group = Integer.parseInt(strs[0]) - 1;
                        dep = Double.parseDouble(strs[1]);
                        autoMixDepth[group] = dep;
                        // The old value differs from the new one (new minus 1) because
                        // PropertyChangeSupport drops events whose old and new values are equal
                        // and non-null; the same trick (negation, -1, NONE or "") is used
                        // throughout so every decoded value reaches listeners even when unchanged.
                        propertyChangeSupport.fireIndexedPropertyChange(
                                "autoMixDepth", group, autoMixDepth[group] - 1, dep);
                        return Cmd.AD;
                        
                    case 'A': // Audio - AA
                        if(strs.length < 1)
                            return Cmd.ERROR;
                        int aa = Integer.parseInt(strs[0]);
                        // Any non-zero value means ADAT audio is on.
                        adatAudio = (aa != 0);
                        propertyChangeSupport.firePropertyChange("adatAudio", !adatAudio, adatAudio);
                        return Cmd.AA;

                    // AM reports 2 for 16-channel mode and other values for not; Model M/N also
                    // schedules a full GP refresh because the channel layout may have changed.
                    case 'M':
                        if(strs.length < 1)
                            return Cmd.ERROR;
                        aa = Integer.parseInt(strs[0]);
                        adat16Ch = (aa == 2);
                        propertyChangeSupport.firePropertyChange("Adat16Channels", 
                                                                  !adat16Ch, adat16Ch);
                        if(devType == DevType.MODEL_M || devType == DevType.MODEL_N)
                            lastGPPacket = 0;
                        return Cmd.AM;
                    default:
                        System.out.printf("ProcessPacket Error: %s\n", fullStr); 
                        return Cmd.ERROR;
                 }
            case 'B':
                
                switch(inbuf[1])
                 {
                    // BP carries a 1-based channel and a flag; both a named event such as
                    // "bypass2" and an indexed "bypass" event are fired.
                    case 'P':
                        // Bypass status - BP
                        if(strs.length < 2)
                            return Cmd.ERROR;
                        j = Integer.parseInt(strs[0])-1;
                        k = Integer.parseInt(strs[1]);
                        bypassVal = (k != 0);
                        propertyChangeSupport.firePropertyChange(
                                String.format("bypass%d",j), !bypassVal, bypassVal);
                        propertyChangeSupport.fireIndexedPropertyChange(
                                "bypass", j, !bypassVal, bypassVal);
                        
                        // The stored flag must be compared before it is overwritten, so a Model
                        // M/N channel whose bypass really changed gets a full read-back in the
                        // next chore.
                        if ((devType == DevType.MODEL_M || devType == DevType.MODEL_N) &&
                               bypass[j] != bypassVal)  // Model M/N changed bypass status
                            chToUpdate = j; // request update of this channel
                        bypass[j] = bypassVal;
                        return Cmd.BP;
                    default:
                        System.out.printf("ProcessPacket Error: %s\n", fullStr);
                        return Cmd.ERROR;
                 }
            case 'C':
                
                switch(inbuf[1])
                 {
                    // Mode 0 is MANUAL and 1 is AUTOMIX; any other number, 2 included, becomes
                    // MUTE.
                    case 'M':
                        // Channel Mode (Manual, Automix, Mute) - CM
                        if(strs.length < 2)
                            return Cmd.ERROR;
                        j = Integer.parseInt(strs[0]) - 1;
                        k = Integer.parseInt(strs[1]);

                        if(k == ChMode.MANUAL.ordinal())
                            chMode = ChMode.MANUAL;
                        else if(k == ChMode.AUTOMIX.ordinal())
                            chMode = ChMode.AUTOMIX;
                        else
                            chMode = ChMode.MUTE;

                        channelMode[j] = chMode;
                        // The array always takes the new mode, but listeners hear about it only
                        // while the channel is not bypassed.
                        if(bypass[j] != true)
                         {
                            propertyChangeSupport.firePropertyChange(
                                    String.format("channelMode%d",j), ChMode.NONE, chMode);
                            propertyChangeSupport.fireIndexedPropertyChange(
                                    "channelMode", j, ChMode.NONE, chMode);
                         }
                        return Cmd.CM;

                    // CS reports the clock source as a single integer.
                    case 'S':
                        if(strs.length < 1)
                            return Cmd.ERROR;
                        clockSource = Integer.parseInt(strs[0]);
                        propertyChangeSupport.firePropertyChange("ClockSource", 
                                clockSource - 1, clockSource);
                        return Cmd.CS;

                    // CN carries a 1-based channel and the name; a name that contains a comma is
                    // cut at that comma by the split.
                    case 'N':
                        // Channel names - CN
                        if(strs.length < 2)
                            return Cmd.ERROR;
                        j = Integer.parseInt(strs[0]) - 1;
                        channelName[j] = strs[1];
                        
                        propertyChangeSupport.firePropertyChange(
                                String.format("channelName%d",j), "", strs[1]);
                        return Cmd.CN;

                    // CW carries a 1-based channel and a decimal weight.
                    case 'W':
                        // Channel weight values - CW: ch n, weight
                        if(strs.length < 2)
                            return Cmd.ERROR;
                        j = Integer.parseInt(strs[0])-1;
                        dep = Double.parseDouble(strs[1]);
                        channelWeight[j] = dep;
                        propertyChangeSupport.firePropertyChange(
                                String.format("channelWeight%d",j), dep - 1, dep);
                        return Cmd.CW;
                        
                    // CP uses the same number-to-mode mapping as CM, but only fires the named
                    // event.
                    case 'P':
                        // Channel preset (Manual, Automix, Mute) - CP
                        if(strs.length < 2)
                            return Cmd.ERROR;
                        j = Integer.parseInt(strs[0]) - 1;
                        k = Integer.parseInt(strs[1]);

                        if(k == ChMode.MANUAL.ordinal())
                            chMode = ChMode.MANUAL;
                        else if(k == ChMode.AUTOMIX.ordinal())
                            chMode = ChMode.AUTOMIX;
                        else
                            chMode = ChMode.MUTE;

                        channelPreset[j] = chMode;
                        if(bypass[j] != true)
                         {
                            propertyChangeSupport.firePropertyChange(
                                    String.format("channelPreset%d",j), ChMode.NONE, chMode);
                         }
                        return Cmd.CP;
                        
                    // CO carries a 1-based channel and a non-zero flag for override on.
                    case 'O':
                        // Channel overrides - CO
                        if(strs.length < 2)
                            return Cmd.ERROR;
                        j = Integer.parseInt(strs[0])-1;
                        k = Integer.parseInt(strs[1]);
                        bypassVal = (k != 0);
                        channelOverride[j] = bypassVal;
                        if(bypass[j] != true)
                         {
                            propertyChangeSupport.firePropertyChange(
                                    String.format("channelOverride%d",j), !bypassVal, bypassVal);
                         }
                        return Cmd.CO;
                    default:
                        System.out.printf("ProcessPacket Error: %s\n", fullStr);
                        return Cmd.ERROR;
                 }
            case 'D':
                
                switch(inbuf[1])
                 {
                    // DH is parsed from the whole argument text; an event is fired only when the
                    // DHCP flag actually changes.
                    case 'H':
                        // DHCP enable/disable - DH
                        k = Integer.parseInt(inStr);
                        bypassVal = useDHCP;
                        useDHCP = (k != 0);
                        if((bypassVal == true && useDHCP == false) ||
                             (bypassVal == false && useDHCP == true))
                            propertyChangeSupport.firePropertyChange("dhcp", 
                                    bypassVal, useDHCP);
                        return Cmd.DH;
                        
                    // A DP reply containing "OK" is an acknowledgement; any other DP reply
                    // forwards its first two fields as "displayChange".
                    case 'P':
                        // Display change - DP
                        if(strs[0].contains("OK"))
                            return Cmd.DP;
                        if(strs.length < 2)
                            return Cmd.ERROR;
                        propertyChangeSupport.firePropertyChange("displayChange", "",
                                    strs[0] + "," + strs[1]);
                        return Cmd.DP;

                    case 'N':
                        return Cmd.DN;

                    // DL carries two integers; the first selects one of nine download sub-types,
                    // and values outside 0..8 return ERROR, while a missing second field ends in
                    // ERROR through ReadSocket.
                    case 'L':
                        k = Integer.parseInt(strs[0]);
                        j = Integer.parseInt(strs[1]);
                        switch(k)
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
                            default:
                                System.out.printf("ProcessPacket Error: %s\n", fullStr);
                                return Cmd.ERROR;
                         }
                    default:
                        System.out.printf("ProcessPacket Error: %s\n", fullStr);
                        return Cmd.ERROR;
                 }
            case 'E':
                
                switch(inbuf[1])
                 {
                    // EA reports the AES 14-channel mode as zero or non-zero.
                    case 'A':
                        if(strs.length < 1)
                            return Cmd.ERROR;
                        aes14Ch = (Integer.parseInt(strs[0]) != 0);
                        propertyChangeSupport.firePropertyChange("AES14Channels", 
                                                             !aes14Ch, aes14Ch);
                        return Cmd.EA;
                    default:
                        System.out.printf("ProcessPacket Error: %s\n", fullStr);
                        return Cmd.ERROR;
                 }
            case 'F':
                
                switch(inbuf[1])
                 {
                   // FP is an acknowledgement only.
                   case 'P':  // factory preset
                        return Cmd.FP;
                    default:
                        System.out.printf("ProcessPacket Error: %s\n", fullStr);
                        return Cmd.ERROR;
                 }
                
            case 'G':
                
                switch(inbuf[1])
                 {
                    // GC stores the calibration at the 0-based index but fires the indexed event
                    // with the 1-based channel number as sent.
                    case 'C':
                        // get gain calibration
                        if (strs.length < 2)
                            return Cmd.ERROR;
                        int calCh = Integer.parseInt(strs[0]);
                        int calValue = Integer.parseInt(strs[1]);
                        gainCal[calCh-1] = (short)calValue;
                        propertyChangeSupport.fireIndexedPropertyChange("gainCal", calCh, calValue - 1, calValue);
                        return Cmd.GC;
                        
                    // GA carries a 1-based channel and a 1-based group; the group is stored
                    // 0-based and an event fires only when it differs, and group counts are
                    // recomputed either way.
                    case 'A':
                        if(strs.length < 2)
                            return Cmd.ERROR;
                        j = Integer.parseInt(strs[0]) - 1;
                        int group = Integer.parseInt(strs[1]);
                        int oldGroup = groupAssign[j] + 1;
                        if(group != oldGroup)
                         {
                            groupAssign[j] = group - 1;
                            propertyChangeSupport.firePropertyChange(
                                    String.format("groupAssign%d",j), oldGroup, group);
                            if(devType == DevType.MODEL_M || devType == DevType.MODEL_N)
                                chToUpdate = j;
                         }
                        CheckGroups();
                        return Cmd.GA;
                        
                    // The raw packet bytes, including the uppercased code, are handed to
                    // listeners, which decode the mixer parameters themselves.
                    case 'M':
                        propertyChangeSupport.firePropertyChange("mixerParams", null, inbuf);
                        return Cmd.GM;
                        
                    // Decodes the binary configuration reply in one of three layouts: the old
                    // command set, Model M/N, or the remaining newer models. The timestamp is set
                    // first, so even a short or rejected GP postpones the next periodic refresh.
                    case 'P':
                     {
                        String str;
                        int k1;
                        
                        lastGPPacket = System.currentTimeMillis();
                        if(oldCmdSet)
                         {
                            // The old layout needs at least offset+247 bytes and always describes
                            // 8 channels.
                            if(inLen < offset + 247)
                                return Cmd.ERROR;
                            nChannels = N_CHANNELS_8;
                            propertyChangeSupport.firePropertyChange("nChannels", 
                                    0, nChannels);
                            // In this layout a set bit means on: bit 0 master, 1 headroom, 2
                            // system mute, 3 system override, 4 system preset.
                            k = 0xFF &inbuf[offset+3];
                            boolean bVal = ((k & 1) != 0);
                            masterMode = bVal;
                            propertyChangeSupport.firePropertyChange("master", !bVal, bVal);
                            bVal = ((k & 2) != 0);
                            headroom = bVal;
                            propertyChangeSupport.firePropertyChange("headroom", !bVal, bVal);
                            bVal = ((k & 4) != 0);
                            systemMute = bVal ? 1 : 0;
                            propertyChangeSupport.firePropertyChange("systemMute", -1, systemMute);
                            bVal = ((k & 8) != 0);
                            systemOverride = bVal ? 1 : 0;
                            propertyChangeSupport.firePropertyChange("systemOverride", -1, systemOverride);
                            bVal = ((k & 16) != 0);
                            systemPreset = bVal ? 1 : 0;
                            propertyChangeSupport.firePropertyChange("systemPreset", -1, systemPreset);

                            for (int p = 0; p < nChannels; p++)
                            {
                                // One mode byte per channel; a value that is not a valid mode
                                // leaves that channel unchanged.
                                k = inbuf[offset+4+p];
                                if (k == ChMode.MANUAL.ordinal())
                                    chMode = ChMode.MANUAL;
                                else if (k == ChMode.AUTOMIX.ordinal())
                                    chMode = ChMode.AUTOMIX;
                                else if (k == ChMode.MUTE.ordinal())
                                    chMode = ChMode.MUTE;
                                else
                                    continue;
                                channelMode[p] = chMode;
                                if (!bypass[p])
                                {
                                    propertyChangeSupport.firePropertyChange(String.format("channelMode%d", p), ChMode.NONE, chMode);
                                    propertyChangeSupport.fireIndexedPropertyChange("channelMode", p, ChMode.NONE, chMode);
                                }
                            }
                            // Names start after the 8 mode bytes and 16 skipped bytes, each in a
                            // 16-byte slot.
                            j = offset + 4 + nChannels;  // next input is name data
                            j += 16;                     // reserved data
                            for (int p = 0; p < nChannels; p++)
                            {
                                str = new String(inbuf, j, FindLength(inbuf, j));
                                inStr = channelName[p];
                                channelName[p] = str;
                                propertyChangeSupport.firePropertyChange(String.format("channelName%d", p), "", str);
                                j += nameLen;
                            }
                            // A zero byte here means ADAT audio is on.
                            bVal = (inbuf[j++] == 0);
                            adatAudio = bVal;
                            propertyChangeSupport.firePropertyChange("adatAudio", !bVal, bVal);
                            bVal = (inbuf[j++] != 0);
                            lastHold = bVal;
                            propertyChangeSupport.firePropertyChange("lastHold", !bVal, bVal);
                            // One byte per bitfield, bit 0 for channel 1; for example 0x05 marks
                            // channels 1 and 3.
                            k = inbuf[j++];
                            for (int p = 0; p < nChannels; p++)
                            {
                                bVal = ((k & 1) != 0);
                                bypass[p] = bVal;
                                propertyChangeSupport.firePropertyChange(String.format("bypass%d", p), !bVal, bVal);
                                propertyChangeSupport.fireIndexedPropertyChange("bypass", p, !bVal, bVal);
                                k >>= 1;
                            }
                            k = inbuf[j++];
                            for (int p = 0; p < nChannels; p++)
                            {
                                bVal = ((k & 1) != 0);
                                nomEnable[p] = bVal;
                                propertyChangeSupport.firePropertyChange(String.format("nomEnable%d", p), !bVal, bVal);
                                k >>= 1;
                            }
                            k = inbuf[j++];
                            for (int p = 0; p < nChannels; p++)
                            {
                                bVal = ((k & 1) != 0);
                                useMusicRef[p] = bVal;
                                propertyChangeSupport.firePropertyChange(String.format("useMusicRef%d", p), !bVal, bVal);
                                k >>= 1;
                            }
                            // Consumes one byte; its value is replaced by the override bits read
                            // next.
                            bVal = (inbuf[j++] != 0);
                            k = inbuf[j++];
                            for (int p = 0; p < nChannels; p++)
                            {
                                bVal = ((k & 1) != 0);
                                channelOverride[p] = bVal;
                                if (!bypass[p])
                                    propertyChangeSupport.firePropertyChange(String.format("channelOverride%d", p), !bVal, bVal);
                                k >>= 1;
                            }
                            // A 16-bit big-endian word packs 2 bits per channel with channel 1 in
                            // the lowest bits; 0x0024 gives groups 0, 1 and 2 for channels 1, 2
                            // and 3. The event reports the group 1-based.
                            k = (0xFF & inbuf[j]) * 256;
                            k += 0xFF & inbuf[j + 1];
                            j += 2;
                            for (int p = 0; p < nChannels; p++)
                            {
                                k1 = k & 3;
                                groupAssign[p] = k1;
                                propertyChangeSupport.firePropertyChange(String.format("groupAssign%d", p), k1, k1 + 1);
                                k >>= 2;
                            }
                                    CheckGroups();
                            // Presets use the same 2-bit packing; the value 3 matches no mode and
                            // leaves that channel's preset unchanged.
                            k = (0xFF & inbuf[j]) * 256;
                            k += 0xFF & inbuf[j + 1];
                            j += 2;
                            for (int p = 0; p < nChannels; p++)
                            {
                                k1 = k & 3;
                                k >>= 2;
                                if (k1 == ChMode.MANUAL.ordinal())
                                    chMode = ChMode.MANUAL;
                                else if (k1 == ChMode.AUTOMIX.ordinal())
                                    chMode = ChMode.AUTOMIX;
                                else if (k1 == ChMode.MUTE.ordinal())
                                    chMode = ChMode.MUTE;
                                else
                                    continue;
                                channelPreset[p] = chMode;
                                if (!bypass[p])
                                {
                                    propertyChangeSupport.firePropertyChange(String.format("channelPreset%d", p), ChMode.NONE, chMode);
                                }
                            }
                            // Four bytes are skipped, then floats in order: safety threshold, hold
                            // threshold, 8 channel weights, and three values each for music
                            // threshold, automix depth and NOM gain limit.
                            j += 4;
                            dep = BytesToFloat(inbuf, j);
                            j += 4;
                            safetyThreshold = dep;
                            propertyChangeSupport.firePropertyChange("safetyThreshold", dep + 1, dep);
                            dep = BytesToFloat(inbuf, j);
                            j += 4;
                            holdThreshold = dep;
                            propertyChangeSupport.firePropertyChange("holdThreshold", dep + 1, dep);

                            for (int p = 0; p < nChannels; p++)
                            {
                                dep = BytesToFloat(inbuf, j);
                                j += 4;
                                channelWeight[p] = dep;
                                propertyChangeSupport.firePropertyChange(String.format("channelWeight%d", p), dep + 1, dep);
                            }

                            for (int p = 0; p < N_GROUPS; p++)
                            {
                                dep = BytesToFloat(inbuf, j);
                                j += 4;
                                musicThreshold[p] = dep;
                                propertyChangeSupport.fireIndexedPropertyChange("musicThreshold", p, dep + 1, dep);
                            }
                            for (int p = 0; p < N_GROUPS; p++)
                            {
                                dep = BytesToFloat(inbuf, j);
                                j += 4;
                                autoMixDepth[p] = dep;
                                propertyChangeSupport.fireIndexedPropertyChange("autoMixDepth", p, dep + 1, dep);
                            }
                            for (int p = 0; p < N_GROUPS; p++)
                            {
                                dep = BytesToFloat(inbuf, j);
                                j += 4;
                                nomGainLimit[p] = dep;
                                propertyChangeSupport.fireIndexedPropertyChange("nomGainLimit", p, dep + 1, dep);
                            }
                         } // if(oldCmdSet), Model E
                        else if(devType == DevType.MODEL_M || devType == DevType.MODEL_N)  // Model M or N
                         {
                            // The Model M/N layout uses fixed positions from byte 4, without the
                            // '*' offset; the channel count sits at byte 4+64 = 68 and a count
                            // above 64 rejects the packet.
                            j = 4;
                            int val = inbuf[j+MAX_CHANNELS] & 0xFF;
                            if(val > MAX_CHANNELS)
                                return Cmd.ERROR;
                            propertyChangeSupport.firePropertyChange("nChannels", 
                                    0, val);
                            // "nChannelsChange" fires only when the count differs from the stored
                            // one, so listeners can rebuild their per-channel views.
                            if(val != nChannels)
                            {
                                nChannels = val;
                                propertyChangeSupport.firePropertyChange("nChannelsChange", 
                                    false, true);
                            }
                            // Mode bytes start at byte 4, one per channel in a 64-slot block.
                            for (int p = 0; p < nChannels; p++)
                            {
                                k = inbuf[j++] & 0xFF;
                                if (k == ChMode.MANUAL.ordinal())
                                    chMode = ChMode.MANUAL;
                                else if (k == ChMode.AUTOMIX.ordinal())
                                    chMode = ChMode.AUTOMIX;
                                else if (k == ChMode.MUTE.ordinal())
                                    chMode = ChMode.MUTE;
                                else
                                    continue;
                                channelMode[p] = chMode;
                                propertyChangeSupport.firePropertyChange(String.format("channelMode%d", p), ChMode.NONE, chMode);
                                propertyChangeSupport.fireIndexedPropertyChange("channelMode", p, ChMode.NONE, chMode);
                            }
                            // After the loop j is 4+nChannels; adding 64-nChannels+1 lands on byte
                            // 69, just past the channel count.
                            j += MAX_CHANNELS - nChannels + 1;  // next input is bypass flags

                            // read bypass flags

                            for(int p = 0; p < 8; ++p)
                                tmpValues[p] = 0xFF & inbuf[j++];
                            // Eight bytes hold 64 flags with channel p in byte p/8, bit p%8; for
                            // example channel index 10 is byte 1, bit 2.
                            for(int p = 0; p < nChannels; ++p)
                             {
                                boolean bVal = ((tmpValues[p/8] & (1 << (p % 8))) != 0);
                                bypass[p] = bVal;
                                propertyChangeSupport.firePropertyChange(String.format("bypass%d", p), !bVal, bVal);
                                propertyChangeSupport.fireIndexedPropertyChange("bypass", p, !bVal, bVal);
                             } 

                            // read Nom enables

                            for(int p = 0; p < 8; ++p)
                                tmpValues[p] = 0xFF & inbuf[j++];
                            for(int p = 0; p < nChannels; ++p)
                             {
                                boolean bVal = ((tmpValues[p/8] & (1 << (p % 8))) != 0);
                                nomEnable[p] = bVal;
                                propertyChangeSupport.firePropertyChange(String.format("nomEnable%d", p), !bVal, bVal);
                             } 

                            // read Use Music Ref flags

                            for(int p = 0; p < 8; ++p)
                                tmpValues[p] = 0xFF & inbuf[j++];
                            for(int p = 0; p < nChannels; ++p)
                             {
                                boolean bVal = ((tmpValues[p/8] & (1 << (p % 8))) != 0);
                                useMusicRef[p] = bVal;
                                propertyChangeSupport.firePropertyChange(String.format("useMusicRef%d", p), !bVal, bVal);
                             } 

                            // read Channel Overrides
                            
                            for(int p = 0; p < 8; ++p)
                                tmpValues[p] = 0xFF & inbuf[j++];
                            for(int p = 0; p < nChannels; ++p)
                             {
                                boolean bVal = ((tmpValues[p/8] & (1 << (p % 8))) != 0);
                                channelOverride[p] = bVal;
                                propertyChangeSupport.firePropertyChange(String.format("channelOverride%d", p), !bVal, bVal);
                             }
                            
                            // Sixteen bytes pack 2-bit groups for 64 channels, four per byte with
                            // the lowest bits first; channel index 5 is byte 1, bits 2 and 3.
                            for(int p = 0; p < 16; ++p)
                                tmpValues[p] = 0xFF & inbuf[j++];
                            for(int p = 0; p < nChannels; ++p)
                             {
                                int grp = (tmpValues[p/4] >> (2*(p%4))) & 3;
                                groupAssign[p] = grp;
                                propertyChangeSupport.firePropertyChange(String.format("groupAssign%d", p), grp, grp+1);
                             }
                            // The presets block is read before CheckGroups, which uses only
                            // groupAssign.
                            for(int p = 0; p < 16; ++p)
                                tmpValues[p] = 0xFF & inbuf[j++];
                            
                            CheckGroups();
                            
                            for(int p = 0; p < nChannels; ++p)
                             {
                                int mode = (tmpValues[p/4] >> (2*(p%4))) & 3;

                                if(mode == ChMode.MANUAL.ordinal())
                                    chMode = ChMode.MANUAL;
                                else if(mode == ChMode.AUTOMIX.ordinal())
                                    chMode = ChMode.AUTOMIX;
                                else if(mode == ChMode.MUTE.ordinal())
                                    chMode = ChMode.MUTE;
                                else
                                    continue;
                                channelPreset[p] = chMode;
                                if(bypass[p] != true)
                                {
                                    propertyChangeSupport.firePropertyChange(
                                            String.format("channelPreset%d",p), ChMode.NONE, chMode);
                                }
                             }
                            // Thresholds and weights are 4-byte little-endian floats in this
                            // layout.
                            dep = BytesToFloat(inbuf, j);
                            j += 4;
                            safetyThreshold = dep;
                            propertyChangeSupport.firePropertyChange(
                                    "safetyThreshold", dep + 1, dep);
                            dep = BytesToFloat(inbuf, j);
                            j += 4;
                            holdThreshold = dep;
                            propertyChangeSupport.firePropertyChange(
                                    "holdThreshold", dep + 1, dep);

                            for (int p = 0; p < nChannels; p++)
                            {
                                dep = BytesToFloat(inbuf, j);
                                j += 4;
                                channelWeight[p] = dep;
                                propertyChangeSupport.firePropertyChange(
                                        String.format("channelWeight%d", p), dep + 1, dep);
                            }
                            // Skips the weight slots of unused channels so the group values are
                            // found at their fixed place after 64 weights.
                            j += (MAX_CHANNELS-nChannels)*4;
                            for (int p = 0; p < N_GROUPS; p++)
                            {
                                dep = BytesToFloat(inbuf, j);
                                j += 4;
                                musicThreshold[p] = dep;
                                propertyChangeSupport.fireIndexedPropertyChange(
                                        "musicThreshold", p, dep + 1, dep);
                            }
                            for (int p = 0; p < N_GROUPS; p++)
                            {
                                dep = BytesToFloat(inbuf, j);
                                j += 4;
                                autoMixDepth[p] = dep;
                                propertyChangeSupport.fireIndexedPropertyChange(
                                        "autoMixDepth", p, dep + 1, dep);
                            }
                            for (int p = 0; p < N_GROUPS; p++)
                            {
                                dep = BytesToFloat(inbuf, j);
                                j += 4;
                                nomGainLimit[p] = dep;
                                propertyChangeSupport.fireIndexedPropertyChange(
                                        "nomGainLimit", p, dep + 1, dep);
                            }
                            // After two skipped bytes come the clock source, the ADAT 16-channel
                            // flag and a flag byte.
                            j += 2;
                            clockSource = inbuf[j++] & 0xFF;
                            propertyChangeSupport.firePropertyChange("ClockSource", 
                                                                 clockSource - 1, clockSource);
                            adat16Ch = ((inbuf[j++] & 0xFF) != 0);
                            propertyChangeSupport.firePropertyChange("Adat16Channels"
                                    , !adat16Ch, adat16Ch);
                            k = inbuf[j] & 0xFF;
                            // Here a clear bit means on for master, ADAT audio, headroom and card
                            // mode, while bit 4 set means CP2 alive.
                            masterMode = ((k & 1) == 0);
                            propertyChangeSupport.firePropertyChange("master", 
                                                                     !masterMode, masterMode);
                            adatAudio = ((k & 2) == 0);
                            propertyChangeSupport.firePropertyChange("adatAudio", 
                                                                     !adatAudio, adatAudio);
                            headroom = ((k & 4) == 0);
                            cardMode = ((k & 8) == 0);
                            cp2Alive = ((k & 0x10) != 0);
                            // Model M/N always uses group-specific system bits, which GS and
                            // SM/SO/SP replies rely on when masking.
                            groupSpecificMaster = true;  // is always group specific for Model M/N
                            propertyChangeSupport.firePropertyChange("GroupSpecific", 
                                    !groupSpecificMaster, groupSpecificMaster);
                         } // else if Model M/N
                        else
                         {
                            // The remaining newer layouts need at least 156 bytes, with the flag
                            // byte at 154 and, for most models, the channel count at 155.
                            if(inLen < 156)
                                return Cmd.ERROR;
                            k = inbuf[154] & 0xFF;

                            // As in the M/N layout, clear bits mean on for the first four flags;
                            // bit 7 set selects group-specific system bits, and when it is clear
                            // the system values are reduced to bit 0.
                            masterMode = ((k & 1) == 0);
                            propertyChangeSupport.firePropertyChange("master", 
                                                                     !masterMode, masterMode);
                            adatAudio = ((k & 2) == 0);
                            propertyChangeSupport.firePropertyChange("adatAudio", 
                                                                     !adatAudio, adatAudio);
                            headroom = ((k & 4) == 0);
                            propertyChangeSupport.firePropertyChange("headroom", 
                                                                     !headroom, headroom);
                            cardMode = ((k & 8) == 0);
                            propertyChangeSupport.firePropertyChange("cardMode", 
                                                                     !cardMode, cardMode);
                            cp2Alive = ((k & 0x10) != 0);
                            propertyChangeSupport.firePropertyChange("CP2Alive", 
                                                                     !cp2Alive, cp2Alive);
                            groupSpecificMaster = ((k & 0x80) != 0);  // all groups used if false
                            propertyChangeSupport.firePropertyChange("GroupSpecific", 
                                    !groupSpecificMaster, groupSpecificMaster);
                            
                            int val;
                            // The channel count comes from byte 155 for VN, E1A, E2 and E3; MY
                            // reports 16 only when both ADAT audio and headroom are on, and any
                            // other type is taken as 8.
                            switch(devType)
                            {
                                case MODEL_VN:
                                    val = inbuf[155] & 0xFF;
                                    break;
                                case MODEL_MY:
                                    if(adatAudio == false || headroom == false)
                                        val = N_CHANNELS_8;
                                    else
                                        val = N_CHANNELS_16;
                                    break;

                                case MODEL_E1A:
                                    val = inbuf[155] & 0xFF;
                                    // E1A reports its 16-channel flag in byte 156 only when the
                                    // packet is longer than 156 bytes; a packet of exactly 156
                                    // bytes means the mode is off.
                                    if (inLen == 156)
                                    {
                                        propertyChangeSupport.firePropertyChange("Adat16Channels", true, false);
                                        adat16Ch = false;
                                    }
                                    else
                                    { 
                                        adat16Ch = (inbuf[156] & 0xFF) != 0;
                                        propertyChangeSupport.firePropertyChange("Adat16Channels", !adat16Ch, adat16Ch);
                                    }
                                    break;
                                    
                                case MODEL_E2:
                                    val = inbuf[155] & 0xFF;
                                    adat16Ch = (inbuf[157] & 0xFF) != 0;
                                    propertyChangeSupport.firePropertyChange("Adat16Channels", !adat16Ch, adat16Ch);
                                    aes14Ch = (inbuf[158] & 0xFF) != 0;
                                    propertyChangeSupport.firePropertyChange("AES14Channels", !aes14Ch, aes14Ch);
                                    break;
                                    
                                case MODEL_E3:
                                    val = inbuf[155] & 0xFF;
                                    clockSource = inbuf[156] & 0xFF;
                                    propertyChangeSupport.firePropertyChange("ClockSource", 
                                                                         clockSource - 1, clockSource);
                                    adat16Ch = (inbuf[157] & 0xFF) != 0;
                                    propertyChangeSupport.firePropertyChange("Adat16Channels", !adat16Ch, adat16Ch);
                                    aes14Ch = (inbuf[158] & 0xFF) != 0;
                                    propertyChangeSupport.firePropertyChange("AES14Channels", !aes14Ch, aes14Ch);
                                    break;
                                    
                                default:
                                    val = N_CHANNELS_8;
                                    break;
                            }
                            // A count above 16 rejects the packet, after the flag byte has already
                            // been applied.
                            if(val > N_CHANNELS_16)
                                return Cmd.ERROR;
                            propertyChangeSupport.firePropertyChange("nChannels", 0, val);
                            if(val != nChannels)
                            {
                                nChannels = val;
                                propertyChangeSupport.firePropertyChange("nChannelsChange", 
                                    false, true);
                            }
                            
                            // Mode bytes occupy 16 slots from byte 4 whatever the channel count,
                            // so p reaches 20 and then skips 6 bytes to 26.
                            int p = 4;
                            
                            for(int ch = 0; ch < N_CHANNELS_16; ++ch)
                             {
                                k = inbuf[p++] & 0xFF;
                                if(k == ChMode.MANUAL.ordinal())
                                    chMode = ChMode.MANUAL;
                                else if(k == ChMode.AUTOMIX.ordinal())
                                    chMode = ChMode.AUTOMIX;
                                else if(k == ChMode.MUTE.ordinal())
                                    chMode = ChMode.MUTE;
                                else
                                    continue;
                                channelMode[ch] = chMode;
                                propertyChangeSupport.firePropertyChange(
                                        String.format("channelMode%d",ch), ChMode.NONE, chMode);
                                propertyChangeSupport.fireIndexedPropertyChange(
                                        "channelMode", ch, ChMode.NONE, chMode);
                                
                             }
                            p += 6;
                            
                            // Bitfields here are 16-bit little-endian; bytes 0x03 0x01 give
                            // 0x0103, setting channels 1, 2 and 9.
                            k = inbuf[p++] & 0xFF;
                            k += (inbuf[p++] & 0xFF) * 256;

                            for (int ch = 0; ch < nChannels; ch++)
                            {
                                boolean bVal = ((k & 1) != 0);
                                bypass[ch] = bVal;
                                propertyChangeSupport.firePropertyChange(
                                        String.format("bypass%d",ch), !bVal, bVal);
                                propertyChangeSupport.fireIndexedPropertyChange(
                                        "bypass", ch, !bVal, bVal);
                                k >>= 1;
                            }
                            k = inbuf[p++] & 0xFF;
                            k += (inbuf[p++] & 0xFF) * 256;
                            
                            for (int ch = 0; ch < nChannels; ch++)
                            {
                                boolean bVal = ((k & 1) != 0);
                                nomEnable[ch] = bVal;
                                propertyChangeSupport.firePropertyChange(
                                        String.format("nomEnable%d",ch), !bVal, bVal);
                                k >>= 1;
                            }
                            
                            k = inbuf[p++] & 0xFF;
                            k += (inbuf[p++] & 0xFF) * 256;
                            
                            for (int ch = 0; ch < nChannels; ch++)
                            {
                                boolean bVal = ((k & 1) != 0);
                                useMusicRef[ch] = bVal;
                                propertyChangeSupport.firePropertyChange(String.format("useMusicRef%d", ch), !bVal, bVal);
                                k >>= 1;
                            }

                            // Two bytes are skipped before the override bits.
                            p += 2;
                
                            k = inbuf[p++] & 0xFF;
                            k += (inbuf[p++] & 0xFF) * 256;
                            
                            for(int ch = 0; ch < nChannels; ++ch)
                             {
                                boolean bVal = ((k & 1) != 0);
                                channelOverride[ch] = bVal;
                                propertyChangeSupport.firePropertyChange(
                                        String.format("channelOverride%d",ch), !bVal, bVal);
                                k >>= 1;
                             }
                            // A 32-bit little-endian word packs 2-bit groups for up to 16
                            // channels, lowest bits first.
                            k = inbuf[p++] & 0xFF;
                            k += (inbuf[p++] & 0xFF) * 256;
                            k += (inbuf[p++] & 0xFF) * 65536;
                            k += (inbuf[p++] & 0xFF) * 16777216;

                            for(int ch = 0; ch < nChannels; ++ch)
                             {
                                int val2 = k & 3;
                                groupAssign[ch] = val2;
                                propertyChangeSupport.firePropertyChange(
                                        String.format("groupAssign%d",ch), val2, val2+1);
                                k >>= 2;
                             }
                            CheckGroups();
                            // Presets use the same 32-bit packing; the value 3 leaves that
                            // channel's preset unchanged.
                            k = inbuf[p++] & 0xFF;
                            k += (inbuf[p++] & 0xFF) * 256;
                            k += (inbuf[p++] & 0xFF) * 65536;
                            k += (inbuf[p++] & 0xFF) * 16777216;

                            for(int ch = 0; ch < nChannels; ++ch)
                             {
                                int val2 = k & 3;
                                k >>= 2;
                                if(val2 == ChMode.MANUAL.ordinal())
                                    chMode = ChMode.MANUAL;
                                else if(val2 == ChMode.AUTOMIX.ordinal())
                                    chMode = ChMode.AUTOMIX;
                                else if(val2 == ChMode.MUTE.ordinal())
                                    chMode = ChMode.MUTE;
                                else
                                    continue;
                                channelPreset[ch] = chMode;
                                if(bypass[ch] != true)
                                {
                                    propertyChangeSupport.firePropertyChange(
                                            String.format("channelPreset%d",ch), ChMode.NONE, chMode);
                                }
                             }
                            
                            dep = BytesToFloat(inbuf, p);
                            p += 4;
                            safetyThreshold = dep;
                            propertyChangeSupport.firePropertyChange("safetyThreshold", dep + 1, dep);

                            dep = BytesToFloat(inbuf, p);
                            p += 4;
                            holdThreshold = dep;
                            propertyChangeSupport.firePropertyChange("holdThreshold", dep + 1, dep);

                            for(int ch = 0; ch < nChannels; ++ch)
                             {
                                dep = BytesToFloat(inbuf, p);
                                p += 4;
                                channelWeight[ch] = dep;
                                propertyChangeSupport.firePropertyChange(
                                        String.format("channelWeight%d",ch), dep + 1, dep);
                             }
                            // Skips the weights of unused channels so the group values follow 16
                            // weight slots.
                            p += 4 * (N_CHANNELS_16 - nChannels);
                            
                            for(int g = 0; g < N_GROUPS; ++g)
                             {
                                dep = BytesToFloat(inbuf, p);
                                p += 4;
                                musicThreshold[g] = dep;
                                propertyChangeSupport.fireIndexedPropertyChange(
                                        "musicThreshold", g, dep + 1, dep);
                             }
                            for(int g = 0; g < N_GROUPS; ++g)
                             {
                                dep = BytesToFloat(inbuf, p);
                                p += 4;
                                autoMixDepth[g] = dep;
                                propertyChangeSupport.fireIndexedPropertyChange(
                                        "autoMixDepth", g, dep + 1, dep);
                             }
                            for(int g = 0; g < N_GROUPS; ++g)
                             {
                                dep = BytesToFloat(inbuf, p);
                                p += 4;
                                nomGainLimit[g] = dep;
                                propertyChangeSupport.fireIndexedPropertyChange(
                                        "nomGainLimit", g, dep + 1, dep);
                             }
                         } // else if !E && !M/N
                     } // case 'P'
                        return Cmd.GP;

                    // Decodes the periodic status reply (signal, clip, automix gain, system state
                    // and peaks) in the same three layouts as GP; the timestamp keeps DoChore from
                    // asking again for STATUS_QUERY ms.
                    case 'S':   // get Gain Status (VU bargraph values)
                        lastGSPacket = System.currentTimeMillis();

                        if(oldCmdSet)
                         {
                            // Byte offset+3 holds one presence bit per channel and offset+4 one
                            // clip bit, bit 0 for channel 1.
                            k = inbuf[offset + 3] & 0xFF;
                            for (int p = 0; p < nChannels; ++p)
                                signalPresence[p] = (k & (1<<p)) != 0;
                            k = inbuf[offset + 4] & 0xFF;
                            for (int p = 0; p < nChannels; p++)
                                signalClip[p] = (k & (1<<p)) != 0;
                            int pos = offset + 5;
                            for(int p = 0; p < nChannels; ++p)
                             {
                                // A gain byte of 255 means -128, otherwise the gain is -0.5 times
                                // the byte, so 20 gives -10.0; listeners receive the raw byte, not
                                // the converted value.
                                k = 0xFF & inbuf[pos + p];
                                if(k == 255)
                                    dep = -128;
                                else
                                    dep = -0.5 * k;
                                autoMixGain[p] = dep;
                                
                                if(bypass[p] != true)
                                 {
                                    propertyChangeSupport.firePropertyChange(
                                            String.format("signalPresence%d",p),
                                        !signalPresence[p], signalPresence[p]);
                                    propertyChangeSupport.firePropertyChange(
                                            String.format("signalClip%d",p), 
                                        !signalClip[p], signalClip[p]);
                                    propertyChangeSupport.firePropertyChange(
                                            String.format("autoMixGain%d",p), 
                                                              k - 1, k);
                                    propertyChangeSupport.fireIndexedPropertyChange(
                                            "autoMixGain", p, k - 1, k);
                                 }
                             }
                            // The three group gain limits follow the eight gain bytes and are also
                            // sent to listeners as raw bytes.
                            pos += N_CHANNELS_8;  // gain limits follow the 8 channel gains
                            for (int p = 0; p < N_GROUPS; p++)
                            {
                                k = 0xFF & inbuf[pos + p];
                                if(k == 255)
                                    gainLimit[p] = -128;
                                else
                                    gainLimit[p] = -0.5 * k;
                                propertyChangeSupport.fireIndexedPropertyChange(
                                        "gainLimit", p, k - 1, k);
                            }
                        }
                        else if(devType == DevType.MODEL_M || devType == DevType.MODEL_N)  // Model M or N
                         {
                            // The Model M/N status layout from byte 4: 8 presence bytes, 8 clip
                            // bytes, one skipped byte, 64 gain slots, 3 gain limits, the mute,
                            // override and preset bytes, 64 input peaks, 64 output peaks, then a
                            // blink byte, one skipped byte and six reference peaks.
                            j = 4;
                            for(int p = 0; p < 8; ++p)
                                tmpValues[p] = 0xFF & inbuf[j++];
                            for(int p = 0; p < nChannels; ++p)
                                signalPresence[p] = (tmpValues[p/8] & (1<<(p%8))) != 0;
                            for(int p = 0; p < 8; ++p)
                                tmpValues[p] = 0xFF & inbuf[j++];
                            for(int p = 0; p < nChannels; ++p)
                                signalClip[p] = (tmpValues[p/8] & (1<<(p%8))) != 0;
                            for(int p = 0; p < nChannels; ++p)
                             {
                                if(bypass[p] != true)
                                 {
                                    propertyChangeSupport.firePropertyChange(
                                            String.format("signalPresence%d",p),
                                        !signalPresence[p], signalPresence[p]);
                                    propertyChangeSupport.firePropertyChange(
                                            String.format("signalClip%d",p), 
                                        !signalClip[p], signalClip[p]);
                                 }
                             }
                            j++;
                            for(int p = 0; p < nChannels; ++p)
                             {
                                k = 0xFF & inbuf[j];
                                if(k == 255)
                                    dep = -128;
                                else
                                    dep = -0.5 * (0xFF & inbuf[j]);
                                autoMixGain[p] = dep;
                                
                                if(bypass[p] != true)
                                 {
                                    // The named gain event fires only in automix-gain bar mode,
                                    // while the indexed "autoMixGain" event fires in every mode.
                                    if(bargraphMode == Channel.BarMode.BAR_AUTOMIX_GAIN)
                                        propertyChangeSupport.firePropertyChange(
                                                String.format("autoMixGain%d",p), 
                                                                  k - 1, k);
                                    propertyChangeSupport.fireIndexedPropertyChange(
                                            "autoMixGain", p, k - 1, k);
                                 }
                                j++;
                             }
                            j += (MAX_CHANNELS - nChannels);
                            // Gain limits are forwarded as raw bytes and not stored.
                            for (int p = 0; p < N_GROUPS; p++)
                             {
                                k = 0xFF & inbuf[j++];
                                propertyChangeSupport.fireIndexedPropertyChange(
                                        "gainLimit", p, k - 1, k);
                            }
                            
                            k = inbuf[j++] & 0xFF;
                            // Without a group-specific master only bit 0 is kept, so any non-zero
                            // pattern with bit 0 clear reads as off.
                            if(groupSpecificMaster == false)
                                k = k & 1;
                            systemMute = k;
                            propertyChangeSupport.firePropertyChange("systemMute", -1, systemMute);
                            k = inbuf[j++] & 0xFF;
                            if(groupSpecificMaster == false)
                                k = k & 1;
                            systemOverride = k;
                            propertyChangeSupport.firePropertyChange("systemOverride", -1, systemOverride);
                            k = inbuf[j++] & 0xFF;
                            if(groupSpecificMaster == false)
                                k = k & 1;
                            systemPreset = k;
                            propertyChangeSupport.firePropertyChange("systemPreset", -1, systemPreset);
                            
                            // Only the peak block matching the current bar mode is published; the
                            // other block is skipped over in full.
                            if(bargraphMode == Channel.BarMode.BAR_INPUT_LEVEL)
                             {
                                for(int p = 0; p < nChannels; ++p)
                                 {
                                    k = 0xFF & inbuf[j++];
                                    propertyChangeSupport.firePropertyChange(
                                            String.format("inputPeak%d",p), k - 1, k);
                                 }
                                j += (MAX_CHANNELS - nChannels);
                             }
                            else
                                j += MAX_CHANNELS;
                            if(bargraphMode == Channel.BarMode.BAR_OUTPUT_LEVEL)
                             {
                                for(int p = 0; p < nChannels; ++p)
                                 {
                                    k = 0xFF & inbuf[j++];
                                    propertyChangeSupport.firePropertyChange(
                                            String.format("outputPeak%d",p), k - 1, k);
                                 }
                                j += (MAX_CHANNELS - nChannels);
                             }
                            else
                                j += MAX_CHANNELS;

                            k = 0xFF & inbuf[j++];
                            propertyChangeSupport.firePropertyChange("blinkMute", 
                                    k - 1, k);
                            j++;
                            k = 0xFF & inbuf[j++];
                            propertyChangeSupport.fireIndexedPropertyChange(
                                    "musicRefPeak", 0, k - 1, k);
                            k = 0xFF & inbuf[j++];
                            propertyChangeSupport.fireIndexedPropertyChange(
                                    "musicRefPeak", 1, k - 1, k);
                            k = 0xFF & inbuf[j++];
                            propertyChangeSupport.fireIndexedPropertyChange(
                                    "musicRefPeak", 2, k - 1, k);
                            k = 0xFF & inbuf[j++];
                            propertyChangeSupport.fireIndexedPropertyChange(
                                    "signalRefPeak", 0, k - 1, k);
                            k = 0xFF & inbuf[j++];
                            propertyChangeSupport.fireIndexedPropertyChange(
                                    "signalRefPeak", 1, k - 1, k);
                            k = 0xFF & inbuf[j++];
                            propertyChangeSupport.fireIndexedPropertyChange(
                                    "signalRefPeak", 2, k - 1, k);
                         }
                        else // model VN, MY, E1A, E2 or E3
                         {
                            // The layout for the remaining newer models restarts at byte 4: 16-bit
                            // little-endian presence and clip masks, one skipped byte, 16 gain
                            // slots, 3 gain limits, the three system bytes and 16-slot input and
                            // output peak blocks.
                            offset = 4;
                            k = 0xFF & inbuf[offset++];
                            k += (0xFF & inbuf[offset++]) * 256;
                            int m = 0xFF & inbuf[offset++];
                            m += (0xFF & inbuf[offset++]) * 256;
                            for(int p = 0; p < nChannels; p++)
                             {
                                signalPresence[p] = (k & (1<<p)) != 0;
                                signalClip[p] = (m & (1<<p)) != 0;
                             }
  
                            for(int p = 0; p < nChannels; p++)
                             {
                                if(bypass[p] != true)
                                 {
                                    propertyChangeSupport.firePropertyChange(
                                            String.format("signalPresence%d",p),
                                        !signalPresence[p], signalPresence[p]);
                                    propertyChangeSupport.firePropertyChange(
                                            String.format("signalClip%d",p), 
                                        !signalClip[p], signalClip[p]);
                                 }
                             }
                            offset++;
                            for(int p = 0; p < nChannels; p++)
                             {
                                k = 0xFF & inbuf[offset];
                                if(k == 255)
                                    dep = -128;
                                else
                                    dep = -0.5 * (0xFF & inbuf[offset]);
                                autoMixGain[p] = dep;
                                if(bypass[p] != true)
                                 {
                                    if(bargraphMode == Channel.BarMode.BAR_AUTOMIX_GAIN)
                                        propertyChangeSupport.firePropertyChange(
                                                String.format("autoMixGain%d",p), 
                                                                  k - 1, k);
                                    propertyChangeSupport.fireIndexedPropertyChange(
                                            "autoMixGain", p, k - 1, k);
                                 }
                                offset++;
                             }
                            offset += (N_CHANNELS_16 - nChannels);

                            for (int p = 0; p < N_GROUPS; p++)
                             {
                                k = 0xFF & inbuf[offset++];
                                propertyChangeSupport.fireIndexedPropertyChange(
                                        "gainLimit", p, k - 1, k);
                             }

                            k = inbuf[offset++] & 0xFF;
                            if(groupSpecificMaster == false)
                                k = k & 1;
                            systemMute = k;
                            propertyChangeSupport.firePropertyChange("systemMute", -1, systemMute);
                            k = inbuf[offset++] & 0xFF;
                            if(groupSpecificMaster == false)
                                k = k & 1;
                            systemOverride = k;
                            propertyChangeSupport.firePropertyChange("systemOverride", -1, systemOverride);
                            k = inbuf[offset++] & 0xFF;
                            if(groupSpecificMaster == false)
                                k = k & 1;
                            systemPreset = k;
                            propertyChangeSupport.firePropertyChange("systemPreset", -1, systemPreset);
                           
                            if(bargraphMode == Channel.BarMode.BAR_INPUT_LEVEL)
                             {
                                for(int p = 0; p < nChannels; p++)
                                 {
                                    k = 0xFF & inbuf[offset++];
                                    propertyChangeSupport.firePropertyChange(
                                            String.format("inputPeak%d",p), k - 1, k);
                                 }
                                offset += (N_CHANNELS_16 - nChannels);
                             }
                            else
                                offset += N_CHANNELS_16;

                            if(bargraphMode == Channel.BarMode.BAR_OUTPUT_LEVEL)
                             {
                                for(int p = 0; p < nChannels; p++)
                                 {
                                    k = 0xFF & inbuf[offset++];
                                    propertyChangeSupport.firePropertyChange(
                                            String.format("outputPeak%d",p), k - 1, k);
                                 }
                                offset += (N_CHANNELS_16 - nChannels);
                             }
                            else
                                offset += N_CHANNELS_16;

                            // E2 and E3 append a blink byte, one skipped byte, three
                            // music-reference and three signal-reference peaks, then the mixer
                            // level grid.
                            if(devType == DevType.MODEL_E3 || devType == DevType.MODEL_E2) // read mixer peak values on E3/E2
                             {
                                k = inbuf[offset++] & 0xFF;
                                propertyChangeSupport.firePropertyChange(
                                   "blinkMute",
                                   k - 1, k);
                                offset++;
                                k = inbuf[offset++] & 0xFF;
                                propertyChangeSupport.fireIndexedPropertyChange(
                                        "musicRefPeak", 0, k - 1, k);
                                k = inbuf[offset++] & 0xFF;
                                propertyChangeSupport.fireIndexedPropertyChange(
                                        "musicRefPeak", 1, k - 1, k);
                                k = inbuf[offset++] & 0xFF;
                                propertyChangeSupport.fireIndexedPropertyChange(
                                        "musicRefPeak", 2, k - 1, k);
                                k = inbuf[offset++] & 0xFF;
                                propertyChangeSupport.fireIndexedPropertyChange(
                                        "signalRefPeak", 0, k - 1, k);
                                k = inbuf[offset++] & 0xFF;
                                propertyChangeSupport.fireIndexedPropertyChange(
                                        "signalRefPeak", 1, k - 1, k);
                                k = inbuf[offset++] & 0xFF;
                                propertyChangeSupport.fireIndexedPropertyChange(
                                        "signalRefPeak", 2, k - 1, k);
                                
                                // The grid is not decoded here: the event's index is the grid's
                                // start position and its new value is the whole packet buffer.
                                propertyChangeSupport.fireIndexedPropertyChange(
                                        "mixPeaks", offset, null, inbuf);  // start of matrix grid level data
                                
                                // Six bytes past the grid start, E3 reports clock lock in the top
                                // bit and the last clock source used in the low seven bits.
                                if (devType == DevType.MODEL_E3)
                                 {
                                    offset += 6;
                                    boolean clockPresence = (inbuf[offset] & 0x80) != 0; // MSB
                                    autoClockSource = inbuf[offset] & 0x7F;  // last clock source used
                                    propertyChangeSupport.fireIndexedPropertyChange("ClockLocked", autoClockSource, 
                                                                                !clockPresence, clockPresence);
                                 }
                             }
                            else
                             {
                                // Other models send only the blink byte, read only when the packet
                                // reaches that far.
                                if(inLen > offset)
                                 {
                                    k = inbuf[offset] & 0xFF;
                                    propertyChangeSupport.firePropertyChange(
                                       "blinkMute",
                                       k - 1, k);
                                 }
                             }
                         } // else if !oldCmdSet && !M/N
                        return Cmd.GS;

                    case 'W':
                        return Cmd.GW;

                    default:
                        System.out.printf("ProcessPacket Error: %s\n", fullStr);
                        return Cmd.ERROR;
                }
            case 'H':
                
                switch(inbuf[1])
                 {
                    case 'R':
                        // "Not Applicable" is accepted as an HR reply without changing headroom.
                        if(inStr.indexOf("Not Applicable") != -1)
                            return Cmd.HR;
                        if(strs.length < 1)
                            return Cmd.ERROR;
                        // Headroom status - HR
                        j = Integer.parseInt(strs[0]);
                        headroom = (j != 0);
                        propertyChangeSupport.firePropertyChange("headroom", !headroom, headroom);
                        return Cmd.HR;
                        
                    // HT carries the hold threshold as a decimal number.
                    case 'T':
                        // Hold Threshold - HT
                        if(strs.length < 1)
                            return Cmd.ERROR;
                        dep = Double.parseDouble(strs[0]);
                        holdThreshold = dep;
                        propertyChangeSupport.firePropertyChange("holdThreshold", dep - 1, dep);
                        return Cmd.HT;

                    default:
                        System.out.printf("ProcessPacket Error: %s\n", fullStr);
                        return Cmd.ERROR;
                 }
            case 'I':
                switch(inbuf[1])
                 {
                    // IP is an acknowledgement only.
                    case 'P':
                        // IP Address request - IP
                        return Cmd.IP;
                    default:
                        return Cmd.ERROR;
                 }
            case 'L':
                
                switch(inbuf[1])
                 {
                    case 'G':
                        if(strs.length < 1)
                            return Cmd.ERROR;
                        linkGroup = Integer.parseInt(strs[0]);
                        try
                         {
                            multicastIP = InetAddress.getByName(String.format("%s%d", MULTICAST_NETWORK, linkGroup));
                         }
                        catch (UnknownHostException ex)
                         {
                            Logger.getLogger(UDPComm.class.getName()).log(Level.SEVERE, null, ex);
                         }
                        propertyChangeSupport.firePropertyChange("linkGroup", -1, linkGroup);
                        return Cmd.LG;
                    // LH reports hold enable as zero or non-zero.
                    case 'H':
                        // hold-enable status
                        if(strs.length < 1)
                            return Cmd.ERROR;
                        j = Integer.parseInt(strs[0]);
                        lastHold = (j != 0);
                        
                        propertyChangeSupport.firePropertyChange(
                                "lastHold", !lastHold, lastHold);
                        return Cmd.LH;

                    case 'P':
                        return Cmd.LP;
                        
                    // A link request opens a modal Swing yes/no dialog on the thread decoding the
                    // packet, which waits until it is answered; the answer decides whether
                    // bankChanged sends anything.
                    case 'R':
                        linkedToModelK = JOptionPane.showConfirmDialog(
                                null, 
                                "Link to Model K?", 
                                "Model K link request", 
                                JOptionPane.YES_NO_OPTION, 
                                JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION;
                            
                        return Cmd.LR;
                    default:
                        System.out.printf("ProcessPacket Error: %s\n", fullStr);
                        return Cmd.ERROR;
                 }
            case 'M':
                
                switch(inbuf[1])
                 {
                    // MA is split on '-' into six decimal numbers; values above 127 wrap to
                    // negative when cast to byte, and fewer than six parts returns ERROR.
                    case 'A':
                        // Mac address request - MA
                        strs = inStr.split("-");
                        if(strs.length < 6)
                            return Cmd.ERROR;
                        for(int i = 0; i < 6; ++i)
                            macAddress[i] =(byte)Integer.parseInt(strs[i]);
                        propertyChangeSupport.firePropertyChange("macAddress", 
                                macAddress, macAddress);
                        return Cmd.MA;

                    // MM reports master mode as zero or non-zero.
                    case 'M':
                        // Master Enable (Scrollable) - MM
                        if(strs.length < 1)
                            return Cmd.ERROR;
                        j = Integer.parseInt(strs[0]);
                        boolean masterValue = (j != 0);
                        masterMode = masterValue;
                        propertyChangeSupport.firePropertyChange("master", 
                                !masterValue, masterValue);
                        return Cmd.MM;
                        
                    // MR carries a 1-based channel and the music-reference flag.
                    case 'R':
                        if(strs.length < 2)
                            return Cmd.ERROR;
                        j = Integer.parseInt(strs[0])-1;
                        k = Integer.parseInt(strs[1]);
                        bypassVal = (k != 0);
                        useMusicRef[j] = bypassVal;
                        propertyChangeSupport.firePropertyChange(
                                String.format("useMusicRef%d",j), !bypassVal, bypassVal);
                        return Cmd.MR;

                    // MT carries a 1-based group and a decimal threshold.
                    case 'T':
                        // Music Threshold - MT
                        if(strs.length < 2)
                            return Cmd.ERROR;
                        j = Integer.parseInt(strs[0])-1;
                        dep = Double.parseDouble(strs[1]);
                        musicThreshold[j] = dep;
                        propertyChangeSupport.fireIndexedPropertyChange(
                                "musicThreshold", j, dep - 1, dep);
                        return Cmd.MT;
                    // For the MX family the third code letter selects mute, polarity or volume,
                    // and the 1-based output number becomes the 0-based event index.
                    case 'X':
                        if(strs.length < 2)
                            return Cmd.ERROR;
                        int aux = Integer.parseInt(strs[0])-1;
                        
                        switch(inbuf[2])
                         {
                            case 'M':
                                bypassVal = (Integer.parseInt(strs[1]) != 0);
                                propertyChangeSupport.fireIndexedPropertyChange(
                                    "mixerMute", aux, !bypassVal, bypassVal);
                                return Cmd.MXM;
                            case 'P':
                                bypassVal = (Integer.parseInt(strs[1]) != 0);
                                propertyChangeSupport.fireIndexedPropertyChange(
                                    "mixerPolarity", aux, !bypassVal, bypassVal);
                                return Cmd.MXP;
                            case 'V':
                                dep = Double.parseDouble(strs[1]);
                                propertyChangeSupport.fireIndexedPropertyChange(
                                    "mixerVolume", aux, dep - 1, dep);
                                return Cmd.MXV;
                            default:
                                return Cmd.ERROR;
                         }
                    default:
                        System.out.printf("ProcessPacket Error: %s\n", fullStr);
                        return Cmd.ERROR;
                }
            case 'N':
                
                switch(inbuf[1])
                 {
                    // The unit name is the whole argument text, commas included; a name that
                    // differs from the stored one also fires "nChannelsChange".
                    case 'A':
                        // Unit name - NA
                        propertyChangeSupport.firePropertyChange("unitName", "", inStr);
                        if(unitName.compareTo(inStr) != 0)
                         {
                            unitName = inStr;
                            propertyChangeSupport.firePropertyChange("nChannelsChange", false, true);
                         }
                        return Cmd.NA;

                    // NE carries a 1-based channel and the NOM-enable flag.
                    case 'E':
                        if (strs.length < 2)
                            return Cmd.ERROR;
                        j = Integer.parseInt(strs[0])-1;
                        k = Integer.parseInt(strs[1]);
                        bypassVal = (k != 0);
                        nomEnable[j] = bypassVal;
                        propertyChangeSupport.firePropertyChange(
                                String.format("nomEnable%d",j), !bypassVal, bypassVal);
                        return Cmd.NE;

                    // NL carries a 1-based group and a decimal limit.
                    case 'L':
                        // NOM Gain Limit - NL
                        if(strs.length < 2)
                            return Cmd.ERROR;
                        j = Integer.parseInt(strs[0])-1;
                        dep = Double.parseDouble(strs[1]);
                        nomGainLimit[j] = dep;
                        propertyChangeSupport.fireIndexedPropertyChange(
                                "nomGainLimit", j, dep - 1, dep);
                        return Cmd.NL;

                    case 'M':
                        return Cmd.NM;
                        
                    default:
                        System.out.printf("ProcessPacket Error: %s\n", fullStr);
                        return Cmd.ERROR;
                 }
            case 'O':
                
                switch(inbuf[1])
                 {
                    // The output and input indexes are packed into one event index as
                    // output*256+input, so output 2 and input 5 give 1*256+4 = 260.
                    case 'M':
                        if(strs.length < 3)
                            return Cmd.ERROR;
                        int aux = Integer.parseInt(strs[0])-1;
                        int chan = Integer.parseInt(strs[1])-1;
                        dep = Double.parseDouble(strs[2]);
                        propertyChangeSupport.fireIndexedPropertyChange(
                                "mixerCrossPoint", aux * 256 + chan, 
                                                   dep - 1, dep);
                        return Cmd.OM;
                    default:
                        System.out.printf("ProcessPacket Error: %s\n", fullStr);
                        return Cmd.ERROR;
                 }
            case 'P':
                
                switch(inbuf[1])
                 {
                    // After a scene is deleted the scene list is requested again.
                    case 'C':
                     {
                        AddToFIFO("PL\r\n", Cmd.PL, false);
                        return Cmd.PC;
                     }
                    case 'D':
                        // Recalling a scene changes the configuration, so a full GP refresh is
                        // forced in the next chore.
                        lastGPPacket = 0;  // force a GP
                        return Cmd.PD;
                    case 'F':
                        return Cmd.PF;
                    case 'L':
                        // The scene list is forwarded as raw text.
                        propertyChangeSupport.firePropertyChange("scenes", "", inStr);
                        return Cmd.PL;
                    case 'N':
                        return Cmd.PN;    
                    case 'R':
                        lastGPPacket = 0;  // force a GP
                        return Cmd.PR;
                    case 'S':
                     {
                        // After a scene is saved the scene list is requested again.
                        AddToFIFO("PL\r\n", Cmd.PL, false);
                        return Cmd.PS;
                     }
                    case 'T':
                        return Cmd.PT;
                    default:
                        System.out.printf("ProcessPacket Error: %s\n", fullStr);
                        return Cmd.ERROR;
                 }
                
            case 'R':
                
                switch(inbuf[1])
                 {
                    case 'M':
                        lastGPPacket = 0;  // force a GP
                        return Cmd.RM;
                    default:
                        System.out.printf("ProcessPacket Error: %s\n", fullStr);
                        return Cmd.ERROR;
                 }
            case 'S':
                
                switch(inbuf[1])
                 {
                    // A scan reply passes its text on as "newDevice" and forces a full refresh.
                    case 'C':
                        propertyChangeSupport.firePropertyChange("newDevice", "", inStr);
                        lastGPPacket = 0;  // force a full refresh
                        return Cmd.SC;
                        
                    case 'M':
                        if(strs.length < 1)
                            return Cmd.ERROR;
                        j = Integer.parseInt(strs[0]);
                        // Without a group-specific master only bit 0 of the system value is kept;
                        // the same masking applies to SO and SP.
                        if(groupSpecificMaster == false)
                            j = j & 1;
                        systemMute = j;
                        propertyChangeSupport.firePropertyChange("systemMute", -1, systemMute);
                        return Cmd.SM;

                    case 'O':
                        if(strs.length < 1)
                            return Cmd.ERROR;
                        j = Integer.parseInt(strs[0]);
                        if(groupSpecificMaster == false)
                            j = j & 1;
                        systemOverride = j;
                        propertyChangeSupport.firePropertyChange("systemOverride", -1, systemOverride);
                        return Cmd.SO;
                        
                    case 'P':                
                        if(strs.length < 1)
                            return Cmd.ERROR;
                        j = Integer.parseInt(strs[0]);
                        if(groupSpecificMaster == false)
                            j = j & 1;
                        systemPreset = j;
                        propertyChangeSupport.firePropertyChange("systemPreset", -1, systemPreset);
                        return Cmd.SP;
                    case 'S':
                        return Cmd.SS;
                    case 'U':
                        return Cmd.SU;
                    // ST carries the safety threshold as a decimal number.
                    case 'T':
                        // Safety Threshold - ST
                        if(strs.length < 1)
                            return Cmd.ERROR;
                        dep = Double.parseDouble(strs[0]);
                        safetyThreshold = dep;
                        propertyChangeSupport.firePropertyChange(
                                "safetyThreshold", dep - 1, dep);
                        return Cmd.ST;
                    default:
                        System.out.printf("ProcessPacket Error: %s\n", fullStr);
                        return Cmd.ERROR;
                 }
            case 'U':
                
                switch(inbuf[1])
                 {
                    // UP is an acknowledgement only.
                    case 'P':
                        return Cmd.UP;
                    default:
                        return Cmd.ERROR;
                 }
            case 'V':
                
                switch(inbuf[1])
                 {
                    // VE carries two version strings, forwarded as indexed events 1 and 2.
                    case 'E':
                        if(strs.length < 2)
                            return Cmd.ERROR;
                        propertyChangeSupport.fireIndexedPropertyChange("version", 1, "", strs[0]);
                        propertyChangeSupport.fireIndexedPropertyChange("version", 2, "", strs[1]);
                        return Cmd.VE;
                    default:
                        System.out.printf("ProcessPacket Error: %s\n", fullStr);
                        return Cmd.ERROR;
                 }

            default:
                System.out.printf("ProcessPacket Error: %s\n", fullStr);
                return Cmd.ERROR;
         }
     }

    /**
     * Sends the reboot request directly, bypassing the queue, and waits for an RB reply with 100
     * read attempts and 2 tries; the old command set uses a fixed four-byte binary message and the
     * newer set the text "Reboot".
     */
    private void Reboot()
     {
        byte[] buf = new byte[4];

        if(oldCmdSet)
         {
            buf[0] = 'R';
            buf[1] = 'B';
            buf[2] =(byte)0xbb;
            buf[3] = 0x1e;
            SendBufferCmd(buf, 4, Cmd.RB, 100, 2, false);
         }
        else
         {
            SendBufferCmd("Reboot\r\n".getBytes(), 8, Cmd.RB, 100, 2, false);
         }
     }
    
    // Sends command to device to enable/disable bypass, together with 
    // local array update.
    
    public void setBypass(int index, boolean bypass)
            throws IOException
     {
        // The index is 0-based and must be below nChannels, so every call throws
        // IndexOutOfBoundsException before the first GP reply has set the count. The local flag is
        // changed before queuing and stays changed even when the queue is full and IOException is
        // thrown.
        if(index >= 0 && index < nChannels)
         {
            this.bypass[index] = bypass;
            String outStr;
            
            // Index 2 with bypass on gives "BP,3,1" with CRLF in the newer command set and "BP
            // 3,1" with CRLF in the old one.
            outStr = String.format("BP%s%d,%c\r\n", cmdSeparator, index+1,(bypass ? '1' : '0'));
            if(!AddToFIFO(outStr, Cmd.BP, false)) 
                throw new IOException("Failed to send bypass command to device. Command FIFO is full!");
         }
        else
            throw new IndexOutOfBoundsException();
     }
    
    public void setChannelOverride(int index, boolean channelOverride)
            throws IOException
     {
        if(index >= 0 && index < nChannels)
         {
            this.channelOverride[index] = channelOverride;
            String outStr;
            
            // Same pattern as setBypass: a 1-based channel and '1' or '0'.
            outStr = String.format("CO%s%d,%c\r\n", cmdSeparator, index+1,(channelOverride ? '1' : '0'));
            if(!AddToFIFO(outStr, Cmd.CO, false)) 
                throw new IOException("Failed to send channel override command to device. Command FIFO is full!");
         }
        else
            throw new IndexOutOfBoundsException();
     }
    
    public void setChannelNOMEnable(int index, boolean nomEnable)
            throws IOException
     {
        if(index >= 0 && index < nChannels)
         {
            this.nomEnable[index] = nomEnable;
            String outStr;
            
            // Same pattern: NE with a 1-based channel and '1' or '0'.
            outStr = String.format("NE%s%d,%c\r\n", cmdSeparator, index+1,(nomEnable ? '1' : '0'));
            if(!AddToFIFO(outStr, Cmd.NE, false)) 
                throw new IOException("Failed to send NOM Enable command to device. Command FIFO is full!");
         }
        else
            throw new IndexOutOfBoundsException();
     }
    
    public void setChannelUseMusicRef(int index, boolean useMusicRef)
            throws IOException
     {
        if(index >= 0 && index < nChannels)
         {
            this.useMusicRef[index] = useMusicRef;
            String outStr;
            
            // Same pattern: MR with a 1-based channel and '1' or '0'.
            outStr = String.format("MR%s%d,%c\r\n", cmdSeparator, index+1,(useMusicRef ? '1' : '0'));
            if(!AddToFIFO(outStr, Cmd.MR, false)) 
                throw new IOException("Failed to send Use Music Reference command to device. Command FIFO is full!");
         }
        else
            throw new IndexOutOfBoundsException();
     }

    public ChMode getChannelMode(int index)
     {
        // Only the array bounds limit the index, so entries past nChannels return their default
        // mode.
        return channelMode[index];
     }
    
    // SetChannelMode sends two commands, one for bypass and one for mode
    
    public void setChannelMode(int index, ChMode channelMode)
            throws IOException
     {
        // The request is silently ignored while the channel's group is under system override or
        // mute: group index 1 gives mask 2, so a systemMute of 2 blocks it. A bypassed channel
        // first gets a "BP ... 0" queued, and because the queue is sent in order, the bypass is
        // cleared on the device before the new mode arrives.
        String outStr;
        
        if(index >= 0 && index < nChannels)
         {
            int groupMask = 1 << groupAssign[index];
            if((groupMask & systemOverride) != 0 || 
                         (groupMask & systemMute) != 0)  // no commands accepted
                return;
            if(bypass[index] == true)  // we need to clear bypass
             {
                bypass[index] = false;
                outStr = String.format("BP%s%d,0\r\n", cmdSeparator, index+1);
                if(!AddToFIFO(outStr, Cmd.BP, false))
                    throw new IOException("Failed to send channel bypass commmand to device. Command FIFO is full!");
             }            
            this.channelMode[index] = channelMode;

            outStr = String.format("CM%s%d,%d\r\n", cmdSeparator, index+1, channelMode.ordinal());
            if(!AddToFIFO(outStr, Cmd.CM, false)) 
                throw new IOException("Failed to send channel mode command to device. Command FIFO is full!");
         }
        else
            throw new IndexOutOfBoundsException();
     }
    
    public void setGroupAssign(int index, int groupAssign)
            throws IOException
     {
        if(index >= 0 && index < nChannels)
         {
            // The group argument is 1-based (1..N_GROUPS), as in the GA command, and is sent
            // unchanged.
            if (groupAssign >= 1 && groupAssign <= N_GROUPS)
            {
                this.groupAssign[index] = groupAssign;
                String outStr;
            
                outStr = String.format("GA%s%d,%d\r\n", cmdSeparator, index+1, groupAssign);
                if(!AddToFIFO(outStr, Cmd.GA, false)) 
                    throw new IOException("Failed to send group assignment command to device. Command FIFO is full!");
            }
            else throw new IndexOutOfBoundsException();
         }
        else
            throw new IndexOutOfBoundsException();
     }

    public void setChannelPreset(int index, ChMode channelPreset)
            throws IOException
     {
        if(index >= 0 && index < nChannels)
         {
            this.channelPreset[index] = channelPreset;
            String outStr;
            
            // The mode is sent as its ordinal, so AUTOMIX goes out as 1.
            outStr = String.format("CP%s%d,%d\r\n", cmdSeparator, index+1, channelPreset.ordinal());
            if(!AddToFIFO(outStr, Cmd.CP, false)) 
                throw new IOException("Failed to send channel preset command to device. Command FIFO is full!");
         }
        else
            throw new IndexOutOfBoundsException();
     }

    public void setChannelName(int index, String channelName)
            throws IOException
     {
        if(index >= 0 && index < nChannels)
         {
            // The platform line separator is removed so the name cannot end the command early; the
            // old command set sends the name without CRLF and with a space after CN.
            channelName = channelName.replace(System.getProperty("line.separator"), "");
            this.channelName[index] = channelName;
            String outStr;
            
            if(oldCmdSet)
                outStr = String.format("CN %d,%s",index+1,channelName);
            else
                outStr = String.format("CN,%d,%s\r\n", index+1, channelName);
            if(!AddToFIFO(outStr, Cmd.CN, false)) 
                throw new IOException("Failed to send channel name command to device. Command FIFO is full!");
         }
        else
            throw new IndexOutOfBoundsException();
     }

    public void setChannelWeight(int index, double channelWeight)
            throws IOException
     {
        if(index >= 0 && index < nChannels)
         {
            this.channelWeight[index] = channelWeight;
            String outStr;
            
            // Locale.US forces a '.' decimal point whatever the default locale, so channel index 0
            // with weight -3.5 gives "CW,1,-3.50" with CRLF.
            outStr = String.format(Locale.US, "CW%s%d,%.2f\r\n",cmdSeparator, index+1, channelWeight);
            if(!AddToFIFO(outStr, Cmd.CW, false)) 
                throw new IOException("Failed to send channel weight command to device. Command FIFO is full!");
         }
        else
            throw new IndexOutOfBoundsException();
     }

    public void setNomGainLimit(int index, double ngl)
            throws IOException
     {
        // Group indexes are 0-based here and sent 1-based.
        if(index >= 0 && index < N_GROUPS)
         {
            this.nomGainLimit[index] = ngl;
            String outStr;
            
            outStr = String.format(Locale.US, "NL%s%d,%.2f\r\n",cmdSeparator, index+1, ngl);
            if(!AddToFIFO(outStr, Cmd.NL, false)) 
                throw new IOException("Failed to send NOM gain limit command to device. Command FIFO is full!");
         }
        else
            throw new IndexOutOfBoundsException();
     }

    public void setMusicThreshold(int index, double threshold)
            throws IOException
     {
        // Same group indexing and two-decimal US format as setNomGainLimit.
        if(index >= 0 && index < N_GROUPS)
         {
            this.musicThreshold[index] = threshold;
            String outStr;
            
            outStr = String.format(Locale.US, "MT%s%d,%.2f\r\n",cmdSeparator, index+1, threshold);
            if(!AddToFIFO(outStr, Cmd.MT, false)) 
                throw new IOException("Failed to send music threshold command to device. Command FIFO is full!");
         }
        else
            throw new IndexOutOfBoundsException();
     }

    public void setAutoMixDepth(int index, double amd)
            throws IOException
     {
        // Same group indexing and two-decimal US format.
        if(index >= 0 && index < N_GROUPS)
         {
            this.autoMixDepth[index] = amd;
            String outStr;
            
            outStr = String.format(Locale.US, "AD%s%d,%.2f\r\n",cmdSeparator, index+1, amd);
            if(!AddToFIFO(outStr, Cmd.AD, false)) 
                throw new IOException("Failed to send auto mix depth command to device. Command FIFO is full!");
         }
        else
            throw new IndexOutOfBoundsException();
     }

    public void GetModel()  // queues a command to query the device connected at the current address
            throws IOException
     {
        // SC asks the unit at the current address to identify itself; its reply fires "newDevice"
        // and forces a refresh.
        if(!AddToFIFO("SC\r\n", Cmd.SC, false)) 
            throw new IOException("Unit scan failed. Command FIFO is full!");
     }

    public void setSystemOverride(int override)
            throws IOException
     {
        // System commands are queued with multicast allowed, so when a link group is set at queue
        // time all units in that group receive them; replies are still accepted only from the
        // target address.
        systemOverride = override;
        String outStr;
            
        outStr = String.format("SO%s%d\r\n", cmdSeparator,override);
        if(!AddToFIFO(outStr, Cmd.SO, true)) 
            throw new IOException("Failed to send System Override command to device. Command FIFO is full!");
     }

    public void deleteScene(String scene)
            throws IOException
     {
        // The scene text is inserted verbatim after the separator.
        String outStr = String.format("PC%s%s\r\n", cmdSeparator, scene);
        
        if (!AddToFIFO(outStr, Cmd.PC, true))
            throw new IOException("Failed to send Delete Scene command to device. Command FIFO is full!");
    }
    
    public void loadScene(String scene)
            throws IOException
     {
        String outStr = String.format("PR%s%s\r\n", cmdSeparator, scene);
        
        if (!AddToFIFO(outStr, Cmd.PR, true))
            throw new IOException("Failed to send Load Scene command to device. Command FIFO is full!");
    }
    
    public void saveScene(String scene)
            throws IOException
     {
        String outStr = String.format("PS%s%s\r\n", cmdSeparator, scene);
        
        if (!AddToFIFO(outStr, Cmd.PS, true))
            throw new IOException("Failed to send Save Scene command to device. Command FIFO is full!");
    }
    
    public void setSystemPreset(int preset)
            throws IOException
     {
        // A GP is queued right after the preset change so the new configuration is read back; if
        // the queue is full at that point the GP is silently dropped.
        systemPreset = preset;
        String outStr;
        
        outStr = String.format("SP%s%d\r\n", cmdSeparator, preset);
        if(!AddToFIFO(outStr, Cmd.SP, true)) 
            throw new IOException("Failed to send System Preset command to device. Command FIFO is full!");
        AddToFIFO("GP\r\n", Cmd.GP, true);  // request a full refresh
    }
    
    public void setSystemMute(int mute)
            throws IOException
     {
        // Sent with multicast allowed, like the other system commands.
        systemMute = mute;
        String outStr;
        
        outStr = String.format("SM%s%d\r\n", cmdSeparator, mute);
        if(!AddToFIFO(outStr, Cmd.SM, true)) 
            throw new IOException("Failed to send System Mute command to device. Command FIFO is full!");
     }

    public void setLinkGroup(int lg)
            throws IOException
     {
        String outStr;
        
        // The local link group changes only after the command is queued; multicastIP changes only
        // when the LG reply arrives.
        outStr = String.format("LG%s%d\r\n", cmdSeparator, lg);
        if(!AddToFIFO(outStr, Cmd.LG, false))
            throw new IOException("Failed to send link group command to device.Command FIFO is full!");
        linkGroup = lg;
     }

    public void setClockSource(int which)
            throws IOException
     {
        // The value is sent as given; the CS reply updates clockSource.
        String outStr = String.format("CS%s%d\r\n", cmdSeparator, which);
        if(!AddToFIFO(outStr, Cmd.CS, false))
            throw new IOException("Failed to send clock source change command to device. Command FIFO is full!");
     }
    
    public boolean getAdatAudio()
     {
        return adatAudio;
     }

    public void setAdatAudio(boolean adatAudio)
            throws IOException
     {
        this.adatAudio = adatAudio;
        String outStr;
            
        // '1' turns ADAT audio on and '0' off.
        outStr = String.format("AA%s%c\r\n", cmdSeparator, (adatAudio ? '1' : '0'));
        if(!AddToFIFO(outStr, Cmd.AA, false)) 
            throw new IOException("Failed to send ADAT audio command to device. Command FIFO is full!");
     }

    public void setAdat16Ch(boolean is16Ch)
            throws IOException
     {
        adat16Ch = is16Ch;
        String outStr;
        
        // 16-channel mode is sent as '2' and 8-channel as '1', matching how AM replies are
        // decoded.
        outStr = String.format("AM%s%c\r\n", cmdSeparator, (is16Ch ? '2' : '1'));
        if(!AddToFIFO(outStr, Cmd.AM, false))
            throw new IOException("Failed to send ADAT 16 channel mode command to device. Command FIFO is full!");
     }

    public void setAes14Ch(boolean is14Ch)
            throws IOException
     {
        aes14Ch = is14Ch;
        String outStr;
        
        // run waits for EA replies with a longer timeout than for other commands.
        outStr = String.format("EA%s%c\r\n", cmdSeparator, (is14Ch ? '1' : '0'));
        if(!AddToFIFO(outStr, Cmd.EA, false))
            throw new IOException("Failed to send AES 14 channel mode command to device. Command FIFO is full!");
     }

    public void FactoryPreset()  
            throws IOException
     {
        // Queued like any other command; the FP reply carries no data.
        if(!AddToFIFO("FP\r\n", Cmd.FP, false)) 
            throw new IOException("Failed to send factory preset command to device. Command FIFO is full!");
     }

    public void setMixerMute(int which, boolean mute)
            throws IOException
     {
        // Mixer outputs are 0-based here and sent 1-based.
        String outStr = String.format("MXM%s%d,%d\r\n", cmdSeparator, which+1, mute ? 1 : 0);
        
        if(!AddToFIFO(outStr, Cmd.MXM, false)) 
            throw new IOException("Failed to send auxiliary mixer output mute command to device. Command FIFO is full!");
     }
    
    public void setMixerPolarity(int which, boolean flipped)
            throws IOException
     {
        String outStr = String.format("MXP%s%d,%d\r\n", cmdSeparator, which+1, flipped ? 1 : 0);
        
        if(!AddToFIFO(outStr, Cmd.MXP, false)) 
            throw new IOException("Failed to send auxiliary mixer output polarity command to device. Command FIFO is full!");
     }
    
    public void setMixerVolume(int which, double volume)
            throws IOException
     {
        String outStr = String.format(Locale.US, "MXV%s%d,%.2f\r\n", cmdSeparator, which+1, volume);
        
        if(!AddToFIFO(outStr, Cmd.MXV, false))
            throw new IOException("Failed to send auxiliary mixer output volume command to device. Command FIFO is full!");
     }
    
    public void setMixerValue(int whichOutput, int whichInput, double val)
            throws IOException
     {
        // Both the output and input indexes are converted from 0-based to 1-based, and the value
        // is formatted with a '.' decimal point.
        String outStr = String.format(Locale.US, "OM%s%d,%d,%.2f\r\n", 
                cmdSeparator, whichOutput+1, whichInput+1, val);
        
        if(!AddToFIFO(outStr, Cmd.OM, false))
            throw new IOException("Failed to send auxiliary mixer matrix cross point value to device. Command FIFO is full!");
     }

    public void ResetMixer()
            throws IOException
     {
        // The RM reply forces a full GP refresh.
        if(!AddToFIFO("RM\r\n", Cmd.RM, false))
            throw new IOException("Failed to send mixer reset command to device. Command FIFO is full!");
     }

    public void GetMixer()
            throws IOException
     {
        if(!AddToFIFO("GM\r\n", Cmd.GM, false))
            throw new IOException("Failed to send get mixer command to device. Command FIFO is full!");
     }

    public boolean IsFIFOEmpty()
    {
        // Read without the lock, so the answer may already be out of date when it is returned.
        return fifoInPtr == fifoOutPtr;
    }
        
    /**
     * Synchronized so that concurrent producers cannot claim the same slot. One slot is always
     * left empty: with fifoInPtr 511 and fifoOutPtr 0 the new pointer would be 0, so the queue
     * counts as full and false is returned. Whether to use multicast is fixed when the entry is
     * queued, from checkMulticast and the link group at that moment.
     */
    private synchronized boolean AddToFIFO(String cmdStr, Cmd cmd, boolean checkMulticast)
     {
        int newInPtr = (fifoInPtr + 1) % FIFO_CAPACITY;

        if(newInPtr == fifoOutPtr)
            return false;  // failed to post the queue, FIFO is FULL!
        cmdStrFIFO[fifoInPtr] = cmdStr;
        cmdFIFO[fifoInPtr] = cmd;
        cmdUseMulticast[fifoInPtr] = (checkMulticast && linkGroup != 0);
        fifoInPtr = newInPtr;
        return true;
     }

    public void GetCurrent()
     {
        // Only requests the refresh; DoChore performs it once the queue is empty.
        lastGPPacket = 0; // will trigger a GP in next DoChore
     }

    public String getIpAddress()
    {
        return targetIPAddress;
    }
    
    /**
     * An empty address stops all sending; a resolvable one becomes the target and forces a full
     * refresh, while a failed lookup leaves no target. When localAddress is given the socket is
     * replaced by one bound to a free port on that local address, with the usual 1 ms timeout.
     */
    public void setIpAddress(String ipAddress, InetAddress localAddress)
    {
        targetIPAddress = ipAddress;
        if(ipAddress.isEmpty())
            targetIP = null;
        else
        {
            try
            {
                targetIP = InetAddress.getByName(ipAddress);
                lastGPPacket = 0;
            }
            catch (UnknownHostException ex)
            {
                Logger.getLogger(UDPComm.class.getName()).log(Level.SEVERE, null, ex);
                targetIP = null;
            }
            if(localAddress != null)
            {
                try
                {
                    querySocket.close();
                    querySocket = new DatagramSocket(0, localAddress);
                    querySocket.setSoTimeout(1);
                    System.out.printf("Unit IP: %s, bound to local address %s.\r\n", ipAddress, 
                            localAddress.getHostAddress());
                }
                catch (SocketException ex)
                {
                    Logger.getLogger(UDPComm.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }

    public String getNetmask()
    {
        return targetNetmask;
    }

    /**
     * Netmask, gateway and MAC are only stored and returned here; no command is queued for them.
     */
    public void setNetmask(String netmask)
    {
        targetNetmask = netmask;
    }
    
    public String getGateway()
    {
        return targetGateway;
    }
    
    public void setGateway(String gateway)
    {
        targetGateway = gateway;
    }
    
    public boolean getDHCP()
    {
        return useDHCP;
    }
    
    public String getMAC()
    {
        return targetMAC;
    }

    public void setMAC(String mac)
    {
        targetMAC = mac;
    }

    public DevType getDeviceType()
    {
        return devType;
    }

    /**
     * Must be called before replies are decoded: E and E1 use the old command set with a space
     * separator, every other type the newer set with a comma.
     */
    public void setDeviceType(DevType type)
     {
        devType = type;
        switch(devType)
         {
            case MODEL_VN:
            case MODEL_MY:
            case MODEL_E1A:
            case MODEL_E2:
            case MODEL_E3:
            case MODEL_M:
            case MODEL_N:
                oldCmdSet = false;
                cmdSeparator = ",";
                break;
            case MODEL_E:
            case MODEL_E1:
                oldCmdSet = true;
                cmdSeparator = " ";
                break;
            default:
                oldCmdSet = false;
                cmdSeparator = ",";
                break;
         }
     }

    public int getNChannels()
    {
        return nChannels;
    }

    /**
     * Changes the stored name without sending anything to the device.
     */
    public void assignUnitName(String name)  // assigns w/o changing on unit
         {
        unitName = name;
     }

    public void setUnitName(String unitName)
            throws IOException
    {
        // The line separator is removed, then NA is queued followed by SS; the old command set
        // sends NA without CRLF and with a space.
        unitName = unitName.replace(System.getProperty("line.separator"), "");
        
        String outStr;
        
        if(oldCmdSet)
            outStr = "NA " + unitName;
        else
            outStr = "NA," + unitName + "\r\n";
        if(!AddToFIFO(outStr, Cmd.NA, false)) 
            throw new IOException("Failed to send unit name change command to device. Command FIFO is full!");
        outStr = "SS\r\n";
        if(!AddToFIFO(outStr, Cmd.SS, false)) 
            throw new IOException("Failed to send save system parameters command to device. Command FIFO is full!");
    }

    public void sendGP()
            throws IOException
     {
        // Unlike GetCurrent this queues GP directly instead of waiting for the next chore.
        if(!AddToFIFO("GP\r\n", Cmd.GP, false))
            throw new IOException("Failed to send a GP command to device. Command FIFO is full!");
     }

    public String getUnitName()
    {
        return unitName;
    }

    public boolean getLinkedToModelK()
     {
        return linkedToModelK;
     }

    public void setLinkedToModelK(boolean linked)
     {
        linkedToModelK = linked;
     }

    public boolean IsOldCmdSet()
     {
        return(oldCmdSet);
     }
    
    public boolean IsNOMShown()
     {
        return nomShown;
     }
    
    public void SetNOMShown(boolean shown)
     {
        nomShown = shown;
     }
    
    public boolean IsOnline()
     {
        return isOnline;
     }
    
    public void bankChanged(String devIP, int bank)
     {
        // Nothing is sent unless the link request was accepted; bank 3 asks for a display starting
        // at channel (3-1)*8 = 16, and a full queue drops the request silently.
        if(!linkedToModelK)
            return;
        
        String outStr = String.format("DP,%s,%d",devIP, (bank-1) * 8);
        
        AddToFIFO(outStr, Cmd.DP, false);
     }

    public void SetBarMode(Channel.BarMode barMode)
     {
        // Takes effect on the next GS reply decoded.
        bargraphMode = barMode;
     }

    public boolean getGroupSpecificMaster()
     {
        return groupSpecificMaster;
     }
    
    public void getMixerParams()
     {
        // Queued without reporting a full queue, unlike GetMixer.
        AddToFIFO("GM\r\n", Cmd.GM, false);
     }
    
    public boolean isADATCard()
     {
        // True only for a VN device that reported zero channels.
        return devType == DevType.MODEL_VN && nChannels == 0;
     }
    
    // return a property change event with data = Group1 channel count
    //                      + Group2 channel count * 256 + Group3 channel count * 65536
    //   (or just the channel count if the master is not group specific)
     
    public void CheckGroups()
     {
        // Fires "GroupCount" with the channel count alone when the master is not group specific.
        // Otherwise channels are counted per group index and packed one byte per group: 5 channels
        // in group 0, 2 in group 1 and 1 in group 2 give 5 + (2 << 8) + (1 << 16) = 66053. Group
        // values outside 0..2 are not counted.
        int grpCount2, grpCount1, grpCount0;
        
        if(groupSpecificMaster == false)
         {
            propertyChangeSupport.firePropertyChange("GroupCount",-1, nChannels);
            return;
         }
        
        grpCount2 = grpCount1 = grpCount0 = 0;
        
        for(int i = 0; i < nChannels; ++i)
         {
            switch(groupAssign[i])
             {
                case 0:
                    ++grpCount0;
                    break;
                case 1:
                    ++grpCount1;
                    break;
                case 2:
                    ++grpCount2;
                    break;
             }
         }
        
        propertyChangeSupport.firePropertyChange("GroupCount",-1, grpCount0 + (grpCount1 << 8) + (grpCount2 << 16));
     }
    
    }
