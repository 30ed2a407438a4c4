/*
 * Shows a paged list of reports for the current mapType, five rows per page. LoadListTask starts
 * each load, and buildPage first runs fetchTask on the calling thread, then turns a page's slice
 * of jsonItems into row maps. Station rows, for mapType 1 with no extra value, come from buildRow
 * and a richer layout; every other case uses a generic row and layout. Scrolling to the end while
 * idle increments page and starts another load, guarded by the static loading flag and capped by
 * totalItems.
 */
package com.ok619.bbx;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.ok619.bbx.core.MessageHelper;
import com.ok619.bbx.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ListActivity extends Activity implements View.OnClickListener ,AbsListView.OnScrollListener{
	
	/**
	 * Set when the "value" extra equals "submit"; in this class it only selects the title.
	 */
	boolean submitMode = false;
    /**
     * Starts at 1; buildPage and the scroll checks treat it as the upper bound on item indices.
     */
    int totalItems = 1;
	/**
	 * jsonItems is indexed across all pages, so page 2 reads indices 5 to 9. rows is the list the
	 * adapter displays.
	 */
	List jsonItems = new ArrayList();
	List rows = new ArrayList();
	List pending = null;
	/**
	 * Any other non-empty extra is kept here; a non-blank value switches mapType 1 to the generic
	 * layout as well.
	 */
	String extraValue = "";
	int page = 1;
	private int lastVisibleIndex = 1;
	JSONObject json;
	ListView listView;
	SimpleAdapter adapter;
	View footerView;
	int selectedIndex;
	
	/**
	 * Default title per mapType, indexed by mapType - 1.
	 */
	private int[] titleIds = { 2131099701, 2131099704, 2131099705,
			2131099706 , 2131099707 , 2131099708 }; 
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		BbxApplication.instance.currentActivity = this;
		super.onCreate(savedInstanceState);
		// Keeps the screen on while the list is open.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_list);
		MessageHelper.sendMessage( 26 );
		listView = (ListView) findViewById(2131361827);
		
		// The footer is added before setAdapter, which older ListView versions require for
		// footers.
		footerView = getLayoutInflater().inflate( R.layout.list_load_data_wait, null );
		listView.addFooterView(footerView);
		
		String value = getIntent().getStringExtra("value");
		int titleInt = titleIds[ BbxApplication.instance.mapType - 1];
		
		if (AppUtils.isNotEmpty(value) ){
			if (value.equals("submit")){
				submitMode = true;
				titleInt = 2131099702;
			}else {
				extraValue = value;
				if ( BbxApplication.instance.mapType  == 1){
					titleInt = 2131099703;
				}
			}
		}
		
		BbxApplication.setupHeader(ListActivity.this, Integer.valueOf(titleInt), new ListBackClickListener(this),
				R.string.btn_null, new ListRefreshClickListener(this), true);
		// The load starts before the adapter exists; the adapter wraps the same rows list, so
		// later additions show once it is notified.
		new LoadListTask(this).execute(new String[0]);
		
		// In both branches, each key in the String array fills the view id at the same index of
		// the int array.
		if (AppUtils.isBlank(extraValue) && BbxApplication.instance.mapType  == 1){ //加油站
			adapter = new ListItemAdapter(this ,ListActivity.this,rows,
					2130903045, 
					new String[] { "wdtx" , "yhm", "dz" ,  "time" , "bz" , "photo" , "other" , "type" , "plnum" ,"yj_yqzl_1", "yj_value_1", "yj_yqzl_2", "yj_value_2", "yj_yqzl_3", "yj_value_3", "yj_yqzl_4", "yj_value_4" , "jyz_div"  , "up"  , "down" }, 
					new int[] {2131361831 , 2131361836 ,2131361838, 2131361850 , 2131361849 ,  2131361852 , 2131361832 , 2131361853,  
					2131361834, 2131361840, 2131361841, 2131361842, 2131361843, 2131361844, 2131361845, 2131361846, 2131361847 , 2131361848 , 2131361854 , 2131361855  }); 
		}else {// others
			adapter = new ListItemAdapter(this ,ListActivity.this,rows,
					2130903049, 
					new String[] {  "wdtx" ,"yhm",  "dz" , "time" , "bz" , "baidumapurl" , "photo" , "type" , "plnum" , "up"  , "down" }, 
					new int[] {2131361831 , 2131361836 , 2131361838,  2131361850 , 2131361849 , 2131361860 , 2131361852 ,  2131361832,  
					2131361834 , 2131361854 , 2131361855  }); 
		}
		
		adapter.setViewBinder(new ListItemViewBinder(this));
		listView.setOnItemClickListener(new ListItemClickListener(this));
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listView.setOnScrollListener( this );
	}
	
	/**
	 * fetchTask runs on the calling thread before jsonItems is read. The loop covers (page - 1) *
	 * 5 up to page * 5, stopping early at totalItems or at the list's end; with page 3 and
	 * totalItems 12, only indices 10 and 11 are built.
	 */
	public final List buildPage(){
		List result = new ArrayList();
        Map row;
        
		this.fetchTask.run();
		
        for (int i = ( page - 1 ) * 5; i < 5 * page && i < totalItems && jsonItems.size() > i; i++){
        	JSONObject item = (JSONObject)jsonItems.get(i);
            
			if (!AppUtils.isBlank(extraValue) || BbxApplication.instance.mapType  != 1){
				row = new HashMap();
				row.put("yhm", AppUtils.getStringOrEmpty(item, "yhm"));
				row.put("time", AppUtils.formatTimeAgo(AppUtils.getStringOrEmpty(item, "time")));
				row.put("bz", AppUtils.getStringOrEmpty(item, "bz"));
				row.put("photo", AppUtils.getStringOrEmpty(item, "photo"));
				row.put("up", "顶(" + AppUtils.getStringOrEmpty(item, "up") + ")");
				row.put("down", "踩(" + AppUtils.getStringOrEmpty(item, "down") + ")");
				
				String fontTag = "";
				String fontEnd = "";
				// A type above 1 wraps the type name and comment count in red bold HTML; type 1
				// stays plain.
				if (Integer.parseInt(AppUtils.getStringOrEmpty(item, "type")) > 1){
					fontTag = "<B><font color='#EA5448'>";
					fontEnd = "</font></B>";
				}
				row.put("dz", AppUtils.getStringOrEmpty(item, "dz"));
				// 百度静态地图
				row.put("baidumapurl", AppUtils.buildStaticMapUrl(AppUtils.getDoubleOrZero(item, "x").doubleValue(), 
								AppUtils.getDoubleOrZero(item, "y").doubleValue()) );
				
				// A blank avatar becomes a drawable resource id, so "wdtx" may hold either an
				// Integer or a String for the view binder.
				if (AppUtils.isBlank(AppUtils.getStringOrEmpty(item, "wdtx"))){
					row.put("wdtx", Integer.valueOf(2130837659) );
				}else{
					row.put("wdtx", AppUtils.getStringOrEmpty(item, "wdtx") );
				}
				row.put("plnum", fontTag + "评论：" + AppUtils.getStringOrEmpty(item, "plnum") + fontEnd);
				//获取type名称
				row.put("type", fontTag + BbxContentProvider.getNameByCode( BbxApplication.typeCodes[ BbxApplication.instance.mapType-1 ] , AppUtils.getStringOrEmpty(item, "type" )) + fontEnd);
			}else{
				row = buildRow( item );
			}
			result.add( row );
	   }
	   return result;
	}
	
	/**
	 * Static, so it is shared by every instance; the scroll handler starts no new load while it is
	 * true.
	 */
	static boolean loading = false;

	private Runnable fetchTask = new LoadListDataRunnable(this);
	
	/**
	 * The type icon has three cases: an empty type gives the default icon, "1" gives one icon, and
	 * any other value gives another. The up and down counts are added only when a type is present,
	 * and "jyz_div" depends on whether "time" is set.
	 */
	private static Map buildRow( JSONObject item ) {
		Map row = new HashMap();
		
		row.put("yhm", AppUtils.getStringOrEmpty(item, "yhm"));
		row.put("time", AppUtils.formatTimeAgo(AppUtils.getStringOrEmpty(item, "time")));
		row.put("bz", AppUtils.getStringOrEmpty(item, "bz"));
		row.put("photo", AppUtils.getStringOrEmpty(item, "photo"));
		row.put("wdtx", AppUtils.getOilIconId(AppUtils.getStringOrEmpty(item, "wdtx")));
		row.put("plnum", AppUtils.formatDistance( AppUtils.getStringOrEmpty(item, "plnum")));
		row.put("dz", AppUtils.getStringOrEmpty(item, "dz"));
		row.put("other", AppUtils.getOtherIconId( item ));
		int type = 2130837608;
		String typeStr = AppUtils.getStringOrEmpty(item, "type" );
		if (AppUtils.isNotEmpty(typeStr ) ){
			if (typeStr.equals("1")){
				type = 2130837567;
			}else{
				type = 2130837568;
			}
			row.put("up", "顶("+AppUtils.getStringOrEmpty(item, "up") +")");
			row.put("down", "踩("+AppUtils.getStringOrEmpty(item, "down") +")");
		}
		row.put("type", type );
		row.put("jyz_div",  AppUtils.isNotEmpty( AppUtils.getStringOrEmpty(item, "time")) ? 2130837529 : 2130837530 );
		
		// After mergeFuelFields, the comma lists fill slots 1 to n, and slots n+1 to 4 get
		// placeholders; for example, "a,b" fills slots 1 and 2 from data and slots 3 and 4 with
		// "不详"/"暂无". price needs at least as many entries as yqzl.
		if ( AppUtils.isNotEmpty(AppUtils.getStringOrEmpty(item, "yqzl"))){
			AppUtils.mergeFuelFields( item );
			String[] yqzl = AppUtils.getStringOrEmpty(item, "yqzl").split(",");
			String[] price = AppUtils.getStringOrEmpty(item, "price").split(",");
			for (int i = 0; i < yqzl.length; i++) {
				row.put("yj_yqzl_" + (i + 1), yqzl[i]);
				row.put("yj_value_" + (i + 1), price[i]);
			}
			for (int i = yqzl.length + 1; i < 5; i++) {
				row.put("yj_yqzl_" + i, "不详");
				row.put("yj_value_" + i, "暂无");
			}
		} else {
			for (int i = 1; i < 5; i++) {
				row.put("yj_yqzl_" + i, "不详");
				row.put("yj_value_" + i, "暂无");
			}
		}
		return row;
	}
	
	// 回到第一页
	static void resetPage( ListActivity activity ) {
		// Only the page index is reset; jsonItems and rows are left as they are.
		activity.page = 1;
	}
	
	/**
	 * Intentionally empty; row clicks go through ListItemClickListener.
	 */
	@Override
	public void onClick(View v) {
	}
	
	@Override
	protected void onResume() {
		MessageHelper.sendMessage( 26 );
		super.onResume();
	}
	
	/**
	 * The handler and both runnables are built with this activity and created once per instance.
	 */
	Handler handler = new ListActivityHandler(this);
	Runnable topTask = new ListItemTopRunnable(this);
   
	Runnable stepTask = new ListItemStepRunnable(this);
   
   /**
    * The index is one past the last visible position, footer included; for example, first 0 with 6
    * visible gives 6.
    */
   @Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 计算最后可见条目的索引
		lastVisibleIndex = firstVisibleItem + visibleItemCount;
	}
	
	// 滚动状态改变时调用
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 当不滚动时
		if (lastVisibleIndex == adapter.getCount() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleIndex < totalItems && !loading) {
			// A new page loads only when the last visible index equals the adapter's row count,
			// the list is idle, fewer than totalItems are reached and no load is running.
			page++;
			new LoadListTask(this).execute(new String[0]);
		}else if ( lastVisibleIndex == totalItems && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
			Toast.makeText( this, "数据已经加载完成！", Toast.LENGTH_SHORT).show();
		}
	}
}
