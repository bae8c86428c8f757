package com.zaldaro.model.lrc;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The timed lines of one song's lyrics file.
 */
public final class LrcInfo {

	// [mm:ss], [mm:ss.x] .. [mm:ss.xxx]; a line may start with several of them.
	private static final Pattern TAG = Pattern.compile("\\G\\[(\\d+):(\\d+)(?:[.:](\\d+))?\\]");

	private final int id;
	private final TreeMap<Long, String> lines = new TreeMap<Long, String>();

	public LrcInfo(int musicId, String text) {
		id = musicId;
		for (String line : text.split("\n")) {
			line = line.trim();
			Matcher m = TAG.matcher(line);
			List<Long> times = new ArrayList<Long>();
			int end = 0;
			while (m.find()) {
				String fraction = m.group(3) == null ? "0" : m.group(3);
				times.add((Long.parseLong(m.group(1)) * 60 + Long.parseLong(m.group(2))) * 1000
						+ Long.parseLong((fraction + "00").substring(0, 3)));
				end = m.end();
			}
			for (Long time : times) {
				lines.put(time, line.substring(end).trim());
			}
		}
	}

	public int getId() {
		return id;
	}

	/**
	 * The lines before, at and after the time, "" where there is none.
	 */
	public String[] getLines(long ms) {
		Map.Entry<Long, String> current = lines.floorEntry(ms);
		Map.Entry<Long, String> previous = current == null ? null : lines.lowerEntry(current.getKey());
		Map.Entry<Long, String> next = lines.higherEntry(ms);
		return new String[] { previous == null ? "" : previous.getValue(),
				current == null ? "" : current.getValue(), next == null ? "" : next.getValue() };
	}
}
