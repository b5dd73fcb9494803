/*
 * Glide data fetcher that opens an app asset as a ParcelFileDescriptor. The Glide base class calls
 * loadResource to open the path through AssetManager.openFd, and later passes that descriptor to
 * close. getDataClass tells Glide which data type this fetcher yields.
 */
package unnamed;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.IOException;
import com.bumptech.glide.load.data.AssetPathFetcher;

public class AssetFdLoader extends AssetPathFetcher<ParcelFileDescriptor>{

    public AssetFdLoader(AssetManager assetManager, String path) {
        super(assetManager, path);
    }

    @Override
    protected ParcelFileDescriptor loadResource(AssetManager assetManager, String path) throws IOException {
        return assetManager.openFd(path).getParcelFileDescriptor();
    }

    @Override
    protected void close(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
        parcelFileDescriptor.close();
    }

    @NonNull
    @Override
    public Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }
}
