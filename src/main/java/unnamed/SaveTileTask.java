/*
 * Does the same tile render as RenderTileTask, but stores the image as the owner's cached image
 * rather than its fallback image, then repaints.
 */
package unnamed;

final class SaveTileTask implements Runnable {
   private final int tileX;
   private final int tileY;
   private final TrackThumbnailItem owner;

   SaveTileTask(TrackThumbnailItem owner, int tileX, int tileY) {
      this.owner = owner;
      this.tileX = tileX;
      this.tileY = tileY;
   }

   public final void run() {
      RouteThumbnailRenderer renderer = new RouteThumbnailRenderer(TrackThumbnailItem.getTrack(this.owner), this.tileX, this.tileY, TrackThumbnailItem.getBackgroundColor(this.owner));
      // Uses the same key format as RenderTileTask, so both tasks hit the same cache entry for a
      // given track and tile.
      String key = TrackThumbnailItem.getTrack(this.owner).getName() + "_" + this.tileX + "x" + this.tileY;
      TrackThumbnailItem.setCachedImage(this.owner, OffscreenBuffer.loadCachedImage(key, renderer));
      this.owner.repaint();
   }
}
