/*
 * Finds the hardware address of the interface that owns the first non-loopback IPv4 address and
 * formats it as lowercase hex with no separators. The result is cached in a static field. Any
 * failure yields "", and because "" counts as unset, the next call tries again.
 */
package com.iflytek.sdk.common.util.device;

import android.annotation.TargetApi;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import org.apache.http.conn.util.InetAddressUtils;

public final class MacAddressUtil {
	private static String cachedMac = "";

	@TargetApi(9)
	public static String getMacAddress() {
		if (cachedMac == null || cachedMac.length() <= 0) {
			String macSerial = "";

            try {
                byte[] mac = null;
                // If no address is found, or the interface reports no hardware address, the
                // exception is caught and macSerial stays "".
                NetworkInterface networkInterface = NetworkInterface.getByInetAddress(InetAddress.getByName(getLocalIpAddress()));
                mac = networkInterface.getHardwareAddress();
                StringBuffer buffer = new StringBuffer(mac.length);
                for (byte b : mac) {
                    // Masking with 0xFF turns the signed byte into 0–255, e.g. byte -1 gives "ff".
                    // Single digits are zero-padded, so 10 gives "0a".
                    String temp = Integer.toHexString(b & 0xFF);
                    if (temp.length() == 1) {
                        buffer.append("0").append(temp);
                    } else {
    					buffer.append(temp);
    				}
    			}
    			macSerial = buffer.toString();
    		} catch (Exception e) {
       			 
            }
            cachedMac = macSerial;
		}
		return cachedMac;
	}

	private static String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> enumeration = NetworkInterface
					.getNetworkInterfaces(); enumeration.hasMoreElements();) {
				NetworkInterface networkInterface = enumeration.nextElement();
				// Interfaces and addresses are scanned in enumeration order; IPv6 and loopback
				// addresses are skipped, and null means none matched or the scan failed.
				for (Enumeration<InetAddress> addresses = networkInterface.getInetAddresses(); addresses
						.hasMoreElements();) {
					InetAddress ip = addresses.nextElement();
					if (!ip.isLoopbackAddress()) {
						String address = ip.getHostAddress();
						if (InetAddressUtils.isIPv4Address(address)) {
							return address;
						}
					}
				}
			}
		} catch (Exception ex) {
		}
		return null;
	}
}
