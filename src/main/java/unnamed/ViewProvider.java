/*
 * Contract for supplying a view action object together with an integer ordering value.
 */
package unnamed;

public interface ViewProvider {
   AbstractTripleIntAction createView();

   int getOrder();
}
