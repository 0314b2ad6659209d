/*
 * A Hashtable cache capped at maxSize, which defaults to 100. Each value is wrapped in a
 * ValueHolder with a timestamp. put and get both set the timestamp, so when the cache is full, put
 * evicts the entry with the oldest last access.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

public class TimedCache {
    private int maxSize;
    private Hashtable entries = new Hashtable();

    public TimedCache() {
        this.maxSize = 100;
    }

    public final void setMaxSize(int count) {
        this.maxSize = count;
    }

    public final boolean contains(Object key) {
        return this.entries.containsKey(key);
    }

    /**
     * A missing key gives a null holder, which is then dereferenced, so callers check contains
     * first.
     */
    public final Object get(Object key) {
        ValueHolder value = (ValueHolder) this.entries.get(key);
        value.timestamp = System.currentTimeMillis();
        return value.value;
    }

    public final synchronized void put(Object key, Object value) {
        ValueHolder timedValue = new ValueHolder(this);
        timedValue.value = value;
        timedValue.timestamp = System.currentTimeMillis();
        // Eviction happens even if the key is already present, so replacing a key in a full cache
        // can drop a different entry. The size check skips the scan when the table is empty, for
        // example when maxSize is 0.
        if (this.entries.size() >= this.maxSize && this.entries.size() > 0) {
            Enumeration keys = this.entries.keys();
            Object oldestKey = null;
            Object currentKey;

            while (keys.hasMoreElements()) {
                currentKey = keys.nextElement();
                // A strict less-than means that on equal timestamps the first key in enumeration
                // order is evicted. For example, with maxSize 2 holding a at 5 and b at 9, putting
                // c evicts a.
                if (oldestKey == null ||
                        ((ValueHolder) this.entries.get(currentKey)).timestamp < ((ValueHolder) this.entries.get(oldestKey)).timestamp) {
                    oldestKey = currentKey;
                }
            }

            this.entries.remove(oldestKey);
        }

        this.entries.put(key, timedValue);
    }
}
