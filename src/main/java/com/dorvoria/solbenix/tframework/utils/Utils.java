/*
 * Static Android helpers that parse server replies, numbers and dates with fallbacks, scale
 * bitmaps and encode them to Base64, and load images through Universal Image Loader or Glide. They
 * also fill, show, hide and wire up views found by id under a root view, build LayoutParams with
 * fixed width-to-height ratios, and read package info, screen size and the clipboard. The only
 * shared state is the static imageLoader, and initImageLoader has to configure it before getImage
 * displays anything through it. Some view helpers skip an id that finds no view, while others need
 * the id to resolve.
 */
package com.dorvoria.solbenix.tframework.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.tframework.view.CircleImageView;
import com.dorvoria.solbenix.tframework.view.ToastView;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONTokener;

public class Utils
{
	/**
	 * Process-wide Universal Image Loader singleton used by initImageLoader and the getImage
	 * overloads; it stays unusable for display until initImageLoader has called init on it.
	 */
	public static ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Text starting with "{" or "[" after trimming is parsed by JSONTokener into a JSONObject or
	 * JSONArray, and anything else comes back as the trimmed String, so callers must check the
	 * runtime type. A null response throws before any check.
	 */
	public static Object parseResponse(String response) throws JSONException
	{
		Object result = response.trim();
		if (response.trim().startsWith("{") || response.trim().startsWith("["))
			result = new JSONTokener(response.trim()).nextValue();
		return result != null ? result : response.trim();
	}

	/**
	 * Scales down by the longer side so that side equals lineWidth, keeping the aspect ratio; e.g.
	 * 800 wide by 600 high with lineWidth 400 takes the width branch, scale 400/800 = 0.5, giving
	 * 400 by 300. Images already within bounds are returned as a copy made by createBitmap.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int lineWidth)
	{
		int height = bitmap.getHeight();
		int width = bitmap.getWidth();
		if (height > lineWidth || width > lineWidth)
		{
			float scaleSize = 0.0F;
			if (height > width)
				scaleSize = (float) lineWidth / height;
			else
				scaleSize = (float) lineWidth / width;

			Matrix matrix = new Matrix();
			matrix.postScale(scaleSize, scaleSize);
			return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
		}

		return Bitmap.createBitmap(bitmap);
	}

	/**
	 * Fits the bitmap inside lineWidth by lineHeight by taking the smaller of the two ratios; e.g.
	 * 1000 wide by 500 high into 400 by 300 gives width ratio 0.4 and height ratio 0.6, so 0.4 is
	 * used and the result is 400 by 200. A null input yields null.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int lineHeight, int lineWidth)
	{
		if (bitmap == null) {
			return null;
		}
		int height = bitmap.getHeight();
		int width = bitmap.getWidth();
		if (height > lineHeight || width > lineWidth)
		{
			float scaleSizeHeight = (float) lineHeight / height;
			float scaleSizeWidth = (float) lineWidth / width;
			float scaleSize;
			if (scaleSizeHeight < scaleSizeWidth)
				scaleSize = scaleSizeHeight;
			else
				scaleSize = scaleSizeWidth;

			Matrix matrix = new Matrix();
			matrix.postScale(scaleSize, scaleSize);
			return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
		}

		return Bitmap.createBitmap(bitmap);
	}

	/**
	 * Returns "" when the package lookup throws or versionName is null or empty, so callers never
	 * get null.
	 */
	public static String getAppVersionName(Context context)
	{
		String versionName = "";
		try
		{
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			versionName = pi.versionName;
			if ((versionName == null) || (versionName.length() <= 0)) {
				return "";
			}
		}
		catch (Exception e)
		{
		}
		return versionName;
	}

	/**
	 * Resolves the application label resource id and reads its string; only a missing package is
	 * caught, which makes it return null.
	 */
	public static String getAppName(Context context) {
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
			int labelRes = packageInfo.applicationInfo.labelRes;
			return context.getResources().getString(labelRes);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static void initImageLoader(Context context)
	{
		// Loading, empty-URI and failure states all show the same default drawable, and RGB_565
		// stores two bytes per pixel instead of four.
		DisplayImageOptions localDisplayImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.bc_default_img)
				.showImageForEmptyUri(R.drawable.bc_default_img)
				.showImageOnFail(R.drawable.bc_default_img)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		// Memory cache is capped at 10485760 bytes (10 MiB) and disk cache at 52428800 bytes (50
		// MiB), and disk files are named by MD5 of the URL. denyCacheImageMultipleSizesInMemory
		// keeps a single decoded size per URL in memory.
		ImageLoaderConfiguration localImageLoaderConfiguration = new ImageLoaderConfiguration.Builder(
				context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCacheSize(10485760)
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(52428800).defaultDisplayImageOptions(localDisplayImageOptions)
				.build();
		imageLoader.init(localImageLoaderConfiguration);
	}

	/**
	 * Delegates to UILUtil with caching enabled instead of using the local imageLoader overload
	 * below.
	 */
	public static void getImage(Context context, ImageView imageView, String url)
	{
		UILUtil.getInstance().getImage(context, imageView, url, true);
	}

	/**
	 * CircleImageView targets get the default image as placeholder and error drawable, and every
	 * other ImageView gets the add-picture icon.
	 */
	public static void getImageGlide(Context context, ImageView imageView, String url)
	{
		if( imageView instanceof  CircleImageView){
			Glide.with(context).load(url)
					.error(R.drawable.bc_default_img)
					.placeholder(R.drawable.bc_default_img)
					.into(imageView);
		}else{
			Glide.with(context).load(url)
					.error(R.drawable.ico_add_pic)
					.placeholder(R.drawable.ico_add_pic)
					.into(imageView);
		}
	}

	public static void getImage(Context context, ImageView imageView, String url, boolean cache)
	{
		// With cache false, the URL is evicted from both the memory and disk caches first, so
		// displayImage has to fetch it again.
		if (!cache)
		{
			MemoryCacheUtils.removeFromCache(url, imageLoader.getMemoryCache());
			DiskCacheUtils.removeFromCache(url, imageLoader.getDiskCache());
		}

		imageLoader.displayImage(url, imageView);
	}

	public static void hideKeyboard(Context context)
	{
		InputMethodManager inputMethodManager = (InputMethodManager)context
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		// toggleSoftInput flips the current keyboard state rather than only hiding it, so the
		// result depends on whether the keyboard was showing.
		inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Sizes a ListView to the sum of all its rows so it can sit inside a scrolling parent; does
	 * nothing when there is no adapter.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView)
	{
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null)
			return;
		int totalHeight = 0;

		int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(listView
				.getWidth(), View.MeasureSpec.UNSPECIFIED);

		View listItem = null;
		for (int i = 0; i < listAdapter.getCount(); i++)
		{
			// One row view is passed back as convertView on each call, so the adapter can reuse
			// it; only its measured height is kept per iteration.
			listItem = listAdapter.getView(i, listItem, listView);
			if (i == 0)
			{
				listItem.setLayoutParams(new ViewGroup.LayoutParams
						(widthMeasureSpec,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			listItem.measure(widthMeasureSpec, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Adds one divider per gap between rows; e.g. three rows of 100 px with a 2 px divider
		// give 300 + 2 * 2 = 304.
		params.height = (totalHeight + listView.getDividerHeight()
				* (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
		listView.requestLayout();
	}

	public static int pxFromDip(Context context, float dip)
	{
		float scaleFactor = context.getResources().getDisplayMetrics().density;

		// Adding 0.5 before the int cast rounds to nearest; e.g. 10 dip at density 2.75 is 27.5 +
		// 0.5 = 28.
		return (int)(dip * scaleFactor + 0.5F);
	}

	public static int dipFromPx(Context context, float px)
	{
		float scaleFactor = context.getResources().getDisplayMetrics().density;

		// Same rounding in reverse; e.g. 100 px at density 2.75 is 36.36 + 0.5, truncated to 36.
		return (int)(px / scaleFactor + 0.5F);
	}

	/**
	 * Null or non-numeric text (including decimals such as "1.5") returns defaultValue, because
	 * Integer.parseInt signals both with NumberFormatException.
	 */
	public static int tryParseInteger(String value, int defaultValue)
	{
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
		}
		return defaultValue;
	}

	public static double tryParseDouble(String value, double defaultValue)
	{
		try {
			return Double.parseDouble(value);
		} catch (NumberFormatException e) {
		}
		return defaultValue;
	}

	public static Date tryParseDate(String value)
	{
		return tryParseDate(value, "yyyy-MM-dd HH:mm:ss");
	}
	/**
	 * Uses the default locale and returns null when the text does not parse against format.
	 */
	public static  Date tryParseDate(String datestr,String format){
		SimpleDateFormat dformat = new SimpleDateFormat(format);

		Date date = null;
		try {
			date = dformat.parse(datestr);
		} catch (ParseException e) {
		}
		return date;
	}

	/**
	 * Parses and reformats with the same pattern, so the result is normalized, for example
	 * single-digit fields come back zero-padded; "" on parse failure.
	 */
	public static  String tryParseDateToString(String datestr,String format){
		SimpleDateFormat dformat = new SimpleDateFormat(format);
		String dateS = "";
		try {
			dateS = dformat.format(dformat.parse(datestr));
		} catch (ParseException e) {
		}
		return dateS;
	}

	/**
	 * Input must be in yyyy-MM-dd; output uses newFormat, and "" is returned if the input fails to
	 * parse.
	 */
	public static String transDate(String date,String newFormat){
		SimpleDateFormat dformat = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date dt = dformat.parse(date);
			SimpleDateFormat sp = new SimpleDateFormat(newFormat);
            return sp.format(dt);
		} catch (ParseException e) {
		}
		return "";
	}
	/**
	 * Reverse of transDate: input in newFormat, output in yyyy-MM-dd, "" on parse failure.
	 */
	public static String returnTransDate(String date,String newFormat){
		SimpleDateFormat dformat = new SimpleDateFormat(newFormat);
		try {
			Date dt = dformat.parse(date);
			SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd");
            return sp.format(dt);
		} catch (ParseException e) {
		}
		return "";
	}
	public static String getEditText(EditText editText)
	{
		// A null EditText gives "", and surrounding whitespace is trimmed off.
		return editText != null ? editText.getText().toString().trim() : "";
	}

	public static String getEditText(EditText editText, String defaultValue)
	{
		String result = getEditText(editText);
		// defaultValue replaces only a result that is empty after trimming, so whitespace-only
		// input also gets the default.
		result = result.equals("") ? defaultValue : result;
		return result;
	}
	public static String getEditText(View rootView, int resId, String defaultValue)
	{
		EditText editText = (EditText)rootView.findViewById(resId);
		return getEditText(editText, defaultValue);
	}

	public static String getEditText(View rootView, int resId)
	{
		return getEditText(rootView, resId, "");
	}

	/**
	 * The view's current text serves as the format string, so a second call formats text that has
	 * already been filled in instead of the original template.
	 */
	public static void setTextView(View rootView, int resId, Object... args)
	{
		TextView textView = (TextView)rootView.findViewById(resId);
		if (textView != null)
			textView.setText(String.format(textView.getText().toString(), args));
	}

	public static void setTextView(TextView textView, Object... args)
	{
		if (textView != null)
			textView.setText(String.format(textView.getText().toString(), args));
	}

	public static void setTextView(View rootView, int resId, String value)
	{
		TextView textView = (TextView)rootView.findViewById(resId);
		if (textView != null)
		{
			String strUI = textView.getText().toString();
			// Only a template holding "%s" is formatted; otherwise value replaces the text
			// outright.
			if (strUI.contains("%s"))
			{
				textView.setText(String.format(strUI, value));
				return;
			}
			textView.setText(value);
		}
	}

	public static void setEditHint(View rootView, int resId, String value)
	{
		TextView textView = (TextView)rootView.findViewById(resId);
		if (textView != null)
			textView.setHint(value);
	}

	public static void setEditText(View rootView, int resId, String value)
	{
		EditText editText = (EditText)rootView.findViewById(resId);
		if (editText != null)
			editText.setText(value);
	}

	public static void setEditText(EditText editText, String value)
	{
		if (editText != null)
			editText.setText(value);
	}

	public static void setEditText(View rootView, int resId, String str, Object... args)
	{
		EditText editText = (EditText)rootView.findViewById(resId);
		if (editText != null)
			editText.setText(String.format(str, args));
	}

	/**
	 * The id must resolve to an ImageView, since the lookup result is used without a null check.
	 */
	public static void setImageViewSrc(View rootView, int resId, int drawableId)
	{
		ImageView imageView = (ImageView)rootView.findViewById(resId);
		imageView.setImageResource(drawableId);
	}

	public static void setImageView(View rootView, Activity act, int resId, String url)
	{
		ImageView imageView = (ImageView)rootView.findViewById(resId);
		if (imageView != null)
			getImage(act, imageView, url);
	}

	/**
	 * Forces the view visible and returns the same bitmap it was given, so callers can keep a
	 * reference.
	 */
	public static Bitmap setImageView(View rootView, int resId, Bitmap bitmap )
	{
		ImageView imageView = (ImageView)rootView.findViewById(resId);
		if (imageView != null){
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageBitmap(bitmap);
		}
		return bitmap;
	}
	public static Bitmap setImageViewLocal(View rootView, int resId, String imageUrl )
	{
		// BitmapFactory.decodeFile returns null for a path it cannot decode, which clears the
		// image.
		return setImageView(rootView, resId,  BitmapFactory.decodeFile(imageUrl));
	}

	public static String getLocalImageBase64(String imageUrl){
		// An undecodable path gives a null bitmap, which bitmapToBase64 turns into "".
		return bitmapToBase64(BitmapFactory.decodeFile(imageUrl));
	}

	public static LinearLayout getLinearLayout(View rootView, int resId)
	{
		return (LinearLayout)rootView.findViewById(resId);
	}

	public static void addView(View rootView, int resId, View subView)
	{
		((ViewGroup)rootView.findViewById(resId)).addView(subView);
	}

	public static View getView(View rootView, int resId)
	{
		return rootView.findViewById(resId);
	}

	/**
	 * The id must resolve to a view, unlike showView, which skips a missing one.
	 */
	public static void hideView(View rootView, int resId)
	{
		rootView.findViewById(resId).setVisibility(View.GONE);
	}

	public static void showView(View rootView, int resId)
	{
		View view = rootView.findViewById(resId);
		if (view != null)
			view.setVisibility(View.VISIBLE);
	}

	public static TextView getTextView(View rootView, int resId)
	{
		return (TextView)rootView.findViewById(resId);
	}

	public static void setOnClickListeners(View rootView, int[] resIds, View.OnClickListener listener)
	{
		for (int id : resIds)
			setOnClickListener(rootView, id, listener);
	}

	public static void setOnClickListener(View rootView, int resId, View.OnClickListener listener)
	{
		View view = rootView.findViewById(resId);
		if (view != null)
			view.setOnClickListener(listener);
	}

	/**
	 * Boxed-id variant; a null element would throw when unboxed by intValue.
	 */
	public static void setOnClickListeners(View rootView, Integer[] ids, View.OnClickListener listener)
	{
		for (Integer localInteger : ids)
			setOnClickListener(rootView, localInteger.intValue(), listener);
	}

	/**
	 * Copies the array into a list and tests with indexOf, so matching uses equals, and a null
	 * element matches a null entry.
	 */
	public static <T> boolean in_array(T element, T[] array)
	{
		List<T> items = new ArrayList<>(Arrays.asList(array));
		return items.indexOf(element) >= 0;
	}

	public static void toast(Activity activity, String message)
	{
		ToastView toast;
		// A message containing the network error text gets style "2" from ToastView, any other
		// message style "0"; isEmpty guards the contains call against null.
		if (!TextUtils.isEmpty(message) && message.contains("网络错误")) {
			toast = new ToastView(activity, message, "2");
		} else {
			toast = new ToastView(activity, message, "0");
		}
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	/**
	 * 将Bitmap转成base64格式
	 *
	 * @param bitmap Bitmap实例
	 * @return base64字符串
	 */
	public static String bitmapToBase64(Bitmap bitmap) {
		// 要返回的字符串
		String result = "";
		ByteArrayOutputStream baos = null;
		try {
			if (bitmap != null) {
				// Quality 100 JPEG keeps detail but drops any alpha channel.
				baos = new ByteArrayOutputStream();
				// 质量压缩 由于是质量压缩所以生成的图片大小是一样的
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				// Closing a ByteArrayOutputStream does not discard its bytes, so toByteArray still
				// works afterwards, and the repeat close in finally is harmless.
				baos.flush();
				baos.close();
				// 转换为字节数组
				byte[] byteArray = baos.toByteArray();
				// 转换为字符串
				result = Base64.encodeToString(byteArray, Base64.DEFAULT);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (null != baos) {
				try {
					baos.flush();
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * Any failure, including null or malformed text, yields 0, so a real 0 cannot be told apart
	 * from an error.
	 */
	public static float parseFloat(String value){
		try {
			return Float.parseFloat(value);

		}catch (Exception e){
			return 0;
		}
	}
	public static int parseInt(String value){
		try {
			return Integer.parseInt(value);

		}catch (Exception e){
			return 0;
		}
	}
	//获取屏幕的宽度
	public static int getWindowWidth(Context mContext) {
		// A null context returns a fixed 1080 instead of querying the display.
		if (mContext == null){
			return 1080;
		}
		WindowManager manage = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = manage.getDefaultDisplay();
		return display.getWidth();
	}

	/**
	 * Unlike getWindowWidth, this expects a non-null context.
	 */
	public static int getWindowHeight(Context mContext) {
		WindowManager manage = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = manage.getDefaultDisplay();
		return display.getHeight();
	}

	public static boolean is_url(String url){
		if(url == null) return false;
		if (url.trim().startsWith("http://") || url.trim().startsWith("https://")){
			return true;
		}
		return false;
	}


	/**
	 * A string of spaces counts as not empty here.
	 */
	public static boolean isEmpty(String string) {
		if(string == null || string.length() == 0)
			return true;

		return false;
	}
    /**
     * 验证手机格式
     */
    public static boolean isPhoneNumberValid(String phoneNumber) {
        boolean isValid = false;
        // Both patterns need 11 digits, split 3-3-5 or 3-4-4, with optional parentheses around the
        // first group and an optional hyphen or space between groups; e.g. "138 1234 5678" matches
        // the second pattern. A null number throws when matched.
        String expression = "^\\(?(\\d{3})\\)?[- ]?(\\d{3})[- ]?(\\d{5})$";
        String expression2 = "^\\(?(\\d{3})\\)?[- ]?(\\d{4})[- ]?(\\d{4})$";
        CharSequence inputStr = phoneNumber;
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(inputStr);
        Pattern pattern2 = Pattern.compile(expression2);
        Matcher matcher2 = pattern2.matcher(inputStr);
        if (matcher.matches() || matcher2.matches()) {
            isValid = true;
        }
        return isValid;
    }
	//预定义布局结构  长宽比3:2
	public static RelativeLayout.LayoutParams get3to2LayoutParam(Context c, int width){
		// Integer arithmetic truncates the height; e.g. width 1001 gives 2002 / 3 = 667.
		return new RelativeLayout.LayoutParams(width, width*2/3);
	}
	//预定义布局结构  长宽比9:2
	public static RelativeLayout.LayoutParams get9to2LayoutParamRela(Context c, int width){
		// e.g. width 1080 gives 1080 * 2 / 9 = 240.
		return new RelativeLayout.LayoutParams(width, width*2/9);
	}
	//预定义布局结构  长宽比3:2
	public static RelativeLayout.LayoutParams get3to2LayoutParamRela(Context c,int width){
		return new RelativeLayout.LayoutParams(width,width*2/3);
	}
	//预定义布局结构  长宽比2:1
	public static RelativeLayout.LayoutParams get2to1LayoutParamRela(Context c,int width){
		return new RelativeLayout.LayoutParams(width,width/2);
	}
	//预定义布局结构  长宽比1:1
	public static RelativeLayout.LayoutParams get1to1LayoutParamRela(Context c,int width){
		return new RelativeLayout.LayoutParams(width,width);
	}
	public static RelativeLayout.LayoutParams get1to1LayoutParamRelaSpecial(Context c,int width){
		// Height is a fixed 30 px less than width, so the result is only near-square.
		return new RelativeLayout.LayoutParams(width,width - 30);
	}

    //预定义布局结构  长宽比5:4
    public static RelativeLayout.LayoutParams get5to4LayoutParamRela(Context c,int width){
        // e.g. width 1000 gives 800.
        return new RelativeLayout.LayoutParams(width,width*4/5);
    }

    public static FrameLayout.LayoutParams get1to1LayoutParamFram(Context c,int width){
        return new FrameLayout.LayoutParams(width,width);
    }
	public static AbsListView.LayoutParams get3to2LayoutParamViewGroup(Context c, int width){
		return new AbsListView.LayoutParams(width, width*2/3);
	}
	public static AbsListView.LayoutParams get2to1LayoutParamViewGroup(Context c,int width){
		return new AbsListView.LayoutParams(width,width/2);
	}
	public static LinearLayout.LayoutParams get1to1LayoutParamLinear(Context c,int width){
		return new LinearLayout.LayoutParams(width,width);
	}
	public static LinearLayout.LayoutParams get3to2LayoutParamLinear(Context c,int width){
		return new LinearLayout.LayoutParams(width,width*2/3);
	}
	public static LinearLayout.LayoutParams get2to1LayoutParamLinear(Context c,int width){
		return new LinearLayout.LayoutParams(width,width/2);
	}

	public static LinearLayout.LayoutParams get2to1LayoutParamForLinearLayout(Context c){
		// Width is the screen width from getWindowWidth, and height is half of it.
		return new LinearLayout.LayoutParams(getWindowWidth(c),getWindowWidth(c)/2);
	}

	public static ViewGroup.LayoutParams get2to1LayoutParam(Context c, View view){
		// Returns the view's own params object, changed in place; the view must already have
		// LayoutParams, or this throws.
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.width = getWindowWidth(c);
		lp.height = getWindowWidth(c)/2;
		return lp;
	}
	public static ViewGroup.LayoutParams get3to2LayoutParam(Context c,View view){
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.width = getWindowWidth(c);
		lp.height = getWindowWidth(c)*2/3;
		return lp;
	}

	//预定义布局结构  长宽比3:1
	public static RelativeLayout.LayoutParams get3to1LayoutParamRela(Context c,int width){
        return new RelativeLayout.LayoutParams(width,width/3);
    }

	//预定义布局结构  长宽比3:1
	public static LinearLayout.LayoutParams get3to1LayoutParamLinear(Context c,int width){
		return new LinearLayout.LayoutParams(width,width/3);
	}

	public static RelativeLayout.LayoutParams getRatioLayoutParamRela(Context c,int width ,String x ,String y){
		// Height is width * y / x, computed by ArithmeticUtil with scale 0 and then parsed as an
		// int; e.g. width 800, x "4", y "3" gives 2400 / 4 = 600.
		String height = ArithmeticUtil.divDecimal(ArithmeticUtil.mulDecimal(""+width, y, 0),x,0);
		return new RelativeLayout.LayoutParams(width , Integer.parseInt(height));
	}

	public static int getBig(double first,double sec ){
		// new BigDecimal(double) keeps the exact binary value, and compareTo returns -1, 0 or 1;
		// NaN or infinity throws NumberFormatException.
		BigDecimal decimal1 = new BigDecimal(first);
		BigDecimal decimal2 = new BigDecimal(sec);
		return decimal1.compareTo(decimal2);
	}


	/**
	 * 正向，反向移动判断
	 * @param first
	 * @param sec
	 * @return
	 */
	public static String[] check(String first, String sec) {
		char[] firstCharArray = first.toCharArray();
		char[] secCharArray = sec.toCharArray();
		StringBuffer positive = new StringBuffer();
		StringBuffer negative = new StringBuffer();
		String positiveS = first;
		String negativeS = sec;
		// Each character common to both strings is stripped everywhere it occurs in both; e.g.
		// "abc" and "bcd" lose 'b', then 'c', leaving {"a", "d"}. Repeats are removed along with
		// it, so "aab" and "a" give {"b", ""}.
		for (int i = 0; i < firstCharArray.length; i++) {
			for (int j = 0; j < secCharArray.length; j++) {
				if (firstCharArray[i] == secCharArray[j]) {
					// literal removal of the shared character
					positiveS =  positiveS.replace(String.valueOf(firstCharArray[i]),"");
					negativeS = negativeS.replace(String.valueOf(secCharArray[j]),"");
				}
			}
		}
		return new String[]{positiveS,negativeS};
	}

	/**
	 * 判断是否安装
	 */

	public static boolean checkApkExist(Context context, String packageName) {
		// A null or empty name returns false without querying the package manager.
		if (packageName == null || "".equals(packageName))
			return false;
		try {
			context.getPackageManager().getApplicationInfo(packageName,
					PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static String getWechatVersion(Context context) {

		// Scans every installed package for the one hardcoded package name and returns its
		// versionName, or "" if it is absent.
		PackageManager manager = context.getPackageManager();
		List<PackageInfo> pkgList = manager.getInstalledPackages(0);
		for (int i = 0; i < pkgList.size(); i++) {
			PackageInfo pI = pkgList.get(i);
			if (pI.packageName.equals("com.tencent.mm")) {
				return pI.versionName;
			}
		}
		return "";
	}

	public static int getTextWidth(Paint paint, String str) {
		int iRet = 0;
		if (str != null && str.length() > 0) {
			int len = str.length();
			float[] widths = new float[len];
			paint.getTextWidths(str, widths);
			for (int j = 0; j < len; j++) {
				// Each glyph width is rounded up before summing; e.g. widths 5.2 and 3.1 give 6 +
				// 4 = 10, which can exceed Paint.measureText.
				iRet += (int) Math.ceil(widths[j]);
			}
		}
		return iRet;
	}


	/*
	判断是否是debug版本
	 */
	public static boolean isApkInDebug(Context context) {
		try {
			ApplicationInfo info = context.getApplicationInfo();
			// Tests the FLAG_DEBUGGABLE bit of the app's own flags.
			return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		} catch (Exception e) {
			return false;
		}
	}


	public static void copy(Context context,String content){
		// 得到剪贴板管理器
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(content);
		}else{
			ClipboardManager cmb = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText(null, content);
			cmb.setPrimaryClip(clip);
		}
		ToastView.showMessage(context, "复制成功", "1");
	}
	public static void startActivity(Activity _this){
	}
}
