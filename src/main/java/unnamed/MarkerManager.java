package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Pair;

import de.javagl.obj.Obj;
import de.javagl.obj.ObjReader;
import de.javagl.obj.ObjUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * The marker models that taps place. A built-in flat square (name "MEASURE") marks measure points and stands in
 * until models are loaded from assets or files. It is built when the class loads, since RenderSettings and
 * ArRenderManager ask for it in their field initialisers.
 */
public class MarkerManager {
    public static final String MEASURE = "MEASURE";
    public static final String DEFAULT_TEXTURE = "models/ar_normal.png";
    private static final String TAG = "MarkerManager";
    /**
     * A 1 cm square on the floor; AnchorNode scales it 5x (focus) or 10x (measure ends).
     */
    private static final String SQUARE_OBJ = "v -0.005 0 -0.005\nv 0.005 0 -0.005\nv 0.005 0 0.005\nv -0.005 0 0.005\n"
            + "vt 0 0\nvt 1 0\nvt 1 1\nvt 0 1\nvn 0 1 0\nf 1/1/1 3/3/1 2/2/1\nf 1/1/1 4/4/1 3/3/1\n";
    private static final MarkerManager INSTANCE = new MarkerManager();

    private final AnchorRenderer defaultRenderer;
    private final Map<String, AnchorRenderer> markers = new LinkedHashMap<>();
    private SourceType sourceType = SourceType.ASSET;

    private MarkerManager() {
        Obj square;
        try {
            square = ObjUtils.convertToRenderable(ObjReader.read(new StringReader(SQUARE_OBJ)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        int[] white = new int[4];
        Arrays.fill(white, Color.WHITE);
        defaultRenderer = new AnchorRenderer(MEASURE, Bitmap.createBitmap(white, 2, 2, Bitmap.Config.ARGB_8888),
                square);
    }

    public static MarkerManager getInstance() {
        return INSTANCE;
    }

    public AnchorRenderer getDefaultRenderer() {
        return defaultRenderer;
    }

    public AnchorRenderer getInitialRenderer() {
        return defaultRenderer;
    }

    /**
     * The first loaded model, or the built-in one before any is loaded.
     */
    public synchronized AnchorRenderer getMarkerStyle() {
        return markers.isEmpty() ? defaultRenderer : markers.values().iterator().next();
    }

    /**
     * The models with the given names, built-in included, in the order asked.
     */
    public synchronized List<AnchorRenderer> getMarkersByType(String[] names) {
        List<AnchorRenderer> result = new ArrayList<>();
        for (String name : names) {
            AnchorRenderer renderer = MEASURE.equals(name) ? defaultRenderer : markers.get(name);
            if (renderer != null) {
                result.add(renderer);
            }
        }
        return result;
    }

    public synchronized List<String> getAssetNames() {
        return new ArrayList<>(markers.keySet());
    }

    public void setSourceType(SourceType sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Loads name -> OBJ path, each with the default marker texture. The first model becomes the style that taps
     * place, on both sides of a call.
     *
     * @throws IllegalArgumentException when a model cannot be read
     */
    public void loadAssets(Supplier<Map<String, String>> supplier) {
        for (Map.Entry<String, String> entry : supplier.get().entrySet()) {
            load(entry.getKey(), entry.getValue(), DEFAULT_TEXTURE);
        }
        applyStyle();
    }

    /**
     * Loads name -> (OBJ path, texture path); a model that cannot be read is reported to onError and skipped.
     */
    public void loadAssetPairs(Supplier<Map<String, Pair<String, String>>> supplier, Consumer<String> onError) {
        for (Map.Entry<String, Pair<String, String>> entry : supplier.get().entrySet()) {
            try {
                load(entry.getKey(), entry.getValue().first, entry.getValue().second);
            } catch (IllegalArgumentException e) {
                onError.accept(e.getMessage());
            }
        }
        applyStyle();
    }

    /**
     * Hands the frame listener to the render manager in use.
     */
    public void setFrameListener(FrameListener frameListener) {
        ArRenderManager manager = ArRenderManager.instance;
        if (manager != null) {
            manager.frameCallback = frameListener;
        }
    }

    private void applyStyle() {
        RenderSettings.setStyleNormal(getMarkerStyle());
        RenderSettings.setStyleSelected(getMarkerStyle());
    }

    private void load(String name, String meshPath, String texturePath) {
        try (InputStream meshIn = open(meshPath); InputStream textureIn = open(texturePath)) {
            Obj mesh = ObjUtils.convertToRenderable(ObjReader.read(meshIn));
            Bitmap texture = BitmapFactory.decodeStream(textureIn);
            if (mesh.getNumFaces() == 0 || texture == null) {
                throw new IOException("empty model");
            }
            synchronized (this) {
                markers.put(name, new AnchorRenderer(name, texture, mesh));
            }
        } catch (IOException e) {
            LogManager.getInstance().error(TAG, "cannot load " + name + ": " + e.getMessage());
            throw new IllegalArgumentException("cannot load marker " + name + " from " + meshPath, e);
        }
    }

    private InputStream open(String path) throws IOException {
        if (sourceType == SourceType.FILE) {
            return new FileInputStream(path);
        }
        Context context = SystemContext.getContext();
        if (context == null) {
            throw new IOException("no context");
        }
        return context.getAssets().open(path);
    }
}
