/*
 * Wraps one named SharedPreferences file, opened in private mode 0 when a context is given. Reads
 * fall back to an empty string, and writes are staged in an editor created on first use. putString
 * and remove ignore empty keys and the key "t". commit uses "t" for a millisecond timestamp unless
 * skipTimestamp is set, then writes and reopens the file by name.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    public Context context;
    public SharedPreferences.Editor editor = null;
    public String prefsName;
    public SharedPreferences prefs;
    public boolean skipTimestamp;

    public PrefsStore(Context context, String appName, String name, boolean readOnly, boolean skipTs) {
        this.prefs = null;
        this.skipTimestamp = skipTs;
        this.prefsName = name;
        this.context = context;
        if (context != null) {
            this.prefs = context.getSharedPreferences(name, 0);
        }
    }

    public String getString(String key) {
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences != null) {
            String value = sharedPreferences.getString(key, "");
            // A stored value that TextUtil.isEmpty rejects comes back as an empty string. So does
            // every key when no prefs could be opened.
            return !TextUtil.isEmpty(value) ? value : "";
        }
        return "";
    }

    /**
     * Creates the editor once and keeps it after commit, so edits across several commits share it.
     * Without prefs it stays null and writes are dropped.
     */
    public final void ensureEditor() {
        if (this.editor == null) {
            SharedPreferences sharedPreferences = this.prefs;
            if (sharedPreferences != null) {
                this.editor = sharedPreferences.edit();
            }
        }
    }

    public void putString(String key, String value) {
        if (TextUtil.isEmpty(key) || key.equals("t")) {
            return;
        }
        ensureEditor();
        SharedPreferences.Editor editor = this.editor;
        if (editor != null) {
            editor.putString(key, value);
        }
    }

    public void remove(String key) {
        if (TextUtil.isEmpty(key) || key.equals("t")) {
            return;
        }
        ensureEditor();
        SharedPreferences.Editor editor = this.editor;
        if (editor != null) {
            editor.remove(key);
        }
    }

    public boolean commit() {
        long currentTimeMillis = System.currentTimeMillis();
        // Stays true when no editor exists, since nothing was staged, and turns false only if the
        // editor's commit fails.
        boolean result = true;
        SharedPreferences.Editor editor = this.editor;
        if (editor != null) {
            if (!this.skipTimestamp && this.prefs != null) {
                editor.putLong("t", currentTimeMillis);
            }
            if (!this.editor.commit()) {
                result = false;
            }
        }
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences != null && this.context != null) {
            this.prefs = this.context.getSharedPreferences(this.prefsName, 0);
        }
        return result;
    }
}
