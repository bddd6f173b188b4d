/*
 * Reads and switches whether emoji compatibility is enabled.
 */
package com.cysalix.mixc;

public interface EmojiCompatSettings {
  boolean isEmojiCompatEnabled();

  void setEmojiCompatEnabled(boolean enabled);
}
