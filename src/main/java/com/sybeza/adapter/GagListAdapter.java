/*
 * Feeds PhotoItem rows to a list, showing three text fields and an avatar image per row. The
 * constructor builds a one-day disk cache and an image loader configuration, and initializes the
 * global ImageLoader with it. getView then uses that loader for the images. addItems only appends
 * and does not notify observers.
 */
package com.sybeza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.DiscCacheAware;
import com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.sybeza.R;
import com.sybeza.entity.PhotoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GagListAdapter extends BaseAdapter {  
    

	/**
	 * Rows in display order; getCount and getView index it by position.
	 */
	private ArrayList<PhotoItem> items = null; 
	private Context context=null;
	private DiscCacheAware diskCache = null;
	private DisplayImageOptions displayOptions;
	
	ImageLoaderConfiguration loaderConfig;
	
	protected ImageLoader imageLoader;
    public GagListAdapter(Context context){  
        this.items = new ArrayList<PhotoItem>(); 
        this.context = context;
    
        displayOptions =  
                new DisplayImageOptions.Builder().showStubImage(R.drawable.default_user_icon).cacheInMemory(true)
                .cacheOnDisc(true).build();
            
        
		File cacheDir = StorageUtils.getCacheDirectory(context);  
    	int daysToCache = 1;
    	// One day in seconds: 1 * 24 * 60 * 60 = 86400, after which cached files count as expired.
    	diskCache = new LimitedAgeDiscCache(cacheDir,  
                new Md5FileNameGenerator(), daysToCache * 24 * 60 * 60);
    	
    	// Five threads at priority 3 with a 2000000-byte memory cache.
    	loaderConfig = new ImageLoaderConfiguration.Builder(context)  
        .threadPoolSize(5).threadPriority(3).memoryCacheSize(2000000)
        .discCache(diskCache).denyCacheImageMultipleSizesInMemory()  
        .discCacheFileNameGenerator(new Md5FileNameGenerator())  
        .build();  
    	
        // Sets up the same singleton that getView fetches through getInstance.
        ImageLoader.getInstance().init(loaderConfig);  
    }  

    @Override  
    public int getCount() {  
        return items.size();  
    }  

    @Override  
    public Object getItem(int position) {  
        // Returns the boxed position rather than the PhotoItem.
        return position;
    }  

    @Override  
    public long getItemId(int position) {  
        return position;  
    }  

    @Override  
    public View getView(int position, View convertView, ViewGroup parent) {  
        ViewHolder holder=new ViewHolder(); 
        // A recycled view is reused only when position is at or past items.size(); otherwise a row
        // is inflated and its holder stored as the view's tag.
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
        // The title shows the item's URL, the text its name and the date field its title;
        // concatenating the empty string turns a null URL into "null".
        holder.title.setText(items.get(position).getUrl()+"");  
        holder.text.setText(items.get(position).getName());  
        holder.date.setText(items.get(position).getTitle());
        ImageLoader imageLoader = ImageLoader.getInstance();  
        // Images load only for a non-empty path, resolved against a fixed host, and the stub icon
        // shows while loading.
        if(items.get(position).getPath()!=null&&!"".equals(items.get(position).getPath()))
        	imageLoader.displayImage("http://gagapi.app.example/"+items.get(position).getPath(), holder.image,displayOptions);//用户头像
        return convertView;  
    }  
    

    
    /**
     * Holds the row's views so a tagged row need not look them up again.
     */
    public final class ViewHolder{   
        public ImageView image=null;  
        public TextView title=null;  
        public TextView text=null;  
        public TextView date=null;  
    }
	public void addItems(List<PhotoItem> items)  
    {   
        this.items.addAll(items);   
    }
}
