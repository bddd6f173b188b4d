/*
 * Sends WiFi upstream IP settings to a beacon as a JSON text message split into packets. The
 * constructor stores the six settings, puts them into a JSON object and has
 * PacketBuilder.buildTextFrame73 cut its string form into the packets list. onConnected resets
 * sendIndex and hands off to the superclass only when the beacon reports V(1024). After that,
 * onPacketResponse and sendNextPacket share sendIndex: each valid response moves it forward and
 * sends the next packet, and after the last one the listener's onFinished is called.
 */
package com.cysalix.mixc;

import android.os.Handler;

import com.zalvania.sdk.ZalvaNia;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SetWifiIpCommand extends BeaconCommand {
    public final int protocol;
    public final String ipAddr;
    public final String netmask;
    public final String gateway;
    public final String dns;
    public final String lanIpAddr;
    public List<byte[]> packets;
    public int sendIndex = 0;

    public SetWifiIpCommand(int protocol, String ipAddr, String netmask, String gateway, String dns, String lanIpAddr) {
        this.protocol = protocol;
        this.ipAddr = ipAddr;
        this.netmask = netmask;
        this.gateway = gateway;
        this.dns = dns;
        this.lanIpAddr = lanIpAddr;

        JSONObject msg = new JSONObject();
        try {
            msg.put("protocol", protocol);
            msg.put("ipaddr", ipAddr);
            msg.put("netmask", netmask);
            msg.put("gateway", gateway);
            msg.put("dns", dns);
            msg.put("lan_ipaddr", lanIpAddr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 使用PacketBuilder构建分组
        packets = PacketBuilder.buildTextFrame73(msg.toString());
    }

    @Override
    public String getTitle() {
        return "设置WIFI上级接入IP";
    }

    @Override
    public void onConnected(BeaconGattHelper helper) {
        ZalvaNia beacon = getBeacon();
        if (beacon != null && beacon.V(1024)) {
            // Restarting at 0 makes every connection send the whole packet list from the first
            // packet.
            this.sendIndex = 0;
            // This zero timeout applies only until sendNextPacket arms 40000 ms for each packet.
            this.setTimeoutMillis(0L);
            super.onConnected(helper);
        } else {
            // With no beacon, or V(1024) false, message 3 goes to the handler and no packet is
            // sent.
            Handler handler = this.handler;
            handler.sendMessage(handler.obtainMessage(3));
        }
    }

    @Override
    public boolean onPacketResponse(byte[] packet) {
        if (isResponseValid(packet)) {
            // The running packet's timeout is cancelled before moving on. With 3 packets, valid
            // responses take sendIndex to 1 and 2, each sending again, then to 3, which equals the
            // size and finishes.
            this.cancelTimeout();
            this.sendIndex++;
            if (this.sendIndex < this.packets.size()) {
                sendNextPacket();
            } else {
                getBeacon();
                if (this.listener != null) {
                    this.listener.onFinished(this);
                }
            }
            return true;
        }
        // An invalid response is not consumed and the packet's timeout keeps running.
        return false;
    }

    @Override
    public void sendNextPacket() {
        if (this.sendIndex < this.packets.size()) {
            byte[] packet = this.packets.get(this.sendIndex);
            // The timeout is armed before the write, so a response that never arrives is still
            // caught.
            this.setTimeoutMillis(40000L);
            this.scheduleTimeout();
            this.write(packet);
        }
    }
}
