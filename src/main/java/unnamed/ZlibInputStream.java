/*
 * An input stream that inflates zlib data read from a wrapped stream. Compressed bytes are pulled
 * into inputBuffer up to 512 at a time, and the InflateStream reads them through nextInIndex and
 * availIn. Each bulk read points the stream's output at the caller's buffer. The single-byte read
 * goes through the bulk read using a one-byte array.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class ZlibInputStream extends WrappingInputStream {
	private InflateStream zstream=new InflateStream();
	private int bufferSize=512;
	private int inputOffset=0;
	private byte[] inputBuffer=new byte[bufferSize];
	private byte[] singleByte=new byte[1];
	private boolean initialized;
	private InputStream source=null;
	private boolean eof=false;
	public ZlibInputStream(InputStream wrappedStream0) {
		this(wrappedStream0,false);
	}
	private ZlibInputStream(InputStream wrappedStream0,boolean noWrap) {
		super(wrappedStream0);
		source=wrappedStream0;
		zstream.inflater=new InflaterEngine();
		// 15 window bits expects a zlib header, and -15 expects raw deflate. The public
		// constructor always passes false, so 15 is used.
		zstream.inflater.init(zstream,noWrap?-15:15);
		initialized=false;
		zstream.input=inputBuffer;
		zstream.nextInIndex=0;
		zstream.availIn=0;
	}
	public final int read() throws IOException {
		int inStatus;
		if ((inStatus=read(singleByte,0,1))==-1) {
			// end of stream reached
			return -1;
		}
		else {
			// copy byte out and return next byte
			return (int)singleByte[0]&0xFF;

		}
	}
	/**
	 * Loops until at least one byte is produced or inflate returns something other than 0. Returns
	 * -1 when the source is exhausted or the stream has ended with nothing produced, and otherwise
	 * returns the number of bytes written.
	 */
	public final int read(byte[] buffer,int offset,int length) throws IOException {
		int err;
		if (length==0) {
			return 0;

		}
		zstream.output=buffer;
		zstream.nextOutIndex=offset;
		zstream.availOut=length;
		do {
			if((zstream.availIn==0)&&(!eof)){
				zstream.nextInIndex=inputOffset;
				zstream.availIn=source.read(inputBuffer,0,bufferSize);
				if(zstream.availIn==-1){
					zstream.availIn=0;
					eof=true;
				}
			}
			err=zstream.inflate(0);
			// Code -5 after the source is exhausted ends the stream.
			if(eof&&(err==(-5))){
				return -1;		
			}
			if((err!=0///Z_OK
				)&&(err!=1///Z_STREAM_END
				)){
				// Any other code besides 0 and 1 raises StorageException with the inflater's
				// message.
				throw new StorageException("in"+"flating: "+zstream.message);
			}else if(((eof)||(err==1///Z_STREAM_END
				))&&(zstream.availOut==length)){
				return -1;				
			}
		}while((zstream.availOut==length)&&(err==0///Z_OK
			));
		return length-zstream.availOut;
	}

	/**
	 * Does a single read of at most 512 bytes, so fewer bytes than requested may be skipped. A -1
	 * from the read is reported as 0.
	 */
	public final long skip(long skip) throws IOException {
		int sbufferSize=512;
		if (skip<512) {
			sbufferSize=(int)skip;
		}
		byte[] skipBuffer;
		int skipped=this.read(skipBuffer=new byte[sbufferSize]);
		return skipped<0?0:skipped;
	}
	public final void close()throws IOException{
		source.close();
	}

}
