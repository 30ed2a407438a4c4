package com.ok619.bbx;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.ok619.bbx.adapter.ImageAdapter;
import com.ok619.bbx.core.MessageHelper;
import com.ok619.bbx.core.RecordItem;
import com.ok619.bbx.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ranking screen with two lists, one by time and one by count, fed from the records the content
 * provider returns for ranktime and ranknum. Each record becomes a row map shown through an image
 * adapter and a shared view binder. refreshRankings reloads both lists in place, so the adapters,
 * which hold those same list objects, need only a notify. The lists sit in pages of a four-page
 * view pager, with tab buttons and listeners attached.
 */
public class RankingActivity extends Activity {

	private ViewGroup rootView;
	private ListView numListView;
	private ListView timeListView;
	ImageView leftButton;
	ImageView rightButton;
	ViewPager pager;
	ArrayList pageViews;
	List timeRankList;
	List numRankList;
	SimpleAdapter timeRankAdapter;
	SimpleAdapter numRankAdapter;
	
	 /**
	  * Records whose code splits into fewer than four fields are dropped, so the result can be
	  * shorter than the provider's list; an empty query gives an empty list.
	  */
	 private static List loadRankList(String type) {
	    	
		  List items = new ArrayList();
	      Map item;
	      List list = BbxContentProvider.queryByType(type);
	      for(int i=0; i<list.size(); i++) {
	    	  RecordItem record = (RecordItem) list.get(i);
	    	  item = buildRankItem(record, type);
	    	  if(item!=null) {
	    		  items.add(item);
	    	  }
	      }
	        
	      return items;
	    }
	    
	    /**
	     * Turns one record into an adapter row map. The code field splits on "<>" into user name,
	     * avatar, bz and id. Returns null when there are fewer than four fields.
	     */
	    public static Map buildRankItem(RecordItem record, String type) {
	        Map item = new HashMap();
	        // Fields of the record code are separated by "<>"
	        String[] value = record.getCode().split("<>");
	        if(value.length < 4) {
	          return null;
	        }
	        String yhm = value[0];
	        // When bz equals the literal shown, the user name is wrapped in a red font tag;
	        // otherwise the raw name is used.
	        item.put("yhm", value[2].equals("志愿军") ? "<font color='#EA5448'>" + yhm + "</font>" : yhm);
	        item.put("wdtx", value[1]);
	        item.put("bz", value[2]);
	        item.put("id", value[3]);
	        String comment = record.getValue();
	        String codename;
	        // For ranktime the value holds a time and a 1-based status number separated by "<>".
	        // For example, "t<>3" gives a time-ago label from t and the statusNames entry at index
	        // 2. Other types show the value with the character 条 appended.
	        if(type.equals("ranktime")) {
	          String[] buffer = comment.split("<>");
	          String timePassed = AppUtils.formatTimeAgo(buffer[0]);
	          codename = timePassed;
	          
	          // The status number must run from 1 to the length of statusNames, or parseInt or the
	          // array lookup throws.
	          int id = Integer.parseInt(buffer[1]) - 1;        
	          int typeIndex = id;
	          String[] relatedList = BbxApplication.statusNames;
	          
	          String text = "提供了一条" + relatedList[typeIndex] + "信息";
	          item.put("other", text);
	        } else {
	          codename = comment + "条";
	        }
	        item.put("codename", codename);
	        
	        return item;
	    }
	
    /**
     * Refills the existing list objects instead of replacing them, because both adapters were
     * built on these instances.
     */
    public final void refreshRankings() {
		timeRankList.clear();
		timeRankList.addAll(loadRankList("ranktime"));	
		numRankList.clear();
		numRankList.addAll(loadRankList("ranknum"));
		timeRankAdapter.notifyDataSetChanged();
		numRankAdapter.notifyDataSetChanged();
	}
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Registers this screen as the application's current activity before the framework's
		// onCreate.
		BbxApplication.instance.currentActivity = this;
		super.onCreate(savedInstanceState);

		LayoutInflater inflater = getLayoutInflater();
		rootView = (ViewGroup) inflater.inflate(R.layout.view_ranking,
				null);
        leftButton =  (ImageView) rootView.findViewById(R.id.rank_tab_left);
	 	rightButton = (ImageView) rootView.findViewById(R.id.rank_tab_right);
		pager = (ViewPager) rootView.findViewById(R.id.pager);
		setContentView(rootView);	
	
		// Message 26 is sent on create and again on every resume.
		MessageHelper.sendMessage(26);

		// Four pages are inflated. The time list is taken from page 1 and the count list from page
		// 2, and the pager opens on page 1.
		pageViews = new ArrayList();
		pageViews.add(inflater.inflate(R.layout.view_ranking_time, null));
		pageViews.add(inflater.inflate(R.layout.view_ranking_num, null));
		pageViews.add(inflater.inflate(R.layout.view_ranking_time, null));
		pageViews.add(inflater.inflate(R.layout.view_ranking_num, null));
		leftButton.setOnClickListener(new RankingTabOneListener(this));
		rightButton.setOnClickListener(new RankingTabTwoListener(this));
		
		timeListView = (ListView) ((View) pageViews.get(1)).findViewById(R.id.rank_list_view);
		numListView = (ListView) ((View) pageViews.get(2)).findViewById(R.id.rank_list_view);
		
		timeRankList = loadRankList("ranktime");
		numRankList = loadRankList("ranknum");
		    
	    // Keys and view ids pair by position: wdtx to codeimg, yhm to code, bz to codebz, and
	    // codename and other to their own views.
	    timeRankAdapter = new ImageAdapter(	      
			this, timeRankList, R.layout.view_ranking_template,
			new String[] { "wdtx", "yhm", "bz", "codename", "other"}, new int[] {
					R.id.codeimg, R.id.code, R.id.codebz, R.id.codename, R.id.other});

	    numRankAdapter = new ImageAdapter(	      
				this, numRankList, R.layout.view_ranking_template,
				new String[] { "wdtx", "yhm", "bz", "codename", "other"}, new int[] {
						R.id.codeimg, R.id.code, R.id.codebz, R.id.codename, R.id.other});
	    
	    // One binder instance serves both adapters.
	    RankingViewBinder viewBinder = new RankingViewBinder(this);
	    timeRankAdapter.setViewBinder(viewBinder);
	    numRankAdapter.setViewBinder(viewBinder);
	    
	    timeListView.setAdapter(timeRankAdapter);
	    timeRankAdapter.notifyDataSetChanged();
	    numListView.setAdapter(numRankAdapter);
	    numRankAdapter.notifyDataSetChanged();
		
		pager.setAdapter(new RankingPagerAdapter(this));
		pager.setOnPageChangeListener(new RankingPageChangeListener(this));
		
		BbxApplication.setupHeader(this, R.string.dialog_message,  new RankingBackClickListener(this), R.string.dialog_closetip, null);
		
		// The page is selected only after the adapter is set, so page 1 exists when it is chosen.
		pager.setCurrentItem(1);
		
       timeListView.setOnItemClickListener(new RankTimeItemClickListener(this)); 
       numListView.setOnItemClickListener(new RankNumItemClickListener(this));
	
	}

	@Override
	protected void onResume() {
		// Message 26 is sent before the framework's onResume.
		MessageHelper.sendMessage(26);
		super.onResume();
	}

}
