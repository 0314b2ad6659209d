package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;

import com.syralio.componentsj2me.base.DragComponent;

/**
 * The map widget of the live map (view.MapScreen), the route map (view.MapCanvas) and the track
 * view (view.GalleryScreen). It paints 256 px Web Mercator tiles made by its RecordSource and then
 * its child layers (PathLayer, MarkerImage), which ask it where a latitude or longitude lands.
 * The centre is kept in pixels of the zoom 0 world (0..256), so one unit is 2^zoom screen pixels.
 */
public final class MapCanvas extends CompositeItem {
    private static final int MIN_ZOOM = 1;
    private static final int MAX_ZOOM = 18;
    private static final int TILE_SIZE = 256;

    private RecordSource source;
    private int zoom = 16;
    private double offsetX = TILE_SIZE / 2;
    private double offsetY = TILE_SIZE / 2;
    private boolean autoCenter = true;
    // centre when the pointer went down, and pointer position (map units) when the drag began
    private double baseX;
    private double baseY;
    private double startX;
    private double startY;
    private final DragComponent pointer = new DragComponent();
    private final double[] velocity = new double[2];
    private Timer flingTimer;
    // size of the last painted area in pixels; 0 until the first paint
    private int width;
    private int height;

    public MapCanvas() {
        pointer.setOnDragStart(new ScrollPositionSync(this));
        pointer.setOnRelease(new ScrollReleaseTask(this));
        addChild(pointer);
    }

    public final void setRecordSource(RecordSource source) {
        this.source = source;
    }

    public final int getZoom() {
        return zoom;
    }

    /**
     * Zoom levels outside MIN_ZOOM..MAX_ZOOM are clamped to the nearer limit.
     */
    public final void setZoom(int zoom) {
        this.zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    /**
     * While on, setCenter moves the map to each new position; a drag turns it off.
     */
    public final void setAutoCenter(boolean autoCenter) {
        this.autoCenter = autoCenter;
    }

    /**
     * The current position: the map centres on it only while auto-centring is on.
     */
    public final void setCenter(double lat, double lon) {
        if (autoCenter) {
            setCenterLat(lat);
            setCenterLon(lon);
        }
    }

    public final void setCenterLat(double lat) {
        offsetY = worldY(lat);
    }

    public final void setCenterLon(double lon) {
        offsetX = worldX(lon);
    }

    public final double getOffsetX() {
        return offsetX;
    }

    public final double getOffsetY() {
        return offsetY;
    }

    public final void setOffsetX(double x) {
        offsetX = x;
    }

    public final void setOffsetY(double y) {
        offsetY = y;
    }

    /**
     * Centres the box and takes the largest zoom at which it fits in nine tenths of the map area.
     * An inverted box (no points: minLat 90, maxLat -90) leaves the view as it is.
     */
    public final void fitBounds(double minLat, double minLon, double maxLat, double maxLon) {
        if (minLat > maxLat || minLon > maxLon) {
            return;
        }
        double left = worldX(minLon);
        double right = worldX(maxLon);
        double top = worldY(maxLat);
        double bottom = worldY(minLat);
        offsetX = (left + right) / 2.0;
        offsetY = (top + bottom) / 2.0;
        int w = width;
        int h = height;
        if (w <= 0 || h <= 0) {
            // not painted yet: the screen size stands in for the map area
            w = getContainer() != null ? getContainer().getWidth() : 240;
            h = getContainer() != null ? getContainer().getHeight() : 320;
        }
        int z = MAX_ZOOM;
        while (z > MIN_ZOOM && ((right - left) * (1 << z) > 0.9 * w || (bottom - top) * (1 << z) > 0.9 * h)) {
            z--;
        }
        zoom = z;
    }

    /**
     * Fraction of the painted width at which the longitude lies (0 left edge, 1 right edge).
     */
    public final double lonToX(double lon) {
        return ((worldX(lon) - offsetX) * (1 << zoom) + width / 2.0) / width;
    }

    /**
     * Fraction of the painted height at which the latitude lies (0 top edge, 1 bottom edge).
     */
    public final double latToY(double lat) {
        return ((worldY(lat) - offsetY) * (1 << zoom) + height / 2.0) / height;
    }

    /**
     * Map distance (zoom 0 pixels) from the centre to a point at fraction x of the painted width.
     */
    public final double toMapX(double x) {
        return (x - 0.5) * width / (1 << zoom);
    }

    public final double toMapY(double y) {
        return (y - 0.5) * height / (1 << zoom);
    }

    private static double worldX(double lon) {
        return (lon + 180.0) / 360.0 * TILE_SIZE;
    }

    private static double worldY(double lat) {
        // Mercator stops at +-85.0511 degrees, where the world is square.
        lat = Math.max(-85.0511, Math.min(85.0511, lat));
        double sin = Math.sin(Math.toRadians(lat));
        return (0.5 - MathUtil.ln((1.0 + sin) / (1.0 - sin)) / (4.0 * Math.PI)) * TILE_SIZE;
    }

    /**
     * Keys 1 and 3 zoom out and in, 2, 4, 6 and 8 move by a quarter of the view, and 5 follows
     * the position again. Press and repeat act; release is ignored.
     */
    public final boolean handleKey(int keyCode, int type) {
        if (type != 1 && type != 3) {
            return false;
        }
        double stepX = width / 4.0 / (1 << zoom);
        double stepY = height / 4.0 / (1 << zoom);
        switch (keyCode) {
            case '1':
                new ZoomOutTask(this).run();
                return true;
            case '3':
                new ZoomInTask(this).run();
                return true;
            case '2':
                offsetY -= stepY;
                break;
            case '8':
                offsetY += stepY;
                break;
            case '4':
                offsetX -= stepX;
                break;
            case '6':
                offsetX += stepX;
                break;
            case '5':
                autoCenter = true;
                return true;
            default:
                return false;
        }
        autoCenter = false;
        repaint();
        return true;
    }

    /**
     * The whole map takes the pointer, so a press anywhere on it reaches the drag handling.
     */
    public final com.syralio.componentsj2me.base.LayoutComponent pickChild(double x, double y, boolean landscape) {
        return this;
    }

    /**
     * Lets the drag part see releases and moves, which it passes on only to a navigator with items.
     */
    public final boolean hasItems() {
        return true;
    }

    /**
     * A press stops a fling and keeps the centre; the drag part then moves the map (ScrollReleaseTask).
     * The last move sets the fling velocity, and the release starts the fling (ScrollInertiaTask).
     */
    public final void onPointerDrag(double x, double y, double pointerX, double pointerY, int type, boolean landscape) {
        double oldX = offsetX;
        double oldY = offsetY;
        if (type == 2) {
            stopFling();
            baseX = offsetX;
            baseY = offsetY;
        }
        super.onPointerDrag(x, y, pointerX, pointerY, type, landscape);
        if (type == 3) {
            velocity[0] = (oldX - offsetX) * (1 << zoom) / 10.0;
            velocity[1] = (oldY - offsetY) * (1 << zoom) / 10.0;
        } else if (type == 1 && (velocity[0] != 0.0 || velocity[1] != 0.0) && flingTimer == null) {
            synchronized (this) {
                if (flingTimer == null) {
                    flingTimer = new Timer();
                    flingTimer.schedule(new ScrollInertiaTask(this), 0L, 50L);
                }
            }
        }
    }

    private synchronized void stopFling() {
        if (flingTimer != null) {
            flingTimer.cancel();
            flingTimer = null;
        }
        velocity[0] = 0.0;
        velocity[1] = 0.0;
    }

    /**
     * ScrollInertiaTask repaints on every fling step, so each step of a fling slows it down until
     * it stops, whether the map is shown or not.
     */
    public void repaint() {
        synchronized (this) {
            if (flingTimer != null) {
                velocity[0] *= 0.8;
                velocity[1] *= 0.8;
                if (Math.abs(velocity[0]) < 0.05 && Math.abs(velocity[1]) < 0.05) {
                    stopFling();
                }
            }
        }
        super.repaint();
    }

    public void paintContent(Graphics g, int x, int y, int w, int h, boolean landscape) {
        width = w;
        height = h;
        setClipRect(g, x, y, w, h);
        if (source != null) {
            int tiles = 1 << zoom;
            double left = offsetX * tiles - w / 2.0;
            double top = offsetY * tiles - h / 2.0;
            int lastCol = (int) Math.floor((left + w) / TILE_SIZE);
            int lastRow = (int) Math.floor((top + h) / TILE_SIZE);
            for (int row = (int) Math.floor(top / TILE_SIZE); row <= lastRow; row++) {
                if (row < 0 || row >= tiles) {
                    continue;
                }
                for (int col = (int) Math.floor(left / TILE_SIZE); col <= lastCol; col++) {
                    RatioComponent tile = source.createRecord();
                    tile.setContainer(getContainer());
                    // columns wrap around the date line
                    tile.layout((col % tiles + tiles) % tiles, row, zoom);
                    tile.setFractionX((col * TILE_SIZE - left) / w).setFractionY((row * TILE_SIZE - top) / h)
                            .setFractionWidth((double) TILE_SIZE / w).setFractionHeight((double) TILE_SIZE / h);
                    tile.layoutAndPaint(g, x, y, w, h, false);
                }
            }
        }
        super.paintContent(g, x, y, w, h, landscape);
        restoreClip(g);
    }

    static double[] getVelocity(MapCanvas map) {
        return map.velocity;
    }

    static DragComponent getPointer(MapCanvas map) {
        return map.pointer;
    }

    static double getBaseX(MapCanvas map) {
        return map.baseX;
    }

    static double getBaseY(MapCanvas map) {
        return map.baseY;
    }

    static double getStartX(MapCanvas map) {
        return map.startX;
    }

    static double getStartY(MapCanvas map) {
        return map.startY;
    }

    static void setStartX(MapCanvas map, double x) {
        map.startX = x;
    }

    static void setStartY(MapCanvas map, double y) {
        map.startY = y;
    }
}
