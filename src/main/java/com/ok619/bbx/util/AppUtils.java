/*
 * Static helpers shared across the app. They read JSON fields with fallbacks to empty values,
 * format times, distances and fuel lists for display, and turn a built resource name into a
 * drawable id by reading the matching static field of R.drawable through reflection. They also
 * round bitmap corners, move bitmaps to and from Base64 text, and convert Java-serialized objects
 * to hex text and back. serialize and deserialize form a pair, as do encodeBitmap and
 * decodeBitmap. postLocation hands a LocationReporter to a new thread, so the network call never
 * blocks the caller.
 */
package com.ok619.bbx.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.ok619.bbx.R;
import com.ok619.bbx.core.RecordItem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppUtils {
    // drawable ids are looked up via reflection
    public static final Class drawableClass = R.drawable.class;

	/**
	 * Finds the position of grade in the grade_ids string array and resolves the drawable named
	 * grade_ plus that index. For example, a grade matching the third entry looks up grade_2. When
	 * nothing matches, the key stays empty and getResourceId returns the launcher icon.
	 */
	public static int getGradeIconId(Activity activity, String grade) {
        String[] gradeIds = activity.getResources().getStringArray(R.array.grade_ids);
        String key = "";
        for (int i = 0; i < gradeIds.length; i++) {
            String num = gradeIds[i];
            if (num.equals(grade)) {
                key = "grade_" + i;
                break;
            }
        }
        return getResourceId(key);
    }
	
    public static Bitmap roundBitmapCorners(Bitmap bitmap, int roundPixel) { 
         Bitmap output;
		
        if(bitmap == null) {
            return null;
        }
		
        // The output is always ARGB_8888 so the cut-away corners can hold transparency, whatever
        // the config of the source bitmap.
        output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888); 
        Canvas canvas = new Canvas(output); 
			
        final int color = 0xff424242; 
        final Paint paint = new Paint(); 
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()); 
        final RectF rectF = new RectF(rect); 
        final float roundPx = roundPixel; 
		
        paint.setAntiAlias(true); 
        canvas.drawARGB(0, 0, 0, 0); 
        paint.setColor(color); 
        // This opaque rounded rectangle acts only as a mask. Its colour never shows, because
        // SRC_IN below keeps the mask's alpha and takes colour from the source bitmap, leaving
        // pixels outside the rounded shape transparent.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint); 
		
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN)); 
        canvas.drawBitmap(bitmap, rect, rect, paint); 

        return output;
    }
	
	public static Double getDoubleOrZero(JSONObject jo, String key) {
        Double value = null;
        try {
            // getDouble throws for a missing or non-numeric key, and a null jo throws too; every
            // such case ends with 0.0.
            value = jo.getDouble(key);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return (value == null)?0.0:value;
    }
	
    /**
     * Reverses serialize: the hex text is decoded to bytes and read back as one Java object. Null
     * input gives null, and the caller must cast the result.
     */
    public static Object deserialize(String hex) throws IOException, ClassNotFoundException {

		Object result =null;
		if (hex == null)  {
			result =null;
		} else {
			ByteArrayInputStream bais = new ByteArrayInputStream(Hex.decodeHexBytes(hex.getBytes()));
			ObjectInputStream ois = new ObjectInputStream(bais);
			result = ois.readObject();
			ois.close();
		}
		return result;
    }

    /**
     * Builds a static map image request of 120 by 100 at zoom 13, centred and marked on the point;
     * y is written before x in both the center and markers values.
     */
    public static String buildStaticMapUrl(double x, double y) {
        return "http://api.map.baidu.com/staticimage?width=120&height=100"
                + "&center=" + y
                + "," + x
                + "&zoom=13"
                + "&markers=" + y
                + "," + x
                + "&markerStyles=s,";
    }
	
    public static String encodeBitmap(Bitmap bitmap) {
        String result = "";
        if (bitmap != null) {
            ByteArrayOutputStream baos=new ByteArrayOutputStream();
            // JPEG at quality 50, so the image is lossy and any alpha is lost; the compressed
            // bytes then become Base64 text. A null bitmap gives an empty string, which
            // decodeBitmap turns back into null.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            result = new String(Base64.encode(baos.toByteArray()));
        }
        return result;
    }

    /**
     * Writes obj with Java serialization and returns the bytes as hex text that deserialize reads
     * back. obj must be Serializable or writeObject throws; null gives null.
     */
    public static String serialize(Object obj) throws IOException {
        String hexResult = null;
		
        if (obj == null) {
            hexResult = null;
        } else {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            byte[] byteArray = baos.toByteArray();
            baos.close();
            oos.close();
            hexResult = new String(Hex.encodeHex(byteArray));
        }
        return hexResult;
    }	
	
    public static String getRootCauseMessage(Throwable e) {
        Throwable root = e;
        // Follows getCause to the end of the chain and returns that throwable's message, which may
        // be null. e itself must not be null.
        while(root.getCause() != null) { 
            root = root.getCause(); 
        }
        return root.getMessage();
    }

    /**
     * Runs the report on a new thread so the caller returns at once. The handler here only covers
     * creating and starting the thread; failures inside the report are swallowed in
     * LocationReporter.run. A non-null context makes the reporter reload the key when it finishes.
     */
    public static void postLocation(Context context, Double x, Double y) {
        try {
            LocationReporter lr = new LocationReporter(context, x, y);
            Thread t = new Thread(lr);
            t.start(); 
        }
        catch (Exception e) {
        }
    }

    public static void showMessageDialog(Context ctx, String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setMessage(msg);
        builder.setTitle(title);
        // The single confirm button only dismisses the dialog.
        DialogInterface.OnClickListener dismissListener = new DismissListener();

        builder.setPositiveButton("确认", dismissListener);
        builder.create().show();
    }

    public static void reportLocation(Double x, Double y) {
		// Passes no context, so the reporter skips the key reload after posting.
		postLocation(null, x, y);
    }
	
    public static String getStringOrEmpty(JSONObject jo, String key) {
        String value = null;
		
        try {
            // getString throws for a missing key or a null jo; those cases and an empty value all
            // yield "".
            value = jo.getString(key);
        }
        catch (Exception e) {
        }
		
        return isBlank(value)?"":value;
    }

    /**
     * Reorders the comma-separated fuel names in yqzl, keeps the price entries aligned by index,
     * then writes both back into jo. For yqzl "95#,92#,0#,93#" and price "7.1,6.6,6.2,6.7" the
     * loop produces "93#,92#,95#,0#" and "6.7,6.6,7.1,6.2". Each preferred grade is prepended as
     * it is met, so those grades end up in reverse order of appearance. A fuel with no price at
     * its index gets an empty price slot.
     */
    public static void mergeFuelFields(JSONObject jo) {
        String yqzlStr = getStringOrEmpty(jo, "yqzl");
        String priceStr = getStringOrEmpty(jo, "price");

        String[] fuels = yqzlStr.split(",");
        String[] prices = priceStr.split(",");
				

        String mergePrice = "";
        String mergeYqzl = "";

        // 93#, 92# and E93# are moved to the front, the rest keep their order
        for (int i = 0; i < fuels.length; i++) {
            if (fuels[i].equals("93#") || fuels[i].equals("92#") || fuels[i].equals("E93#")) {
                // The separator depends on whether any fuel has been added yet, so the first entry
                // gets no comma.
                if (isNotEmpty(mergeYqzl)) {
                    mergeYqzl = "," + mergeYqzl;
                    mergePrice = "," + mergePrice;                    
                }
                mergeYqzl = fuels[i] + mergeYqzl;
                mergePrice = (i < prices.length ? prices[i] : "") + mergePrice;
            }
            else {
                if (isNotEmpty(mergeYqzl)) {
                    mergeYqzl += ",";
                    mergePrice += ",";                    
                }
                mergeYqzl = mergeYqzl + fuels[i];
                mergePrice = mergePrice + (i < prices.length ? prices[i] : "");                
            }
        }
        try {
            jo.put("yqzl", mergeYqzl);
            jo.put("price", mergePrice);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
		
    }
	
	public static final boolean isEmptyCollection(Collection testCollection) {
		return (testCollection == null) || testCollection.size() == 0;
    }


	public static int getOtherIconId(JSONObject jo) {
        String other = getStringOrEmpty(jo, "other");
        int resId = R.drawable.yzpp_other_yes_min;

        // An empty value or "1" keeps the default icon; "2" selects the return icon, and any other
        // value selects the delivery icon.
        if (isNotEmpty(other) && !other.equals("1")) {
            if (other.equals("2")) {
                resId = R.drawable.yzpp_other_return_min;
            }
            else {
                resId = R.drawable.yzpp_other_delivery_min;
            }
        }
        
        return resId;
    }

	public static final boolean isNotEmpty(String testString) {
		return (testString != null && testString.length() > 0);
    }
    
    /**
     * Copies code, codename and type into a RecordItem as code, value and name; missing fields
     * become empty strings.
     */
    public static RecordItem parseCategory(JSONObject jo) {
        RecordItem item = new RecordItem();

        item.setCode(getStringOrEmpty(jo, "code"));
        item.setValue(getStringOrEmpty(jo, "codename"));
        item.setName(getStringOrEmpty(jo, "type"));
        
        return item;
    }
	
    /**
     * Only null and "" count as blank; a whitespace-only string is not blank.
     */
    public static final boolean isBlank(String testString) {
		return (testString == null || testString.length() == 0);
    }


    /**
     * Turns a yyyy-MM-dd HH:mm:ss timestamp into a relative label, and returns the input unchanged
     * if parsing fails. Under two minutes gives the just-now text, under an hour a minute count,
     * and under a day an hour count. Anything older gives a day count followed by the original
     * time as HH:mm.
     */
    public static String formatTimeAgo(String lastUpdateTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat shortFormat = new SimpleDateFormat("HH:mm");
        String result = lastUpdateTime;
        try {
            Date date = format.parse(result);
            Date now = new Date();
			
            long diff = now.getTime() - date.getTime();
            // A timestamp in the future gives a negative diff and so the just-now label.
            if (diff < 1000*60*60*24) {
                if (diff < 1000*60*60){
                    if (diff < 1000*60*2) {
                        result = "刚刚";
                    }
                    else {
                        // diff*2/(1000*60*2) is whole minutes: 5 minutes is 300000 ms, and
                        // 600000/120000 gives 5.
                        result = ""+(diff*2/(1000*60*2)) + "分钟前";
                    }
                }
                else {
                    result = ""+(diff/(1000*60*60)) + "小时前";                    
                }
            }
            else {
                // Integer division truncates, so 47 hours shows as 1 day followed by the time of
                // day of the original timestamp.
                result = ""+(diff/(1000*60*60*24)) + "天前"+shortFormat.format(date);                    
            }
	
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Formats a metre count. Above 1000 it shows kilometres with one decimal, so "1500" becomes
     * 1.5 with the kilometre unit. At 1000 or less it shows whole metres, so "850.7" is truncated
     * to 850. A null or non-numeric value throws NumberFormatException.
     */
    public static String formatDistance(String value) {
        String withUnit = ""+value+"米";
        double diff = Double.valueOf(value);
        if (diff > 1000) {
            DecimalFormat df = new DecimalFormat("#.0");
            value = df.format(diff/1000.0) + "千米";
        } else {
            value = ""+(int)diff+"米";
        }
        return value;
    }
	
    /**
     * Maps several company spellings onto short icon names, then resolves yzpp_<name>_min in lower
     * case. An unknown company falls back to the launcher icon via getResourceId; company must not
     * be null.
     */
    public static int getOilIconId(String company) {
        if (company.equalsIgnoreCase("beijingshihua") || company.equalsIgnoreCase("zhongshihua")) {
            company = "zsh";
        } else if (company.equalsIgnoreCase("zhonghuadaodaer")) {
            company = "daodaer";
        } else if (company.equalsIgnoreCase("kunlunshiyou")) {
            company = "zsy";
        }
        return getResourceId("yzpp_" + company.toLowerCase().trim() + "_min");
    }

    /**
     * Inverse of encodeBitmap: empty input, or bytes that do not decode to an image, give null.
     */
    public static Bitmap decodeBitmap(String stringBuffer) {
        Bitmap result = null;

        if (AppUtils.isNotEmpty(stringBuffer)) {
            byte[] bytes = Base64.decode(stringBuffer.getBytes());
            ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
            BitmapDrawable drawable = (BitmapDrawable)Drawable.createFromStream(inputStream, "image");
            result = drawable == null ? null : drawable.getBitmap();
        }
		
        return result;
    }
	
	
    /**
     * Reads the static int field of R.drawable named key; the argument to getInt is ignored for a
     * static field. A blank key, an unknown name or any reflection failure returns the launcher
     * icon.
     */
    private static int getResourceId(String key) {
        int result = R.drawable.ic_launcher;
        try {
            if (key != null && !key.trim().equals("")) {
                Field field =  drawableClass.getDeclaredField(key);
                result = field.getInt(key);
            }
        } catch (Exception e) {
        }
        return result;
    }
}
