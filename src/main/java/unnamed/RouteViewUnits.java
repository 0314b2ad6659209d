/*
 * Draws a workout's recorded route on a shared map canvas, adding the matching track with
 * checkpoint markers when the workout has one. It also provides static helpers that convert and
 * format distances, speeds, paces, energy, heights and durations. initWith creates the single
 * instance and swaps in the current canvas on every later call; loadRoute hands coordinate loading
 * to CoordinatesLoader, and showRoute fills the canvas's path layers, markers and bounds. Most
 * formatters read the metricDistance, metricHeight or energy setting, where 1 selects kilometres,
 * metres or kcal and any other value selects miles, feet or kJ.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public class RouteViewUnits
{
   private view.MapCanvas mapView;
   private ObjectList checkpointMarkers;
   /**
    * Set by the first initWith call; getInstance returns null until then.
    */
   private static RouteViewUnits instance;


   /**
    * Both callbacks are created with this instance and left public for other code to run.
    */
   public Runnable routeLoadedCallback;
   public Runnable mapReadyCallback;

   private RouteViewUnits(view.MapCanvas mapView) {
       this.routeLoadedCallback = new WorkoutDetailsSwitcher(this);
       this.mapReadyCallback = new ScreenRefresher(this);
       this.mapView = mapView;
   }


   public static RouteViewUnits initWith(view.MapCanvas mapView)
   {
      if (instance == null)
      {
         instance = new RouteViewUnits(mapView);
      }
      // Runs even when the instance already exists, so the newest canvas replaces the one the
      // singleton was created with.
      instance.mapView = mapView;
      return instance;
   }

   public static RouteViewUnits getInstance()
   {
      return instance;
   }

   /**
    * Passes the workout, together with a SyncStarter2 holding this instance and the workout, to a
    * CoordinatesLoader built on the current canvas.
    */
   public final void loadRoute(Workout workout) {
      new CoordinatesLoader(this.mapView)
              .loadCoordinates(workout, new SyncStarter2(this, workout));
   }


   /**
    * Replaces the points on the canvas's startLabel layer with the workout's samples, pins
    * startIcon and endIcon on the first and last sample, and computes the bounding box.
    * Checkpoints are drawn before the final fitBounds, so this route's bounds, not the track's,
    * decide the last view. The method returns true even when the track lookup fails.
    */
   public final boolean showRoute(Workout workout)
   {
      ObjectList parts = workout.getParts();
      mapView.startLabel.clearPoints();
      // The bounds start inverted so the first sample replaces all four; with no parts, the
      // inverted values reach fitBounds unchanged.
      double minLatitude = 90;
      double maxLatitude = -90;
      double minLongitude = 180;
      double maxLongitude = -180;

      for (int i = 0; i < parts.count(); i++)
      {
         LocationSample loc = (LocationSample) (parts.get(i));
         double[] coordinates = new double[] {loc.getLatitude(), loc.getLongitude()};
         
         minLatitude = Math.min(minLatitude, loc.getLatitude());
         maxLatitude = Math.max(maxLatitude, loc.getLatitude());
         minLongitude = Math.min(minLongitude, loc.getLongitude());
         maxLongitude = Math.max(maxLongitude, loc.getLongitude());
         
         mapView.startLabel.addPoint(coordinates);

         if (i == 0)
         {
            mapView.startIcon.setLatitude(loc.getLatitude());
            mapView.startIcon.setLongitude(loc.getLongitude());
         }

         // With a single sample both branches run, and the start and end icons share one position.
         if (i == parts.count() - 1)
         {
            mapView.endIcon.setLatitude(loc.getLatitude());
            mapView.endIcon.setLongitude(loc.getLongitude());
         }
         
      }
      
      // Repaints once with the new path before the track overlay and the new bounds are applied,
      // then again after them.
      mapView.repaint();

      if (workout.hasTrackHeartRate())
      {
         drawCheckpoints(workout.getTrack());
      }

      mapView.mapView.fitBounds(minLatitude, minLongitude, maxLatitude, maxLongitude);
      mapView.repaint();
      
      return true;
   }

   /**
    * Removes the markers from the previous call first, even when no track is found. If the track
    * is found, it draws the track's points on endLabel, pins startIconAlt and endIconAlt on its
    * first and last point, and adds one marker per checkpoint point. Returns false only when no
    * track matches the segment's server id.
    */
   private boolean drawCheckpoints(TrackSegment segment)
   {
      Track track = Track.findById(segment.getTrackServerId());
      int i, checkpointIndex;

      if (checkpointMarkers != null)
      {
         for (i = 0; i < checkpointMarkers.count(); i++)
         {
            this.mapView.mapView.removeChild(((MarkerImage) checkpointMarkers.get(i)));
         }
      }

      if (track == null)
      {
         return false;
      }

      checkpointMarkers = new ObjectList();
      Vector points = track.loadPoints();
      this.mapView.endLabel.clearPoints();
      double minLatitude = 90;
      double maxLatitude = -90;
      double minLongitude = 180;
      double maxLongitude = -180;
      int firstFoundIndex = segment.getFirstFoundIndex();
      int lastFoundIndex = segment.getLastCheckpointIndex();
      // Counts checkpoint points only, so it is a 0-based checkpoint number rather than a point
      // index.
      checkpointIndex = -1;

      for (i = 0; i < points.size(); i++)
      {
         TrackPoint point = (TrackPoint) points.elementAt(i);
         double[] coordinates = new double[] {point.getLatitude(), point.getLongitude()};
         
         minLatitude = Math.min(minLatitude, point.getLatitude());
         maxLatitude = Math.max(maxLatitude, point.getLatitude());
         minLongitude = Math.min(minLongitude, point.getLongitude());
         maxLongitude = Math.max(maxLongitude, point.getLongitude());
         
         this.mapView.endLabel.addPoint(coordinates);

         if (i == 0)
         {
            this.mapView.startIconAlt.setLatitude(point.getLatitude());
            this.mapView.startIconAlt.setLongitude(point.getLongitude());
         }

         if (i == points.size() - 1)
         {
            this.mapView.endIconAlt.setLatitude(point.getLatitude());
            this.mapView.endIconAlt.setLongitude(point.getLongitude());
         }

         try
         {
         
            if (point.isCheckpoint())
            {
               checkpointIndex++;
               Image img;
            
               // Checkpoints in the found range get the finish image. The one right after that
               // range gets the plain image when lastFoundIndex is below loadCheckpoints() - 1,
               // and all others get the miss image. For example, with firstFound 0, lastFound 2
               // and 5 checkpoints: checkpoints 0-2 finish, 3 is plain and 4 is missed.
               if (checkpointIndex >= firstFoundIndex && checkpointIndex <= lastFoundIndex)
               {
                  img = Image.createImage("/imagesAll/background/chkPointFinishTrack.png");
               }
               else if (checkpointIndex == lastFoundIndex + 1 && lastFoundIndex < segment.loadCheckpoints() - 1)
               {
                  img = Image.createImage("/imagesAll/background/chkPoint.png");
               }
               else
               {
                  img = Image.createImage("/imagesAll/background/chkPointMiss.png");
               }
               
               MarkerImage marker = new MarkerImage(point.getLatitude(), point.getLongitude(), img);
               this.mapView.mapView.addChild(marker);
               checkpointMarkers.add(marker);
            
            }
         }
         catch (IOException ex) { }
      }

      // This view is replaced by the fitBounds that showRoute calls afterwards.
      this.mapView.mapView.fitBounds(minLatitude, minLongitude, maxLatitude, maxLongitude);
      this.mapView.repaint();
      return true;
   }

   public RouteViewUnits() {
   }

// Methods getters

    static view.MapCanvas getMapView(RouteViewUnits core) {
        return core.mapView;
    }

   // Static helpers

   // Distance unit codes: 0 = meters, 1 = kilometers, 2 = miles
   public static double metersToUnit(double meters, int unit)
   {
      // Unknown unit codes fall through to 0; 5000 m gives 5.0 for code 1 and about 3.107 for code
      // 2.
      if (unit == 1)
      {
         return meters / 1000.0;
      }
      else if (unit == 2)
      {
         return meters * 0.000621371192;
      }
      else if (unit == 0)
      {
         return meters;
      }
      return 0;
   }

   public static double unitToMeters(double value, int unit)
   {
      // Inverse of metersToUnit using 1609.344 m per mile; 3 mi becomes 4828.032 m, and unknown
      // codes yield 0.
      if (unit == 1)
      {
         return value * 1000.0;
      }
      else if (unit == 2)
      {
         return value * 1609.344;
      }
      else if (unit == 0)
      {
         return value;
      }
      return 0;
   }

   public static double preferredToMeters(double value)
   {
      // Treats value as km when metricDistance is 1 and as miles otherwise; metres are never
      // selected.
      return unitToMeters(value, SettingsStore.getInstance().getInt("metricDistance") == 1 ? 1 : 2);        
   }

   public static String formatDistance(int meters, int unit)
   {
      // The converted value is truncated toward zero before the suffix is added, so 1500 m with
      // code 1 shows as 1 km and 999 m as 0 km.
      int value = (int) metersToUnit((double) meters, unit);
      if (unit == 1)
      {
         return value + " km";
      }
      else if (unit == 2)
      {
         return value + " mi";
      }
      else if (unit == 0)
      {
         return value + " m";
      }
      return "";
   }

   public static String formatDistanceRounded(double meters)
   {
      int unit = SettingsStore.getInstance().getInt("metricDistance") == 1 ? 1 : 2;
      // Passes the converted double through MathUtil.floor and prints it with Java's default
      // double formatting, so a whole value still shows a trailing .0, such as 3.0 km.
      double value = MathUtil.floor(metersToUnit(meters, unit));
      if (unit == 1)
      {
         return value + " km";
      }
      else if (unit == 2)
      {
         return value + " mi";
      }
      else if (unit == 0)
      {
         return value + " m";
      }
      return "";
   }

   public static String formatDistanceDecimals(double meters)
   {
      int unit = SettingsStore.getInstance().getInt("metricDistance") == 1 ? 1 : 2;
      // Same layout as formatDistanceRounded, but the converted value goes through MathUtil.round
      // with 2 as its second argument.
      double value = MathUtil.round(metersToUnit(meters, unit), 2);
      if (unit == 1)
      {
         return value + " km";
      }
      else if (unit == 2)
      {
         return value + " mi";
      }
      else if (unit == 0)
      {
         return value + " m";
      }
      return "";
   }

   public static String formatPreferredDistance(int meters)
   {
      int unit = SettingsStore.getInstance().getInt("metricDistance") == 1 ? 1 : 2;
      return formatDistance(meters, unit);
   }

   public static double speedToUnit(double value, int unit)
   {
      // The input is taken as metres per second: 10 gives 36.0 for code 1 and about 22.37 for code
      // 2, and unknown codes give 0.
      if (unit == 1)
      {
         return value * 3.6;
      }
      else if (unit == 2)
      {
         return value * 2.23693629;
      }
      else if (unit == 0)
      {
         return value;
      }
      return 0;
   }



   public static double toPreferredSpeed(double value)
   {    
      return speedToUnit(value, SettingsStore.getInstance().getInt("metricDistance") == 1 ? 1 : 2);
   }

   public static double speedFromUnit(double value, int unit)
   {
      // Divides by the same factors that speedToUnit multiplies by, so
      // fromPreferredSpeed(toPreferredSpeed(v)) returns v up to rounding.
      if (unit == 1)
      {
         return value / 3.6;
      }
      else if (unit == 2)
      {
         return value / 2.23693629;
      }
      else if (unit == 0)
      {
         return value;
      }
      return 0;
   }
   
   public static double fromPreferredSpeed(double value)
   {    
      return speedFromUnit(value, SettingsStore.getInstance().getInt("metricDistance") == 1 ? 1 : 2);
   }
   
   public static String getSpeedUnit()
   {
       // The suffix includes a leading space so it can be appended directly after a number.
       return SettingsStore.getInstance().getInt("metricDistance") == 1 ? " km/h" : " mph";
   }

   public static String formatSpeed(double value, int unit)
   {
      // Code 0 leaves the value in m/s; unknown codes give an empty string.
      double doubleValue = MathUtil.floor(speedToUnit(value, unit));
      if (unit == 1)
      {
         return doubleValue + " km/h";
      }
      else if (unit == 2)
      {
         return doubleValue + " mph";
      }
      else if (unit == 0)
      {
         return doubleValue + " m/s";
      }
      return "";
   }

   public static String formatPreferredSpeed(double value)
   {
      int unit = SettingsStore.getInstance().getInt("metricDistance") == 1 ? 1 : 2;
      return formatSpeed(value, unit);
   }
   
   public static double paceToSecondsPerUnit(double pace, int unit)
   {
      // Multiplies by the unit's length in metres over 60: a pace of 0.3 gives 0.3 / 60 * 1000 =
      // 5.0 for code 1, which formatPace labels min/km.
      if (unit == 1)
      {
         return (double) pace / 60.0 * 1000.0;
      }
      else if (unit == 2)
      {
          return (double) pace / 60.0 * 1609.344;
      }
      else if (unit == 0)
      {
         return pace;
      }
      return 0;
   }

   public static String formatPace(double pace)
   {
      int unit = SettingsStore.getInstance().getInt("metricDistance") == 1 ? 1 : 2;
      String text = "";

      // Infinite and zero paces produce a fixed word instead of a number.
      if (pace == Double.POSITIVE_INFINITY || pace == Double.NEGATIVE_INFINITY || pace == 0)
      {
          text = "Stoped";
      }else{
        double value = MathUtil.floor(paceToSecondsPerUnit(pace, unit));

        if (unit == 1)
        {
           text += value + " min/km";
        }
        else if (unit == 2)
        {
           text +=  value + " min/mi";
        }
        else if (unit == 0)
        {
           text += value + " s/m";
        }
      }

      return text;
   }

   public static double toPreferredPace(double pace)
   {
      int unit = SettingsStore.getInstance().getInt("metricDistance") == 1 ? 1 : 2;
      return paceToSecondsPerUnit(pace, unit);
   }

   // Energy unit codes: 1 = kcal, 2 = kJ
   public static String formatEnergy(double value, int energy)
   {
      // The value is taken as kcal; code 2 multiplies by 4.184, so 100 becomes 418.4 before
      // MathUtil.floor and the int cast. Unknown codes return an empty string.
      double doubleValue = MathUtil.floor(energy == 2 ? value * 4.184 : 
                                            (energy == 1 ? value : 0));
      if (energy == 1)
      {
         return ((int) doubleValue) + " kcal";
      }
      else if (energy == 2)
      {
         return ((int) doubleValue) + " kJ";
      }
      return "";
   }

   public static String formatPreferredEnergy(double value)
   {
      int energy = SettingsStore.getInstance().getInt("energy") == 1 ? 1 : 2;
      return formatEnergy(value, energy);
   }

   // Height unit codes: 0 = meters, 1 = centimeters, 2 = feet
   public static double heightToUnit(double meters, int unitType)
   {
      // Code 3 reaches the same figure as code 2 by way of inches, since metres * 39.37 / 12 is
      // feet; 1.8 m gives about 5.906 either way.
      if (unitType == 2)
      {
         return meters * 3.2808399;
      }
      else if (unitType == 3)
      {
         return meters * 39.3700787 / 12.0;
      }
      else if (unitType == 1)
      {
         return meters * 100.0;
      }
      else if (unitType == 0)
      {
         return meters;
      }
      return 0;
   }

   public static int getInchesPart(double cm)
   {
      // Divides centimetres by 2.54 to get inches, and the cast truncates before the modulo: 180
      // cm is 70.87 in, which becomes 70, leaving 10.
      cm /= 2.54;
      return (int) cm % 12;
   }

   public static int getFeetPart(double cm)
   {
      // The same conversion: 180 cm gives 70 whole inches and 70 / 12 = 5, so the pair with
      // getInchesPart reads 5 ft 10 in.
      cm /= 2.54;
      return (int) cm / 12;
   }

   public static double feetInchesToCm(double feet, double inches)
   {
      // inches * 0.0254 * 100 equals inches * 2.54, so 5 ft 10 in gives 152.4 + 25.4 = 177.8 cm.
      return feet * 30.48 + inches * 0.0254 * 100.0;
   }

   public static String formatHeight(double height)
   {
      // Only code 0 (metres) or code 2 (feet) is chosen, depending on whether metricHeight is 1.
      int unit = SettingsStore.getInstance().getInt("metricHeight") == 1 ? 0 : 2;
      double value = MathUtil.floor(heightToUnit(height, unit));
      if (unit == 2)
      {
         return value + " '";
      }
      else if (unit == 3)
      {
         return value + " \"";
      }
      else if (unit == 1)
      {
         return value + " cm";
      }
      else if (unit == 0)
      {
         return value + " m";
      }
      return "";
   }

   public static String getHeightUnit()
   {
      int unit = SettingsStore.getInstance().getInt("metricHeight") == 1 ? 0 : 2;
      return unit == 0 ? "m" : "ft";
   }

   public static String formatDuration(int duration)
   {
       // Splits seconds into hours, minutes and seconds, omitting zero parts, and each part ends
       // with a space. For example, 3725 gives 1 hours 2 minutes 5 seconds, 45 gives only 45
       // seconds, and 0 gives an empty string.
       String text = "";
       int hours = 0;

       hours = (int) ((double) duration / 3600.0);
       if (hours > 0)
       {
          text += String.valueOf(hours) + " hours ";
       }

       int minutes = 0;
       if (hours > 0)
       {
          minutes = (int) ((double) (duration % 3600) / 60.0);
       }
       else
       {
          minutes = (int) ((double) (duration) / 60.0);
       }

       if (minutes > 0)
       {
          text += String.valueOf(minutes) + " minutes ";
       }

       int seconds = 0;
       // When a larger part exists, duration % 60 keeps the leftover seconds; otherwise duration
       // itself is below 60.
       if (hours > 0 || minutes > 0)
       {
          seconds += (int) (duration % 60);
       }
       else
       {
          seconds = duration;
       }

       if (seconds > 0)
       {
          text += String.valueOf(seconds) + " seconds ";
       }
       return text;
   }

   public static String formatTime(String format, double time)
   {
      // Expects time in seconds, and the local named hours holds the whole seconds. A field
      // appears when its letter is in format and is zero-padded when the letter is doubled; later
      // fields take the remainder of earlier ones. So hh:mm:ss with 3725 gives 01:02:05, while
      // mm:ss gives 62:05.
      String text = "";
      boolean addedHours = false;
      boolean addedMinutes = false;

      int hours = (int) time;

      if (format.indexOf("h") >= 0 || format.indexOf("H") >= 0)
      {
         addedHours = true;
         int hoursValue = (int) ((double) hours / 3600.0);
         if (format.indexOf("hh") >= 0 || format.indexOf("HH") >= 0)
         {

            if (hoursValue < 10)
            {
               text += "0" + hoursValue;
            }
            else
            {
               text += hoursValue;
            }
         }
         else
         {
             text += hoursValue;
         }
      }

      if (format.indexOf("m") >= 0 || format.indexOf("M") >= 0)
      {
         addedMinutes = true;
         int minutes = 0;
         if (addedHours)
         {
            text += ":";
            minutes = (int) ((double) (hours % 3600) / 60.0);
         }
         else
         {
            minutes = (int) ((double) (hours) / 60.0);
         }

         if (format.indexOf("mm") >= 0 || format.indexOf("MM") >= 0)
         {

            if (minutes < 10)
            {
               text += "0" + minutes;
            }
            else
            {
                text += minutes;
            }
         }
         else
         {
             text += minutes;
         }
      }

      // Rejects a format with only seconds, since an hour or minute field is required; the check
      // runs after those fields are built and before seconds are appended.
      if (!addedHours && !addedMinutes)
      {
         throw new AppRuntimeException("Invalid time format: " + format);
      }
      
      if (format.indexOf("s") >= 0 || format.indexOf("S") >= 0)
      {
         int seconds = 0;
         // Without a minutes field, the total second count is printed.
         if (addedMinutes)
         {
            text += ":";
            seconds = (int) (hours % 60);
         }
         else
         {
            seconds = hours;
         }
         if (format.indexOf("ss") >= 0 || format.indexOf("SS") >= 0)
         {

            if (seconds < 10)
            {
               text += "0" + seconds;
            }
            else
            {
                text += seconds;
            }
         }
         else
         {
             text += seconds;
         }
      }

      return text;
   }

   public static String formatHeartRate(int value)
   {
      return String.valueOf(value) + " bpm";
   }

    public static String formatWeeksDays(int value)
    {
        // Splits a day count into weeks and days: 17 gives 2w 3d.
        return new StringBuffer().append(value /7).append("w ").append(value % 7).append("d").toString();
    }
    
    public static double toPreferredDistance(double meters)
    {
        int unit = SettingsStore.getInstance().getInt("metricDistance") == 1 ? 1 : 2;
        return metersToUnit(meters, unit);
    }
    
}
