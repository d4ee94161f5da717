/*
 * Static text helpers: number and boolean parsers that fall back to a default, regex splitting,
 * HTML-to-text stripping, and turning a "yyyy-MM-dd HH:mm:ss" time into a Chinese relative-age
 * phrase. The age phrase picks a full date past one 360-day year, a month-day form past 30 days,
 * and otherwise the largest unit of day, hour, minute or second.
 */
package com.sybeza.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextHelper {
	public static boolean parseBoolean(final String booleanStr, boolean def)
	{
		boolean v = def;
		try{
			// Boolean.parseBoolean does not throw: any string other than a case-insensitive
			// "true", null included, yields false.
			v = Boolean.parseBoolean(booleanStr);
		}catch(Exception e)
		{
		}
		return v;	
	}
	
	public static double parseDouble(final String doubleStr, double def)
	{
		double v = def;
		try{
			// Null or malformed text throws, leaving def; "1.5x" with def 0 gives 0.
			v = Double.parseDouble(doubleStr);
		}catch(Exception e)
		{
		}
		return v;
	}
	
	public static int parseInt(final String intStr, int def)
	{
		int v = def;
		try{
			v = Integer.parseInt(intStr);
		}catch(Exception e)
		{
		}
		return v;	
	}	
	
	  public static String[] splitString( final String string,  final String delimiter) {
	    // The delimiter is a regex, so "." must be escaped; trailing empty strings are dropped.
	    String[] result = string.split( delimiter );
	    return result;
	  }
	  
	  public static String stripHtml(String content) {
		    String text = "";
		    try
		    {
		    	Pattern p = null;
			    Matcher m = null;
		    	
		    	// 去掉脚本
			    p = Pattern.compile("<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>", Pattern.CASE_INSENSITIVE);
			    m = p.matcher(content);
			    // Script and style blocks go first, with their contents, so the last tag pass
			    // cannot leave their bodies behind as text.
			    content = m.replaceAll("");
			    
			    // 去掉样式
			    p = Pattern.compile("<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>", Pattern.CASE_INSENSITIVE);
			    m = p.matcher(content);
			    content = m.replaceAll("");
			    
			    // <br>替换为换行
		        p = Pattern.compile("<br[\\s]*?[\\/]?>", Pattern.CASE_INSENSITIVE);
			    m = p.matcher(content);
			    // Runs before the general tag pass, which would otherwise delete br tags without a
			    // newline.
			    content = m.replaceAll("\n");
			    
			    // 去掉其余标签
			    p = Pattern.compile("<[\\/]?[a-zA-Z]+[a-zA-Z0-9]*[^><]*>", Pattern.CASE_INSENSITIVE);
			    m = p.matcher(content);
			    // Entities such as &amp; are left as they are.
			    text = m.replaceAll("");
		    }
		    catch( Exception e )
		    {
		    	// On an exception, for example null content, text is still "" and that is
		    	// returned.
		    	System.out.println("Html2Text: " + e.getMessage());
		    }
		    return text;
		  }
	  /**
	 * @param timelong yyyy-MM-dd HH:mm:ss 格式的时间，转化为相对时间描述
	 * @return
	 */
	public static String formatTimeAgo(String timelong) {
		  try {
		        SimpleDateFormat dformat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		        SimpleDateFormat fullDateFormat=new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		        SimpleDateFormat monthDayFormat=new SimpleDateFormat("MM月dd日 HH:mm");
		        Calendar cal=Calendar.getInstance();
		        Date olddate = dformat.parse(timelong);
		        cal.setTime(olddate);
				Date thisdate = Calendar.getInstance().getTime();
				
				long minute=60;
				long hour=60 * minute;
				long day=24 * hour;
				long month=30 * day;
				long year=12 * month;

				// Whole seconds elapsed; a future time gives a negative value and falls into
				// "1秒前".
				long elapsedSeconds = (thisdate.getTime() - cal.getTime().getTime()) /1000;
				if (elapsedSeconds < 1)
				{
					return "1秒前";
				}
				
				Map map = new HashMap();
				// Keys are seconds per unit: 86400, 3600, 60 and 1.
				map.put((int) day,	"天前");
				map.put((int) hour,	"小时前");
				map.put((int) minute, "分钟前");
				map.put(1, "秒前");

				List keys = new ArrayList(map.keySet());
				Collections.sort(keys, new DescendingIntegerComparator());
				// year is 31,104,000 seconds and month is 2,592,000, both based on 30-day months.
				if(elapsedSeconds/year >= 1){
					return fullDateFormat.format(olddate);
				}
					
				if(elapsedSeconds/month >= 1){
					return monthDayFormat.format(olddate);
				}
				
				{
				
				Iterator it = keys.iterator();
				
				
				while(it.hasNext())
				{
					Integer mapobj = (Integer)it.next();
					String s = (String) map.get(mapobj);
					// 整数除法，结果取整后再转为浮点
					float ftime = elapsedSeconds / mapobj;
					if (ftime >= 1)
					{
					 return Math.round(ftime) + s;
					}
				}	
				}
			
		 } catch (Exception e) {
			 System.out.println("errr---" + e);
		 }
		// Reached when parsing fails.
		return "";
	}
}
