package newEngine;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * The user's registration and the purchase, kept in RecordStores of their own.
 */
final class RMS {

	/** True once the app is bought: no buy button and no ads. */
	static boolean isRegisteredFile = false;
	/** True once the user has registered through the registration page. */
	static boolean isUSerReg = false;
	/** Where the upgrade prompt is shown, as the ad list gives it; 0 shows none. */
	static int upgradeLocation = 0;

	private static final String USER_DB = "UserRegDB";
	private static final String PURCHASE_DB = "PurchaseDB";

	void writeInUserRegdDB(boolean isReg, String uid, String pwd) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeBoolean(isReg);
			out.writeUTF(uid);
			out.writeUTF(pwd);
			writeRecord(USER_DB, bytes.toByteArray());
			isUSerReg = isReg;
		} catch (Exception e) {
			System.out.println("RMS user write : " + e);
		}
	}

	void readUserRegDB() {
		try {
			byte[] record = readRecord(USER_DB);
			isUSerReg = record != null && new DataInputStream(new ByteArrayInputStream(record)).readBoolean();
		} catch (Exception e) {
			System.out.println("RMS user read : " + e);
		}
	}

	void writeRegisteredFile() {
		writeRecord(PURCHASE_DB, new byte[] { 1 });
	}

	void readRegisteredFile() {
		byte[] record = readRecord(PURCHASE_DB);
		isRegisteredFile = record != null && record[0] == 1;
	}

	private static void writeRecord(String name, byte[] data) {
		try {
			RecordStore store = RecordStore.openRecordStore(name, true);
			if (store.getNumRecords() == 0) {
				store.addRecord(data, 0, data.length);
			} else {
				store.setRecord(1, data, 0, data.length);
			}
			store.closeRecordStore();
		} catch (Exception e) {
			System.out.println("RMS write of " + name + " : " + e);
		}
	}

	/** The store's record, or null when the store does not exist yet. */
	private static byte[] readRecord(String name) {
		try {
			RecordStore store = RecordStore.openRecordStore(name, false);
			byte[] data = store.getNumRecords() == 0 ? null : store.getRecord(1);
			store.closeRecordStore();
			return data;
		} catch (Exception e) {
			return null;
		}
	}
}
