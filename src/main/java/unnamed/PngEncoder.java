/*
 * Encodes a MIDP Image into PNG bytes. It splits each ARGB pixel into alpha, red, green and blue
 * arrays, then writes the signature, an IHDR chunk, one IDAT chunk of compressed RGBA scanlines
 * and an empty IEND chunk. Every chunk goes through writeChunk, which adds length, type and a CRC
 * from updateCrc. The CRC table is built once on first use and kept in a static field. Any
 * IOException prints a stack trace and yields null.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class PngEncoder {
	/**
	 * CRC lookup table shared by all encodes; it stays null until updateCrc first runs.
	 */
	private static int[] crcTable = null;

	public static byte[] encode(Image image) {
		int len;
		// One entry per pixel, since len is width*height; a zero-sized image gives empty arrays.
		byte[] alpha = new byte[len = image.getWidth() * image.getHeight()];
		byte[] red = new byte[len];
		byte[] green = new byte[len];
		byte[] blue = new byte[len];
		int[] pixels = new int[len];
		image.getRGB(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());

		for(int index = 0; index < len; ++index) {
			int pixel = pixels[index];
			// Example: pixel 0x80102030 gives alpha 0x80, red 0x10, green 0x20 and blue 0x30. The
			// signed shift fills with ones, but the byte cast keeps only the low eight bits.
			alpha[index] = (byte)((pixel & -16777216) >> 24);
			red[index] = (byte)(pixel >>> 16 & 255);
			green[index] = (byte)(pixel >>> 8 & 255);
			blue[index] = (byte)pixel;
		}

		try {
			int width = image.getWidth();
			int height = image.getHeight();
			byte[] blueCopy = blue;
			byte[] greenCopy = green;
			byte[] redCopy = red;
			byte[] alphaCopy = alpha;
			int heightCopy = height;
			int widthCopy = width;
			byte[] signature = new byte[]{-119, 80, 78, 71, 13, 10, 26, 10};
			int heightValue = heightCopy;
			int widthValue = widthCopy;
			// The IHDR body is 13 bytes: width and height as 4-byte big-endian ints, then five
			// single bytes.
			ByteArrayOutputStream stream = new ByteArrayOutputStream(13);
			DataOutputStream stream1;
			(stream1 = new DataOutputStream(stream)).writeInt(widthValue);
			stream1.writeInt(heightValue);
			// Per the PNG standard: bit depth 8, colour type 6 (truecolour with alpha), then
			// compression, filter and interlace methods all 0.
			stream1.writeByte(8);
			stream1.writeByte(6);
			stream1.writeByte(0);
			stream1.writeByte(0);
			stream1.writeByte(0);
			byte[] header = writeChunk("IHDR", stream.toByteArray());
			byte[] scanlines = buildScanlines(widthCopy, heightCopy, alphaCopy, redCopy, greenCopy, blueCopy);
			byte[] end = writeChunk("IEND", new byte[0]);
			ByteArrayOutputStream stream2;
			(stream2 = new ByteArrayOutputStream(signature.length + header.length + scanlines.length + end.length)).write(signature);
			stream2.write(header);
			stream2.write(scanlines);
			stream2.write(end);
			return stream2.toByteArray();
		} catch(IOException e) {
			IOException ex = e;
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Each row is filter byte 0 followed by RGBA for each pixel, so a 2x2 image needs 4*4+2 = 18
	 * bytes. The raw rows are deflated and wrapped as a single IDAT chunk.
	 */
	private static byte[] buildScanlines(int width, int height, byte[] alpha, byte[] red, byte[] green, byte[] blue) throws IOException {
		int pixelIndex = 0;
		int outIndex = 0;
		byte[] raw = new byte[4 * (width * height) + height];

		for(int row = 0; row < height; ++row) {
			raw[outIndex++] = 0;

			for(int col = 0; col < width; ++col) {
				raw[outIndex++] = red[pixelIndex];
				raw[outIndex++] = green[pixelIndex];
				raw[outIndex++] = blue[pixelIndex];
				raw[outIndex++] = alpha[pixelIndex++];
			}
		}

		return writeChunk("IDAT", deflate(raw));
	}

	/**
	 * A chunk is a 4-byte data length, 4 type bytes, the data and a 4-byte CRC, hence the capacity
	 * of data.length + 12. Only the first four chars of type are used, each cast to a byte, so
	 * type needs at least four.
	 */
	private static byte[] writeChunk(String type, byte[] data) throws IOException {
		ByteArrayOutputStream stream = new ByteArrayOutputStream(data.length + 12);
		DataOutputStream stream1;
		(stream1 = new DataOutputStream(stream)).writeInt(data.length);
		byte[] typeBytes = new byte[4];

		for(int i = 0; i < 4; ++i) {
			typeBytes[i] = (byte)type.charAt(i);
		}

		stream1.write(typeBytes);
		stream1.write(data);
		int crc;
		// The CRC starts at -1, runs over the type bytes then the data, and is inverted before
		// writing, so the length field is not covered.
		stream1.writeInt(~updateCrc(crc = updateCrc(-1, typeBytes), data));
		return stream.toByteArray();
	}

	/**
	 * Table-driven CRC step: each byte picks a table entry by the low eight bits of crc XOR byte,
	 * and the result is XORed with crc shifted right unsigned by eight. Callers supply the
	 * starting value and do the final inversion.
	 */
	private static int updateCrc(int crc, byte[] data) {
		if(crcTable == null) {
			crcTable = new int[256];

			for(int n = 0; n < 256; ++n) {
				int c = n;

				for(int k = 0; k < 8; ++k) {
					// Eight shift-and-conditional-XOR rounds per entry build the standard CRC-32
					// table used for PNG chunk checksums.
					c = (c & 1) > 0?-306674912 ^ c >>> 1:c >>> 1;
				}

				crcTable[n] = c;
			}
		}

		for(int i = 0; i < data.length; ++i) {
			crc = crcTable[(crc ^ data[i]) & 255] ^ crc >>> 8;
		}

		return crc;
	}

	/**
	 * Writes all bytes through a CompressingOutputStream created with 9, and closes it before
	 * reading the buffer so any output the compressor still holds is written out.
	 */
	public static byte[] deflate(byte[] data) throws IOException {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		CompressingOutputStream compressor;
		(compressor = new CompressingOutputStream(stream, 9)).write(data, 0, data.length);
		compressor.close();
		return stream.toByteArray();
	}
}
