/*
 * Pairs an id with the ids it depends on; it prints as a key=value line and sorts by id.
 */
package com.obtatec.gsp.data;

import java.util.Arrays;

public class GnDependConfigData implements Comparable<GnDependConfigData> {

    final public static String JSON_ID = "id";
    public int id;

    final public static String JSON_DEPEND= "depend";
    public int[] depend;
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(JSON_ID).append("=")
          .append(id).append(",");
        sb.append(JSON_DEPEND).append("=")
          .append(Arrays.toString(depend)).append("\r\n");

        return sb.toString();
    }

    @Override
    public int compareTo(GnDependConfigData another) {
        return this.id - another.id;
    }

}
