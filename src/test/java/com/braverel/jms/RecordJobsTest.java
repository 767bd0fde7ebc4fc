/*
 * Checks end to end that sent texts land in records.txt one per line, each dated and bracketed,
 * when the receiver starts before any broker listens.
 */
package com.braverel.jms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.apache.activemq.broker.BrokerService;
import org.junit.Test;

public class RecordJobsTest {

	@Test
	public void sentTextsAreDatedBracketedAndRecordedAfterFailedReceives() throws Exception {
		File records = new File("records.txt");
		// Deleting first keeps records from earlier runs out of the two-line count.
		records.delete();
		// No broker runs yet: the receiver's first receives fail and are retried.
		Thread receiver = new Thread(() -> {
			try {
				RecordReceiver.main(new String[0]);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		receiver.start();
		// The pause lets the receiver's early receives fail before the broker starts.
		Thread.sleep(2000);
		BrokerService broker = new BrokerService();
		broker.setPersistent(false);
		broker.setUseJmx(false);
		broker.addConnector("tcp://localhost:61616");
		broker.start();
		try {
			RecorderSender.getInstance().sendMessage("38");
			RecorderSender.getInstance().sendMessage("{\"pv\":7}");
			// Ends once a receive times out.
			receiver.join();
		} finally {
			broker.stop();
		}
		List<String> lines = Files.readAllLines(records.toPath(), StandardCharsets.UTF_8);
		// Matches the wrapper up to the data value, with digits in yyyy-MM-dd HH:mm:ss shape.
		String dated = "\\[\\{\"date\":\"\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}\",\"data\":";
		assertEquals(2, lines.size());
		// The 38 stays unquoted because the data is inserted as it stands.
		assertTrue(lines.get(0), lines.get(0).matches(dated + "38\\}\\]"));
		assertTrue(lines.get(1), lines.get(1).matches(dated + "\\{\"pv\":7\\}\\}\\]"));
	}
}
