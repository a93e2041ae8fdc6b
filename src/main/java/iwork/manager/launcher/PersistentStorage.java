package iwork.manager.launcher;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Lines of text kept in a file.
 */
class PersistentStorage {
	File file;

	PersistentStorage(String fileName) {
		file = new File(fileName);
	}

	/** @return the lines of the file; none when it does not exist */
	String[] retrieve() throws IOException {
		ArrayList lines = new ArrayList();
		if (!file.exists()) {
			return new String[0];
		}
		BufferedReader r = new BufferedReader(new FileReader(file));
		String line;
		while ((line = r.readLine()) != null) {
			lines.add(line);
		}
		r.close();
		return (String[]) lines.toArray(new String[0]);
	}

	void store(String[] lines) throws IOException {
		FileWriter w = new FileWriter(file);
		for (int i = 0; i < lines.length; i++) {
			w.write(lines[i] + "\n");
		}
		w.close();
	}
}
