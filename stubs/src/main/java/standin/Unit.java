// Stand-in for the mixer unit hardware: one unit on 127.0.0.x:9776 that keeps its settings,
// answers the controller's protocol from them (text echoes, binary GP/GS/GM) and stores scenes.
package standin;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.IntUnaryOperator;

public class Unit {
    public static final int PORT = 9776;
    /** Model names by the controller's device type number. */
    public static final List<String> MODELS = List.of("NONE", "E", "D2", "D3", "E1", "MY", "E1A", "E2", "E3", "VN", "K", "M", "N");
    public static final int E = 1, E1 = 4, MY = 5, E1A = 6, E2 = 7, E3 = 8, K = 10, M = 11, N = 12;

    // a set command with arguments changes the field, a command without its value queries it
    private static final Map<String, String> FIELDS = Map.ofEntries(
            Map.entry("BP", "bypass"), Map.entry("CM", "channelMode"), Map.entry("CP", "channelPreset"),
            Map.entry("CO", "channelOverride"), Map.entry("CW", "channelWeight"), Map.entry("CN", "channelName"),
            Map.entry("GA", "group"), Map.entry("MR", "useMusicRef"), Map.entry("NE", "nomEnable"),
            Map.entry("NL", "nomGainLimit"), Map.entry("MT", "musicThreshold"), Map.entry("AD", "autoMixDepth"),
            Map.entry("MXM", "mixMute"), Map.entry("MXP", "mixPolarity"), Map.entry("MXV", "mixVolume"),
            Map.entry("MM", "masterMode"), Map.entry("HR", "headroom"), Map.entry("LG", "linkGroup"),
            Map.entry("CS", "clockSource"), Map.entry("AA", "adatAudio"), Map.entry("AM", "adatMode"),
            Map.entry("EA", "aes14Ch"), Map.entry("SM", "systemMute"), Map.entry("SO", "systemOverride"),
            Map.entry("SP", "systemPreset"), Map.entry("SU", "statusUpdates"), Map.entry("ST", "safetyThreshold"),
            Map.entry("HT", "holdThreshold"), Map.entry("LH", "lastHold"));
    private static final String[] MIXER = {"mixMute", "mixPolarity", "mixVolume", "crossPoint"};
    private static final String[] SCENE = {"channelMode", "channelPreset", "bypass", "channelWeight", "group",
            "nomEnable", "useMusicRef", "channelOverride", "nomGainLimit", "musicThreshold", "autoMixDepth",
            "safetyThreshold", "holdThreshold", "mixMute", "mixPolarity", "mixVolume", "crossPoint"};
    private static final String[] FACTORY = {"channelName", "systemMute", "systemOverride", "systemPreset",
            "masterMode", "headroom", "adatAudio", "cardMode", "lastHold", "clockSource", "adatMode", "aes14Ch", "linkGroup"};
    // what the controller sends to its link group's address (GP follows SP there)
    static final List<String> GROUP_WIDE = List.of("SO", "PC", "PR", "PS", "SP", "SM", "GP");

    public String ip;
    public int model;
    public String name;
    public int nChannels;
    public String serial, mac, netmask = "255.0.0.0", gateway = "0.0.0.0", hwRev = "A";
    public boolean dhcp;
    public String fwVersion = "V1.00", fpgaVersion = "V1.00";

    // channels, index 0-based: mode and preset 0 MANUAL, 1 AUTOMIX, 2 MUTE; group 1..3
    public int[] channelMode, channelPreset, group;
    public boolean[] bypass, nomEnable, useMusicRef, channelOverride;
    public double[] channelWeight;
    public String[] channelName;
    // groups 1..3 at index 0..2
    public double[] nomGainLimit = {16, 16, 16}, musicThreshold = {-20, -20, -20}, autoMixDepth = {-15, -15, -15};
    public double safetyThreshold = -60, holdThreshold = -50;
    // system mute/override/preset: bit g-1 for group g (only bit 0 counts without group-specific master)
    public int systemMute, systemOverride, systemPreset;
    public boolean groupSpecific, masterMode = true, headroom, adatAudio, cardMode = true, lastHold, aes14Ch;
    public int clockSource, adatMode = 1, linkGroup, statusUpdates;
    // aux mixer, output o: mute, polarity (true = inverted), volume dB; crossPoint[o][input] dB
    public boolean[] mixMute, mixPolarity;
    public double[] mixVolume;
    public double[][] crossPoint;
    /** Stored scenes by name, each the SCENE fields at the time of PS. */
    public final Map<String, Map<String, Object>> scenes = new LinkedHashMap<>();
    /** Texts of the DP commands received ("ip,offset"). */
    public final List<String> dps = new ArrayList<>();
    /** Starts of the replies this unit does not send (e.g. "DL7"): the commands it leaves unacknowledged. */
    public final Set<String> unanswered = ConcurrentHashMap.newKeySet();

    private final List<Unit> units;
    private final Firmware firmware;
    private final Map<String, Object> factory;
    private volatile DatagramSocket socket;
    private DatagramPacket current;
    private SocketAddress controller;
    private volatile boolean closed;
    private Thread receiver;

    public Unit(List<Unit> units, String ip, int model, String name, int nChannels) throws IOException {
        this.units = units;
        this.ip = ip;
        this.model = model;
        this.name = name;
        this.nChannels = Math.min(nChannels, oldSet() ? 8 : model == M || model == N ? 64 : 16);
        int n = this.nChannels, octet = Integer.parseInt(ip.substring(ip.lastIndexOf('.') + 1));
        serial = String.format("SN%04d", octet);
        mac = String.format("00-11-22-33-44-%02X", octet);
        channelMode = new int[n];
        channelPreset = new int[n];
        group = new int[n];
        bypass = new boolean[n];
        nomEnable = new boolean[n];
        useMusicRef = new boolean[n];
        channelOverride = new boolean[n];
        channelWeight = new double[n];
        channelName = new String[n];
        for (int p = 0; p < n; p++) {
            channelMode[p] = channelPreset[p] = 1;
            group[p] = 1;
            nomEnable[p] = true;
            channelName[p] = "Input " + (p + 1);
        }
        int mixes = model == E2 ? 4 : model == E3 ? 6 : model == M ? 8 : 0;
        mixMute = new boolean[mixes];
        mixPolarity = new boolean[mixes];
        mixVolume = new double[mixes];
        crossPoint = new double[mixes][n];
        groupSpecific = !oldSet();
        // the master panel lists link groups 1..16; each unit starts alone in the group of its address
        linkGroup = Math.min(octet, 16);
        if (model == MY)
            adatAudio = headroom = n == 16;   // the controller counts 16 channels on an MY from these two flags
        factory = snapshot(SCENE, FACTORY);
        socket = new DatagramSocket(new InetSocketAddress(ip, PORT));
        firmware = new Firmware(this);
    }

    void start() {
        receiver = new Thread(this::receive, "unit " + ip);
        receiver.start();
    }

    void close() {
        closed = true;
        socket.close();
        firmware.close();
        try {
            receiver.join();   // the address is free once the blocked receive has ended
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Answers the sender of the datagram being handled, from this unit's socket. */
    public void reply(String text) {
        if (unanswered.stream().noneMatch(text::startsWith))
            reply(text.getBytes());
    }

    public void reply(byte[] data) {
        send(data, current.getSocketAddress());
    }

    /** Rebinds the unit's socket to another 127.x address. */
    public void moveTo(String newIp) {
        if (newIp.equals(ip))
            return;
        try {
            DatagramSocket old = socket;
            socket = new DatagramSocket(new InetSocketAddress(newIp, PORT));
            ip = newIp;
            old.close();
        } catch (IOException e) {
            System.out.println("unit " + ip + " cannot move to " + newIp + ": " + e);
        }
    }

    /** Sends the controller that last talked to this unit a display change, as a Model K does. */
    public void sendDisplayChange(String unitIp, int offset) {
        if (controller == null)
            System.out.println("no controller has talked to unit " + ip + " yet");
        else
            send(("DP," + unitIp + "," + offset).getBytes(), controller);
    }

    private void send(byte[] data, SocketAddress to) {
        try {
            socket.send(new DatagramPacket(data, data.length, to));
        } catch (IOException e) {
            if (!closed)
                System.out.println("unit " + ip + ": " + e);
        }
    }

    private boolean oldSet() {
        return model == E || model == E1;
    }

    private void receive() {
        while (!closed) {
            DatagramPacket p = new DatagramPacket(new byte[1536], 1536);
            try {
                socket.receive(p);
            } catch (IOException e) {
                continue;   // closed, or moved to another address
            }
            String code = code(new String(p.getData(), 0, p.getLength()));
            // 127.0.0.1 stands for the broadcast address
            for (Unit u : units)
                if (u == this || List.of("SC", "NC", "ns").contains(code) && ip.equals("127.0.0.1"))
                    u.handle(p);
        }
    }

    static String code(String text) {
        if (text.startsWith("Reboot"))
            return "Reboot";
        return text.substring(0, Math.min(text.startsWith("MX") ? 3 : 2, text.length()));
    }

    /**
     * Handles one datagram: code is the command (2 letters, MXM/MXP/MXV or Reboot), body the rest
     * without the separator after the code and without surrounding white space or CR/LF.
     */
    synchronized void handle(DatagramPacket p) {
        String text = new String(p.getData(), 0, p.getLength());
        String code = code(text), body = text.substring(code.length()).trim();
        if (body.startsWith(","))
            body = body.substring(1);
        current = p;
        if (!code.equals("SC"))   // a scan comes from the controller's search socket, not from its link to this unit
            controller = p.getSocketAddress();
        if (firmware.handle(code, body, p))
            return;
        try {
            switch (code) {
                case "SC":
                    reply(oldSet()
                            ? String.format("*SC,%d,%s,%s,%s,%s,%d,%s,%s\r\n", model, name, fwVersion, fpgaVersion,
                                    mac.replace('-', ':'), dhcp ? 1 : 0, netmask, gateway)
                            : String.format("*SC,%d,%s,%s,FW %s,FP %s,HW Rev %s,%s,%s,%s,%s,%d\r\n", model, name, serial,
                                    fwVersion, fpgaVersion, hwRev, mac.replace(':', '-'), ip, netmask, gateway, dhcp ? 1 : 0));
                    break;
                case "FP":
                    restore(factory);
                    answer(code, null);
                    break;
                case "RM":
                    for (String f : MIXER)
                        field(f).set(this, copy(factory.get(f)));
                    answer(code, null);
                    break;
                case "PN":
                case "SS":
                    answer(code, null);
                    break;
                case "DP":
                    dps.add(body);
                    answer(code, "OK");
                    break;
                case "NA":
                    if (!body.isEmpty())
                        name = body;
                    answer(code, name);
                    break;
                case "VE":
                    answer(code, fwVersion + "," + fpgaVersion);
                    break;
                case "OM": {
                    String[] a = body.split(",");
                    int o = Integer.parseInt(a[0]) - 1, i = Integer.parseInt(a[1]) - 1;
                    if (a.length > 2)
                        crossPoint[o][i] = Double.parseDouble(a[2]);
                    answer(code, String.format(Locale.US, "%d,%d,%.2f", o + 1, i + 1, crossPoint[o][i]));
                    break;
                }
                case "PS":
                    if (scenes.size() >= 32 && !scenes.containsKey(body))
                        throw new IllegalStateException("scene memory full");
                    scenes.put(body, snapshot(SCENE));
                    answer(code, body);
                    break;
                case "PR":
                case "PC":
                    if (!scenes.containsKey(body))   // also a bare PC, so the controller does not loop on it
                        throw new IllegalArgumentException("no scene " + body);
                    if (code.equals("PR"))
                        restore(scenes.get(body));
                    else
                        scenes.remove(body);
                    answer(code, body);
                    break;
                case "PL":
                    answer(code, scenes.size() + (scenes.isEmpty() ? "" : "," + String.join(",", scenes.keySet())));
                    break;
                case "GP":
                    reply(gp());
                    break;
                case "GS":
                    reply(gs());
                    break;
                case "GM":
                    reply(gm());
                    break;
                default:
                    if (!FIELDS.containsKey(code))
                        throw new IllegalArgumentException("unknown command");
                    setOrQuery(code, body);
                    if (code.equals("SP") && !body.isEmpty())
                        for (int c = 0; c < nChannels; c++)
                            if (active(systemPreset, c))
                                channelMode[c] = channelPreset[c];
            }
        } catch (Exception e) {
            answer(code, "Error " + (e.getMessage() == null ? e : e.getMessage()));
        }
    }

    private void answer(String code, String args) {
        String sep = oldSet() ? " " : ",";
        // codes of 3 letters (and OM with them) only parse in the '*' form
        reply((code.length() == 3 || code.equals("OM") ? "*" : "") + code + (args == null ? "" : sep + args) + "\r\n");
    }

    private void setOrQuery(String code, String body) throws ReflectiveOperationException {
        Field f = field(FIELDS.get(code));
        Object v = f.get(this);
        String[] a = body.isEmpty() ? new String[0] : body.split(",", 2);
        if (v.getClass().isArray()) {
            int i = Integer.parseInt(a[0]) - 1;
            if (a.length > 1)
                Array.set(v, i, parse(v.getClass().getComponentType(), a[1]));
            answer(code, (i + 1) + "," + format(Array.get(v, i)));
        } else {
            if (a.length > 0)
                f.set(this, parse(f.getType(), a[0]));
            answer(code, format(f.get(this)));
        }
    }

    private static Object parse(Class<?> type, String s) {
        if (type == boolean.class)
            return Integer.parseInt(s) != 0;
        if (type == int.class)
            return Integer.parseInt(s);
        if (type == double.class)
            return Double.parseDouble(s);
        return s.length() > 16 ? s.substring(0, 16) : s;   // names hold 16 characters
    }

    private static String format(Object v) {
        if (v instanceof Boolean)
            return (Boolean) v ? "1" : "0";
        if (v instanceof Double)
            return String.format(Locale.US, "%.2f", v);
        return v.toString();
    }

    private static Field field(String name) throws NoSuchFieldException {
        return Unit.class.getField(name);
    }

    private Map<String, Object> snapshot(String[]... lists) {
        Map<String, Object> s = new LinkedHashMap<>();
        try {
            for (String[] list : lists)
                for (String f : list)
                    s.put(f, copy(field(f).get(this)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return s;
    }

    private void restore(Map<String, Object> s) throws ReflectiveOperationException {
        for (Map.Entry<String, Object> e : s.entrySet())
            field(e.getKey()).set(this, copy(e.getValue()));
    }

    private static Object copy(Object v) {
        if (v == null || !v.getClass().isArray())
            return v;
        int n = Array.getLength(v);
        Object c = Array.newInstance(v.getClass().getComponentType(), n);
        for (int i = 0; i < n; i++)
            Array.set(c, i, copy(Array.get(v, i)));
        return c;
    }

    /** Whether a system mute/override/preset value acts on channel c. */
    private boolean active(int value, int c) {
        return ((groupSpecific ? value >> (group[c] - 1) : value) & 1) != 0;
    }

    // ---- binary replies ----

    private ByteBuffer buffer(String code, int length) {
        ByteBuffer b = ByteBuffer.allocate(length).order(oldSet() ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        b.put(("*" + code + ",").getBytes());
        return b;
    }

    private long bits(boolean[] a, int from) {
        long v = 0;
        for (int c = from; c < Math.min(from + 64, nChannels); c++)
            if (a[c])
                v |= 1L << (c - from);
        return v;
    }

    private long pairs(IntUnaryOperator a, int from) {
        long v = 0;
        for (int c = from; c < Math.min(from + 32, nChannels); c++)
            v |= (long) a.applyAsInt(c) << (2 * (c - from));
        return v;
    }

    private void floats(ByteBuffer b, int at, double[] a, int slots) {
        for (int i = 0; i < a.length && i < slots; i++)
            b.putFloat(at + 4 * i, (float) a[i]);
    }

    private void groupFloats(ByteBuffer b, int at) {
        floats(b, at, musicThreshold, 3);
        floats(b, at + 12, autoMixDepth, 3);
        floats(b, at + 24, nomGainLimit, 3);
    }

    private byte[] gp() {
        ByteBuffer b;
        IntUnaryOperator groups = c -> group[c] - 1, presets = c -> channelPreset[c];
        if (oldSet()) {
            b = buffer("GP", 248);
            b.put(4, (byte) ((masterMode ? 1 : 0) | (headroom ? 2 : 0) | (systemMute != 0 ? 4 : 0)
                    | (systemOverride != 0 ? 8 : 0) | (systemPreset != 0 ? 16 : 0)));
            for (int c = 0; c < nChannels; c++) {
                b.put(5 + c, (byte) channelMode[c]);
                byte[] s = channelName[c].getBytes();
                b.put(29 + 16 * c, s, 0, Math.min(16, s.length));
            }
            b.put(157, (byte) (adatAudio ? 0 : 1));
            b.put(158, (byte) (lastHold ? 1 : 0));
            b.put(159, (byte) bits(bypass, 0));
            b.put(160, (byte) bits(nomEnable, 0));
            b.put(161, (byte) bits(useMusicRef, 0));
            b.put(163, (byte) bits(channelOverride, 0));
            b.putShort(164, (short) pairs(groups, 0));
            b.putShort(166, (short) pairs(presets, 0));
            b.putFloat(172, (float) safetyThreshold);
            b.putFloat(176, (float) holdThreshold);
            floats(b, 180, channelWeight, 8);
            groupFloats(b, 212);
        } else if (model == M || model == N) {
            b = buffer("GP", 438);
            for (int c = 0; c < nChannels; c++)
                b.put(4 + c, (byte) channelMode[c]);
            b.put(68, (byte) nChannels);
            b.putLong(69, bits(bypass, 0));
            b.putLong(77, bits(nomEnable, 0));
            b.putLong(85, bits(useMusicRef, 0));
            b.putLong(93, bits(channelOverride, 0));
            b.putLong(101, pairs(groups, 0)).putLong(109, pairs(groups, 32));
            b.putLong(117, pairs(presets, 0)).putLong(125, pairs(presets, 32));
            b.putFloat(133, (float) safetyThreshold);
            b.putFloat(137, (float) holdThreshold);
            floats(b, 141, channelWeight, 64);
            groupFloats(b, 397);
            b.put(435, (byte) clockSource);
            b.put(436, (byte) (adatMode == 2 ? 1 : 0));
            b.put(437, (byte) (unitFlags() & 0x1F));
        } else {
            b = buffer("GP", 159);
            for (int c = 0; c < 16; c++)
                b.put(4 + c, (byte) (c < nChannels ? channelMode[c] : 0xFF));
            b.putShort(26, (short) bits(bypass, 0));
            b.putShort(28, (short) bits(nomEnable, 0));
            b.putShort(30, (short) bits(useMusicRef, 0));
            b.putShort(34, (short) bits(channelOverride, 0));
            b.putInt(36, (int) pairs(groups, 0));
            b.putInt(40, (int) pairs(presets, 0));
            b.putFloat(44, (float) safetyThreshold);
            b.putFloat(48, (float) holdThreshold);
            floats(b, 52, channelWeight, 16);
            groupFloats(b, 116);
            b.put(154, (byte) unitFlags());
            b.put(155, (byte) nChannels);
            b.put(156, (byte) (model == E1A ? (adatMode == 2 ? 1 : 0) : clockSource));
            b.put(157, (byte) (adatMode == 2 ? 1 : 0));
            b.put(158, (byte) (aes14Ch ? 1 : 0));
        }
        return b.array();
    }

    // new command sets: a cleared bit means on for master, ADAT audio, headroom and card mode
    private int unitFlags() {
        return (masterMode ? 0 : 1) | (adatAudio ? 0 : 2) | (headroom ? 0 : 4) | (cardMode ? 0 : 8)
                | (groupSpecific ? 0x80 : 0);
    }

    // ---- meters, from a steady test level on every input ----

    /** The test level of input c in dB. */
    public static double inputLevel(int c) {
        return -20 - 3 * (c % 8);
    }

    /** Automix gain of each channel in dB; NaN where the channel passes nothing. */
    public double[] gains() {
        double[] g = new double[nChannels], share = new double[3];
        for (int c = 0; c < nChannels; c++) {
            boolean override = active(systemOverride, c);
            if (bypass[c] || active(systemMute, c) || channelMode[c] == 2 || override && !channelOverride[c])
                g[c] = Double.NaN;
            else if (channelMode[c] == 1 && !override)   // automix: its power now, its share of the group below
                share[group[c] - 1] += g[c] = Math.pow(10, (inputLevel(c) + channelWeight[c]) / 10);
            // manual and overriding channels stay at 0 dB
        }
        for (int c = 0; c < nChannels; c++)
            if (g[c] > 0)
                g[c] = Math.max(10 * Math.log10(g[c] / share[group[c] - 1]), autoMixDepth[group[c] - 1]);
        return g;
    }

    // level byte: 0.5 dB steps of attenuation, 255 = nothing
    private static byte level(double dB) {
        return (byte) (Double.isNaN(dB) ? 255 : Math.max(0, Math.min(254, Math.round(-2 * dB))));
    }

    private byte[] gs() {
        double[] g = gains();
        boolean[] present = new boolean[nChannels];
        int[] nom = new int[3];
        for (int c = 0; c < nChannels; c++) {
            present[c] = !bypass[c];
            if (channelMode[c] == 1 && nomEnable[c] && !Double.isNaN(g[c]))
                nom[group[c] - 1]++;
        }
        byte[] limits = new byte[3];
        for (int i = 0; i < 3; i++)
            limits[i] = level(-10 * Math.log10(Math.max(1, Math.min(nom[i], nomGainLimit[i]))));
        ByteBuffer b;
        int at;
        if (oldSet()) {
            b = buffer("GS", 17);
            b.put(4, (byte) bits(present, 0));
            for (int c = 0; c < nChannels; c++)
                b.put(6 + c, level(g[c]));
            b.put(14, limits);
            return b.array();
        }
        boolean mn = model == M || model == N;
        int slots = mn ? 64 : 16, mixes = mixMute.length;
        b = buffer("GS", mn ? 227 : mixes == 0 ? 64 : 71 + mixes + (model == E3 ? 1 : 0));
        if (mn)
            b.putLong(4, bits(present, 0));
        else
            b.putShort(4, (short) bits(present, 0));
        at = mn ? 21 : 9;
        for (int c = 0; c < slots; c++) {
            b.put(at + c, c < nChannels ? level(g[c]) : (byte) 255);
            b.put(at + slots + 6 + c, c < nChannels ? level(inputLevel(c)) : (byte) 255);
            b.put(at + 2 * slots + 6 + c, c < nChannels ? level(inputLevel(c) + g[c]) : (byte) 255);
        }
        at += slots;
        b.put(at, limits);
        b.put(at + 3, (byte) systemMute).put(at + 4, (byte) systemOverride).put(at + 5, (byte) systemPreset);
        at += 6 + 2 * slots;   // blinkMute 0
        if (mn || mixes > 0)
            for (int i = 0; i < 6; i++)
                b.put(at + 2 + i, (byte) 255);   // no music or signal reference input
        for (int o = 0; !mn && o < mixes; o++) {
            double sum = 0;
            for (int c = 0; c < nChannels; c++)
                if (!Double.isNaN(g[c]))
                    sum += Math.pow(10, (inputLevel(c) + g[c] + crossPoint[o][c]) / 10);
            b.put(71 + o, level(mixMute[o] || sum == 0 ? Double.NaN : 10 * Math.log10(sum) + mixVolume[o]));
        }
        if (model == E3)
            b.put(77, (byte) (0x80 | clockSource));
        return b.array();
    }

    // aux mixer: *GM, M outputs, N inputs, per output mute, polarity, volume and N cross points (LE hundredths)
    private byte[] gm() {
        int mixes = mixMute.length;
        ByteBuffer b = buffer("GM", 6 + mixes * (4 + 2 * nChannels)).order(ByteOrder.LITTLE_ENDIAN);
        b.put((byte) mixes).put((byte) nChannels);
        for (int o = 0; o < mixes; o++) {
            b.put((byte) (mixMute[o] ? 1 : 0)).put((byte) (mixPolarity[o] ? 1 : 0));
            b.putShort((short) Math.round(mixVolume[o] * 100));
            for (int c = 0; c < nChannels; c++)
                b.putShort((short) Math.round(crossPoint[o][c] * 100));
        }
        return b.array();
    }

    /** The unit's state, as the console shows it. */
    public synchronized String state() {
        StringBuilder s = new StringBuilder(String.format(Locale.US,
                "%s  model %s  \"%s\"  %d channels  link group %d  system mute %d override %d preset %d%n",
                ip, MODELS.get(model), name, nChannels, linkGroup, systemMute, systemOverride, systemPreset));
        double[] g = gains();
        for (int c = 0; c < nChannels; c++)
            s.append(String.format(Locale.US, "  %2d %-16s mode %d preset %d bypass %d weight %6.2f group %d NOM %d music %d override %d gain %s%n",
                    c + 1, channelName[c], channelMode[c], channelPreset[c], bypass[c] ? 1 : 0, channelWeight[c], group[c],
                    nomEnable[c] ? 1 : 0, useMusicRef[c] ? 1 : 0, channelOverride[c] ? 1 : 0,
                    Double.isNaN(g[c]) ? "off" : String.format(Locale.US, "%.1f", g[c])));
        s.append(String.format(Locale.US, "  groups: NOM gain limit %s music threshold %s automix depth %s%n",
                Arrays.toString(nomGainLimit), Arrays.toString(musicThreshold), Arrays.toString(autoMixDepth)));
        for (int o = 0; o < mixMute.length; o++)
            s.append(String.format(Locale.US, "  mix %d: mute %d polarity %d volume %.2f cross points %s%n", o + 1,
                    mixMute[o] ? 1 : 0, mixPolarity[o] ? 1 : 0, mixVolume[o], Arrays.toString(crossPoint[o])));
        return s.append("  scenes ").append(scenes.keySet()).append("  DPs received ").append(dps).toString();
    }
}
