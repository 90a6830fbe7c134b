/*
 * Stand-in for the Windows InstallUtils library that CShortCut loads: its native method is
 * forwarded here by stubs/native/<the library name>.c. A shortcut is a small text file at the
 * .lnk path that describes it, one "name=value" line per field (an empty value for none).
 */
package win32;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

public class CInstallUtilsLib {

	public static void createShortCut(String aShortCutPath, String aIconFileName, int aIconIndex,
			String aFilePath, String aDescription, String aWorkingDir, String aArguments, int aShowCmd)
			throws IOException {
		PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(aShortCutPath), "UTF-8"));
		out.println("[Shortcut]");
		out.println("Target=" + text(aFilePath));
		out.println("Arguments=" + text(aArguments));
		out.println("WorkingDirectory=" + text(aWorkingDir));
		out.println("Description=" + text(aDescription));
		out.println("IconFile=" + text(aIconFileName));
		out.println("IconIndex=" + aIconIndex);
		out.println("ShowCommand=" + aShowCmd);
		out.close();
		if (out.checkError())
			throw new IOException("Could not write " + aShortCutPath);
	}

	private static String text(String aValue) {
		return aValue == null ? "" : aValue;
	}
}
