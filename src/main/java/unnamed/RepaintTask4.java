/*
 * Re-lays out a carousel, refreshes its arrows and repaints it, then runs its release callback
 * when one is set.
 */
package unnamed;

final class RepaintTask4 implements Runnable {
    private final Carousel owner;

  RepaintTask4(Carousel owner) {
    this.owner = owner;
  }
  public final void run() {
    Carousel.relayout(owner);
    Carousel.refreshArrows(owner);
    owner.repaint();
    if(Carousel.getOnRelease(owner) != null)
      Carousel.getOnRelease(owner).run(); 
  }
}
