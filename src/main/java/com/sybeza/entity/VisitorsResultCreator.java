/*
 * Rebuilds VisitorsResult objects from a Parcel and makes arrays for them, serving as the CREATOR
 * Android uses when unparcelling. The two interface methods delegate to typed helpers.
 */
package com.sybeza.entity;

import android.os.Parcel;
import android.os.Parcelable;

class VisitorsResultCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel in) {
		return this.readFromParcel(in);
	}

	@Override
	public Object[] newArray(int size) {
		return this.newVisitorsArray(size);
	}

	/**
	 * Reads in the same order writeToParcel writes: id, name, avatar, time, then count.
	 */
	public VisitorsResult readFromParcel(Parcel in) {
		VisitorsResult result = new VisitorsResult();
		result.setVisitorId(in.readInt());
		result.setVisitorName(in.readString());
		result.setVisitorAvatar(in.readString());
		result.setVisitTime(in.readString());
		result.setVisitCount(in.readInt());
		return result;
	}

	/**
	 * Returns an array of the given size filled with nulls, as Parcelable.Creator expects.
	 */
	public VisitorsResult[] newVisitorsArray(int size) {
		return new VisitorsResult[size];
	}
}
