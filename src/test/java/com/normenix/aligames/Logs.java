package com.normenix.aligames;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The messages logged under one tag, oldest first: what reached Unity, JKSdk or AdEvent. */
final class Logs {
    static List<String> of(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static String last(String tag) {
        List<String> messages = of(tag);
        return messages.get(messages.size() - 1);
    }
}
