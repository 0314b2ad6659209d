/*
 * Keeps a per-module licence list and answers questions about it by module id. The list is loaded
 * once from SettingsStore under the "modules" key when the singleton is first created. setModules
 * replaces the list and stores it, and findModule, hasTrial, hasLicence and isActive read fields
 * of the matching entry. buildStatusMessage combines these into text lines for modules 3, 4 and 5.
 * Three builder methods produce tagged request bodies through XmlBuilder and return an empty
 * string if building throws.
 */
package unnamed;

import java.util.Date;

public final class LicenceStore {
   /**
    * Created on the first getInstance call, so the stored module list is read at that moment and
    * not before.
    */
   private static LicenceStore instance;
   /**
    * A null list makes findModule return null, so every per-module query then answers false.
    */
   private JsonArray modules = null;

   public static LicenceStore getInstance() {
      if (instance == null) {
         instance = new LicenceStore();
      }

      return instance;
   }

   private LicenceStore() {
      this.modules = SettingsStore.getInstance().getStoredArray("modules");
   }

   /**
    * The output is tagged text, with a newLine call before each element. Weight keeps its
    * String.valueOf form, so 72.5 gives "72.5". Height is cast to int, which truncates it, so
    * 180.7 gives "180".
    */
   public final String buildUserInfoJson(String nickname, double weight, double height, int year, int month, int day, int gender, String email, String password) {
      XmlBuilder builder = new XmlBuilder();

      try {
         builder.newLine();
         builder.openTag("UserInfo").endOpenTag();
         builder.newLine();
         builder.openTag("Nickname").endOpenTag();
         builder.appendText(nickname);
         builder.closeTag("Nickname");
         builder.newLine();
         builder.openTag("Weight").endOpenTag();
         builder.appendText(String.valueOf(weight));
         builder.closeTag("Weight");
         builder.newLine();
         builder.openTag("Height").endOpenTag();
         builder.appendText(String.valueOf((int)height));
         builder.closeTag("Height");
         builder.newLine();
         builder.openTag("Birthday").endOpenTag();
         String yearText = String.valueOf(year);
         // Month and day get a leading zero only below 10: month 3 and day 7 become "03" and "07",
         // while 12 stays "12". The Birthday text is year-month-day joined with hyphens.
         String monthText = month < 10 ? new StringBuffer().append("0").append(String.valueOf(month)).toString() : String.valueOf(month);
         String dayText = day < 10 ? new StringBuffer().append("0").append(String.valueOf(day)).toString() : String.valueOf(day);
         builder.appendText(new StringBuffer().append(yearText).append("-").append(monthText).append("-").append(dayText).toString());
         builder.closeTag("Birthday");
         builder.newLine();
         builder.openTag("Gender").endOpenTag();
         builder.appendText(String.valueOf(gender));
         builder.closeTag("Gender");
         builder.newLine();
         builder.openTag("Email").endOpenTag();
         builder.appendText(email);
         builder.closeTag("Email");
         builder.newLine();
         builder.openTag("Password").endOpenTag();
         builder.appendText(password);
         builder.closeTag("Password");
         builder.newLine();
         builder.closeTag("UserInfo");
         return builder.toString();
      } catch (Exception e) {
         e.printStackTrace();
         return "";
      }
   }

   /**
    * Builds the same UserInfo wrapper with only the Email and Password elements, and has the same
    * empty-string result on failure.
    */
   public static String buildLoginJson(String email, String password) {
      XmlBuilder builder = new XmlBuilder();

      try {
         builder.newLine();
         builder.openTag("UserInfo").endOpenTag();
         builder.newLine();
         builder.openTag("Email").endOpenTag();
         builder.appendText(email);
         builder.closeTag("Email");
         builder.newLine();
         builder.openTag("Password").endOpenTag();
         builder.appendText(password);
         builder.closeTag("Password");
         builder.newLine();
         builder.closeTag("UserInfo");
         return builder.toString();
      } catch (Exception e) {
         e.printStackTrace();
         return "";
      }
   }

   /**
    * The Username element follows Key on the same line, because no newLine call separates them.
    */
   public static String buildLicenceJson(String key, String username) {
      XmlBuilder builder = new XmlBuilder();

      try {
         builder.newLine();
         builder.openTag("Licence").endOpenTag();
         builder.newLine();
         builder.openTag("Key").endOpenTag();
         builder.appendText(key);
         builder.closeTag("Key");
         builder.openTag("Username").endOpenTag();
         builder.appendText(username);
         builder.closeTag("Username");
         builder.newLine();
         builder.closeTag("Licence");
         return builder.toString();
      } catch (Exception e) {
         e.printStackTrace();
         return "";
      }
   }

   /**
    * Storage is cleared and saved before the new list is cached. Passing null therefore leaves no
    * "modules" entry in storage and a null cache, so every later query reports no module.
    */
   public final void setModules(JsonArray modules) {
      clearModules();
      this.modules = modules;
      if (modules == null) {
         return;
      }

      SettingsStore.getInstance().setStoredArray("modules", this.modules);
   }

   /**
    * This works on storage only and leaves the cached list of the current instance unchanged.
    */
   public static void clearModules() {
      SettingsStore.getInstance().remove("modules");
      SettingsStore.getInstance().save();
   }

   /**
    * Scans the list in order and returns the first entry whose moduleId matches, so the earliest
    * of any duplicates wins. An AppException while reading an entry stops the scan and returns
    * null, even if a later entry would match.
    */
   public final JsonObject findModule(int moduleId) {
      if (this.modules == null) {
         return null;
      } else {
         for(int i = 0; i < this.modules.size(); ++i) {
            try {
               JsonObject module;
               if ((module = this.modules.getObject(i)).getInt("moduleId") == moduleId) {
                  return module;
               }
            } catch (AppException e) {
               e.printStackTrace();
               return null;
            }
         }

         return null;
      }
   }

   /**
    * Returns false both when no entry exists and when the hasTrial field cannot be read.
    */
   public final boolean hasTrial(int moduleId) {
      JsonObject module;
      if ((module = this.findModule(moduleId)) != null) {
         try {
            return module.getBoolean("hasTrial");
         } catch (AppException e) {
            e.printStackTrace();
         }
      }

      return false;
   }

   /**
    * Compares stored expiry values with the current time in milliseconds. Example: now 1000,
    * hasTrial true with trialExpires 900, hasLicence true with licenceExpires 1500. The trial has
    * ended but the licence has not, so the result is true. Because of short-circuiting,
    * trialExpires is read only when hasTrial is true. A failed read of a flag or of trialExpires
    * reaches the outer catch and returns false.
    */
   public final boolean isActive(int moduleId) {
      try {
         long now = (new Date()).getTime();
         JsonObject module;
         if ((module = this.findModule(moduleId)) == null) {
            return false;
         } else {
            Long licenceExpires;
            // Any failure reading licenceExpires, including a missing field, leaves the value
            // null, and a null value is treated as having no expiry.
            try {
               licenceExpires = new Long(module.getLong("licenceExpires"));
            } catch (Exception e) {
               licenceExpires = null;
            }

            // Active while a trial is running or a licence has not expired; a licence without expiry never expires
            if ((!module.getBoolean("hasTrial") || module.getLong("trialExpires") <= now)
                  && (!module.getBoolean("hasLicence") || licenceExpires != null && licenceExpires.longValue() <= now)) {
               return false;
            }

            return true;
         }
      } catch (AppException e) {
         e.printStackTrace();
         return false;
      }
   }

   /**
    * Returns false both when no entry exists and when the hasLicence field cannot be read.
    */
   public final boolean hasLicence(int moduleId) {
      JsonObject module;
      if ((module = this.findModule(moduleId)) != null) {
         try {
            return module.getBoolean("hasLicence");
         } catch (AppException e) {
            e.printStackTrace();
         }
      }

      return false;
   }

   /**
    * Builds at most one line each for modules 3, 4 and 5, in that order, and only for modules that
    * isActive accepts. The result is an empty string when none of them is active.
    */
   public final String buildStatusMessage() {
      String message = "";
      DateHelper today = new DateHelper(new Date());

      if (this.modules != null) {
         try {
            System.out.println(this.modules.getObject(4));
         } catch (AppException e) {
            e.printStackTrace();
         }
      }

      // A licence takes precedence over a trial. The "expired" line can only appear when
      // licenceExpires is 0 or less while a trial keeps the module active. Example: hasLicence
      // true with licenceExpires 0 and a running trial gives "Module pro expired".
      if (this.isActive(3)) {
         JsonObject module;
         if ((module = this.findModule(3)) != null) {
            if (this.hasLicence(3)) {
               try {
                  long expires;
                  if ((expires = module.getLong("licenceExpires")) > 0L) {
                     DateHelper expiry = new DateHelper(new Date(expires));
                     // The remaining time is today's formatDifference to the expiry date, using
                     // the "d" argument.
                     String line = new StringBuffer().append("Module pro (").append(today.formatDifference(expiry, "d")).append(" left)").toString();
                     // The first line is added as is, and each later line gets a "\n" prefix.
                     // Modules 3 and 5 active therefore give "Module pro (...)\nModule HRM (...)".
                     message = new StringBuffer().append(message).append(message.equals("") ? line : new StringBuffer().append("\n").append(line).toString()).toString();
                  } else {
                     String line = "Module pro expired";
                     message = new StringBuffer().append(message).append(message.equals("") ? line : new StringBuffer().append("\n").append(line).toString()).toString();
                  }
               } catch (AppException e) {
                  // No expiry date stored: the licence does not expire
                  e.printStackTrace();
                  String line = "Module pro (Unlimited time)";
                  message = new StringBuffer().append(message).append(message.equals("") ? line : new StringBuffer().append("\n").append(line).toString()).toString();
               }
            } else if (this.hasTrial(3)) {
               try {
                  long expires = module.getLong("trialExpires");
                  DateHelper expiry = new DateHelper(new Date(expires));
                  String line = new StringBuffer().append("Module pro trial (").append(today.formatDifference(expiry, "d")).append(" left)").toString();
                  message = new StringBuffer().append(message).append(message.equals("") ? line : new StringBuffer().append("\n").append(line).toString()).toString();
               } catch (AppException e) {
                  e.printStackTrace();
               }
            }
         }
      }

      // Same licence-then-trial logic as for module 3, with "subscription" wording.
      if (this.isActive(4)) {
         JsonObject module;
         if ((module = this.findModule(4)) != null) {
            if (this.hasLicence(4)) {
               try {
                  long expires;
                  if ((expires = module.getLong("licenceExpires")) > 0L) {
                     DateHelper expiry = new DateHelper(new Date(expires));
                     String line = new StringBuffer().append("Module subscription (").append(today.formatDifference(expiry, "d")).append(" left)").toString();
                     message = new StringBuffer().append(message).append(message.equals("") ? line : new StringBuffer().append("\n").append(line).toString()).toString();
                  } else {
                     String line = "Module subscription expired";
                     message = new StringBuffer().append(message).append(message.equals("") ? line : new StringBuffer().append("\n").append(line).toString()).toString();
                  }
               } catch (AppException e) {
                  e.printStackTrace();
                  String line = "Module subscription (Unlimited time)";
                  message = new StringBuffer().append(message).append(message.equals("") ? line : new StringBuffer().append("\n").append(line).toString()).toString();
               }
            } else if (this.hasTrial(4)) {
               try {
                  long expires = module.getLong("trialExpires");
                  DateHelper expiry = new DateHelper(new Date(expires));
                  String line = new StringBuffer().append("Module subscription trial (").append(today.formatDifference(expiry, "d")).append(" left)").toString();
                  message = new StringBuffer().append(message).append(message.equals("") ? line : new StringBuffer().append("\n").append(line).toString()).toString();
               } catch (AppException e) {
                  e.printStackTrace();
               }
            }
         }
      }

      // Same logic again for module 5, with "HRM" wording.
      if (this.isActive(5)) {
         JsonObject module;
         if ((module = this.findModule(5)) != null) {
            if (this.hasLicence(5)) {
               try {
                  long expires;
                  if ((expires = module.getLong("licenceExpires")) > 0L) {
                     DateHelper expiry = new DateHelper(new Date(expires));
                     String line = new StringBuffer().append("Module HRM (").append(today.formatDifference(expiry, "d")).append(" left)").toString();
                     message = new StringBuffer().append(message).append(message.equals("") ? line : new StringBuffer().append("\n").append(line).toString()).toString();
                  } else {
                     String line = "Module HRM expired";
                     message = new StringBuffer().append(message).append(message.equals("") ? line : new StringBuffer().append("\n").append(line).toString()).toString();
                  }
               } catch (AppException e) {
                  e.printStackTrace();
                  String line = "Module HRM (Unlimited time)";
                  message = new StringBuffer().append(message).append(message.equals("") ? line : new StringBuffer().append("\n").append(line).toString()).toString();
               }
            } else if (this.hasTrial(5)) {
               try {
                  long expires = module.getLong("trialExpires");
                  DateHelper expiry = new DateHelper(new Date(expires));
                  String line = new StringBuffer().append("Module HRM trial (").append(today.formatDifference(expiry, "d")).append(" left)").toString();
                  message = new StringBuffer().append(message).append(message.equals("") ? line : new StringBuffer().append("\n").append(line).toString()).toString();
               } catch (AppException e) {
                  e.printStackTrace();
               }
            }
         }
      }

      // Lines keep the fixed order of modules 3, 4, 5, whatever order the entries have in the
      // stored list.
      return message;
   }
}
