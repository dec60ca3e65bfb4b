/*
 * Holds one component's configuration record as public fields, each paired with a constant that
 * gives its JSON key; toString prints the record as a key=value line and compareTo orders records
 * by id.
 */
package com.obtatec.gsp.data;

public class GnComponentConfigData implements Comparable<GnComponentConfigData> {

    /**
     * Each JSON_* constant is the key for the field declared under it, and toString reuses these
     * constants as its labels.
     */
    final public static String JSON_ID = "id";
    public int id;

    final public static String JSON_NAME = "name";
    public String name;
    
    final public static String JSON_PACKAGENAME= "packageName";
    public String packageName;

    final public static String JSON_PATH = "path";
    public String path;

    final public static String JSON_CURRENT_VERSION = "currentVersion";
    public String currentVersion;

    final public static String JSON_PRODUCT = "product";
    public String product;
    
    final public static String JSON_MIN_VERSION = "minVersion";
    public String minVersion;
    
    final public static String JSON_ROM = "rom";
    public String rom;
    
    final public static String JSON_MODEL = "model";
    public String model;
    
    final public static String JSON_PLATFORM = "platform";
    public String platform;
    
    final public static String JSON_MD5 = "md5";
    public String md5;
    
    final public static String JSON_TEST = "test";
    public boolean test;

    @Override
    public String toString() {
        // Writes the fields in the order id, name, path, product, currentVersion, minVersion, rom,
        // model, platform, md5, test, separated by commas; packageName has no entry, and a null
        // string prints as null.
        StringBuilder sb = new StringBuilder();
        sb.append(JSON_ID).append("=")
          .append(id).append(",");
        sb.append(JSON_NAME).append("=")
          .append(name).append(",");
        sb.append(JSON_PATH).append("=")
          .append(path).append(",");
        sb.append(JSON_PRODUCT).append("=")
          .append(product).append(",");
        sb.append(JSON_CURRENT_VERSION).append("=")
          .append(currentVersion).append(",");
        sb.append(JSON_MIN_VERSION).append("=")
          .append(minVersion).append(",");
        sb.append(JSON_ROM).append("=")
          .append(rom).append(",");
        sb.append(JSON_MODEL).append("=")
          .append(model).append(",");
        sb.append(JSON_PLATFORM).append("=")
        .append(platform).append(",");
        sb.append(JSON_MD5).append("=")
        .append(md5).append(",");
        // The last pair ends in CRLF instead of a comma, so several records appended together
        // print one per line.
        sb.append(JSON_TEST).append("=")
        .append(test).append("\r\n");

        return sb.toString();
    }

    @Override
    public int compareTo(GnComponentConfigData another) {
        // Orders by ascending id: ids 3 and 7 give 3 - 7 = -4, so the record with id 3 sorts
        // first.
        return this.id - another.id;
    }

}
