/*
 * Converts install data to and from Bundle form for binder transport. toBundle flattens one
 * InstallState into a Bundle of primitive and list keys. wrapState and packStates build on
 * toBundle to nest one state under "state" or a list of states under "states", and module-name
 * lists go under "moduleNames".
 */
package com.huawei.hms.feature.remote;

import android.os.Bundle;

import com.huawei.hms.feature.model.InstallState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class InstallStateBundles {

  /**
   * Nests the flattened state as a Bundle parcelable, so a reader first gets "state" and then
   * reads the keys that toBundle wrote.
   */
  public static Bundle wrapState(InstallState state) {
    Bundle extras = new Bundle();
    extras.putParcelable("state", toBundle(state));
    return extras;
  }

  public static Bundle packModuleNames(Collection<String> collection) {
    Bundle extras = new Bundle();
    // The cast requires the collection to actually be an ArrayList, and a plain Collection such as
    // a HashSet would throw ClassCastException.
    extras.putStringArrayList("moduleNames", (ArrayList<String>) collection);
    return extras;
  }

  public static Bundle packStates(List<InstallState> states) {
    ArrayList<Bundle> bundles = new ArrayList<>();
    // Order is preserved: state n of the input becomes bundle n in "states", and an empty list
    // yields an empty "states" list.
    for (InstallState next : states) {
      bundles.add(toBundle(next));
    }
    Bundle bundle = new Bundle();
    bundle.putParcelableArrayList("states", bundles);
    return bundle;
  }

  public static ArrayList<String> getModuleNames(Bundle bundle) {
    return bundle.getStringArrayList("moduleNames");
  }

  /**
   * Writes the identifier, status and error code as ints and the two byte counts as longs. The
   * module and language lists are cast to ArrayList, and the resolution intent is stored under
   * "user_confirmation_intent".
   */
  public static Bundle toBundle(InstallState state) {
    Bundle bundle = new Bundle();
    bundle.putInt("session_id", state.sessionId());
    bundle.putInt("status", state.status());
    bundle.putInt("error_code", state.errorCode());
    bundle.putLong("bytes_downloaded", state.bytesDownloaded());
    bundle.putLong("total_bytes_to_download", state.totalBytesToDownload());
    bundle.putStringArrayList("module_names", (ArrayList<String>) state.moduleNames());
    bundle.putStringArrayList("languages", (ArrayList<String>) state.languages());
    bundle.putParcelable("user_confirmation_intent", state.resolutionIntent());
    return bundle;
  }
}
