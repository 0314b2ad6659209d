/*
 * Copies a plan's progress figures from an ApiClient's JSON response into fields, once at
 * construction, and formats them for display. The ApiClient constructor stores that response as
 * the plan in SettingsStore and saves it; the no-argument constructor rebuilds a client from the
 * stored plan. loadFields must run before loadTypes, which reads the workoutTypes array it fills.
 * Text getters return "-" when there is no response. The three status methods read the response
 * again on each call.
 */
package unnamed;

import java.util.Vector;

public final class WorkoutStats {
	   private JsonArray workoutTypes;
	   private Vector typeList;
	   private double actualDistance = 0.0;
	   private long actualTime = 0l;
	   private double actualCalories = 0.0;
	   private int actualCount = 0;
	   private long actualPeriod = 0l;
	   private double actualProgress = 0.0;
	   private double expectedProgress = 0.0;
	   private double remainingDistance = 0.0;
	   private long remainingTime = 0l;
	   private long remainingPeriod = 0l;
	   private double remainingCalories = 0.0;
	   private int remainingCount = 0;
	   private boolean dateEnded = false;
	   private ApiClient apiClient;

	   /**
	    * Saving the response lets a later no-argument instance rebuild from it.
	    */
	   public WorkoutStats(ApiClient api) {
	      this.apiClient = api;
	      this.loadFields();
	      this.loadTypes();
	      SettingsStore.getInstance().setPlan(api.getResponse());
	      SettingsStore.getInstance().save();
	   }

	   public WorkoutStats() {
	      this.apiClient = new ApiClient(SettingsStore.getInstance().getPlan());
	      this.loadFields();
	      this.loadTypes();
	   }

	   /**
	    * A throw stops reading at that key: earlier fields keep their values and later ones keep
	    * their defaults. For example, if reading actualTime throws, only actualCount and
	    * actualDistance are set, workoutTypes stays null and no type list is built.
	    */
	   private void loadFields() {
	      try {
	         this.actualCount = this.apiClient.getResponse().getInt("actualCount");
	         this.actualDistance = this.apiClient.getResponse().getDouble("actualDistance");
	         this.actualTime = this.apiClient.getResponse().getLong("actualTime");
	         this.actualCalories = this.apiClient.getResponse().getDouble("actualCalories");
	         this.actualPeriod = this.apiClient.getResponse().getLong("actualPeriod");
	         this.actualProgress = this.apiClient.getResponse().getDouble("actualProgress");
	         this.expectedProgress = this.apiClient.getResponse().getDouble("expectedProgress");
	         this.remainingCount = this.apiClient.getResponse().getInt("remainingCount");
	         this.remainingDistance = this.apiClient.getResponse().getDouble("remainingDistance");
	         this.remainingTime = this.apiClient.getResponse().getLong("remainingTime");
	         this.remainingCalories = this.apiClient.getResponse().getDouble("remainingCalories");
	         this.remainingPeriod = this.apiClient.getResponse().getLong("remainingPeriod");
	         // A response without a dateEnd key marks the period as ended, which the status
	         // methods require before they report.
	         if(!this.apiClient.getResponse().has("dateEnd"))
	             this.dateEnded = true;
	         this.workoutTypes = this.apiClient.getResponse().getArray("workoutTypes");
	      } catch (AppException exception) {
	      } catch (NullPointerException ex) {
	      }

	   }

	   /**
	    * typeList stays null when workoutTypes is null, and a throw part-way leaves a partial
	    * list.
	    */
	   private void loadTypes() {
	      try {
	         if(this.workoutTypes != null) {
	            this.typeList = new Vector();

	            for(int i = 0; i < this.workoutTypes.size(); ++i) {
	               // Vector holds objects, so each int is wrapped.
	               Integer e = new Integer(this.workoutTypes.getInt(i));
	               this.typeList.addElement(e);
	            }
	         }
	      } catch (IllegalArgumentException exception) {
	      } catch (AppException exception) {
	      }

	   }

	   public final double getProgress(boolean actual) {
	      return this.apiClient.getResponse() != null?(actual?this.actualProgress:this.expectedProgress):0.0;
	   }

	   /**
	    * The actual count shows even when 0; a remaining count of 0 or less shows "-".
	    */
	   public final String getCount(boolean actual) {
	      return this.apiClient.getResponse() != null?(actual?String.valueOf(this.actualCount):(this.remainingCount > 0?String.valueOf(this.remainingCount):"-")):"-";
	   }

	   /**
	    * Values of 0 or less show "-" on either side.
	    */
	   public final String getDistanceText(boolean actual) {
	      return this.apiClient.getResponse() != null?(actual?(this.actualDistance > 0.0D?RouteViewUnits.formatDistanceDecimals(this.actualDistance):"-"):(this.remainingDistance > 0.0D?RouteViewUnits.formatDistanceDecimals(this.remainingDistance):"-")):"-";
	   }

	   /**
	    * Returns 0 when there is no response, totalDistance is 0, dateEnded is false or a read
	    * throws. Otherwise it returns 1 if behindDistance is positive and 2 if not; for example,
	    * totalDistance 10, no dateEnd and behindDistance 0.5 give 1.
	    */
	   public final int getDistanceStatus() {
	      try {
	         return this.apiClient.getResponse() != null && this.apiClient.getResponse().getInt("totalDistance") != 0 && this.dateEnded?(this.apiClient.getResponse().getDouble("behindDistance") > 0.0D?1:2):0;
	      } catch (AppException exception) {
	         return 0;
	      }
	   }

	   /**
	    * Times of 0 or less show "-"; others are formatted as "hh:mm".
	    */
	   public final String getTimeText(boolean actual) {
	      return this.apiClient.getResponse() != null?(actual?(this.actualTime <= 0l?"-":RouteViewUnits.formatTime("hh:mm",this.actualTime)):(this.remainingTime <= 0l?"-":RouteViewUnits.formatTime("hh:mm",this.remainingTime))):"-";
	   }

	   /**
	    * Same rule as getDistanceStatus, with totalTime and a long behindTime.
	    */
	   public final int getTimeStatus() {
	      try {
	         return this.apiClient.getResponse() != null && this.apiClient.getResponse().getInt("totalTime") != 0 && this.dateEnded?(this.apiClient.getResponse().getLong("behindTime") > 0l?1:2):0;
	      } catch (AppException exception) {
	         return 0;
	      }
	   }

	   /**
	    * Only the remaining value is cast to int before formatting, so 312.7 becomes 312, while
	    * actual calories keep their fraction.
	    */
	   public final String getCaloriesText(boolean actual) {
	      return this.apiClient.getResponse() != null?(actual?(this.actualCalories > 0.0D?RouteViewUnits.formatPreferredEnergy(this.actualCalories):"-"):(this.remainingCalories > 0.0D?RouteViewUnits.formatPreferredEnergy((int)this.remainingCalories):"-")):"-";
	   }

	   /**
	    * Same rule as getDistanceStatus, with behindCalories read as an int.
	    */
	   public final int getCaloriesStatus() {
	      try {
	         return this.apiClient.getResponse() != null && this.apiClient.getResponse().getInt("totalCalories") != 0 && this.dateEnded?(this.apiClient.getResponse().getInt("behindCalories") > 0?1:2):0;
	      } catch (AppException exception) {
	         return 0;
	      }
	   }

	   /**
	    * Periods are cast to int and always formatted, with no "-" for 0.
	    */
	   public final String getPeriodText(boolean actual) {
	      return this.apiClient.getResponse() != null?(actual?RouteViewUnits.formatWeeksDays((int)this.actualPeriod):RouteViewUnits.formatWeeksDays((int)this.remainingPeriod)):"-";
	   }

	   /**
	    * Null when the response had no workoutTypes array.
	    */
	   public final Vector getTypes() {
	      return this.typeList;
	   }
	}
