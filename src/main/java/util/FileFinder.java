package util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * This class offers a non-recursive way finding files in a directory tree.
 * 
 */
public class FileFinder {
	/**
	 * List which contains all files found
	 */
	public List<File> files = new ArrayList<File>();

	/**
	 * Create new instance of finder and run it on starting directory to find
	 * all files with specific extension
	 * @param startDirectory path to the directory we want to start search from
	 * @param ext extension of files we want the FileFinder to return
	 */
	public FileFinder(String startDirectory, String ext) {
		// An explicit stack replaces recursion, so deep trees cannot overflow the call stack.
		// Result order follows listFiles and is not sorted.
		Stack<File> directories = new Stack<File>();

		File startDir = new File(startDirectory);

		// A missing path or a plain file pushes nothing, leaving the list empty.
		if (startDir.isDirectory()) {
			directories.push(startDir);
		}

		while (directories.size() > 0) {
			File[] listing = directories.pop().listFiles();
			// null when the directory cannot be read
			if (listing == null) {
				continue;
			}
			for (File file : listing) {
				if (file.isDirectory()) {
					directories.push(file);
				} else if (match(file.getName(), ext)) {
					files.add(file);
				}
			}
		}
	}
	/**
	 * Returns list of all files found
	 * @return list of files found
	 * @see #getFoundFilePaths()
	 */
	public List<File> getFoundFiles() {
		return files;
	}
	/**
	 * Returns files found with path as string
	 * @return path of files found
	 */
	public String[] getFoundFilePaths() {
		String[] filePaths = new String[files.size()];
		for (int i = 0; i < files.size(); i++) {
			filePaths[i] = files.get(i).getAbsolutePath();
		}
		return filePaths;
	}
	/**
	 * Returns true if the file name ends with the extension passed in parameter
	 * (ignoring case), false otherwise
	 */
	private boolean match(String filename, String extension) {
		// This guard keeps the substring start from going negative. Example: "map.XML" (7) with
		// ".xml" (4) compares substring(3, 7), ".XML", and matches. An empty extension matches
		// every file.
		if (filename.length() >= extension.length()) {
			if (filename.substring(filename.length() - extension.length(),
					filename.length()).equalsIgnoreCase(extension)) {
				return true;
			}
		}
		return false;
	}
}
