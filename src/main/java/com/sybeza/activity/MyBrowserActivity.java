/*
 * Shows one picture with its description and the favor, like, share and comment actions. onCreate
 * reads the image URL, size, picture id and owner from the start intent, and wraps the image in a
 * small HTML page for the WebView. It then sets up social sharing, wires the listeners and starts
 * PicInfoThread for the picture's details. bindInfo fills the icons, comment count and description
 * from such details. Favor and comment requests run off the main thread through FavorRequestThread
 * and CommentTask, and onActivityResult passes login results to the share service's SSO handlers.
 */
package com.sybeza.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dodowaterfall.ApiClient;
import com.example.image.loader.lib.ImageLoader;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.sso.UMWXHandler;
import com.sybeza.R;
import com.sybeza.UILApplication;
import com.sybeza.util.Toaster;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.TreeMap;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.json.JSONObject;

public class MyBrowserActivity extends SwipeBackActivity {
	WebView webView;
	int myUserId;
	/**
	 * Intent extra key whose value is the image URL, used both as the shared media and as the
	 * page's image source.
	 */
	private static String EXTRA_WEB_INFO = "webInfo";
	private static final int DEFAULT_PAGE_SIZE = 20;
	Intent intent;
	EditText commentEdit;
	ImageView favorImage;
	ImageView likeImage;
	private ImageView commentImage;
	ProgressDialog waitDialog;
	ProgressDialog progressDialog;
	ProgressBar loadingBar;
	int picId;
	int userId;
	private TextView commentCount;
	private TextView authorName;
	public RelativeLayout dimLayout;
	UMWXHandler wxHandler;
	UMWXHandler circleHandler;
	private Button actionButton;
	private ImageView shareImage;
	private TextView picDesc;
	private ScrollView detailScroll;
	private ImageLoader imageLoader;
	private SwipeBackLayout swipeBackLayout;
	InputStream imageStream;
	Handler handler = new Handler();
	boolean loaded=true;
	private Button commentButton;
	/**
	 * Share service under a fixed descriptor; onCreate sets its platforms and content, and
	 * bindInfo replaces the text once details are known.
	 */
	final UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.share",
			RequestType.SOCIAL);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.browser);
		swipeBackLayout = getSwipeBackLayout();
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		Intent startIntent = getIntent();
		String webInfo = startIntent.getStringExtra(EXTRA_WEB_INFO);
		int imgWidth = startIntent.getIntExtra("imgWidth", 0);
		int imgHeight = startIntent.getIntExtra("imgHeight", 0);
		picId = startIntent.getIntExtra("picId", 0);
		userId = startIntent.getIntExtra("userId", 0);

		myUserId = ((UILApplication) getApplication()).getUserInfo().getUserId();

		commentEdit = (EditText) findViewById(R.id.commentEdt);
		commentButton = (Button) findViewById(R.id.commentBt);
		loadingBar = (ProgressBar) findViewById(R.id.loadingProg);

		detailScroll = (ScrollView) findViewById(R.id.imgDetail);
		progressDialog = new ProgressDialog(this);
		// 设置分享内容
		socialService.setShareContent("微Gag是一个基于移动互联网的内涵图图分享APP，http://www.app.example/app/sybeza");
		socialService.setShareMedia(new UMImage(this, webInfo));
		// 设置新浪微博SSO handler
		socialService.getConfig().setSsoHandler(new SinaSsoHandler());
		socialService.getConfig().setSsoHandler(new TencentWBSsoHandler());
		// Renren and Douban are removed from the share panel, leaving the other platforms.
		socialService.getConfig().removePlatform(SHARE_MEDIA.RENREN, SHARE_MEDIA.DOUBAN);
		// The WeChat friend and moments handlers share the image URL; their titles start as fixed
		// text and bindInfo replaces them with the description.
		wxHandler = socialService.getConfig().supportWXPlatform(this,
				"YOUR_WECHAT_APP_ID", webInfo);
		wxHandler.setWXTitle("微Gag是一个基于移动互联网的内涵图图分享APP");
		circleHandler = socialService.getConfig().supportWXCirclePlatform(this,
				"YOUR_WECHAT_APP_ID", webInfo);
		circleHandler.setCircleTitle("微Gag是一个基于移动互联网的内涵图图分享APP...");
		
		DisplayMetrics dm = new DisplayMetrics();
		  getWindowManager().getDefaultDisplay().getMetrics(dm);
		  int screenWidth = dm.widthPixels;
		webView = (WebView) findViewById(R.id.WebView01);
		webView.getSettings().setJavaScriptEnabled(true);
		detailScroll.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		WebSettings webSettings = webView.getSettings();
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY); 
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		int contentWidth = webView.getMeasuredWidth();
		
		// Percent scale of the measured width over the image width, for example 720 / 400 * 100 =
		// 180; it is applied only when the view is wider than the image.
		int contentScale = (int) ((float)contentWidth/imgWidth*100);

		if(contentWidth>imgWidth)
			webView.setInitialScale(contentScale);
		webView.getSettings().setLoadsImagesAutomatically(true);
		// The URL is HTML-escaped before it goes into the src attribute, and a null extra becomes
		// the text "null"; the CSS makes the image fill the page width with no margins.
		webView.loadData("<html><body style='margin:0;padding:0;'><style type='text/css'> img {max-width: 100%;width: 100%;height:initial;}</style><img align='middle' src='"+TextUtils.htmlEncode(String.valueOf(webInfo))+"' /></body></html>", "text/html",
	             "utf-8");
		webView.setWebViewClient(new BrowserWebViewClient(this));
		commentEdit.setOnFocusChangeListener(new CommentFocusListener(this));
		commentButton.setOnClickListener(new CommentSubmitListener(this));
		favorImage = (ImageView) findViewById(R.id.action_favor);
		favorImage.setFocusable(true);
		favorImage.setFocusableInTouchMode(true);
		// Giving focus to the favor icon keeps it off the comment box when the screen opens.
		favorImage.requestFocus();
		// Side margin by screen width: 600 and up gives 30, 480 and up 20, 320 and up 15, and
		// anything smaller 12; a 540-pixel screen gets 20.
		int contentSide = screenWidth>=600 ? 15*2:screenWidth>=480? 10*2:screenWidth>=320? 15:6*2;
		int webViewWidth = screenWidth-contentSide;
		
		// Integer height of the image at the view width; with a 720 screen (690-pixel view) and a
		// 400x800 image, 800 * 690 / 400 = 1380. A zero width keeps the raw height.
		int viewHeight = imgWidth > 0 ? imgHeight * webViewWidth / imgWidth : imgHeight;
		
		int maxHeight = 2018;
		if(viewHeight>maxHeight)
			viewHeight = imgWidth * maxHeight / imgHeight;

		likeImage = (ImageView) findViewById(R.id.like_bt);
		shareImage = (ImageView) findViewById(R.id.action_share);
		commentImage = (ImageView) findViewById(R.id.action_comment);
		commentCount = (TextView) findViewById(R.id.action_comment_count);
		authorName = (TextView) findViewById(R.id.author_name);
		picDesc = (TextView) findViewById(R.id.pic_desc);
		dimLayout = (RelativeLayout) findViewById(R.id.bac_dim_layout);

		// One listener serves the favor, like, share and comment icons and the comment count.
		PicActionListener actionListener = new PicActionListener(this);
		favorImage.setOnClickListener(actionListener);
		likeImage.setOnClickListener(actionListener);
		shareImage.setOnClickListener(actionListener);
		commentImage.setOnClickListener(actionListener);
		commentCount.setOnClickListener(actionListener);

		swipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
		swipeBackLayout.addSwipeListener(new SwipeBackListener(this));
		loadInfo(picId);
	}

	/**
	 * Fills the action state and text once the picture's details arrive. A zero or negative count
	 * hides the counter, and the author name is always hidden. The description is read as HTML
	 * and, with a fixed suffix, also becomes the share text and both WeChat titles.
	 */
	void bindInfo(boolean favored, boolean liked, int commentCount,
			String authorName, String desc) {

		likeImage.setSelected(liked);
		favorImage.setSelected(favored);
		if(commentCount>0)
			this.commentCount.setText(commentCount + "");
		else
			this.commentCount.setVisibility(View.GONE);
		this.authorName.setVisibility(View.GONE);
		picDesc.setText(Html.fromHtml(desc));
		socialService
				.setShareContent(desc + "  --分享自 微Gag");
		circleHandler
				.setCircleTitle(desc + "  --分享自 微Gag");
		wxHandler.setWXTitle(desc + "  --分享自 微Gag");
	}

	private void vibrate(long milliseconds) {
		Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// The pattern {0, ms} starts at once and vibrates for ms milliseconds; -1 means no repeat.
		vibrator.vibrate(new long[] { 0, milliseconds }, -1);
	}

	/**
	 * Starts a new FavorRequestThread with the given path, user, picture and success message, and
	 * returns at once.
	 */
	void sendFavorAction(String url,int userId,int picId,String msg) {

		FavorRequestThread favorThread = new FavorRequestThread(this, userId,
				picId, url,msg);
		favorThread.start();
	}
	
	
	
	private void loadInfo(int picId){
		// PicInfoThread does the lookup off the main thread, so loadInfo returns at once.
		PicInfoThread thread = new PicInfoThread(this,picId);
		thread.start();
	}

	/**
	 * Blocking download, so it must not run on the main thread. It returns null if anything fails,
	 * including a stream that is not an image. The connect timeout is 5 s and the read timeout 30
	 * s, and the connection is disconnected whether or not decoding succeeds.
	 */
	private Bitmap fetchBitmap(String urlString) {
		com.example.image.loader.lib.NetworkSetup.prepare();
		HttpURLConnection connection = null;
		Bitmap bitmap = null;
		try {
			URL url = new URL(urlString);
			connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(5 * 1000);
			connection.setReadTimeout(30 * 1000);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds=true;
			bitmap = BitmapFactory.decodeStream(connection.getInputStream());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return bitmap;
	}
	
	/**
	 * Stretches origin to the given size with separate x and y factors; a 200x100 bitmap scaled to
	 * 400x50 uses 2.0 and 0.5, with filtering on.
	 */
	public static Bitmap scaleBitmap(Bitmap origin, float newWidth, float newHeight) {  
        int height = origin.getHeight();  
        int width = origin.getWidth();  
        float scaleWidth = newWidth / width;  
        float scaleHeight = newHeight / height;  
        Matrix matrix = new Matrix();  
        matrix.postScale(scaleWidth, scaleHeight);// 使用后乘  
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);  
        return newBM;  
    }
	
	/**
	 * Largest edge of each decoded tile, in pixels.
	 */
	private static final int TILE_SIZE = 4096;

    /**
     * Splits a large image into tiles of at most TILE_SIZE a side and stacks them as layers offset
     * to their places, so no single bitmap spans the whole image. A 5000x9000 image gives 3 rows
     * and 2 columns, and the last row and column take the remainders of 808 and 904 pixels. The
     * decoder is recycled even if a tile fails.
     */
    private Drawable decodeRegions(InputStream inputStream) throws IOException {
        BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(inputStream, true);
        try {
            int rows = (int) Math.ceil((float)decoder.getHeight() / (float)TILE_SIZE);
            int cols = (int) Math.ceil((float)decoder.getWidth() / (float)TILE_SIZE);
            BitmapDrawable[] drawables = new BitmapDrawable[rows * cols];
            for (int y = 0; y < rows; y++) {
                int top = y * TILE_SIZE;
                int bottom = y == rows - 1 ? decoder.getHeight() : top + TILE_SIZE;
                for (int x = 0; x < cols; x++) {
                    int left = x * TILE_SIZE;
                    int right = x == cols - 1 ? decoder.getWidth() : left + TILE_SIZE;
                    Bitmap bitmap = decoder.decodeRegion(new Rect(left, top, right, bottom), null);
                    BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                    drawable.setGravity(Gravity.LEFT | Gravity.TOP);
                    drawables[y * cols + x] = drawable;
                }
            }
            LayerDrawable drawable = new LayerDrawable(drawables);
            for (int y = 0; y < rows; y++) {
                for (int x = 0; x < cols; x++) {
                    // Each layer's left and top insets put its tile at its x and y offset; the
                    // right and bottom insets stay 0.
                    drawable.setLayerInset(y * cols + x, x * TILE_SIZE, y * TILE_SIZE, 0, 0);
                }
            }
            return drawable;
        } finally {
            decoder.recycle();
        }
    }
    
    
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 根据requestCode获取相应的SsoHandler
		UMSsoHandler ssoHandler = socialService.getConfig()
				.getSsoHandler(requestCode);
		// Only request codes that belong to a registered SSO handler are forwarded.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * Posts a comment through the API. execute takes the user id, picture id and text as strings
	 * in that order, and the reply is shown on the main thread after progressDialog is dismissed.
	 */
	class CommentTask extends AsyncTask {
		TreeMap<String, String> params;

		@Override
		protected Object doInBackground(Object... args) {
			return requestComment((String[])args); 
		}

		@Override
		protected void onPostExecute(Object result) {
			showResult((String)result);
		}

		protected String requestComment(String... args) {
			String resultValue="";
			try {
				// TreeMap keeps the parameters ordered by key: content, picid, uid.
				params = new TreeMap<String, String>();
				params.put("uid", args[0]);
				params.put("picid", args[1]);
				params.put("content", args[2]);
				String result = ApiClient.request("comment/add", params,
						(UILApplication) getApplication());
				resultValue = result;
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Returns an empty string when the request throws.
			return resultValue;
		}

		protected void showResult(String result) {
			progressDialog.dismiss();
			// An empty result is not null, so it reaches the parser, fails, and shows the
			// exception toast.
			if (result != null) {
				try {
					JSONObject json = new JSONObject(result);
					int resultCode = json.getInt("code");
					String resultMessage = json.getString("msg");
					// Code 0 means success; otherwise the server's msg is shown.
					if (resultCode==0) {
						Toaster.showToast(MyBrowserActivity.this, "评论成功");
					} else {
						Toaster.showToast(MyBrowserActivity.this, resultMessage);
					}

				} catch (Exception e) {
					Log.e("log", "comment fail===" + e.toString());
					Toaster.showToast(MyBrowserActivity.this, "出现异常:"
							+ e.getMessage());
				}
			}
		}

	}
}
