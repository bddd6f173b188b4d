package com.cysalix.mixc;

import android.util.AttributeSet;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Deque;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Traces parsing events to try and support the {@code <include>} tag.
 */
public class IncludeTracker {
  /**
   * Weak references let finished parsers be collected. The top of the stack is the most recently
   * seen top-level parser.
   */
  @NonNull
  public final Deque<WeakReference<XmlPullParser>> parserStack = new ArrayDeque<>();

  /**
   * Returns whether the parser is in the end phase of an element.
   */
  public static boolean isParserFinished(@Nullable XmlPullParser parser) {
    // A null parser or one that throws counts as finished, so it gets pruned.
    try {
      return parser == null
          || (parser.getEventType() == XmlPullParser.END_TAG
              || parser.getEventType() == XmlPullParser.END_DOCUMENT);
    } catch (XmlPullParserException e) {
      return true;
    }
  }

  @Nullable
  public static XmlPullParser findActiveParser(@NonNull Deque<WeakReference<XmlPullParser>> parsers) {
    // Look through the stack for an active parser. Note that we prune any finished parsers.
    while (!parsers.isEmpty()) {
      // Only finished parsers on top are popped, and the search stops at the first live one.
      WeakReference<XmlPullParser> parserRef = parsers.peek();
      XmlPullParser activeParser = parserRef.get();
      if (isParserFinished(activeParser)) {
        // If we have finished with this parser, we should throw it away.
        parsers.pop();
      } else {
        return activeParser;
      }
    }

    return null;
  }

  /**
   * Returns whether the parser is the active parser and the current element is an include tag.
   */
  public static boolean isIncludeTag(@NonNull XmlPullParser parser, @Nullable XmlPullParser activeParser) {
    try {
      // A parser cannot be included by itself, so a match with the active parser means this is a
      // root inflation.
      if (activeParser == null
          || parser == activeParser
          || activeParser.getEventType() != XmlPullParser.START_TAG) {
        // The wrong parser is active or this inflation doesn't include us (e.g. a root element).
        return false;
      } else {
        return "include".equals(activeParser.getName());
      }
    } catch (XmlPullParserException e) {
      return false;
    }
  }

  /**
   * Keep track of the path that is taken while inflating a view hierarchy and returns
   * whether the view is in an <include> tag.
   */
  public boolean handleInclude(@NonNull AttributeSet attrs) {
    if (!(attrs instanceof XmlPullParser)) {
      return false;
    }

    // Only top level elements are tracked.
    XmlPullParser parser = (XmlPullParser) attrs;
    // Depth 1 means the root element of a layout.
    if (parser.getDepth() != 1) {
      return false;
    }

    XmlPullParser activeParser = findActiveParser(parserStack);
    // The lookup runs before the push so it finds the enclosing inflation, not this one.
    parserStack.push(new WeakReference<>(parser));

    return isIncludeTag(parser, activeParser);
  }
}
