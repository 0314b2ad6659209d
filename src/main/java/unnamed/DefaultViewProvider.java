/*
 * Supplies a new TileMapLayer on every createView call, with a fixed order value of 18.
 */
package unnamed;

public final class DefaultViewProvider implements ViewProvider {
   public final AbstractTripleIntAction createView() {
      return new TileMapLayer();
   }

   public final int getOrder() {
      return 18;
   }
}
