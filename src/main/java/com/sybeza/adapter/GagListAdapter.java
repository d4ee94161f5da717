package com.sybeza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.a.a.b.c;
import com.b.a.a.a.b_2;
import com.b.a.b.c_2;
import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.c.d;
import com.sybeza.R;
import com.sybeza.entity.PhotoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for PhotoItem rows. Each row shows url, name and title, and loads the image at
 * path.
 */
public class GagListAdapter extends BaseAdapter {  
    

	private ArrayList<PhotoItem> items = null; 
	private Context context=null;
	private b_2 diskCache = null;
	private c_2 displayOptions;
	
	e_2 loaderConfig;
	
	protected d_2 imageLoader;
    public GagListAdapter(Context context){  
        this.items = new ArrayList<PhotoItem>(); 
        this.context = context;
    
        displayOptions =  
                new c_2.a_2().a(R.drawable.default_user_icon).b(true)
                .c(true).d();
            
        
		File cacheDir = d.a(context);  
    	// One day, 86400 seconds, against the ten days used in UILApplication.
    	int daysToCache = 1;
    	diskCache = new com.b.a.a.a.a.b(cacheDir,  
                new c(), daysToCache * 24 * 60 * 60);
    	
    	loaderConfig = new e_2.a_2(context)  
        .a(5).b(3).c(2000000)
        .a(diskCache).a()  
        .a(new c())  
        .c();  
    	
        // This is the same call UILApplication.onCreate makes, here with this adapter's config.
        d_2.a().a(loaderConfig);  
    }  

    @Override  
    public int getCount() {  
        return items.size();  
    }  

    @Override  
    public Object getItem(int position) {  
        // Returns the position, not the PhotoItem.
        return position;
    }  

    @Override  
    public long getItemId(int position) {  
        return position;  
    }  

    @Override  
    public View getView(int position, View convertView, ViewGroup parent) {  
        ViewHolder holder=new ViewHolder(); 
        if(convertView != null && position >= items.size()) {  
            holder = (ViewHolder) convertView.getTag(); 
        } else {  
            convertView = LayoutInflater.from(context).inflate(R.layout.item, null);  
            holder.image=(ImageView)convertView.findViewById(R.id.color_image); 
            holder.title=(TextView) convertView.findViewById(R.id.color_title);  
            holder.text=(TextView)convertView.findViewById(R.id.color_text);  
            holder.date=(TextView)convertView.findViewById(R.id.comment_date); 
            convertView.setTag(holder);  
        }   
        // Appending "" turns the url value into text. A null url shows as "null".
        holder.title.setText(items.get(position).getUrl()+"");  
        holder.text.setText(items.get(position).getName());  
        holder.date.setText(items.get(position).getTitle());
        d_2 imageLoader = d_2.a();  
        // Rows with a null or empty path request no image.
        if(items.get(position).getPath()!=null&&!"".equals(items.get(position).getPath()))
        	imageLoader.a("http://gagapi.app.example/"+items.get(position).getPath(), holder.image,displayOptions);//用户头像
        return convertView;  
    }  
    

    
    public final class ViewHolder{   
        public ImageView image=null;  
        public TextView title=null;  
        public TextView text=null;  
        public TextView date=null;  
    }
	public void addItems(List<PhotoItem> items)  
    {   
        // Only appends. The caller must call notifyDataSetChanged for the list to redraw.
        this.items.addAll(items);   
    }
}
