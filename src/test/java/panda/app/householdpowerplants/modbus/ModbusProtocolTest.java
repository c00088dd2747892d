/*
 * Exercises the Modbus TCP layer directly, without any screen. Each request method takes a
 * Handler; ask supplies one on the main looper and keeps a copy of the first Message it gets. In
 * that Message, what 0 means success and 1 failure, and the bundle carries the start address, the
 * register count and the raw reply bytes that the parse methods turn into values. Some tests point
 * the layer at a one-off socket or a closed port by changing the "modbus.port" system property,
 * and each restores the shared inverter's port in a finally block.
 */
package panda.app.householdpowerplants.modbus;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.function.Consumer;

import panda.app.householdpowerplants.modbus.beans.FaultBean;
import panda.app.householdpowerplants.modbus.beans.RunInfoBeans;
import panda.app.householdpowerplants.modbus.commands.FaultCommands;
import panda.app.householdpowerplants.modbus.protocol.BasicInfoCommands;
import panda.app.householdpowerplants.modbus.protocol.ModbusProtocol;
import panda.app.householdpowerplants.modbus.protocol.RunInfoCommands;

import static com.elmelin.householdpowerplants.AppTestBase.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** The Modbus TCP rules the screens rest on: frames, register decoding, failed reads. */
public class ModbusProtocolTest extends ModbusTestBase {

    /** Makes one request and returns the Message the layer answers with. */
    private static Message ask(Consumer<Handler> request) {
        // A one-element array lets the anonymous Handler hand the reply back to this method.
        Message[] reply = new Message[1];
        request.accept(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The copy is needed because the looper recycles the original Message once
                // handleMessage returns.
                reply[0] = Message.obtain(msg);
            }
        });
        // The reply comes back on the main looper at some later point, so the helper waits until
        // it is set.
        waitFor(() -> reply[0] != null);
        return reply[0];
    }

    @Test
    public void requestFrameAndReplyBundle() throws Exception {
        // Port 0 lets the system pick a free port. The socket is bound to loopback with a backlog
        // of one, since the layer opens a single connection.
        try (ServerSocket device = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            System.setProperty("modbus.port", String.valueOf(device.getLocalPort()));
            // A 7-byte MBAP header plus function code (1), start address (2) and register count
            // (2) makes the 12-byte request.
            byte[] request = new byte[12];
            Thread answer = new Thread(() -> {
                try (Socket s = device.accept()) {
                    new DataInputStream(s.getInputStream()).readFully(request);
                    OutputStream out = s.getOutputStream();
                    // same transaction id, 2 registers 0x3132 0x3300 ("123")
                    out.write(new byte[]{request[0], request[1], 0, 0, 0, 7, 1, 3, 4, 0x31, 0x32, 0x33, 0});
                    out.flush();
                    Thread.sleep(500);
                } catch (Exception ignored) {
                }
            });
            answer.start();
            Message m = ask(h -> ModbusProtocol.read(h, null, 36023, 2, ModbusProtocol.READ_HOLDING));
            // MBAP: protocol 0, 6 bytes follow, unit 1; PDU: read holding registers 36023 (0x8CB7), 2 registers
            assertArrayEquals(new byte[]{0, 0, 0, 6, 1, 3, (byte) 0x8C, (byte) 0xB7, 0, 2},
                    java.util.Arrays.copyOfRange(request, 2, 12));
            assertEquals(0, m.what);
            assertEquals(36023, m.getData().getInt("NBGADDR"));
            assertEquals(2, m.getData().getInt("NADDRLEN"));
            assertEquals("123", BasicInfoCommands.parsePassword(m.getData().getByteArray("result")));
        } finally {
            System.setProperty("modbus.port", String.valueOf(inverter.port()));
        }
    }

    @Test
    public void registersAreDecoded() {
        // -55 & 0xffff is 65481, the 16-bit two's complement of -55, which the parser must read as
        // signed tenths to get -5.5.
        inverter.setInput(5007, -55 & 0xffff); // -5.5 C
        inverter.setInput(5000, 55); // rated output 5.5 kW
        RunInfoBeans run = RunInfoCommands.parseRunInfo(ask(h -> RunInfoCommands.sendRunInfo(h, null)).getData().getByteArray("result"));
        // The cast to long comes before the shift, so a high word with its top bit set cannot
        // overflow an int.
        long total = inverter.input(5003) | (long) inverter.input(5004) << 16; // 32 bits, low word first
        assertEquals(total, run.getTotalEnergy(), 0.5);
        assertEquals(-5.5f, run.getTemperature(), 0.01f);
        assertEquals(5.5f, run.getRated_output(), 0.01f);
        assertEquals(2560f, run.getCurrentPower(), 0.01f);
        assertEquals("A1701234567", BasicInfoCommands.parseSn(ask(h -> BasicInfoCommands.sendSnRequest(h, null)).getData().getByteArray("result")));
        // An all-zero register block parses to the four-character text "null", not a null
        // reference.
        assertEquals("null", BasicInfoCommands.parsePassword(new byte[12]));
        // Month energy is kept in tenths: the first day's value is register 6195 divided by 10.
        assertEquals(inverter.input(6195) / 10f, ModbusProtocol.parseMonthEnergy(
                ask(h -> ModbusProtocol.sendMonthEnergy(h, null)).getData().getByteArray("result"))[0], 0.001f);

        // history faults: the page written selects the records read next
        assertEquals(0, ask(h -> FaultCommands.requestFaultPage(2, h, null)).what);
        // The page written lands in holding register 5507, which decides which fault records the
        // next list read returns.
        assertEquals(Integer.valueOf(2), inverter.holding(5507));
        List<FaultBean> page2 = FaultCommands.parseFaults(2, ask(h -> FaultCommands.requestFaultList(h, null)).getData().getByteArray("result"));
        assertEquals("2024-08-14 15:20:40", page2.get(0).getTime());
        assertEquals(10, page2.get(1).getCode());
    }

    @Test
    public void failedReadsAreReportedAndTheLinkRecovers() throws Exception {
        // Address 100 is not mapped on the inverter, so it answers with an exception. The layer
        // reports what 1 but still gives back address and count.
        Message refused = ask(h -> ModbusProtocol.read(h, null, 100, 2, ModbusProtocol.READ_INPUT)); // unmapped: exception reply
        assertEquals(1, refused.what);
        assertEquals(100, refused.getData().getInt("NBGADDR"));
        assertEquals(2, refused.getData().getInt("NADDRLEN"));

        // Opening and then closing a socket gives a port with no listener, so the layer's
        // connection is refused.
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        System.setProperty("modbus.port", String.valueOf(closed));
        try {
            assertEquals(1, ask(h -> BasicInfoCommands.requestPassword(h, null)).what); // no device
        } finally {
            System.setProperty("modbus.port", String.valueOf(inverter.port()));
        }
        // After the refused connection, the next request on the real port succeeds, showing the
        // failure leaves the layer usable.
        assertEquals("123456", BasicInfoCommands.parsePassword(ask(h -> BasicInfoCommands.requestPassword(h, null)).getData().getByteArray("result")));
    }
}
