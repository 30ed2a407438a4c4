/*
 * Feedback screen pairing an input box with a paged list of earlier feedback. loadItems fetches a
 * page of five, appends the raw JSON to items and returns row maps for that page. Scrolling to the
 * end while more remain bumps pageIndex and starts a LoadTask. onStart sends message 23 to
 * ListHandler on every show. The send button's ProgressClickListener and submitTask post new
 * feedback.
 */
package com.ok619.bbx.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.ok619.bbx.BbxApplication;
import com.ok619.bbx.R;
import com.ok619.bbx.adapter.ImageAdapter;
import com.ok619.bbx.core.MessageHelper;
import com.ok619.bbx.util.AppUtils;
import com.ok619.bbx.util.HttpUtils;
import com.ok619.bbx.util.KeyHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CommentListDialog extends Dialog implements AbsListView.OnScrollListener {

    EditText inputView = null;

    ListView listView;

    /**
     * Every JSON item fetched so far across all pages; row i of page p is read from index
     * (p-1)*5+i.
     */
    List items = new ArrayList();

    List rows = null;

    int pageIndex = 1;

    /**
     * Server-reported total, 1 before any reply; it bounds both paging and the row loop.
     */
    int totalCount = 1;

    ProgressDialog progressDialog;

    Context context;

    View footerView;

    /**
     * One past the last visible list position, set by onScroll; it is compared with the adapter
     * count to detect the end.
     */
    private int scrollEnd = 1;

    SimpleAdapter adapter;

    Handler handler = new ListHandler(this);

    List displayItems = new ArrayList();

    /**
     * Static, so the flag is shared by all instances of this dialog; a new page is started only
     * while it is false.
     */
    static boolean isLoading = Boolean.FALSE;

    Runnable submitTask = new SubmitFeedbackTask(this);

    /**
     * 初始化意见反馈 Dialog。
     */
    public CommentListDialog(final Context context) {
        // Create a new Dialog and set our custom layout.
        super(context, R.style.DialogTheme);
        this.context = context;
        setContentView(R.layout.comment_list);

        // Focus the feedback input.
        inputView = (EditText) findViewById(R.id.commentInputView);
        inputView.requestFocus();

        // 设置Window Animation
        getWindow().setWindowAnimations(R.style.listViewAnimation);

        // Set up the OK button click listener
        BbxApplication.setupHeader(this,
                R.string.feedbacks, new DismissListener(this),
                R.string.send, new ProgressClickListener(this), true);

        listView = (ListView) findViewById(R.id.moreBbxList);
        footerView = getLayoutInflater().inflate(R.layout.more_protocol_list_row,
                null);
        listView.addFooterView(footerView);
        // Keys uid, yhm, time and plnr bind in order to R.id.touxiang, yhm, time and plnr;
        // HtmlViewBinder does the per-view binding.
        adapter = new ImageAdapter(context, displayItems, R.layout.comment_row,
                new String[]{"uid", "yhm", "time", "plnr"}, new int[]{
                R.id.touxiang, R.id.yhm, R.id.time, R.id.plnr});
        // 对图片和文字分别进行绑定
        adapter.setViewBinder(new HtmlViewBinder(this));
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listView.setOnScrollListener(this);
    }

    public final List loadItems() {
        List loadRows = new ArrayList();
        try {
            String response = HttpUtils.request("http://www.service.example/api.do?method=queryBbxJyjc&mm="
                    + KeyHolder.loadIdentifier()
                    + "&pageindex=" + pageIndex + "&pagesize=5");
            JSONObject object = new JSONObject(response);
            // Read before the success check, so a failed reply still sets totalCount, to 0 when
            // the field is absent.
            totalCount = object.optInt("totalCount");
            if (object.getBoolean("success") == Boolean.FALSE) {
                throw new Exception(object.getJSONArray("messages").getString(0));
            }
            JSONArray array = object.getJSONArray("list");
            int length = array.length();
            // An empty page sends the server's other text to the handler and leaves items
            // unchanged.
            if (length <= 0) {
                throw new Exception(AppUtils
                        .getStringOrEmpty(object, "other"));
            }
            for (int i = 0; i < length; i++) {
                JSONObject item = array.getJSONObject(i);
                items.add(item);
            }
            if (pageIndex == 1) {
                throw new Exception(AppUtils.getStringOrEmpty(object,
                        "other"));
            }
        } catch (Exception e) {
            // Errors are not rethrown: the message goes to the handler, and rows are still built
            // from whatever items holds.
            MessageHelper.sendHandlerMessageWithObject(handler,
                    AppUtils.getRootCauseMessage(e));
        }
        // Indices run from (pageIndex-1)*5 up to pageIndex*5, capped by totalCount and
        // items.size(); e.g. page 2, totalCount 7 and 7 items give indices 5 and 6.
        for (int i = (pageIndex - 1) * 5; i < pageIndex * 5
                && i < totalCount && items.size() > i; i++) {
            JSONObject item = (JSONObject) items.get(i);
            // 绑定String 类型的数据
            Map map = new HashMap();
            map.put("yhm", AppUtils.getStringOrEmpty(item, "yhm"));
            map.put("plnr", AppUtils.getStringOrEmpty(item, "plnr"));
            String uid = AppUtils.getStringOrEmpty(
                    item, "uid");
            // A blank uid becomes the Integer id of R.drawable.user, so the binder gets either a
            // string or a drawable id.
            map.put("uid",
                    AppUtils.isBlank(uid) ? R.drawable.user
                            : AppUtils.getStringOrEmpty(item, "uid"));
            map.put("time", AppUtils.formatTimeAgo(
                    AppUtils.getStringOrEmpty(item, "time")));
            loadRows.add(map);
        }
        return loadRows;
    }

    @Override
    public final void onScroll(final AbsListView view, final int firstVisibleItem,
                               final int visibleItemCount, final int totalItemCount) {
        scrollEnd = (firstVisibleItem + visibleItemCount);
    }

    @Override
    public final void onScrollStateChanged(final AbsListView view, final int scrollState) {

        // A page loads only when the visible end equals the adapter count, scrolling has stopped,
        // the server reports more rows than that, and no load is running.
        if ((scrollEnd == adapter.getCount())
                && (scrollState == SCROLL_STATE_IDLE)
                && totalCount > scrollEnd
                && isLoading == Boolean.FALSE) {
            pageIndex++;
            new LoadTask(this).execute();
        } else if (scrollEnd == totalCount && scrollState == SCROLL_STATE_IDLE) {
            Toast.makeText(context, "数据已经加载完成！", Toast.LENGTH_SHORT).show();
        }
    }

    // 回到第一页
    final void initList() {
        pageIndex = 1;
    }

    @Override
    protected final void onStart() {
        super.onStart();
        // Sent on every show, so the handler is triggered each time the dialog opens.
        MessageHelper.sendHandlerMessage(handler, 23);
    }
}
