/*
 * Prints image files on a network printer as raster graphics, and provides helpers that shrink and
 * rescale bitmaps. Each print method opens a socket to Shared_Prefrence.Printer_IP and decodes the
 * file. It then trims the width to a multiple of 8, turns each pixel into a grey level with
 * getBitmapColorValue, dithers the result to black and white, and packs eight dots per byte.
 * Finally it writes a GS v 0 header followed by the packed raster. The socket and the raster
 * buffer live in fields that each print call overwrites, and any exception goes through
 * notPrinted, which closes the socket and returns false.
 */
package print;

import Utlis.Shared_Prefrence;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

public class AndroidBitmap {

	/**
	 * Connection opened by the latest print call, kept so notPrinted can close it after a failure.
	 */
	private Socket client;
	OutputStream outputstream;
	/**
	 * Packed raster of the latest print: tempWidth bytes per row, rows top to bottom, first dot of
	 * each group of eight in the high bit.
	 */
	byte[] ImageData;
	String cPath;

	/**
	 * Reads the file twice: the first pass reads only the dimensions, and the second decodes with
	 * a power-of-two subsample so that both sides stay at or above IMAGE_MAX_SIZE.
	 */
	public Bitmap reduceImageSize(String mSelectedImagePath) {

		Bitmap b = null;
		try {

				File f = new File(mSelectedImagePath);

				final int IMAGE_MAX_SIZE = 150;

				// Decode image size only
				BitmapFactory.Options o = new BitmapFactory.Options();
				o.inJustDecodeBounds = true;
				try (FileInputStream in = new FileInputStream(f)) {
					BitmapFactory.decodeStream(in, null, o);
				}

				// Find the correct scale value. It should be the power of 2.
				int width_tmp = o.outWidth, height_tmp = o.outHeight;
				int scale = 1;

				// Halving stops once either side would drop below 150; for example, 1000x800 goes
				// to 500x400 and then to 250x200, giving scale 4.
				while (true) {
					if (width_tmp / 2 < IMAGE_MAX_SIZE
							|| height_tmp / 2 < IMAGE_MAX_SIZE) {
						break;
					}
					width_tmp /= 2;
					height_tmp /= 2;
					scale *= 2;
				}

				// Decode with inSampleSize
				BitmapFactory.Options o2 = new BitmapFactory.Options();
				// The decoder divides each side by this factor, so memory use falls by about its
				// square.
				o2.inSampleSize = scale;
				try (FileInputStream in = new FileInputStream(f)) {
					b = BitmapFactory.decodeStream(in, null, o2);
				}

		} catch (IOException e) {
		}
		// Null when the file can't be read (the IOException is swallowed) or when the decoder
		// cannot decode it.
		return b;
	}

	/**
	 * Takes the height before the width; for example, 600 wide scaled to 592 gives scaleWidth
	 * 592/600, about 0.987, and scaleHeight 1 when the height is unchanged.
	 */
	public Bitmap getResizedBitmap(Bitmap bm, float newHeight, float newWidth) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		float scaleWidth = newWidth / width;
		float scaleHeight = newHeight / height;
		// CREATE A MATRIX FOR THE MANIPULATION
		Matrix matrix = new Matrix();
		// RESIZE THE BITMAP
		matrix.postScale(scaleWidth, scaleHeight);

		// "RECREATE" THE NEW BITMAP
		return Bitmap.createBitmap(bm, 0, 0, width, height,
				matrix, false);
	}

	/**
	 * Weighted luminance, truncated to an int; for example, R=200, G=100, B=50 gives
	 * 60+59+5.5=124.5, which becomes 124.
	 */
	public int getBitmapColorValue(int x, int y, Bitmap bmp) {
		int color = bmp.getPixel(x, y);

		int R = (color >> 16) & 0xff; // Red
		int G = (color >> 8) & 0xff; // Green
		int B = color & 0xff; // Blue

		return (int) (0.3 * R + 0.59 * G + 0.11 * B);
	}



	public boolean imagePrint(String imagePath) {
		try{

			// Port 9100 takes raw printer data, so the bytes below go to the printer unchanged.
			client = new Socket(Shared_Prefrence.Printer_IP, 9100);
			outputstream = client.getOutputStream();

			// decodeFile returns null for an unreadable file, and the resulting
			// NullPointerException ends in notPrinted.
			Bitmap bMap = BitmapFactory.decodeFile(imagePath);

			int Width = bMap.getWidth();

			Log.e("New_Width....", ""+Width);
			int Height = bMap.getHeight();
			Log.e("New Height....", ""+Height);
			// The raster needs whole bytes per row, so extra columns are cut off; for example, 571
			// wide leaves remander 3 and a Width of 568.
			int remander = Width % 8;
			if (remander != 0) {
				Width = Width - remander;
				bMap = getResizedBitmap(bMap, Height, Width);
			}
			// Row length in bytes for the header: 568 dots give 71. Height is split the same way,
			// so 300 becomes low byte 44 and high byte 1.
			int tempWidth = Width / 8;

			Log.e("remander..", "=" + remander);
			Log.e("Before .Width..", "=" + Width / 8);
			Log.e("Before .Height..", "=" + Height);
			String str = "";

			// GS v 0: print raster bit image, width in bytes and height in dots
			byte[] command = new byte[] { 29, 118, 48, 0, (byte) (tempWidth % 256),
					(byte) (tempWidth / 256), (byte) (Height % 256),
					(byte) (Height / 256) };

			for (int p = 0; p < 8; p++) {
				str = str + "," + command[p];

			}

			// Grey levels under 128 print as black dots.
			int threshold = 128;
			int index = 0;

			// Indexed [w][h]; all grey values are stored before dithering so the diffusion can
			// adjust pixels not yet visited.
			int[][] mydots = new int[Width][Height];
			int grey;
			byte[] dots = new byte[Width * Height];

			for (int h = 0; h < Height; h++) {
				for (int w = 0; w < Width; w++) {
					// Grayscale value of the pixel

					grey = getBitmapColorValue(w, h, bMap);

					mydots[w][h] = grey;
				}
				if (h == Height - 1) {
					Log.e("h..", "=" + h);
				}
			}

			for (int h = 0; h < Height; h++) {
				for (int w = 0; w < Width; w++) {

					grey = mydots[w][h];

					// 1 marks a black dot. Here err is the grey level itself for black and grey
					// minus 255 for white; for example, grey 200 prints white and spreads -55.
					int newGrey = grey < threshold ? 1 : 0;

					// Floyd-Steinberg error diffusion
					int err = grey - ((1 - newGrey) * 255);

					// Only pixels with all four neighbours receive spread error, so the first and
					// last rows and columns keep their own thresholded values; for example, err
					// 100 adds 43.75 to the right neighbour.
					if ((w > 0) && (h > 0) && (w < Width - 1)
							&& (h < Height - 1)) {
						// grey + 1
						grey = mydots[w + 1][h];

						grey = clamp((grey + (err * 7 / 16.0f)));
						mydots[w + 1][h] = grey;

						// grey + 2
						grey = mydots[w - 1][h + 1];

						grey = clamp(grey + (err * 3 / 16.0f));
						mydots[w - 1][h + 1] = grey;

						// grey + 3
						grey = mydots[w][h + 1];

						grey = clamp(grey + (err * 5 / 16.0f));
						mydots[w][h + 1] = grey;

						// grey + 4
						grey = mydots[w + 1][h + 1];
						grey = clamp(grey + (err * 1 / 16.0f));
						mydots[w + 1][h + 1] = grey;
					}
					// dots is row-major, one entry per pixel, at index h*Width+w.
					if (newGrey == 0) {
						dots[index] = 0;
					} else {
						dots[index] = 1;
					}
					index++;
				}
				if (h == Height - 1) {
					Log.e("h..", "=" + h);
				}
			}

			index = 0;

			int Byt = 0;

			ImageData = new byte[tempWidth * Height];
			int j = 0;
			byte add;

			String temp = "";

			// Bits shift left as they arrive and the eighth is ORed in as the lowest; for example,
			// the dots 1,0,0,0,0,0,0,1 build Byt up to -128 and store -127, which is 0x81.
			for (int h1 = 1; h1 <= Height; h1++) {
				for (int w1 = 1; w1 <= Width; w1++) {

					if (w1 % 8 == 0) {
						add = (byte) (dots[index] | ((byte) Byt));
						ImageData[j] = add;
						Byt = 0;

						// temp is only a text trace: it is reset once it reaches 366 characters,
						// and it is logged at the final pixel only if it is shorter than that.
						if (temp.length() < 366) {
							temp = temp + "," + ImageData[j];

							if (dots[index] == 0) {
								temp += "0 ";
							} else {
								temp += "1 ";

							}
						} else {
							temp = temp + "," + ImageData[j];

							if (dots[index] == 0) {
								temp += "0 ";
							} else {
								temp += "1 ";

							}

							temp = "";

						}
						if (temp.length() < 366) {
							if (h1 == Height) {
								if (w1 == Width) {

									Log.d("tag1", "=" + temp);

								}
							}
						}

						j++;
					} else {

						add = (byte) (dots[index] | ((byte) Byt));

						// Shifting past the high bit wraps through the byte cast, and the eighth
						// pixel resets Byt, so rows never share bits because Width is a multiple
						// of 8.
						Byt = (byte) (add << 1);

						if (dots[index] == 0) {
							temp += "0";
						} else {
							temp += "1";

						}
					}
					index++;
				}
			}

			// Header first, then exactly tempWidth*Height raster bytes, matching the sizes the
			// header announces. Closing the stream also closes the socket.
			outputstream.write(command, 0, command.length);
			outputstream.write(ImageData, 0, ImageData.length);
			outputstream.flush();
			outputstream.close();
			return true;
		}catch(Exception e){
			// Every failure, from connecting through writing, reports false rather than throwing.
			return notPrinted();
		}
	}


	//Print Image Full Size
	public boolean imagePrintFullSize(String image_path) {
		// Same pipeline as imagePrint, except that the bitmap is first scaled to a fixed width of
		// 560 dots.
		try{
			client = new Socket(Shared_Prefrence.Printer_IP, 9100);
			outputstream = client.getOutputStream();

			float Ratio;
			Bitmap bMap = BitmapFactory.decodeFile(image_path);

			int l_width = bMap.getWidth();

			int l_height = bMap.getHeight();

			int newwidth = 560;

			// Height scales by the same ratio to keep the aspect; for example, 1120x800 gives
			// Ratio 0.5 and a size of 560x400.
			Ratio = (float) newwidth / l_width;

			Log.e("Ratio..", "=" + Ratio);

			float newwidth1 = l_width * Ratio;
			Log.e("newwidth..", "=" + newwidth1);

			float newheight = l_height * Ratio;

			Log.e("newheight..", "=" + newheight);
			bMap = getResizedBitmap(bMap, newheight, newwidth1);

			int Width = bMap.getWidth();

			Log.e("New_Width....", ""+Width);
			int Height = bMap.getHeight();
			Log.e("New Height....", ""+Height);
			// 560 is already a multiple of 8, so a trim happens here only if the scaled bitmap
			// comes out at a different width.
			int remander = Width % 8;
			if (remander != 0) {
				Width = Width - remander;
				bMap = getResizedBitmap(bMap, Height, Width);
			}
			int tempWidth = Width / 8;

			Log.e("remander..", "=" + remander);
			Log.e("Before .Width..", "=" + Width / 8);
			Log.e("Before .Height..", "=" + Height);
			String str = "";

			// GS v 0: print raster bit image, width in bytes and height in dots
			byte[] command = new byte[] { 29, 118, 48, 0, (byte) (tempWidth % 256),
					(byte) (tempWidth / 256), (byte) (Height % 256),
					(byte) (Height / 256) };

			for (int p = 0; p < 8; p++) {
				str = str + "," + command[p];

			}

			int threshold = 128;
			int index = 0;

			int[][] mydots = new int[Width][Height];
			int grey;
			byte[] dots = new byte[Width * Height];

			for (int h = 0; h < Height; h++) {
				for (int w = 0; w < Width; w++) {
					// Grayscale value of the pixel

					grey = getBitmapColorValue(w, h, bMap);

					mydots[w][h] = grey;
				}
				if (h == Height - 1) {
					Log.e("h..", "=" + h);
				}
			}

			for (int h = 0; h < Height; h++) {
				for (int w = 0; w < Width; w++) {

					grey = mydots[w][h];

					int newGrey = grey < threshold ? 1 : 0;

					// Floyd-Steinberg error diffusion
					int err = grey - ((1 - newGrey) * 255);

					if ((w > 0) && (h > 0) && (w < Width - 1)
							&& (h < Height - 1)) {
						// grey + 1
						grey = mydots[w + 1][h];

						grey = clamp((grey + (err * 7 / 16.0f)));
						mydots[w + 1][h] = grey;

						// grey + 2
						grey = mydots[w - 1][h + 1];

						grey = clamp(grey + (err * 3 / 16.0f));
						mydots[w - 1][h + 1] = grey;

						// grey + 3
						grey = mydots[w][h + 1];

						grey = clamp(grey + (err * 5 / 16.0f));
						mydots[w][h + 1] = grey;

						// grey + 4
						grey = mydots[w + 1][h + 1];
						grey = clamp(grey + (err * 1 / 16.0f));
						mydots[w + 1][h + 1] = grey;
					}
					if (newGrey == 0) {
						dots[index] = 0;
					} else {
						dots[index] = 1;
					}
					index++;
				}
				if (h == Height - 1) {
					Log.e("h..", "=" + h);
				}
			}

			index = 0;

			int Byt = 0;

			ImageData = new byte[tempWidth * Height];
			int j = 0;
			byte add;

			String temp = "";

			// Packs bits the same way as imagePrint: the first dot of each eight goes in the high
			// bit.
			for (int h1 = 1; h1 <= Height; h1++) {
				for (int w1 = 1; w1 <= Width; w1++) {

					if (w1 % 8 == 0) {
						add = (byte) (dots[index] | ((byte) Byt));
						ImageData[j] = add;
						Byt = 0;

						if (temp.length() < 366) {
							temp = temp + "," + ImageData[j];

							if (dots[index] == 0) {
								temp += "0 ";
							} else {
								temp += "1 ";

							}
						} else {
							temp = temp + "," + ImageData[j];

							if (dots[index] == 0) {
								temp += "0 ";
							} else {
								temp += "1 ";

							}

							temp = "";

						}
						if (temp.length() < 366) {
							if (h1 == Height) {
								if (w1 == Width) {

									Log.d("tag1", "=" + temp);

								}
							}
						}

						j++;
					} else {

						add = (byte) (dots[index] | ((byte) Byt));

						Byt = (byte) (add << 1);

						if (dots[index] == 0) {
							temp += "0";
						} else {
							temp += "1";

						}
					}
					index++;
				}
			}

			// Same output order as imagePrint: the header, then the raster, then close.
			outputstream.write(command, 0, command.length);
			outputstream.write(ImageData, 0, ImageData.length);
			outputstream.flush();
			outputstream.close();
			return true;
		}catch(Exception e){
			return notPrinted();
		}

	}

	/** Nothing was printed: the socket is closed and the caller is told so. */
	private boolean notPrinted() {
		// A failed close is ignored so that the caller still receives false.
		try {
			if (client != null)
				client.close();
		} catch (IOException closing) {
		}
		return false;
	}

	/**
	 * Rounds to the nearest int and bounds it to 0..255; for example, 300.4 gives 255, -3.6 gives
	 * 0 and 127.5 gives 128.
	 */
	private int clamp(float grey) {
		return Math.min(Math.max(Math.round(grey), 0), 255);
	}

}
