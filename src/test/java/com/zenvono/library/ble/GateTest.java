/*
 * Plays a metro gate against the BLE GATT server of the ride-code page. A GattCallback built on
 * the page's QR generator gets a header write, then a 60-byte passage packet in three 20-byte
 * chunks, masked with the SHA-256 digest of the process key. Entry and exit are checked through
 * the result page started, the stored start station and the stub server's coupon records. GateSide
 * makes every notification report success. The second test repeats an exit with no new entry to
 * check that only one coupon is issued.
 */
package com.zenvono.library.ble;

import static com.zenvono.myapplication.MetroTestSupport.awaitStarted;
import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.content.Intent;

import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.SpUtil;
import com.cysalix.stubserver.MetroRoutes;
import com.zenvono.myapplication.MetroTestSupport;
import com.zenvono.myapplication.QrCodeResultActivity;
import com.zenvono.myapplication.ShowQrCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothGattServer;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * A gate registers, then writes a passage in three chunks; the code is written back, the
 * entry kept, and at the exit the mall's coupon is issued and the result page opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MixcApplication.class, shadows = GateTest.GateSide.class)
public class GateTest extends MetroTestSupport {

    /** The gate's side of the link: every notification reaches it. */
    @Implements(BluetoothGattServer.class)
    public static class GateSide extends ShadowBluetoothGattServer {
        /**
         * Returning true lets the server's reply notifications succeed under Robolectric, where no
         * remote device exists to receive them.
         */
        @Implementation
        protected boolean notifyCharacteristicChanged(BluetoothDevice device, BluetoothGattCharacteristic characteristic, boolean confirm) {
            return true;
        }
    }

    /** What a gate writes for a passage at station 0101, gate 0002: kind, then the masked message (flag 0, command 0x6a). */
    static byte[] passage(byte kind, String processKey) throws Exception {
        // The mask is the 32-byte SHA-256 digest of the process key; message byte i uses mask[i %
        // 32], so byte 40 uses mask[8].
        byte[] mask = MessageDigest.getInstance("SHA-256").digest(processKey.getBytes(StandardCharsets.UTF_8));
        // Eight header bytes plus the 52-byte message make 60; bytes 4–5 hold station 0101 and
        // byte 7 the gate's low byte.
        byte[] packet = new byte[60];
        packet[2] = kind;
        packet[4] = 0x01;
        packet[5] = 0x01;
        packet[7] = 0x02;
        // Every message byte is zero except the command at index 4, so most of the masked packet
        // is the mask itself.
        byte[] message = new byte[52];
        message[4] = 0x6a;
        for (int i = 0; i < message.length; i++) {
            // XOR masking, so the receiver unmasks by XOR-ing with the same digest.
            packet[8 + i] = (byte) (message[i] ^ mask[i % mask.length]);
        }
        return packet;
    }

    static void gateWrites(GattCallback gate, BluetoothDevice device, byte[] packet) {
        // Each passage is preceded by this fixed write on request id 1; the chunks follow on
        // request id 2.
        gate.onCharacteristicWriteRequest(device, 1, null, false, false, 0, new byte[]{0x00, 0x06, 0x33, 0, 0, 0, 0, 0x01});
        ShadowLooper.idleMainLooper();
        // i takes 0, 20 and 40, covering bytes 0–59, and the looper idles after each chunk so the
        // callback's posted work runs in order.
        for (int i = 0; i < 60; i += 20) {
            gate.onCharacteristicWriteRequest(device, 2, null, false, false, 0, Arrays.copyOfRange(packet, i, i + 20));
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void entryThenExitWritesBackAndIssuesCoupon() throws Exception {
        ShowQrCodeActivity page = MetroTestSupport.openRideCode("13800000006");
        // The callback needs the generator with a live GATT server, and that exists only once the
        // code content has been built.
        awaitTrue(() -> page.qrCodeContent != null && BleQrAdvertiser.getGattServer(page.qrCodeGenerator) != null);
        assertNotNull(BleQrAdvertiser.getGattServer(page.qrCodeGenerator));
        GattCallback gate = new GattCallback(page.qrCodeGenerator);
        // Robolectric's adapter yields a device for any well-formed address, so a fixed one stands
        // for the gate.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");

        gateWrites(gate, device, passage((byte) 0x01, "PKM13800000006"));
        Intent entered = awaitStarted(QrCodeResultActivity.class);
        // inOrOut is 1 for entry here and 2 for exit below.
        assertEquals(1, entered.getIntExtra("inOrOut", 0));
        assertEquals("0101", SpUtil.getString(page, "start_station_no", ""));
        // Hex characters 56–57 are byte 28 of the code, which the written-back entry changes.
        assertEquals("40", page.qrCodeContent.substring(56, 58));

        gateWrites(gate, device, passage((byte) 0x02, "PKM13800000006"));
        Intent left = awaitStarted(QrCodeResultActivity.class);
        assertEquals(2, left.getIntExtra("inOrOut", 0));
        // The coupon is issued by an asynchronous server call, so the test waits for the stub's
        // record.
        awaitTrue(() -> !MetroRoutes.last.coupons.isEmpty());
        // Coupons are keyed by the member's mobile; the first one carries the mall code.
        assertEquals("M001", MetroRoutes.last.coupons.get("13800000006").get(0).get("mallCode"));
        // The exit clears the stored entry station.
        assertTrue(SpUtil.getString(page, "start_station_no", "").isEmpty());
    }

    @Test
    public void secondExitWithoutNewEntryIssuesNoSecondCoupon() throws Exception {
        ShowQrCodeActivity page = MetroTestSupport.openRideCode("13800000006");
        awaitTrue(() -> page.qrCodeContent != null && BleQrAdvertiser.getGattServer(page.qrCodeGenerator) != null);
        GattCallback gate = new GattCallback(page.qrCodeGenerator);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        gateWrites(gate, device, passage((byte) 0x01, "PKM13800000006"));
        awaitStarted(QrCodeResultActivity.class);
        gateWrites(gate, device, passage((byte) 0x02, "PKM13800000006"));
        awaitStarted(QrCodeResultActivity.class);
        awaitTrue(() -> !MetroRoutes.last.coupons.isEmpty());

        // A third passage, again an exit, with no entry written in between.
        gateWrites(gate, device, passage((byte) 0x02, "PKM13800000006"));
        awaitStarted(QrCodeResultActivity.class);
        // The server's log shows coupon issuing was skipped for this exit.
        awaitTrue(() -> MetroRoutes.last.logs.stream().anyMatch(log -> log.contains("优惠券发放跳过")));
        // Still exactly one coupon for the member.
        assertEquals(1, MetroRoutes.last.coupons.get("13800000006").size());
    }
}
