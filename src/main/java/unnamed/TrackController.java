/*
 * Keeps one shared controller that holds the current map screen and draws a workout on it. init
 * creates the instance once and rebinds its screen on every call, so it has to run before
 * getInstance or showTrack is used. showTrack fills the screen's point list, its start and end
 * markers and its bounds from the workout's points and, when the workout names a server track,
 * from that track's route too. Static helpers split strings, percent-encode URLs, pad numbers and
 * unpack compressed byte arrays.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Vector;

public class TrackController {

	private static TrackController instance;

	private MapScreen2 mapView;

	public Runnable clearAction;

	public Runnable resetAction;

	public Runnable reloadAction;

	private TrackController(MapScreen2 screen) {
		clearAction = new OpenDetailsTask(this);
		resetAction = new RefreshListTask(this);
		reloadAction = new RefreshDetailsTask(this);
		mapView = screen;
	}

	public static TrackController init(MapScreen2 screen) {
		if (instance == null) {
			instance = new TrackController(screen);
		}
		// Runs on every call, so a later screen replaces the earlier one in the shared instance.
		instance.mapView = screen;

		return instance;
	}

	public static TrackController getInstance() {
		return instance;
	}

	public final void loadTrack(Workout workout) {
		// The loader gets the workout plus a WorkoutSaveTask, bound to this controller and that
		// workout, to run afterwards.
		CoordinatesLoader trackLoader = new CoordinatesLoader(mapView);
		trackLoader.loadThenRun(workout, new WorkoutSaveTask(this, workout));
	}

	public final boolean showTrack(Workout workout) {
		ObjectList points = workout.getPoints();

		mapView.titleLabel.clearPoints();
		double[] polygon;
		double[] topCorner = new double[2];
		double[] bottomCorner = new double[2];

		// get boundaries
		topCorner[0] = 90;
		// Corners start inverted (minimum at 90/180, maximum at -90/-180), so the first point sets
		// both; with no points the box stays inverted.
		topCorner[1] = 180;
		bottomCorner[0] = -90;
		bottomCorner[1] = -180;
		for (int i = 0; i < points.count(); i++) {
			TrackPoint point = (TrackPoint) points.get(i);
			polygon = new double[] { point.getLatitude(), point.getLongitude() };
			topCorner[0] = Math.min(topCorner[0], point.getLatitude());
			bottomCorner[0] = Math.max(bottomCorner[0], point.getLatitude());
			topCorner[1] = Math.min(topCorner[1], point.getLongitude());
			bottomCorner[1] = Math.max(bottomCorner[1], point.getLongitude());

			mapView.titleLabel.addPoint(polygon);

			// mark start
			if (i == 0) {
				// The start marker takes latitude through setHorizontalOffset and longitude
				// through setWidthRatio; the end marker below does the same.
				mapView.startMarker.setHorizontalOffset(point.getLatitude());
				mapView.startMarker.setWidthRatio(point.getLongitude());
			}

			// mark end
			if (i == points.count() - 1) {
				mapView.endMarker.setHorizontalOffset(point.getLatitude());
				mapView.endMarker.setWidthRatio(point.getLongitude());
			}

		}

		mapView.repaint();

		// draw the route of the workout's track, if it has one
		if (workout.getTrackServerId() >= 0) {
			// Only ids of 0 or more are looked up, and a null track skips the whole route block.
			Track track = Track.findById(workout.getTrackServerId());
			if (track != null) {
				Vector points2 = track.getRoutePoints();
				int count = 0;
				double[] routeTopCorner = { 90, 180 };
				double[] routeBottomCorner = { -90, -180 };
				mapView.trackRoute.clearPoints();
				for (int i = 0; i < points2.size(); i++) {
					CpRecord point = (CpRecord) points2.elementAt(i);
					polygon = new double[] { point.getLatitude(), point.getLongitude() };
					routeTopCorner[0] = Math.min(routeTopCorner[0], point.getLatitude());
					routeBottomCorner[0] = Math.max(routeBottomCorner[0], point.getLatitude());
					routeTopCorner[1] = Math.min(routeTopCorner[1], point.getLongitude());
					routeBottomCorner[1] = Math.max(routeBottomCorner[1], point.getLongitude());

					mapView.trackRoute.addPoint(polygon);

					// mark route start
					if (count == 0) {
						mapView.trackStartMarker.setHorizontalOffset(point
								.getLat());
						mapView.trackStartMarker
								.setWidthRatio(point.getLongitude());
						count++;
					}

					// mark end
					if (i == points2.size() - 1) {
						mapView.trackEndMarker.setHorizontalOffset(point
								.getLat());
						mapView.trackEndMarker.setWidthRatio(point.getLongitude());
					}

				}

				// These route bounds are followed by the setBounds call after this block.
				mapView.screenManager.setBounds(routeTopCorner[0], routeTopCorner[1],
						routeBottomCorner[0], routeBottomCorner[1]);
				mapView.repaint();
			}
		}

		// Runs last, so the workout's own box is the final bounds whether or not a route was
		// drawn.
		mapView.screenManager.setBounds(topCorner[0], topCorner[1],
				bottomCorner[0], bottomCorner[1]);

		mapView.repaint();
		return true;
	}

	/*
	 * Get mapView main screen
	 */
	static MapScreen2 getMapView(TrackController trackController) {

		// Static accessor giving other classes in the package this controller's current screen.
		return trackController.mapView;
	}

	/**
	 * Leaves the three actions and mapView null; only the private constructor fills them.
	 */
	public TrackController() {
	}

	/**
	 * Cuts input at each separator found past index 0 and keeps the tail as the last part: "a,b,c"
	 * with "," gives a, b, c, and "a," gives a and an empty string. A separator at position 0 ends
	 * the search at once, so ",a" comes back whole.
	 */
	public static String[] split(String input, String separator) {
		int split = -1;
		Vector splitParts = new Vector(10, 10);
		String restOfString = input;
		int lastSplit = 0;

		while ((split = restOfString.indexOf(separator, lastSplit)) > 0) {
			String part = restOfString.substring(lastSplit, split);
			lastSplit = split + 1;
			splitParts.addElement(part);
		}

		String part = restOfString.substring(lastSplit);

		splitParts.addElement(part);

		String[] parts = new String[splitParts.size()];
		splitParts.copyInto(parts);

		return parts;
	}
	
	/**
	 * Escapes each listed reserved character as %XX, spaces as '+' and '%' itself as %25, and
	 * copies all other characters unchanged; "a b/c" becomes "a+b%2Fc".
	 */
	public static String encodeUrl (String url)
	{
	
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < url.length(); i++) 
		{
			char currChar = url.charAt(i);
			
			switch(currChar)
			{
				case '!': buffer.append ("%21"); break;
				case '*': buffer.append ("%2A"); break;
				case '#': buffer.append ("%23"); break;
				case '$': buffer.append ("%24"); break;
				case '&': buffer.append ("%26"); break;
				case '\'': buffer.append ("%27"); break;
				case '(': buffer.append ("%28"); break;
				case ')': buffer.append ("%29"); break;
				case '+': buffer.append ("%2B"); break;
				case ',': buffer.append ("%2C"); break;	
				case '/': buffer.append ("%2F"); break;
				case ':': buffer.append ("%3A"); break;
				case ';': buffer.append ("%3B"); break;
				case '=': buffer.append ("%3D"); break;
				case '?': buffer.append ("%3F"); break;
				case '@': buffer.append ("%40"); break;
				case '[': buffer.append ("%5B"); break;
				case ']': buffer.append ("%5D"); break;	
				case ' ': buffer.append ("+"); break;
				case '%': buffer.append ("%25"); break;
				default: buffer.append ((char)currChar); break;
			}
		}
		
		return buffer.toString();
		
	}

	/**
	 * numberPadLength starts at 2 and drops once per decimal digit, leaving the zero count: 7
	 * gives "07", 12 gives "12", and 123 reaches -1, so no zeros are added and the buffer capacity
	 * is clamped to 0.
	 */
	public static String padNumber(int number, int padLength) {
		// always padded to two digits
		int numberPadLength = 2;
		// determine number of leading zeros
		int tmpNumber = number;
		do {
			numberPadLength--;
		} while ((tmpNumber = tmpNumber / 10) > 0);

		// build leading zeros
		StringBuffer buffer = new StringBuffer(Math.max(numberPadLength, 0));
		while (numberPadLength-- > 0) {
			buffer.append("0");
		}

		return buffer.toString() + number;
	}

	/*
	 * Decompress bytes from decompression stream
	 */
	public static byte[] decompress (byte[] input)
	{
		
		// take compressed input
		ByteArrayInputStream byteStream = new ByteArrayInputStream(input);

		// pipe through decompression stream
		InflatingInputStream deflateStream = new InflatingInputStream (byteStream);
		
		// pipe out this stream
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		
		// create buffer to read result into
		byte[] buffer = new byte[8192];
		
		// read result into buffer
		int read;
		
		try
		{
		
			// A read returning 0 also ends the loop. On an exception the stack trace is printed
			// and null is returned; callers have to check for null.
			while ((read = deflateStream.read(buffer,0,buffer.length)) > 0) {
				// save data into output stream
				outputStream.write(buffer,0, read);
			}
			
		}
		catch (Exception ex)
		{
			 ex.printStackTrace();
			 return null;
		}
		
		 // get output stream as byte array
		return outputStream.toByteArray();
		 
	}
	
	/**
	 * Delegates to GzipUtil and turns an IOException into a printed stack trace and a null result,
	 * as decompress does.
	 */
	public static byte[] decompressGzip(byte[] bytes)
	{
		try {
			return GzipUtil.decompress(bytes);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
	
}
