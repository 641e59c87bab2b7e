/*
 * Binds R.layout.content_audio_log, a FrameLayout root wrapping a single RecyclerView. inflate
 * passes the inflated tree to bind, which requires the RecyclerView to be found by id before it
 * builds the binding.
 */
package ca.sysavik.www.certirackinspectorLITE.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.sysavik.www.certirackinspectorLITE.R;

public final class ContentAudioLogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView audioFileList;

  private ContentAudioLogBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView audioFileList) {
    this.rootView = rootView;
    this.audioFileList = audioFileList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAudioLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAudioLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the root itself is returned. Adding it to parent
    // is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.content_audio_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAudioLogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that is reported in the exception.
    int id;
    // With only one lookup, a break here always means audio_file_list was not found, and the
    // message names it.
    missingId: {
      id = R.id.audio_file_list;
      RecyclerView audioFileList = ViewBindings.findChildViewById(rootView, id);
      if (audioFileList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new ContentAudioLogBinding((FrameLayout) rootView, audioFileList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
