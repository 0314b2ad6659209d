/*
 * Keeps two parallel lists: LocationSample items, and the source index each one came with. add
 * appends to both at once, so position i in one list matches position i in the other.
 */
package unnamed;

public final class IndexedItemList {
    private ObjectList indexes;
    private ObjectList items = new ObjectList();

    public IndexedItemList() {
        this.indexes = new ObjectList();
    }
    public final IndexedItemList add(LocationSample sample, int sourceIndex) {
        this.items.add(sample);
        this.indexes.add(new Integer(sourceIndex));
        return this;
    }

    /**
     * Returns the source index that was passed with the item at the same position.
     */
    public final int indexAt(int position) {
        return ((Integer)this.indexes.get(position)).intValue();
    }
    public final LocationSample itemAt(int position) {
        return (LocationSample)this.items.get(position);
    }

    // Returns true when at least one item is stored
    public final boolean hasItems() {
        return this.items.count() > 0;
    }
    /**
     * Counts the items; it equals the index count because add always appends to both lists.
     */
    public final int size() {
        return this.items.count();
    }
}
