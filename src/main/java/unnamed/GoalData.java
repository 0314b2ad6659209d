/*
 * Holds a workout's optional distance, time and calorie targets, a ghost speed and a tracking
 * flag, and converts them to and from a JsonObject. The has flags are recomputed from which
 * targets are non-null in both data constructors. It also carries static helpers: an
 * XML-to-JsonObject converter built on a kXML pull parser, a string splitter, a URL encoder, a
 * zero padder and two byte-array decompressors.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParserException;

public class GoalData
{
  public Double goalDistance = null;
  public Double goalTime = null;
  public Double goalCalories = null;
  public boolean hasDistance = false;

  public boolean hasTime = false;

  public boolean hasGoals = false;

  public boolean hasCalories = false;

  public double ghostSpeed = 0.0D;

  public Workout callback = null;
  protected boolean tracking = false;
  
  public GoalData(Double goalDistance, Double goalTime, Double goalCalories, double ghostSpeed, Workout callback)
  {
    this.callback = callback;
    this.goalDistance = goalDistance;
    this.goalTime = goalTime;
    this.goalCalories = goalCalories;
    this.hasDistance = (this.goalDistance != null);
    this.hasTime = (this.goalTime != null);
    // hasGoals is true only when both a distance and a time target are present; calories do not
    // count toward it.
    this.hasGoals = ((this.hasDistance) && (this.hasTime));
    this.hasCalories = (this.goalCalories != null);
    this.ghostSpeed = ghostSpeed;
  }

  /**
   * Serializes the targets, and returns null instead of a partial object if any put fails with
   * AppException.
   */
  public JsonObject toData()
  {
    JsonObject j = new JsonObject();
    try {
      // Absent goals are left out, so reading them back yields null again.
      j.put("goalDistance", this.goalDistance);
      // Time is stored as a Long, so any fraction is dropped: a goalTime of 90.7 is written as 90
      // and reads back as 90.0.
      j.put("goalTime", this.goalTime == null ? null : new Long(this.goalTime.longValue()));
      j.put("goalCalories", this.goalCalories);
      // The key is spelled "ghoustSpeed", and the JSON constructor reads the same spelling, so
      // both must change together.
      j.putDouble("ghoustSpeed", this.ghostSpeed);
      j.putBoolean("isTrack", this.tracking);
    } catch (AppException e) {
      return null;
    }
    return j;
  }

  /**
   * Rebuilds from toData output. Each field is read in its own try block, so a missing or
   * unreadable key only resets that one field to null, 0.0 or false. The flags are then derived
   * the same way as in the other constructor.
   */
  public GoalData(JsonObject j, Workout callback)
  {
    this.callback = callback;
    try {
      this.goalDistance = new Double(j.getDouble("goalDistance"));
    } catch (AppException e) {
      this.goalDistance = null;
    }
    try {
      this.goalTime = new Double(j.getDouble("goalTime"));
    } catch (AppException e) {
      this.goalTime = null;
    }
    try {
      this.goalCalories = new Double(j.getDouble("goalCalories"));
    } catch (AppException e) {
      this.goalCalories = null;
    }
    try {
      this.ghostSpeed = j.getDouble("ghoustSpeed");
    } catch (AppException e) {
      this.ghostSpeed = 0.0D;
    }
    try {
      this.tracking = j.getBoolean("isTrack");
    } catch (AppException e) {
      this.tracking = false;
    }
    this.hasDistance = (this.goalDistance != null);
    this.hasTime = (this.goalTime != null);
    this.hasGoals = ((this.hasDistance) && (this.hasTime));
    this.hasCalories = (this.goalCalories != null);
  }

  public boolean isTracking() {
      return this.tracking;
  }
public final boolean isNotTracking(){
    return !this.tracking;
}
  public double getCaloriesBurned(){
    return 0.0;
  }
  
  public double getDistanceKm() {
    return 0.0;
  }
  
  public double getSpeed(){
    return 0.0;
  }
  
  public double getAverageSpeed() {
    return 0.0;
  }
  
  public double getMaxSpeed() {
    return 0.0;
  }
  
  public double getHeartRate() {
    return 0.0;
  }
  
  public double getCadence(){
    return 0.0;
  }
  
  public double getElevation() {
    return 0.0;
  }
  
  public int compare(LocationSample curSample, LocationSample curLapSample) {
    return -1;
  }
  
  public double getTimeLeft() {
    return 0.0;
  }

  public double getRemaining() {
    return 0.0;
  }
  
  public boolean isComplete()
  {
    return false;
  }

  public String getTitle()
  {
    return "";
  }

  public String getSubtitle()
  {
    return "";
  }

  /**
   * Converts the speed with RouteViewUnits, then multiplies it by body weight and the sport's
   * calorie factor to get kcal per hour. The result is distanceKm * 3600 / kcalPerHour.
   */
  public static double computePace(double distanceKm, double percentOfMax, Sport selectedSport, double bodyWeightKg)
  {
    double speedMph = RouteViewUnits.speedToUnit(percentOfMax, 1);
    double totalKcalPerHour = bodyWeightKg * speedMph * selectedSport.getCalorieFactor();
    // Example: distance 5 and a rate of 600 give 5 * 60 = 300, then / 600 = 0.5, then * 60 = 30. A
    // zero rate yields Infinity or NaN rather than an exception, since this is double arithmetic.
    return distanceKm * 60.0D / totalKcalPerHour * 60.0D;
  }

  public GoalData()
  {
  }

    /**
     * Converts XML into nested JsonObjects. Each element becomes a child object attached to its
     * parent under the tag name via accumulate. Attributes become string keys prefixed with
     * "-attr-", and text becomes "-text". Parsing runs in relaxed mode; parse errors are printed
     * and whatever was built so far is returned.
     */
    public static JsonObject parseXml(String xml)
    {
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(xml.getBytes());
        InputStreamReader inputStreamReader = new InputStreamReader(byteArrayInputStream);
        KXmlParser parser = new KXmlParser();
        try {
            parser.setFeature("http://xmlpull.org/v1/doc/features.html#relaxed", true);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        JsonObject data = new JsonObject();
        int depth = 0;

        // Stack of nodes, initialized with the root node
        JsonObject[] stack = new JsonObject[1000];
        // depth indexes the innermost open element, and index 0 is the returned root. Nesting
        // deeper than 999 elements overruns the array, and the catch below turns that into a
        // partial result.
        stack[0] = data;

        try {
            parser.setInput(inputStreamReader);
            int event = parser.next();

            // 1: end of document, 2: start tag, 4: text, 3: end tag
            while (event != 1) {
                if (event == 2) {
                    // Create a new node and add it to the top of the stack
                    JsonObject currentNode = new JsonObject();
                    // The new node is linked into its parent before it is pushed, so the tree
                    // stays reachable from data even if parsing stops midway.
                    stack[depth].accumulate(parser.getName(), currentNode);
                    depth++;
                    stack[depth] = currentNode;

                    // Add attributes to the current node
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        String attrName = "-attr-" + parser.getAttributeName(i);
                        stack[depth].put(attrName, (Object) parser.getAttributeValue(i));
                    }
                } else if (event == 4) {
                    // Text lands on the innermost open element, so text that follows a closed
                    // child goes to the enclosing element.
                    stack[depth].put("-text", (Object) parser.getText());
                } else if (event == 3) {
                    // Popping only moves depth back; the parent object at the lower index stays in
                    // the array and receives further children.
                    depth--;
                }
                event=parser.next();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return data;
    }

    /**
     * Splits on each occurrence of separator and keeps empty pieces: "a,b,,c" with "," gives a, b,
     * an empty piece, then c. The loop needs indexOf to return more than 0, so a separator at
     * position 0 stops splitting and the whole string comes back as one piece. The index advances
     * one character past each match.
     */
    public static String[] splitString(String original, String separator) {
    Vector<String> nodes = new Vector<>(10, 10);
    String text = original;
    int index;
    int prevIndex = 0;

    while ((index = text.indexOf(separator, prevIndex)) > 0) {
      nodes.addElement(text.substring(prevIndex, index));
      prevIndex = index + 1;
    }

    // The text after the last separator, possibly empty, is always added, so the result has at
    // least one element.
    nodes.addElement(text.substring(prevIndex));

    String[] result = new String[nodes.size()];
    nodes.copyInto(result);

    return result;
  }
  /**
   * A space becomes "+" and each listed reserved character becomes a %XX escape. Every other
   * character, non-ASCII included, is copied unchanged: "a b&c" becomes "a+b%26c".
   */
  public static String urlEncode(String s) {
    StringBuffer out = new StringBuffer();
    for (int i = 0; i < s.length(); i++) {
      switch (s.charAt(i)) {
        case ' ': out.append("+");      break;
        case '!': out.append("%21");    break; 
        case '#': out.append("%23");    break; 
        case '$': out.append("%24");    break; 
        case '%': out.append("%25");    break; 
        case '&': out.append("%26");    break; 
        case '\'':out.append("%27");    break; 
        case '(': out.append("%28");    break; 
        case ')': out.append("%29");    break; 
        case '*': out.append("%2A");    break; 
        case '+': out.append("%2B");    break; 
        case ',': out.append("%2C");    break; 
        case '/': out.append("%2F");    break; 
        case ':': out.append("%3A");    break; 
        case ';': out.append("%3B");    break; 
        case '=': out.append("%3D");    break; 
        case '?': out.append("%3F");    break; 
        case '@': out.append("%40");    break; 
        case '[': out.append("%5B");    break; 
        case ']': out.append("%5D");    break; 
        default:  out.append( s.charAt(i) );          break;
      }
    }
    return out.toString();
  }
  public static String zeroPad(int n, int zeroCount) {
    int m = n;
    // pads to a width of two digits
    int digits = 2;
    // digits drops by one for each decimal digit of n. For 5 one zero is left to add, giving "05";
    // 12 leaves none, giving "12". 123 drives digits to -1, so nothing is added and Math.max keeps
    // the buffer capacity non-negative.
    do { digits--; } while ((m = (m / 10)) > 0);
    StringBuffer zeroes = new StringBuffer(Math.max(digits, 0));
    while (digits-- > 0)
      zeroes.append("0");
    return zeroes.toString() + n;
  }
  /**
   * Reads the zlib stream in 8192-byte chunks until read returns 0 or less. An exception is
   * printed, and the bytes inflated up to that point are returned.
   */
  public static byte[] inflate(byte[] data) {
    ByteArrayInputStream in = new ByteArrayInputStream(data);
    ZlibInputStream zis = new ZlibInputStream(in);  
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[8192];
    int len;
    try {
      while ((len = zis.read(buf, 0, buf.length)) > 0) {
        out.write(buf, 0, len);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return out.toByteArray();
  }
  /**
   * Delegates to Decompressor and returns null when it throws IOException.
   */
  public static byte[] decompress(byte[] data) {
    try {
        return Decompressor.decompress(data);
    } catch (IOException e) {
        e.printStackTrace();
    }
    return null;
  }
}
