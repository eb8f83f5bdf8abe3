// Stand-in for the mixer unit's firmware side, what the firmware utility talks to: WD, FS, NC and ns,
// the DL0-DL8 downloads, Reboot and RB over UDP, and the unit's flash drive "0:" over FTP on port 21.
package standin;

import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.DefaultFtpReply;
import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.FtpletResult;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

public class Firmware {
    private static final Pattern VERSION = Pattern.compile("V\\d+\\.\\d+");

    private final Unit unit;
    private final File home;        // the FTP root; the unit's drive (kept between runs) is its folder "0:"
    private final File drive;
    private FtpServer ftp;
    private byte[] image = new byte[0];     // the DL0/DL5 download buffer
    private final Map<Integer, byte[]> webPages = new TreeMap<>();   // SDF pages stored by DL8
    private final long poweredAt = System.currentTimeMillis();
    private long bootedAt = poweredAt;

    public Firmware(Unit unit) {
        this.unit = unit;
        home = new File(System.getProperty("java.io.tmpdir"), "standin-ftp-" + unit.ip);
        drive = new File(home, "0:");
        new File(drive, "WebUI").mkdirs();
        startFtp();
    }

    /** Handles one datagram for the firmware utility's commands; false if it is not one of them. */
    public boolean handle(String code, String body, DatagramPacket packet) {
        byte[] data = new byte[packet.getLength()];
        System.arraycopy(packet.getData(), packet.getOffset(), data, 0, data.length);
        String text = new String(data, StandardCharsets.ISO_8859_1);   // one char per byte: DL blocks are binary
        int[] f = new int[19];
        switch (code) {
            case "Reboot":
                reboot();
                break;
            case "RB":
                unit.reply("RB\r\n");
                reboot();
                break;
            case "ns":   // binary: 'n','s',0xBB,0x1E, MAC, IP, netmask, gateway, DHCP
                for (int i = 0; i < 19; i++)
                    f[i] = data[4 + i] & 0xff;
                setNetwork(f);
                break;
            case "NC": {   // NC,<MAC>,<DHCP>,<IP>,<netmask>,<gateway>, all bytes as comma fields
                String[] s = body.split(",");
                for (int i = 0; i < 6; i++)
                    f[i] = Integer.parseInt(s[i], 16);
                for (int i = 0; i < 12; i++)
                    f[6 + i] = Integer.parseInt(s[7 + i]);
                f[18] = Integer.parseInt(s[6]);
                setNetwork(f);
                break;
            }
            case "WD": {
                long now = System.currentTimeMillis();
                unit.reply("WD," + (now - poweredAt) / 1000 + "\t" + (now - bootedAt) / 1000 + "\r\n");
                break;
            }
            case "FS":
                unit.reply(String.format("*FS,0x%02X\r\n", signals()));
                break;
            case "DL":
                download(data[2] - '0', text);
                break;
            default:
                return false;
        }
        return true;
    }

    /** f: MAC (6), IP, netmask, gateway (4 each), DHCP; applied when the MAC is this unit's. */
    private void setNetwork(int[] f) {
        String[] mac = unit.mac.split("[-:]");
        for (int i = 0; i < 6; i++)
            if (Integer.parseInt(mac[i], 16) != f[i])
                return;
        unit.netmask = f[10] + "." + f[11] + "." + f[12] + "." + f[13];
        unit.gateway = f[14] + "." + f[15] + "." + f[16] + "." + f[17];
        unit.dhcp = f[18] != 0;
        String ip = f[6] + "." + f[7] + "." + f[8] + "." + f[9];
        if (!unit.dhcp && !ip.equals(unit.ip)) {
            ftp.stop();
            unit.moveTo(ip);
            startFtp();
        }
        reboot();
    }

    /** DL0/DL5 size, DL2/DL6 offset,length,bytes, DL3/DL7 checksum (then flash), DL8 page,bytes. */
    private void download(int step, String text) {
        String[] f = text.split(",", step == 2 || step == 6 ? 4 : step == 8 ? 3 : 2);
        String reply = "DL" + step + "\r\n";
        if (step == 0 || step == 5) {
            image = new byte[Integer.parseInt(f[1].trim())];
        } else if (step == 2 || step == 6) {
            byte[] block = f[3].getBytes(StandardCharsets.ISO_8859_1);
            System.arraycopy(block, 0, image, Integer.parseInt(f[1]), Integer.parseInt(f[2]));
        } else if (step == 8) {
            webPages.put(Integer.parseInt(f[1]), f[2].getBytes(StandardCharsets.ISO_8859_1));
        } else if (step == 3 || step == 7) {
            int sum = 0;
            for (byte b : image)
                sum += b;
            String content = new String(image, StandardCharsets.ISO_8859_1);
            String version = version(content);
            String signature = unit.model == Unit.E1 ? "Model E-1" : "Model E-0";
            if ((sum & 0xff) != Integer.parseInt(f[1].trim()) || version == null
                    || step == 7 && !content.contains(signature))
                reply = "DL" + step + ",Error\r\n";
            else if (step == 3)
                unit.fpgaVersion = version;
            else
                unit.fwVersion = version;
        } else {
            return;
        }
        unit.reply(reply);
        if (step == 7 && !reply.contains("Error"))
            reboot();
    }

    private static String version(String content) {
        Matcher m = VERSION.matcher(content);
        return m.find() ? m.group() : null;
    }

    private void reboot() {
        bootedAt = System.currentTimeMillis();
        image = new byte[0];
    }

    /** The VN's FS status: 0x02/0x04 ADAT 1/2 signal (inputs 1-8/9-16), 0x08 console clock, 0x10-0x80 console AES 1-4. */
    private int signals() {
        return (unit.nChannels > 0 ? 0x02 : 0) | (unit.nChannels > 8 ? 0x04 : 0)
                | (unit.clockSource != 0 ? 0x08 : 0) | (unit.aes14Ch ? 0xf0 : 0);
    }

    /** Carries out a SITE command on the drive: DELE file, RFMT, FLSH (firmware.dli), TLCA (fpga.bin). */
    private boolean site(String cmd) throws IOException {
        String[] c = cmd.trim().split(" ", 2);
        switch (c[0].toUpperCase()) {
            case "DELE":
                return new File(drive, c[1]).delete();
            case "RFMT":
                try (Stream<Path> files = Files.walk(drive.toPath())) {
                    files.map(Path::toFile).filter(File::isFile).forEach(File::delete);
                }
                return true;
            case "FLSH":
            case "TLCA":
                boolean fw = c[0].equalsIgnoreCase("FLSH");
                File file = new File(drive, fw ? "firmware.dli" : "fpga.bin");
                String version = file.isFile() ? version(Files.readString(file.toPath(), StandardCharsets.ISO_8859_1)) : null;
                if (version == null || !file.renameTo(new File(drive, fw ? "firmware.old" : "fpga.old")))
                    return false;
                if (fw)
                    unit.fwVersion = version;
                else
                    unit.fpgaVersion = version;
                reboot();
                return true;
            default:
                return false;
        }
    }

    private void startFtp() {
        FtpServerFactory server = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress(unit.ip);
        listener.setPort(21);
        server.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName("FTP_USERNAME");
        user.setPassword("FTP_PASSWORD");
        user.setHomeDirectory(home.getPath());
        user.setAuthorities(List.of(new WritePermission()));
        server.getFtplets().put("site", new DefaultFtplet() {
            @Override
            public FtpletResult onSite(FtpSession session, FtpRequest request) throws FtpException, IOException {
                boolean ok = site(request.getArgument());
                session.write(new DefaultFtpReply(ok ? 200 : 550, request.getArgument() + (ok ? " done" : " failed")));
                return FtpletResult.SKIP;
            }
        });
        try {
            server.getUserManager().save(user);
            ftp = server.createServer();
            ftp.start();
        } catch (FtpException e) {
            throw new RuntimeException(e);
        }
    }

    /** Stops the unit's FTP server. */
    public void close() {
        ftp.stop();
    }
}
