/*
 * Holds one visitor record (id, name, avatar, visit time and visit count) and can be written into
 * an Android Parcel so it can travel inside an Intent or Bundle. writeToParcel writes the fields
 * in a fixed order, and VisitorsResultCreator reads them back in that same order. CREATOR is the
 * static field Android looks up to rebuild instances.
 */
package com.sybeza.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VisitorsResult implements Parcelable {
    public static final Parcelable.Creator<VisitorsResult> CREATOR
            = new VisitorsResultCreator();
    private int visitorId;
    private String visitorName;
    private String visitorAvatar;
    private String visitTime;
    private int visitCount;

    public int getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(int visitorId) {
        this.visitorId = visitorId;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    public String getVisitorAvatar() {
        return visitorAvatar;
    }

    public void setVisitorAvatar(String visitorAvatar) {
        this.visitorAvatar = visitorAvatar;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Any change to this order or to the fields written must be mirrored in
        // VisitorsResultCreator.readFromParcel, or values land in the wrong fields.
        parcel.writeInt(visitorId);
        parcel.writeString(visitorName);
        parcel.writeString(visitorAvatar);
        parcel.writeString(visitTime);
        parcel.writeInt(visitCount);

    }
}
