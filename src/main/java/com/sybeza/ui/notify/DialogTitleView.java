/*
 * Custom LinearLayout used as a dialog header that shows an icon beside a title. When inflated
 * from XML it holds the dialog_head layout, and setIcon and setTitle write straight to that
 * layout's image and text views.
 */
package com.sybeza.ui.notify;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybeza.R;

public class DialogTitleView extends LinearLayout {
	
	private int					width;
	private int					height;
	private int					iconResId;
	private String				titleText;
	private ImageView			iconView;
	private TextView			titleView;
	private Paint				paint;

	public DialogTitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Only this constructor inflates dialog_head and binds titleView and iconView, so setTitle and
	 * setIcon work only on instances built with attributes, as from an XML layout.
	 */
	public DialogTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater	inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as the root attaches the inflated children to this view, so the
		// findViewById calls below can reach them.
		inflater.inflate(R.layout.dialog_head, this);
        
        // These ids must match the views in dialog_head; renaming them there needs the same change
        // here.
        titleView = (TextView) findViewById(R.id.textView1);
        iconView = (ImageView) findViewById(R.id.imageView1);
	}

	public DialogTitleView(Context context) {
		super(context);
	}
	/**设置title icon**/
	public void setIcon(int iconResId) {
		// Takes a drawable resource id.
		iconView.setImageResource(iconResId);
	}
	/**
	 * 设置标题
	 * @param text
	 */
	public void setTitle(String text){
		titleView.setText(text);
	}
	/**
	 * 更新标题
	 * @param title
	 */
	private void updateTitleText(String title) {		
		titleText = title;
        requestLayout();
        invalidate();
    }

	/**
	 * 初始化画笔并设置字体大小
	 */
	private final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(16 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.BLACK);
        setPadding(3, 3, 3, 3);
    }
}
