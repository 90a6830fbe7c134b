/*
 * Unlike JAI, where SeekableStream is abstract and a DataInput, this stub is concrete, and
 * wrapInputStream copies the whole input at once rather than reading on demand.
 */
package com.sun.media.jai.codec;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the Java Advanced Imaging codec API: an input stream that can seek. This one holds
 * the whole wrapped stream in memory.
 */
public class SeekableStream extends InputStream {
	private byte[] iData;
	private int iPos;

	private SeekableStream(byte[] aData) {
		iData = aData;
	}

	/** Reads the stream to its end; aCanSeekBackwards is always honoured. */
	public static SeekableStream wrapInputStream(InputStream aStream, boolean aCanSeekBackwards) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = aStream.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
			return new SeekableStream(bytes.toByteArray());
		} catch (IOException e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	public int read() {
		return iPos < iData.length ? iData[iPos++] & 0xff : -1;
	}

	public int read(byte[] aBuffer, int aOffset, int aLength) {
		if (iPos >= iData.length) {
			return aLength == 0 ? 0 : -1;
		}
		int n = Math.min(aLength, iData.length - iPos);
		System.arraycopy(iData, iPos, aBuffer, aOffset, n);
		iPos += n;
		return n;
	}

	public void seek(long aPos) {
		iPos = (int) aPos;
	}

	public final void readFully(byte[] aBuffer) throws IOException {
		if (read(aBuffer, 0, aBuffer.length) < aBuffer.length) {
			throw new EOFException();
		}
	}

	public final int skipBytes(int aCount) {
		int n = Math.max(0, Math.min(aCount, iData.length - iPos));
		iPos += n;
		return n;
	}

	public final int readIntLE() throws IOException {
		byte[] b = new byte[4];
		readFully(b);
		return (b[0] & 0xff) | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (b[3] & 0xff) << 24;
	}
}
