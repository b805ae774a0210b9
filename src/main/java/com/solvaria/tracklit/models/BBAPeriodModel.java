/*
 * Holds a date type and eight numbered periods, each with a start time string and an end time
 * string that default to "00:00".
 */
package com.solvaria.tracklit.models;

public class BBAPeriodModel {

    /**
     * Starts empty rather than null, so a new instance never holds a null DateType.
     */
    public String DateType="";

    /**
     * Times are kept as text in the same form as the default; this class does not parse or
     * range-check them.
     */
    public String Period1StarTime = "00:00";

    public String Period1EndTime="00:00";

    public String Period2StarTime="00:00";

    public String Period2EndTime="00:00";

    public String Period3StarTime="00:00";

    public String Period3EndTime="00:00";

    public String Period4StarTime="00:00";

    public String Period4EndTime="00:00";

    public String Period5StarTime="00:00";

    public String Period5EndTime="00:00";

    public String Period6StarTime="00:00";

    public String Period6EndTime="00:00";

    public String Period7StarTime="00:00";

    public String Period7EndTime="00:00";

    public String Period8StarTime="00:00";

    public String Period8EndTime="00:00";
}
