/*
 * Lists the tracked event kinds; ViewUtils concatenates constant names, so renaming one changes
 * its hashes.
 */
package com.velralio.android.tracelessdot.entity;

public enum EventType {
	click, show, startup, saviormvt, background, foreground, close, recordof, recordif, token, info, pagerender, quit
}
