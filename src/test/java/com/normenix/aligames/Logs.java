package com.normenix.aligames;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The messages logged under one tag, oldest first: what reached Unity, JKSdk or AdEvent. */
public final class Logs {
    public static List<String> of(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    public static String last(String tag) {
        List<String> messages = of(tag);
        return messages.get(messages.size() - 1);
    }
}
