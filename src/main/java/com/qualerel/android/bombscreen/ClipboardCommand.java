/*
 * Reads the text of the first clipboard item, pulls a command key out of it, and hands that key to
 * a callback after an 800 ms delay posted on the activity's decor view. The same read path fetches
 * a key and, through consumeClipboardCommand, clears the clipboard while a key is still present.
 * Empty or unmatched clipboard text is reported through BombTracer.
 */
package com.qualerel.android.bombscreen;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClipboardCommand {

    private final Activity activity;
    private final ClipboardManager clipboardManager;

    public ClipboardCommand(Activity activity) {
        this.activity = activity;
        clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    }


    /**
     * 读取剪切板指令内容.
     */
    private String readPrimaryClipText() {
        if (!clipboardManager.hasPrimaryClip()) {
            return null;
        }
        ClipData data = clipboardManager.getPrimaryClip();
        if (data != null) {
            ClipData.Item item = data.getItemAt(0);
            if (item != null && item.getText() != null) {
                return item.getText().toString();
            }
        }
        return null;
    }

    /**
     * The two patterns are tried in order, and group() returns the whole match, including the $TC
     * and ID$ or OP$ markers. Example: "copy $TCabc123ID$ now" yields "$TCabc123ID$".
     */
    private String extractCommandKey(String rawString) {
        String commandKey = null;
        if (rawString == null) {
            BombTracer.traceEmptyClipboard();
            return null;
        }
        String[] cmdPatterns = {"\\$TC(\\w+)ID\\$", "\\$TC(\\w+)OP\\$"};
        for (String cmdPattern : cmdPatterns) {
            Pattern pattern = Pattern.compile(cmdPattern);
            Matcher matcher = pattern.matcher(rawString);
            if (matcher.find()) {
                commandKey = matcher.group();
                break;
            }
        }
        // When nothing matches, the event is traced and null is returned.
        if (TextUtils.isEmpty(commandKey)) {
            BombTracer.traceIllegalContent();
        }
        return commandKey;
    }


    public void requestCommandKey(CommandKeyCallback commandKeyCallback) {
        // The view's postDelayed runs the read on the UI thread 800 ms after this call.
        activity.getWindow().getDecorView().postDelayed(() -> dispatchCommandKey(commandKeyCallback), 800);
    }

    private void dispatchCommandKey(CommandKeyCallback commandKeyCallback) {
        String clipboardString = readPrimaryClipText();
        String commandKey = extractCommandKey(clipboardString);
        // The callback also receives null when the clipboard is empty or holds no command.
        commandKeyCallback.call(commandKey);
    }

    /**
     * 消费掉剪切板指令，避免重复
     */
    public void consumeClipboardCommand() {
        // The clipboard is read again instead of being cleared outright, so it is replaced only if
        // it still holds a command key.
        requestCommandKey(key -> clearClipboardCommand(key));
    }

    private void clearClipboardCommand(String cmd) {
        if (!TextUtils.isEmpty(cmd)) {
            BombTracer.traceMessage(cmd);
            // The command is overwritten with an empty plain-text clip.
            clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }


    public interface CommandKeyCallback {
        void call(String key);
    }
}
