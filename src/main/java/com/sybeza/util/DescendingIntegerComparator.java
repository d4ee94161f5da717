/*
 * Orders Integer keys from largest to smallest by subtracting the first argument from the second.
 */
package com.sybeza.util;

import java.util.Comparator;

class DescendingIntegerComparator implements Comparator
{
	
	  /**
	   * int compare(Object, Object)中实现对key值的逆序排列(也就是i,j位置换一下就可以了)
	   */
	  @Override
	  public int compare(
					     Object i /*key*/,
					     Object j /*key*/
					     ){
		  return ((Integer)j).intValue()-((Integer)i).intValue();
	  }
}
