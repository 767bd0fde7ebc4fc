/*
 * Appends text records as UTF-8 lines to a file whose path is fixed at construction.
 */
package com.braverel.service;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Collections;

public class RecorderService {
	private final String file;

	public RecorderService(String file) {
		this.file = file;
	}

	/**
	 * Appends the record as one line, UTF-8, to the file.
	 */
	public void addRecord(String record) throws IOException {
		// CREATE makes a missing file and APPEND keeps earlier lines; each call opens and closes
		// the file.
		Files.write(Paths.get(file), Collections.singletonList(record), StandardCharsets.UTF_8,
				StandardOpenOption.CREATE, StandardOpenOption.APPEND);
	}
}
