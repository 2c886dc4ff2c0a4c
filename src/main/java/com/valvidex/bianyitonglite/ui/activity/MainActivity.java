/*
 * Loads the locks the user can open into a list grouped under community headers, lets the user
 * filter that list by lock name, and opens a lock over HTTP when a row's slide control is used. It
 * also hosts a side drawer that leads to profile, area, feedback and settings screens. init wires
 * up the list, the static callBack used by rows, the search box and a scroll listener that copies
 * the top header's name into headText, and onResume then reloads the data through getKey. The
 * three lists share state: getKey fills list and copies it into alllist, the search watcher
 * rebuilds findlist from alllist, and list is pointed at whichever one is on screen, so
 * callBack.open indexes the rows the user sees. Both requests share one progressDialog and report
 * back through OkGoRequest listener callbacks.
 */
package com.valvidex.bianyitonglite.ui.activity;

import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valvidex.bianyitonglite.R;
import com.valvidex.bianyitonglite.base.BaseActivity;
import com.valvidex.bianyitonglite.base.BaseRequestBean;
import com.valvidex.bianyitonglite.bean.MainListInfo;
import com.valvidex.bianyitonglite.bean.ResponseOpenLock;
import com.valvidex.bianyitonglite.http.HttpURL;
import com.valvidex.bianyitonglite.http.OkGoRequest;
import com.valvidex.bianyitonglite.ui.adapter.MainListAdapter;
import com.valvidex.bianyitonglite.util.SharedUtil;
import com.valvidex.bianyitonglite.util.TextUtil;
import com.valvidex.bianyitonglite.util.ToastUtils;
import com.valvidex.bianyitonglite.view.CustomLinearLayoutManager;
import com.valvidex.bianyitonglite.view.slide_to_unlock_view.CustomSlideToUnlockView;
import com.valvidex.bianyitonglite.widght.CircleImageView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity {

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.location)
    ImageView location;
    @BindView(R.id.tv_villageName)
    TextView tvVillageName;
    @BindView(R.id.iv_pull_down)
    ImageView ivPullDown;
    @BindView(R.id.village_name)
    LinearLayout villageName;
    @BindView(R.id.clean_word)
    RelativeLayout cleanWord;
    @BindView(R.id.et_search_area_txt)
    EditText etSearchAreaTxt;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.content_frame)
    LinearLayout contentFrame;
    @BindView(R.id.cim_my_head_portrait)
    CircleImageView cimMyHeadPortrait;
    @BindView(R.id.text_user_name)
    TextView textUserName;
    @BindView(R.id.tv_auth_area)
    TextView tvAuthArea;
    @BindView(R.id.tv_share_app)
    TextView tvShareApp;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.left_linear)
    LinearLayout leftLinear;
    @BindView(R.id.head_text)
    TextView headText;
    @BindView(R.id.go_personal)
    RelativeLayout goPersonal;
    @BindView(R.id.btn_Login)
    Button btnLogin;
    private MainListAdapter adapter;
    /**
     * Rows currently given to the adapter; after a search it is the same object as findlist, and
     * after the search is cleared it is the same object as alllist, so any change to it reaches
     * whichever of those it points at.
     */
    private List<MainListInfo.ListEntityUserLockBean.ListUserlockBean> list = new ArrayList<>();
    /**
     * Result of the last non-empty search, rebuilt from alllist on every text change.
     */
    private List<MainListInfo.ListEntityUserLockBean.ListUserlockBean> findlist = new ArrayList<>();
    /**
     * Full set from the last successful load, kept as a separate copy so filtering never removes
     * rows from it.
     */
    private List<MainListInfo.ListEntityUserLockBean.ListUserlockBean> alllist = new ArrayList<>();
    /**
     * Whether a lock row matched since the last kept header; the filter uses it to choose between
     * appending a header and overwriting an empty group's header, and sets it back to true after
     * each pass.
     */
    private boolean groupMatched = true;
    /**
     * Index of the first visible row, used to pick the text of the pinned header.
     */
    private int mCurrentPosition = 0;
    private CustomLinearLayoutManager linearLayoutManager;
    /**
     * Static, so it refers to the callback of the most recently initialised instance. Cleared on
     * destroy.
     */
    public static CallBack callBack;
    /**
     * Shared by getKey and OpenLock; each call replaces it with a newly shown dialog, so the
     * callbacks dismiss whichever one is current.
     */
    private ProgressDialog progressDialog = null;

    @Override
    protected int getContentId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
        // Kept in a field because callBack.solve turns this layout manager's scrolling on and off.
        linearLayoutManager = new CustomLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter takes one layout for lock rows and one for header rows, and it is built over
        // the list object itself, so adding to list and then calling notifyDataSetChanged updates
        // the screen without a new adapter.
        adapter = new MainListAdapter(R.layout.item_mainlist, R.layout.item_mainlisthead, list);
        recyclerView.setAdapter(adapter);

        //RecyclerView允许在item点击回调..
        callBack = new CallBack() {
            @Override
            public void solve(boolean scrollEnable) {
                linearLayoutManager.setScrollEnabled(scrollEnable);
            }

            @Override
            public void open(int position, CustomSlideToUnlockView slide) {
                OpenLock(list.get(position).getLockID(), slide);
            }

        };

        final InputMethodManager imm = (InputMethodManager) MainActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        etSearchAreaTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes only the Next action: it hides the keyboard and reports an empty search
                // result with a short message; any other action returns false so default handling
                // goes on.
                boolean flag = true;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // 隐藏键盘
                    imm.hideSoftInputFromWindow(etSearchAreaTxt.getWindowToken(), 0);
                    if (findlist.size() <= 0) {
                        showShort("暂无相关数据");
                    }
                    flag = true;
                } else {
                    flag = false;
                }
                return flag;
            }
        });

        //输入框变化事件监听
        etSearchAreaTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the box holds text.
                if (s.length() > 0) {
                    //点击清除文本
                    cleanWord.setVisibility(View.VISIBLE);
                } else {
                    cleanWord.setVisibility(View.GONE);
                }

                // Rebuilds findlist from alllist using a case-sensitive substring match on the
                // trimmed text. A header is added when the previous group matched something. When
                // a header arrives and nothing matched since the last one, that header is replaced
                // by the new one. Example: [H1, a, H2, b] with query "a" gives [H1, a, H2], and
                // the trailing H2 is dropped below, leaving [H1, a].
                if (s.length() > 0) {
                    findlist.clear();
                    for (int i = 0; i < alllist.size(); i++) {
                        MainListInfo.ListEntityUserLockBean.ListUserlockBean enty = alllist.get(i);
                        if (!enty.isHeader) {
                            // The query is read from the box and trimmed again for each row; a
                            // query of only spaces trims to empty, and contains("") is true, so
                            // every lock matches.
                            if (enty.getLockName().contains(etSearchAreaTxt.getText().toString().trim())) {
                                findlist.add(enty);
                                groupMatched = true;
                            }
                        } else {
                            if (groupMatched) {
                                findlist.add(enty);
                                groupMatched = false;
                            } else {
                                findlist.set(findlist.size() - 1, enty);
                            }

                        }
                    }
                    // Reset so the next search accepts the first header it meets.
                    groupMatched = true;
                    // Because alllist starts with a header, a single remaining entry is a header
                    // with no matches, e.g. [H1, a] searched for "z" keeps H1, skips a and leaves
                    // [H1], which is cleared here.
                    if (findlist.size() == 1) {
                        findlist.clear();
                    }
                    if (findlist.size() > 0 && findlist.get(findlist.size() - 1).isHeader) {
                        findlist.remove(findlist.size() - 1);
                    }
                    // list now points at findlist, so later slide callbacks and the pinned header
                    // index into the filtered rows; a new adapter is set because the old one still
                    // holds the previous list object.
                    list = findlist;
                    adapter = new MainListAdapter(R.layout.item_mainlist, R.layout.item_mainlisthead, list);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    // Empty text shows the full set again by pointing list back at alllist.
                    list = alllist;
                    adapter = new MainListAdapter(R.layout.item_mainlist, R.layout.item_mainlisthead, list);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        //分组吸顶 监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first visible position is read on every scroll event: a header on top shows
                // its community name, and a lock row on top clears the text.
                if (mCurrentPosition != linearLayoutManager.findFirstVisibleItemPosition()) {
                    mCurrentPosition = linearLayoutManager.findFirstVisibleItemPosition();
                }

                if (list.size() > 0 && list.get(mCurrentPosition).isHeader) {
                    headText.setText(list.get(mCurrentPosition).getCommunityName());
                } else
                    headText.setText("");
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Photo and name are read from saved preferences on every resume, so changes made on other
        // screens show on return; getKey then reloads the lock list each time too.
        Glide.with(this).load(SharedUtil.getString("customerPhoto")).into(cimMyHeadPortrait); //加载头像
        textUserName.setText(SharedUtil.getString("loginName"));//加载用户名
        getKey();

    }

    @OnClick({R.id.tv_setting, R.id.tv_feedback, R.id.tv_share_app, R.id.tv_auth_area, R.id.go_personal, R.id.village_name, R.id.location, R.id.clean_word, R.id.btn_Login})
    void OnclickViews(View view) {
        // Every bound click sends a user who is not logged in to LoginActivity instead of doing
        // its own action.
        if (SharedUtil.getBoolean("login")) {
            switch (view.getId()) {
                case R.id.location:
                    drawerLayout.openDrawer(leftLinear);
                    break;

                case R.id.village_name:
                    startActivity(AuthAreaActivity.class);
                    break;

                // Clearing the text also fires the text watcher; the list is then set back to
                // alllist with a fresh adapter.
                case R.id.clean_word:
                    //清除所有输入框
                    etSearchAreaTxt.setText("");
                    list = alllist;
                    adapter = new MainListAdapter(R.layout.item_mainlist, R.layout.item_mainlisthead, list);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    break;

                case R.id.go_personal:
                    startActivity(PersonalDataActivity.class);
                    break;

                case R.id.tv_auth_area:
                    startActivity(AuthAreaActivity.class);
                    break;

                case R.id.tv_feedback:
                    startActivity(FeedbackActivity.class);
                    break;

                case R.id.tv_setting:
                    startActivity(SettingActivity.class);
                    break;
                case R.id.btn_Login:
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    break;
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }


    //获取钥匙
    private void getKey() {
        try {
            // list may be the same object as alllist or findlist here, so clearing it empties that
            // list too; alllist is replaced by a fresh copy once a load succeeds.
            list.clear();
            adapter.notifyDataSetChanged();
            // The request body is the base request map plus an empty userLockMapping object, sent
            // as JSON.
            Map<String, Object> map = new BaseRequestBean().getBaseRequest();
            map.put("userLockMapping", new Object());
            String param = new Gson().toJson(map);
            // The dialog can be dismissed by touching outside it, and every listener callback
            // except onBefore dismisses it.
            progressDialog = ProgressDialog.show(this,"",
                    "加载中",true);
            progressDialog.setCanceledOnTouchOutside(true);
            OkGoRequest.getRequest().setOnOkGoUtilListener(new OkGoRequest.OnOkGoUtilListener() {
                @Override
                public void onSuccess(String jsonString) {
                    Log.i("钥匙",jsonString);
                    if (TextUtil.isEmpty(jsonString)) {
                        showShort("系统异常");
                    } else {
                        MainListInfo entyData = new Gson().fromJson(jsonString, MainListInfo.class);
                        // Status 1 rebuilds the rows; -802 only shows the login button and leaves
                        // the cleared list empty; any other code shows the server's alert message
                        // and hides the button.
                        if (entyData.getStatusCode() == 1) {
                            btnLogin.setVisibility(View.GONE);
                            for (MainListInfo.ListEntityUserLockBean data : entyData.getListEntityUserLock()) {
                                // Each community becomes one entry built with true and its name
                                // and ID, followed by its lock rows; e.g. communities A with locks
                                // a1, a2 and B with b1 give [A, a1, a2, B, b1], the layout that
                                // the search filter and pinned header read.
                                MainListInfo.ListEntityUserLockBean.ListUserlockBean enty = new MainListInfo.ListEntityUserLockBean.ListUserlockBean(true, data.getCommunityName());
                                enty.setCommunityName(data.getCommunityName());
                                enty.setCommunityID(data.getCommunityID());
                                list.add(enty);
                                for (MainListInfo.ListEntityUserLockBean.ListUserlockBean user : data.getListUserlock()) {
                                    list.add(user);
                                }
                            }
                            adapter.notifyDataSetChanged();
                            //整个钥匙列表
                            alllist = new ArrayList<>(list);
                        }  else if (entyData.getStatusCode() == -802) {
                            btnLogin.setVisibility(View.VISIBLE);
                        } else {
                            showShort(entyData.getAlertMessage());
                            btnLogin.setVisibility(View.GONE);
                        }

                    }
                    progressDialog.dismiss();
                }

                @Override
                public void onBefore() {
                }

                @Override
                public void onAfter() {
                    progressDialog.dismiss();
                }

                @Override
                public void onError() {
                    progressDialog.dismiss();
                }

                @Override
                public void parseError() {
                    progressDialog.dismiss();
                }
            }).getEntityData(this, HttpURL.HTTP_POST_USERKEY_QUERY, param);

        } catch (Exception e) {
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After destroy, rows that still reach for callBack find null rather than this activity.
        callBack = null;
    }

    /**
     * Link between list rows and this activity: solve turns list scrolling on or off, and open
     * asks for the lock at a row position to be opened, passing the slide control so it can be
     * reset when the request ends.
     */
    public interface CallBack {
        void solve(boolean scrollEnable);

        void open(int position, CustomSlideToUnlockView slide);
    }


    //开门
    private void OpenLock(int lockID, final CustomSlideToUnlockView slide) {
        // The request body is the base map plus the lockID of the chosen row.
        Map<String, Object> map = new BaseRequestBean().getBaseRequest();
        map.put("lockID", lockID);
        String param = new Gson().toJson(map);
        progressDialog = ProgressDialog.show(this,"",
                getString(R.string.unlocked),true);
        progressDialog.setCanceledOnTouchOutside(true);
        OkGoRequest.getRequest().setOnOkGoUtilListener(new OkGoRequest.OnOkGoUtilListener() {
            @Override
            public void onSuccess(String s) {
                // Gson returns null for an empty body, hence the null checks before each use of
                // the response.
                ResponseOpenLock responOnpenLock = new Gson().fromJson(s, ResponseOpenLock.class);
                // Status 1 vibrates the device for 500 ms as feedback.
                if (responOnpenLock != null && responOnpenLock.getStatusCode() == 1) {
                    Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                    vibrator.vibrate(500);
                }

                // A non-empty access token in the response replaces the one saved under
                // accessToken.
                if (responOnpenLock != null && responOnpenLock.getAccessToken() != null && !responOnpenLock.getAccessToken().equals("")) {
                    SharedUtil.putString("accessToken", responOnpenLock.getAccessToken());
                }
                if (responOnpenLock != null) {
                    ToastUtils.showToast(MainActivity.this, responOnpenLock.getAlertMessage());
                }
                progressDialog.dismiss();
            }

            @Override
            public void onBefore() {
            }

            // onAfter only resets the slide control; the dialog is dismissed by onSuccess, onError
            // or parseError.
            @Override
            public void onAfter() {
                //恢复滑动条
                slide.resetView();
            }

            @Override
            public void onError() {
                progressDialog.dismiss();
                ToastUtils.showToast(MainActivity.this, getString(R.string.system_error));
            }

            @Override
            public void parseError() {
                progressDialog.dismiss();
            }
        }).getEntityData(this, HttpURL.HTTP_POST_OPEN_LOCK, param);

    }
}
