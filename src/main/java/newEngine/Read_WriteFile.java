package newEngine;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Enumeration;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;

/**
 * The registration file that the maker's other apps leave on the phone.
 */
final class Read_WriteFile {

	/** Where the file lies, under the phone's first file root. */
	static final String REGISTRATION_FILE = "registration/user.dat";

	/** The file's content, or null when it is not on the phone. */
	String readDatafromPhone() {
		FileConnection file = null;
		try {
			Enumeration roots = FileSystemRegistry.listRoots();
			if (!roots.hasMoreElements()) {
				return null;
			}
			file = (FileConnection) Connector.open("file:///" + roots.nextElement() + REGISTRATION_FILE, Connector.READ);
			if (!file.exists()) {
				return null;
			}
			InputStream in = file.openInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int b;
			while ((b = in.read()) != -1) {
				out.write(b);
			}
			in.close();
			return new String(out.toByteArray());
		} catch (Exception e) {
			return null;
		} finally {
			try {
				if (file != null) file.close();
			} catch (Exception e) {
			}
		}
	}
}
