/*
 * Two static methods combine a pair of optional handlers into the single listener the platform
 * SearchView accepts, and install null when both handlers are absent. The four nested interfaces
 * each carry one of those callbacks, so each can be supplied on its own.
 */
package com.cysalix.mixc;

import android.annotation.TargetApi;
import android.widget.SearchView;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
@ow({@nw(
    attribute = "android:onQueryTextFocusChange",
    method = "setOnQueryTextFocusChangeListener",
    type = SearchView.class
), @nw(
    attribute = "android:onSearchClick",
    method = "setOnSearchClickListener",
    type = SearchView.class
), @nw(
    attribute = "android:onClose",
    method = "setOnCloseListener",
    type = SearchView.class
)})
public class SearchViewBindingAdapter {
  @kw(
      requireAll = false,
      value = {"android:onQueryTextSubmit", "android:onQueryTextChange"}
  )
  public static void bindQueryTextListeners(SearchView view, final OnQueryTextSubmitListener submitListener, final OnQueryTextChangeListener changeListener) {
    // Both absent clears any existing listener instead of installing one that would do nothing.
    if (submitListener == null && changeListener == null) {
      view.setOnQueryTextListener(null);
    } else {
      view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
          // A missing handler answers false, which under SearchView's listener contract leaves the
          // view to do its default handling of the event.
          return submitListener != null ? submitListener.onQueryTextSubmit(query) : false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
          return changeListener != null ? changeListener.onQueryTextChange(newText) : false;
        }
      });
    }
  }

  @kw(
      requireAll = false,
      value = {"android:onSuggestionSelect", "android:onSuggestionClick"}
  )
  public static void bindSuggestionListeners(SearchView view, final OnSuggestionSelectListener selectListener, final OnSuggestionClickListener clickListener) {
    // As with the query listeners, both absent removes the listener entirely.
    if (selectListener == null && clickListener == null) {
      view.setOnSuggestionListener(null);
    } else {
      view.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
        @Override
        public boolean onSuggestionSelect(int position) {
          // Returning false here, as in onSuggestionClick, lets SearchView apply its default
          // behaviour when no handler is bound.
          return selectListener != null ? selectListener.onSuggestionSelect(position) : false;
        }

        @Override
        public boolean onSuggestionClick(int position) {
          return clickListener != null ? clickListener.onSuggestionClick(position) : false;
        }
      });
    }
  }

  // Each interface mirrors one method of SearchView's combined listener, so a single callback can
  // be bound without implementing its partner.
  @TargetApi(11)
  public interface OnSuggestionClickListener {
    boolean onSuggestionClick(int position);
  }

  @TargetApi(11)
  public interface OnSuggestionSelectListener {
    boolean onSuggestionSelect(int position);
  }

  @TargetApi(11)
  public interface OnQueryTextChangeListener {
    boolean onQueryTextChange(String newText);
  }

  @TargetApi(11)
  public interface OnQueryTextSubmitListener {
    boolean onQueryTextSubmit(String query);
  }
}
