package panda.app.householdpowerplants.modbus.protocol;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import panda.app.householdpowerplants.MainApplication;
import panda.app.householdpowerplants.modbus.beans.AddressBean;

/**
 * Modbus TCP to the inverter. Every request runs on one worker thread over one socket (so requests
 * are answered in the order they were made) and its answer is posted to the Handler passed with it:
 * {@code what} 0 with the Bundle {@code NBGADDR} (start register), {@code NADDRLEN} (register count)
 * and {@code result} (the register bytes, big-endian; for a write the echoed address and count), or
 * {@code what} 1 with the same two ints when the device cannot be reached or answers with an exception.
 * <p>
 * The inverter's address is the one setting of this layer: system properties {@code modbus.host} and
 * {@code modbus.port}; by default the gateway of the Wi-Fi network (the inverter's access point), port 502.
 */
public class ModbusProtocol {
    public static final int READ_HOLDING = 3;
    public static final int READ_INPUT = 4;
    public static final int WRITE_MULTIPLE = 16;
    private static final int TIMEOUT_MS = 3000;

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "modbus");
        t.setDaemon(true);
        return t;
    });
    private static Socket socket;
    private static int transactionId;
    /** Receives the answers of requests made without a Handler (RunInfoCommands.registerSocketHandler). */
    static volatile Handler defaultHandler;

    /** The inverter's host: {@code modbus.host}, else the Wi-Fi gateway. */
    public static String host() {
        String host = System.getProperty("modbus.host");
        if (host != null && !host.isEmpty()) {
            return host;
        }
        Context context = MainApplication.getAppContext();
        WifiManager wifi = context == null ? null
                : (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int g = wifi == null || wifi.getDhcpInfo() == null ? 0 : wifi.getDhcpInfo().gateway;
        return (g & 0xff) + "." + (g >> 8 & 0xff) + "." + (g >> 16 & 0xff) + "." + (g >>> 24);
    }

    public static int port() {
        return Integer.getInteger("modbus.port", 502);
    }

    /** Reads the bean's block (by its function code, input registers if it names none), else the given one. */
    public static void read(Handler handler, AddressBean bean, int address, int length, int fc) {
        if (bean != null) {
            address = bean.getAddress();
            length = bean.getLength();
            fc = bean.getFc() == READ_HOLDING ? READ_HOLDING : bean.getFc() == READ_INPUT ? READ_INPUT : fc;
        }
        send(handler, fc, address, length, null);
    }

    /** Writes the values from the bean's start register (else from the given one); answers with the bean's length. */
    public static void write(Handler handler, AddressBean bean, int address, int length, int[] values) {
        if (bean != null) {
            address = bean.getAddress();
            length = bean.getLength();
        }
        int[] regs = new int[length];
        System.arraycopy(values, 0, regs, 0, Math.min(length, values.length));
        send(handler, WRITE_MULTIPLE, address, length, regs);
    }

    private static void send(Handler handler, final int fc, final int address, final int length, final int[] values) {
        final Handler target = handler != null ? handler : defaultHandler;
        WORKER.execute(() -> {
            Message msg = Message.obtain();
            Bundle data = new Bundle();
            data.putInt("NBGADDR", address);
            data.putInt("NADDRLEN", length);
            try {
                data.putByteArray("result", exchange(fc, address, length, values));
                msg.what = 0;
            } catch (IOException e) {
                close();
                msg.what = 1;
            }
            msg.setData(data);
            if (target != null) {
                target.sendMessage(msg);
            }
        });
    }

    /** One request and its answer; a stale connection is replaced once. */
    private static byte[] exchange(int fc, int address, int length, int[] values) throws IOException {
        byte[] pdu;
        if (fc == WRITE_MULTIPLE) {
            pdu = new byte[6 + 2 * length];
            pdu[5] = (byte) (2 * length);
            for (int i = 0; i < length; i++) {
                pdu[6 + 2 * i] = (byte) (values[i] >> 8);
                pdu[7 + 2 * i] = (byte) values[i];
            }
        } else {
            pdu = new byte[5];
        }
        pdu[0] = (byte) fc;
        pdu[1] = (byte) (address >> 8);
        pdu[2] = (byte) address;
        pdu[3] = (byte) (length >> 8);
        pdu[4] = (byte) length;
        boolean fresh = socket == null;
        try {
            return transact(pdu);
        } catch (IOException e) {
            if (fresh || e instanceof ModbusException) {
                throw e;
            }
            close();
            return transact(pdu);
        }
    }

    private static byte[] transact(byte[] pdu) throws IOException {
        InetSocketAddress device = new InetSocketAddress(host(), port());
        if (socket != null && !device.equals(socket.getRemoteSocketAddress())) {
            close(); // the setting names another device now
        }
        if (socket == null) {
            Socket s = new Socket();
            s.connect(device, TIMEOUT_MS);
            s.setSoTimeout(TIMEOUT_MS);
            socket = s;
        }
        int tid = transactionId = (transactionId + 1) & 0xffff;
        byte[] frame = new byte[7 + pdu.length];
        frame[0] = (byte) (tid >> 8);
        frame[1] = (byte) tid;
        frame[4] = (byte) ((pdu.length + 1) >> 8);
        frame[5] = (byte) (pdu.length + 1);
        frame[6] = 1;
        System.arraycopy(pdu, 0, frame, 7, pdu.length);
        OutputStream out = socket.getOutputStream();
        out.write(frame);
        out.flush();
        DataInputStream in = new DataInputStream(socket.getInputStream());
        byte[] head = new byte[7];
        in.readFully(head);
        int len = ((head[4] & 0xff) << 8 | (head[5] & 0xff)) - 1;
        if (len < 2 || len > 260) {
            throw new IOException("bad frame length " + len);
        }
        byte[] reply = new byte[len];
        in.readFully(reply);
        if (((head[0] & 0xff) << 8 | (head[1] & 0xff)) != tid || (reply[0] & 0x7f) != pdu[0]) {
            throw new IOException("answer does not match the request");
        }
        if ((reply[0] & 0x80) != 0) {
            throw new ModbusException(reply[1] & 0xff);
        }
        if (pdu[0] == WRITE_MULTIPLE) {
            byte[] echo = new byte[len - 1];
            System.arraycopy(reply, 1, echo, 0, echo.length);
            return echo;
        }
        int count = reply[1] & 0xff;
        if (count != len - 2 || count != 2 * (((pdu[3] & 0xff) << 8) | (pdu[4] & 0xff))) {
            throw new IOException("short answer");
        }
        byte[] registers = new byte[count];
        System.arraycopy(reply, 2, registers, 0, count);
        return registers;
    }

    /** The device refused the request (illegal address, value, ...). */
    private static class ModbusException extends IOException {
        ModbusException(int code) {
            super("Modbus exception " + code);
        }
    }

    private static void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
    }

    // ---- register decoding, shared by the command classes ----

    /** Unsigned 16-bit register i. */
    public static int u16(byte[] data, int i) {
        return (data[2 * i] & 0xff) << 8 | (data[2 * i + 1] & 0xff);
    }

    /** Unsigned 32-bit value in registers i (low word) and i + 1 (high word). */
    public static long u32(byte[] data, int i) {
        return (long) u16(data, i + 1) << 16 | u16(data, i);
    }

    /** Registers from..from+count-1 as text: ASCII, NULs and surrounding blanks dropped. */
    public static String text(byte[] data, int from, int count) {
        int end = Math.min(data.length, 2 * (from + count));
        return new String(data, 2 * from, Math.max(0, end - 2 * from), StandardCharsets.US_ASCII)
                .replace("\u0000", "").trim();
    }

    /** Registers 0..5 as a time "yyyy-MM-dd HH:mm:ss". */
    public static String time(byte[] data, int from) {
        return String.format(java.util.Locale.US, "%04d-%02d-%02d %02d:%02d:%02d", u16(data, from),
                u16(data, from + 1), u16(data, from + 2), u16(data, from + 3), u16(data, from + 4), u16(data, from + 5));
    }

    /** Every register as an unsigned 16-bit number; null for no data. */
    public static int[] toIntArray(byte[] data) {
        if (data == null) {
            return null;
        }
        int[] values = new int[data.length / 2];
        for (int i = 0; i < values.length; i++) {
            values[i] = u16(data, i);
        }
        return values;
    }

    /** Daily energy of this month, kWh (registers in 0.1 kWh). */
    public static float[] parseMonthEnergy(byte[] data) {
        int[] raw = toIntArray(data);
        if (raw == null) {
            return null;
        }
        float[] kWh = new float[raw.length];
        for (int i = 0; i < raw.length; i++) {
            kWh[i] = raw[i] / 10f;
        }
        return kWh;
    }

    public static int[] parseRegisters(byte[] data) {
        return toIntArray(data);
    }

    public static int[] parseDayPower(byte[] data) {
        return toIntArray(data);
    }

    public static int[] parse12YearPower(byte[] data) {
        return toIntArray(data);
    }

    public static int[] parse5YearPower(byte[] data) {
        return toIntArray(data);
    }

    // ---- history reads: power of today (96 x 15 min, W), days of this month, months of this year, last 5 years ----

    public static void sendReadRequest(Handler handler, AddressBean bean) {
        read(handler, bean, 6099, 96, READ_INPUT);
    }

    public static void requestDayPower(Handler handler, AddressBean bean) {
        read(handler, bean, 6099, 96, READ_INPUT);
    }

    public static void sendMonthEnergy(Handler handler, AddressBean bean) {
        read(handler, bean, 6195, 31, READ_INPUT);
    }

    public static void requestDay31Power(Handler handler, AddressBean bean) {
        read(handler, bean, 6195, 31, READ_INPUT);
    }

    public static void sendRequest(Handler handler, AddressBean bean) {
        read(handler, bean, 6226, 12, READ_INPUT);
    }

    public static void request12YearPower(Handler handler, AddressBean bean) {
        read(handler, bean, 6226, 12, READ_INPUT);
    }

    public static void readAddress(Handler handler, AddressBean bean) {
        read(handler, bean, 6238, 5, READ_INPUT);
    }

    public static void request5YearPower(Handler handler, AddressBean bean) {
        read(handler, bean, 6238, 5, READ_INPUT);
    }
}
