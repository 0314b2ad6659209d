/*
 * Compresses bytes written to it and passes the compressed output on to a wrapped OutputStream.
 * Each write points the shared InflateStream at the caller's data. It then drains that data
 * through a 512-byte outBuffer until all input is used up and a round leaves the buffer not full.
 * close() runs the same loop with a finishing flush, then releases the deflater and closes the
 * wrapped stream. After that the stream field is null, so a second close returns at once.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class CompressingOutputStream
   extends OutputStream
{
   private InflateStream stream = new InflateStream();
   private int bufferSize = 512;
   private int pending = 0;
   private byte[] outBuffer = new byte[bufferSize];
   private byte[] singleByte = new byte[1];
   private boolean compressing;
   private OutputStream out;

   public CompressingOutputStream(OutputStream out, int level)
   {
      this(out, 9, false);
   }

   private CompressingOutputStream(OutputStream out, int level, boolean nowrap)
   {
      this.out = out;
      InflateStream s = stream;
      int level1 = level;
      int wrap = nowrap ? 1 : 0;
      s.deflater = new Deflater();
      // Window bits 15 give a zlib-wrapped stream; -15, used when nowrap is true, gives raw
      // deflate with no header or checksum.
      s.deflater.init(s, level1, wrap != 0 ? -15 : 15);
      compressing = true;
   }

   public final void write(int b)
      throws IOException
   {
      // Reuses a one-byte array so single-byte writes go through the same buffered loop as array
      // writes.
      singleByte[0] = (byte) b;
      write(singleByte, 0, 1);
   }

   public final void write(byte[] data, int offset, int len)
      throws IOException
   {
      // An empty write returns before touching the stream, so no step with no input reaches the
      // deflater.
      if(len == 0)
      {
         return;
      }
      stream.input = data;
      stream.nextInIndex = offset;
      stream.availIn = len;
      do
      {
         stream.output = outBuffer;
         stream.nextOutIndex = 0;
         stream.availOut = bufferSize;
         // Flush code 0 is a plain step with no forced flush; any nonzero result, including end of
         // stream, is treated as an error here.
         int err = compressing ? stream.flushOutput(0) : stream.inflate(0);
         if(err != 0)
         {
            throw new StorageException(new StringBuffer().append(compressing ? "de" : "in").append("flating: ").append(stream.message).toString());
         }
         // Writes only the bytes produced this round; a completely filled buffer may mean more
         // output is waiting, so the loop repeats. For example, 1200 compressed bytes leave as
         // 512, 512, then 176.
         out.write(outBuffer, 0, bufferSize - stream.availOut);
      } while(stream.availIn > 0 || stream.availOut == 0);
   }

   private void end()
   {
      // Makes end() do nothing once close has already released the stream.
      if(stream == null)
      {
         return;
      }

      if(compressing)
      {
         InflateStream s0;
         if((s0 = stream).deflater != null)
         {
            s0.deflater.end();
            s0.deflater = null;
         }
      }
      else
      {
         InflateStream s1;
         if((s1 = stream).inflater != null)
         {
            s1.inflater.end(s1);
            s1.inflater = null;
         }
      }

      InflateStream s2;
      (s2 = stream).input = null;
      s2.output = null;
      s2.message = null;
      s2.checksum = null;
      stream = null;
   }

   public final void close() throws IOException
   {
      if(stream == null)
      {
         return;
      }
      try {
          do
      {
         stream.output = outBuffer;
         stream.nextOutIndex = 0;
         stream.availOut = bufferSize;
         // Flush code 4 asks the deflater to finish the stream; result 1 (end of stream reached)
         // is accepted alongside 0.
         int err = compressing ? stream.flushOutput(4) : stream.inflate(4);
         if(err != 1 && err != 0)
         {
            throw new StorageException(new StringBuffer().append(compressing ? "de" : "in").append("flating: ").append(stream.message).toString());
         }

         if(bufferSize - stream.availOut > 0)
         {
            out.write(outBuffer, 0, bufferSize - stream.availOut);
         }
      } while(stream.availIn > 0 || stream.availOut == 0);
      flush();
       }
          catch(IOException e) { throw e; }
           finally {
              // Runs even when finishing fails, so the deflater is released and the wrapped stream
              // closed either way.
              end();
         out.close();
         out = null;
               }

   }

   public final void flush() throws IOException
   {
      out.flush();
   }
}
