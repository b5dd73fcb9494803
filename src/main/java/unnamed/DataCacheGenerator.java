/*
 * Looks up disk-cached resources for each pair of source key and registered resource class, then
 * tries the model loaders of the cached file until one fetcher starts. The indices survive between
 * startNext calls, so each call resumes where the previous search stopped. Fetcher results come
 * back to this object and are forwarded to cb with RESOURCE_DISK_CACHE as the source.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.File;
import java.util.List;

/**
 * Generates {@link ModelLoader.LoadData} using the model loaders of a cache file in the disk
 * cache.
 */
class DataCacheGenerator implements FetcherGenerator,
        Fetcher.DataCallback<Object> {
    private final DecodeHelper<?> helper;
    private final FetcherGenerator.FetcherReadyCallback cb;

    private int sourceIdIndex;
    /**
     * Starts at -1 so the first increment in startNext selects class 0.
     */
    private int resourceClassIndex = -1;
    private Key sourceKey;
    private List<ModelLoader<File, ?>> modelLoaders;
    private int modelLoaderIndex;
    /**
     * Volatile because cancel() may read it while startNext replaces it.
     */
    private volatile ModelLoader.LoadData<?> loadData;
    private File cacheFile;

    private ResourceCacheKey originalKey;

    DataCacheGenerator(DecodeHelper<?> helper, FetcherGenerator.FetcherReadyCallback cb) {
        this.helper = helper;
        this.cb = cb;
    }

    @Override
    public boolean startNext() {
        List<Key> sourceIds = helper.getCacheKeys();
        if (sourceIds.isEmpty()) {
            return false;
        }
        List<Class<?>> resourceClasses = helper.getRegisteredResourceClasses();
        if (resourceClasses.isEmpty()) {
            // When there are no resource classes and File is the wanted output, this returns
            // false. Any other output type throws.
            if (File.class.equals(helper.getTranscodeClass())) {
                return false;
            } else {
                throw new IllegalStateException("Failed to find any load path from " + helper.getModelClass() + " to "
                        + helper.getTranscodeClass());
            }
        }

        // Walks pairs in order. With 2 source keys and 3 classes: (0,0), (0,1), (0,2), (1,0) and
        // so on, until a cache hit leaves unused loaders, or returns false when the keys run out.
        while (modelLoaders == null || !hasNextModelLoader()) {
            resourceClassIndex++;
            if (resourceClassIndex >= resourceClasses.size()) {
                sourceIdIndex++;
                if (sourceIdIndex >= sourceIds.size()) {
                    return false;
                }
                resourceClassIndex = 0;
            }

            Key sourceId = sourceIds.get(sourceIdIndex);
            Class<?> resourceClass = resourceClasses.get(resourceClassIndex);
            Transformation<?> transformation = helper.getTransformation(resourceClass);
            originalKey = new ResourceCacheKey(helper.getArrayPool(),
                    sourceId,
                    helper.getSignature(), helper.getWidth(), helper.getHeight(), transformation,
                    resourceClass,
                    helper.getOptions());
            cacheFile = helper.getDiskCache().get(originalKey);
            // On a miss, modelLoaders keeps its earlier value, and the loop moves on to the next
            // pair.
            if (cacheFile != null) {
                this.sourceKey = sourceId;
                modelLoaders = helper.getModelLoaders(cacheFile);
                modelLoaderIndex = 0;
            }
        }

        // Cleared so a stale fetcher from the earlier file is not cancelled or reported.
        loadData = null;
        boolean started = false;
        while (!started && hasNextModelLoader()) {
            // Post-increment, so a loader that fails is not tried again on the next call.
            ModelLoader<File, ?> modelLoader = modelLoaders.get(modelLoaderIndex++);
            loadData =
                    modelLoader.buildLoadData(
                            cacheFile, helper.getWidth(), helper.getHeight(), helper.getOptions());
            // A fetcher starts only if its data class has a decode path. Otherwise the next loader
            // is tried.
            if (loadData != null && helper.hasLoadPath(loadData.fetcher.getDataClass())) {
                started = true;
                loadData.fetcher.loadData(helper.getPriority(), this);
            }
        }

        // Can be false even when untried pairs remain, if no loader for this cached file started.
        // The next call continues the search.
        return started;
    }

    private boolean hasNextModelLoader() {
        return modelLoaderIndex < modelLoaders.size();
    }

    @Override
    public void cancel() {
        // Read into a local once, so the null check and the cancel see the same value.
        ModelLoader.LoadData<?> local = loadData;
        if (local != null) {
            local.fetcher.cancel();
        }
    }

    @Override
    public void onDataReady(Object data) {
        // Reports the matched source key as the key, and originalKey as the resource cache key.
        cb.onDataFetcherReady(sourceKey, data, loadData.fetcher,
                com.bumptech.glide.load.DataSource.RESOURCE_DISK_CACHE, originalKey);
    }

    @Override
    public void onLoadFailed(@NonNull Exception e) {
        cb.onDataFetcherFailed(originalKey, e, loadData.fetcher,
                com.bumptech.glide.load.DataSource.RESOURCE_DISK_CACHE);
    }

}
