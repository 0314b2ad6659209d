/*
 * Hides the carousel's primary button, then runs its scroll-start callback when one is set.
 */
package unnamed;

final class HideTask implements Runnable{
    private final Carousel owner;

  HideTask(Carousel owner) {
    this.owner = owner;  
  }

  public final void run() {
    Carousel.getPrimaryButton(owner).setVisible(false);
    if(Carousel.getOnScrollStart(owner) != null)
      Carousel.getOnScrollStart(owner).run();
  } 
}
