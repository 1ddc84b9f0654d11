package com.torlator.brag;

import android.content.Context;

import com.fenbevex.android.foodnetwork.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A feedback ticket for the help-desk service: the user's e-mail and text, plus the app and device
 * details. {@link #toJson} gives the body of the ticket-create request; the external id lets a
 * later search find the ticket.
 */
public class ZendeskTicket {

    private String mEmail;
    private String mDescription;
    private String mAppName;
    private String mAppVersion;
    private String mOperatingSystem;
    private String mOsVersion;
    private String mDeviceModel;
    private String mExternalId;

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setAppName(String appName) {
        mAppName = appName;
    }

    public void setAppVersion(String appVersion) {
        mAppVersion = appVersion;
    }

    public void setOperatingSystem(String operatingSystem) {
        mOperatingSystem = operatingSystem;
    }

    public void setOsVersion(String osVersion) {
        mOsVersion = osVersion;
    }

    public void setDeviceModel(String deviceModel) {
        mDeviceModel = deviceModel;
    }

    public String getExternalId() {
        return mExternalId;
    }

    public void setExternalId(String externalId) {
        mExternalId = externalId;
    }

    /**
     * {"ticket":{"requester":{"email"},"subject","comment":{"body"},"external_id","tags":[app tag]}}
     * with the app and device details written under the user's text.
     */
    public String toJson(Context context) {
        try {
            JSONObject requester = new JSONObject().put("email", mEmail);
            String body = mDescription + "\n\n" + mAppName + " " + mAppVersion + "\n" + mOperatingSystem + " "
                    + mOsVersion + "\n" + mDeviceModel;
            JSONObject ticket = new JSONObject()
                    .put("requester", requester)
                    .put("subject", mAppName + " feedback")
                    .put("comment", new JSONObject().put("body", body))
                    .put("external_id", mExternalId)
                    .put("tags", new JSONArray().put(context.getString(R.string.brag_app_tag)));
            return new JSONObject().put("ticket", ticket).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
