package unnamed;

/**
 * A color with different ARGB components.
 */
public final class ArgbColor {
    /**
     * The color components (32 bits split into 4 bytes), all a value between
     * and including 0 and 255 (8 bits)
     */
    private int red,
            green,
            blue,
            alpha;

    /**
     * Combines red, green and blue values in [0 255] into an RGB int.
     * @param red The red component.
     * @param green The green component.
     * @param blue The blue component.
     */
    public static int fromRgb(final double red, final double green,
            final double blue) {
        // Components are cut to int and not masked, so values over 255 overflow into the next
        // channel. (255, 128, 0) gives 0xFF8000.
        return (int) blue + ((int) green << 8) + ((int) (red) << 8 << 8);
    }

    /**
     * Constructs a new color with int values in the interval of [0 255].
     * The alpha argument is not used; alpha is set to 0.
     * @param red The red component, an int between 0 and 255.
     * @param green The green component, an int between 0 and 255
     * @param blue The blue component, an int between 0 and 255.
     * @param alpha Not used.
     */
    public ArgbColor(final int red, final int green, final int blue, final int alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = 0;
    }

    /**
     * Constructs a new color with ARGB components. The components are an int
     * between 0 and 255.
     * @param argb The color in argb form.
     */
    public ArgbColor(final int argb) {
        setArgb(argb);
    }

    /**
     * Sets the argb value.
     * @param argb The argb value.
     */
    public final void setArgb(final int argb) {
        // The top 8 bits are the alpha component
        alpha = argb >>> 24;
        // Drop the alpha component and all but the 8 LSBs of the red channel
        red = (argb - (alpha << 24)) >>> 16;
        // Removing the higher channels first leaves only lower bits, so each shift gives 0..255.
        // For example 0x80FF4020 gives alpha 0x80, red 0xFF, green 0x40, blue 0x20.
        green = ((argb - (alpha << 24) - (red << 16)) >>> 8);
        blue = (argb - (alpha << 24) - (red << 16) - (green << 8));
    }

    /**
     * @return The argb value.
     */
    public final int toArgb() {
        // Inverse of setArgb for components in 0..255. Alpha is in the top byte, so the int is
        // negative when alpha is 128 or more.
        return (alpha << 24) + (red << 16) + (green << 8) +
                blue;
    }

    /**
     * Returns the red component.
     * @return an int between 0 and 255.
     */
    public final int getRed() {
        return red;
    }

    /**
     * Returns the green component.
     * @return An int between 0 and 255.
     */
    public final int getGreen() {
        return green;
    }

    /**
     * Returns the blue component.
     * @return An int between 0 and 255.
     */
    public final int getBlue() {
        return blue;
    }

    /**
     * Sets the alpha component, an int value between 0 and 255.
     * @param alpha The alpha component.
     */
    public final void setAlpha(final int alpha) {
        this.alpha = alpha;
    }

    /**
     * The difference in RGB components.
     * @param other The other color.
     * @return A positive int.
     */
    public final int distanceTo(final ArgbColor other) {
        // Sum of absolute RGB differences, with alpha ignored. Ranges from 0 to 765 for components
        // in 0..255.
        return Math.abs(this.red - other.red) +
                Math.abs(this.green - other.green) +
                Math.abs(this.blue - other.blue);
    }
}
