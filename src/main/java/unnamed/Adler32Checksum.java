/*
 * Computes an Adler-32 checksum over a byte range. It continues from a previous checksum passed as
 * the seed, so data can be fed in pieces. The seed is split into its two 16-bit running sums, and
 * bytes are added in blocks. After each block both sums are reduced modulo 65521, and at the end
 * they are packed back together.
 */
package unnamed;

final class Adler32Checksum {
   static long updateAdler(long seed, byte[] data, int offset, int length) {
      // A null array returns 1, the Adler-32 starting value, and the seed is dropped.
      if (data == null) {
         return 1L;
      } else {
         long sum1 = seed & 65535L;
         long sum2 = seed >> 16 & 65535L;

         while(length > 0) {
            // Blocks hold at most 5552 bytes, the zlib block bound, so both sums are reduced at
            // least that often. A zero or negative length skips the loop and returns the seed's
            // two halves repacked.
            int k = length < 5552 ? length : 5552;
            length -= k;

            // Unrolled by sixteen bytes; after every byte sum2 gains the new sum1.
            while(k >= 16) {
               sum1 += (long)(data[offset++] & 255);
               sum2 += sum1;
               sum1 += (long)(data[offset++] & 255);
               sum2 += sum1;
               sum1 += (long)(data[offset++] & 255);
               sum2 += sum1;
               sum1 += (long)(data[offset++] & 255);
               sum2 += sum1;
               sum1 += (long)(data[offset++] & 255);
               sum2 += sum1;
               sum1 += (long)(data[offset++] & 255);
               sum2 += sum1;
               sum1 += (long)(data[offset++] & 255);
               sum2 += sum1;
               sum1 += (long)(data[offset++] & 255);
               sum2 += sum1;
               sum1 += (long)(data[offset++] & 255);
               sum2 += sum1;
               sum1 += (long)(data[offset++] & 255);
               sum2 += sum1;
               sum1 += (long)(data[offset++] & 255);
               sum2 += sum1;
               sum1 += (long)(data[offset++] & 255);
               sum2 += sum1;
               sum1 += (long)(data[offset++] & 255);
               sum2 += sum1;
               sum1 += (long)(data[offset++] & 255);
               sum2 += sum1;
               sum1 += (long)(data[offset++] & 255);
               sum2 += sum1;
               sum1 += (long)(data[offset++] & 255);
               sum2 += sum1;
               k -= 16;
            }

            if (k != 0) {
               do {
                  sum1 += (long)(data[offset++] & 255);
                  sum2 += sum1;
               } while(--k != 0);
            }

            sum1 %= 65521L;
            sum2 %= 65521L;
         }

         // sum2 goes in the high half and sum1 in the low. For example, seed 1 with the single
         // byte 97 gives sum1 98, sum2 98, result 6422626.
         return sum2 << 16 | sum1;
      }
   }
}
