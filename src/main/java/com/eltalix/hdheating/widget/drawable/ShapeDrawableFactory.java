/*
 * Builds a GradientDrawable from a Builder's fields: a two-color gradient when setGradient was
 * called, otherwise a solid fill, plus an optional stroke, per-corner radii, a shape and a
 * gradient type. Setters resolve color resources and convert sizes with DimensionUtil.dpToPx at
 * the moment they are called. The fields therefore hold final values, which buildDrawable passes
 * to the drawable as they are. create reads the builder each time, so later setter calls affect
 * later drawables.
 */
package com.eltalix.hdheating.widget.drawable;

import androidx.core.content.ContextCompat;

import app.drawable.layer.DimensionUtil;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * GradientDrawable
 */
public class ShapeDrawableFactory {
    public Builder builder;

    public ShapeDrawableFactory(Builder builder) {
        this.builder = builder;
    }

    public Drawable create() {
        return buildDrawable(builder);
    }

    public final Drawable buildDrawable(Builder builder) {
        GradientDrawable drawable;
        // Once colors is set, solidColor is ignored.
        if (builder.colors != null) {
            GradientDrawable.Orientation orientation;
            // The angle is reduced modulo 360, so 405 maps to 45 and BL_TR. Java's remainder keeps
            // the sign, so -45 stays -45 and falls to the default LEFT_RIGHT.
            switch (builder.angle % 360) {
                case 0:
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                    break;
                case 45:
                    orientation = GradientDrawable.Orientation.BL_TR;
                    break;
                case 90:
                    orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                    break;
                case 135:
                    orientation = GradientDrawable.Orientation.BR_TL;
                    break;
                case 180:
                    orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                    break;
                case 225:
                    orientation = GradientDrawable.Orientation.TR_BL;
                    break;
                case 270:
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                    break;
                case 315:
                    orientation = GradientDrawable.Orientation.TL_BR;
                    break;
                default:
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                    break;
            }
            drawable = new GradientDrawable(orientation, builder.colors);
        } else {
            drawable = new GradientDrawable();
            drawable.setColor(builder.solidColor);
        }
        // No stroke unless the width is positive; dashes need both dashWidth and dashGap positive,
        // otherwise the stroke is solid.
        if (builder.strokeWidth > 0) {
            if (builder.dashWidth > 0 && builder.dashGap > 0) {
                drawable.setStroke(builder.strokeWidth, builder.strokeColor, builder.dashWidth, builder.dashGap);
            } else {
                drawable.setStroke(builder.strokeWidth, builder.strokeColor);
            }
        }
        // Each corner's value fills both its x and its y radius, giving circular corners;
        // GradientDrawable takes eight values, two per corner.
        drawable.setCornerRadii(new float[]{builder.topLeftRadius, builder.topLeftRadius, builder.topRightRadius, builder.topRightRadius, builder.bottomLeftRadius, builder.bottomLeftRadius, builder.bottomRightRadius, builder.bottomRightRadius});
        drawable.setShape(builder.shape);
        drawable.setGradientType(builder.gradientType);
        // The radius only matters for radial gradients, so it is set only for them.
        if (builder.gradientType == GradientDrawable.RADIAL_GRADIENT)
            drawable.setGradientRadius(builder.gradientRadius);
        return drawable;
    }

    public static class Builder {
        public Context context;
        public int[] colors;
        public int shape = GradientDrawable.RECTANGLE;// rectangle, oval, line, ring
        public int gradientType = GradientDrawable.LINEAR_GRADIENT;//linear, radial, sweep
        public int angle = 0;
        /**
         * Opaque white, used when no gradient colors are set.
         */
        public int solidColor = 0xffffffff;
        public int strokeColor = 0x00000000;
        public int strokeWidth = 0;
        /**
         * These can only be assigned directly; both must be positive for buildDrawable to dash the
         * stroke.
         */
        public float dashWidth = 0;
        public float dashGap = 0;
        public float gradientRadius = 0;// only used for radial gradients
        public float topLeftRadius = 0;
        public float topRightRadius = 0;
        public float bottomLeftRadius = 0;
        public float bottomRightRadius = 0;

        public Builder(Context context) {
            this.context = context;
        }

        public ShapeDrawableFactory build() {
            return new ShapeDrawableFactory(this);
        }

        public Builder setOval() {
            shape = GradientDrawable.OVAL;
            return this;
        }

        public Builder setGradient(int angle, int startColor, int endColor) {
            // Checked before any field changes, so an angle such as 30 throws and leaves the
            // builder as it was; multiples such as -45 or 405 pass and are reduced in
            // buildDrawable.
            if (angle % 45 != 0) {
                throw new IllegalArgumentException("requires 'angle' attribute to be a multiple of 45");
            }
            // Both colors go through ContextCompat.getColor when set, not at build time.
            this.colors = new int[]{ContextCompat.getColor(context, startColor), ContextCompat.getColor(context, endColor)};
            this.angle = angle;
            return this;
        }

        public Builder setCornerRadius(float cornerRadius) {
            // Overwrites all four corners; a later setCornerRadii replaces them again, so the last
            // call wins.
            topLeftRadius = topRightRadius = bottomLeftRadius = bottomRightRadius = DimensionUtil.dpToPx(cornerRadius);
            return this;
        }

        public Builder setCornerRadii(float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius) {
            // Each corner value is given in dp and converted on its own.
            this.topLeftRadius = DimensionUtil.dpToPx(topLeftRadius);
            this.topRightRadius = DimensionUtil.dpToPx(topRightRadius);
            this.bottomLeftRadius = DimensionUtil.dpToPx(bottomLeftRadius);
            this.bottomRightRadius = DimensionUtil.dpToPx(bottomRightRadius);
            return this;
        }

        public Builder setSolidColor(int solidColor) {
            this.solidColor = ContextCompat.getColor(context, solidColor);
            return this;
        }

        public Builder setStrokeColor(int strokeColor) {
            this.strokeColor = ContextCompat.getColor(context, strokeColor);
            return this;
        }

        public Builder setStrokeWidth(int strokeWidth) {
            // Stored as the converted pixel value, which buildDrawable passes straight to
            // setStroke.
            this.strokeWidth = DimensionUtil.dpToPx(strokeWidth);
            return this;
        }
    }
}
