/*
 * Fetches and shows weather on one shared WeatherCanvas. startUpdates creates a GpsTracker that
 * averages 3 samples and reports to four helper tasks. refreshWeather instead uses the saved
 * position, or a newer one from the latest workout. fetchWeather resolves the coordinates to a
 * location id, saves them with a timestamp, downloads the forecast feed as parsed XML and passes
 * it to displayWeather, then stops a running tracker. requestInProgress blocks new fetches while
 * one runs; it is cleared through setRequestInProgress or startUpdates.
 */
package unnamed;

import java.io.IOException;

import view.WeatherCanvas;

public final class WeatherController {
	private static WeatherController instance;
	private WeatherCanvas view;
	private GpsTracker updateTimer;
	private boolean requestInProgress;
	private Runnable locationTask;
	private Runnable weatherTask;
	private Runnable	errorTask;
	private Runnable timeoutTask;
	public Runnable weatherCallback;
	public Runnable locationCallback;

	private WeatherController(WeatherCanvas view) {
		locationTask = new LocationUpdater(this);
		weatherTask = new LocationFailTask(this);
		errorTask = new LocationUpdateTask(this);
		timeoutTask = new ConnectionCheckTask(this);
		weatherCallback = new ResetStateTask(this);
		locationCallback = new ExitToWelcomeTask(this);
		this.view = view;
	}

	/**
	 * Creates the instance on the first call; every call rebinds it to the given canvas.
	 */
	public static WeatherController getInstance(WeatherCanvas view) {
		if (instance == null) {
			instance = new WeatherController(view);
		}

		instance.view = view;
		return instance;
	}

	/**
	 * The canvas overload must have run first, or this throws.
	 */
	public static WeatherController getInstance() {
		if (instance == null) {
			throw new RuntimeException("Weather Controller not initizlized!!!");
		} else {
			return instance;
		}
	}

	private void displayWeather(JsonObject weatherData) {
		// Null data sets every text field to "n/a", clears the three icons and shows the updating
		// text.
		if(weatherData == null) {
		view.getUpdatingLabel().setText(SettingsStore.translate("Updating location ..."));
		view.getCityLabel().setText("n/a");
		view.getCurrentIcon().setUrl((String) null);
		view.getCurrentTempLabel().setText("n/a");
		view.getHumidityValue().setText("n/a");
		view.getVisibilityValue().setText("n/a");
		view.getWindValue().setText("n/a");
		view.getForecastIcon1().setUrl((String) null);
		view.getForecastDay1().setText("n/a");
		view.getUpperTemp1().setText("n/a");
		view.getLowerTemp1().setText("n/a");
		view.getForecastIcon2().setUrl((String) null);
		view.getForecastDay2().setText("n/a");
		view.getUpperTemp2().setText("n/a");
		view.getLowerTemp2().setText("n/a");
		view.repaint();
		return;
		}

		try {
			// Values are read from keys prefixed "-attr-" under rss and then channel in the parsed
			// feed.
			JsonObject chan = weatherData.getObject("rss").getObject("channel");
			String distUnits = chan.getObject("yweather:units").getString("-attr-distance");
			String speedUnits = chan.getObject("yweather:units").getString("-attr-speed");
			String tempUnits = chan.getObject("yweather:units").getString("-attr-temperature");
			String city = chan.getObject("yweather:location").getString("-attr-city");
			String country = chan.getObject("yweather:location").getString("-attr-country");
			chan.getObject("yweather:location").getString("-attr-region");
			String humidity = chan.getObject("yweather:atmosphere").getString("-attr-humidity");
			String visibility = chan.getObject("yweather:atmosphere").getString("-attr-visibility");
			String wind = chan.getObject("yweather:wind").getString("-attr-speed");
			String iconId = chan.getObject("item").getObject("yweather:condition").getString("-attr-code");
			// Icon URLs add the prefix "c" to the condition code, e.g. code 32 gives c32.png.
			String iconName = "c" + iconId;
			String iconUrl = "http://icons.example/Images/Style/Weather/" + iconName + ".png";
			chan.getObject("item").getObject("yweather:condition").getString("-attr-text");
			String temp = chan.getObject("item").getObject("yweather:condition").getString("-attr-temp");
			chan.getObject("item").getObject("yweather:condition").getString("-attr-date");
			JsonArray forecast = chan.getObject("item").getArray("yweather:forecast");
			// The first two forecast entries fill the two forecast slots.
			String forecastDay1 = forecast.getObject(0).getString("-attr-day");
			String lowTemp1 = forecast.getObject(0).getString("-attr-low");
			String highTemp1 = forecast.getObject(0).getString("-attr-high");
			String icon1 = forecast.getObject(0).getString("-attr-code");
			icon1 = "http://icons.example/Images/Style/Weather/c" + icon1 + ".png";
			String forecastDay2 = forecast.getObject(1).getString("-attr-day");
			String lowTemp2 = forecast.getObject(1).getString("-attr-low");
			String highTemp2 = forecast.getObject(1).getString("-attr-high");
			String icon2 = forecast.getObject(1).getString("-attr-code");
			icon2 = "http://icons.example/Images/Style/Weather/c" + icon2 + ".png";
			// Every read comes before the first update, so an AppException from any read leaves
			// the view unchanged.
			view.getCityLabel().setText(city + " - " + country);
			view.getCurrentIcon().setUrl(iconUrl);
			view.getCurrentTempLabel().setText(temp + " " + tempUnits);
			view.getHumidityValue().setText(humidity + " %");
			view.getVisibilityValue().setText(visibility + " " + distUnits);
			view.getWindValue().setText(wind + " " + speedUnits);
			view.getForecastIcon1().setUrl(icon1);
			view.getForecastDay1().setText(forecastDay1);
			view.getUpperTemp1().setText(highTemp1 + " " + tempUnits);
			view.getLowerTemp1().setText(lowTemp1 + " " + tempUnits);
			view.getForecastIcon2().setUrl(icon2);
			view.getForecastDay2().setText(forecastDay2);
			view.getUpperTemp2().setText(highTemp2 + " " + tempUnits);
			view.getLowerTemp2().setText(lowTemp2 + " " + tempUnits);
			view.repaint();
		} catch (AppException e) {
			e.printStackTrace();
		}

	}

	private void fetchWeather(double lat, double lng) {
		// While a request is in progress, the call returns at once.
		if (!requestInProgress) {
			try {
				// Never executes. It only makes the IOException and AppException catches below legal in Java.
				if (false) { throw (IOException) null; }
				if (false) { throw (AppException) null; }
				Integer woeid;
				// lookupWoeid sets the flag and clears it again, so the flag is set once more
				// below to cover the forecast fetch.
				if ((woeid = lookupWoeid(lat, lng)) != null) {
					// The position and time are saved only after a successful lookup;
					// refreshWeather compares this timestamp with the latest workout's.
					SettingsStore.getInstance().setDouble("WeatherLat", lat);
					SettingsStore.getInstance().setDouble("WeatherLng", lng);
					SettingsStore.getInstance().setDouble("WeatherTS", (double) System.currentTimeMillis());
					SettingsStore.getInstance().save();
					requestInProgress = true;
					JsonObject data;
					if ((data = fetchForecast(woeid.intValue())) != null) {
						displayWeather(data);
					} else {
						MessageDialog.getInstance().showErrorTimed(view, SettingsStore.translate("Can't acquire weather info."), 3.0, null);
					}

					// After the forecast attempt, a running tracker is paused, its GPS stopped and
					// the reference dropped.
					if (updateTimer != null && !updateTimer.isPaused()) {
						updateTimer.pause();
						updateTimer.stopGps();
						updateTimer = null;
					}
				} else {
					MessageDialog.getInstance().showErrorTimed(view, SettingsStore.translate("Can't acquire weather info."), 3.0, null);
				}
			} catch (IOException e) {
			} catch (AppException e) {
			}
		}
	}

	// Resolves the Yahoo WOEID of the given coordinates, or null on failure
	private Integer lookupWoeid(double lat, double lng) {
		// The flag is cleared at the end whether or not the lookup works.
		requestInProgress = true;
		String woeidText = null;

		try {
			String cityLookupUrl = "http://where.yahooapis.com/geocode?q=" + String.valueOf(lat) + "," + String.valueOf(lng) + "&gflags=R&appid=&format=XML";
			JsonObject resultSet = GoalData.parseXml(new HttpFetcher(cityLookupUrl).fetchText()).getObject("ResultSet");
			JsonObject res;
			try {
				res = resultSet.getObject("Result");
			} catch (AppException e) {
				// Several results come back as a list
				res = resultSet.getArray("Result").getObject(0);
			}
			JsonObject val = res.getObject("woeid");
			woeidText = val.getString("-text");
		} catch (Exception e) {
		}

		requestInProgress = false;
		// null means the lookup failed at some step, since every exception in the try is
		// swallowed.
		return woeidText == null ? null : new Integer(Integer.parseInt(woeidText));
	}

	private static JsonObject fetchForecast(int woeid) {
		JsonObject data = null;
		try {
			String unit;
			if (SettingsStore.getInstance().isMetricDistance()) {
				unit = "c";
			} else {
				unit = "f";
			}

			// The unit parameter follows the metric distance setting.
			String forecastUrl = "http://weather.yahooapis.com/forecastrss?w=" + String.valueOf(woeid) + "&u=" + unit;
			data = GoalData.parseXml(new HttpFetcher(forecastUrl).fetchText());
		} catch (Exception e) {
		}

		// Any failure returns null, which fetchWeather reports with a timed error message.
		return data;
	}

	/**
	 * Static accessors let the helper tasks built in the constructor reach private state.
	 */
	static WeatherCanvas getView(WeatherController weatherController) {
		return weatherController.view;
	}

	static GpsTracker getUpdateTimer(WeatherController weatherController) {
		return weatherController.updateTimer;
	}

	static GpsTracker setUpdateTimerNull(WeatherController weatherController, GpsTracker timer) {
		weatherController.updateTimer = null;
		return null;
	}

	static void fetchWeather(WeatherController weatherController, double lat, double lng) {
		weatherController.fetchWeather(lat, lng);
	}

	static Runnable getWeatherTask(WeatherController weatherController) {
		return weatherController.weatherTask;
	}

	static void displayWeather(WeatherController weatherController, JsonObject weatherData) {
		weatherController.displayWeather((JsonObject) null);
	}

	static boolean setRequestInProgress(WeatherController weatherController, boolean inProgress) {
		weatherController.requestInProgress = false;
		return false;
	}

	// Uses the last saved position unless the latest workout has a newer one
	static void refreshWeather(WeatherController controller) {
		double lat = SettingsStore.getInstance().getDouble("WeatherLat");
		double lng = SettingsStore.getInstance().getDouble("WeatherLng");
		double timestamp = SettingsStore.getInstance().getDouble("WeatherTS");
		Workout workout;
		if ((workout = WorkoutStore.getInstance().getLatestWorkout()) != null) {
			LocationSample sample = workout.lastPart();
			// E.g. a saved timestamp of 1000 and a workout sample at 2000 use the sample's
			// position.
			if (sample.getTimestamp() > timestamp) {
				lat = sample.getLatitude();
				lng = sample.getLongitude();
			}
		}

		// A zero latitude or longitude counts as no position and skips the fetch.
		if (lat != 0.0 && lng != 0.0) {
			controller.fetchWeather(lat, lng);
		}

	}

	static void startUpdates(WeatherController controller) {
		// Clears any leftover in-progress flag so that fetchWeather is not blocked.
		controller.requestInProgress = false;
		controller.updateTimer = new GpsTracker(10000);
		controller.updateTimer.setSamplesPerAverage(3);
		controller.updateTimer.setStartedListener(controller.locationTask);
		controller.updateTimer.setFailureListener(controller.weatherTask);
		controller.updateTimer.setAverageListener(controller.errorTask);
		controller.updateTimer.setStatusListener(controller.timeoutTask);
		// All listeners are attached before initGps starts the tracker.
		controller.updateTimer.initGps();
	}
}
