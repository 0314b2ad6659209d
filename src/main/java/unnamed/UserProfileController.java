/*
 * Validates the profile form's email and password fields, copies the form to and from the shared
 * UserProfile, and starts the wait for a login response. Each validate method sets a form mode and
 * a flag. The mode is 1 for an empty field, 2 for a valid one and 3 for a non-empty invalid one,
 * and isEmailValid or isNameValid then report the flag. The Runnable fields are task objects built
 * around this instance, and the static accessors expose its private state.
 */
package unnamed;

/**
 * Single shared instance. Every create call hands it the new holder (the screens are rebuilt after a
 * language change) and returns that same instance.
 */
public final class UserProfileController {
	/**
	 * Set only by create; getInstance returns null until create has run once.
	 */
	private static UserProfileController instance = null;
	private UserInfoScreen profileHolder;
	private boolean emailValid = false;
	private boolean nameValid = false;
	private String note;
	private static String UNSAFE_CHARS = "<>&";
	public Runnable onEmailValidated = new ProfileCheckTask(this);
	public Runnable onNameValidated = new ProfileLoadTask2(this);
	public Runnable onSaveStart = new RegisterCanvasOpener(this);
	public Runnable onSaveDone = new LoginFinishTask(this);
	public Runnable onLoadDone = new ProfileRefreshTask(this);
	public Runnable onLoadStart = new LoadStartAction(this);
	/**
	 * Replaced with a new ApiClient each time startLoading runs.
	 */
	ApiClient loadingDialog;
	public Runnable onNoteChanged = new ProfileSubmitTask(this);
	ApiClient saveDialog;
	ApiClient waitDialog;
	public String statusText;
	public Runnable onStatusRefresh = new ProfileSyncTask(this);

	/**
	 * On later calls the existing instance is kept and only its holder is swapped, so the flags,
	 * note and task fields carry over.
	 */
	public static UserProfileController create(UserInfoScreen holder) {
		if (instance == null) {
			instance = new UserProfileController(holder);
		}
		instance.profileHolder = holder;
		return instance;
	}

	private UserProfileController(UserInfoScreen holder) {
		this.profileHolder = holder;
	}

	public static UserProfileController getInstance() {
		return instance;
	}

	public final void validateEmail() {
		int result;
		String emailAddress = this.profileHolder.getForm().getEmail();
		if (emailAddress != null && emailAddress.length() > 0) {
			int at = emailAddress.indexOf('@');
			int dot = emailAddress.indexOf('.', Math.max(at, 0));
			int lastDot = dot;
			int nextDot;
			// Advances to the last '.' in the string; the loop ends once indexOf returns -1.
			while ((nextDot = emailAddress.indexOf('.', lastDot + 1)) > 0) {
				lastDot = nextDot;
			}
			// '@' not first, a dot at least two places after it, two or more characters after the last dot
			result = at > 0 && dot > at + 1 && lastDot < emailAddress.length() - 2 ? 1 : 0;
		} else {
			result = 0;
		}
		// Invalid input gives mode 3 if the field has text and mode 1 if it is empty; either way
		// the flag is cleared.
		if (result == 0) {
			if (this.profileHolder.getForm().getEmail().length() > 0) {
				this.profileHolder.getForm().setEmailMode(3);
			} else {
				this.profileHolder.getForm().setEmailMode(1);
			}
			this.emailValid = false;
		} else {
			this.profileHolder.getForm().setEmailMode(2);
			this.emailValid = true;
		}
	}

	public final void validateName() {
		int n;
		String name = this.profileHolder.getForm().getPassword();
		if (name != null) {
			if (name.length() > 0) {
				n = 1;
				// Any one of '<', '>' or '&' rejects the value, and the loop stops at the first
				// one found.
				for (int i = 0; i < UNSAFE_CHARS.length(); ++i) {
					if (name.indexOf(UNSAFE_CHARS.charAt(i)) >= 0) {
						n = 0;
						break;
					}
				}
			} else {
				n = 0;
			}
		} else {
			n = 0;
		}
		if (n == 0) {
			if (this.profileHolder.getForm().getPassword().length() > 0) {
				this.profileHolder.getForm().setPasswordMode(3);
			} else {
				this.profileHolder.getForm().setPasswordMode(1);
			}
			this.nameValid = false;
		} else {
			this.profileHolder.getForm().setPasswordMode(2);
			this.nameValid = true;
		}
	}

	/**
	 * Writes every form field into the shared UserProfile and saves it. When the metric setting is
	 * not 0, height is converted from feet and inches to cm and weight from pounds to kg first.
	 */
	static void copyProfileToSettings(UserProfileController userProfileForm) {
		UserProfile.getInstance().setEmail(userProfileForm.profileHolder.getForm().getEmail());
		UserProfile.getInstance().setName(userProfileForm.profileHolder.getForm().getName());
		UserProfile.getInstance().setGender(userProfileForm.profileHolder.getForm().getGender());
		UserProfile.getInstance().setYear(userProfileForm.profileHolder.getForm().getYear());
		UserProfile.getInstance().setMonth(userProfileForm.profileHolder.getForm().getMonth());
		UserProfile.getInstance().setDay(userProfileForm.profileHolder.getForm().getDay());
		UserProfile.getInstance().setHeight(SettingsStore.getInstance().getMetric() == 0 ? userProfileForm.profileHolder.getForm().getHeight() : RouteViewUnits.feetInchesToCm(userProfileForm.profileHolder.getForm().getHeightFeet(), userProfileForm.profileHolder.getForm().getHeightInches()));
		UserProfile.getInstance().setWeight(getFormWeightKg(userProfileForm));
		UserProfile.getInstance().setVO2Max(userProfileForm.profileHolder.getForm().getVo2());
		UserProfile.getInstance().setRestHeartRate(userProfileForm.profileHolder.getForm().getRestingHeartRate());
		UserProfile.getInstance().setMaxHeartRate(userProfileForm.profileHolder.getForm().getMaxHeartRate());
		UserProfile.getInstance().save();
	}

	/**
	 * The form's weight in kg: with metric other than 0 it divides by 2.20462262 (pounds to
	 * kilograms), so 154 becomes about 69.85.
	 */
	static double getFormWeightKg(UserProfileController userProfileForm) {
		return SettingsStore.getInstance().getMetric() == 0 ? userProfileForm.profileHolder.getForm().getWeight() : userProfileForm.profileHolder.getForm().getWeight() / 2.2046226200000001;
	}

	/**
	 * Fills the form from UserProfile and then repaints the holder. With metric setting 1, height
	 * is overwritten with feet and inches and weight with pounds, so 70 kg shows as about 154.3,
	 * and the goal form units are set to false; otherwise they are set to true.
	 */
	static void copySettingsToProfile(UserProfileController userProfileForm) {
		userProfileForm.profileHolder.getForm().setEmail(UserProfile.getInstance().getEmail());
		userProfileForm.profileHolder.getForm().setName(UserProfile.getInstance().getName());
		userProfileForm.profileHolder.getForm().setYear(UserProfile.getInstance().getYear());
		userProfileForm.profileHolder.getForm().setMonth(UserProfile.getInstance().getMonth());
		userProfileForm.profileHolder.getForm().setGender(UserProfile.getInstance().getGender());
		userProfileForm.profileHolder.getForm().setDay(UserProfile.getInstance().getDay());
		userProfileForm.profileHolder.getForm().setHeight(UserProfile.getInstance().getHeight());
		userProfileForm.profileHolder.getForm().setWeight(UserProfile.getInstance().getWeight());
		userProfileForm.profileHolder.getForm().setVo2(UserProfile.getInstance().getVO2Max());
		userProfileForm.profileHolder.getForm().setRestingHeartRate(UserProfile.getInstance().getRestHeartRate());
		userProfileForm.profileHolder.getForm().setMaxHeartRate(UserProfile.getInstance().getMaxHeartRate());
		if (SettingsStore.getInstance().getMetric() == 1) {
			userProfileForm.profileHolder.getForm().setHeightFeet(RouteViewUnits.getFeetPart(UserProfile.getInstance().getHeight()));
			userProfileForm.profileHolder.getForm().setHeightInches(RouteViewUnits.getInchesPart(UserProfile.getInstance().getHeight()));
			userProfileForm.profileHolder.getForm().setWeight(UserProfile.getInstance().getWeight() * 2.2046226200000001);
			userProfileForm.profileHolder.getForm().getGoalForm().setHeightUnit(false);
			userProfileForm.profileHolder.getForm().getGoalForm().setWeightUnit(false);
		} else {
			userProfileForm.profileHolder.getForm().getGoalForm().setHeightUnit(true);
			userProfileForm.profileHolder.getForm().getGoalForm().setWeightUnit(true);
		}
		userProfileForm.profileHolder.repaint();
	}

	static UserInfoScreen getProfileHolder(UserProfileController userProfileForm) {
		return userProfileForm.profileHolder;
	}

	static boolean isEmailValid(UserProfileController userProfileForm) {
		return userProfileForm.emailValid;
	}

	static boolean isNameValid(UserProfileController userProfileForm) {
		return userProfileForm.nameValid;
	}

	/**
	 * Stores the string and returns it, so a caller can assign it and use it in the same
	 * expression.
	 */
	static String setNote(UserProfileController userProfileForm, String string) {
		userProfileForm.note = string;
		return string;
	}

	static String getNote(UserProfileController userProfileForm) {
		return userProfileForm.note;
	}

	/**
	 * Shows a waiting dialog on the holder, replaces loadingDialog, then starts a PollingTask with
	 * a cursor update task and a login result handler bound to this controller.
	 */
	static void startLoading(UserProfileController userProfileForm) {
		MessageDialog.getInstance().showInfo(userProfileForm.profileHolder, SettingsStore.translate("Waiting for response..."));
		userProfileForm.loadingDialog = new ApiClient();
		new PollingTask(new CursorUpdateTask(userProfileForm), new LoginResultHandler(userProfileForm));
	}
}
