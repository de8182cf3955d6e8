/*
 * Lists saved scans from the shared ScannerHistory and lets the user reopen or delete them. In
 * normal mode, tapping a row reopens it: HTTP URLs go through URLBridge and other text goes to
 * QRCodeResultActivity. The action-bar item toggles edit mode, which shows a selection marker on
 * each row and a bottom bar with select-all and delete. The entries picked in edit mode are held
 * in mSelected, which is emptied whenever edit mode ends. The empty-state layout and the edit
 * item's visibility follow the history size at creation and after each delete.
 */
package com.qualerel.android.module.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.android.component.activity.BaseActionBarActivity;
import com.qualerel.android.module.qrcode.history.ScannerHistory;
import com.qualerel.android.module.qrcode.history.entity.HistoryObject;
import com.qualerel.android.module.qrcode.utils.QRCodeUtils;
import com.qualerel.android.widget.load.error.LoadErrLayout;
import com.qualerel.android.widget.tcactionbar.ActionbarMenuItemView;
import com.qualerel.android.widget.tcactionbar.TCActionBarInfo;
import com.qualerel.android.widget.tcactionbar.TCActionbarSelectedView;
import com.qualerel.track.Track;
import com.qualerel.urlroute.URLBridge;

import java.util.ArrayList;

public class ScannerHistoryActivity extends BaseActionBarActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ListView mScannerHistoryListView;
    private TextView mSelectAllCheckBox;
    private Button mBtnDelete;
    /**
     * Read by getView to show the row selection layout, and by onItemClick to choose between
     * selecting and opening.
     */
    private boolean isEditor;
    private View mHistoryControllerView;
    private ScannerAdapter mScannerAdapter;
    private LoadErrLayout mLoadErrLayout;
    private View mLoadErrLayoutController;
    private TCActionbarSelectedView actionbarSelectedView;

    private ScannerHistory mScannerHistory;
    /**
     * Entries picked in edit mode; contains and remove match them using ScannerInfo.equals.
     */
    private ArrayList<HistoryObject.ScannerInfo> mSelected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrcode_activity_scanner_history);
        // Fetched before initUI and initActionbar, because both read the history size.
        mScannerHistory = ScannerHistory.getInstance(getApplicationContext());
        initUI();
        initActionbar();
    }

    private void initActionbar() {
        actionbarSelectedView = new TCActionbarSelectedView(this, true, true);
        actionbarSelectedView.setTitleText("历史记录");
        // 设置右侧菜单样式
        TCActionBarInfo info = new TCActionBarInfo();
        info.setTitle("编辑");
        info.setClickListener(new ActionbarMenuItemView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick() {
                if (!isEditor) {
                    Track.getInstance(getApplicationContext()).trackActivity(ScannerHistoryActivity.this, "a_1252", "QR_history_editor");
                }
                setEditorMode(!isEditor);
            }
        });
        actionbarSelectedView.setRightItemInfo(info);

        // With no history there is nothing to edit, so the item starts hidden.
        actionbarSelectedView.getRightItem().setVisibility(mScannerHistory.size() > 0 ? View.VISIBLE : View.GONE);
    }

    void initUI() {
        mScannerHistoryListView = (ListView) findViewById(R.id.list_scanner_history);
        mSelectAllCheckBox = (TextView) findViewById(R.id.check_scanner_history_all);
        mBtnDelete = (Button) findViewById(R.id.btn_scanner_history_del);
        mHistoryControllerView = findViewById(R.id.rel_scanner_history_controller);
        mLoadErrLayout = (LoadErrLayout) findViewById(R.id.loaderrorlayout);
        mLoadErrLayoutController = findViewById(R.id.ll_loaderrorlayout);
        // The empty-state layout is shown only when the history is empty at creation.
        mLoadErrLayoutController.setVisibility(mScannerHistory.size() == 0 ? View.VISIBLE : View.GONE);

        mLoadErrLayout.errShow("暂无扫描记录", R.drawable.icon_no_result_melt);
        mLoadErrLayout.setNoResultBtnGone();
        mLoadErrLayout.setNoWifiBtnGone();
        mScannerAdapter = new ScannerAdapter();

        mSelectAllCheckBox.setOnClickListener(this);
        mBtnDelete.setOnClickListener(this);

        mScannerHistoryListView.setAdapter(mScannerAdapter);
        mScannerHistoryListView.setOnItemClickListener(this);
    }

    /**
     * 设置编辑模式。该方法会修改actionbar右边菜单的文字和对应的编辑按钮的可见性。
     *
     * @param editorable true为编辑模式；false为非编辑模式
     */
    void setEditorMode(boolean editorable) {
        isEditor = editorable;
        actionbarSelectedView.getRightItem().setTitle(isEditor ? "取消" : "编辑");
        // The item is forced visible here, so callers that empty the history must hide it again
        // afterwards.
        actionbarSelectedView.getRightItem().setVisibility(View.VISIBLE);
        mHistoryControllerView.setVisibility(isEditor ? View.VISIBLE : View.GONE);
        // Redraws the rows so their selection layouts appear or disappear along with the mode.
        mScannerAdapter.notifyDataSetChanged();
        if (!isEditor) {
            // Leaving edit mode, whether by cancel or by delete, drops every pick and resets the
            // select-all marker.
            mSelected.clear();
            mSelectAllCheckBox.setSelected(false);
        }
    }

    /**
     * Reads rows straight from mScannerHistory on every call, so changing the history and calling
     * notifyDataSetChanged is enough to refresh the list.
     */
    class ScannerAdapter extends BaseAdapter {

        /**
         * Holds whichever row was bound last; it is reassigned on each getView call.
         */
        ViewHolder viewHolder;

        @Override
        public int getCount() {
            return mScannerHistory.size();
        }

        @Override
        public Object getItem(int position) {
            // Positions past the end give null, which onItemClick checks before using the item.
            return position < getCount() ? mScannerHistory.getScanner(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Every id is 0, so rows are identified only by position.
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            if (view == null) {
                viewHolder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.qrcode_item_scanner_history, null);
                viewHolder.operationLayout = (RelativeLayout) view.findViewById(R.id.rel_scanner_history_op);
                viewHolder.infoText = (TextView) view.findViewById(R.id.txt_scanner_history_info);
                viewHolder.dateText = (TextView) view.findViewById(R.id.txt_scanner_history_date);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            HistoryObject.ScannerInfo info = mScannerHistory.getScanner(position);
            if (info != null) {
                if (isEditor) {
                    viewHolder.operationLayout.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.operationLayout.setVisibility(View.GONE);
                }
                // A row shows as selected when its entry is in mSelected; onItemClick later reads
                // this state back from the view.
                viewHolder.operationLayout.setSelected(mSelected.contains(info));
                viewHolder.infoText.setText(info.info);
                viewHolder.dateText.setText(info.date);
            }
            return view;
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_scanner_history_del) {
            Track.getInstance(getApplicationContext()).trackActivity(ScannerHistoryActivity.this, "a_1252", "QR_history_delete");
            // Each picked entry is removed from the history one by one, before the selection is
            // cleared.
            for (HistoryObject.ScannerInfo info : mSelected) {
                mScannerHistory.removeScanner(info);
            }
            mSelected.clear();
            setEditorMode(false);
            // Runs after setEditorMode, which has just made the edit item visible, so an emptied
            // history hides it again and shows the empty state.
            if (mScannerHistory.size() == 0) {
                actionbarSelectedView.getRightItem().setVisibility(View.GONE);
                mLoadErrLayoutController.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.check_scanner_history_all) {
            // Clearing first stops repeated taps from adding duplicates. For example, with 3
            // entries and the marker off, mSelected ends up with 3 entries and the marker turns
            // on; tapping again empties it.
            mSelected.clear();

            if (v.isSelected()) {
                mSelectAllCheckBox.setSelected(false);
            } else {
                mSelected.addAll(mScannerHistory.getHistory());
                mSelectAllCheckBox.setSelected(true);
            }
            mScannerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isEditor) {
            // The row's current selected state, set in getView from mSelected, decides whether
            // this tap adds or removes the entry.
            boolean op = ((ViewHolder) view.getTag()).operationLayout.isSelected();
            Adapter adp = parent.getAdapter();
            if (adp != null) {
                Object item = adp.getItem(position);
                if (item != null) {
                    if (!op) {
                        mSelected.add((HistoryObject.ScannerInfo) item);
                    } else {
                        mSelected.remove(item);
                    }
                    ((BaseAdapter) adp).notifyDataSetChanged();
                }
            }
            // The marker turns on only when every entry is picked: for example, 2 of 3 picked
            // leaves it off, and 3 of 3 turns it on.
            mSelectAllCheckBox.setSelected(mSelected.size() == mScannerHistory.size());
        } else {
            // The bounds check keeps getScanner within the history size.
            if (position < mScannerHistory.size()) {
                HistoryObject.ScannerInfo info = mScannerHistory.getScanner(position);
                if (info != null) {
                    Track.getInstance(getApplicationContext()).trackActivity(ScannerHistoryActivity.this, "a_1252", "QR_history_record");
                    jump(this, info.info);
                }
            }
        }
    }

    /**
     * Stored as each row's tag so that onItemClick can read the row's selection state from the
     * clicked view.
     */
    static class ViewHolder {

        RelativeLayout operationLayout;
        TextView infoText;
        TextView dateText;
    }

    /**
     * HTTP URLs are opened through URLBridge in the given activity; any other text is shown in
     * QRCodeResultActivity.
     */
    private void jump(Activity activity, String result) {
        if (QRCodeUtils.isHttpUrl(result)) {
            URLBridge.createOuterRouter(result).openContext(activity);
        } else {
            Intent intent = new Intent(activity, QRCodeResultActivity.class);
            intent.putExtra("qr_result", result);
            activity.startActivity(intent);
        }
    }
}
