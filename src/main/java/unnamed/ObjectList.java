/*
 * Growable array of objects. size counts the stored elements and capacity is the growth target.
 * add doubles the capacity when the array is full. insert and remove rebuild the array and shift
 * the later elements, each by one slot.
 */
package unnamed;

public final class ObjectList
{
    private Object[] elements;
    private int capacity;
    private int reserved;
    private int size;
    
    public final void add(final Object o) {
        if (this.size >= this.capacity) {
            // Math.max keeps growth working for a list built with capacity 0: capacity goes 0 to
            // 1, then 1 to 2, then 4.
            this.capacity += Math.max(this.capacity, 1);
            final Object[] elements = new Object[this.capacity];
            System.arraycopy(this.elements, 0, elements, 0, this.size);
            this.elements = elements;
        }
        this.elements[this.size++] = o;
    }
    
    /**
     * A negative index is ignored, and an index at or past size appends instead.
     */
    public final void insert(final Object o, final int n) {
        if (n < 0) {
            return;
        }
        if (n >= this.size) {
            this.add(o);
            return;
        }
        if (this.size >= this.capacity) {
            this.capacity += this.capacity;
        }
        final int length = this.elements.length;
        // the array must never be shorter than the capacity that add() relies on
        final Object[] elements = new Object[Math.max(length + 1, this.capacity)];
        System.arraycopy(this.elements, 0, elements, 0, n);
        elements[n] = o;
        // Copies every slot from n to the old array's end, unused ones too, one place up; e.g.
        // [a,b,c,_] with size 3 and x at 1 becomes [a,x,b,c,_] with length max(5,4)=5.
        System.arraycopy(this.elements, n, elements, n + 1, length - n);
        this.elements = elements;
        ++this.size;
    }
    
    public final boolean isEmpty() {
        if (this.size <= 0) {
            return true;
        }
        return false;
    }
    
    /**
     * Only the first element equal to o is dropped, and the later ones slide down. A null slot
     * matches only by identity; e.g. [a,b,a] minus a gives [b,a], size 2. The rebuilt array has
     * length capacity.
     */
    public final void remove(final Object o) {
        final Object[] elements = new Object[this.capacity];
        boolean b2 = false;
        for (int i = 0, size = this.size, n = 0; n < size; ++n) {
            if (b2 || (this.elements[n] == null ? this.elements[n] != o : !this.elements[n].equals(o))) {
                elements[n - i] = this.elements[n];
            }
            else {
                i = 1;
                --this.size;
                b2 = true;
            }
        }
        this.elements = elements;
    }
    
    public final int size() {
        return this.size;
    }
    
    /**
     * Same value as size().
     */
    public final int count() {
        return this.size;
    }
    
    /**
     * Indices are not checked against size. A slot past size but inside the array returns null; a
     * slot past the array throws ArrayIndexOutOfBoundsException.
     */
    public final Object get(final int n) {
        return this.elements[n];
    }
    
    /**
     * Scans the whole array, unused slots included, calling o.equals on each, so a null o throws
     * NullPointerException. Returns the first matching index, or -1.
     */
    public final int indexOf(final Object o) {
        for (int n = 0; n < this.elements.length; ++n) {
            if (o.equals(this.elements[n])) {
                return n;
            }
        }
        return -1;
    }
    
    /**
     * Returns the last added element, or null when the list is empty.
     */
    public final Object peek() {
        if (this.size > 0) {
            return this.elements[this.size - 1];
        }
        return null;
    }
    
    /**
     * The initial array length and capacity are both n; n may be 0 because add grows by at least
     * one.
     */
    public ObjectList(final int n) {
        this.elements = new Object[n];
        this.capacity = n;
        this.reserved = 0;
        this.size = 0;
    }
    
    public ObjectList() {
        this.elements = new Object[1];
        this.capacity = 1;
        this.reserved = 0;
        this.size = 0;
    }
}
