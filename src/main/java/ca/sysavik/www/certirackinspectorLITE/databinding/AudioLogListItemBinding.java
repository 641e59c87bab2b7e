/*
 * Binds one item of R.layout.audio_log_list_item: a LinearLayout root with a description TextView
 * and four ImageViews. inflate creates the item and bind collects the five child views by id. bind
 * builds the binding only when every view is found; otherwise it throws a NullPointerException
 * that names the first missing id. The fields are final and set once, so a binding stays tied to
 * the views it was created with.
 */
package ca.sysavik.www.certirackinspectorLITE.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.sysavik.www.certirackinspectorLITE.R;

public final class AudioLogListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView audioFileDesc;

  @NonNull
  public final ImageView fileFromDevice;

  @NonNull
  public final ImageView fileFromServer;

  @NonNull
  public final ImageView playForwardBtn;

  @NonNull
  public final ImageView playThisBtn;

  private AudioLogListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView audioFileDesc,
      @NonNull ImageView fileFromDevice, @NonNull ImageView fileFromServer,
      @NonNull ImageView playForwardBtn, @NonNull ImageView playThisBtn) {
    this.rootView = rootView;
    this.audioFileDesc = audioFileDesc;
    this.fileFromDevice = fileFromDevice;
    this.fileFromServer = fileFromServer;
    this.playForwardBtn = playForwardBtn;
    this.playThisBtn = playThisBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioLogListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds an item with no parent, leaving it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioLogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If a parent is given, its layout params apply to the item. The item is added to it only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.audio_log_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioLogListItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that is reported in the exception.
    int id;
    // Lookups run in field order: audio_file_desc, file_from_device, file_from_server,
    // play_forward_btn, play_this_btn. The first one that returns null ends the block.
    missingId: {
      id = R.id.audio_file_desc;
      TextView audioFileDesc = ViewBindings.findChildViewById(rootView, id);
      if (audioFileDesc == null) {
        break missingId;
      }

      id = R.id.file_from_device;
      ImageView fileFromDevice = ViewBindings.findChildViewById(rootView, id);
      if (fileFromDevice == null) {
        break missingId;
      }

      id = R.id.file_from_server;
      ImageView fileFromServer = ViewBindings.findChildViewById(rootView, id);
      if (fileFromServer == null) {
        break missingId;
      }

      id = R.id.play_forward_btn;
      ImageView playForwardBtn = ViewBindings.findChildViewById(rootView, id);
      if (playForwardBtn == null) {
        break missingId;
      }

      id = R.id.play_this_btn;
      ImageView playThisBtn = ViewBindings.findChildViewById(rootView, id);
      if (playThisBtn == null) {
        break missingId;
      }

      // The LinearLayout cast requires the layout root to be that type.
      return new AudioLogListItemBinding((LinearLayout) rootView, audioFileDesc, fileFromDevice,
          fileFromServer, playForwardBtn, playThisBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
