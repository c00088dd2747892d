// Stand-in inverter: Modbus TCP on 127.0.0.1, its registers filled from inverter.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 * StubInverter inv = StubInverter.start();   // free port on 127.0.0.1, registers from /stubserver/inverter.json
 * System.setProperty("modbus.host", "127.0.0.1"); System.setProperty("modbus.port", "" + inv.port());
 * inv.stop();
 * </pre>
 * Function codes 0x03 (holding registers) and 0x04 (input registers) read, 0x10 writes (only the
 * history-fault page, 5507..5509); any unit id. An unmapped register or another code gets a Modbus
 * exception. Today's, this month's, this year's and the total energy are sums of the stored readings;
 * this year's storage series (feed-in, home use, from the grid) follow from them and the seed.
 */
public final class StubInverter {
    private final Map<Integer, Integer> holding = new HashMap<>();
    private final Map<Integer, Integer> input = new HashMap<>();
    private final JsonArray faults;
    private final JsonArray upgradeLog;
    private int logCursor;
    private final ServerSocket server;
    private final java.util.List<Socket> clients = new java.util.concurrent.CopyOnWriteArrayList<>();

    private StubInverter(JsonObject seed) throws IOException {
        putText(holding, 36023, 6, seed.get("password").getAsString());
        putText(input, 4989, 10, seed.get("serialNumber").getAsString());
        holding.put(5002, seed.get("modbusAddress").getAsInt());
        holding.put(30034, seed.get("extendedModbusAddress").getAsInt());

        // today: 96 quarter hours (W) on a sine from sunrise to sunset, up to now
        JsonObject day = seed.getAsJsonObject("dayPower");
        Calendar now = Calendar.getInstance();
        int quarterNow = now.get(Calendar.HOUR_OF_DAY) * 4 + now.get(Calendar.MINUTE) / 15;
        double rise = day.get("sunrise").getAsDouble() * 4, set = day.get("sunset").getAsDouble() * 4;
        long todayWh = 0;
        for (int q = 0; q < 96; q++) {
            int w = q <= quarterNow && q > rise && q < set
                    ? (int) Math.round(day.get("peak").getAsDouble() * Math.sin(Math.PI * (q - rise) / (set - rise))) : 0;
            input.put(6099 + q, w);
            todayWh += w / 4;
        }
        // this month: the seed's days before today, today from the power readings, later days 0 (0.1 kWh)
        JsonArray month = seed.getAsJsonArray("monthEnergy");
        int today = now.get(Calendar.DAY_OF_MONTH);
        long monthTenths = 0;
        for (int d = 1; d <= 31; d++) {
            int tenths = d < today ? (int) Math.round(month.get(d - 1).getAsDouble() * 10) : d == today ? (int) (todayWh / 100) : 0;
            input.put(6195 + d - 1, tenths);
            monthTenths += tenths;
        }
        JsonArray year = seed.getAsJsonArray("yearEnergy");
        int thisMonth = now.get(Calendar.MONTH);
        long yearKwh = 0;
        for (int m = 0; m < 12; m++) {
            int kWh = m < thisMonth ? year.get(m).getAsInt() : m == thisMonth ? (int) (monthTenths / 10) : 0;
            input.put(6226 + m, kWh);
            yearKwh += kWh;
        }
        // storage series of this year's months (kWh): feed-in 6243.., home use 6255.., from the grid 6267..;
        // feed-in is the seed's share of the generation, home use the seed's (this month's up to today), and
        // the grid gives what the generation kept at home does not cover
        JsonObject storage = seed.getAsJsonObject("storageYear");
        for (int m = 0; m < 12; m++) {
            int pv = input.get(6226 + m), feed = (int) Math.round(pv * storage.get("feedInShare").getAsDouble());
            long home = m > thisMonth ? 0 : Math.round(storage.getAsJsonArray("homeUse").get(m).getAsDouble()
                    * (m < thisMonth ? 1 : today / (double) now.getActualMaximum(Calendar.DAY_OF_MONTH)));
            input.put(6243 + m, feed);
            input.put(6255 + m, (int) home);
            input.put(6267 + m, (int) Math.max(0, home - (pv - feed)));
        }
        JsonArray past = seed.getAsJsonArray("pastYears");
        long totalKwh = 0;
        for (int y = 0; y < 5; y++) {
            int kWh = y < 4 ? past.get(y).getAsInt() : (int) yearKwh;
            input.put(6238 + y, kWh);
            totalKwh += kWh;
        }

        // run information 4999..5113 (scaled as the inverter reports them; 32-bit values low word first)
        JsonObject run = seed.getAsJsonObject("runInfo");
        for (int i = 0; i < 115; i++) {
            input.put(4999 + i, 0);
        }
        input.put(4999, seed.get("type").getAsInt());
        input.put(5000, tenths(run, "ratedOutput"));
        input.put(5002, (int) (todayWh / 100));
        putU32(input, 5003, totalKwh);
        putU32(input, 5005, run.get("totalRunTime").getAsLong());
        input.put(5007, tenths(run, "temperature") & 0xffff);
        input.put(5010, tenths(run, "pv1Voltage"));
        input.put(5011, tenths(run, "pv1Current"));
        putU32(input, 5016, run.get("dcPower").getAsLong());
        input.put(5018, tenths(run, "gridVoltage"));
        input.put(5021, tenths(run, "gridCurrent"));
        putU32(input, 5030, run.get("activePower").getAsLong());
        input.put(5035, tenths(run, "gridFrequency"));
        input.put(5037, run.get("faultCode").getAsInt());
        input.put(5112, run.get("dayRunTime").getAsInt());
        input.put(5113, run.get("country").getAsInt());

        // history faults: count block 5503..5506, page 5507..5509 (written), records of the page 5512..5591
        faults = seed.getAsJsonArray("faults");
        for (int i = 0; i < 4; i++) {
            holding.put(5503 + i, i == 0 ? faults.size() : 0);
        }
        holding.put(5507, 1);
        holding.put(5508, 10);
        holding.put(5509, 0);
        fillFaultPage();

        JsonObject versions = seed.getAsJsonObject("versions");
        putText(holding, 2580, 30, versions.get("main").getAsString());
        putText(holding, 2610, 30, versions.get("auxiliary").getAsString());
        putText(holding, 2640, 31, versions.get("wifi").getAsString());

        upgradeLog = seed.getAsJsonArray("upgradeLog");

        JsonObject p = seed.getAsJsonObject("protectedParams");
        String[] names = {"overVoltage", "overVoltageTime", "underVoltage", "underVoltageTime", "overFrequency",
                "overFrequencyTime", "underFrequency", "underFrequencyTime"};
        int[] scale = {10, 100, 10, 100, 100, 100, 100, 100};
        for (int i = 0; i < 25; i++) {
            holding.put(30642 + i, i < 8 ? (int) Math.round(p.get(names[i]).getAsDouble() * scale[i])
                    : i == 8 ? p.get("reconnectTime").getAsInt() : 0);
        }

        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(this::acceptLoop, "stub-inverter");
        accept.setDaemon(true);
        accept.start();
    }

    /** Starts on a free port with the registers of /stubserver/inverter.json. */
    public static StubInverter start() throws IOException {
        try (InputStream in = StubInverter.class.getResourceAsStream("/stubserver/inverter.json")) {
            if (in == null) throw new IOException("/stubserver/inverter.json not on the classpath");
            return new StubInverter(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class));
        }
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Closes the port and every open connection (a client still connected sees the device go away). */
    public void stop() {
        try {
            server.close();
            for (Socket c : clients) c.close();
        } catch (IOException ignored) {
        }
    }

    /** An input register's value (e.g. a stored reading), or null if unmapped. */
    public synchronized Integer input(int address) {
        return input.get(address);
    }

    /** Sets an input register (e.g. the fault code 5037 of the run information). */
    public synchronized void setInput(int address, int value) {
        input.put(address, value);
    }

    /** A holding register's value (e.g. the fault page after a write), or null if unmapped. */
    public synchronized Integer holding(int address) {
        return holding.get(address);
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                clients.add(s);
                Thread t = new Thread(() -> serve(s), "stub-inverter-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try (Socket socket = s) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            while (true) {
                byte[] head = new byte[7];
                in.readFully(head);
                byte[] pdu = new byte[((head[4] & 0xff) << 8 | (head[5] & 0xff)) - 1];
                in.readFully(pdu);
                byte[] reply = answer(pdu);
                byte[] frame = new byte[7 + reply.length];
                System.arraycopy(head, 0, frame, 0, 4);
                frame[4] = (byte) ((reply.length + 1) >> 8);
                frame[5] = (byte) (reply.length + 1);
                frame[6] = head[6];
                System.arraycopy(reply, 0, frame, 7, reply.length);
                out.write(frame);
                out.flush();
            }
        } catch (IOException ignored) {
            // client closed the connection
        }
    }

    private synchronized byte[] answer(byte[] pdu) {
        int fc = pdu[0] & 0xff;
        int address = (pdu[1] & 0xff) << 8 | (pdu[2] & 0xff);
        int count = (pdu[3] & 0xff) << 8 | (pdu[4] & 0xff);
        if (fc == 3 || fc == 4) {
            Map<Integer, Integer> table = fc == 3 ? holding : input;
            if (fc == 3 && address == 20195 && (count == 1 || count == 48)) {
                return registers(fc, upgradeLog(count));
            }
            if (count < 1 || count > 125) return exception(fc, 3);
            int[] values = new int[count];
            for (int i = 0; i < count; i++) {
                Integer v = table.get(address + i);
                if (v == null) return exception(fc, 2);
                values[i] = v;
            }
            return registers(fc, values);
        }
        if (fc == 16) {
            if (address < 5507 || address + count > 5510 || pdu.length < 6 + 2 * count) return exception(fc, 2);
            for (int i = 0; i < count; i++) {
                holding.put(address + i, (pdu[6 + 2 * i] & 0xff) << 8 | (pdu[7 + 2 * i] & 0xff));
            }
            fillFaultPage();
            return new byte[]{(byte) fc, pdu[1], pdu[2], pdu[3], pdu[4]};
        }
        return exception(fc, 1);
    }

    /** Count, or the entry under the cursor (the cursor then moves on, wrapping). */
    private int[] upgradeLog(int count) {
        if (count == 1) return new int[]{upgradeLog.size()};
        int[] regs = new int[48];
        if (upgradeLog.size() > 0) {
            JsonObject e = upgradeLog.get(logCursor++ % upgradeLog.size()).getAsJsonObject();
            putTime(regs, 0, e.get("time").getAsString());
            regs[6] = e.get("result").getAsInt();
            regs[7] = e.get("part").getAsInt();
            byte[] v = e.get("version").getAsString().getBytes(StandardCharsets.US_ASCII);
            for (int i = 0; i < v.length && i < 80; i++) regs[8 + i / 2] |= (v[i] & 0xff) << (i % 2 == 0 ? 8 : 0);
        }
        return regs;
    }

    /** Registers 5512..5591: the 10 records of the page in 5507 (year, month, day, hour, min, s, code, 0). */
    private void fillFaultPage() {
        int first = (holding.get(5507) - 1) * 10;
        for (int r = 0; r < 10; r++) {
            int[] rec = new int[8];
            if (first >= 0 && first + r < faults.size()) {
                JsonObject f = faults.get(first + r).getAsJsonObject();
                putTime(rec, 0, f.get("time").getAsString());
                rec[6] = f.get("code").getAsInt();
            }
            for (int i = 0; i < 8; i++) holding.put(5512 + 8 * r + i, rec[i]);
        }
    }

    private static void putTime(int[] regs, int from, String time) {
        String[] parts = time.split("[- :]");
        for (int i = 0; i < 6; i++) regs[from + i] = Integer.parseInt(parts[i]);
    }

    private static int tenths(JsonObject o, String name) {
        return (int) Math.round(o.get(name).getAsDouble() * 10);
    }

    private static void putU32(Map<Integer, Integer> table, int address, long value) {
        table.put(address, (int) (value & 0xffff));
        table.put(address + 1, (int) (value >>> 16 & 0xffff));
    }

    private static void putText(Map<Integer, Integer> table, int address, int count, String text) {
        byte[] b = text.getBytes(StandardCharsets.US_ASCII);
        for (int i = 0; i < count; i++) {
            int hi = 2 * i < b.length ? b[2 * i] & 0xff : 0, lo = 2 * i + 1 < b.length ? b[2 * i + 1] & 0xff : 0;
            table.put(address + i, hi << 8 | lo);
        }
    }

    private static byte[] registers(int fc, int[] values) {
        byte[] reply = new byte[2 + 2 * values.length];
        reply[0] = (byte) fc;
        reply[1] = (byte) (2 * values.length);
        for (int i = 0; i < values.length; i++) {
            reply[2 + 2 * i] = (byte) (values[i] >> 8);
            reply[3 + 2 * i] = (byte) values[i];
        }
        return reply;
    }

    private static byte[] exception(int fc, int code) {
        return new byte[]{(byte) (fc | 0x80), (byte) code};
    }
}
