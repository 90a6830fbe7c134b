/*
 * Part of the stand-in phone (see Device): the SMS stack behind the native library "jdatagram"
 * (stubs/native/jdatagram.c). Each message sent is appended to the outbox file named by the
 * system property phone.outbox (default sms-outbox.txt in the working folder), as a line
 * "<number>: <text>".
 * Each method is a native method of the class its name starts with; the first argument is the
 * object it was called on.
 */
package device;

import java.io.FileOutputStream;
import java.io.IOException;

public class Sms {
	private static final int KErrArgument = -6, KErrWrite = -21;

	public static int SMSSession_createAndOpen(Object self) {
		return Device.add(self);
	}

	public static int SMSSession_sendTo(Object self, int session, String number, byte[] data, int offset, int length) {
		if (Device.get(session) == null || !number.matches("\\+?[0-9]+")) return KErrArgument;
		try {
			FileOutputStream out = new FileOutputStream(System.getProperty("phone.outbox", "sms-outbox.txt"), true);
			try {
				out.write((number + ": ").getBytes());
				out.write(data, offset, length);
				out.write('\n');
			} finally {
				out.close();
			}
		} catch (IOException e) {
			return KErrWrite;
		}
		return length;
	}

	public static void SMSSession_closeAndDestroy(Object self, int session) {
		Device.remove(session);
	}
}
