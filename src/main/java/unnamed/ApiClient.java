/*
 * Wraps calls to a remote JSON API. Each public action builds a URL from a fixed base, an action
 * name, an optional path suffix and query parameters. It then issues a GET, or a POST when there
 * is a body, through a new HttpFetcher. The parsed reply is kept in response, and its errorMessage
 * and errorCode are copied into this object, where isSuccess and getErrorText read them
 * afterwards. Several actions then persist side effects through SettingsStore, ModuleLicence or
 * the Workout. An instance holds the outcome of its last request only, so read results before
 * making the next call.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;

public final class ApiClient
{
    /**
     * When true, every request URL gets a format=json parameter; nothing in this class assigns it.
     */
    private boolean jsonFormat = true;
    private HttpFetcher httpConnection;
    private String requestUrl = "";
    private JsonObject response = null;
    private String errorMessage = "";
    /**
     * Starts at 1, the generic error code, so isSuccess is false until a reply reports errorCode
     * 0.
     */
    private int errorCode = 1;
    /**
     * Holds the cookie read from the connection after each request; register and login store it as
     * the session cookie.
     */
    private String contentType;

    /**
     * Wraps a reply that is already parsed. A missing errorMessage is replaced by the lookup
     * exception's message, and a missing errorCode falls back to 1.
     */
    public ApiClient(JsonObject response) {
        this.response = response;
        try {
            errorMessage = this.response.getString("errorMessage");
        } catch (AppException e) {
            errorMessage = e.getMessage();
        }
        try {
            errorCode = this.response.getInt("errorCode");
        } catch (AppException e) {
            errorCode = 1;
        }
    }

    public ApiClient() {}

    /**
     * Returns "" for null or empty parameters. Otherwise it returns "?" followed by each key, "="
     * and the URL-encoded value, in the JsonObject's key order. A key whose value cannot be read
     * as a string is left out; for example, {status: "x"} gives "?status=" plus the encoded "x".
     */
    private static String buildQueryString(JsonObject parameters)
    {
        StringBuffer retval = new StringBuffer();

        if (parameters == null || parameters.size() <= 0) {
            return "";
        }
        retval.append("?");
        Enumeration keys = parameters.keys();
        while (keys.hasMoreElements()) {
            String key = keys.nextElement().toString();
            try {
                retval.append(key).append("=").append(
                        GoalData.urlEncode(parameters.getString(key)));
            } catch (AppException ex) {
            }
        }
        return retval.toString();
    }

    /**
     * Encodes data as a UTF-8 body, so executeRequest sends it as a POST. An encoding failure
     * stores its message and returns false.
     */
    private boolean postRequest(String server, String action, JsonObject params, String cookie, String data, String path)
    {
        try {
            byte[] bytes = null;
            if (data != null) {
                bytes = data.getBytes("UTF-8");
            }
            return executeRequest(server, action, null, cookie, bytes, null);
        } catch (Exception e) {
            errorMessage = e.getMessage();
        }
        return false;
    }

    private boolean executeRequest(String server, String action, JsonObject params, String cookie, byte[] data, String path)
    {
        // The URL is rebuilt from scratch on every call, and a null path counts as empty.
        requestUrl = "";
        if (path == null) {
            path = "";
        }

        requestUrl += server + action + path + buildQueryString(params);

        // If the path or the parameters already opened a query, the format flag is joined with
        // "&". For example, RequestTrial with path "?moduleId=5" becomes the server plus
        // "RequestTrial?moduleId=5&format=json", while GetModules becomes the server plus
        // "GetModules?format=json".
        if (requestUrl.indexOf("?") >= 0) {
            requestUrl += "&" + (jsonFormat ? "format=json" : "");
        } else {
            requestUrl += "?" + (jsonFormat ? "format=json" : "");
        }

        try {
            httpConnection = new HttpFetcher(requestUrl);
            if (cookie != null && !cookie.equals("")) {
                this.httpConnection.setCookie(cookie);
            }
            // Error state is reset before the call. A failure from here on therefore reports code
            // 1 with the exception's message, not the values of a previous reply.
            errorMessage = "";
            errorCode = 1;
            // A non-null body selects POST; otherwise the URL is fetched with a GET.
            String r = (data != null) ?
                httpConnection.postText(data)
                : httpConnection.fetchText();
            response = new JsonObject(r);
            contentType = httpConnection.getCookie();
            try {
                errorMessage = response.getString("errorMessage");
            } catch (AppException e) {
                errorMessage = e.getMessage();
            }
            try {
                errorCode = response.getInt("errorCode");
            } catch (AppException e) {
                errorCode = 1;
            }

            // True means only that a JSON reply arrived and parsed; callers check isSuccess for
            // the server's own errorCode.
            return true;

        } catch (IOException ex) {
            errorMessage = ex.getMessage();
        } catch (AppException ex) {
            errorMessage = ex.getMessage();
        } catch (Exception ex) {
            errorMessage = ex.getMessage();
        }

        return false;
    }

    /**
     * Maps errorCode to a translated message. Code 1 appends the raw errorMessage, codes 2 to 5
     * have fixed texts, and any other value, 0 included, gives the unknown-error text.
     */
    public final String getErrorText()
    {
        if (errorCode == 1)
            return SettingsStore.translate("Generic error") + ": " + errorMessage;
        else if (errorCode == 2)
            return SettingsStore.translate("Wrong password");
        else if (errorCode == 3)
            return SettingsStore.translate("Trial expired");
        else if (errorCode == 4)
            return SettingsStore.translate("Invalid license");
        else if (errorCode == 5)
            return SettingsStore.translate("Need application update first");
        else {
            return (SettingsStore.translate("Unknown error"));
        }
    }

    public final boolean register(String bindJson)
    {
        // On success the cookie captured by executeRequest becomes the saved session cookie, which
        // later authenticated calls read back from SettingsStore.
        boolean res = postRequest("http://api.example/API/", "Register", null, null, bindJson, null);
        if (isSuccess()) {
            SettingsStore.getInstance().setCookie(contentType);
            SettingsStore.getInstance().save();
        }

        return res;
    }

    public final boolean bindLicense(String licenseKey, String email)
    {
        ModuleLicence.getInstance();
        boolean res = postRequest("http://api.example/API/", "BindLicence", null, null,
                ModuleLicence.buildLicenceJson(licenseKey, email), null);
        // The reply's module array replaces the licence modules before settings are saved. A reply
        // without that array turns the call into a failure with code 1.
        if (isSuccess()) {
            try {
                ModuleLicence.getInstance().setModules(response.getArray("module"));
		SettingsStore.getInstance().save();
            } catch (AppException ex) {
                this.errorMessage = ex.getMessage();
                this.errorCode = 1;
                return false;
            }
        }

        return res;
    }

    public final boolean fetchModules()
    {
        boolean result;
        try {
            // Sends the stored session cookie. An exception while reading it returns false and
            // leaves the error state unchanged.
            result = executeRequest("http://api.example/API/", "GetModules", (JsonObject) null, SettingsStore.getInstance().getCookie(), (byte[]) null, (String) null);
        } catch (Exception e) {
            return false;
        }

        if (isSuccess()) {
            try {
                ModuleLicence.getInstance().setModules(response.getArray("module"));
		SettingsStore.getInstance().save();
            } catch (AppException ex) {
                this.errorMessage = ex.getMessage();
                this.errorCode = 1;
                return false;
            }
        }

        return result;
    }

    public final boolean requestTrial(int moduleId)
    {
        boolean result;
        try {
            // The path starts the query with moduleId, so the format flag is appended with "&".
            result = executeRequest("http://api.example/API/", "RequestTrial", (JsonObject) null, SettingsStore.getInstance().getCookie(), (byte[]) null, "?moduleId=" + moduleId);
        } catch (Exception e) {
            return false;
        }

        if (isSuccess()) {
            try {
                ModuleLicence.getInstance().setModules(response.getArray("module"));
                SettingsStore.getInstance().save();
            } catch (AppException ex) {
                this.errorMessage = ex.getMessage();
                this.errorCode = 1;
                return false;
            }
        }

        return result;
    }

    public final boolean fetchFriends()
    {
        try {
            return executeRequest("http://api.example/API/", "GetFriends", (JsonObject) null, SettingsStore.getInstance().getCookie(), (byte[]) null, (String) null);
        } catch (Exception e) {
        }
        return false;
    }

    public final boolean login(String user, String password)
    {
        ModuleLicence.getInstance();
        boolean res = postRequest("http://api.example/API/", "Login", null, null,
                ModuleLicence.buildLoginJson(user, password), null);
        // The session cookie is set before the modules are parsed, and settings are saved on both
        // branches. The cookie therefore persists even when the module array is missing and false
        // is returned.
        if (isSuccess()) {
            SettingsStore.getInstance().setCookie(contentType);
            try {
                ModuleLicence.getInstance().setModules(response.getArray("module"));
            } catch (AppException ex) {
                SettingsStore.getInstance().save();
                this.errorMessage = ex.getMessage();
                this.errorCode = 1;
                return false;
            }
	    SettingsStore.getInstance().save();
        }
        return res;
    }

    public final boolean updateProfile(String data)
    {
        return postRequest(
                "http://api.example/API/",
                "UpdateProfile", null, SettingsStore.getInstance().getCookie(),
                data, null);
    }

    /**
     * Puts nolink, the negation of the map setting, in the query string, and appends the workout's
     * server id after the action name, which ends in a slash.
     */
    public final boolean publishToFacebook(Workout wk) {
        boolean publishMap = SettingsStore.getInstance().isFacebookIncMap();

        JsonObject data = new JsonObject();
        try {
            data.putBoolean("nolink", !publishMap);
        } catch (AppException ex) {
            this.errorMessage = ex.getMessage();
            this.errorCode = 1;
            return false;
        }

        return executeRequest(
                "http://api.example/API/",
                "FacebookPublishWorkout/", data, SettingsStore.getInstance().getCookie(),
                (byte[])null, String.valueOf(wk.getServerId()));
    }
    public final boolean publishToTwitter(Workout wk) {
        boolean publishMap = SettingsStore.getInstance().isTweeterIncMap();
        String link;
        // The workout link is added, after a space, only when the map setting is on. The status
        // reads as the translated workout type, the formatted distance, "in" and the total time as
        // hh:mm:ss.
        if (publishMap) {
            link = " " + wk.getLink();
        } else {
            link = "";
        }
        String workc = SettingsStore.translate(wk.getWorkoutType().getName());
        String msg = workc + " "
                + RouteViewUnits.formatDistanceDecimals(wk.getDistance()) +
                " in " + RouteViewUnits.formatTime("hh:mm:ss", wk.getTotalTime()) + link;

        JsonObject data = new JsonObject();
        try {
            data.putString("status", msg);
        } catch (AppException ex) {
            this.errorMessage = ex.getMessage();
            this.errorCode = 1;
            return false;
        }

        return executeRequest(
                "http://api.example/API/",
                "TwitterPublish", data, SettingsStore.getInstance().getCookie(),
                (byte[])null, (String) null);
    }

    public final boolean uploadWorkout(Workout wk, boolean teaser)
    {
        wk.getParts();
        JsonObject data = new JsonObject();
        byte[] byteData;

        // The workout XML is encoded as UTF-8 and deflated, and compression=zlib tells the server
        // how to read the body. If any step throws, a single zero byte is sent instead.
        try {
            String xmlStr =
                    wk.toXml(UserProfile.getInstance().getEmail(), teaser);
            byte[] rawBytes = xmlStr.getBytes("UTF-8");
            byteData = PngEncoder.deflate(rawBytes);
            data.putString("compression", "zlib");
        } catch (Exception ex) {
            byteData = new byte[]{ (byte) 0x00 };
        }

        boolean result = executeRequest(
                "http://api.example/API/",
                "Upload", data, SettingsStore.getInstance().getCookie(),
                byteData, null);

        // After a successful upload the workout is marked sent and takes its server id, public
        // link and modification time from the reply, then is stored. A missing field makes the
        // call return false with code 1.
        if (isSuccess()) {
            try {
                wk.setSent(true);
                wk.setServerId(response.getInt("workoutId"));
                wk.setLink(response.getString("workoutURL"));
                wk.setDateModified(response.getLong("dateModified"));
                wk.store();
            } catch (AppException ex) {
                this.errorMessage = ex.getMessage();
                this.errorCode = 1;
                return false;
            }
        }

        return result;
    }

    public final boolean syncWorkouts()
    {
        return executeRequest("http://api.example/API/", "SyncWorkouts", (JsonObject) null, SettingsStore.getInstance().getCookie(), (byte[]) null, (String) null);
    }

    public final boolean getWorkout(Workout wk)
    {
        return executeRequest("http://api.example/API/", "GetWorkout/", (JsonObject) null, SettingsStore.getInstance().getCookie(), (byte[]) null, String.valueOf(wk.getServerId()));
    }

    public final boolean getActivePlan()
    {
        return executeRequest("http://api.example/API/", "GetActivePlan", (JsonObject) null, SettingsStore.getInstance().getCookie(), (byte[]) null, (String) null);
    }

    public final boolean syncTracks()
    {
        return executeRequest("http://api.example/API/", "SyncTracks", (JsonObject) null, SettingsStore.getInstance().getCookie(), (byte[]) null, (String) null);
    }

    public final boolean getTrack(int trackId)
    {
        // The path already carries newFormat=true, so format=json follows with "&".
        return executeRequest("http://api.example/API/", "GetTrack/", (JsonObject) null, SettingsStore.getInstance().getCookie(), (byte[]) null, String.valueOf(trackId) + "?newFormat=true");
    }

    /**
     * Success means only that the last reply held errorCode 0.
     */
    public final boolean isSuccess()
    {
        return errorCode == 0 ? true : false;
    }

    public final int getErrorCode()
    {
        return errorCode;
    }

    public final JsonObject getResponse()
    {
        return response;
    }

    /**
     * Returns the fetcher of the most recent request, or null before any request has been made.
     */
    public final HttpFetcher getConnection()
    {
        return httpConnection;
    }
}
