/*
 * Shows one map entry, passed in as JSON through the "value" extra, together with a paged list of
 * its replies fetched from a web service. onCreate parses the entry into info, then picks a
 * layout: with a blank uid extra and mapType 1 it uses the showDetail layout, otherwise it fills a
 * header with the entry's images, type, text and vote labels. Both paths add a footer view, bind
 * an ImageAdapter over rows and start a load task. fetchReplies turns the current pageIndex into
 * rows, and the scroll callbacks advance pageIndex at the end of the list.
 */
package com.ok619.bbx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.ok619.bbx.adapter.ImageAdapter;
import com.ok619.bbx.core.MessageHelper;
import com.ok619.bbx.imageloader.ImageLoader;
import com.ok619.bbx.util.AppUtils;
import com.ok619.bbx.util.HttpUtils;
import com.ok619.bbx.util.KeyHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListItemInfoActivity extends Activity implements View.OnClickListener, AbsListView.OnScrollListener {
    private ImageLoader imageLoader;
    private String uid = "";
    /**
     * Sent as bbxtype in every reply query; on the header path onCreate raises it from 1 to 2
     * before any fetch.
     */
    private int mode = BbxApplication.instance.mapType;
    Handler handler = new ListItemInfoHandler(this);
    Runnable topTask = new TopRunnable(this);
    Runnable trampleTask = new TrampleRunnable(this);
    JSONObject info;
    /**
     * Accumulates every reply JSONObject fetched so far, in page order; fetchReplies appends to it
     * and then reads one page's slice out of it, and nothing in this class clears it.
     */
    List replies = new ArrayList();
    /**
     * List the adapter is bound to; this class itself never adds to it, it only hands it to
     * ImageAdapter.
     */
    List rows = new ArrayList();
    /**
     * Overwritten by every fetch through optInt, so a response without totalCount sets it to 0; it
     * caps both the row slice in fetchReplies and the more-pages check in onScrollStateChanged.
     */
    int totalCount = 1;// 评论总数
    int pageIndex = 1;// 当前页
    View footerView;// 加载布局
    SimpleAdapter adapter;
    ListView listView;// 评论列表
    /**
     * Set by onScroll to the first visible position plus the visible count, which is one past the
     * last visible position.
     */
    private int lastVisible = 1;// 最后可视的item
    List extraList = null;
    /**
     * Static, so its value is shared by every instance of this activity; a new page is only
     * requested while it is false.
     */
    static boolean loading = false;
    /**
     * Builds the screen for the entry in the "value" extra; the blank-uid-and-mapType-1 check
     * decides the layout here and is repeated for the row layout further down.
     */
    @SuppressWarnings("unchecked")
	@Override
    public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // Registers this activity as the application's current activity before any view is built.
	    BbxApplication.instance.currentActivity = this;
	    Intent intent = getIntent();
	    String value = intent.getStringExtra("value");
	    uid = intent.getStringExtra("uid");
	    imageLoader = new ImageLoader(this);
	    try {
	        // If value is not valid JSON the exception is only printed and info stays null.
	        info = new JSONObject(value);
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    // A blank uid with mapType 1 selects the detail layout; any other combination uses the
	    // header layout below.
	    if (AppUtils.isBlank(uid) && BbxApplication.instance.mapType == 1) {
	        showDetail();
	    } else {
	        setContentView(R.layout.activity_list_item_info);
	        BbxApplication.setupHeader(this, R.string.list_item_head, new ExitClickListener(this), R.string.btn_null, new ReloadClickListener(this), true);
	        RelativeLayout header = (RelativeLayout) findViewById(2131361830);
	        // The avatar slot falls back to a fixed drawable when wdtx is blank, unlike the two
	        // images below, which are hidden instead.
	        loadImageInto(AppUtils.getStringOrEmpty(info, "wdtx"), 2131361831);
	        // Missing x or y become 0 through getDoubleOrZero, so the static map URL is still
	        // built.
	        String staticMapUrl = AppUtils.buildStaticMapUrl(AppUtils.getDoubleOrZero(info, "x").doubleValue(), AppUtils.getDoubleOrZero(info, "y").doubleValue());
	        loadImageInto(staticMapUrl, 2131361860);
	        loadImageInto(AppUtils.getStringOrEmpty(info, "photo"), 2131361852);
	        ImageView mapView = (ImageView) header.findViewById(2131361860);
	        mapView.setOnClickListener(new MapClickListener(this));
	        // Changes only the bbxtype sent with reply queries; mapType itself, used for typeCodes
	        // below, is left at 1.
	        if (mode == 1) {
	            mode++;
	        }
	        String typeHtml = "";
	        String typeEnd = "";
	        TextView typeLabel = (TextView) header.findViewById(2131361832);
	        // type must be an integer string, since Integer.parseInt throws on anything else;
	        // values above 1 wrap the type label and reply count in a red font tag.
	        if (Integer.parseInt(AppUtils.getStringOrEmpty(info, "type")) > 1) {
	            typeHtml = "<font color='#EA5448'>";
	            typeEnd = "</font>";
	        }
	        // typeCodes is indexed by mapType minus 1, so mapType must be at least 1.
	        String typeName = BbxContentProvider.getNameByCode(BbxApplication.typeCodes[BbxApplication.instance.mapType - 1], AppUtils.getStringOrEmpty(info, "type"));
	        typeLabel.setText(Html.fromHtml((new StringBuilder(String.valueOf(typeHtml))).append(typeName).append(typeEnd).toString()));
	        ((TextView) header.findViewById(2131361849)).setText(Html.fromHtml(AppUtils.getStringOrEmpty(info, "bz")));
	        ((TextView) header.findViewById(2131361836)).setText(AppUtils.getStringOrEmpty(info, "yhm"));
	        ((TextView) header.findViewById(2131361838)).setText(AppUtils.getStringOrEmpty(info, "dz"));
	        TextView replyLabel = (TextView) header.findViewById(2131361834);
	        // Reuses the same font wrapping as the type label, so the reply count turns red under
	        // the same condition.
	        replyLabel.setText(Html.fromHtml((new StringBuilder(String.valueOf(typeHtml))).append("\u8BC4\u8BBA\uFF1A").append(AppUtils.getStringOrEmpty(info, "plnum")).append(typeEnd).toString()));
	        TextView mapLabel = (TextView) header.findViewById(2131361859);
	        mapLabel.setOnClickListener(new MapButtonClickListener(this));
	        TextView timeLabel = (TextView) header.findViewById(2131361850);
	        timeLabel.setText(AppUtils.formatTimeAgo(AppUtils.getStringOrEmpty(info, "time")));
	        TextView topLabel = (TextView) header.findViewById(2131361854);
	        topLabel.setText((new StringBuilder("\u9876(")).append(AppUtils.getStringOrEmpty(info, "up")).append(")").toString());
	        topLabel.setOnClickListener(new TopClickListener(this, topLabel));
	        TextView downLabel = (TextView) header.findViewById(2131361855);
	        downLabel.setText((new StringBuilder("\u8E29(")).append(AppUtils.getStringOrEmpty(info, "down")).append(")").toString());
	        downLabel.setOnClickListener(new TrampleClickListener(this, downLabel));
	    }
	    // Sends message 26, the same message onResume sends.
	    MessageHelper.sendMessage(26);
	    listView = (ListView) findViewById(2131361827);
	    // The footer is inflated without a parent and added before setAdapter, since older Android
	    // versions only accept footers added before the adapter is set.
	    footerView = getLayoutInflater().inflate(R.layout.list_load_data_wait, null);
	    listView.addFooterView(footerView);
	    (new ListItemLoadTask(this, (byte) 0)).execute(new String[0]);
	    // Same condition as above: the detail layout gets its own row layout and is the only one
	    // that handles item clicks. Keys map in order to four view ids, and uid carries either an
	    // avatar URL or a drawable id.
	    if (AppUtils.isBlank(uid) && BbxApplication.instance.mapType == 1) {
	        adapter = new ImageAdapter(this, rows, 2130903047, new String[]{
	            "uid", "yhm", "time", "plnr"
	        }, new int[]{
	            2131361831, 2131361836, 2131361850, 2131361849
	        });
	        AdapterView.OnItemClickListener listItemClick = new ItemClickListener(this); 
	        listView.setOnItemClickListener(listItemClick);
	    } else {
	        adapter = new ImageAdapter(this, rows, 2130903048, new String[]{
	            "uid", "yhm", "time", "plnr"
	        }, new int[]{
	            2131361831, 2131361836, 2131361850, 2131361849
	        });
	    }
	    adapter.setViewBinder(new HtmlViewBinder(this));
	    listView.setAdapter(adapter);
	    adapter.notifyDataSetChanged();
	    listView.setOnScrollListener(this);// 绑定滚动事件
	}

    public void onClick(View v) {
    	;
    }
    
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	    // State 0 is the idle scroll state. Example: totalCount 5 and two rows shown with
	    // lastVisible 2 gives pageIndex 2 and a new load; no request starts while loading is set.
	    if (lastVisible == adapter.getCount() && scrollState == 0 && lastVisible < totalCount && !loading) {
	        pageIndex++;
	        (new ListItemLoadTask(this, (byte) 0)).execute(new String[0]);
	    } else if (lastVisible == totalCount && scrollState == 0) {
	        Toast.makeText(this, "\u6570\u636E\u5DF2\u7ECF\u52A0\u8F7D\u5B8C\u6210\uFF01", Toast.LENGTH_SHORT).show();
	    }
	}
    
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	    lastVisible = firstVisibleItem + visibleItemCount;
	}

    // Starts paging again from the first page.
    static void resetPageIndex(ListItemInfoActivity activity) {
        activity.pageIndex = 1;
    }

    /**
     * Fills the detail layout from info: status and type icons, optional photo, header title from
     * yhm, fuel names with prices, and the time, plnum, bz and dz fields.
     */
    private void showDetail() {
        setContentView(R.layout.activity_list_jyz_item_info);
        ImageView statusView = (ImageView) findViewById(2131361831);
        // wdtx is mapped to a local icon here rather than loaded as an image.
        int iconId = AppUtils.getOilIconId(AppUtils.getStringOrEmpty(info, "wdtx"));
        statusView.setImageResource(iconId);
        ImageView typeView = (ImageView) findViewById(2131361832);
        iconId = AppUtils.getOtherIconId(info);
        typeView.setImageResource(iconId);
        ImageView photoView = (ImageView) findViewById(2131361852);
        if (AppUtils.isBlank(AppUtils.getStringOrEmpty(info, "photo"))) {
            photoView.setVisibility(View.GONE);
        } else {
            imageLoader.displayImage(AppUtils.getStringOrEmpty(info, "photo"), photoView);
        }
        // A blank time also hides the image with id 2131361848.
        if (AppUtils.isBlank(AppUtils.getStringOrEmpty(info, "time"))) {
            ((ImageView) findViewById(2131361848)).setVisibility(View.GONE);
        }
        ImageView favorBtn = (ImageView) findViewById(2131361856);
        // Uses the same MapClickListener as the header's map image.
        favorBtn.setOnClickListener(new MapClickListener(this));
        BbxApplication.setupHeader(this, AppUtils.getStringOrEmpty(info, "yhm"), new DialogClickListener(this), R.string.btn_null, new RefreshClickListener(this), true);
        int nameIds[] = {2131361840, 2131361842, 2131361844, 2131361846};
        int priceIds[] = {2131361841, 2131361843, 2131361845, 2131361847};
        // yqzl and price are comma-separated and paired by position; with only four name and price
        // slots, yqzl may hold at most four entries and price at least as many as yqzl.
        if (AppUtils.isNotEmpty(AppUtils.getStringOrEmpty(info, "yqzl"))) {
            String dataNames[] = AppUtils.getStringOrEmpty(info, "yqzl").split(",");
            String dataPrices[] = AppUtils.getStringOrEmpty(info, "price").split(",");
            for (int i = 0; i < dataNames.length; i++) {
                int textId = nameIds[i];
                TextView textView = (TextView) findViewById(textId);
                textView.setText(dataNames[i]);
                int priceId = priceIds[i];
                textView = (TextView) findViewById(priceId);
                textView.setText(dataPrices[i]);
            }
        }
        TextView replyLabel = (TextView) findViewById(2131361850);
        replyLabel.setText(AppUtils.formatTimeAgo(AppUtils.getStringOrEmpty(info, "time")));
        replyLabel = (TextView) findViewById(2131361834);
        // plnum goes through formatDistance here, whereas the header path shows it after a fixed
        // label.
        replyLabel.setText(AppUtils.formatDistance(AppUtils.getStringOrEmpty(info, "plnum")));
        replyLabel = (TextView) findViewById(2131361849);
        replyLabel.setText(AppUtils.getStringOrEmpty(info, "bz"));
        replyLabel = (TextView) findViewById(2131361836);
        // Here 2131361836 shows dz, whereas the header path puts yhm there and dz in 2131361838.
        replyLabel.setText(AppUtils.getStringOrEmpty(info, "dz"));
    }

    /**
     * Looks targetId up inside the header layout: a blank URL for 2131361831 gets a fixed
     * drawable, a blank URL for any other target hides it, and anything else is loaded by
     * imageLoader.
     */
    private void loadImageInto(String url, int targetId) {
        ImageView imageView = (ImageView) ((RelativeLayout) findViewById(2131361830)).findViewById(targetId);
        if (targetId == 2131361831 && AppUtils.isBlank(url)) {
            int drawableId = 0x7f02009b;
            imageView.setImageResource(drawableId);
        } else if (AppUtils.isBlank(url)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageLoader.displayImage(url, imageView);
        }
    }
    
    /**
     * Sends message 26 again each time the activity returns to the foreground.
     */
    protected void onResume() {
        MessageHelper.sendMessage(26);
        super.onResume();
    }
    
    /**
     * Fetches page pageIndex of replies for info's id, appends them to replies, and returns row
     * maps for that page's two-item slice. Any failure or summary message is posted to handler,
     * and rows are still built from what replies already holds.
     */
    public final List fetchReplies() {
        List toShow = new ArrayList();
        try {
            String infoId = AppUtils.getStringOrEmpty(info, "id");
            int currentModule = pageIndex;
            int currentType = mode;
            StringBuilder msgBuff = new StringBuilder("http://www.app.example/service.do?method=");
            // pagesize=2 matches the slice width of 2 used below; mm comes from
            // KeyHolder.loadIdentifier.
            String url = msgBuff.append("queryBbxPl").append("&mm=").append(KeyHolder.loadIdentifier()).append("&bbxid=").append(infoId).append("&bbxtype=").append(currentType).append("&pageindex=").append(currentModule).append("&pagesize=2").toString();
            String response = HttpUtils.request(url);
            JSONObject jsonObject = new JSONObject(response);
            // totalCount is read before success is checked, so even a failed response updates it.
            totalCount = jsonObject.optInt("totalCount");
            boolean success = jsonObject.getBoolean("success");
            if (!success) {
                // The first server message becomes the exception text, so the catch block posts it
                // to handler.
                String errorMsg = jsonObject.getJSONArray("messages").getString(0);
                throw new Exception(errorMsg);
            }
            int len = jsonObject.getJSONArray("list").length();
            // An empty list throws a fixed message before anything is appended.
            if (len <= 0) {
                throw new Exception("没有找到相关数据！");
            }
            JSONArray data = jsonObject.getJSONArray("list");
            for (int i = 0; i < len; i++) {
                JSONObject reply = data.getJSONObject(i);
                replies.add(reply);
            }
            // On the first page a summary with totalCount is thrown on purpose after the replies
            // were appended, so the catch block shows it and rows are still built.
            if (pageIndex == 1) {
                if (AppUtils.isBlank(uid) && BbxApplication.instance.mapType == 1) {
                    throw new Exception((new StringBuilder("\u627E\u5230\u76F8\u5173\u5FD9\u95F2\u6570\u636E\u603B\u5171")).append(totalCount).append("\u6761").toString());
                } else {
                    throw new Exception((new StringBuilder("\u627E\u5230\u76F8\u5173\u8BC4\u8BBA\u6570\u636E\u603B\u5171")).append(totalCount).append("\u6761").toString());
                }
            }
        } catch (Exception e) {
            // Only the root cause's message is posted, through handler.
            String msg = AppUtils.getRootCauseMessage(e);
            MessageHelper.sendHandlerMessageWithObject(handler, msg);
        }
        // Example: pageIndex 3 gives start 4 and end 6, so rows come from replies 4 and 5, if
        // totalCount and replies.size() reach that far.
        int start = 2 * (pageIndex - 1);
        int end = 2 * pageIndex;
        for (int i = start; i < end && i < totalCount && replies.size() > i; i++) {
            JSONObject reply = (JSONObject) replies.get(i);
            Map itemData = new HashMap();
            // Detail rows show the reply's type name as content and its wdtx as avatar, while the
            // else branch uses plnr and uid.
            if (AppUtils.isBlank(uid) && BbxApplication.instance.mapType == 1) {
                itemData.put("yhm", (new StringBuilder("<font color='#266286'>")).append(AppUtils.getStringOrEmpty(reply, "yhm")).append("</font>\u63D0\u4F9B\u6B64\u52A0\u6CB9\u7AD9\u4E3A:").toString());
                String typeStart = "";
                String typeEnd = "";
                // type must parse as an integer; type 1 is wrapped in a green font tag.
                if (Integer.parseInt(AppUtils.getStringOrEmpty(reply, "type")) == 1) {
                    typeStart = "<font color='green'>";
                    typeEnd = "</font>";
                }
                String typeName = BbxContentProvider.getNameByCode(BbxApplication.typeCodes[BbxApplication.instance.mapType - 1], AppUtils.getStringOrEmpty(reply, "type"));
                itemData.put("plnr", (new StringBuilder(String.valueOf(typeStart))).append(typeName).append(typeEnd).toString());
                Object avatar;
                // The uid key holds an Integer drawable id when wdtx is blank, otherwise the wdtx
                // string.
                if (AppUtils.isBlank(AppUtils.getStringOrEmpty(reply, "wdtx"))) {
                    int drawableId = 0x7f02009b;
                    avatar = Integer.valueOf(drawableId);
                } else {
                    avatar = AppUtils.getStringOrEmpty(reply, "wdtx");
                }
                itemData.put("uid", avatar);
                itemData.put("time", AppUtils.formatTimeAgo(AppUtils.getStringOrEmpty(reply, "time")));
            } else {
                itemData.put("yhm", AppUtils.getStringOrEmpty(reply, "yhm"));
                itemData.put("plnr", AppUtils.getStringOrEmpty(reply, "plnr"));
                Object avatar;
                if (AppUtils.isBlank(AppUtils.getStringOrEmpty(reply, "uid"))) {
                    int drawableId = 0x7f02009b;
                    avatar = Integer.valueOf(drawableId);
                } else {
                    avatar = AppUtils.getStringOrEmpty(reply, "uid");
                }
                itemData.put("uid", avatar);
                itemData.put("time", AppUtils.formatTimeAgo(AppUtils.getStringOrEmpty(reply, "time")));
            }
            toShow.add(itemData);
        }

        return toShow;
    }

}
