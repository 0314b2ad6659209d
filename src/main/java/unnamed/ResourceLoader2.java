/*
 * Holds a classpath resource read fully into bytes at construction and decodes it as UTF-8 on
 * request; separately provides a static in-place quicksort of a Vector ordered by an EqualityTest
 * predicate.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

public class ResourceLoader2 {
    
    private byte[] bytes;
    
    /**
     * Returns null, after printing the stack trace, if the platform lacks UTF-8.
     */
    public final String readText() {
        try {
            return new String(this.bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
    
    public ResourceLoader2(String path) {
        InputStream input = this.getClass().getResourceAsStream(path);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        
        try {
            byte[] buffer = new byte[8192];
            int read;
            
            // Copies in 8 KB chunks until read returns 0 or end of stream (-1).
            while ((read = input.read(buffer, 0, buffer.length)) > 0) {
                stream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            this.bytes = null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        
        this.bytes = stream.toByteArray();
    }

    public ResourceLoader2() {
    }
    
    /**
     * A null vector is left untouched; an empty one gives quickSort the range 0 to -1, which
     * returns at once.
     */
    public static void sort(Vector vector, EqualityTest test) {
        if(vector != null) {
            quickSort(vector, 0, vector.size()-1, test);
        }
    }
    
    private static void swap(Vector vector, int i, int j) {
        Object obj = vector.elementAt(i);
        vector.setElementAt(vector.elementAt(j), i);
        vector.setElementAt(obj, j);
    }
    
    /**
     * Partitions around the middle element: it is parked at j, each element for which
     * test.matches(element, pivot) holds moves to the front, and the pivot lands at k between the
     * groups before each side recurses. With [3,1,2] and a less-than test, pivot 1 moves to the
     * end giving [3,2,1], nothing passes, so k stays 0 and the swap yields [1,2,3].
     */
    private static void quickSort(Vector vector, int i, int j, EqualityTest test) {
        if(j > i) {
            int k = (i + j) / 2;
            Object obj = vector.elementAt(k);
            swap(vector, k, j);
            k = i;
            
            for(int l = i; l < j; ++l) {
                if(test.matches(vector.elementAt(l), obj)) {
                    swap(vector, l, k++);
                }
            }
            
            swap(vector, k, j);
            quickSort(vector, i, k-1, test);
            quickSort(vector, k+1, j, test);
        }
    }
}
