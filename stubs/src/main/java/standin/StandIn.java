// Stand-in for the mixer unit hardware: starts one or more units (MODEL:NAME:CHANNELS each),
// unit i on 127.0.0.(i+1):9776, link group g on 127.0.1.g:9776, with a small console on stdin.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

public class StandIn {
    private final List<Unit> units = new ArrayList<>();
    private final List<DatagramSocket> groups = new ArrayList<>();
    private final List<Thread> receivers = new ArrayList<>();

    public static StandIn start(String... specs) throws IOException {
        StandIn s = new StandIn();
        for (String spec : specs) {
            String[] f = spec.split(":");
            int model = Unit.MODELS.indexOf(f[0].toUpperCase());
            if (f.length != 3 || model <= 0)
                throw new IllegalArgumentException("unit spec is MODEL:NAME:CHANNELS, MODEL one of E, E1, E1A, E2, E3, VN, MY, K, M, N: " + spec);
            s.units.add(new Unit(s.units, "127.0.0." + (s.units.size() + 1), model, f[1], Integer.parseInt(f[2])));
        }
        for (Unit u : s.units)
            u.start();
        // 127.0.1.g stands for link group g's multicast address (the master's groups 1..16)
        for (int g = 1; g <= 16; g++) {
            DatagramSocket socket = new DatagramSocket(new InetSocketAddress("127.0.1." + g, Unit.PORT));
            int group = g;
            s.groups.add(socket);
            s.receivers.add(new Thread(() -> s.receive(socket, group), "link group " + g));
        }
        for (Thread t : s.receivers)
            t.start();
        return s;
    }

    /** Hands each group-wide command sent to the link group's address to each unit in that group. */
    private void receive(DatagramSocket socket, int group) {
        while (!socket.isClosed()) {
            DatagramPacket p = new DatagramPacket(new byte[1536], 1536);
            try {
                socket.receive(p);
            } catch (IOException e) {
                continue;   // closed
            }
            if (Unit.GROUP_WIDE.contains(Unit.code(new String(p.getData(), 0, p.getLength()))))
                for (Unit u : units)
                    if (u.linkGroup == group)
                        u.handle(p);
        }
    }

    public List<Unit> units() {
        return units;
    }

    public void close() {
        for (Unit u : units)
            u.close();
        for (DatagramSocket socket : groups)
            socket.close();
        for (Thread t : receivers) {
            try {
                t.join();   // the addresses are free once the blocked receives have ended
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static void main(String[] args) throws IOException {
        StandIn s = start(args);
        for (Unit u : s.units)
            System.out.printf("unit %s: %s \"%s\", %d channels%n", u.ip, Unit.MODELS.get(u.model), u.name, u.nChannels);
        System.out.println("commands: state [unit#], dp <unit#> <ip> <offset>, quit (unit# n is the unit at 127.0.0.n)");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            String[] w = line.trim().split("\\s+");
            try {
                switch (w[0]) {
                    case "state":
                        for (int i = 0; i < s.units.size(); i++)
                            if (w.length < 2 || Integer.parseInt(w[1]) == i + 1)
                                System.out.println(s.units.get(i).state());
                        break;
                    case "dp":
                        s.units.get(Integer.parseInt(w[1]) - 1).sendDisplayChange(w[2], Integer.parseInt(w[3]));
                        break;
                    case "quit":
                        s.close();
                        System.exit(0);
                        break;
                    case "":
                        break;
                    default:
                        System.out.println("commands: state [unit#], dp <unit#> <ip> <offset>, quit");
                }
            } catch (RuntimeException e) {
                System.out.println(e);
            }
        }
        // end of input: Ctrl-D on a terminal stops the units; without a terminal they run until killed
        if (System.console() != null) {
            s.close();
            System.exit(0);
        }
    }
}
