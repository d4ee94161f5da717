/*
 * Maps integer gender codes to a default avatar bitmap and a Chinese label, and formats
 * millisecond timestamps, either through DateUtils in the device's style or as yyyy-MM-dd.
 */
package com.sybeza.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.format.DateUtils;

import com.sybeza.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ProfileUtil 
{
	public static Bitmap getAvatarBitmap( Resources res, int gender )
	{
	    Bitmap bm;
		switch (gender)
		{
		  // Code 0 gets the girl icon; 1 and every other value get the boy icon.
		  case 0:
		      bm = BitmapFactory.decodeResource( res, R.drawable.profile_icon_girl );
			  break;
		  case 1:
			  bm = BitmapFactory.decodeResource( res, R.drawable.profile_icon_boy );
		      break;
		  default:
			  bm = BitmapFactory.decodeResource( res, R.drawable.profile_icon_boy );
			  break;
		}
		return bm;
	}
	
	public static String getGenderText( int gender )
	{
		switch (gender)
		{
		  case 0:
		      // 0 gives the female label, 1 the male label, any other value the unknown label.
		      return "女";
		  case 1:
			  return "男";
		  default:
			  return "未知";
		}
	}
	
	public static String formatDateTime( Context context, long time )
	{
		// Shows both date and time, with abbreviated names, capitalized AM/PM, and no "noon" or
		// "midnight" words.
		return DateUtils.formatDateTime( context, time, DateUtils.FORMAT_ABBREV_ALL|DateUtils.FORMAT_NO_MIDNIGHT|DateUtils.FORMAT_NO_NOON|DateUtils.FORMAT_CAP_AMPM|DateUtils.FORMAT_SHOW_DATE|DateUtils.FORMAT_SHOW_TIME );
	}
	
	public static String formatDate( long time )
	{
		// Uses the default time zone, so 0L prints as 1970-01-01 only at or east of UTC.
		SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd" );
		return sdf.format( new Date(time) );
	}
	
	public static String formatCurrentDateTime( Context context )
	{
		return formatDateTime( context, System.currentTimeMillis() );
	}
	
	public static String formatCurrentDate()
	{
		return formatDate( System.currentTimeMillis() );
	}
}
