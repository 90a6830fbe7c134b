/*
 * Stand-in for the Windows EnvVar library that CEnvVar loads: its native methods are forwarded
 * here by stubs/native/<the library name>.c.
 * Environment variables: those of this process, names compared ignoring case as on Windows,
 * with the values set through setVariable laid over them.
 * Registry: a text file in the form of a regedit export (keys in brackets, then one
 * "name"=value line per value, @ for the key's default value; values "text", dword:0000007b or
 * hex:74,65), read on each call and written on each change. Its path is the system property
 * registry.file, else .registry.reg in the user's home. A new registry holds the one value of the
 * system the project reads: the user's Programs folder, here the desktop's applications folder.
 */
package win32;

import java.io.*;
import java.util.*;

import com.galrara.sdk.util.envvar.*;

public class CEnvVarLib {

	private static final String KShellFolders = "HKEY_CURRENT_USER\\Software\\Microsoft\\Windows"
			+ "\\CurrentVersion\\Explorer\\Shell Folders";

	/** Variables set in this process; a null value unsets one. */
	private static Map iSet = new TreeMap(String.CASE_INSENSITIVE_ORDER);

	public static synchronized String getVariable(String aName) {
		if (iSet.containsKey(aName))
			return (String) iSet.get(aName);
		for (Iterator i = System.getenv().entrySet().iterator(); i.hasNext();) {
			Map.Entry e = (Map.Entry) i.next();
			if (((String) e.getKey()).equalsIgnoreCase(aName))
				return (String) e.getValue();
		}
		return null;
	}

	public static synchronized void setVariable(String aName, String aValue) {
		iSet.put(aName, aValue);
	}

	/** Other processes read the registry file anew, so there is nothing to tell them. */
	public static void broadcastEnvChangeNotification() {
	}

	public static synchronized CRegistryValue nativeGetRegistryValue(TRegistryRoot aRoot, String aKey,
			String aValueName) throws RegistryAccessException, RegistryValueNotSetException {
		Map values = (Map) load().get(path(aRoot, aKey));
		CRegistryValue value = values == null ? null : (CRegistryValue) values.get(name(aValueName));
		if (value == null)
			throw new RegistryValueNotSetException(path(aRoot, aKey) + "\\" + name(aValueName));
		return value;
	}

	public static synchronized void setRegistryValue(TRegistryRoot aRoot, String aKey, String aValueName,
			CRegistryValue aData, boolean aUnicode) throws RegistryAccessException, CValueTypeNotSupportedException {
		int type = aData.getType();
		if (type != CRegistryValue.REG_SZ && type != CRegistryValue.REG_DWORD && type != CRegistryValue.REG_BINARY)
			throw new CValueTypeNotSupportedException(type);
		TreeMap keys = load();
		create(keys, path(aRoot, aKey)).put(name(aValueName), aData);
		save(keys);
	}

	public static synchronized void createRegistryKey(TRegistryRoot aRoot, String aKey) throws RegistryAccessException {
		TreeMap keys = load();
		create(keys, path(aRoot, aKey));
		save(keys);
	}

	/** Deletes the key with all its subkeys. */
	public static synchronized void deleteRegistryKey(TRegistryRoot aRoot, String aKey) throws RegistryAccessException {
		TreeMap keys = load();
		String key = path(aRoot, aKey);
		if (keys.remove(key) == null)
			throw new RegistryAccessException("no key " + key);
		keys.subMap(key + "\\", key + "]").clear();	// ']' follows '\' in the order
		save(keys);
	}

	public static synchronized void deleteRegistryValue(TRegistryRoot aRoot, String aKey, String aValueName)
			throws RegistryAccessException {
		TreeMap keys = load();
		Map values = (Map) keys.get(path(aRoot, aKey));
		if (values != null && values.remove(name(aValueName)) != null)
			save(keys);
	}

	private static String path(TRegistryRoot aRoot, String aKey) {
		return aKey.length() == 0 ? aRoot.getClassName() : aRoot.getClassName() + "\\" + aKey;
	}

	/** The default value is the one with the empty name. */
	private static String name(String aValueName) {
		return aValueName == null ? "" : aValueName;
	}

	/** Creates the key and the keys above it; returns its values. */
	private static Map create(TreeMap aKeys, String aKey) {
		for (int i = aKey.indexOf('\\'); i > 0; i = aKey.indexOf('\\', i + 1)) {
			if (!aKeys.containsKey(aKey.substring(0, i)))
				aKeys.put(aKey.substring(0, i), new TreeMap(String.CASE_INSENSITIVE_ORDER));
		}
		if (!aKeys.containsKey(aKey))
			aKeys.put(aKey, new TreeMap(String.CASE_INSENSITIVE_ORDER));
		return (Map) aKeys.get(aKey);
	}

	private static File file() {
		String path = System.getProperty("registry.file");
		return path != null ? new File(path) : new File(System.getProperty("user.home"), ".registry.reg");
	}

	/** Reads the registry file: key path -> (value name -> CRegistryValue). */
	private static TreeMap load() throws RegistryAccessException {
		TreeMap keys = new TreeMap(String.CASE_INSENSITIVE_ORDER);
		if (!file().exists()) {
			create(keys, KShellFolders).put("Programs", new CStringRegistryValue(
					new File(System.getProperty("user.home"), ".local/share/applications").getPath()));
			return keys;
		}
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file()), "UTF-8"));
			try {
				Map values = null;
				for (String line = in.readLine(); line != null; line = in.readLine()) {
					if (line.startsWith("[") && line.endsWith("]")) {
						values = create(keys, line.substring(1, line.length() - 1));
					} else if (values != null && line.startsWith("@=")) {
						values.put("", value(line.substring(2)));
					} else if (values != null && line.startsWith("\"")) {
						StringBuffer name = new StringBuffer();
						int end = unquote(line, 0, name);
						values.put(name.toString(), value(line.substring(end + 1)));
					}
				}
			} finally {
				in.close();
			}
		} catch (RuntimeException e) {
			throw new RegistryAccessException("bad line in " + file() + ": " + e);
		} catch (IOException e) {
			throw new RegistryAccessException(e.toString());
		}
		return keys;
	}

	private static CRegistryValue value(String aText) {
		if (aText.startsWith("\"")) {
			StringBuffer text = new StringBuffer();
			unquote(aText, 0, text);
			return new CStringRegistryValue(text.toString());
		}
		if (aText.startsWith("dword:"))
			return new CIntRegistryValue(new Integer((int) Long.parseLong(aText.substring(6), 16)));
		if (!aText.startsWith("hex:"))
			throw new IllegalArgumentException(aText);
		String[] hex = aText.substring(4).split(",");
		byte[] data = new byte[aText.length() > 4 ? hex.length : 0];
		for (int i = 0; i < data.length; i++)
			data[i] = (byte) Integer.parseInt(hex[i].trim(), 16);
		return new CBinaryRegistryValue(data);
	}

	/** Reads the quoted text at aFrom (with \\ and \" escapes) into aOut; returns the index after it. */
	private static int unquote(String aLine, int aFrom, StringBuffer aOut) {
		int i = aFrom + 1;
		for (char c = aLine.charAt(i); c != '"'; c = aLine.charAt(++i)) {
			if (c == '\\')
				c = aLine.charAt(++i);
			aOut.append(c);
		}
		return i + 1;
	}

	private static String quote(String aText) {
		return "\"" + aText.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static void save(TreeMap aKeys) throws RegistryAccessException {
		try {
			PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file()), "UTF-8"));
			out.println("Windows Registry Editor Version 5.00");
			for (Iterator k = aKeys.entrySet().iterator(); k.hasNext();) {
				Map.Entry key = (Map.Entry) k.next();
				out.println();
				out.println("[" + key.getKey() + "]");
				for (Iterator v = ((Map) key.getValue()).entrySet().iterator(); v.hasNext();) {
					Map.Entry value = (Map.Entry) v.next();
					String name = (String) value.getKey();
					CRegistryValue data = (CRegistryValue) value.getValue();
					out.print((name.length() == 0 ? "@" : quote(name)) + "=");
					if (data.getType() == CRegistryValue.REG_SZ) {
						out.println(quote((String) data.getObjectData()));
					} else if (data.getType() == CRegistryValue.REG_DWORD) {
						out.println("dword:" + String.format("%08x", data.getObjectData()));
					} else {
						byte[] bytes = (byte[]) data.getObjectData();
						out.print("hex:");
						for (int i = 0; i < bytes.length; i++)
							out.print((i > 0 ? "," : "") + String.format("%02x", new Integer(bytes[i] & 0xff)));
						out.println();
					}
				}
			}
			out.close();
			if (out.checkError())
				throw new IOException("could not write " + file());
		} catch (IOException e) {
			throw new RegistryAccessException(e.toString());
		}
	}
}
