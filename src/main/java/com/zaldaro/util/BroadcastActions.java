/*
 * Each action is the shared prefix followed by the constant's own name, and senders and receivers
 * match on the whole string.
 */
package com.zaldaro.util;

/**
 * Actions of the broadcasts between the screens, the play service, the scanner and the widgets.
 */
public final class BroadcastActions {

	/**
	 * Changing this changes every action below, for all senders and receivers alike.
	 */
	private static final String PREFIX = "com.zaldaro.music.";

	public static final String LOAD_COMPLETE = PREFIX + "LOAD_COMPLETE";
	public static final String ACTION_PLAY = PREFIX + "ACTION_PLAY";
	public static final String ACTION_SEEK = PREFIX + "ACTION_SEEK";
	public static final String ACTION_CLEAR = PREFIX + "ACTION_CLEAR";
	public static final String ACTION_EXIT = PREFIX + "ACTION_EXIT";
	public static final String SLEEP_TIMER = PREFIX + "SLEEP_TIMER";
	/**
	 * DeskLrcService reads the position from this broadcast's musicProgress extra.
	 */
	public static final String ACTION_PROGRESS = PREFIX + "ACTION_PROGRESS";
	public static final String ACTION_MUSIC_CHANGED = PREFIX + "ACTION_MUSIC_CHANGED";
	public static final String ACTION_PLAY_STATE_CHANGED = PREFIX + "ACTION_PLAY_STATE_CHANGED";
	public static final String ACTION_DOWNLOAD_COMPLETE = PREFIX + "ACTION_DOWNLOAD_COMPLETE";
	/**
	 * MusicPlayService also listens for this action and treats msgId 3, the lists-reloaded step,
	 * like LOAD_COMPLETE.
	 */
	public static final String ACTION_SCAN_STATE = PREFIX + "ACTION_SCAN_STATE";
	public static final String actionPlayPause = PREFIX + "actionPlayPause";
	public static final String actionPrevious = PREFIX + "actionPrevious";
	public static final String actionNext = PREFIX + "actionNext";
	public static final String actionUpdateWidget = PREFIX + "actionUpdateWidget";
}
