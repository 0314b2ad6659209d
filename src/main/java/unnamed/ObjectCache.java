/*
 * Caches values by key up to a capacity, 100 by default. Each entry records the time of its last
 * put or get, and a put into a full cache first removes the entry with the oldest time.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

public class ObjectCache {
   private int capacity;
   private Hashtable entries = new Hashtable();

   public ObjectCache() {
      this.capacity = 100;
   }

   public final void setCapacity(int requested) {
      this.capacity = requested;
   }

   public final boolean contains(Object key) {
      return this.entries.containsKey(key);
   }

   public final Object get(Object key) {
      ValueHolder entry;
      (entry = (ValueHolder)this.entries.get(key)).timestamp = System.currentTimeMillis();
      return entry.value;
   }

   public final synchronized void put(Object key, Object value) {
      ValueHolder entry;
      (entry = new ValueHolder(this)).value = value;
      entry.timestamp = System.currentTimeMillis();
      // Finds the eviction victim by scanning every key. With capacity 2 and times 5 and 9, the
      // entry at 5 is dropped. The size check stops a zero capacity from calling remove with a
      // null key.
      if(this.entries.size() >= this.capacity && this.entries.size() > 0) {
         Enumeration keys = this.entries.keys();
         Object oldestKey = null;

         Object currentKey;
         while(keys.hasMoreElements()) {
            currentKey = keys.nextElement();
            if(oldestKey == null || ((ValueHolder)this.entries.get(currentKey)).timestamp < ((ValueHolder)this.entries.get(oldestKey)).timestamp) {
               oldestKey = currentKey;
            }
         }

         this.entries.remove(oldestKey);
      }

      this.entries.put(key, entry);
   }
}
