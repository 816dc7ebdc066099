// Stand-in for the maker's 2D engine (oms.GameEngine): reads and writes a file in the app's
// private files.
package oms.GameEngine;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class DataAccess {
	public int inputFileLen;
	private FileInputStream mIn;
	private FileOutputStream mOut;

	public boolean OpenInputFile(Context context, String name) {
		try {
			mIn = context.openFileInput(name);
			inputFileLen = (int) context.getFileStreamPath(name).length();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public int read(byte[] buffer) {
		int total = 0;
		try {
			int n;
			while (total < buffer.length && (n = mIn.read(buffer, total, buffer.length - total)) > 0) {
				total += n;
			}
		} catch (IOException e) {
			return total;
		}
		return total;
	}

	public void CloseInputFile() {
		try {
			mIn.close();
		} catch (IOException e) {
		}
	}

	public boolean OpenOutFile(Context context, String name) {
		try {
			mOut = context.openFileOutput(name, Context.MODE_PRIVATE);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public void write(byte[] buffer) {
		try {
			mOut.write(buffer);
		} catch (IOException e) {
		}
	}

	public void CloseOutputFile() {
		try {
			mOut.close();
		} catch (IOException e) {
		}
	}
}
