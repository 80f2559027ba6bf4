/*
 * Mutable holder of image position, size, scale, offset, padding and state values, filled through
 * a chained builder. Every field is boxed and stays null until its setter runs, so any getter can
 * return null. The scaled width and height each multiply a size by its scale factor.
 */
package app.display;

public class ImageParams {

    /**
     * Positions and scales are floats while sizes, offsets and paddings are integers; no value is
     * checked or clamped here.
     */
    private Float startX;
    private Float startY;
    private Boolean clickable;
    private Boolean enabled;
    private Integer width;
    private Integer height;
    private Float widthScale;
    private Float heightScale;
    private Boolean visible;
    private Integer offsetX;
    private Integer offsetY;
    private Integer paddingRight;
    private Integer paddingBottom;

    public static ImageParamsBuilder builder() {
        return new ImageParamsBuilder();
    }


    /**
     * Builds into one instance created up front. build returns that same object, so setter calls
     * made after build still change it, and calling build twice yields the same instance.
     */
    public static class ImageParamsBuilder {
        private final ImageParams params;

        public ImageParamsBuilder() {
            this.params = new ImageParams();
        }

        public ImageParams build() {
            return params;
        }

        public ImageParamsBuilder setClickable(Boolean clickable) {
            params.clickable = clickable;
            return this;
        }

        public ImageParamsBuilder setEnabled(Boolean enabled) {
            params.enabled = enabled;
            return this;
        }

        public ImageParamsBuilder setVisible(Boolean visible) {
            params.visible = visible;
            return this;
        }

        public ImageParamsBuilder setStartX(Float x) {
            params.startX = x;
            return this;
        }

        public ImageParamsBuilder setStartY(Float y) {
            params.startY = y;
            return this;
        }

        public ImageParamsBuilder setWidth(Integer width) {
            params.width = width;
            return this;
        }

        public ImageParamsBuilder setHeight(Integer height) {
            params.height = height;
            return this;
        }

        public ImageParamsBuilder setWidthScale(Float widthScale) {
            params.widthScale = widthScale;
            return this;
        }

        public ImageParamsBuilder setHeightScale(Float heightScale) {
            params.heightScale = heightScale;
            return this;
        }

        public ImageParamsBuilder setOffsetX(Integer offsetX) {
            params.offsetX = offsetX;
            return this;
        }

        public ImageParamsBuilder setOffsetY(Integer offsetY) {
            params.offsetY = offsetY;
            return this;
        }

        public ImageParamsBuilder setPaddingRight(Integer paddingRight) {
            params.paddingRight = paddingRight;
            return this;
        }

        public ImageParamsBuilder setPaddingBottom(Integer paddingBottom) {
            params.paddingBottom = paddingBottom;
            return this;
        }

    }

    public Integer getPaddingBottom() {
        return paddingBottom;
    }

    public Boolean getClickable() {
        return clickable;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Boolean getVisible() {
        return visible;
    }

    /**
     * Multiplies the scale by the width and truncates toward zero: width 200 with scale 0.75 gives
     * 150, and 199 with 0.8 gives 159.2, so 159. Both values must be set, since unboxing a null
     * throws NullPointerException.
     */
    public int getScaledWidth() {
        return (int) (getWidthScale() * getWidth());
    }

    /**
     * Same rule as the width: height 120 with scale 1.5 gives 180. Height and heightScale must
     * both be set or unboxing throws.
     */
    public int getScaledHeight() {
        return (int) (getHeightScale() * getHeight());
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }

    public Float getWidthScale() {
        return widthScale;
    }

    public Float getHeightScale() {
        return heightScale;
    }

    public Integer getOffsetX() {
        return offsetX;
    }

    public Integer getOffsetY() {
        return offsetY;
    }

    public Integer getPaddingRight() {
        return paddingRight;
    }
}
