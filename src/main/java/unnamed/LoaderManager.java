/*
 * Abstract loader API. getInstance creates a fresh LoaderManagerImpl on every call from the owner
 * and owner.r(). Callers then manage loaders by id through initLoader, restartLoader,
 * destroyLoader and getLoader, with each loader built and reported through its LoaderCallbacks.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.e0;
import androidx.lifecycle.j;
import androidx.lifecycle.w;
import androidx.loader.content.Loader;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class LoaderManager {
   public static void setDebug(boolean debug) {
      // Sets a static flag on LoaderManagerImpl, so the setting reaches every instance at once.
      LoaderManagerImpl.debug = debug;
   }

   @NonNull
   public static <T extends j & w> LoaderManager getInstance(@NonNull T owner) {
      return new LoaderManagerImpl(owner, owner.r());
   }

   public boolean hasRunningLoaders() {
      // This base version reports false; only a subclass that overrides it can report running
      // loaders.
      return false;
   }

   @e0
   @NonNull
   public abstract <D> Loader<D> initLoader(int id, @Nullable Bundle args, @NonNull  LoaderManager.LoaderCallbacks<D> callback);

   @e0
   @NonNull
   public abstract <D> Loader<D> restartLoader(int id, @Nullable Bundle args, @NonNull  LoaderManager.LoaderCallbacks<D> callback);

   @e0
   public abstract void destroyLoader(int id);

   @Nullable
   public abstract <D> Loader<D> getLoader(int id);

   public abstract void markForRetain();

   @Deprecated
   public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

   public interface LoaderCallbacks<D> {
      @e0
      @NonNull
      Loader<D> onCreateLoader(int id, @Nullable Bundle args);

      @e0
      void onLoadFinished(@NonNull Loader<D> loader, D data);
      @e0
      void onLoaderReset(@NonNull Loader<D> loader);
   }
}
