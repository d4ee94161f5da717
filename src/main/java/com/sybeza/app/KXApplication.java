/*
 * onCreate pairs the face_names and face_images arrays by index, so both must list the same faces
 * in the same order. Name i gives code "[name]" at emoticonCodes position i and a decoded bitmap
 * at faces position i. Until onCreate runs, the arrays are empty.
 */
package com.sybeza.app;

import android.app.Application;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sybeza.R;
import com.sybeza.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the signed-in user and the emoticons: each face is typed as "[name]" and shown with the
 * image at the same index.
 */
public class KXApplication extends Application {
	public List<String> emoticonCodes = new ArrayList<String>();
	public String[] faceNames = new String[0];
	private Bitmap[] faces = new Bitmap[0];
	/**
	 * Starts as an empty UserInfo, so getUserInfo is not null before a sign-in.
	 */
	private UserInfo userInfo = new UserInfo();

	@Override
	public void onCreate() {
		super.onCreate();
		faceNames = getResources().getStringArray(R.array.face_names);
		TypedArray images = getResources().obtainTypedArray(R.array.face_images);
		faces = new Bitmap[faceNames.length];
		for (int i = 0; i < faceNames.length; i++) {
			// A name "smile" becomes the typed code "[smile]".
			emoticonCodes.add("[" + faceNames[i] + "]");
			faces[i] = BitmapFactory.decodeResource(getResources(), images.getResourceId(i, 0));
		}
		// The TypedArray is released only after every resource id has been read.
		images.recycle();
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	/**
	 * The index must be below faceNames.length, or an ArrayIndexOutOfBoundsException follows.
	 */
	public Bitmap getFace(int index) {
		return faces[index];
	}
}
