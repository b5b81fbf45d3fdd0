/*
 * Builds a LayerDrawable from drawables and per-layer configs that LayerBuilder collects in two
 * parallel lists. Callers chain addLayer, then build() to get this builder, then build() again to
 * get the Drawable. Layer i is drawn from drawables[i] and placed with configs[i].
 */
package app.drawable.layer;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class LayerDrawableBuilder {

    /**
     * The collected layers that the no-argument build() turns into a drawable.
     */
    public LayerBuilder config;

    public LayerDrawableBuilder(LayerBuilder layerBuilder) {
        config = layerBuilder;
    }

    /**
     * With no layers, this returns a plain white ColorDrawable instead of an empty LayerDrawable.
     */
    public final Drawable buildDrawable(LayerBuilder layerBuilder) {
        if (LayerBuilder.getDrawables(layerBuilder).isEmpty()) {
            return new ColorDrawable(Color.WHITE);
        } else {
            // Layer order follows the order of addLayer calls, so later layers draw on top of
            // earlier ones.
            LayerDrawable layerDrawable = new LayerDrawable((Drawable[]) LayerBuilder.getDrawables(layerBuilder).toArray(new Drawable[LayerBuilder.getDrawables(layerBuilder).size()]));
            for (int i = 0; i < LayerBuilder.getDrawables(layerBuilder).size(); i++) {
                // Reads the config at the same index as the drawable. This needs configs to be at
                // least as long as drawables, which addLayer keeps true by adding to both lists
                // together.
                LayerConfig layerConfig = LayerBuilder.getConfigs(layerBuilder).get(i);
                layerDrawable.setLayerInset(i, LayerConfig.getLeft(layerConfig), LayerConfig.getTop(layerConfig), LayerConfig.getRight(layerConfig), LayerConfig.getBottom(layerConfig));
                // The default id of -1 is passed on unchanged when the caller sets no id.
                layerDrawable.setId(i, LayerConfig.getId(layerConfig));
                // Layer gravity and size are applied only on API 23 and later. On older devices
                // only the insets and id take effect.
                if (Build.VERSION.SDK_INT >= 23) {
                    layerDrawable.setLayerGravity(i, LayerConfig.getGravity(layerConfig));
                    layerDrawable.setLayerSize(i, LayerConfig.getWidth(layerConfig), LayerConfig.getHeight(layerConfig));
                }
            }
            return layerDrawable;
        }
    }

    public Drawable build() {
        return buildDrawable(config);
    }

    public static class LayerBuilder {
        public List<Drawable> drawables;
        public List<LayerConfig> configs;

        public LayerBuilder() {
            drawables = new ArrayList<>();
            configs = new ArrayList<>();
        }

        /**
         * Adds one drawable and its config together, which keeps the two lists the same length and
         * lined up by index.
         */
        public LayerBuilder addLayer(Drawable drawable, LayerConfig config) {
            drawables.add(drawable);
            configs.add(config);
            return this;
        }

        public LayerDrawableBuilder build() {
            return new LayerDrawableBuilder(this);
        }

        public static List<Drawable> getDrawables(LayerBuilder layerBuilder) {
            return layerBuilder.drawables;
        }

        public static List<LayerConfig> getConfigs(LayerBuilder layerBuilder) {
            return layerBuilder.configs;
        }
    }

    /**
     * Placement for one layer. The insets are stored in pixels and start at 0, width and height
     * start at -1, gravity at 0 and id at -1.
     */
    public static class LayerConfig {
        public int left = 0;
        public int top = 0;
        public int right = 0;
        public int bottom = 0;
        public int width = -1;
        public int height = -1;
        public int gravity = 0;
        public int id = -1;

        /**
         * Takes the insets in dp and stores them in pixels: an inset of 8 at density 2 becomes 16.
         * Width, height, gravity and id have no setter and go to LayerDrawable as raw values.
         */
        public LayerConfig setInsets(int left,
                                     int top,
                                     int right,
                                     int bottom) {
            this.left = DimensionUtil.dpToPx(left);
            this.top = DimensionUtil.dpToPx(top);
            this.right = DimensionUtil.dpToPx(right);
            this.bottom = DimensionUtil.dpToPx(bottom);
            return this;
        }

        public static int getLeft(LayerConfig config) {
            return config.left;
        }

        public static int getTop(LayerConfig config) {
            return config.top;
        }

        public static int getRight(LayerConfig config) {
            return config.right;
        }

        public static int getBottom(LayerConfig config) {
            return config.bottom;
        }

        public static int getId(LayerConfig config) {
            return config.id;
        }

        public static int getGravity(LayerConfig config) {
            return config.gravity;
        }

        public static int getWidth(LayerConfig config) {
            return config.width;
        }

        public static int getHeight(LayerConfig config) {
            return config.height;
        }

    }
}
