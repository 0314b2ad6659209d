/*
 * Renders one thumbnail tile of the owner's track with the owner's background colour. The result
 * goes through OffscreenBuffer's keyed cache and is stored as the owner's fallback image, followed
 * by a repaint.
 */
package unnamed;

final class RenderTileTask implements Runnable {
   private final int tileX;
   private final int tileY;
   private final TrackThumbnailItem owner;

   RenderTileTask(TrackThumbnailItem owner, int tileX, int tileY) {
      this.owner = owner;
      this.tileX = tileX;
      this.tileY = tileY;
   }

   public final void run() {
      RouteThumbnailRenderer renderer = new RouteThumbnailRenderer(TrackThumbnailItem.getTrack(this.owner), this.tileX, this.tileY, TrackThumbnailItem.getBackgroundColor(this.owner));
      // The key joins the track name with the tile coordinates; track "Run" at tile 2, 3 gives
      // "Run_2x3".
      String key = TrackThumbnailItem.getTrack(this.owner).getName() + "_" + this.tileX + "x" + this.tileY;
      TrackThumbnailItem.setFallbackImage(this.owner, OffscreenBuffer.loadCachedImage(key, renderer));
      this.owner.repaint();
   }
}
