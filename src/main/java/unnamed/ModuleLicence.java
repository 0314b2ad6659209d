/*
 * Keeps the per-module licence list as a lazily created singleton. The JsonArray is loaded from
 * SettingsStore under "modules" at construction and replaced through setModules. Each query looks
 * a module up by moduleId and compares its trial or licence expiry with the current time in
 * milliseconds. requireModule runs the caller's action at once when the module is active and
 * otherwise hands both callbacks to a PollingTask chain. The static build methods produce the XML
 * UserInfo and Licence request bodies with XmlBuilder.
 */
package unnamed;

import java.util.Date;

public final class ModuleLicence {
	
	private static ModuleLicence instance = null;
	private JsonArray modules = null;
	/**
	 * Replaced by each requireModule call that finds its module inactive.
	 */
	ApiClient pendingTask;
	
	private ModuleLicence() {
		// May be null when nothing is stored; findModule treats a null list as holding no modules.
		modules = SettingsStore.getInstance().getStoredArray("modules");
	}

	public static ModuleLicence getInstance() {
		if(instance == null) {
			instance = new ModuleLicence();
		}
		return instance;
	}
	
	/**
	 * Zero-pads month and day to two digits but not the year; e.g. (1985, 3, 7) gives
	 * "1985-03-07".
	 */
	private static String formatDate(int year, int month, int day) {
		String yearString = String.valueOf(year);
		String monthString = month < 10 ? "0" + String.valueOf(month)
				: String.valueOf(month);
		String dayString = day < 10 ? "0" + String.valueOf(day) : String
				.valueOf(day);
		return yearString + "-" + monthString + "-" + dayString;
	}

	/**
	 * Builds the XML UserInfo body for a profile. Height, pulses and VO2Max are truncated to int
	 * while weight keeps its decimals, e.g. 181.9 becomes "181" but 72.5 stays "72.5". Any
	 * exception yields an empty string rather than a partial document.
	 */
	public final String buildProfileJsonWithUnits(String nickname, double weight, 
			double height, String units, int year, int month, int day,
			int sex, double restingPulse, double maxPulse, double vo2max) {
		XmlBuilder b = new XmlBuilder();

		try {
			b.addNewline();
			b.openTag("UserInfo").closeStartTag();
			b.addNewline();
			b.openTag("Nickname").closeStartTag();
			b.addText(nickname);
			b.closeTag("Nickname");
			b.addNewline();
			b.openTag("Weight").closeStartTag();
			b.addText(String.valueOf(weight));
			b.closeTag("Weight");
			b.addNewline();
			b.openTag("Height").closeStartTag();
			b.addText(String.valueOf((int)height));
			b.closeTag("Height");
			b.addNewline();
			b.openTag("MaxHeartRate").closeStartTag();
			b.addText(String.valueOf((int)maxPulse));
			b.closeTag("MaxHeartRate");
			b.addNewline();
			b.openTag("RestHeartRate").closeStartTag();
			b.addText(String.valueOf((int)restingPulse));
			b.closeTag("RestHeartRate");
			b.addNewline();
			b.openTag("VO2Max").closeStartTag();
			b.addText(String.valueOf((int)vo2max));
			b.closeTag("VO2Max");
			b.addNewline();
			b.openTag("UnitSystem").closeStartTag();
			b.addText(units);
			b.closeTag("UnitSystem");
			b.addNewline();
			b.openTag("Birthday").closeStartTag();
			b.addText(formatDate(year, month, day));
			b.closeTag("Birthday");
			b.addNewline();
			b.openTag("Gender").closeStartTag();
			b.addText(String.valueOf(sex));
			b.closeTag("Gender");
			b.addNewline();
			b.closeTag("UserInfo");
			return b.toString();
		} catch (Exception e) {
			return "";
		}
	}
	
	/**
	 * The same UserInfo shape as the profile body, plus Email and Password and without UnitSystem.
	 * Note the parameter order maxPulse then restingPulse, which is the reverse of
	 * buildProfileJsonWithUnits.
	 */
	public final String buildSignupJson(String nickname, double weight, double height,
			int year, int month, int day, int sex, String email,
			String password, double maxPulse, double restingPulse, double vo2max) {
		XmlBuilder b = new XmlBuilder();

		try {
			b.addNewline();
			b.openTag("UserInfo").closeStartTag();
			b.addNewline();
			b.openTag("Nickname").closeStartTag();
			b.addText(nickname);
			b.closeTag("Nickname");
			b.addNewline();
			b.openTag("Weight").closeStartTag();
			b.addText(String.valueOf(weight));
			b.closeTag("Weight");
			b.addNewline();
			b.openTag("Height").closeStartTag();
			b.addText(String.valueOf((int)height));
			b.closeTag("Height");
			b.addNewline();
			b.openTag("Birthday").closeStartTag();
			b.addText(formatDate(year, month, day));
			b.closeTag("Birthday");
			b.addNewline();
			b.openTag("Gender").closeStartTag();
			b.addText(String.valueOf(sex));
			b.closeTag("Gender");
			b.addNewline();
			b.openTag("Email").closeStartTag();
			b.addText(email);
			b.closeTag("Email");
			b.addNewline();
			b.openTag("Password").closeStartTag();
			b.addText(password);
			b.closeTag("Password");
			b.addNewline();
			b.openTag("MaxHeartRate").closeStartTag();
			b.addText(String.valueOf((int)maxPulse));
			b.closeTag("MaxHeartRate");
			b.addNewline();
			b.openTag("RestHeartRate").closeStartTag();
			b.addText(String.valueOf((int)restingPulse));
			b.closeTag("RestHeartRate");
			b.addNewline();
			b.openTag("VO2Max").closeStartTag();
			b.addText(String.valueOf((int)vo2max));
			b.closeTag("VO2Max");
			b.addNewline();
			b.closeTag("UserInfo");
			return b.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Builds a UserInfo body with only Email and Password, returning "" if the builder throws.
	 */
	public static String buildLoginJson(String email, String password) {
		XmlBuilder b = new XmlBuilder();

		try {
			b.addNewline();
			b.openTag("UserInfo").closeStartTag();
			b.addNewline();
			b.openTag("Email").closeStartTag();
			b.addText(email);
			b.closeTag("Email");
			b.addNewline();
			b.openTag("Password").closeStartTag();
			b.addText(password);
			b.closeTag("Password");
			b.addNewline();
			b.closeTag("UserInfo");
			return b.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Wraps the key and the deviceId value in a Licence element, the deviceId going into the
	 * Username tag.
	 */
	public static String buildLicenceJson(String key, String deviceId) {
		XmlBuilder b = new XmlBuilder();

		try {
			b.addNewline();
			b.openTag("Licence").closeStartTag();
			b.addNewline();
			b.openTag("Key").closeStartTag();
			b.addText(key);
			b.closeTag("Key");
			b.openTag("Username").closeStartTag();
			b.addText(deviceId);
			b.closeTag("Username");
			b.addNewline();
			b.closeTag("Licence");
			return b.toString();
		} catch (Exception e) {
			return "";
		}
	}
	
	/**
	 * The stored copy is always removed first, so passing null leaves both the in-memory list and
	 * the store empty.
	 */
	public final void setModules(JsonArray inModules) {
		ModuleLicence.clearModules();
		this.modules = inModules;
		if (inModules == null)
			return;
		SettingsStore.getInstance().setStoredArray("modules", modules);
	}
	
	public static void clearModules() {
		SettingsStore.getInstance().remove("modules");
		SettingsStore.getInstance().save();
	}
	
	/**
	 * A linear search that returns the first entry whose moduleId matches. Any AppException while
	 * reading an entry stops the search and returns null, even if a later entry would match.
	 */
	private JsonObject findModule(int id) {
		if (modules == null)
			return null;
		for (int i = 0; i < modules.size(); i++) {
			try {
				JsonObject obj = modules.getObject(i);
				if (obj.getInt("moduleId") == id)
					return obj;
			} catch (AppException e) {

				return null;
			}
		}
		return null;
	}
	
	private boolean hasTrial(int moduleId) {
		JsonObject obj = findModule(moduleId);
		if (obj != null) {
			try {
				return obj.getBoolean("hasTrial");
			} catch (AppException e) {
				return false;
			}
		}
		return false;
	}

	/**
	 * Active means a true hasTrial flag with trialExpires after now, or a true hasLicence flag
	 * whose licenceExpires is either absent or after now. E.g. with hasTrial false, hasLicence
	 * true and no licenceExpires, the module is active without limit.
	 */
	public final boolean isModuleActive(int id) {
		try {
			long now = (new Date()).getTime();
			JsonObject obj = findModule(id);
			if (obj == null)
				return false;
			// A null value here means no licence expiry could be read, which the check below
			// treats as never expiring.
			Long licenceExpiration = null;
			try {
				licenceExpiration = new Long(obj.getLong("licenceExpires"));
			} catch (Exception e) {
			}
			// Because of short-circuiting, trialExpires is read only when hasTrial is true. An
			// AppException from a flag that is read ends in false through the outer catch.
			return (obj.getBoolean("hasTrial") && obj.getLong(
					"trialExpires") > now)
					|| (obj.getBoolean("hasLicence") && (licenceExpiration == null || licenceExpiration
							.longValue() > now));
		} catch (AppException e) {
			return false;
		}
	}
	
	/**
	 * True only when modules 3 and 4 both have no trial flag set and neither is active.
	 */
	public final boolean hasNoLicence() {
		return (!hasTrial(3) && !hasTrial(4) && !isModuleActive(3) && !isModuleActive(4));
	}

	public final void requireModule(int id,
			Runnable ok, Runnable not) {
		if (isModuleActive(id)) {
			if (ok != null)
				ok.run();
		} else {
			// Before polling starts, a fresh ApiClient replaces any earlier one. DelayedActionTask
			// receives the id and both callbacks, so the not callback is never run here directly.
			pendingTask = new ApiClient();
			new PollingTask(new PanelRefreshTask(this),
					new DelayedActionTask(this, id, ok, not));
		}
	}

	private boolean hasLicence(int id) {
		JsonObject obj = findModule(id);
		if (obj != null) {
			try {
				return obj.getBoolean("hasLicence");
			} catch (AppException e) {
				return false;
			}
		}
		return false;
	}

	/**
	 * Builds one line per active module among ids 3, 4 and 5, joining the lines with newlines, or
	 * returns "" when none is active.
	 */
	public final String getStatusText() {
		String res = "";
		// Today's date is the start point for every "left" duration computed below.
		CalendarDate today = new CalendarDate(new Date());
		if (isModuleActive(3)) {
			JsonObject obj = findModule(3);
			if (obj != null) {
				if (hasLicence(3)) {
					Long expires;
					try {
						// A positive licenceExpires shows the remaining weeks and days. A value of
						// 0 or less shows "expired", which can happen because the module may be
						// active through its trial. An unreadable expiry shows "Unlimited time".
						if ((expires = obj.getLong("licenceExpires")) > 0L) {
							CalendarDate expiresDate = new CalendarDate(
									new Date(expires));
							String s = "Module pro"
									+ " (" + today.formatDuration(expiresDate, "wd") + " left)";
							res += (res.equals("")) ? s : ("\n" + s);
						} else {
							String s = "Module pro expired";
							res += (res.equals("")) ? s : ("\n" + s);
						}
					} catch (AppException e) {
						String s = "Module pro"
								+ " (" + "Unlimited time" + ")";
						res += (res.equals("")) ? s : ("\n" + s);
					}
				} else if (hasTrial(3)) {
					Long expires;
					try {
						// A trial line is added only when the module has no licence flag; an
						// unreadable trialExpires adds nothing.
						expires = obj.getLong("trialExpires");
						CalendarDate expiresDate = new CalendarDate(new Date(
								expires));
						String s = "Module pro trial" + " ("
								+ today.formatDuration(expiresDate, "wd") + " left)";
						res += (res.equals("")) ? s : ("\n" + s);
					} catch (AppException e) {
					}
				}
			}
		}
		// The same rules as for module 3, with the "Module subscription" label.
		if (isModuleActive(4)) {
			JsonObject obj = findModule(4);
			if (obj != null) {
				if (hasLicence(4)) {
					Long expires;
					try {
						if ((expires = obj.getLong("licenceExpires")) > 0L) {
							CalendarDate expiresDate = new CalendarDate(
									new Date(expires));
							String s = "Module subscription"
									+ " (" + today.formatDuration(expiresDate, "wd") + " left)";
							res += (res.equals("")) ? s : ("\n" + s);
						} else {
							String s = "Module subscription expired";
							res += (res.equals("")) ? s : ("\n" + s);
						}
					} catch (AppException e) {
						String s = "Module subscription"
								+ " (" + "Unlimited time" + ")";
						res += (res.equals("")) ? s : ("\n" + s);
					}
				} else if (hasTrial(4)) {
					Long expires;
					try {
						expires = obj.getLong("trialExpires");
						CalendarDate expiresDate = new CalendarDate(new Date(
								expires));
						String s = "Module subscription trial"
								+ " (" + today.formatDuration(expiresDate, "wd") + " left)";
						res += (res.equals("")) ? s : ("\n" + s);
					} catch (AppException e) {
					}
				}
			}
		}
		// The same rules again, with the "Module HRM" label.
		if (isModuleActive(5)) {
			JsonObject obj = findModule(5);
			if (obj != null) {
				if (hasLicence(5)) {
					Long expires;
					try {
						if ((expires = obj.getLong("licenceExpires")) > 0L) {
							CalendarDate expiresDate = new CalendarDate(
									new Date(expires));
							String s = "Module HRM"
									+ " (" + today.formatDuration(expiresDate, "wd") + " left)";
							res += (res.equals("")) ? s : ("\n" + s);
						} else {
							String s = "Module HRM expired";
							res += (res.equals("")) ? s : ("\n" + s);
						}
					} catch (AppException e) {
						String s = "Module HRM"
								+ " (" + "Unlimited time" + ")";
						res += (res.equals("")) ? s : ("\n" + s);
					}
				} else if (hasTrial(5)) {
					Long expires;
					try {
						expires = obj.getLong("trialExpires");
						CalendarDate expiresDate = new CalendarDate(new Date(
								expires));
						String s = "Module HRM trial"
								+ " (" + today.formatDuration(expiresDate, "wd") + " left)";
						res += (res.equals("")) ? s : ("\n" + s);
					} catch (AppException e) {
					}
				}
			}
		}
		return res;
	}
}
