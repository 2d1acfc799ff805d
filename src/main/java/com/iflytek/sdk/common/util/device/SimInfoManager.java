/*
 * Wraps the TelephonyManager for SIM and cell queries. Each getter catches any exception, logs it
 * and returns a fallback: null for string values, SIM_STATE_UNKNOWN for the state, and "" for cell
 * info. getCellInfo builds mcc|mnc|lac|cid|nam only when the SIM is ready, using GSM or CDMA
 * location fields.
 */
package com.iflytek.sdk.common.util.device;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.iflytek.b.b.util.SdkLogger;

public final class SimInfoManager {

	protected TelephonyManager telephonyManager;

	public SimInfoManager(Context context) {
		telephonyManager = (TelephonyManager) context.getSystemService(
				Context.TELEPHONY_SERVICE);
	}

	public final String getSubscriberId() {
		String subscriberId;
		try {
			subscriberId = telephonyManager.getSubscriberId();
		} catch (Exception e) {
			subscriberId = null;
			SdkLogger.error("SimInfoManager", "", e);
		}
		return subscriberId;
	}

	private int getSimState() {
		try {
			return telephonyManager.getSimState();
		} catch (Exception e) {
			SdkLogger.error("SimInfoManager", "", e);
			return TelephonyManager.SIM_STATE_UNKNOWN;
		}
	}

	public final String getSimOperator() {
		try {
			return telephonyManager.getSimOperator();
		} catch (Exception e) {
			SdkLogger.error("SimInfoManager", "", e);
			return null;
		}
	}

	public final String getMobileNetworkCode() {
		String simOperator = getSimOperator();
		// The network code is characters 3–4 of the operator string, e.g. "12345" gives "45";
		// shorter or null strings give null.
		if (simOperator != null && simOperator.length() >= 5) {
			return simOperator.substring(3, 5);
		}
		return null;
	}

	public final String getDeviceId() {
		String deviceId;
		try {
			deviceId = telephonyManager.getDeviceId();
		} catch (Exception e) {
			deviceId = null;
			SdkLogger.error("SimInfoManager", "", e);
		}
		return deviceId;
	}

	public final String getCellInfo() {
		try {
			int mcc = 0;
			int mnc = 0;
			int lac = 0;
			int cid = 0;
			int nam = 0;

			String cellInfo = "";
			// Any state other than ready leaves the result as "".
			if (this.getSimState() == TelephonyManager.SIM_STATE_READY) {
				String simOperator = telephonyManager.getSimOperator();
				// Parsed as ints, so leading zeros drop, e.g. "12301" gives mcc 123 and mnc 1; a
				// short or non-numeric operator throws, and the result is "".
				mcc = Integer.parseInt(simOperator.substring(0, 3));
				mnc = Integer.parseInt(simOperator.substring(3, 5));

				CellLocation location = telephonyManager.getCellLocation();
				if (null != location) {
					if (location instanceof GsmCellLocation) {
						GsmCellLocation gsmCell = (GsmCellLocation) location;
						lac = gsmCell.getLac();
						cid = gsmCell.getCid();
					} else {
						CdmaCellLocation cdmaCell = (CdmaCellLocation) location;
						lac = cdmaCell.getNetworkId();
						cid = cdmaCell.getBaseStationId();
					}
				}
				// nam is never assigned, so the last field is always 0; with no location the
				// result is e.g. "123|45|0|0|0".
				cellInfo = mcc + "|" + mnc + "|" + lac + "|" + cid + "|"
						+ nam;
			}
			return cellInfo;
		} catch (Exception e) {
			SdkLogger.error("SimInfoManager", "", e);
			return "";
		}
	}

}
