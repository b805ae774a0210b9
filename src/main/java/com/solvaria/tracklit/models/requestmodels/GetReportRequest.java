package com.solvaria.tracklit.models.requestmodels;

import com.solvaria.tracklit.models.responsemodels.GetDistanceReport;

import java.util.ArrayList;

/**
 * Body of pdfforapp, serialized by Gson: the field names are the JSON keys, and unset (null)
 * fields are left out.
 */
public class GetReportRequest {

    private String token;
    private String report;
    private String deviceid;
    private String todate;
    private String fromdate;
    private ArrayList<GetDistanceReport> data;

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * "pdf" or "excel".
     */
    public void setReport(String report) {
        this.report = report;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setTodate(String todate) {
        this.todate = todate;
    }

    public void setFromdate(String fromdate) {
        this.fromdate = fromdate;
    }

    public void setData(ArrayList<GetDistanceReport> data) {
        this.data = data;
    }
}
