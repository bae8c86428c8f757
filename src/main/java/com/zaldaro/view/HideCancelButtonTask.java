package com.zaldaro.view;

/**
 * Ends a touch on the desktop lyrics: hides the close button and the touch background again.
 */
final class HideCancelButtonTask implements Runnable {
	final DeskLyricsView deskLyrics;

	HideCancelButtonTask(DeskLyricsView deskLyrics) {
		this.deskLyrics = deskLyrics;
	}

	@Override
	public final void run() {
		deskLyrics.cancelButton.setVisibility(DeskLyricsView.GONE);
		deskLyrics.setBackgroundResource(0);
	}
}
